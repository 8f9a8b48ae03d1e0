/*
 * Registers the mod's status effects in one Forge deferred register under the devilfruits
 * namespace. All but one are CustomEffect instances built from a category and an int literal;
 * zoan_absorption_effect uses CustomAbsorptionEffect. Three of them, slowness_effect, iced_effect
 * and frozen_effect, also chain func_220304_a with the same attribute, UUID string, amount and
 * operation.
 */
package fr.dorvitia.devilfruits.inits;

import fr.dorvitia.devilfruits.effects.CustomAbsorptionEffect;
import fr.dorvitia.devilfruits.effects.CustomEffect;

import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.potion.Effect;
import net.minecraft.potion.EffectType;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class EffectsInit
{
    public static final DeferredRegister<Effect> EFFECTS = DeferredRegister.create(ForgeRegistries.POTIONS, "devilfruits");

    public static final RegistryObject<Effect> zoan_jump_boost_effect = EFFECTS.register("zoan_jump_boost_effect", () -> new CustomEffect(EffectType.BENEFICIAL, 0x22FF4C));
    public static final RegistryObject<Effect> zoan_absorption_effect = EFFECTS.register("zoan_absorption_effect", () -> new CustomAbsorptionEffect(EffectType.BENEFICIAL, 0x2552A5));
    /**
     * The (double)-0.15F cast widens a float, so the amount is about -0.15000000596 rather than
     * exactly -0.15. Under MULTIPLY_TOTAL an amount a scales the final value by 1 + a, so 0.1
     * becomes about 0.085.
     */
    public static final RegistryObject<Effect> slowness_effect = EFFECTS.register("slowness_effect", () -> new CustomEffect(EffectType.HARMFUL, 0x5A6C81, true).func_220304_a(Attributes.field_233821_d_, "7107DE5E-7CE8-4030-940E-514C1F160890", (double)-0.15F, AttributeModifier.Operation.MULTIPLY_TOTAL));
    public static final RegistryObject<Effect> heart_taken_effect = EFFECTS.register("heart_taken_effect", () -> new CustomEffect(EffectType.NEUTRAL, 0x2552A5));

    /**
     * Uses the same attribute, UUID string, amount and operation as slowness_effect, so a change
     * to that slowdown has to be repeated here and in frozen_effect.
     */
    public static final RegistryObject<Effect> iced_effect = EFFECTS.register("iced_effect", () -> new CustomEffect(EffectType.HARMFUL, 0x5A6C81, true)
            .func_220304_a(Attributes.field_233821_d_, "7107DE5E-7CE8-4030-940E-514C1F160890", (double)-0.15F, AttributeModifier.Operation.MULTIPLY_TOTAL));
    public static final RegistryObject<Effect> frozen_effect = EFFECTS.register("frozen_effect", () -> new CustomEffect(EffectType.HARMFUL, 0x5A6C81, true)
            .func_220304_a(Attributes.field_233821_d_, "7107DE5E-7CE8-4030-940E-514C1F160890", (double)-0.15F, AttributeModifier.Operation.MULTIPLY_TOTAL));
    /**
     * frost_resistance_effect is registered as HARMFUL with the same arguments as the plain
     * harmful effects below, and has no chained attribute call.
     */
    public static final RegistryObject<Effect> frost_resistance_effect = EFFECTS.register("frost_resistance_effect", () -> new CustomEffect(EffectType.HARMFUL, 0x5A6C81, true));

    public static final RegistryObject<Effect> overused_devil_fruit_effect = EFFECTS.register("overused_devil_fruit_effect", () -> new CustomEffect(EffectType.HARMFUL, 0x5A6C81, true));

    public static final RegistryObject<Effect> shrinking_effect = EFFECTS.register("shrinking_effect", () -> new CustomEffect(EffectType.HARMFUL, 0x5A6C81, true));

    public static final RegistryObject<Effect> suspended_death_effect = EFFECTS.register("suspended_death_effect", () -> new CustomEffect(EffectType.HARMFUL, 0x5A6C81, true));

    /**
     * The field is named electric_shock_effect but the registry name is electric_shock, so lookups
     * by name must use electric_shock.
     */
    public static final RegistryObject<Effect> electric_shock_effect = EFFECTS.register("electric_shock", () -> new CustomEffect(EffectType.HARMFUL, 0x2552A5, true));
    public static final RegistryObject<Effect> haki_exhaustion = EFFECTS.register("haki_exhaustion", () -> new CustomEffect(EffectType.HARMFUL, 0x2552A5, true));
    public static final RegistryObject<Effect> knocked_out = EFFECTS.register("knocked_out", () -> new CustomEffect(EffectType.HARMFUL, 0x2552A5, true));
    public static final RegistryObject<Effect> dominated = EFFECTS.register("dominated", () -> new CustomEffect(EffectType.HARMFUL, 0x2552A5, true));
}
