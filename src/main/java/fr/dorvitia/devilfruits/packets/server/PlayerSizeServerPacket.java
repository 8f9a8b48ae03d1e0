/*
 * Sends a width, height and eye height, keyed by a player's UUID. Decode wraps the received
 * compound, and handle passes it to ClientSidePacketHelper on the client thread.
 */
package fr.dorvitia.devilfruits.packets.server;

import fr.dorvitia.devilfruits.helpers.ClientSidePacketHelper;

import java.util.function.Supplier;

import net.minecraft.entity.EntitySize;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.NBTUtil;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;

/**
 * Sends a player's hitbox size and eye height to the client.
 */
public class PlayerSizeServerPacket
{
	private CompoundNBT data;

	public PlayerSizeServerPacket(float eye_height, EntitySize size, PlayerEntity player)
	{
		data = new CompoundNBT();
		// The width and height come from the size object, while the eye height is taken separately
		// from the caller, so it is not derived from the height here.
		data.func_74776_a("width", size.field_220315_a);
		data.func_74776_a("height", size.field_220316_b);
		data.func_74776_a("eye_height", eye_height);
		// The UUID identifies which player the size applies to.
		data.func_218657_a("uuid", NBTUtil.func_240626_a_(player.func_110124_au()));
	}

	public PlayerSizeServerPacket(CompoundNBT nbt)
	{
		data = nbt;
	}

	public static void encode(PlayerSizeServerPacket packet, PacketBuffer buffer)
	{
		buffer.func_150786_a(packet.data);
	}

	public static PlayerSizeServerPacket decode(PacketBuffer buffer)
	{
		CompoundNBT data = buffer.func_150793_b();
		PlayerSizeServerPacket instance = new PlayerSizeServerPacket(data);
		return instance;
	}

	public static void handle(PlayerSizeServerPacket packet, Supplier<NetworkEvent.Context> context)
	{
		NetworkEvent.Context ctx = context.get();
		ctx.enqueueWork(() ->
		{
			// Applied only when received on the client from the server; always marked handled.
			if (ctx.getDirection().getReceptionSide().isClient() && ctx.getDirection().getOriginationSide().isServer())
				ClientSidePacketHelper.handlePlayerSizeServerPacket(packet.data);
			ctx.setPacketHandled(true);
		});
	}
}
