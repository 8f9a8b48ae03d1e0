/*
 * Asks the server to activate the ability in a given slot: the int slot is stored under "slot",
 * the compound travels through encode and decode, and handle passes the sending player and the
 * whole compound to ServerSidePacketHelper.handleActivateAbilityClientPacket on the main thread.
 */
package fr.dorvitia.devilfruits.packets.client;

import fr.dorvitia.devilfruits.helpers.ServerSidePacketHelper;

import java.util.function.Supplier;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;

public class ActivateAbilityClientPacket
{
	private CompoundNBT data;
	
	//CLIENTSIDE
	public ActivateAbilityClientPacket(int slot)
	{
		this.data = new CompoundNBT();
	
		data.func_74768_a("slot", slot);
	}
	
	//SERVERSIDE
	private ActivateAbilityClientPacket(CompoundNBT nbt)
	{
		this.data = nbt;
	}
	
	public static void encode(ActivateAbilityClientPacket packet, PacketBuffer buffer)
	{
		buffer.func_150786_a(packet.data);
	}
	
	public static ActivateAbilityClientPacket decode(PacketBuffer buffer)
	{
		CompoundNBT data = buffer.func_150793_b();
		
		ActivateAbilityClientPacket instance = new ActivateAbilityClientPacket(data);
		return instance;
	}

	public static void handle(ActivateAbilityClientPacket packet, Supplier<NetworkEvent.Context> context)
	{
		NetworkEvent.Context ctx = context.get();
		// enqueueWork defers the body to the main thread, so the ability code runs outside the
		// network thread.
		ctx.enqueueWork(() ->
		{
			// Packets not sent from client to server are ignored but still marked handled.
			if (ctx.getDirection().getReceptionSide().isServer() && ctx.getDirection().getOriginationSide().isClient())
			{
				Entity player = ctx.getSender();
				
				if (player instanceof PlayerEntity)
				{
					if (player != null) ServerSidePacketHelper.handleActivateAbilityClientPacket((PlayerEntity) player, packet.data);
				}
			}
			ctx.setPacketHandled(true);
		});
	}
}
