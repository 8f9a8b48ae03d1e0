/*
 * Replaces EmissionAuraCoating's modifiers with an attack-damage bonus blended from the armament
 * and emission levels, plus a reach bonus from getReachDistant. Both are written as additive
 * modifiers under this ability's keys. It trains EMISSION and costs 350 willpower.
 */
package fr.dorvitia.devilfruits.abilities.haki.armament;

import fr.dorvitia.devilfruits.abilities.AbstractAbility;
import fr.dorvitia.devilfruits.capabilities.userpowers.IUserPowers;
import fr.dorvitia.devilfruits.capabilities.userpowers.UserPowersProvider;
import fr.dorvitia.devilfruits.enums.AllHakiCategories;

import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraftforge.common.ForgeMod;

public class InternalDestructionAuraCoating extends EmissionAuraCoating {

	@Override
	protected void addModifiers(PlayerEntity utilisateur, ItemStack ability_stack) {

		IUserPowers userPowers = UserPowersProvider.getUserPowers(utilisateur);

		AttributeModifier.Operation operation = AttributeModifier.Operation.ADDITION;

		// These starting values never reach the formula, because every switch branch, default
		// included, reassigns them.
		double modifierThreshold = 50;

		int armamentLevel = userPowers.getHakiLevel(AllHakiCategories.ARMAMENT);
		int emissionLevel = userPowers.getHakiLevel(AllHakiCategories.EMISSION);

		double maxArmamentLevel = AllHakiCategories.ARMAMENT.getMaxLevel();
		double maxEmissionLevel = AllHakiCategories.EMISSION.getMaxLevel();


		double armamentFactor = 0.8;
		double emissionFactor = 0.2;

		// Emission level sets the ceiling and weights. Levels 9 and 10 give 600, 6 to 8 give 400,
		// 5 gives 320, and 3 and 4 give 200. Any other level, including those below 3, gives 120.
		switch (emissionLevel)
		{
			case 10:
				modifierThreshold = 600;
				armamentFactor = 0.7;
				emissionFactor = 0.3;
				break;
			case 9:
				modifierThreshold = 600;
				armamentFactor = 0.7;
				emissionFactor = 0.3;
				break;
			case 8:
				modifierThreshold = 400;
				armamentFactor = 0.7;
				emissionFactor = 0.3;
				break;
			case 7:
				modifierThreshold = 400;
				armamentFactor = 0.65;
				emissionFactor = 0.35;
				break;
			case 6:
				modifierThreshold = 400;
				armamentFactor = 0.6;
				emissionFactor = 0.4;
				break;
			case 5:
				modifierThreshold = 320;
				armamentFactor = 0.55;
				emissionFactor = 0.45;
				break;
			case 4:
				modifierThreshold = 200;
				armamentFactor = 0.5;
				emissionFactor = 0.5;
				break;
			case 3:
				modifierThreshold = 200;
				armamentFactor = 0.5;
				emissionFactor = 0.5;
				break;
			default:
				modifierThreshold = 120;
				armamentFactor = 0.5;
				emissionFactor = 0.5;
				break;
		}

		// Divides the weighted levels by the weighted maxima and scales by the ceiling, so maximum
		// levels reach the full ceiling. With both maxima at 10, armament 6 and emission 5 give
		// (3.3 + 2.25) / (5.5 + 4.5) * 320 = 177.6.
		double attackModifierValue = ((armamentLevel * armamentFactor) + (emissionLevel * emissionFactor)) /
				((maxArmamentLevel * armamentFactor) + (maxEmissionLevel * emissionFactor)) * modifierThreshold;

		// The main-hand stack check can force the attack bonus to 0, but the reach modifier below
		// is written either way.
		if(!utilisateur.func_184614_ca().func_190926_b()) attackModifierValue = 0D;
		
		AbstractAbility.modifyAttribute(utilisateur, ability_stack,
				"attack_uuid", "Internal Destruction Aura Coating Attack Modifier",
				Attributes.field_233823_f_, operation, attackModifierValue);

		AbstractAbility.modifyAttribute(utilisateur, ability_stack,
				"reach_uuid", "Internal Destruction Coating Reach Modifier",
				ForgeMod.REACH_DISTANCE.get(), AttributeModifier.Operation.ADDITION, getReachDistant(utilisateur));
	}


	@Override
	protected AllHakiCategories getTrainHakiCategory(PlayerEntity userIn, ItemStack ability_stack)
	{
		return AllHakiCategories.EMISSION;
	}

	@Override
	protected int getWillpowerCost(PlayerEntity user, ItemStack ability_stack)
	{
		return 350;
	}
}
