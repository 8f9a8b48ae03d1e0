// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.inventory.container;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;

/** One container slot viewing an inventory index. */
public class Slot {
    private final int field_75225_a;
    public final IInventory field_75224_c;
    /** slotNumber: index in the container, set by Container.addSlot */
    public int field_75222_d;
    /** xPos / yPos (screens move slots) */
    public int field_75223_e;
    public int field_75221_f;

    public Slot(IInventory inventory, int index, int x, int y) { field_75224_c = inventory; field_75225_a = index; field_75223_e = x; field_75221_f = y; }

    /** getSlotIndex */
    public int getSlotIndex() { return field_75225_a; }
    /** isItemValid */
    public boolean func_75214_a(ItemStack stack) { return true; }
    /** getStack / getHasStack / putStack / onSlotChanged */
    public ItemStack func_75211_c() { return field_75224_c.func_70301_a(field_75225_a); }
    public boolean func_75216_d() { return !func_75211_c().func_190926_b(); }
    public void func_75215_d(ItemStack stack) { field_75224_c.func_70299_a(field_75225_a, stack); func_75218_e(); }
    public void func_75218_e() { field_75224_c.func_70296_d(); }
    /** getSlotStackLimit / getItemStackLimit */
    public int func_75219_a() { return field_75224_c.func_70297_j_(); }
    /**
     * Minecraft returns just the slot limit here; the stack's own maximum is not applied.
     */
    public int func_178170_b(ItemStack stack) { return Math.min(func_75219_a(), stack.func_77976_d()); }
    /** decrStackSize */
    public ItemStack func_75209_a(int amount) { return field_75224_c.func_70298_a(field_75225_a, amount); }
    /** onTake */
    public ItemStack func_190901_a(PlayerEntity player, ItemStack stack) { func_75218_e(); return stack; }
    /** canTakeStack */
    public boolean func_82869_a(PlayerEntity player) { return true; }
}
