// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.fluid;

import java.util.Objects;
import net.minecraft.block.BlockState;
import net.minecraft.tags.ITag;

public class FluidState {
    private final Fluid fluid;
    private final int level;
    private final boolean falling;
    public FluidState(Fluid fluid, int level, boolean falling) { this.fluid = fluid; this.level = level; this.falling = falling; }
    public Fluid func_206886_c() { return fluid; }
    public boolean func_206888_e() { return fluid == Fluids.field_204541_a; }
    public boolean func_206889_d() { return !func_206888_e() && level == 8 && fluid instanceof FlowingFluid && ((FlowingFluid) fluid).func_210197_e() == fluid; }
    public int func_206882_g() { return level; }
    public boolean func_206885_f() { return falling; }
    public BlockState func_206883_i() { return fluid.func_204527_a(this); }
    /**
     * Equal by fluid, level and falling flag, unlike Minecraft, whose cached states compare by
     * identity.
     */
    @Override public boolean equals(Object o) { return o instanceof FluidState && ((FluidState) o).fluid == fluid && ((FluidState) o).level == level && ((FluidState) o).falling == falling; }
    @Override public int hashCode() { return Objects.hash(fluid, level, falling); }
    @Override public String toString() { return "FluidState{" + fluid.getRegistryName() + ", level=" + level + "}"; }
}
