/*
 * Sends the tags of the first 18 ability stacks, keyed by index, together with the owner's UUID.
 * Decode wraps the received compound, and handle passes it to ClientSidePacketHelper on the
 * client's main thread.
 */
package fr.dorvitia.devilfruits.packets.server;

import fr.dorvitia.devilfruits.capabilities.abilitylist.IAbilityList;
import fr.dorvitia.devilfruits.helpers.ClientSidePacketHelper;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.NBTUtil;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;

/**
 * Sends the tags of a player's 18 hotbar ability stacks to the client.
 */
public class AbilityTagServerPacket
{
	private CompoundNBT data;

	public AbilityTagServerPacket(IAbilityList ability_list, UUID uuid)
	{
		data = new CompoundNBT();
		data.func_218657_a("uuid", NBTUtil.func_240626_a_(uuid));

		// Only indices 0 to 17 are read; later slots of the list are never sent by this packet.
		for(int i = 0; i < 18; i++)
		{
			CompoundNBT tag = ability_list.getAbilityStack(i).func_77978_p();
			// A stack without a tag writes no key. For example, if only slot 5 has a tag, the
			// compound holds uuid and ability_tag5 and nothing else.
			if(tag != null)
				data.func_218657_a("ability_tag" + i, tag);
		}
	}

	public AbilityTagServerPacket(CompoundNBT nbt)
	{
		data = nbt;
	}

	public static void encode(AbilityTagServerPacket packet, PacketBuffer buffer)
	{
		buffer.func_150786_a(packet.data);
	}

	public static AbilityTagServerPacket decode(PacketBuffer buffer)
	{
		CompoundNBT data = buffer.func_150793_b();
		AbilityTagServerPacket instance = new AbilityTagServerPacket(data);
		return instance;
	}

	public static void handle(AbilityTagServerPacket packet, Supplier<NetworkEvent.Context> context)
	{
		NetworkEvent.Context ctx = context.get();
		ctx.enqueueWork(() ->
		{
			// The helper runs only for a server-to-client packet received on the client. The
			// packet is marked handled either way.
			if (ctx.getDirection().getReceptionSide().isClient() && ctx.getDirection().getOriginationSide().isServer())
				ClientSidePacketHelper.handleAbilityTagServerPacket(packet.data);
			ctx.setPacketHandled(true);
		});
	}
}
