// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.fluid;

import java.util.function.Supplier;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.FlowingFluidBlock;
import net.minecraftforge.fluids.FluidAttributes;

/** One of the still/flowing pair of a liquid (water, lava). */
public class FlowingFluid extends Fluid {
    private final boolean source;
    private final Supplier<FlowingFluid> still, flowingFluid;
    private final Supplier<Block> block;
    public FlowingFluid(boolean source, Supplier<FlowingFluid> still, Supplier<FlowingFluid> flowing, Supplier<Block> block, FluidAttributes attributes) {
        super(attributes); this.source = source; this.still = still; this.flowingFluid = flowing; this.block = block;
    }
    /**
     * Each call makes a new state object, so states must be compared with equals; Minecraft hands
     * out shared, cached states.
     */
    @Override public FluidState func_207188_f() { return source ? new FluidState(this, 8, false) : new FluidState(this, 7, false); }
    public FlowingFluid func_210197_e() { return still.get(); }
    /** getStillFluidState */
    public FluidState func_207204_a(boolean falling) { return new FluidState(still.get(), 8, falling); }
    public FluidState flowing(int level, boolean falling) { return new FluidState(flowingFluid.get(), level, falling); }
    @Override public boolean func_207187_a(Fluid other) { return other == still.get() || other == flowingFluid.get(); }
    @Override protected BlockState func_204527_a(FluidState state) {
        int level = state.func_206889_d() ? 0 : state.func_206885_f() ? 8 : 8 - state.func_206882_g();
        return block.get().func_176223_P().func_206870_a(FlowingFluidBlock.field_176367_b, level);
    }
}
