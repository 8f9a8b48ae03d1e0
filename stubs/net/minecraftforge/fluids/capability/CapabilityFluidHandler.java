// Stand-in for Forge 36 (not the real library): only what the mod uses.
package net.minecraftforge.fluids.capability;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.INBT;
import net.minecraft.util.Direction;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.fluids.capability.templates.FluidTank;

/** Forge registers the fluid handler capability itself; the stand-in does it when this class is first used. */
public class CapabilityFluidHandler {
    public static final Capability<IFluidHandler> FLUID_HANDLER_CAPABILITY;
    static {
        if (CapabilityManager.INSTANCE.get(IFluidHandler.class) == null)
            CapabilityManager.INSTANCE.register(IFluidHandler.class, new Capability.IStorage<IFluidHandler>() {
                // A handler that is not a FluidTank gives an empty tag here; Forge's storage
                // throws for one that is not an IFluidTank.
                @Override public INBT writeNBT(Capability<IFluidHandler> c, IFluidHandler inst, Direction side) { return inst instanceof FluidTank ? ((FluidTank) inst).writeToNBT(new CompoundNBT()) : new CompoundNBT(); }
                @Override public void readNBT(Capability<IFluidHandler> c, IFluidHandler inst, Direction side, INBT nbt) { if (inst instanceof FluidTank) ((FluidTank) inst).readFromNBT((CompoundNBT) nbt); }
            }, () -> new FluidTank(1000));
        FLUID_HANDLER_CAPABILITY = CapabilityManager.INSTANCE.get(IFluidHandler.class);
    }
}
