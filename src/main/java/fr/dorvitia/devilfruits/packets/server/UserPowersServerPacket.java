/*
 * Copies a player's powers capability from the server to a client. The capability's own written
 * data is nested beside the player's UUID, encode and decode move the tag through the buffer, and
 * handle passes it to the client helper on the main game thread.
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

public class UserPowersServerPacket
{
	private CompoundNBT data;

	public UserPowersServerPacket(IUserPowers instance, PlayerEntity player)
	{
		data = new CompoundNBT();
		// The cast assumes writeData returns a compound tag. Any other tag type throws
		// ClassCastException here, on the server, before anything is sent.
		CompoundNBT user_powers = (CompoundNBT) instance.writeData();
		data.func_218657_a("user_powers", user_powers);
		// The UUID lets the client attach the powers to the right player, which may not be the
		// local one.
		data.func_218657_a("uuid", NBTUtil.func_240626_a_(player.func_110124_au()));
	}

	public UserPowersServerPacket(CompoundNBT nbt)
	{
		data = nbt;
	}

	public static void encode(UserPowersServerPacket packet, PacketBuffer buffer)
	{
		buffer.func_150786_a(packet.data);
	}

	public static UserPowersServerPacket decode(PacketBuffer buffer)
	{
		CompoundNBT data = buffer.func_150793_b();
		UserPowersServerPacket instance = new UserPowersServerPacket(data);
		return instance;
	}

	public static void handle(UserPowersServerPacket packet, Supplier<NetworkEvent.Context> context)
	{
		NetworkEvent.Context ctx = context.get();
		// Forwarded only when the packet came from the server to a client. It is marked handled
		// either way.
		ctx.enqueueWork(() ->
		{
			if (ctx.getDirection().getReceptionSide().isClient() && ctx.getDirection().getOriginationSide().isServer())
				ClientSidePacketHelper.handleUserPowersServerPacket(packet.data);
			ctx.setPacketHandled(true);
		});
	}
}
