/*
 * Replaces EmissionAuraProjection's imbuement modifiers with an additive attack bonus from the
 * static getAttackModifierValue and an additive reach bonus from getReachDistant. Both are written
 * under this ability's keys. It trains EMISSION and costs 450 willpower.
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

public class InternalDestructionAuraProjection extends EmissionAuraProjection {

	@Override
	protected void applyImbuementModifiers(PlayerEntity utilisateur, ItemStack ability_stack) {

		// Unlike the coating variant, no held-item check zeroes the attack bonus here, so the
		// computed value is always applied.
		AttributeModifier.Operation operation = AttributeModifier.Operation.ADDITION;

		double attackModifierValue = getAttackModifierValue(utilisateur);

		AbstractAbility.modifyAttribute(utilisateur, ability_stack,
				"attack_uuid", "Internal Destruction Aura Projection Attack Modifier",
				Attributes.field_233823_f_, operation, attackModifierValue);

		AbstractAbility.modifyAttribute(utilisateur, ability_stack,
				"reach_uuid", "Internal Destruction Projection Reach Modifier",
				ForgeMod.REACH_DISTANCE.get(), AttributeModifier.Operation.ADDITION, getReachDistant(utilisateur));
	}

	/**
	 * Static, so the bonus can be computed from the player alone. Its table and formula match
	 * InternalDestructionAuraCoating.addModifiers, and the two must change together to stay in
	 * agreement.
	 */
	public static double getAttackModifierValue(PlayerEntity userIn)
	{
		IUserPowers userPowers = UserPowersProvider.getUserPowers(userIn);

		double modifierThreshold = 50;

		int armamentLevel = userPowers.getHakiLevel(AllHakiCategories.ARMAMENT);
		int emissionLevel = userPowers.getHakiLevel(AllHakiCategories.EMISSION);

		double maxArmamentLevel = AllHakiCategories.ARMAMENT.getMaxLevel();
		double maxEmissionLevel = AllHakiCategories.EMISSION.getMaxLevel();


		double armamentFactor = 0.8;
		double emissionFactor = 0.2;

		// Emission level selects the ceiling and weights. Levels outside 3 to 10 fall to the
		// default of 120 with equal weights. The starting values above are always overwritten.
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

		// For example, with both maxima at 10, emission 8 gives a ceiling of 400 with weights 0.7
		// and 0.3. Armament 10 then yields (7 + 2.4) / (7 + 3) * 400 = 376; full levels in both
		// give exactly the ceiling.
		double attackModifierValue = ((armamentLevel * armamentFactor) + (emissionLevel * emissionFactor)) /
				((maxArmamentLevel * armamentFactor) + (maxEmissionLevel * emissionFactor)) * modifierThreshold;

		return attackModifierValue;
	}

	@Override
	protected AllHakiCategories getTrainHakiCategory(PlayerEntity userIn, ItemStack ability_stack)
	{
		return AllHakiCategories.EMISSION;
	}

	@Override
	protected int getWillpowerCost(PlayerEntity user, ItemStack ability_stack)
	{
		return 450;
	}
}
