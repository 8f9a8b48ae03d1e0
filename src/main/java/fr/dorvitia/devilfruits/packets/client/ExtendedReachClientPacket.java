/*
 * Carries an entity id from a client to the server and, on the server, lets the sending player act
 * on that entity if it passes the reach test. The client builds the packet from an id. encode
 * writes the NBT compound to the buffer, and decode rebuilds the packet from it through the
 * private constructor. handle queues the work so that the checks and the call on the player run on
 * the main thread, and only for packets sent from a client to the server.
 */
package fr.dorvitia.devilfruits.packets.client;

import fr.dorvitia.devilfruits.capabilities.abilitylist.AbilityListProvider;
import fr.dorvitia.devilfruits.capabilities.abilitylist.IAbilityList;
import fr.dorvitia.devilfruits.enums.AllAbilities;
import fr.dorvitia.devilfruits.interfaces.ability.IPassiveAbility;

import java.util.function.Supplier;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.INBT;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;

public class ExtendedReachClientPacket
{
	/**
	 * The compound is the whole payload; its single key "id" holds the target entity id.
	 */
	private CompoundNBT data;
	
	//CLIENTSIDE
	public ExtendedReachClientPacket(int id)
	{
		this.data = new CompoundNBT();
	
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
			// Packets arriving in any other direction are ignored, though they are still marked
			// handled below.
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
		Entity entity = player.field_70170_p.func_73045_a(id);
		
		// The reach is the largest one of the passive abilities on in the hotbar, as on the client
		double reach = 0;
		IAbilityList ability_list = AbilityListProvider.getAbilityList(player);
		// Slots 0 through 17 are scanned, and a slot counts only if it holds an ability that is
		// switched on and whose class implements IPassiveAbility. For example, two such passives
		// giving 3.0 and 5.0 leave reach at 5.0, and none leaves it at 0.
		for (int i = 0; i < 18; i++)
		{
			if (ability_list.isAbility(i) && AllAbilities.isAbilityOn(ability_list.getAbilityStack(i)))
			{
				AllAbilities ability = AllAbilities.getAbilityEnum(ability_list.getAbilityStack(i));
				if (IPassiveAbility.class.isAssignableFrom(ability.getAbilityClass()))
				{
					reach = Math.max(reach, ((IPassiveAbility) ability.getAbilityInstance()).getReachDistant(player));
				}
			}
		}
		
		// The target may have despawned or not be a living entity by the time the packet arrives;
		// it must also be in sight and within that reach of the eyes
		if (entity instanceof LivingEntity && player.func_70685_l(entity) && entity.func_174813_aQ().func_186662_g(reach).func_72318_a(player.func_174824_e(1.0F)))
		{
			LivingEntity target = (LivingEntity) entity;
			// When any condition above fails, the player is left untouched and nothing is sent
			// back to the client.
			player.func_71059_n(target);
		}
	}
}
