/*
 * Carries the ability-list scroll position from client to server: the public constructor packs a
 * float into a compound, encode and decode move that compound through the buffer, and handle, on
 * the server's main thread, copies the value into the sending player's ability-list capability
 * through setContainerScroll.
 */
package fr.dorvitia.devilfruits.packets.client;

import fr.dorvitia.devilfruits.capabilities.abilitylist.AbilityListStorage;

import java.util.function.Supplier;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;

public class AbilityListScrollClientPacket
{
	private CompoundNBT data;
	
	//CLIENTSIDE
	public AbilityListScrollClientPacket(float current_scroll)
	{
		// The compound is the whole payload, since encode writes it as one piece, so any key added
		// here reaches the server.
		this.data = new CompoundNBT();
	
		this.data.func_74776_a("current_scroll", current_scroll);
	}
	
	//SERVERSIDE
	private AbilityListScrollClientPacket(CompoundNBT nbt)
	{
		this.data = nbt;
	}
	
	public static void encode(AbilityListScrollClientPacket packet, PacketBuffer buffer)
	{
		buffer.func_150786_a(packet.data);
	}
	
	public static AbilityListScrollClientPacket decode(PacketBuffer buffer)
	{
		CompoundNBT data = buffer.func_150793_b();
		
		AbilityListScrollClientPacket instance = new AbilityListScrollClientPacket(data);
		return instance;
	}

	public static void handle(AbilityListScrollClientPacket packet, Supplier<NetworkEvent.Context> context)
	{
		NetworkEvent.Context ctx = context.get();
		ctx.enqueueWork(() ->
		{
			// Only client-to-server traffic is acted on; a packet seen in any other direction is
			// still marked handled but changes nothing.
			if (ctx.getDirection().getReceptionSide().isServer() && ctx.getDirection().getOriginationSide().isClient())
			{
				Entity player = ctx.getSender();
				
				if (player instanceof PlayerEntity)
				{
					player.getCapability(AbilityListStorage.ABILITY_LIST_CAPABILITY, null).ifPresent(capability ->
					{
						capability.setContainerScroll(packet.data.func_74760_g("current_scroll"));
					});	
				}
			}
			ctx.setPacketHandled(true);
		});
	}
}
