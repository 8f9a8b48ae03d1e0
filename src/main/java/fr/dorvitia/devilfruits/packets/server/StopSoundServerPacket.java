/*
 * Asks a client to stop a sound, found by its resource id and sound category. The server writes
 * the category's enum name and the id into one tag, encode and decode move it through the buffer,
 * and handle passes it to the client helper on the main game thread.
 */
package fr.dorvitia.devilfruits.packets.server;

import fr.dorvitia.devilfruits.helpers.ClientSidePacketHelper;
import fr.dorvitia.devilfruits.helpers.NBTHelper;

import java.util.function.Supplier;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraftforge.fml.network.NetworkEvent;

public class StopSoundServerPacket
{
	// <editor-fold desc="NBT Data Structure">
	/*
	{
		category: String,
		id: CompoundNBT <ResourceLocation>
	}
	*/
	// </editor-fold>

	private CompoundNBT data;

	public StopSoundServerPacket(ResourceLocation id, SoundCategory category)
	{
		data = new CompoundNBT();
		// The category goes as its enum constant name, so the client must map it back with the
		// same SoundCategory names.
		data.func_74778_a("category", category.name());
		// The id is written as a nested tag by the mod's NBT helper, so the client helper must
		// read it back with the matching reader.
		data.func_218657_a("id", NBTHelper.writeResourceLocation(id));
	}

	public StopSoundServerPacket(CompoundNBT nbt)
	{
		data = nbt;
	}

	public static void encode(StopSoundServerPacket packet, PacketBuffer buffer)
	{
		buffer.func_150786_a(packet.data);
	}

	public static StopSoundServerPacket decode(PacketBuffer buffer)
	{
		CompoundNBT data = buffer.func_150793_b();
		StopSoundServerPacket instance = new StopSoundServerPacket(data);
		return instance;
	}

	public static void handle(StopSoundServerPacket packet, Supplier<NetworkEvent.Context> context)
	{
		NetworkEvent.Context ctx = context.get();
		// Runs on the main thread and forwards only a packet that went from server to client. It
		// is marked handled in every case.
		ctx.enqueueWork(() ->
		{
			if (ctx.getDirection().getReceptionSide().isClient() && ctx.getDirection().getOriginationSide().isServer())
				ClientSidePacketHelper.handleStopSoundServerPacket(packet.data);
			ctx.setPacketHandled(true);
		});
	}
}
