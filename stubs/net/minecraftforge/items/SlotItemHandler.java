// Stand-in for Forge 36 (not the real library): only what the mod uses.
package net.minecraftforge.items;

import javax.annotation.Nonnull;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.container.Slot;
import net.minecraft.item.ItemStack;

/** Container slot over an item handler slot. */
public class SlotItemHandler extends Slot {
    private static final IInventory emptyInventory = new IInventory() {
        @Override public int func_70302_i_() { return 0; }
        @Override public ItemStack func_70301_a(int i) { return ItemStack.field_190927_a; }
        @Override public void func_70299_a(int i, ItemStack s) {}
    };
    private final IItemHandler itemHandler;
    private final int index;

    public SlotItemHandler(IItemHandler itemHandler, int index, int x, int y) { super(emptyInventory, index, x, y); this.itemHandler = itemHandler; this.index = index; }

    @Override public boolean func_75214_a(@Nonnull ItemStack stack) { return !stack.func_190926_b() && itemHandler.isItemValid(index, stack); }
    @Override @Nonnull public ItemStack func_75211_c() { return itemHandler.getStackInSlot(index); }
    @Override public void func_75215_d(@Nonnull ItemStack stack) { ((IItemHandlerModifiable) itemHandler).setStackInSlot(index, stack); func_75218_e(); }
    @Override public void func_75218_e() {}
    @Override public int func_75219_a() { return itemHandler.getSlotLimit(index); }
    /**
     * Forge finds this by a simulated insert into the handler. This stub only caps the slot limit
     * by the item's maximum stack size.
     */
    @Override public int func_178170_b(@Nonnull ItemStack stack) { return Math.min(func_75219_a(), stack.func_77976_d()); }
    @Override public boolean func_82869_a(PlayerEntity player) { return !itemHandler.extractItem(index, 1, true).func_190926_b(); }
    @Override @Nonnull public ItemStack func_75209_a(int amount) { return itemHandler.extractItem(index, amount, false); }
}
