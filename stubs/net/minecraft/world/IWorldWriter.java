// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.world;

import net.minecraft.block.BlockState;
import net.minecraft.entity.Entity;
import net.minecraft.util.math.BlockPos;

public interface IWorldWriter {
    /** setBlockState; flags: 1 notify neighbours, 2 send to clients, 16 no neighbour shape update, 64 moved */
    boolean func_180501_a(BlockPos pos, BlockState state, int flags);
    boolean func_217377_a(BlockPos pos, boolean isMoving);
    boolean func_225521_a_(BlockPos pos, boolean dropBlock, Entity entity);
    boolean func_217376_c(Entity entity);
    default boolean func_175655_b(BlockPos pos, boolean dropBlock) { return func_225521_a_(pos, dropBlock, null); }
}
