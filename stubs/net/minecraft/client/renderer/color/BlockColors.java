// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.client.renderer.color;

import net.minecraft.block.BlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockDisplayReader;

/** Block tints: no block colour handlers are registered in the stand-in, so -1 (untinted). */
public class BlockColors {
    public int func_228054_a_(BlockState state, IBlockDisplayReader world, BlockPos pos, int tintIndex) { return -1; }
}
