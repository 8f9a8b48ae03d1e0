// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.tags;

import net.minecraft.block.Block;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class BlockTags {
    private static final ITagCollection<Block> COLLECTION = ITagCollection.of("blocks", () -> ForgeRegistries.BLOCKS);
    /**
     * With no tag file on the classpath, planks and leaves stay empty here, unlike the game's own
     * tags.
     */
    public static final ITag.INamedTag<Block> field_199898_b = make("planks"), field_200031_h = make("logs"), field_206952_E = make("leaves"), field_242172_aH = make("base_stone_overworld");
    public static ITagCollection<Block> func_199896_a() { return COLLECTION; }
    private static ITag.INamedTag<Block> make(String id) { return (ITag.INamedTag<Block>) COLLECTION.func_199910_a(new ResourceLocation("minecraft", id)); }
}
