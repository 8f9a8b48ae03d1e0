/*
 * Base for haki form abilities. canStart lets the ability start only if willpower stays positive
 * after its cost and the user is not exhausted, and otherwise applies the exhaustion effect. While
 * active, onPassive keeps two countdowns in the stack's NBT: every MAX_WILLPOWER_COST_TIMER calls
 * it drains willpower, and every MAX_EXPERIENCE_GAIN_TIMER calls it awards haki experience in the
 * category the subclass picks. onResolve and onEnd reset the cost countdown around each
 * activation.
 */
package fr.dorvitia.devilfruits.abilities.abstract_abilities;

import fr.dorvitia.devilfruits.abilities.AbstractAbility;
import fr.dorvitia.devilfruits.capabilities.userpowers.IUserPowers;
import fr.dorvitia.devilfruits.capabilities.userpowers.UserPowersProvider;
import fr.dorvitia.devilfruits.enums.AllActions;
import fr.dorvitia.devilfruits.enums.AllHakiCategories;
import fr.dorvitia.devilfruits.helpers.MathsHelper;
import fr.dorvitia.devilfruits.inits.EffectsInit;
import fr.dorvitia.devilfruits.interfaces.ability.IConditionAbility;
import fr.dorvitia.devilfruits.interfaces.ability.IFormAbility;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Effect;
import net.minecraft.potion.EffectInstance;
import net.minecraft.util.math.MathHelper;

public abstract class AbstractHakiAbility extends AbstractAbility implements IConditionAbility, IFormAbility 
{
	
	/**
	 * Each key names an NBT int on the ability stack. Each MAX value is the number of onPassive
	 * calls between two firings of that event.
	 */
	public static String WILLPOWER_RECOVERY_TIMER_KEY = "willpower_recovery_timer";
	public static int MAX_WILLPOWER_RECOVERY_TIMER = 20;
		
	public static String WILLPOWER_COST_TIMER_KEY = "willpower_cost_timer";
	public static int MAX_WILLPOWER_COST_TIMER = 20;
	
	public static String EXPERIENCE_GAIN_TIMER_KEY = "experience_gain_timer";
	public static int MAX_EXPERIENCE_GAIN_TIMER = 20;

	@Override
	public boolean canStart(PlayerEntity userIn, ItemStack abilityStackIn) 
	{
		IUserPowers userPowers = UserPowersProvider.getUserPowers(userIn);
		int willpowerAfterUse = userPowers.getWillpower() - this.getWillpowerCost(userIn, abilityStackIn);
		// Willpower must stay strictly above zero after paying the cost, so with a cost of 0 the
		// user still needs at least 1 willpower.
		if (willpowerAfterUse > 0 && ! userIn.func_70644_a((Effect) EffectsInit.haki_exhaustion.get())) 
		{
			return true;
		}
		
		// The duration is 1200 plus 20 times the Random_int(-30, 30) result; for example, a roll
		// of -30 gives 600 and a roll of 30 gives 1800. The effect is applied on every refusal,
		// including when the user is already exhausted.
		int duration = 1200 + 20 * MathsHelper.Random_int(-30, 30);
		userIn.func_195064_c(new EffectInstance((Effect) EffectsInit.haki_exhaustion.get(), duration, 0, false, false, false));
		
		return false;
	}

	@Override
	public void onResolve(PlayerEntity userIn, ItemStack abilityStackIn) 
	{
		super.onResolve(userIn, abilityStackIn);
		
		// Setting the cost timer to 0 makes the first onPassive decrement it below zero, so
		// willpower is charged on the first passive call.
		abilityStackIn.func_77978_p().func_74768_a(WILLPOWER_COST_TIMER_KEY, 0);
	}
	
	@Override
	public void onPassive(PlayerEntity userIn, ItemStack abilityStackIn) 
	{
		IFormAbility.super.onPassive(userIn, abilityStackIn);
		
		int willpowerCostTimer = abilityStackIn.func_77978_p().func_74762_e(WILLPOWER_COST_TIMER_KEY);
		willpowerCostTimer--;
		if (willpowerCostTimer <= 0) 
		{
			willpowerCostTimer = MAX_WILLPOWER_COST_TIMER;
			// When func_184812_l_ is true no willpower is taken, but the timer still resets.
			if (! userIn.func_184812_l_()) 
			{
				IUserPowers userPowers = UserPowersProvider.getUserPowers(userIn);
				userPowers.decreaseWillpower(this.getWillpowerCost(userIn, abilityStackIn));
			}
		}
		abilityStackIn.func_77978_p().func_74768_a(WILLPOWER_COST_TIMER_KEY, willpowerCostTimer);
		
		int experienceGainTimer = abilityStackIn.func_77978_p().func_74762_e(EXPERIENCE_GAIN_TIMER_KEY);
		experienceGainTimer--;
		if (experienceGainTimer <= 0) 
		{
			experienceGainTimer = MAX_EXPERIENCE_GAIN_TIMER;
			// The amount here comes from getEarntExperience, not getHakiEarntExperience.
			AllActions.EarntExp earntExp = new AllActions.EarntExp(0, this.getEarntExperience(userIn, abilityStackIn), 30);
			AllActions.addHakiExp(userIn, AllActions.USING_HAKI, getTrainHakiCategory(userIn, abilityStackIn), earntExp, 1);
		}
		abilityStackIn.func_77978_p().func_74768_a(EXPERIENCE_GAIN_TIMER_KEY, experienceGainTimer);
	}
	
	@Override
	public void onEnd(PlayerEntity user, ItemStack abilityStackIn) 
	{
		IFormAbility.super.onEnd(user, abilityStackIn);
		
		// Only the cost timer is cleared; the experience timer stays on the stack and carries over
		// to the next activation.
		abilityStackIn.func_77978_p().func_82580_o(WILLPOWER_COST_TIMER_KEY);
	}
	
	protected abstract AllHakiCategories getTrainHakiCategory(PlayerEntity userIn, ItemStack abilityStack);
	
	public int getHakiEarntExperience(PlayerEntity userIn, ItemStack abilityStack) 
	{
		IUserPowers userPowers = UserPowersProvider.getUserPowers(userIn);
		int currentHakiLevel = userPowers.getHakiLevel(this.getTrainHakiCategory(userIn, abilityStack));
		int experienceBetweenLevels = this.getTrainHakiCategory(userIn, abilityStack).getMinExp(currentHakiLevel + 1) - this.getTrainHakiCategory(userIn, abilityStack).getMinExp(currentHakiLevel);
		// Gives the gap to the next haki level divided by 108000 times the current level, clamped
		// to the range 1 to gap. For example, a gap of 216000 at level 1 gives 2.
		return MathHelper.func_76125_a((int)(experienceBetweenLevels * (1.0f/(108000 * currentHakiLevel))), 1, experienceBetweenLevels);
	}
	
	/**
	 * A zero default means only the positive-willpower rule in canStart limits starting.
	 */
	protected int getWillpowerCost(PlayerEntity userIn, ItemStack abilityStackIn) 
	{
		return 0;
	}

}
