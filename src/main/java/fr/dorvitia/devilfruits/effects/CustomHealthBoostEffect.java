/*
 * Effect that scales by the modifier's base value times the amplifier. After the superclass's
 * func_111187_a runs, it caps the value read by func_110143_aJ at func_110138_aP.
 */
package fr.dorvitia.devilfruits.effects;

import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.AttributeModifierManager;
import net.minecraft.potion.EffectType;

public class CustomHealthBoostEffect extends CustomEffect
{
	public CustomHealthBoostEffect(EffectType typeIn, int liquidColorIn) {
		super(typeIn, liquidColorIn);

	}

	@Override
	public void func_111187_a(LivingEntity entityLivingBaseIn, AttributeModifierManager attributeMapIn, int amplifier)
	{
		super.func_111187_a(entityLivingBaseIn, attributeMapIn, amplifier);
		// Reads func_110138_aP after the superclass call. A value of 26 against 20 is set down to
		// 20, while 18 is left unchanged.
		if (entityLivingBaseIn.func_110143_aJ() > entityLivingBaseIn.func_110138_aP())
		{
			entityLivingBaseIn.func_70606_j(entityLivingBaseIn.func_110138_aP());
		}
	}
	
	@Override
	public double func_111183_a(int amplifier, AttributeModifier modifier)
	{
		// Same formula as CustomEffect: base 4 at amplifier 2 gives 8, and amplifier 0 gives 0.
		return modifier.func_111164_d() * (double)amplifier;
	}
}
