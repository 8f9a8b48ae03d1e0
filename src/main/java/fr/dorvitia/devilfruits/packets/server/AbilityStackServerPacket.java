/*
 * Packs a player's ability list into one compound on the server and replays it on the client
 * through ClientSidePacketHelper. The list constructor fills the compound, and the compound
 * constructor wraps what decode read. Encode and decode therefore only move that compound over the
 * wire, and handle queues the client-side work on the main thread.
 */
package fr.dorvitia.devilfruits.packets.server;

import fr.dorvitia.devilfruits.capabilities.abilitylist.IAbilityList;
import fr.dorvitia.devilfruits.helpers.ClientSidePacketHelper;
import fr.dorvitia.devilfruits.helpers.NBTHelper;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.NBTUtil;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;

/**
 * Sends a player's 74 ability slots and hidden stacks to the client; with exclude set, that
 * player's own client keeps its copy.
 */
public class AbilityStackServerPacket
{
	private CompoundNBT data;

	public AbilityStackServerPacket(IAbilityList ability_list, UUID uuid)
	{
		// Sends with exclude set to false.
		this(ability_list, uuid, false);
	}

	public AbilityStackServerPacket(IAbilityList ability_list, UUID uuid, boolean exclude)
	{
		data = new CompoundNBT();
		data.func_74757_a("exclude", exclude);
		data.func_218657_a("uuid", NBTUtil.func_240626_a_(uuid));

		// Slots 0 to 73 are written whatever they hold, one key per index, so the names
		// ability_stack0 to ability_stack73 are always present.
		for(int i = 0; i < 74; i++)
			data.func_218657_a("ability_stack" + i, NBTHelper.writeItemStack(ability_list.getAbilityStack(i)));

		// No count is stored. Three hidden stacks give hidden_stack0 to hidden_stack2, and an
		// empty list gives none, so the number only shows in which keys exist.
		for(int i = 0; i < ability_list.getHiddenStacks().size(); i++)
			data.func_218657_a("hidden_stack" + i, NBTHelper.writeItemStack(ability_list.getHiddenStacks().get(i)));
	}

	public AbilityStackServerPacket(CompoundNBT nbt)
	{
		data = nbt;
	}

	public static void encode(AbilityStackServerPacket packet, PacketBuffer buffer)
	{
		buffer.func_150786_a(packet.data);
	}

	public static AbilityStackServerPacket decode(PacketBuffer buffer)
	{
		CompoundNBT data = buffer.func_150793_b();
		AbilityStackServerPacket instance = new AbilityStackServerPacket(data);
		return instance;
	}

	public static void handle(AbilityStackServerPacket packet, Supplier<NetworkEvent.Context> context)
	{
		NetworkEvent.Context ctx = context.get();
		ctx.enqueueWork(() ->
		{
			// Acts only when the packet was received on the client and sent by the server. In any
			// other direction nothing happens, but the packet is still marked handled.
			if (ctx.getDirection().getReceptionSide().isClient() && ctx.getDirection().getOriginationSide().isServer())
				ClientSidePacketHelper.handleAbilityStackServerPacket(packet.data);
			ctx.setPacketHandled(true);
		});
	}
}
