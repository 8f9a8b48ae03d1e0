// Stand-in for Forge 36 (not the real library): only what the mod uses.
package net.minecraftforge.fluids;

import net.minecraft.fluid.Fluid;
import net.minecraft.fluid.Fluids;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class FluidStack {
    public static final FluidStack EMPTY = new FluidStack(Fluids.field_204541_a, 0);
    private final Fluid fluid;
    private int amount;
    public FluidStack(Fluid fluid, int amount) { this.fluid = fluid; this.amount = amount; }
    public FluidStack(FluidStack other, int amount) { this(other.fluid, amount); }
    public Fluid getFluid() { return isEmpty() ? Fluids.field_204541_a : fluid; }
    public int getAmount() { return isEmpty() ? 0 : amount; }
    public void setAmount(int amount) { this.amount = amount; }
    public void grow(int n) { amount += n; }
    public void shrink(int n) { amount -= n; }
    public boolean isEmpty() { return fluid == Fluids.field_204541_a || amount <= 0; }
    /**
     * Unlike Forge, this stub keeps no NBT tag. isFluidEqual compares only the fluid, and copy,
     * writeToNBT and loadFluidStackFromNBT carry no tag.
     */
    public boolean isFluidEqual(FluidStack other) { return getFluid() == other.getFluid(); }
    public FluidStack copy() { return new FluidStack(getFluid(), getAmount()); }
    public CompoundNBT writeToNBT(CompoundNBT nbt) {
        nbt.func_74778_a("FluidName", String.valueOf(ForgeRegistries.FLUIDS.getKey(getFluid())));
        nbt.func_74768_a("Amount", getAmount());
        return nbt;
    }
    public static FluidStack loadFluidStackFromNBT(CompoundNBT nbt) {
        if (nbt == null || !nbt.func_150297_b("FluidName", 8)) return EMPTY;
        Fluid f = ForgeRegistries.FLUIDS.getValue(new ResourceLocation(nbt.func_74779_i("FluidName")));
        return f == null ? EMPTY : new FluidStack(f, nbt.func_74762_e("Amount"));
    }
    @Override public String toString() { return getAmount() + "mB " + ForgeRegistries.FLUIDS.getKey(getFluid()); }
}
