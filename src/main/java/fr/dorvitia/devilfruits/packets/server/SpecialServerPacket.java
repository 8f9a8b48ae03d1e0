/*
 * Sends typed client-side events from the server as a tag holding a message type name and a nested
 * tag of extra data. Callers build the extra data with a static helper such as
 * makeSneakAnimationStartAdditionalData, then build the packet from a MESSAGE_TYPE and that tag.
 * On the client, handle turns the stored name back into the enum and passes both parts to the
 * client helper.
 */
package fr.dorvitia.devilfruits.packets.server;

import fr.dorvitia.devilfruits.helpers.ClientSidePacketHelper;

import java.util.Locale;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.NBTUtil;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;

public class SpecialServerPacket
{
	private CompoundNBT data;

	/**
	 * Each constant's name is what travels over the network, so the names must match on both
	 * sides.
	 */
	public enum MESSAGE_TYPE
	{
		SNEAK_ANIMATION_START;
	}

	/**
	 * Builds the extra data for SNEAK_ANIMATION_START: the player's UUID and the index of the
	 * sneak animation to play.
	 */
	public static CompoundNBT makeSneakAnimationStartAdditionalData(UUID playerUuid, int sneakAnimationIndex)
	{
		CompoundNBT additionalData = new CompoundNBT();
		additionalData.func_218657_a("uuid", NBTUtil.func_240626_a_(playerUuid));
		additionalData.func_74768_a("sneak_animation_index", sneakAnimationIndex);

		return additionalData;
	}

	public SpecialServerPacket(MESSAGE_TYPE type, CompoundNBT additionalData)
	{
		data = new CompoundNBT();
		// Upper-casing keeps the stored text equal to the constant's name, since
		// SNEAK_ANIMATION_START is already all uppercase, so valueOf in handle can read it back.
		data.func_74778_a("type", type.name().toUpperCase(Locale.FRANCE));
		data.func_218657_a("additionalData", additionalData);
	}

	public SpecialServerPacket(CompoundNBT nbt)
	{
		data = nbt;
	}

	public static void encode(SpecialServerPacket packet, PacketBuffer buffer)
	{
		buffer.func_150786_a(packet.data);
	}

	public static SpecialServerPacket decode(PacketBuffer buffer)
	{
		CompoundNBT data = buffer.func_150793_b();
		SpecialServerPacket instance = new SpecialServerPacket(data);
		return instance;
	}

	public static void handle(SpecialServerPacket packet, Supplier<NetworkEvent.Context> context)
	{
		NetworkEvent.Context ctx = context.get();
		ctx.enqueueWork(() ->
		{
			if (ctx.getDirection().getReceptionSide().isClient() && ctx.getDirection().getOriginationSide().isServer())
				ClientSidePacketHelper.handleSpecialServerPacket(MESSAGE_TYPE.valueOf(packet.data.func_74779_i("type")), (CompoundNBT) packet.data.func_74781_a("additionalData"));
			ctx.setPacketHandled(true);
		});
	}
}
