// Stand-in for Forge 36 (not the real library): only what the mod uses.
package net.minecraftforge.items.wrapper;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraftforge.items.IItemHandlerModifiable;

/** An item handler seen as an IInventory, for recipe matching. */
public class RecipeWrapper implements IInventory {
    protected final IItemHandlerModifiable inv;

    public RecipeWrapper(IItemHandlerModifiable inv) { this.inv = inv; }

    @Override public int func_70302_i_() { return inv.getSlots(); }
    @Override public ItemStack func_70301_a(int i) { return inv.getStackInSlot(i); }
    @Override public void func_70299_a(int i, ItemStack s) { inv.setStackInSlot(i, s); }
    @Override public ItemStack func_70298_a(int i, int count) { ItemStack s = inv.getStackInSlot(i); return s.func_190926_b() ? ItemStack.field_190927_a : s.func_77979_a(count); }
    @Override public boolean func_94041_b(int i, ItemStack s) { return inv.isItemValid(i, s); }
}
