// Stand-in for Forge 36 (not the real library): only what the mod uses.
package net.minecraftforge.items;

import javax.annotation.Nonnull;
import net.minecraft.item.ItemStack;

/** Slot-based item storage capability. */
public interface IItemHandler {
    int getSlots();
    @Nonnull ItemStack getStackInSlot(int slot);
    /** Returns what did not fit (EMPTY if all was inserted). */
    @Nonnull ItemStack insertItem(int slot, @Nonnull ItemStack stack, boolean simulate);
    /** Returns what was (or would be) taken. */
    @Nonnull ItemStack extractItem(int slot, int amount, boolean simulate);
    int getSlotLimit(int slot);
    boolean isItemValid(int slot, @Nonnull ItemStack stack);
}
