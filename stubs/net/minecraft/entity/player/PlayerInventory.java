// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.entity.player;

import com.google.common.collect.ImmutableList;
import java.util.List;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TranslationTextComponent;

/** Slots 0-35 main (0-8 hotbar), 36-39 armor, 40 offhand. */
public class PlayerInventory implements IInventory {
    public final NonNullList<ItemStack> field_70462_a = NonNullList.func_191197_a(36, ItemStack.field_190927_a);
    public final NonNullList<ItemStack> field_70460_b = NonNullList.func_191197_a(4, ItemStack.field_190927_a);
    public final NonNullList<ItemStack> field_184439_c = NonNullList.func_191197_a(1, ItemStack.field_190927_a);
    public final List<NonNullList<ItemStack>> field_184440_g = ImmutableList.of(field_70462_a, field_70460_b, field_184439_c);
    public int field_70461_c;
    public final PlayerEntity field_70458_d;

    public PlayerInventory(PlayerEntity player) { this.field_70458_d = player; }

    public ITextComponent func_145748_c_() { return new TranslationTextComponent("container.inventory"); }
    public ItemStack func_70448_g() { return field_70461_c >= 0 && field_70461_c < 9 ? field_70462_a.get(field_70461_c) : ItemStack.field_190927_a; }
    @Override public int func_70302_i_() { return 41; }
    @Override public ItemStack func_70301_a(int index) {
        for (NonNullList<ItemStack> l : field_184440_g) { if (index < l.size()) return l.get(index); index -= l.size(); }
        return ItemStack.field_190927_a;
    }
    @Override public void func_70299_a(int index, ItemStack stack) {
        for (NonNullList<ItemStack> l : field_184440_g) { if (index < l.size()) { l.set(index, stack); return; } index -= l.size(); }
    }
    public int func_70447_i() { for (int i = 0; i < field_70462_a.size(); i++) if (field_70462_a.get(i).func_190926_b()) return i; return -1; }
    /** addItemStackToInventory: merges into matching stacks, then the first empty main slot; shrinks the given stack. */
    public boolean func_70441_a(ItemStack stack) {
        // Unlike Minecraft, this stub merges only into main slots in order, not first into the
        // held or offhand stack, returns false when a partial merge leaves items over and no slot
        // is free although Minecraft returns true once any item moved, and never discards the rest
        // for a creative player.
        if (stack.func_190926_b()) return false;
        for (ItemStack s : field_70462_a) {
            if (!s.func_190926_b() && s.func_77969_a(stack) && java.util.Objects.equals(s.func_77978_p(), stack.func_77978_p()) && s.func_190916_E() < s.func_77976_d()) {
                int moved = Math.min(stack.func_190916_E(), s.func_77976_d() - s.func_190916_E());
                s.func_190920_e(s.func_190916_E() + moved); stack.func_190918_g(moved);
                if (stack.func_190926_b()) return true;
            }
        }
        int free = func_70447_i();
        if (free < 0) return false;
        field_70462_a.set(free, stack.func_77946_l());
        stack.func_190920_e(0);
        return true;
    }
    public boolean func_70431_c(ItemStack stack) {
        for (List<ItemStack> l : field_184440_g) for (ItemStack s : l) if (!s.func_190926_b() && s.func_77969_a(stack)) return true;
        return false;
    }
    public void func_184437_d(ItemStack stack) {
        for (NonNullList<ItemStack> l : field_184440_g) for (int i = 0; i < l.size(); i++) if (l.get(i) == stack) { l.set(i, ItemStack.field_190927_a); return; }
    }
    public void func_70455_b(PlayerInventory other) {
        for (int i = 0; i < func_70302_i_(); i++) func_70299_a(i, other.func_70301_a(i));
        field_70461_c = other.field_70461_c;
    }
}
