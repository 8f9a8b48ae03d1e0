// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.tags;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.IForgeRegistry;

public interface ITagCollection<T> {
    /** getTagByID: never null (a tag with no file is empty) */
    ITag<T> func_199910_a(ResourceLocation id);

    /** The tags of one kind ("blocks", "items", "fluids"), read lazily from data/<ns>/tags/<kind>/<path>.json. */
    static <T> ITagCollection<T> of(String kind, Supplier<IForgeRegistry<T>> registry) {
        Map<ResourceLocation, Tag<T>> tags = new HashMap<>();
        return id -> tags.computeIfAbsent(id, k -> new Tag<>(k, kind, registry));
    }
}
