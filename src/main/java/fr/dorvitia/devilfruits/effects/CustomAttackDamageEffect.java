/*
 * Gives a per-level modifier amount that depends on a type string passed to the constructor and
 * checked against the three constants declared here.
 */
package fr.dorvitia.devilfruits.effects;

import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.potion.EffectType;

public class CustomAttackDamageEffect extends CustomEffect
{

	public static final String zoan_strenght = "zoan_strenght";
	public static final String haki_hardening = "haki_hardening";
	public static final String diamond_hardening = "diamond_hardening";
	
	/**
	 * Type string set once in the constructor and read only by func_111183_a.
	 */
	protected final String field_220305_b;

	
	public CustomAttackDamageEffect(EffectType typeIn, int liquidColorIn, String type) 
	{
		super(typeIn, liquidColorIn);
		
		this.field_220305_b = type;
	}

	@Override
	public double func_111183_a(int amplifier, AttributeModifier modifier)
	{
		// zoan_strenght gives 3 per level (amplifier 2 gives 6.0). Both hardening types give
		// amplifier / 100 (amplifier 25 gives 0.25). Any other type gives 0. The modifier argument
		// is ignored in every case.
		if (field_220305_b == zoan_strenght)
			return 3.0D * (double)amplifier;
		else if (field_220305_b == haki_hardening)
			return 1.0F * ((float)amplifier / 100.0F);
		else if  (field_220305_b == diamond_hardening)
			return 1.0F * ((float)amplifier / 100.0F);
		else
			return 0.0D;
	}
}
