// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.enchantment;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.registry.Registry;

/** The vanilla enchantments the mod (and the stand-in's items) read, registered in Registry.field_212628_q. */
public class Enchantments {
    /**
     * This stub registers only these vanilla enchantments, whereas the game registers all of them,
     * such as unbreaking and mending.
     */
    public static final Enchantment field_180310_c = register("protection", new ProtectionEnchantment(ProtectionEnchantment.Type.ALL));
    public static final Enchantment field_185297_d = register("blast_protection", new ProtectionEnchantment(ProtectionEnchantment.Type.EXPLOSION));
    public static final Enchantment field_92091_k = register("thorns", new Enchantment(3));
    public static final Enchantment field_185302_k = register("sharpness", new Enchantment(5));
    public static final Enchantment field_180313_o = register("knockback", new Enchantment(2));
    public static final Enchantment field_77334_n = register("fire_aspect", new Enchantment(2));
    public static final Enchantment field_191530_r = register("sweeping", new Enchantment(3));
    public static final Enchantment field_185306_r = register("silk_touch", new Enchantment(1));
    public static final Enchantment field_185309_u = register("power", new Enchantment(5));
    public static final Enchantment field_185310_v = register("punch", new Enchantment(2));
    public static final Enchantment field_185311_w = register("flame", new Enchantment(1));
    public static final Enchantment field_185312_x = register("infinity", new Enchantment(1));
    public static final Enchantment field_203193_C = register("loyalty", new Enchantment(3));
    public static final Enchantment field_203195_E = register("riptide", new Enchantment(3));
    public static final Enchantment field_203196_F = register("channeling", new Enchantment(1));
    public static final Enchantment field_222193_H = register("quick_charge", new Enchantment(3));
    public static final Enchantment field_222194_I = register("piercing", new Enchantment(4));

    private static Enchantment register(String name, Enchantment e) {
        return Registry.func_218322_a(Registry.field_212628_q, new ResourceLocation("minecraft", name), e);
    }
}
