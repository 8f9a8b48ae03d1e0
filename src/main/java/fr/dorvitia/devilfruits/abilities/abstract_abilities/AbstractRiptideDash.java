/*
 * Passive dash that runs on each onPassive call. It sets the user's motion to the look vector
 * times speed and damages every other entity in the user's expanded bounding box. Each entity
 * whose damage call returns true is also pushed along the look direction. A "count" NBT int tracks
 * how many calls have run; once the count passes maxUseTime it sets the stop flag, and onEnd
 * removes the count.
 */
package fr.dorvitia.devilfruits.abilities.abstract_abilities;

import com.google.common.collect.Lists;

import fr.dorvitia.devilfruits.abilities.AbstractAbility;
import fr.dorvitia.devilfruits.enums.AllAbilities;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.helpers.MathsHelper;
import fr.dorvitia.devilfruits.interfaces.ability.IPassiveAbility;
import fr.dorvitia.devilfruits.packets.DevilFruitsNetwork;
import fr.dorvitia.devilfruits.packets.server.MotionServerPacket;

import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraftforge.fml.network.PacketDistributor;

public class AbstractRiptideDash extends AbstractAbility implements IPassiveAbility
{
	
	/**
	 * The first call reads a count of 0, so the stop flag is first written on the 62nd call when
	 * this is 60, and again on every call after that.
	 */
	protected int maxUseTime = 60;
	protected float speed = 1.0f;
	/**
	 * Damage per hit is a Random_float between minDamage and maxDamage.
	 */
	protected float minDamage = 2.0f;
	protected float maxDamage = 3.5f;
	protected float repulsiveStrenght = 2.0f;
	protected float boxExpansion = 1.0f;

	@Override
	public void onResolve(PlayerEntity utilisateur, ItemStack abilityStack) 
	{
		super.onResolve(utilisateur, abilityStack);
	}

	@Override
	public void onPassive(PlayerEntity utilisateur, ItemStack abilityStack) 
	{
		IPassiveAbility.super.onPassive(utilisateur, abilityStack);
		
		utilisateur.func_204803_n(5);
		utilisateur.field_70143_R = 0;
		
		int compteur = abilityStack.func_196082_o().func_74764_b("count") ? abilityStack.func_77978_p().func_74762_e("count") : 0;
		
		// Unlike AbstractPropulsion, this replaces the user's motion rather than adding to it, and
		// it is not capped.
		Vector3d vec = utilisateur.func_70040_Z().func_216372_d(speed, speed, speed);
		
		utilisateur.func_213317_d(vec);
		
		DevilFruitsNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) utilisateur), new MotionServerPacket(vec));
		
		
		// Collects entities overlapping the user's box grown by boxExpansion on each side,
		// excluding the user.
		List<Entity> list = Lists.newArrayList(utilisateur.field_70170_p.func_72839_b(utilisateur, utilisateur.func_174813_aQ().func_186662_g((double) this.boxExpansion)));
		
		for(Entity entity : list) 
		{
			// Knockback adds the look vector times repulsiveStrenght to the target's own motion.
			// Only player targets also get the motion packet.
			if (entity.func_70097_a(AbilityHelper.getEntityDamageSource(AbilityHelper.THRUST_PLAYER, utilisateur), MathsHelper.Random_float(this.minDamage, this.maxDamage))) 
			{
				Vector3d motion = entity.func_213322_ci().func_178787_e(utilisateur.func_70040_Z().func_216372_d(repulsiveStrenght, repulsiveStrenght, repulsiveStrenght));
				entity.func_213317_d(motion);
				if (entity instanceof ServerPlayerEntity) 
				{
					DevilFruitsNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) entity), new MotionServerPacket(motion));
				}
			}
		}
		
		if(compteur > this.maxUseTime) 
		{
			// Writes the AllAbilities.stop_ability byte on the stack; counting continues below
			// regardless.
			abilityStack.func_77978_p().func_74774_a(AllAbilities.stop_ability, (byte) 0);
		}
		
		abilityStack.func_77978_p().func_74768_a("count", compteur + 1);
	}

	@Override
	public void onEnd(PlayerEntity utilisateur, ItemStack abilityStack) 
	{
		IPassiveAbility.super.onEnd(utilisateur, abilityStack);
		
		// Removing the count lets the next activation start again from 0.
		abilityStack.func_196082_o().func_82580_o("count");
	}

}
