// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.inventory;

import net.minecraft.item.ItemStack;

/** Slot-indexed inventory. Implementors give size/get/set; the rest has defaults built on them. */
public interface IInventory {
    /** getSizeInventory */
    int func_70302_i_();
    /** getStackInSlot */
    ItemStack func_70301_a(int index);
    /** setInventorySlotContents */
    void func_70299_a(int index, ItemStack stack);

    /** decrStackSize */
    default ItemStack func_70298_a(int index, int count) {
        // Abstract in Minecraft, as is markDirty; both have defaults here.
        ItemStack s = func_70301_a(index);
        if (s.func_190926_b() || count <= 0) return ItemStack.field_190927_a;
        ItemStack out = s.func_77979_a(count);
        func_70296_d();
        return out;
    }
    /** getInventoryStackLimit */
    default int func_70297_j_() { return 64; }
    /** markDirty */
    default void func_70296_d() {}
    /** isItemValidForSlot */
    default boolean func_94041_b(int index, ItemStack stack) { return true; }
}
