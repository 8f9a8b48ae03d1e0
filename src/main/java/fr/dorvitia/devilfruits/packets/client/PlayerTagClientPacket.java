/*
 * Lets a client ask the server to add or remove one tag on the sending player. The constructor
 * stores the tag string and a removal flag in an NBT compound, and encode and decode move that
 * compound across the buffer. handle queues the work so that it runs only for packets sent from a
 * client to the server. The handler then applies the request only for the four tag names it lists.
 */
package fr.dorvitia.devilfruits.packets.client;

import java.util.Arrays;
import java.util.function.Supplier;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.INBT;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;

public class PlayerTagClientPacket
{
	/**
	 * Holds the "tag" string and the "to_remove" flag written by the client constructor.
	 */
	private CompoundNBT data;
	
	//CLIENTSIDE
	public PlayerTagClientPacket(String tag, boolean to_remove)
	{
		this.data = new CompoundNBT();
	
		this.data.func_74778_a("tag", tag);
		this.data.func_74757_a("to_remove", to_remove);
	}
	
	//SERVERSIDE
	private PlayerTagClientPacket(CompoundNBT nbt)
	{
		this.data = nbt;
	}
	
	public static void encode(PlayerTagClientPacket packet, PacketBuffer buffer)
	{
		buffer.func_150786_a(packet.data);
	}
	
	public static PlayerTagClientPacket decode(PacketBuffer buffer)
	{
		CompoundNBT data = buffer.func_150793_b();
		
		PlayerTagClientPacket instance = new PlayerTagClientPacket(data);
		return instance;
	}

	public static void handle(PlayerTagClientPacket packet, Supplier<NetworkEvent.Context> context)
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
		String tag = readNbt.func_74779_i("tag");
		boolean to_remove = readNbt.func_74767_n("to_remove");
		
		// Only the tags the client sends are taken, and "fly" is given only to a bird, as on the client
		if (!Arrays.asList("fly", "sneak_ability", "is_sprinting", "stop_sprinting").contains(tag) || (!to_remove && tag.equals("fly") && !player.func_184216_O().contains("is_bird")))
		{
			return;
		}
		
		// Adding a tag that is already present, or removing one that is absent, goes through the
		// same calls, since no check is made here for either case.
		if (to_remove)
		{
			player.func_184197_b(tag);
		}
		else
		{
			player.func_184211_a(tag);
		}
	}
}
