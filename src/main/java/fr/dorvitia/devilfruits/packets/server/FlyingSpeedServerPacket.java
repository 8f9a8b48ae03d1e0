/*
 * Sends a speed value keyed by a player's UUID. Decode wraps the received compound, and handle
 * passes it to ClientSidePacketHelper on the client's main thread.
 */
package fr.dorvitia.devilfruits.packets.server;

import fr.dorvitia.devilfruits.capabilities.userpowers.IUserPowers;
import fr.dorvitia.devilfruits.helpers.ClientSidePacketHelper;

import java.util.function.Supplier;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.NBTUtil;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;

/**
 * Sends a player's flying speed to the client.
 */
public class FlyingSpeedServerPacket
{
	private CompoundNBT data;

	public FlyingSpeedServerPacket(IUserPowers instance, PlayerEntity player, float speed)
	{
		data = new CompoundNBT();
		// The speed is stored as a float exactly as given; no range is enforced here.
		data.func_74776_a("speed", speed);
		// The UUID, rather than the entity id, is what identifies the player on the receiving
		// side.
		data.func_218657_a("uuid", NBTUtil.func_240626_a_(player.func_110124_au()));
	}

	public FlyingSpeedServerPacket(CompoundNBT nbt)
	{
		data = nbt;
	}

	public static void encode(FlyingSpeedServerPacket packet, PacketBuffer buffer)
	{
		buffer.func_150786_a(packet.data);
	}

	public static FlyingSpeedServerPacket decode(PacketBuffer buffer)
	{
		CompoundNBT data = buffer.func_150793_b();
		FlyingSpeedServerPacket instance = new FlyingSpeedServerPacket(data);
		return instance;
	}

	public static void handle(FlyingSpeedServerPacket packet, Supplier<NetworkEvent.Context> context)
	{
		NetworkEvent.Context ctx = context.get();
		ctx.enqueueWork(() ->
		{
			// Ignored unless it arrives on the client from the server; marked handled in every
			// case.
			if (ctx.getDirection().getReceptionSide().isClient() && ctx.getDirection().getOriginationSide().isServer())
				ClientSidePacketHelper.handleFlyingSpeedServerPacket(packet.data);
			ctx.setPacketHandled(true);
		});
	}
}
