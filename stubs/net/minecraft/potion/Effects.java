// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.potion;

import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Effects {
    public static final Effect field_76421_d = register("slowness", new Effect(EffectType.HARMFUL, 5926017).func_220304_a(Attributes.field_233821_d_, "7107DE5E-7CE8-4030-940E-514C1F160890", -0.15F, AttributeModifier.Operation.MULTIPLY_TOTAL));
    public static final Effect field_76419_f = register("mining_fatigue", new Effect(EffectType.HARMFUL, 4866583).func_220304_a(Attributes.field_233825_h_, "55FCED67-E92A-486E-9800-B47F202C4386", -0.1F, AttributeModifier.Operation.MULTIPLY_TOTAL));
    /**
     * Minecraft builds strength and weakness from a subclass with a zero modifier and 3.0 or -4.0
     * as a per-level bonus. Here that value is the modifier amount, which Effect still multiplies
     * by amplifier plus one.
     */
    public static final Effect field_76420_g = register("strength", new Effect(EffectType.BENEFICIAL, 9643043).func_220304_a(Attributes.field_233823_f_, "648D7064-6A60-4F59-8ABE-C2C23A6DD7A9", 3.0D, AttributeModifier.Operation.ADDITION));
    public static final Effect field_76430_j = register("jump_boost", new Effect(EffectType.BENEFICIAL, 2293580));
    public static final Effect field_76431_k = register("nausea", new Effect(EffectType.HARMFUL, 5578058));
    public static final Effect field_76428_l = register("regeneration", new Effect(EffectType.BENEFICIAL, 13458603));
    public static final Effect field_76429_m = register("resistance", new Effect(EffectType.BENEFICIAL, 10044730));
    public static final Effect field_76426_n = register("fire_resistance", new Effect(EffectType.BENEFICIAL, 14981690));
    public static final Effect field_76441_p = register("invisibility", new Effect(EffectType.BENEFICIAL, 8356754));
    public static final Effect field_76440_q = register("blindness", new Effect(EffectType.HARMFUL, 2039587));
    public static final Effect field_76438_s = register("hunger", new Effect(EffectType.HARMFUL, 5797459));
    public static final Effect field_76437_t = register("weakness", new Effect(EffectType.HARMFUL, 4738376).func_220304_a(Attributes.field_233823_f_, "22653B89-116E-49DC-9B6B-9971489B5BE5", -4.0D, AttributeModifier.Operation.ADDITION));
    public static final Effect field_76436_u = register("poison", new Effect(EffectType.HARMFUL, 5149489));
    public static final Effect field_82731_v = register("wither", new Effect(EffectType.HARMFUL, 3484199));
    public static final Effect field_180152_w = register("health_boost", new Effect(EffectType.BENEFICIAL, 16284963).func_220304_a(Attributes.field_233818_a_, "5D6F0BA2-1186-46AC-B896-C61C5CEE99CC", 4.0D, AttributeModifier.Operation.ADDITION));
    public static final Effect field_76444_x = register("absorption", new Effect(EffectType.BENEFICIAL, 2445989));
    public static final Effect field_188423_x = register("glowing", new Effect(EffectType.NEUTRAL, 9740385));

    private static Effect register(String id, Effect effect) {
        effect.setRegistryName(new ResourceLocation("minecraft", id));
        ForgeRegistries.POTIONS.register(effect);
        return effect;
    }
}
