/*
 * Lets a client set the "is_alex" flag on a frozen statue entity: the constructor stores the
 * statue's entity id and the flag, encode and decode carry the compound, and handle, on the server
 * and for a player sender, looks the id up in the sender's world and writes the flag into that
 * entity's data compound.
 */
package fr.dorvitia.devilfruits.packets.client;

import fr.dorvitia.devilfruits.entities.misc.frozenentity.FrozenEntityEntity;

import java.util.function.Supplier;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.INBT;
import net.minecraft.network.PacketBuffer;
import net.minecraft.world.World;
import net.minecraftforge.fml.network.NetworkEvent;

public class FrozenStatueSlimClientPacket
{
	private CompoundNBT data;
	
	//CLIENTSIDE
	public FrozenStatueSlimClientPacket(int statueId, boolean is_alex)
	{
		this.data = new CompoundNBT();
	
		this.data.func_74768_a("statueId", statueId);
		this.data.func_74757_a("is_alex", is_alex);
	}
	
	//SERVERSIDE
	private FrozenStatueSlimClientPacket(CompoundNBT nbt)
	{
		this.data = nbt;
	}
	
	public static void encode(FrozenStatueSlimClientPacket packet, PacketBuffer buffer)
	{
		buffer.func_150786_a(packet.data);
	}
	
	public static FrozenStatueSlimClientPacket decode(PacketBuffer buffer)
	{
		CompoundNBT data = buffer.func_150793_b();
		
		FrozenStatueSlimClientPacket instance = new FrozenStatueSlimClientPacket(data);
		return instance;
	}

	public static void handle(FrozenStatueSlimClientPacket packet, Supplier<NetworkEvent.Context> context)
	{
		NetworkEvent.Context ctx = context.get();
		ctx.enqueueWork(() ->
		{
			if (ctx.getDirection().getReceptionSide().isServer() && ctx.getDirection().getOriginationSide().isClient())
			{
				Entity player = ctx.getSender();
				
				if (player instanceof PlayerEntity)
				{
					// The lookup uses the sender's world, so the statue id must belong to an
					// entity in the same world as the player.
					handleFrozenStatueSlimClientPacket(player.field_70170_p, packet.data);
				}
			}
			ctx.setPacketHandled(true);
		});
	}
	
	private static void handleFrozenStatueSlimClientPacket(World world, INBT nbt)
	{
		CompoundNBT readNbt = (CompoundNBT) nbt;
		int id = readNbt.func_74762_e("statueId");
		boolean is_alex = readNbt.func_74767_n("is_alex");
		Entity entity = world.func_73045_a(id);
		
		// If no entity has that id, or the entity found is not a FrozenEntityEntity, the method
		// returns without changing anything.
		if (entity instanceof FrozenEntityEntity) ((FrozenEntityEntity) entity).data.func_74757_a("is_alex", is_alex);
	}
}
