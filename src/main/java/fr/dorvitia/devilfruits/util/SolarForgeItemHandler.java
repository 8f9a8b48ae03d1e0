package fr.dorvitia.devilfruits.util;

import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraftforge.items.ItemStackHandler;

/**
 * Inventory of the solar forge (16 input slots and the output), readable and writable as a list for
 * saving and dropping.
 */
public class SolarForgeItemHandler extends ItemStackHandler {

    public SolarForgeItemHandler(int size) {
        super(size);
    }

    /**
     * This really removes up to count items from the slot (simulate is false) and returns the
     * stack it took.
     */
    public ItemStack decrStackSize(int index, int count) {
        return this.extractItem(index, count, false);
    }

    public NonNullList<ItemStack> toNonNullList() {
        NonNullList<ItemStack> list = NonNullList.func_191197_a(this.getSlots(), ItemStack.field_190927_a);
        for (int i = 0; i < list.size(); i++) {
            list.set(i, this.getStackInSlot(i));
        }
        return list;
    }

    public void setNonNullList(NonNullList<ItemStack> list) {
        // Only the first min(list size, slots) entries are copied: extra entries in the list are
        // ignored, and slots past a shorter list keep their stacks.
        for (int i = 0; i < Math.min(list.size(), this.getSlots()); i++) {
            this.setStackInSlot(i, list.get(i));
        }
    }
}
