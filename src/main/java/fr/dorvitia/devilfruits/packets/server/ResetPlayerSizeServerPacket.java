/*
 * Sends just a player's UUID. Decode wraps the received compound, and handle passes it to
 * ClientSidePacketHelper on the client thread, which resets that player's size.
 */
package fr.dorvitia.devilfruits.packets.server;

import fr.dorvitia.devilfruits.helpers.ClientSidePacketHelper;

import java.util.function.Supplier;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.NBTUtil;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;

/**
 * Resets a player's hitbox size on the client.
 */
public class ResetPlayerSizeServerPacket
{
	private CompoundNBT data;

	public ResetPlayerSizeServerPacket(PlayerEntity player)
	{
		data = new CompoundNBT();
		// Unlike PlayerSizeServerPacket, no width, height or eye height is written; what the reset
		// restores is up to the client helper.
		data.func_218657_a("uuid", NBTUtil.func_240626_a_(player.func_110124_au()));
	}

	public ResetPlayerSizeServerPacket(CompoundNBT nbt)
	{
		data = nbt;
	}

	public static void encode(ResetPlayerSizeServerPacket packet, PacketBuffer buffer)
	{
		buffer.func_150786_a(packet.data);
	}

	public static ResetPlayerSizeServerPacket decode(PacketBuffer buffer)
	{
		CompoundNBT data = buffer.func_150793_b();
		ResetPlayerSizeServerPacket instance = new ResetPlayerSizeServerPacket(data);
		return instance;
	}

	public static void handle(ResetPlayerSizeServerPacket packet, Supplier<NetworkEvent.Context> context)
	{
		NetworkEvent.Context ctx = context.get();
		ctx.enqueueWork(() ->
		{
			// Only a server-to-client packet reaches the helper; marked handled either way.
			if (ctx.getDirection().getReceptionSide().isClient() && ctx.getDirection().getOriginationSide().isServer())
				ClientSidePacketHelper.handleResetPlayerSizeServerPacket(packet.data);
			ctx.setPacketHandled(true);
		});
	}
}
