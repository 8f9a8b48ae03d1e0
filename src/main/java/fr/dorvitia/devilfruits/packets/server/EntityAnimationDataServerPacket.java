/*
 * Sends an entity's id and, for animated damaging projectiles only, whether it is in an animation
 * and which animation it is. Decode wraps the received compound, and handle forwards it to
 * ClientSidePacketHelper on the client thread.
 */
package fr.dorvitia.devilfruits.packets.server;

import fr.dorvitia.devilfruits.entities.projectiles.AnimatedDamagingProjectile;
import fr.dorvitia.devilfruits.helpers.ClientSidePacketHelper;

import java.util.function.Supplier;

import net.minecraft.entity.Entity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;

/**
 * Sends the animation state of an animated projectile to the client.
 */
public class EntityAnimationDataServerPacket
{
	private CompoundNBT data;

	public EntityAnimationDataServerPacket(Entity entity)
	{
		data = new CompoundNBT();
		// The id is always written, so even a packet for another entity type carries it.
		data.func_74768_a("id", entity.func_145782_y());

		// For any other entity the compound holds only id. It has no isInAnimation or animationId
		// keys, so the receiver sees defaults or has to check for the keys.
		if(entity instanceof AnimatedDamagingProjectile)
		{
			data.func_74757_a("isInAnimation", ((AnimatedDamagingProjectile) entity).getIsInAnimation());
			// The animation id is sent as an int alongside the flag, even when the flag is false.
			data.func_74768_a("animationId", ((AnimatedDamagingProjectile) entity).getAnimationId());
		}
	}

	public EntityAnimationDataServerPacket(CompoundNBT nbt)
	{
		data = nbt;
	}

	public static void encode(EntityAnimationDataServerPacket packet, PacketBuffer buffer)
	{
		buffer.func_150786_a(packet.data);
	}

	public static EntityAnimationDataServerPacket decode(PacketBuffer buffer)
	{
		CompoundNBT data = buffer.func_150793_b();
		EntityAnimationDataServerPacket instance = new EntityAnimationDataServerPacket(data);
		return instance;
	}

	public static void handle(EntityAnimationDataServerPacket packet, Supplier<NetworkEvent.Context> context)
	{
		NetworkEvent.Context ctx = context.get();
		ctx.enqueueWork(() ->
		{
			// Only server-to-client packets are applied; marked handled either way.
			if (ctx.getDirection().getReceptionSide().isClient() && ctx.getDirection().getOriginationSide().isServer())
				ClientSidePacketHelper.handleEntityAnimationDataServerPacket(packet.data);
			ctx.setPacketHandled(true);
		});
	}
}
