// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.block;

import net.minecraft.fluid.FlowingFluid;
import net.minecraft.fluid.Fluid;
import net.minecraft.fluid.FluidState;
import net.minecraft.fluid.Fluids;
import net.minecraft.state.IntegerProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.IWorld;

/** Water and lava: level 0 is a source; the fluid does not spread in the stand-in. */
public class FlowingFluidBlock extends Block implements IBucketPickupHandler {
    public static final IntegerProperty field_176367_b = BlockStateProperties.field_208132_au;
    private final java.util.function.Supplier<FlowingFluid> fluid;
    public FlowingFluidBlock(java.util.function.Supplier<FlowingFluid> fluid, AbstractBlock.Properties p) { super(p); this.fluid = fluid; }
    @Override protected void func_206840_a(StateContainer.Builder<Block, BlockState> b) { b.func_206894_a(field_176367_b); }
    public FlowingFluid getFluid() { return fluid.get(); }
    @Override public FluidState func_204507_t(BlockState state) {
        int level = state.func_177229_b(field_176367_b);
        // Levels 1 to 7 give amounts 7 down to 1 as in vanilla, but level 8 and above give amount
        // 1 falling here, where vanilla gives amount 8 falling.
        return level == 0 ? fluid.get().func_207204_a(false) : fluid.get().flowing(8 - Math.min(level, 7), level >= 8);
    }
    @Override public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext ctx) { return VoxelShapes.func_197880_a(); }
    @Override public Fluid func_204508_a(IWorld world, BlockPos pos, BlockState state) {
        if (state.func_177229_b(field_176367_b) != 0) return Fluids.field_204541_a;
        world.func_180501_a(pos, Blocks.field_150350_a.func_176223_P(), 11);
        return fluid.get();
    }
}
