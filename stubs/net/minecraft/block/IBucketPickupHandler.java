// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.block;

import net.minecraft.fluid.Fluid;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IWorld;

public interface IBucketPickupHandler {
    /** pickupFluid: removes the fluid at pos and returns it (Fluids.EMPTY when there is none to take). */
    Fluid func_204508_a(IWorld world, BlockPos pos, BlockState state);
}
