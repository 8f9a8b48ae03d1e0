/*
 * Ice-touch ability of the HIE_HIE_NO_MI fruit. On an entity hit it rolls to give the target
 * iced_effect, and a target that already carries iced_effect gets a second roll for frozen_effect;
 * each roll uses a chance from AbilityHelper. The hit then sets state to STATE_STOPED and spawns
 * an ice ring particle when field_72995_K is false. Frozen entities, armor stands and non-living
 * targets skip the rolls and the state change. A block interaction runs the interface default and
 * then AbilityHelper.freezeBlock.
 */
package fr.dorvitia.devilfruits.abilities.hie_hie_no_mi;

import fr.dorvitia.devilfruits.abilities.AbstractAbility;
import fr.dorvitia.devilfruits.entities.misc.frozenentity.FrozenEntityEntity;
import fr.dorvitia.devilfruits.enums.AllAbilities;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.helpers.MathsHelper;
import fr.dorvitia.devilfruits.inits.EffectsInit;
import fr.dorvitia.devilfruits.inits.ParticlesInit;
import fr.dorvitia.devilfruits.interfaces.ability.IBlockInteractionAbility;
import fr.dorvitia.devilfruits.interfaces.ability.IDevilFruitAbility;
import fr.dorvitia.devilfruits.interfaces.ability.IFormAbility;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.item.ArmorStandEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.server.ServerWorld;

public class IceTouch extends AbstractAbility implements IDevilFruitAbility, IFormAbility, IBlockInteractionAbility
{
	@Override
	public AllDevilFruits getAbilityDevilFruit()
	{
		return AllDevilFruits.HIE_HIE_NO_MI;
	}
	
	@Override
	public void onHitEntity(PlayerEntity userIn, ItemStack abilityStack, Entity target)
	{
		IFormAbility.super.onHitEntity(userIn, abilityStack, target);
		
		//CHANGE LES ENTITYS EN ICE STATUE
		if (!(target instanceof FrozenEntityEntity) && !(target instanceof ArmorStandEntity) && target instanceof LivingEntity)
		{
			final LivingEntity livingTarget = (LivingEntity) target;
			
			//FREEZE LE JOUEUR
			float freeze_chance = AbilityHelper.Can_entity_freeze(livingTarget, AllAbilities.ICE_TOUCH);
			// A negative chance skips the roll. Otherwise the roll passes when the draw is at most
			// chance + 15; a chance of 20 passes on draws up to 35.
			if (freeze_chance >= 0.0F)
			{
				int random = MathsHelper.Random_int(0, 100);
				if (random <= freeze_chance + 15F)
				{
					// random is reused as the third addPlayerEffect argument, drawn by
					// Random_int(100, 300).
					random = MathsHelper.Random_int(100, 300);
					AbilityHelper.addPlayerEffect(livingTarget, EffectsInit.iced_effect.get(), random, 1);
				}
			}

			//Solidifie le joueur
			if (livingTarget.func_70644_a(EffectsInit.iced_effect.get()))
			{
				freeze_chance = AbilityHelper.Can_entity_turn_to_ice_statue(livingTarget, AllAbilities.ICE_TOUCH);
				if (freeze_chance >= 0.0F)
				{
					final int random = MathsHelper.Random_int(0, 100);
					// The rule is the same as above but with a +10 margin: a chance of 0 passes on
					// draws of 0 to 10.
					if (random <= (freeze_chance + 10F))
					{
						AbilityHelper.addPlayerEffect(livingTarget, EffectsInit.frozen_effect.get(), 1, 1);
					}
				}
			}
			// The state is set whether or not either roll passed, but only for targets that got
			// through the type filter.
			state = AllAbilities.STATE_STOPED;
		}
		
		//Particules
		if (!userIn.field_70170_p.field_72995_K)
		{
			final float yaw = (float) ((userIn.field_70759_as + 90.0f) * (Math.PI/180));
	    	final float pitch = (float) ((userIn.field_70125_A + 90.0f) * (Math.PI/180));
	    	final float x = (float)(2.5d * Math.cos(yaw));
			final float y = (float)(2.5d * Math.cos(pitch) + userIn.func_70047_e());
			final float z = (float)(2.5d * Math.sin(yaw));
			((ServerWorld)userIn.field_70170_p).func_195598_a(ParticlesInit.ice_ring_particle.get(), userIn.func_226277_ct_() + x, userIn.func_226278_cu_() + y, userIn.func_226281_cx_() + z, 0, 0.0D, 0.0D, 0.0D, 0.0D);
		}
	}
	
	@Override
	public void onBlockInteraction(PlayerEntity user, ItemStack abilityStack, BlockPos pos, Direction direction)
	{
		IBlockInteractionAbility.super.onBlockInteraction(user, abilityStack, pos, direction);
		
		// Uses the shared AbilityHelper.freezeBlock, not the private freezeBlock that IceThread
		// uses.
		AbilityHelper.freezeBlock(pos, user.field_70170_p);
	}
	
	@Override
	public int getCooldown(PlayerEntity user, ItemStack abilityStack)
	{
		return 5;
	}

	@Override
	public int getEnergyCost(PlayerEntity user, ItemStack abilityStack)
	{
		return 10;
	}
}
