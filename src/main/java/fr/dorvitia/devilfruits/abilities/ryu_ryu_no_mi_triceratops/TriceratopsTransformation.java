/*
 * Turns the player into the triceratops form, with size and eye height taken from the registered
 * triceratops entity type and cut to 90% when func_225608_bj_ reports true. onPassive stacks
 * attack, max health and speed modifiers, raises step height and syncs it to the player's client,
 * and runs the regeneration, heavy-fall and charge helpers. onResolve and onEnd surround those
 * modifiers. Each reads max health before the change so that current health can be remapped onto
 * the new maximum.
 */
package fr.dorvitia.devilfruits.abilities.ryu_ryu_no_mi_triceratops;

import fr.dorvitia.devilfruits.abilities.AbstractAbility;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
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

public class TriceratopsTransformation extends AbstractAbility implements IDevilFruitAbility, IZoanTransformation {
	
	/**
	 * Dimensions are read from the triceratops entity type once, when this class is first loaded,
	 * and are shared by every use of the transformation.
	 */
	private static float WIDTH = (float) EntitiesInit.triceratops_entity.get().func_220333_h();
	private static float HEIGHT =  (float) EntitiesInit.triceratops_entity.get().func_220344_i();
	/**
	 * Eye height sits at 85% of the entity height, so a height of 2.0 gives 1.7.
	 */
	private static float EYE_HEIGHT = (float) (EntitiesInit.triceratops_entity.get().func_220344_i() * 0.85);

	@Override
	public EntitySize getEntitySize(LivingEntity utilisateur) {
		EntitySize newEntitySize;	
		// This case keeps the full width and trims only the height, so a height of 2.0 becomes
		// 1.8.
		if (utilisateur.func_225608_bj_()) {
			newEntitySize = new EntitySize(WIDTH, HEIGHT * 0.9f, false);
		}
		else {
			newEntitySize = new EntitySize(WIDTH, HEIGHT, false);
		}	
		return newEntitySize;
	}

	@Override
	public float getEyeHeight(LivingEntity utilisateur) {
		float newEyeHeight;
		if (utilisateur.func_225608_bj_()) {
			// Uses the same 0.9 factor as getEntitySize, so the eye height shrinks along with the
			// hitbox.
			newEyeHeight = EYE_HEIGHT * 0.9f;
		}
		else {
			newEyeHeight = EYE_HEIGHT;
		}
		return newEyeHeight;
	}

	@Override
	public EntityType<?> getTransformationType() {
		return EntitiesInit.triceratops_entity.get();
	}

	@Override
	public void onPassive(PlayerEntity utilisateur, ItemStack abilityStack) {
		IZoanTransformation.super.onPassive(utilisateur, abilityStack);
		AbilityHelper.performAncientZoanRegeneration(utilisateur);
		// The flat +4 and the MULTIPLY_TOTAL 0.15 combine as (base + 4) × 1.15, so a base attack
		// of 1 reaches 5.75 when no other modifiers apply.
		modifyAttribute(utilisateur, abilityStack, "attack_uuid_add", "Triceratops Transformation - Attack Modifier", Attributes.field_233823_f_, AttributeModifier.Operation.ADDITION, 4.0);
		modifyAttribute(utilisateur, abilityStack, "attack_uuid_mul", "Triceratops Transformation - Attack Modifier", Attributes.field_233823_f_, AttributeModifier.Operation.MULTIPLY_TOTAL, 0.15000000596046448);
		// MULTIPLY_TOTAL with 1.0 doubles maximum health, and the speed modifier below adds 10%.
		modifyAttribute(utilisateur, abilityStack, "max_health_uuid", "Triceratops Transformation - Max Health Modifier", Attributes.field_233818_a_, AttributeModifier.Operation.MULTIPLY_TOTAL, 1.0);
		modifyAttribute(utilisateur, abilityStack, "speed_uuid", "Triceratops Transformation - Speed Modifier", Attributes.field_233821_d_, AttributeModifier.Operation.MULTIPLY_TOTAL, 0.10000000149011612);
        float new_step_height = 1.5f;
        // Step height is set on the entity and then sent in a packet addressed only to this
        // player's connection; the cast requires utilisateur to be a ServerPlayerEntity.
        utilisateur.field_70138_W = new_step_height;
        DevilFruitsNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) utilisateur), new StepHeightServerPacket(utilisateur, new_step_height));
		// Both helpers receive the stack's tag, and onEnd later passes that same tag to
		// resetExtraAbilityData.
		AbilityHelper.performHeavyFall(utilisateur, 10.0f, true, abilityStack.func_77978_p());
		AbilityHelper.performCharge(utilisateur, abilityStack.func_77978_p());
	}

	@Override
	public void onEnd(PlayerEntity utilisateur, ItemStack abilityStack) {
		IZoanTransformation.super.onEnd(utilisateur, abilityStack);
		// Must be read before the modifiers are removed, since it is the old scale that
		// convertXHealthToYHealth maps current health from, against the lower maximum read after
		// the resets.
		float previousMaxHealth = utilisateur.func_110138_aP();
		resetAttributeModifier(utilisateur, abilityStack, "attack_uuid_add", Attributes.field_233823_f_);
		resetAttributeModifier(utilisateur, abilityStack, "attack_uuid_mul", Attributes.field_233823_f_);
		resetAttributeModifier(utilisateur, abilityStack, "max_health_uuid", Attributes.field_233818_a_);
		resetAttributeModifier(utilisateur, abilityStack, "speed_uuid", Attributes.field_233821_d_);
		float health_conversion = AbilityHelper.convertXHealthToYHealth(utilisateur.func_110143_aJ(), previousMaxHealth, utilisateur.func_110138_aP());
		utilisateur.func_70606_j(health_conversion);
		AbilityHelper.resetExtraAbilityData(abilityStack.func_77978_p());
	}

	@Override
	public void onResolve(PlayerEntity utilisateur, ItemStack abilityStack) {
		// Captured before onPassive doubles max health, so health is remapped from the original
		// maximum to the raised one, the reverse of onEnd.
		float originalMaxHealth = utilisateur.func_110138_aP();
		onPassive(utilisateur, abilityStack);
		float health_conversion = AbilityHelper.convertXHealthToYHealth(utilisateur.func_110143_aJ(), originalMaxHealth, utilisateur.func_110138_aP());
		utilisateur.func_70606_j(health_conversion);
	}

	@Override
	public boolean canSneak() {
		return true;
	}

	@Override
	public float getAbsorbtionFactor(PlayerEntity utilisateur) {
		return 0.8f;
	}

	@Override
	public AllDevilFruits getAbilityDevilFruit() {
		return AllDevilFruits.RYU_RYU_NO_MI_TRICERATOPS;
	}

}
