/*
 * Requests a fresh copy of the player's ability list: the packet carries no data, and handle, on
 * the server, reads the sender's ability-list capability without changing it and sends it back to
 * that player in an AbilityStackServerPacket. It matches SwitchHotbarClientPacket except that no
 * hotbar switch happens first.
 */
package fr.dorvitia.devilfruits.packets.client;

import fr.dorvitia.devilfruits.capabilities.abilitylist.AbilityListStorage;
import fr.dorvitia.devilfruits.capabilities.abilitylist.IAbilityList;
import fr.dorvitia.devilfruits.packets.DevilFruitsNetwork;
import fr.dorvitia.devilfruits.packets.server.AbilityStackServerPacket;

import java.util.function.Supplier;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;
import net.minecraftforge.fml.network.PacketDistributor;

public class TriggerHotbarClientPacket
{
	public static void encode(TriggerHotbarClientPacket packet, PacketBuffer buffer)
	{
		
	}
	
	public static TriggerHotbarClientPacket decode(PacketBuffer buffer)
	{
		TriggerHotbarClientPacket instance = new TriggerHotbarClientPacket();
		return instance;
	}

	public static void handle(TriggerHotbarClientPacket packet, Supplier<NetworkEvent.Context> context)
	{
		NetworkEvent.Context ctx = context.get();
		ctx.enqueueWork(() ->
		{
			if (ctx.getDirection().getReceptionSide().isServer() && ctx.getDirection().getOriginationSide().isClient())
			{
				Entity player = ctx.getSender();
				
				if (player instanceof PlayerEntity)
				{
					// A player without the ability-list capability gets no reply, since ifPresent
					// skips the body.
					player.getCapability(AbilityListStorage.ABILITY_LIST_CAPABILITY, null).ifPresent(capability ->
					{
						IAbilityList ability_list = capability;
						// The reply is addressed through PacketDistributor.PLAYER to the sender
						// alone, so other clients receive nothing.
						DevilFruitsNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) player), new AbilityStackServerPacket(ability_list, player.func_110124_au()));
					});
				}
			}
			ctx.setPacketHandled(true);
		});
	}
}
