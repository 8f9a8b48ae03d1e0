// Stand-in for GeckoLib 3 (not the real library): only what the mod uses.
package software.bernie.geckolib3.geo.render.built;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/** A built model: its top-level bones (the blank bones asked for by name so far). */
public class GeoModel {
    public List<GeoBone> topLevelBones = new ArrayList<>();

    public Optional<GeoBone> getBone(String name) {
        for (GeoBone bone : topLevelBones) {
            Optional<GeoBone> found = find(bone, name);
            if (found.isPresent()) return found;
        }
        return Optional.empty();
    }

    private static Optional<GeoBone> find(GeoBone bone, String name) {
        if (bone.getName().equals(name)) return Optional.of(bone);
        for (GeoBone child : bone.childBones) {
            Optional<GeoBone> found = find(child, name);
            if (found.isPresent()) return found;
        }
        return Optional.empty();
    }
}
