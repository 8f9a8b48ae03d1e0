/*
 * Runs the Gomu rapid-punch ability as a timed passive. onStart spawns one GatlingArmsProjectile
 * and zeroes a timer in the stack's tag. onPassive advances that timer on each call and reapplies
 * speed, attack and reach modifiers, and onEnd removes the timer and resets all three modifiers.
 * Once the timer passes 600, onPassive writes the stop_ability byte.
 */
package fr.dorvitia.devilfruits.abilities.gomu_gomu_no_mi;

import fr.dorvitia.devilfruits.abilities.AbstractAbility;
import fr.dorvitia.devilfruits.capabilities.userpowers.IUserPowers;
import fr.dorvitia.devilfruits.capabilities.userpowers.UserPowersProvider;
import fr.dorvitia.devilfruits.entities.projectiles.special.GatlingArmsProjectile;
import fr.dorvitia.devilfruits.enums.AllAbilities;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.interfaces.ability.IConditionAbility;
import fr.dorvitia.devilfruits.interfaces.ability.IDevilFruitAbility;
import fr.dorvitia.devilfruits.interfaces.ability.IPassiveAbility;
import fr.dorvitia.devilfruits.interfaces.ability.IVariantAbility;

import java.util.stream.Collectors;

import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraftforge.common.ForgeMod;

public class Gatling extends AbstractAbility implements IDevilFruitAbility, IConditionAbility, IPassiveAbility, IVariantAbility
{

	@Override
	public boolean canStart(PlayerEntity utilisateur, ItemStack abilityStack) 
	{
		// Same shrink gate and passive shutdown as the charged punch; the gears stay on.
		if (utilisateur.func_184216_O().contains("shrinking_effect")) return false;
		
		// Turn off the passive Gomu abilities, except the gears
		AbilityHelper.disablePassiveAbilityActive(utilisateur, AbilityHelper.ability_list.stream().filter(abilityItem -> (AllAbilities.getAbilityEnum(abilityItem.func_190903_i()).getAbilityFruit() == AllDevilFruits.GOMU_GOMU_NO_MI && IPassiveAbility.class.isAssignableFrom(AllAbilities.getAbilityEnum(abilityItem.func_190903_i()).getAbilityClass())) && (AllAbilities.getAbilityEnum(abilityItem.func_190903_i()) != AllAbilities.GEAR_2 && AllAbilities.getAbilityEnum(abilityItem.func_190903_i()) != AllAbilities.GEAR_3 && AllAbilities.getAbilityEnum(abilityItem.func_190903_i()) != AllAbilities.GEAR_4_BOUNDMAN)).collect(Collectors.toList()), abilityStack);
		
		abilityStack.func_77978_p().func_74774_a("already_started", (byte)0);
		
		return true;
	}

	@Override
	public int getVariantIndex(PlayerEntity utilisateur, ItemStack abilityStack) 
	{
		// The order differs from the punch's mapping: here Gear 4 is 3, Gear 3 is 2, Gear 2 is 1,
		// and the base form and sneaking give -1.
		if (AbilityHelper.isAbilityOn(utilisateur, AllAbilities.GEAR_4_BOUNDMAN)) return 3;
		else if (AbilityHelper.isAbilityOn(utilisateur, AllAbilities.GEAR_3)) return 2;
		else if (AbilityHelper.isAbilityOn(utilisateur, AllAbilities.GEAR_2)) return 1;
		else return -1;
	}
	
	@Override
	public void onStart(PlayerEntity utilisateur, ItemStack abilityStack) 
	{
		super.onStart(utilisateur, abilityStack);
		
		GatlingArmsProjectile arm = new GatlingArmsProjectile(utilisateur.field_70170_p, utilisateur, 10.0);
		
		utilisateur.field_70170_p.func_217376_c(arm);
		
		// Zeroing the timer at each start gives every activation the full 600-call span before the
		// stop byte is written.
		abilityStack.func_77978_p().func_74768_a("timer", 0);
	}
	
