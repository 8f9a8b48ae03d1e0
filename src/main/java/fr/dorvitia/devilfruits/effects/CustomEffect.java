/*
 * Base effect for the mod. It has no curative items, and one flag controls both shouldRender and
 * shouldRenderHUD. Amounts scale linearly with the amplifier. Two registered effects from
 * EffectsInit are recognised by identity. The suspended-death effect raises its own level each
 * time it fires and deals damage that grows with that level. The electric-shock effect fires on an
 * interval that halves with each level. func_76397_a sets the schedule for both, and every other
 * effect falls back to the base schedule.
 */
package fr.dorvitia.devilfruits.effects;

import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.inits.EffectsInit;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Effect;
import net.minecraft.potion.EffectInstance;
import net.minecraft.potion.EffectType;
import net.minecraft.util.math.MathHelper;

public class CustomEffect extends Effect
{
	/**
	 * Returned by both render checks. It is false unless the three-argument constructor sets it.
	 */
	private boolean should_render;
	
	public CustomEffect(EffectType typeIn, int liquidColorIn) 
	{
		super(typeIn, liquidColorIn);
		this.should_render = false;
	}
	
	public CustomEffect(EffectType typeIn, int liquidColorIn, boolean shoudl_render) 
	{
		super(typeIn, liquidColorIn);
		this.should_render = shoudl_render;
	}
	
	/**
	 * Returns an empty list as there is no item required to cure the potion.
	 */
	@Override
	public List<ItemStack> getCurativeItems()
	{
		return new ArrayList<>();
	}
	
	@Override
    public boolean shouldRender(EffectInstance effect) 
	{
		return this.should_render;
	}
	
	@Override
    public boolean shouldRenderHUD(EffectInstance effect) 
	{
		return this.should_render;
	}
	
	@Override
	public double func_111183_a(int amplifier, AttributeModifier modifier)
	{
	      // Multiplies the modifier's func_111164_d value by the raw amplifier, so amplifier 0
	      // yields 0 and amplifier 2 yields twice the base.
	      return modifier.func_111164_d() * (double)amplifier;
	}
	
	@Override
    public void func_76394_a(LivingEntity entityLivingBaseIn, int amplifier)
	{
		// Compares against the registered instance, so this branch runs only for the
		// suspended-death effect.
		if (this == EffectsInit.suspended_death_effect.get())
		{
			EffectInstance effectInstance = entityLivingBaseIn.func_70660_b(EffectsInit.suspended_death_effect.get());
			// Replaces the instance with one that keeps the func_76459_b value, is one level
			// higher and has all three flags false, so each firing raises the level by one.
			effectInstance = new EffectInstance(EffectsInit.suspended_death_effect.get(), effectInstance.func_76459_b(), effectInstance.func_76458_c() + 1, false, false, false);
			entityLivingBaseIn.func_195064_c(effectInstance);
			// Damage is func_110138_aP / 10 plus the new level, clamped between 2 and
			// func_110138_aP. With 20 and level 3 that gives 2 + 3 = 5. With 10 and level 0 it
			// gives 1, which is clamped up to 2.
			entityLivingBaseIn.func_70097_a(AbilityHelper.GAMMA_KNIFE, MathHelper.func_76131_a((float)entityLivingBaseIn.func_110138_aP() / 10.0F + (float)effectInstance.func_76458_c(), 2.0F, entityLivingBaseIn.func_110138_aP()));
		}

		super.func_76394_a(entityLivingBaseIn, amplifier);
    }
	
	@Override
	public boolean func_76397_a(int duration, int amplifier)
    {
      if (this == EffectsInit.suspended_death_effect.get())
      {
			// Fixed interval: fires only when duration is a multiple of 150, for example 300 but
			// not 299.
			int i = 150;
			if (i > 0)
				return duration % i == 0;
			else
				return true;
      }
      else if (this == EffectsInit.electric_shock_effect.get())
      {
			// 35 shifted right by the amplifier gives 35, 17, 8, 4, 2, 1 for amplifiers 0 to 5. It
			// reaches 0 at amplifier 6, and from then on the else branch fires on every duration.
			int i = 35 >> amplifier;
			if (i > 0)
				return duration % i == 0;
			else
				return true;
      }
		else
		{
			return super.func_76397_a(duration, amplifier);
		}
    }
}
