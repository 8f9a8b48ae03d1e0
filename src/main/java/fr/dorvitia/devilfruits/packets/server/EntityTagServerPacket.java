/*
 * Carries an entity id, a tag string and a remove flag to the client. Decode rebuilds the packet
 * from the received compound, and handle passes it to ClientSidePacketHelper on the main thread.
 */
package fr.dorvitia.devilfruits.packets.server;

import fr.dorvitia.devilfruits.helpers.ClientSidePacketHelper;

import java.util.function.Supplier;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;

/**
 * Adds or removes (to_remove) a tag on an entity, by network id, on the client.
 */
public class EntityTagServerPacket
{
	private CompoundNBT data;

	/**
	 * The entity is identified by its int id, not by its UUID; compare the player variant, which
	 * uses the UUID.
	 */
	public EntityTagServerPacket(int id, String tag, boolean to_remove)
	{
		data = new CompoundNBT();
		data.func_74768_a("id", id);
		data.func_74778_a("tag", tag);
		// False means add the tag, and true means remove it.
		data.func_74757_a("to_remove", to_remove);
	}

	public EntityTagServerPacket(CompoundNBT nbt)
	{
		data = nbt;
	}

	public static void encode(EntityTagServerPacket packet, PacketBuffer buffer)
	{
		buffer.func_150786_a(packet.data);
	}

	public static EntityTagServerPacket decode(PacketBuffer buffer)
	{
		CompoundNBT data = buffer.func_150793_b();
		EntityTagServerPacket instance = new EntityTagServerPacket(data);
		return instance;
	}

	public static void handle(EntityTagServerPacket packet, Supplier<NetworkEvent.Context> context)
	{
		NetworkEvent.Context ctx = context.get();
		ctx.enqueueWork(() ->
		{
			// Applied only for a packet sent by the server and received on the client; marked
			// handled regardless.
			if (ctx.getDirection().getReceptionSide().isClient() && ctx.getDirection().getOriginationSide().isServer())
				ClientSidePacketHelper.handleEntityTagServerPacket(packet.data);
			ctx.setPacketHandled(true);
		});
	}
}
