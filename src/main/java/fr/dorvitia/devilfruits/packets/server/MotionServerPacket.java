/*
 * Wraps one motion vector in a compound and hands it to ClientSidePacketHelper on the client's
 * main thread. No entity id or UUID is written, so which entity the vector applies to is decided
 * only by the receiving helper.
 */
package fr.dorvitia.devilfruits.packets.server;

import fr.dorvitia.devilfruits.helpers.ClientSidePacketHelper;
import fr.dorvitia.devilfruits.helpers.NBTHelper;

import java.util.function.Supplier;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraftforge.fml.network.NetworkEvent;

/**
 * Sets the motion of the client player it is sent to.
 */
public class MotionServerPacket
{
	private CompoundNBT data;

	public MotionServerPacket(Vector3d motion)
	{
		data = new CompoundNBT();
		// The vector is written through NBTHelper.writeVector3d, so the reader must use the
		// matching NBTHelper format.
		data.func_218657_a("motion", NBTHelper.writeVector3d(motion));
	}

	public MotionServerPacket(CompoundNBT nbt)
	{
		data = nbt;
	}

	public static void encode(MotionServerPacket packet, PacketBuffer buffer)
	{
		buffer.func_150786_a(packet.data);
	}

	public static MotionServerPacket decode(PacketBuffer buffer)
	{
		CompoundNBT data = buffer.func_150793_b();
		MotionServerPacket instance = new MotionServerPacket(data);
		return instance;
	}

	public static void handle(MotionServerPacket packet, Supplier<NetworkEvent.Context> context)
	{
		NetworkEvent.Context ctx = context.get();
		ctx.enqueueWork(() ->
		{
			// Only a server-to-client packet reaches the helper; marked handled either way.
			if (ctx.getDirection().getReceptionSide().isClient() && ctx.getDirection().getOriginationSide().isServer())
				ClientSidePacketHelper.handleMotionServerPacket(packet.data);
			ctx.setPacketHandled(true);
		});
	}
}
