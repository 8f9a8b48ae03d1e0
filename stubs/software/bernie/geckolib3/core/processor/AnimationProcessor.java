// Stand-in for GeckoLib 3 (not the real library): only what the mod uses.
package software.bernie.geckolib3.core.processor;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.geo.render.built.GeoBone;

/**
 * Bones by name and the animation tick. Model files are art and are not loaded: a bone asked for by name is
 * created blank (no cubes) the first time and kept.
 */
public class AnimationProcessor<T extends IAnimatable> {
    private final Map<String, GeoBone> bones = new LinkedHashMap<>();
    private final List<IBone> modelRendererList = new ArrayList<>();

    public IBone getBone(String boneName) { return getGeoBone(boneName); }

    /**
     * An unknown name makes a new bone here, whereas GeckoLib's processor returns null.
     */
    public GeoBone getGeoBone(String boneName) {
        return bones.computeIfAbsent(boneName, n -> { GeoBone b = new GeoBone(n); modelRendererList.add(b); return b; });
    }

    public List<IBone> getModelRendererList() { return modelRendererList; }

    /** Runs every controller of the object's animation data at the given tick; bones without keyframes go back to rest. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void tickAnimation(IAnimatable entity, Integer uniqueID, double seekTime, AnimationEvent event) {
        AnimationData data = entity.getFactory().getOrCreateAnimationData(uniqueID);
        for (GeoBone b : bones.values()) b.resetPose();
        event.animationTick = seekTime;
        for (AnimationController controller : data.getAnimationControllers().values()) {
            event.setController(controller);
            controller.process(seekTime, event);
        }
    }
}
