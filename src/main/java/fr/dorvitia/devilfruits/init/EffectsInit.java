/*
 * Registers the mod's status effects with Forge under the devilfruits namespace. Each supplier
 * builds an effect of one of four custom classes from an effect type and a number. Some suppliers
 * also chain func_220304_a to attach an attribute modifier with an identifier string, an amount
 * and an operation. As with the other deferred registers, suppliers run only when the effect
 * registry is filled.
 */
package fr.dorvitia.devilfruits.init;

import fr.dorvitia.devilfruits.effects.CustomAbsorptionEffect;
import fr.dorvitia.devilfruits.effects.CustomAttackDamageEffect;
import fr.dorvitia.devilfruits.effects.CustomEffect;
import fr.dorvitia.devilfruits.effects.CustomHealthBoostEffect;

import net.minecraft.entity.ai.attributes.AttributeModifier.Operation;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.potion.Effect;
import net.minecraft.potion.EffectType;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class EffectsInit {
	
	/**
	 * ForgeRegistries.POTIONS holds status effects (Effect), not potion items or brews, which is
	 * why effects register here.
	 */
	public static final DeferredRegister<Effect> EFFECTS = DeferredRegister.create(ForgeRegistries.POTIONS, "devilfruits");
	
	/**
	 * CustomAttackDamageEffect also receives a name string. This entry and the two hardening
	 * effects below attach the same identifier, the same attribute field and an amount of 0.0 with
	 * ADDITION.
	 */
	public static final RegistryObject<Effect> zoan_strenght_effect = EFFECTS.register("zoan_strenght_effect", () -> new CustomAttackDamageEffect( EffectType.BENEFICIAL, 0x932423, "zoan_strenght")
									.func_220304_a(Attributes.field_233823_f_, "648D7064-6A60-4F59-8ABE-C2C23A6DD7A9", 0.0D, Operation.ADDITION));
	/**
	 * MULTIPLY_TOTAL scales the attribute's final value by (1 + amount), so 0.2 gives a 20%
	 * increase. The float-to-double cast stores the float's nearest double, about 0.2000000030,
	 * rather than exactly 0.2.
	 */
	public static final RegistryObject<Effect> zoan_speed_effect = EFFECTS.register("zoan_speed_effect", () -> new CustomEffect( EffectType.BENEFICIAL, 0x7CAFC6)
			 .func_220304_a(Attributes.field_233821_d_, "91AEAA56-376B-4498-935B-2F7F68070635", (double)0.2F, Operation.MULTIPLY_TOTAL));
	public static final RegistryObject<Effect> zoan_health_boost_effect = EFFECTS.register("zoan_health_boost_effect", () -> new CustomHealthBoostEffect( EffectType.BENEFICIAL, 0xF87D23)
			.func_220304_a(Attributes.field_233818_a_, "5D6F0BA2-1186-46AC-B896-C61C5CEE99CC", 1.0D, Operation.ADDITION));
	public static final RegistryObject<Effect> zoan_resistance_effect = EFFECTS.register("zoan_resistance_effect", () -> new CustomEffect( EffectType.BENEFICIAL, 0x99453A));
	public static final RegistryObject<Effect> zoan_regeneration_effect = EFFECTS.register("zoan_regeneration_effect", () -> new CustomEffect( EffectType.BENEFICIAL, 0xCD5CAB));
	public static final RegistryObject<Effect> zoan_jump_boost_effect = EFFECTS.register("zoan_jump_boost_effect", () -> new CustomEffect( EffectType.BENEFICIAL, 0x22FF4C));
	public static final RegistryObject<Effect> zoan_absorption_effect = EFFECTS.register("zoan_absorption_effect", () -> new CustomAbsorptionEffect( EffectType.BENEFICIAL, 0x2552A5));
	public static final RegistryObject<Effect> heart_taken_effect = EFFECTS.register("heart_taken_effect", () -> new CustomEffect( EffectType.NEUTRAL, 0x2552A5));
	
	/**
	 * Iced and frozen register identical modifiers: the same identifier, the same attribute field
	 * and -0.15 with MULTIPLY_TOTAL, so each leaves 85% of the value. Slowness below reuses that
	 * identifier too.
	 */
	public static final RegistryObject<Effect> iced_effect = EFFECTS.register("iced_effect", () -> new CustomEffect( EffectType.HARMFUL, 0x5A6C81, true)
			 .func_220304_a(Attributes.field_233821_d_, "7107DE5E-7CE8-4030-940E-514C1F160890", (double)-0.15F, Operation.MULTIPLY_TOTAL));
	public static final RegistryObject<Effect> frozen_effect = EFFECTS.register("frozen_effect", () -> new CustomEffect( EffectType.HARMFUL, 0x5A6C81, true)
			 .func_220304_a(Attributes.field_233821_d_, "7107DE5E-7CE8-4030-940E-514C1F160890", (double)-0.15F, Operation.MULTIPLY_TOTAL));
	public static final RegistryObject<Effect> frost_resistance_effect = EFFECTS.register("frost_resistance_effect", () -> new CustomEffect( EffectType.HARMFUL, 0x5A6C81, true));
	public static final RegistryObject<Effect> overused_devil_fruit_effect = EFFECTS.register("overused_devil_fruit_effect", () -> new CustomEffect( EffectType.HARMFUL, 0x5A6C81, true));	
	public static final RegistryObject<Effect> shrinking_effect = EFFECTS.register("shrinking_effect", () -> new CustomEffect( EffectType.HARMFUL, 0x5A6C81, true));
	public static final RegistryObject<Effect> suspended_death_effect = EFFECTS.register("suspended_death_effect", () -> new CustomEffect( EffectType.HARMFUL, 0x5A6C81, true));	
	
	/**
	 * Haki hardening and diamond hardening differ from the zoan strength entry only in the name
	 * string passed to CustomAttackDamageEffect.
	 */
	public static final RegistryObject<Effect> haki_hardening_effect = EFFECTS.register("haki_hardening_effect", () -> new CustomAttackDamageEffect( EffectType.BENEFICIAL, 0x932423, "haki_hardening")
				.func_220304_a(Attributes.field_233823_f_, "648D7064-6A60-4F59-8ABE-C2C23A6DD7A9", 0.0D, Operation.ADDITION));	
	public static final RegistryObject<Effect> diamond_hardening_effect = EFFECTS.register("diamond_hardening_effect", () -> new CustomAttackDamageEffect( EffectType.BENEFICIAL, 0x932423, "diamond_hardening")
				.func_220304_a(Attributes.field_233823_f_, "648D7064-6A60-4F59-8ABE-C2C23A6DD7A9", 0.0D, Operation.ADDITION));	
	
	/**
	 * A positive 0.1 with MULTIPLY_TOTAL raises the value to 110% of its total.
	 */
	public static final RegistryObject<Effect> haste_effect = EFFECTS.register("haste_effect", () -> new CustomEffect( EffectType.BENEFICIAL, 0xD9C043)
			 .func_220304_a(Attributes.field_233825_h_, "AF8B6E3F-3328-4C0A-AA36-5BA2BB9DBEF3", (double)0.1F, Operation.MULTIPLY_TOTAL));	
	public static final RegistryObject<Effect> slowness_effect = EFFECTS.register("slowness_effect", () -> new CustomEffect( EffectType.HARMFUL, 0xD9C043)
			 .func_220304_a(Attributes.field_233821_d_, "7107DE5E-7CE8-4030-940E-514C1F160890", (double)-0.15F, Operation.MULTIPLY_TOTAL));	
	/**
	 * Electrocution reuses the slowness identifier with a larger cut, -0.24, leaving 76% of the
	 * value.
	 */
	public static final RegistryObject<Effect> electrocution_effect = EFFECTS.register("electrocution_effect", () -> new CustomEffect( EffectType.HARMFUL, 0xD9C043, true)
			 .func_220304_a(Attributes.field_233821_d_, "7107DE5E-7CE8-4030-940E-514C1F160890", (double)-0.24F, Operation.MULTIPLY_TOTAL));
	/**
	 * This sets only a type and a number, with no modifier, matching zoan_resistance_effect except
	 * for its name.
	 */
	public static final RegistryObject<Effect> resistance_effect = EFFECTS.register("resistance_effect", () -> new CustomEffect( EffectType.BENEFICIAL, 0x99453A));
}
