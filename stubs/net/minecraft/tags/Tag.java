// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.tags;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.function.Supplier;
import java.util.stream.Collectors;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.IForgeRegistry;

/**
 * A named tag. Its member ids come from every classpath file data/<ns>/tags/<kind>/<path>.json ("replace" honoured,
 * "#ns:tag" entries expanded), read on first use; membership is checked by registry name, so it does not matter
 * whether the registry was filled before or after. The few vanilla tags the mod reads have built-in contents,
 * used when no file is on the classpath (the stand-in ships no vanilla data pack).
 */
public class Tag<T> implements ITag.INamedTag<T> {
    private static final Map<String, String> VANILLA = new HashMap<>();
    static {
        VANILLA.put("fluids/minecraft:water", "minecraft:water minecraft:flowing_water");
        // The game's logs tag also holds the logs, stripped variants and nether stems; only these
        // six wood blocks are built in here.
        String logs = "minecraft:oak_wood minecraft:spruce_wood minecraft:birch_wood minecraft:jungle_wood minecraft:acacia_wood minecraft:dark_oak_wood";
        VANILLA.put("blocks/minecraft:logs", logs);
        VANILLA.put("items/minecraft:logs", logs);
        // The game's tag also holds granite, diorite and andesite.
        VANILLA.put("blocks/minecraft:base_stone_overworld", "minecraft:stone");
    }
    private final ResourceLocation name;
    private final String kind;
    private final Supplier<IForgeRegistry<T>> registry;
    private Set<ResourceLocation> ids;

    public Tag(ResourceLocation name, String kind, Supplier<IForgeRegistry<T>> registry) { this.name = name; this.kind = kind; this.registry = registry; }

    @Override public ResourceLocation func_230234_a_() { return name; }
    @Override public boolean func_230235_a_(T element) { return element != null && ids().contains(registry.get().getKey(element)); }
    @Override public List<T> func_230236_b_() {
        IForgeRegistry<T> r = registry.get();
        return ids().stream().filter(r::containsKey).map(r::getValue).collect(Collectors.toList());
    }
    private synchronized Set<ResourceLocation> ids() {
        if (ids == null) ids = read(name, new HashSet<>());
        return ids;
    }
    private Set<ResourceLocation> read(ResourceLocation tag, Set<ResourceLocation> seen) {
        Set<ResourceLocation> out = new LinkedHashSet<>();
        if (!seen.add(tag)) return out;
        List<String> values = new ArrayList<>();
        boolean found = false;
        try {
            Enumeration<URL> urls = Tag.class.getClassLoader().getResources("data/" + tag.func_110624_b() + "/tags/" + kind + "/" + tag.func_110623_a() + ".json");
            while (urls.hasMoreElements()) {
                found = true;
                try (InputStreamReader in = new InputStreamReader(urls.nextElement().openStream(), StandardCharsets.UTF_8)) {
                    JsonObject json = JsonParser.parseReader(in).getAsJsonObject();
                    if (json.has("replace") && json.get("replace").getAsBoolean()) values.clear();
                    for (JsonElement e : json.getAsJsonArray("values")) values.add(e.isJsonObject() ? e.getAsJsonObject().get("id").getAsString() : e.getAsString());
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Couldn't read tag " + tag + " of kind " + kind, e);
        }
        if (!found && VANILLA.containsKey(kind + "/" + tag)) values.addAll(Arrays.asList(VANILLA.get(kind + "/" + tag).split(" ")));
        for (String v : values) {
            if (v.startsWith("#")) out.addAll(read(new ResourceLocation(v.substring(1)), seen));
            else out.add(new ResourceLocation(v));
        }
        return out;
    }
    @Override public String toString() { return "Tag[" + kind + "/" + name + "]"; }
}
