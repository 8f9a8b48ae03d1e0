// Stand-in for Forge 36 (not the real library): only what the mod uses.
package net.minecraftforge.items;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.INBT;
import net.minecraft.nbt.ListNBT;
import net.minecraft.util.Direction;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityInject;
import net.minecraftforge.common.capabilities.CapabilityManager;

/** The IItemHandler capability; registered when this class loads. NBT form: a list of {Slot, stack...}. */
public class CapabilityItemHandler {
    @CapabilityInject(IItemHandler.class)
    public static Capability<IItemHandler> ITEM_HANDLER_CAPABILITY = null;

    static { register(); }

    /**
     * This runs when the class loads and sets the field itself. In Forge, registration happens
     * during Forge's setup and the field is filled by capability injection.
     */
    public static synchronized void register() {
        if (CapabilityManager.INSTANCE.get(IItemHandler.class) == null)
            CapabilityManager.INSTANCE.register(IItemHandler.class, new Capability.IStorage<IItemHandler>() {
                @Override public INBT writeNBT(Capability<IItemHandler> cap, IItemHandler inst, Direction side) {
                    ListNBT list = new ListNBT();
                    for (int i = 0; i < inst.getSlots(); i++) {
                        ItemStack s = inst.getStackInSlot(i);
                        if (s.func_190926_b()) continue;
                        CompoundNBT c = new CompoundNBT();
                        c.func_74768_a("Slot", i);
                        s.func_77955_b(c);
                        list.add(c);
                    }
                    return list;
                }
                /** Slots absent from the list are emptied, so a read gives back exactly what was written. */
                @Override public void readNBT(Capability<IItemHandler> cap, IItemHandler inst, Direction side, INBT nbt) {
                    if (!(inst instanceof IItemHandlerModifiable)) throw new RuntimeException("IItemHandler instance does not implement IItemHandlerModifiable");
                    IItemHandlerModifiable h = (IItemHandlerModifiable) inst;
                    // Forge's readNBT leaves slots that the list skips as they were.
                    for (int i = 0; i < h.getSlots(); i++) h.setStackInSlot(i, ItemStack.field_190927_a);
                    ListNBT list = (ListNBT) nbt;
                    for (int i = 0; i < list.size(); i++) {
                        CompoundNBT c = list.func_150305_b(i);
                        int slot = c.func_74762_e("Slot");
                        if (slot >= 0 && slot < h.getSlots()) h.setStackInSlot(slot, ItemStack.func_199557_a(c));
                    }
                }
            }, ItemStackHandler::new);
        ITEM_HANDLER_CAPABILITY = CapabilityManager.INSTANCE.get(IItemHandler.class);
    }
}
