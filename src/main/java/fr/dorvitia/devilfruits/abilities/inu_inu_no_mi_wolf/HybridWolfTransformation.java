/*
 * Turns a player into the hybrid wolf form. While it is active, onPassive reapplies attack, max
 * health, speed, reach and step-height boosts and the sharp_attack tag, and it changes the speed,
 * the jump boost and the bare-handed attack bonus depending on whether the player sprints.
 * onResolve runs the passive once and rescales current health to the raised maximum. onEnd removes
 * the same modifier keys, rescales health back and removes the jump boost. getEntitySize and
 * getEyeHeight reshape the hitbox from the hybrid wolf entity's dimensions, and the string keys
 * passed to modifyAttribute and resetAttributeModifier must match between onPassive and onEnd for
 * the boosts to be undone.
 */
package fr.dorvitia.devilfruits.abilities.inu_inu_no_mi_wolf;

import fr.dorvitia.devilfruits.abilities.AbstractAbility;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.inits.EffectsInit;
import fr.dorvitia.devilfruits.inits.EntitiesInit;
import fr.dorvitia.devilfruits.interfaces.ability.IDevilFruitAbility;
import fr.dorvitia.devilfruits.interfaces.ability.IZoanTransformation;
import fr.dorvitia.devilfruits.packets.DevilFruitsNetwork;
import fr.dorvitia.devilfruits.packets.server.StepHeightServerPacket;

import net.minecraft.entity.EntitySize;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.HandSide;
import net.minecraft.util.math.vector.Vector3f;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.fml.network.PacketDistributor;

public class HybridWolfTransformation extends AbstractAbility implements IDevilFruitAbility, IZoanTransformation
{
	/**
	 * These are read from the registered hybrid wolf entity type when the class loads, so that
	 * type must be registered before this class is first used; EYE_HEIGHT is 85% of that height.
	 */
	private static float WIDTH = EntitiesInit.hybrid_wolf_entity.get().func_220333_h();
	private static float HEIGHT = EntitiesInit.hybrid_wolf_entity.get().func_220344_i();
	private static float EYE_HEIGHT = (float)(0.85 * EntitiesInit.hybrid_wolf_entity.get().func_220344_i());

	//Hitbox
	@Override
	public EntitySize getEntitySize(LivingEntity utilisateur)
	{
		EntitySize newEntitySize;
		// Sprinting is checked before crouching, so a sprinting crouch gets the sprint shape: 1.4
		// times as wide and half as tall, so a type 2.0 high gives a box 1.0 high.
		if(utilisateur.func_70051_ag())
			newEntitySize = new EntitySize(WIDTH * 1.4f, HEIGHT * 0.5f, false);
		else if(utilisateur.func_225608_bj_())
			newEntitySize = new EntitySize(WIDTH, HEIGHT * 0.8333334f, false);
		else newEntitySize = new EntitySize(WIDTH, HEIGHT, false);
		return newEntitySize;
	}

	//Eye hitbox
	@Override
	public float getEyeHeight(LivingEntity utilisateur)
	{
		float newEyeHeight;
		// This mirrors the hitbox cases: sprinting puts the eyes at 0.85 × 0.4 = 0.34 of the
		// entity height, and crouching puts them at about 0.85 × 0.784 ≈ 0.666, below the crouched
		// box top at 0.833.
		if(utilisateur.func_70051_ag())
			newEyeHeight = EYE_HEIGHT * 0.4f;
		else if(utilisateur.func_225608_bj_())
			newEyeHeight = EYE_HEIGHT * 0.7839506f;
		else newEyeHeight = EYE_HEIGHT;
		return newEyeHeight;
	}

	@Override
	public boolean canSneak()
	{
		return true;
	}

	@Override
	public EntityType<?> getTransformationType()
	{
		return EntitiesInit.hybrid_wolf_entity.get();
	}

	@Override
	public Vector3f getItemOnHandPosition(HandSide hand)
	{
		if(hand == HandSide.RIGHT)
			return new Vector3f(0.6f, 1f, -0.35f);
		return IZoanTransformation.super.getItemOnHandPosition(hand);
	}

