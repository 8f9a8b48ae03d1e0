/*
 * Sends a tag string and a remove flag for a player identified by UUID. Decode wraps the received
 * compound, and handle forwards it to ClientSidePacketHelper on the client's main thread.
 */
package fr.dorvitia.devilfruits.packets.server;

import fr.dorvitia.devilfruits.helpers.ClientSidePacketHelper;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.NBTUtil;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;

/**
 * Adds or removes (to_remove) a tag on a player, by UUID, on the client.
 */
public class PlayerTagServerPacket
{
	private CompoundNBT data;

	public PlayerTagServerPacket(UUID uuid, String tag, boolean to_remove)
	{
		data = new CompoundNBT();
		// The player variant keys by UUID, while EntityTagServerPacket keys by int id.
		data.func_218657_a("uuid", NBTUtil.func_240626_a_(uuid));
		data.func_74778_a("tag", tag);
		// True removes the tag and false adds it.
		data.func_74757_a("to_remove", to_remove);
	}

	public PlayerTagServerPacket(CompoundNBT nbt)
	{
		data = nbt;
	}

	public static void encode(PlayerTagServerPacket packet, PacketBuffer buffer)
	{
		buffer.func_150786_a(packet.data);
	}

	public static PlayerTagServerPacket decode(PacketBuffer buffer)
	{
		CompoundNBT data = buffer.func_150793_b();
		PlayerTagServerPacket instance = new PlayerTagServerPacket(data);
		return instance;
	}

	public static void handle(PlayerTagServerPacket packet, Supplier<NetworkEvent.Context> context)
	{
		NetworkEvent.Context ctx = context.get();
		ctx.enqueueWork(() ->
		{
			// The helper runs only for server-to-client packets; marked handled either way.
			if (ctx.getDirection().getReceptionSide().isClient() && ctx.getDirection().getOriginationSide().isServer())
				ClientSidePacketHelper.handlePlayerTagServerPacket(packet.data);
			ctx.setPacketHandled(true);
		});
	}
}
