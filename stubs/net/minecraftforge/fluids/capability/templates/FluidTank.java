// Stand-in for Forge 36 (not the real library): only what the mod uses.
package net.minecraftforge.fluids.capability.templates;

import java.util.function.Predicate;
import net.minecraft.nbt.CompoundNBT;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;

/**
 * Executed fills and drains replace the stored stack without any onContentsChanged hook, which
 * Forge's FluidTank calls after each executed change.
 */
public class FluidTank implements IFluidHandler {
    protected Predicate<FluidStack> validator;
    protected FluidStack fluid = FluidStack.EMPTY;
    protected int capacity;
    public FluidTank(int capacity) { this(capacity, e -> true); }
    public FluidTank(int capacity, Predicate<FluidStack> validator) { this.capacity = capacity; this.validator = validator; }
    public FluidStack getFluid() { return fluid; }
    public int getFluidAmount() { return fluid.getAmount(); }
    public boolean isFluidValid(FluidStack stack) { return validator.test(stack); }
    public FluidTank readFromNBT(CompoundNBT nbt) { fluid = FluidStack.loadFluidStackFromNBT(nbt); return this; }
    public CompoundNBT writeToNBT(CompoundNBT nbt) { fluid.writeToNBT(nbt); return nbt; }
    @Override public int getTanks() { return 1; }
    @Override public FluidStack getFluidInTank(int tank) { return fluid; }
    @Override public int getTankCapacity(int tank) { return capacity; }
    @Override public boolean isFluidValid(int tank, FluidStack stack) { return isFluidValid(stack); }
    @Override public int fill(FluidStack resource, FluidAction action) {
        if (resource.isEmpty() || !isFluidValid(resource) || !fluid.isEmpty() && !fluid.isFluidEqual(resource)) return 0;
        int n = Math.min(capacity - fluid.getAmount(), resource.getAmount());
        // An empty tank filled here keeps only the fluid and amount, dropping the resource's NBT
        // tag, which Forge copies.
        if (action.execute() && n > 0) fluid = new FluidStack(resource.getFluid(), fluid.getAmount() + n);
        return n;
    }
    @Override public FluidStack drain(FluidStack resource, FluidAction action) {
        return resource.isEmpty() || !resource.isFluidEqual(fluid) ? FluidStack.EMPTY : drain(resource.getAmount(), action);
    }
    @Override public FluidStack drain(int maxDrain, FluidAction action) {
        int n = Math.min(maxDrain, fluid.getAmount());
        FluidStack out = new FluidStack(fluid.getFluid(), n);
        if (action.execute() && n > 0) fluid = fluid.getAmount() - n <= 0 ? FluidStack.EMPTY : new FluidStack(fluid.getFluid(), fluid.getAmount() - n);
        return n <= 0 ? FluidStack.EMPTY : out;
    }
}
