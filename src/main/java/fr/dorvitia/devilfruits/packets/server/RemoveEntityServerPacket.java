/*
 * Sends only an entity's int id. Decode wraps the received compound, and handle hands it to
 * ClientSidePacketHelper on the client's main thread, where the entity is removed.
 */
package fr.dorvitia.devilfruits.packets.server;

import fr.dorvitia.devilfruits.helpers.ClientSidePacketHelper;

import java.util.function.Supplier;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;

/**
 * Removes an entity, by network id, on the client.
 */
public class RemoveEntityServerPacket
{
	private CompoundNBT data;

	public RemoveEntityServerPacket(int id)
	{
		data = new CompoundNBT();
		// The id is the only key; nothing else about the entity is sent.
		data.func_74768_a("id", id);
	}

	public RemoveEntityServerPacket(CompoundNBT nbt)
	{
		data = nbt;
	}

	public static void encode(RemoveEntityServerPacket packet, PacketBuffer buffer)
	{
		buffer.func_150786_a(packet.data);
	}

	public static RemoveEntityServerPacket decode(PacketBuffer buffer)
	{
		CompoundNBT data = buffer.func_150793_b();
		RemoveEntityServerPacket instance = new RemoveEntityServerPacket(data);
		return instance;
	}

	public static void handle(RemoveEntityServerPacket packet, Supplier<NetworkEvent.Context> context)
	{
		NetworkEvent.Context ctx = context.get();
		ctx.enqueueWork(() ->
		{
			// Applied only when received on the client from the server; always marked handled.
			if (ctx.getDirection().getReceptionSide().isClient() && ctx.getDirection().getOriginationSide().isServer())
				ClientSidePacketHelper.handleRemoveEntityServerPacket(packet.data);
			ctx.setPacketHandled(true);
		});
	}
}
