// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.world;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.gen.Heightmap;

public interface IWorldReader extends IBlockDisplayReader, ICollisionReader {
    boolean func_201670_d();
    int func_201676_a(Heightmap.Type type, int x, int z);
    int func_201696_r(BlockPos pos);
    Biome func_226691_t_(BlockPos pos);
    DimensionType func_230315_m_();
    default boolean func_175623_d(BlockPos pos) { return func_180495_p(pos).func_196958_f(); }
    /**
     * Every position counts as loaded; Minecraft checks that its chunk exists.
     */
    default boolean func_175667_e(BlockPos pos) { return true; }
}
