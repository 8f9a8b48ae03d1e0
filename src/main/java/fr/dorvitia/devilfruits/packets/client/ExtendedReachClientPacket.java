package fr.dorvitia.devilfruits.packets.client;

import java.util.function.Supplier;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.INBT;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;

/**
 * Lets the client name a target by entity id, and the server then attacks it on the sending
 * player's behalf.
 */
public class ExtendedReachClientPacket
{
	private CompoundNBT data;
	
	//CLIENTSIDE
	public ExtendedReachClientPacket(int id)
	{
		this.data = new CompoundNBT();
	
		// This is the entity's network id, which the server resolves again on arrival.
		this.data.func_74768_a("id", id);
	}
	
	//SERVERSIDE
	private ExtendedReachClientPacket(CompoundNBT nbt)
	{
		this.data = nbt;
	}
	
	public static void encode(ExtendedReachClientPacket packet, PacketBuffer buffer)
	{
		buffer.func_150786_a(packet.data);
	}
	
	public static ExtendedReachClientPacket decode(PacketBuffer buffer)
	{
		CompoundNBT data = buffer.func_150793_b();
		
		ExtendedReachClientPacket instance = new ExtendedReachClientPacket(data);
		return instance;
	}

	public static void handle(ExtendedReachClientPacket packet, Supplier<NetworkEvent.Context> context)
	{
		NetworkEvent.Context ctx = context.get();
		ctx.enqueueWork(() ->
		{
			if (ctx.getDirection().getReceptionSide().isServer() && ctx.getDirection().getOriginationSide().isClient())
			{
				Entity player = ctx.getSender();
				
				if (player instanceof PlayerEntity)
				{
					if (player != null) handleExtendedReachClientPacket((PlayerEntity) player, packet.data);
				}
			}
			ctx.setPacketHandled(true);
		});
	}
	
	private static void handleExtendedReachClientPacket(PlayerEntity player, INBT nbt)
	{
		CompoundNBT readNbt = (CompoundNBT) nbt;
		int id = readNbt.func_74762_e("id");
		// The id is looked up only in the sender's own world.
		Entity entity = player.field_70170_p.func_73045_a(id);
		
		// The target may have despawned or not be a living entity by the time the packet arrives
		if (entity instanceof LivingEntity)
		{
			LivingEntity target = (LivingEntity) entity;
			// Uses the player's normal attack with the held item, the same path as an ordinary
			// melee hit.
			player.func_71059_n(target);
		}
	}
}
