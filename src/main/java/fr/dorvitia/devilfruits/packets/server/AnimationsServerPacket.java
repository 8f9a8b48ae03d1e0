/*
 * Sends a world's animation data together with the id of the dimension it belongs to, as one
 * compound. Decode wraps the received compound, and handle passes it to ClientSidePacketHelper on
 * the client's main thread.
 */
package fr.dorvitia.devilfruits.packets.server;

import fr.dorvitia.devilfruits.capabilities.worlddata.IWorldData;
import fr.dorvitia.devilfruits.helpers.ClientSidePacketHelper;
import fr.dorvitia.devilfruits.helpers.NBTHelper;

import java.util.function.Supplier;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.PacketBuffer;
import net.minecraft.world.World;
import net.minecraftforge.fml.network.NetworkEvent;

/**
 * Sends a world's animation data to the client, with the dimension it belongs to.
 */
public class AnimationsServerPacket
{
	private CompoundNBT data;

	public AnimationsServerPacket(IWorldData instance, World world)
	{
		data = new CompoundNBT();
		// The dimension is stored as the resource location of the world's key. This lets the data
		// be tied to a specific dimension rather than to whatever world the client has loaded.
		data.func_218657_a("dim", NBTHelper.writeResourceLocation(world.func_234923_W_().func_240901_a_()));
		// The payload is whatever writeOtherData returns for this world's data.
		data.func_218657_a("animations", instance.writeOtherData());
	}

	public AnimationsServerPacket(CompoundNBT nbt)
	{
		data = nbt;
	}

	public static void encode(AnimationsServerPacket packet, PacketBuffer buffer)
	{
		buffer.func_150786_a(packet.data);
	}

	public static AnimationsServerPacket decode(PacketBuffer buffer)
	{
		CompoundNBT data = buffer.func_150793_b();
		AnimationsServerPacket instance = new AnimationsServerPacket(data);
		return instance;
	}

	public static void handle(AnimationsServerPacket packet, Supplier<NetworkEvent.Context> context)
	{
		NetworkEvent.Context ctx = context.get();
		ctx.enqueueWork(() ->
		{
			// Ignored unless received on the client from the server; marked handled in every case.
			if (ctx.getDirection().getReceptionSide().isClient() && ctx.getDirection().getOriginationSide().isServer())
				ClientSidePacketHelper.handleAnimationsServerPacket(packet.data);
			ctx.setPacketHandled(true);
		});
	}
}
