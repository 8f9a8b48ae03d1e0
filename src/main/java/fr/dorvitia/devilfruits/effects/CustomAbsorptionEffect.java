/*
 * Shifts an entity value by a fixed step in both of its overrides, then runs the CustomEffect
 * handling. The value read through func_110139_bj and written through func_110149_m moves by 4 per
 * level, so the two overrides change it in opposite directions by the same amount.
 */
package fr.dorvitia.devilfruits.effects;

import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.AttributeModifierManager;
import net.minecraft.potion.EffectType;

public class CustomAbsorptionEffect extends CustomEffect
{
	public CustomAbsorptionEffect(EffectType typeIn, int liquidColorIn) {
		super(typeIn, liquidColorIn);

	}

	@Override
    public void func_111187_a(LivingEntity entityLivingBaseIn, AttributeModifierManager attributeMapIn, int amplifier)
    {
		// Subtracts 4 * (amplifier + 1), before the superclass call: amplifier 0 takes away 4,
		// amplifier 2 takes away 12.
		entityLivingBaseIn.func_110149_m(entityLivingBaseIn.func_110139_bj() - 4 * (amplifier + 1));
		super.func_111187_a(entityLivingBaseIn, attributeMapIn, amplifier);
	}
	
	@Override
    public void func_111185_a(LivingEntity entityLivingBaseIn, AttributeModifierManager attributeMapIn, int amplifier)
    {
		// Adds the same amount that func_111187_a subtracts for the same amplifier.
		entityLivingBaseIn.func_110149_m(entityLivingBaseIn.func_110139_bj() + 4 * (amplifier + 1));
		super.func_111185_a(entityLivingBaseIn, attributeMapIn, amplifier);
	}
}
