/*
 * Tells a client a player's new step height, meaning how high they can walk up without jumping.
 * The packet names the player by UUID. The server builds the tag from the player and the value,
 * encode and decode send it through the buffer, and handle passes it to the client helper on the
 * main thread.
 */
package fr.dorvitia.devilfruits.packets.server;

import fr.dorvitia.devilfruits.helpers.ClientSidePacketHelper;

import java.util.function.Supplier;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.NBTUtil;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;

public class StepHeightServerPacket
{
	private CompoundNBT data;

	public StepHeightServerPacket(PlayerEntity player, float step_height)
	{
		data = new CompoundNBT();
		// Stored as a float, so the client helper must read this key back as a float.
		data.func_74776_a("step_height", step_height);

		// The UUID lets the client find the right player, which need not be the one running the
		// client.
		data.func_218657_a("uuid", NBTUtil.func_240626_a_(player.func_110124_au()));
	}

	public StepHeightServerPacket(CompoundNBT nbt)
	{
		data = nbt;
	}

	public static void encode(StepHeightServerPacket packet, PacketBuffer buffer)
	{
		buffer.func_150786_a(packet.data);
	}

	public static StepHeightServerPacket decode(PacketBuffer buffer)
	{
		CompoundNBT data = buffer.func_150793_b();
		StepHeightServerPacket instance = new StepHeightServerPacket(data);
		return instance;
	}

	public static void handle(StepHeightServerPacket packet, Supplier<NetworkEvent.Context> context)
	{
		NetworkEvent.Context ctx = context.get();
		ctx.enqueueWork(() ->
		{
			// Only a packet sent from server to client reaches the helper. Others are still marked
			// handled and dropped.
			if (ctx.getDirection().getReceptionSide().isClient() && ctx.getDirection().getOriginationSide().isServer())
				ClientSidePacketHelper.handleStepHeightServerPacket(packet.data);
			ctx.setPacketHandled(true);
		});
	}
}
