// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.item;

import net.minecraft.nbt.CompoundNBT;

public interface IDyeableArmorItem {
    /** getColor: display.color, or the default leather brown */
    default int func_200886_f(ItemStack stack) {
        CompoundNBT d = stack.func_179543_a("display");
        return d != null && d.func_150297_b("color", 99) ? d.func_74762_e("color") : 10511680;
    }
}
