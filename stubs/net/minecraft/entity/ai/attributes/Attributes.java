// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.entity.ai.attributes;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * This stub defines only ten attributes; vanilla also has flying speed, zombie reinforcement
 * chance and horse jump strength.
 */
public class Attributes {
    public static final Attribute field_233818_a_ = register("generic.max_health", new RangedAttribute("attribute.name.generic.max_health", 20.0D, 1.0D, 1024.0D));
    public static final Attribute field_233819_b_ = register("generic.follow_range", new RangedAttribute("attribute.name.generic.follow_range", 32.0D, 0.0D, 2048.0D));
    public static final Attribute field_233820_c_ = register("generic.knockback_resistance", new RangedAttribute("attribute.name.generic.knockback_resistance", 0.0D, 0.0D, 1.0D));
    public static final Attribute field_233821_d_ = register("generic.movement_speed", new RangedAttribute("attribute.name.generic.movement_speed", 0.7D, 0.0D, 1024.0D));
    public static final Attribute field_233823_f_ = register("generic.attack_damage", new RangedAttribute("attribute.name.generic.attack_damage", 2.0D, 0.0D, 2048.0D));
    public static final Attribute field_233824_g_ = register("generic.attack_knockback", new RangedAttribute("attribute.name.generic.attack_knockback", 0.0D, 0.0D, 5.0D));
    public static final Attribute field_233825_h_ = register("generic.attack_speed", new RangedAttribute("attribute.name.generic.attack_speed", 4.0D, 0.0D, 1024.0D));
    public static final Attribute field_233826_i_ = register("generic.armor", new RangedAttribute("attribute.name.generic.armor", 0.0D, 0.0D, 30.0D));
    public static final Attribute field_233827_j_ = register("generic.armor_toughness", new RangedAttribute("attribute.name.generic.armor_toughness", 0.0D, 0.0D, 20.0D));
    public static final Attribute field_233828_k_ = register("generic.luck", new RangedAttribute("attribute.name.generic.luck", 0.0D, -1024.0D, 1024.0D));

    private static Attribute register(String id, Attribute attribute) {
        attribute.setRegistryName(new ResourceLocation("minecraft", id));
        ForgeRegistries.ATTRIBUTES.register(attribute);
        return attribute;
    }
}
