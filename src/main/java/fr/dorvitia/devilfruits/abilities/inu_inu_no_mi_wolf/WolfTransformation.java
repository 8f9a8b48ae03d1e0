/*
 * Turns a player into the full wolf form, with a fixed hitbox taken from the wolf entity type.
 * Each passive tick sets step height to 1.5 on the server and the client, and reapplies flat and
 * multiplied attack boosts and a speed boost under string keys; onEnd removes those same three
 * keys. Max health is not changed here, so neither start nor end rescales health.
 */
package fr.dorvitia.devilfruits.abilities.inu_inu_no_mi_wolf;

import fr.dorvitia.devilfruits.abilities.AbstractAbility;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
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
import net.minecraftforge.fml.network.PacketDistributor;

public class WolfTransformation extends AbstractAbility implements IDevilFruitAbility, IZoanTransformation
{
	/**
	 * These are read from the registered wolf entity type when the class loads; the eyes sit at
	 * 80% of its height, and neither value changes with sprinting or crouching.
	 */
	private static float WIDTH = EntitiesInit.wolf_entity.get().func_220333_h();
	private static float HEIGHT = EntitiesInit.wolf_entity.get().func_220344_i();
	private static float EYE_HEIGHT = (float)(0.8 * EntitiesInit.wolf_entity.get().func_220344_i());

	//Hitbox
	@Override
	public EntitySize getEntitySize(LivingEntity utilisateur)
	{
		return new EntitySize(WIDTH, HEIGHT, false);
	}

	//Eye hitbox
	@Override
	public float getEyeHeight(LivingEntity utilisateur)
	{
		return EYE_HEIGHT;
	}

	@Override
	public EntityType<?> getTransformationType()
	{
		return EntitiesInit.wolf_entity.get();
	}

	@Override
	public void onPassive(PlayerEntity utilisateur, ItemStack ability_item)
	{
		IZoanTransformation.super.onPassive(utilisateur, ability_item);

		//On permet au joueur de monter des blocs plus hauts seul
		float new_step_height = 1.5f;
		utilisateur.field_70138_W = new_step_height;
		// The cast requires a ServerPlayerEntity; the packet carries the new step height to that
		// player's client so both sides use the same value.
		DevilFruitsNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) utilisateur), new StepHeightServerPacket(utilisateur, new_step_height));

		// With vanilla attribute math, a base attack of 1 becomes (1 + 2) × 1.05 = 3.15, and speed
		// is multiplied by 1.5, so 0.1 becomes 0.15.
		modifyAttribute(utilisateur, ability_item, "attack_uuid_add", "Wolf Transformation - Attack Modifier", Attributes.field_233823_f_, AttributeModifier.Operation.ADDITION, 2d);
		modifyAttribute(utilisateur, ability_item, "attack_uuid_mul", "Wolf Transformation - Attack Modifier", Attributes.field_233823_f_, AttributeModifier.Operation.MULTIPLY_TOTAL, 0.05f);
		modifyAttribute(utilisateur, ability_item, "speed_uuid", "Wolf Transformation - Speed Modifier", Attributes.field_233821_d_, AttributeModifier.Operation.MULTIPLY_TOTAL, 0.5f);
	}

	@Override
	public void onEnd(PlayerEntity utilisateur, ItemStack ability_item)
	{
		IZoanTransformation.super.onEnd(utilisateur, ability_item);
		// These keys must match the ones used in onPassive for the boosts to be removed.
		resetAttributeModifier(utilisateur, ability_item, "attack_uuid_add", Attributes.field_233823_f_);
		resetAttributeModifier(utilisateur, ability_item, "attack_uuid_mul", Attributes.field_233823_f_);
		resetAttributeModifier(utilisateur, ability_item, "speed_uuid", Attributes.field_233821_d_);
	}

	@Override
	public float getAbsorbtionFactor(PlayerEntity utilisateur)
	{
		return 0.05f;
	}

	@Override
	public AllDevilFruits getAbilityDevilFruit()
	{
		return AllDevilFruits.INU_INU_NO_MI_WOLF;
	}
}