	@Override
	public void onPassive(PlayerEntity utilisateur, ItemStack abilityStack)
	{
		IZoanTransformation.super.onPassive(utilisateur, abilityStack);

		// This runs every passive tick; with vanilla attribute math, a base attack of 1 becomes (1
		// + 4) × 1.1 = 5.5, and max health is multiplied by 1.25, so 20 becomes 25.
		modifyAttribute(utilisateur, abilityStack, "attack_uuid_add", "Hybrid Wolf Transformation - Attack Modifier", Attributes.field_233823_f_, AttributeModifier.Operation.ADDITION, 4d);
		modifyAttribute(utilisateur, abilityStack, "attack_uuid_mul", "Hybrid Wolf Transformation - Attack Modifier", Attributes.field_233823_f_, AttributeModifier.Operation.MULTIPLY_TOTAL, 0.1f);
		modifyAttribute(utilisateur, abilityStack, "max_health_uuid", "Hybrid Wolf Transformation - Max Health Modifier", Attributes.field_233818_a_, AttributeModifier.Operation.MULTIPLY_TOTAL, 0.25d);

		if(utilisateur.func_70051_ag())
		{
			// While sprinting, the jump boost is removed only on the ground; in the air it is left
			// as it was.
			if(utilisateur.func_233570_aj_())
				AbilityHelper.removePlayerEffect(utilisateur, EffectsInit.zoan_jump_boost_effect.get());
			modifyAttribute(utilisateur, abilityStack, "speed_uuid", "Hybrid Wolf Transformation - Speed Modifier", Attributes.field_233821_d_, AttributeModifier.Operation.MULTIPLY_TOTAL, 0.5f);

			// With an empty main hand, the attack_uuid_mul key is written again with 0.2 after the
			// 0.1 above, so this call must stay below that one.
			if(utilisateur.func_184614_ca().func_190926_b())
				modifyAttribute(utilisateur, abilityStack, "attack_uuid_mul", "Hybrid Wolf Transformation - Attack Modifier", Attributes.field_233823_f_, AttributeModifier.Operation.MULTIPLY_TOTAL, 0.2f);
		}
		else
		{
			// When not sprinting, the player gets a long jump boost at amplifier 3 and a smaller
			// ×1.35 speed in place of ×1.5.
			AbilityHelper.addPlayerEffect(utilisateur, EffectsInit.zoan_jump_boost_effect.get(), 100000, 3);
			modifyAttribute(utilisateur, abilityStack, "speed_uuid", "Hybrid Wolf Transformation - Speed Modifier", Attributes.field_233821_d_, AttributeModifier.Operation.MULTIPLY_TOTAL, 0.35f);
		}

		//On permet au joueur de monter des blocs plus hauts seul
		float new_step_height = 1.5f;
		// Step height is set on the server copy and sent to this player's client; the cast means
		// onPassive must run with a ServerPlayerEntity.
		utilisateur.field_70138_W = new_step_height;
		DevilFruitsNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) utilisateur), new StepHeightServerPacket(utilisateur, new_step_height));

		// This adds getReachDistant minus 5, so 5.5 gives +0.5 reach.
		modifyAttribute(utilisateur, abilityStack, "reach_uuid", "Hybrid Wolf Transformation - Reach Modifier", ForgeMod.REACH_DISTANCE.get(), AttributeModifier.Operation.ADDITION, getReachDistant(utilisateur)-5);

		// The tag is added again each tick and removed only in onEnd.
		utilisateur.func_184211_a("sharp_attack");
	}

	@Override
	public void onResolve(PlayerEntity utilisateur, ItemStack abilityStack)
	{
		// Max health must be read before onPassive adds the 25% modifier, because the helper
		// converts current health from this old maximum to the new one.
		float originalMaxHealth = utilisateur.func_110138_aP();

		onPassive(utilisateur, abilityStack);

		float health_conversion = AbilityHelper.convertXHealthToYHealth(utilisateur.func_110143_aJ(), originalMaxHealth, utilisateur.func_110138_aP());
		utilisateur.func_70606_j(health_conversion);
	}

	@Override
	public void onEnd(PlayerEntity utilisateur, ItemStack abilityStack)
	{
		IZoanTransformation.super.onEnd(utilisateur, abilityStack);

		utilisateur.func_184197_b("sharp_attack");

		// This is read before the modifiers are removed, so health can be rescaled from the
		// boosted maximum to the restored one, the reverse of onResolve.
		float previousMaxHealth = utilisateur.func_110138_aP();

		resetAttributeModifier(utilisateur, abilityStack, "speed_uuid", Attributes.field_233821_d_);
		resetAttributeModifier(utilisateur, abilityStack, "attack_uuid_add", Attributes.field_233823_f_);
		resetAttributeModifier(utilisateur, abilityStack, "attack_uuid_mul", Attributes.field_233823_f_);
		resetAttributeModifier(utilisateur, abilityStack, "max_health_uuid", Attributes.field_233818_a_);
		resetAttributeModifier(utilisateur, abilityStack, "reach_uuid", ForgeMod.REACH_DISTANCE.get());

		float health_conversion = AbilityHelper.convertXHealthToYHealth(utilisateur.func_110143_aJ(), previousMaxHealth, utilisateur.func_110138_aP());
		utilisateur.func_70606_j(health_conversion);

		// onPassive grants the jump boost whenever the player is not sprinting, so it is removed
		// here as well.
		AbilityHelper.removePlayerEffect(utilisateur, EffectsInit.zoan_jump_boost_effect.get());
	}

	@Override
	public double getReachDistant(PlayerEntity utilisateur)
	{
		return 5.5d;
	}

	@Override
	public float getAbsorbtionFactor(PlayerEntity utilisateur)
	{
		return 0.3f;
	}

	@Override
	public AllDevilFruits getAbilityDevilFruit()
	{
		return AllDevilFruits.INU_INU_NO_MI_WOLF;
	}
}
