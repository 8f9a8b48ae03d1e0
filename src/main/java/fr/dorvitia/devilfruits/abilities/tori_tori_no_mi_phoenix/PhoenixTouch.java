/*
 * Implements a passive phoenix aura. It regenerates the user on every passive call and, on a
 * countdown, heals nearby living entities that are not monsters. The countdown is stored under
 * "timer" in the ability stack's tag so it persists between calls. onEnd removes it, so a later
 * activation heals others straight away. The heal radius grows with the user's level in this devil
 * fruit.
 */
package fr.dorvitia.devilfruits.abilities.tori_tori_no_mi_phoenix;

import fr.dorvitia.devilfruits.abilities.AbstractAbility;
import fr.dorvitia.devilfruits.capabilities.userpowers.IUserPowers;
import fr.dorvitia.devilfruits.capabilities.userpowers.UserPowersProvider;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.helpers.MathsHelper;
import fr.dorvitia.devilfruits.interfaces.ability.IConditionAbility;
import fr.dorvitia.devilfruits.interfaces.ability.IDevilFruitAbility;
import fr.dorvitia.devilfruits.interfaces.ability.IPassiveAbility;

import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.monster.MonsterEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;

public class PhoenixTouch extends AbstractAbility implements IDevilFruitAbility, IConditionAbility, IPassiveAbility {

	public PhoenixTouch() {
	}
	
	@Override
	public boolean canStart(PlayerEntity utilisateur, ItemStack abilityStack) {
		// No condition applies; the ability can always start.
		return true;
	}
	
	@Override
	public void onPassive(PlayerEntity userIn, ItemStack abilityStack) {
		IPassiveAbility.super.onPassive(userIn, abilityStack);
		int MAX_TIMER = 40;
		
		// With no stored timer the value stays 0, so the first call heals others at once; after
		// that the stored count drops by one per call, and others are healed every 40 calls.
		int timer = 0;
		if(abilityStack.func_77978_p().func_74764_b("timer")) {
			timer = abilityStack.func_77978_p().func_74762_e("timer");
			timer -= 1;
		}
				
		if(timer <= 0) {
			timer = MAX_TIMER;
			
			IUserPowers userPowers = UserPowersProvider.getUserPowers(userIn);
			
			// Level 3, for example, gives a radius of 10 blocks.
			float maxDistance = (7 + userPowers.getDevilFruitLevel(userIn, this.getAbilityDevilFruit()));

			// The box grows by maxDistance in both directions on every axis; it is only a coarse
			// filter, and the exact range check follows.
			List<Entity> targetList = userIn.field_70170_p.func_72839_b(userIn, userIn.func_174813_aQ().func_72321_a(-maxDistance, -maxDistance, -maxDistance).func_72321_a(maxDistance, maxDistance, maxDistance));
			
			for(Entity target : targetList) {
				
				// check if on range
				boolean isInRange = target instanceof LivingEntity
						&& (MathsHelper.Distance_points_2d(userIn.func_226277_ct_(), userIn.func_226281_cx_(), target.func_226277_ct_(), target.func_226281_cx_()) < maxDistance
						&& Math.abs(userIn.func_226278_cu_() - target.func_226278_cu_()) < maxDistance
				);
				
				
				if(isInRange) {
					
					// start healing
					LivingEntity livingTarget = (LivingEntity)target;
					
					// Any MonsterEntity subclass is excluded from healing.
					boolean canBeHealed = !(livingTarget instanceof MonsterEntity);
					
					if(canBeHealed) {
						AbilityHelper.performPhoenixRegenerationOnOther(userIn, livingTarget); 
					}
					
				} 

			}
		}
		
		// Self-regeneration runs on every call, independent of the countdown.
		AbilityHelper.performPhoenixRegeneration(userIn);
		// Written on every call so the decrement persists; right after a healing pass it stores
		// 40.
		abilityStack.func_77978_p().func_74768_a("timer", timer);
		
	}
	
	@Override
	public void onEnd(PlayerEntity utilisateur, ItemStack abilityStack) {
		IPassiveAbility.super.onEnd(utilisateur, abilityStack);
		abilityStack.func_77978_p().func_82580_o("timer");
	}
	
	@Override
	public int getCooldown(PlayerEntity user, ItemStack abilityStack) {
		return 40;
	}

	@Override
	public AllDevilFruits getAbilityDevilFruit() {
		return AllDevilFruits.TORI_TORI_NO_MI_PHOENIX;
	}

}
