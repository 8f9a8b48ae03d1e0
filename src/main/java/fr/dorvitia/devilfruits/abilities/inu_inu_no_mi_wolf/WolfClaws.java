/*
 * Gives claws that are usable only in the hybrid wolf form. Each passive tick counts down a hit
 * cooldown stored as particle_timer in the ability stack's tag, raises attack damage by 30% and,
 * if the main hand holds anything, drops that item and empties the hand. On a server-side
 * bare-handed hit with no cooldown running, onHitEntity spawns a claw particle in front of the
 * player and starts a 10-tick cooldown, which onPassive counts down. onEnd removes the attack
 * modifier.
 */
package fr.dorvitia.devilfruits.abilities.inu_inu_no_mi_wolf;

import fr.dorvitia.devilfruits.abilities.AbstractAbility;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.inits.EntitiesInit;
import fr.dorvitia.devilfruits.inits.ParticlesInit;
import fr.dorvitia.devilfruits.interfaces.ability.IConditionAbility;
import fr.dorvitia.devilfruits.interfaces.ability.IDevilFruitAbility;
import fr.dorvitia.devilfruits.interfaces.ability.IFormAbility;

import net.minecraft.entity.Entity;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ItemStack;
import net.minecraft.util.HandSide;
import net.minecraft.world.server.ServerWorld;

public class WolfClaws extends AbstractAbility implements IDevilFruitAbility, IFormAbility, IConditionAbility
{
	@Override
	public boolean canStart(PlayerEntity utilisateur, ItemStack abilityStack)
	{
		// The ability can start only while the player is transformed into the hybrid wolf entity.
		return AbilityHelper.isTransformedIn(utilisateur, EntitiesInit.hybrid_wolf_entity.get());
	}

	@Override
	public void onPassive(PlayerEntity utilisateur, ItemStack abilityStack)
	{
		IFormAbility.super.onPassive(utilisateur, abilityStack);
		// This assumes the stack has a tag. A missing timer reads as 0; otherwise it is
		// decremented, and the key is removed at 0 or below, so a timer set to 10 is gone after 10
		// calls.
		int particle_timer = abilityStack.func_77978_p().func_74764_b("particle_timer") ? abilityStack.func_77978_p().func_74762_e("particle_timer") - 1 : 0;
		if(particle_timer <= 0) abilityStack.func_77978_p().func_82580_o("particle_timer");
		else abilityStack.func_77978_p().func_74768_a("particle_timer", particle_timer);

		// When the hand is not empty, the modifier is written and then reset in the same tick, so
		// the 30% bonus holds only bare-handed; the held item is then dropped, which leaves the
		// hand empty for the next tick.
		modifyAttribute(utilisateur, abilityStack, "attack_uuid", "Wolf Claws - Attack Modifier", Attributes.field_233823_f_, AttributeModifier.Operation.MULTIPLY_TOTAL, 0.3f);

		if(!utilisateur.func_184614_ca().func_190926_b())
			resetAttributeModifier(utilisateur, abilityStack, "attack_uuid", Attributes.field_233823_f_);

		if(!utilisateur.func_184614_ca().func_190926_b())
		{
			utilisateur.func_71019_a(utilisateur.func_184614_ca(), false);
			utilisateur.func_184201_a(EquipmentSlotType.MAINHAND, ItemStack.field_190927_a);
		}
	}

	@Override
	public void onEnd(PlayerEntity utilisateur, ItemStack abilityStack)
	{
		IFormAbility.super.onEnd(utilisateur, abilityStack);
		resetAttributeModifier(utilisateur, abilityStack, "attack_uuid", Attributes.field_233823_f_);
	}

	@Override
	public void onHitEntity(PlayerEntity utilisateur, ItemStack abilityStack, Entity target)
	{
		IFormAbility.super.onHitEntity(utilisateur, abilityStack, target);
		// The hit counts only on the server, with an empty hand and no cooldown key; the cast to
		// ServerWorld below relies on the server check, and the claw particle side follows the
		// player's primary hand.
		if(utilisateur.func_184614_ca().func_190926_b() && !utilisateur.field_70170_p.field_72995_K && !abilityStack.func_77978_p().func_74764_b("particle_timer"))
		{
			// Adding 90 degrees to the head yaw and converting to radians gives a horizontal unit
			// vector toward the look direction: yaw 0 gives x = cos 90° = 0 and z = sin 90° = 1.
			float yaw = (float)((utilisateur.field_70759_as + 90) * (Math.PI / 180));
			float pitch = (float)((utilisateur.field_70125_A + 90) * (Math.PI / 180));
			float x = (float)(1d * Math.cos(yaw));
			// Adding 90 degrees to the pitch gives -sin(pitch): a level look adds 0 and a
			// straight-down look adds -1, on top of 80% of the player's height.
			float y = (float)(1d * Math.cos(pitch) + (utilisateur.func_213302_cg() * 0.8f));
			float z = (float)(1d * Math.sin(yaw));
			((ServerWorld) utilisateur.field_70170_p).func_195598_a(utilisateur.func_184591_cq() == HandSide.RIGHT ? ParticlesInit.red_claw_right_particle.get() : ParticlesInit.red_claw_left_particle.get(), utilisateur.func_226277_ct_() + x, utilisateur.func_226278_cu_() + y, utilisateur.func_226281_cx_() + z, 0, x, y, z, 0.1f);
			// This starts the cooldown; onPassive removes the key after 10 passive calls, and
			// until then further hits spawn no particle.
			abilityStack.func_77978_p().func_74768_a("particle_timer", 10);
		}
	}

	@Override
	public int getEnergyCost(PlayerEntity user, ItemStack abilityStack)
	{
		return 0;
	}

	@Override
	public AllDevilFruits getAbilityDevilFruit()
	{
		return AllDevilFruits.INU_INU_NO_MI_WOLF;
	}
}
