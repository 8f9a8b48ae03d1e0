/*
 * Launches the player along the look direction when the ability resolves. The look vector, scaled
 * by multiplier, is added to the current motion, each axis is capped at 2.5, and the result is
 * applied on the server and sent to that player's client. It also imposes a fixed cooldown of 5.
 */
package fr.dorvitia.devilfruits.abilities.abstract_abilities;

import fr.dorvitia.devilfruits.abilities.AbstractAbility;
import fr.dorvitia.devilfruits.packets.DevilFruitsNetwork;
import fr.dorvitia.devilfruits.packets.server.MotionServerPacket;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraftforge.fml.network.PacketDistributor;

public abstract class AbstractPropulsion extends AbstractAbility
{
	
	/**
	 * The look vector is scaled by this on every axis before being added to the current motion.
	 */
	protected float multiplier = 2.0f;

	@Override
	public void onResolve(PlayerEntity utilisateur, ItemStack ability_item) 
	{
		super.onResolve(utilisateur, ability_item);
		Vector3d motion = utilisateur.func_213322_ci().func_178787_e(utilisateur.func_70040_Z().func_216372_d(multiplier, multiplier, multiplier));
		utilisateur.field_70143_R = 0;
		float max = 2.5f;
        // X and Z are clamped to ±2.5 with their sign kept, so -4.0 becomes -2.5. Y is only capped
        // upward, so downward speed is left unbounded.
        double x = MathHelper.func_76135_e((float) motion.field_72450_a) > max ? max * (motion.field_72450_a / (double) MathHelper.func_76135_e((float) motion.field_72450_a)) : motion.field_72450_a;
        double y = motion.field_72448_b > max ? max : motion.field_72448_b;
        double z = MathHelper.func_76135_e((float) motion.field_72449_c) > max ? max * (motion.field_72449_c / (double) MathHelper.func_76135_e((float) motion.field_72449_c)) : motion.field_72449_c;

        motion = new Vector3d(x, y, z);
		
		utilisateur.func_213317_d(motion);
		// The client receives the same capped vector through MotionServerPacket so its motion
		// matches the server's.
		DevilFruitsNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) utilisateur), new MotionServerPacket(motion));
	}
	
	@Override
	public int getCooldown(PlayerEntity user, ItemStack abilityStack) 
	{
		return 5;
	}

}
