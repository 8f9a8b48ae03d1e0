// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.enchantment;

import net.minecraft.entity.CreatureAttribute;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.ListNBT;
import net.minecraft.util.EntityDamageSource;
import net.minecraft.util.ResourceLocation;

/** Enchantment levels read from the stacks' "Enchantments" lists, and the few combat effects the mod's attack code asks for. */
public class EnchantmentHelper {
    /** getEnchantmentLevel */
    public static int func_77506_a(Enchantment ench, ItemStack stack) {
        if (stack.func_190926_b()) return 0;
        ResourceLocation id = ench.getRegistryName();
        ListNBT list = stack.func_77986_q();
        for (int i = 0; i < list.size(); i++) {
            CompoundNBT c = list.func_150305_b(i);
            ResourceLocation e = ResourceLocation.func_208304_a(c.func_74779_i("id"));
            if (e != null && e.equals(id)) return Math.max(0, Math.min(255, c.func_74762_e("lvl")));
        }
        return 0;
    }
    /** getMaxEnchantmentLevel over the entity's equipment */
    public static int func_185284_a(Enchantment ench, LivingEntity entity) {
        int max = 0;
        // This stub counts every slot; Minecraft counts only the slots the enchantment applies to.
        for (EquipmentSlotType s : EquipmentSlotType.values()) max = Math.max(max, func_77506_a(ench, entity.func_184582_a(s)));
        return max;
    }
    /** getModifierForCreature: sharpness bonus (other damage enchantments are not modelled) */
    public static float func_152377_a(ItemStack stack, CreatureAttribute attr) {
        int s = func_77506_a(Enchantments.field_185302_k, stack);
        return s > 0 ? 1.0F + Math.max(0, s - 1) * 0.5F : 0.0F;
    }
    /** getSweepingDamageRatio */
    public static float func_191527_a(LivingEntity entity) {
        int l = func_185284_a(Enchantments.field_191530_r, entity);
        return l > 0 ? 1.0F - 1.0F / (l + 1) : 0.0F;
    }
    /** getKnockbackModifier / getFireAspectModifier (main hand) */
    public static int func_77501_a(LivingEntity entity) { return func_77506_a(Enchantments.field_180313_o, entity.func_184582_a(EquipmentSlotType.MAINHAND)); }
    public static int func_90036_a(LivingEntity entity) { return func_77506_a(Enchantments.field_77334_n, entity.func_184582_a(EquipmentSlotType.MAINHAND)); }
    /** getRiptideModifier / getLoyaltyModifier / hasChanneling */
    public static int func_203190_g(ItemStack stack) { return func_77506_a(Enchantments.field_203195_E, stack); }
    public static int func_203191_f(ItemStack stack) { return func_77506_a(Enchantments.field_203193_C, stack); }
    public static boolean func_203192_h(ItemStack stack) { return func_77506_a(Enchantments.field_203196_F, stack) > 0; }

    /** applyThornEnchantments: each thorns armour piece of the hurt entity may hurt the attacker (15% chance per level). */
    public static void func_151384_a(LivingEntity user, Entity attacker) {
        if (user == null || attacker == null) return;
        // This stub reads only armour and wears nothing; Minecraft also reads held items and
        // damages the thorns gear.
        for (ItemStack armor : user.func_184193_aE()) {
            int l = func_77506_a(Enchantments.field_92091_k, armor);
            if (l > 0 && user.func_70681_au().nextFloat() < 0.15F * l)
                attacker.func_70097_a(new EntityDamageSource("thorns", user), l > 10 ? l - 10 : 1 + user.func_70681_au().nextInt(4));
        }
    }
    /** applyArthropodEnchantments: bane of arthropods is not modelled, so nothing happens. */
    public static void func_151385_b(LivingEntity user, Entity target) {}
}
