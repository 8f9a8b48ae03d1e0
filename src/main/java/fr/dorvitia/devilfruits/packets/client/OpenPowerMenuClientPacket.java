/*
 * Tells the server to open the power menu: the packet has no payload, so encode writes nothing and
 * decode builds an empty instance, and handle sets the sending player's ability-list flag through
 * setShouldOpenList(true).
 */
package fr.dorvitia.devilfruits.packets.client;

import fr.dorvitia.devilfruits.capabilities.abilitylist.AbilityListStorage;

import java.util.function.Supplier;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;

public class OpenPowerMenuClientPacket
{
	public static void encode(OpenPowerMenuClientPacket packet, PacketBuffer buffer)
	{
		
	}
	
	public static OpenPowerMenuClientPacket decode(PacketBuffer buffer)
	{
		OpenPowerMenuClientPacket instance = new OpenPowerMenuClientPacket();
		return instance;
	}

	public static void handle(OpenPowerMenuClientPacket packet, Supplier<NetworkEvent.Context> context)
	{
		NetworkEvent.Context ctx = context.get();
		ctx.enqueueWork(() ->
		{
			if (ctx.getDirection().getReceptionSide().isServer() && ctx.getDirection().getOriginationSide().isClient())
			{
				Entity player = ctx.getSender();
				
				if (player instanceof PlayerEntity)
				{
					// A player without the ability-list capability gets no change, since ifPresent
					// runs only when the capability exists.
					player.getCapability(AbilityListStorage.ABILITY_LIST_CAPABILITY, null).ifPresent(capability ->
					{
						capability.setShouldOpenList(true);
					});
				}
			}
			ctx.setPacketHandled(true);
		});
	}
}
