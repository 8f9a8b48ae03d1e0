// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.inventory;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.ListNBT;
import net.minecraft.util.NonNullList;

/** "Items" list of stacks, each with its "Slot" byte; empty slots are left out. */
public class ItemStackHelper {
    /** saveAllItems */
    public static CompoundNBT func_191282_a(CompoundNBT tag, NonNullList<ItemStack> list) {
        ListNBT items = new ListNBT();
        for (int i = 0; i < list.size(); i++) {
            ItemStack s = list.get(i);
            if (s.func_190926_b()) continue;
            CompoundNBT c = new CompoundNBT();
            c.func_74774_a("Slot", (byte) i);
            s.func_77955_b(c);
            items.add(c);
        }
        tag.func_218657_a("Items", items);
        return tag;
    }
    /** loadAllItems */
    public static void func_191283_b(CompoundNBT tag, NonNullList<ItemStack> list) {
        ListNBT items = tag.func_150295_c("Items", 10);
        for (int i = 0; i < items.size(); i++) {
            CompoundNBT c = items.func_150305_b(i);
            int slot = c.func_74762_e("Slot") & 255;
            if (slot < list.size()) list.set(slot, ItemStack.func_199557_a(c));
        }
    }
}
