// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.enchantment;

import net.minecraft.entity.LivingEntity;
import net.minecraft.util.math.MathHelper;

public class ProtectionEnchantment extends Enchantment {
    public final Type field_77356_a;

    public ProtectionEnchantment(Type type) { super(4); field_77356_a = type; }

    /** getBlastDamageReduction: 15% less per blast protection level worn (highest piece) */
    public static double func_92092_a(LivingEntity entity, double damage) {
        int level = EnchantmentHelper.func_185284_a(Enchantments.field_185297_d, entity);
        if (level > 0) damage -= Math.floor(damage * (level * 0.15F));
        return damage;
    }

    public enum Type { ALL, FIRE, FALL, EXPLOSION, PROJECTILE }
}