	@Override
	public void onPassive(PlayerEntity userIn, ItemStack abilityStack) 
	{
		IPassiveAbility.super.onPassive(userIn, abilityStack);
		
		int timer = abilityStack.func_77978_p().func_74762_e("timer");
		
		// The pre-increment means the stop byte is first written on the call where the timer
		// becomes 601. The timer keeps counting and is stored afterwards.
		if(++timer > 600)
		{
			abilityStack.func_77978_p().func_74774_a(AllAbilities.stop_ability, (byte)0);
		}
		
		// The -0.65 speed modifier applies only under Gear 2; every other state writes 0.
		float slowness = AbilityHelper.isAbilityOn(userIn, AllAbilities.GEAR_2) ? -0.65f : 0; 
		
		IUserPowers userPowers = UserPowersProvider.getUserPowers(userIn);
		
		int gomuLevel = userPowers.getDevilFruitLevel(userIn, AllDevilFruits.GOMU_GOMU_NO_MI);
		
		// A level above 30% of the fruit's maximum removes the Gear 2 slowdown. For example, with
		// a maximum of 20 the threshold is 6.0, so level 7 and up move at full speed.
		if(gomuLevel > AllDevilFruits.GOMU_GOMU_NO_MI.getFruitMaxLevel() * 0.3f) slowness = 0;
		
		modifyAttribute(userIn, abilityStack, "speed_uuid", "Slowness - Gatling", Attributes.field_233821_d_, AttributeModifier.Operation.MULTIPLY_TOTAL, slowness);
		
		abilityStack.func_77978_p().func_74768_a("timer", timer);
		
		// The reach modifier of -1.0 is applied on every call regardless of gear.
		double reachAttributModifierValue = -1.0d;
		 
		double attackDamageModifierValue = 0.0d;
		
		// Only Gear 4 adds the 1.0 attack modifier; Gear 3 and Gear 2 get 0.0, which still
		// reapplies the modifier under the same key.
		if (AbilityHelper.isAbilityOn(userIn, AllAbilities.GEAR_4_BOUNDMAN)) attackDamageModifierValue = 1.0d;
		
		modifyAttribute(userIn, abilityStack, "attack_uuid", "Attack Attribute - Gatling", Attributes.field_233823_f_, AttributeModifier.Operation.MULTIPLY_TOTAL, attackDamageModifierValue);
		
		modifyAttribute(userIn, abilityStack, "reach_uuid", "Reach Attribute - Gatling", ForgeMod.REACH_DISTANCE.get(), AttributeModifier.Operation.MULTIPLY_TOTAL, reachAttributModifierValue);
	}
	
	@Override
	public void onEnd(PlayerEntity utilisateur, ItemStack abilityStack) 
	{
		IPassiveAbility.super.onEnd(utilisateur, abilityStack);
		
		// Removing the timer here means a later start, which sets it to 0 again, never sees a
		// leftover count.
		abilityStack.func_77978_p().func_82580_o("timer");
		
		resetAttributeModifier(utilisateur, abilityStack, "reach_uuid", ForgeMod.REACH_DISTANCE.get());
		
		resetAttributeModifier(utilisateur, abilityStack, "attack_uuid", Attributes.field_233823_f_);
		
		resetAttributeModifier(utilisateur, abilityStack, "speed_uuid", Attributes.field_233821_d_);
	}
	
	@Override
	public int getEnergyCost(PlayerEntity user, ItemStack abilityStack)
	{
		// Costs rise with the gear: 250 for Gear 4, 200 for Gear 3, 150 for Gear 2 and 50 without
		// a gear.
		if (AbilityHelper.isAbilityOn(user, AllAbilities.GEAR_4_BOUNDMAN)) return 250;
		else if (AbilityHelper.isAbilityOn(user, AllAbilities.GEAR_3)) return 200;
		else if (AbilityHelper.isAbilityOn(user, AllAbilities.GEAR_2)) return 150;

		return  50;
	}

	@Override
	public AllDevilFruits getAbilityDevilFruit()
	{
		return AllDevilFruits.GOMU_GOMU_NO_MI;
	}


}
