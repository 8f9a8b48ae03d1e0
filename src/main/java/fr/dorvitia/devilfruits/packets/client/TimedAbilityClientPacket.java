/*
 * Starts a timed ability on the server for a player: the client packs a timer, an entity type and
 * whether the trigger was a right click, and handle, on the server and for a player sender, picks
 * a timed-ability class from the entity type, registers it in the world's data through
 * addTimedAbility, then broadcasts a sneak-animation start to every client. Types without their
 * own branch fall back to DefaultTimed.
 */
package fr.dorvitia.devilfruits.packets.client;

import fr.dorvitia.devilfruits.capabilities.worlddata.WorldDataProvider;
import fr.dorvitia.devilfruits.enums.AllAbilities;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.helpers.NBTHelper;
import fr.dorvitia.devilfruits.inits.EntitiesInit;
import fr.dorvitia.devilfruits.packets.DevilFruitsNetwork;
import fr.dorvitia.devilfruits.packets.server.SpecialServerPacket;
import fr.dorvitia.devilfruits.world.phenomenon.timedabilities.DefaultTimed;
import fr.dorvitia.devilfruits.world.phenomenon.timedabilities.TimedCulverin;
import fr.dorvitia.devilfruits.world.phenomenon.timedabilities.TimedGroundPound;
import fr.dorvitia.devilfruits.world.phenomenon.timedabilities.TimedHybridPhoenixAttacks;
import fr.dorvitia.devilfruits.world.phenomenon.timedabilities.TimedPhoenixAttacks;

import java.util.function.Supplier;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;
import net.minecraftforge.fml.network.PacketDistributor;

public class TimedAbilityClientPacket
{
	private CompoundNBT data;
	
	//CLIENTSIDE
	public TimedAbilityClientPacket(int timer, EntityType<?> type, boolean isRightClick)
	{
		this.data = new CompoundNBT();
	
		this.data.func_74768_a("timer", timer);
		// The entity type is stored as a nested compound written by NBTHelper.writeEntityType and
		// read back by readEntityType on the server.
		this.data.func_218657_a("type", NBTHelper.writeEntityType(type));
		this.data.func_74757_a("is_right_click", isRightClick);
	}
	
	//SERVERSIDE
	private TimedAbilityClientPacket(CompoundNBT nbt)
	{
		this.data = nbt;
	}
	
	public static void encode(TimedAbilityClientPacket packet, PacketBuffer buffer)
	{
		buffer.func_150786_a(packet.data);
	}
	
	public static TimedAbilityClientPacket decode(PacketBuffer buffer)
	{
		CompoundNBT data = buffer.func_150793_b();
		
		TimedAbilityClientPacket instance = new TimedAbilityClientPacket(data);
		return instance;
	}

	public static void handle(TimedAbilityClientPacket packet, Supplier<NetworkEvent.Context> context)
	{
		NetworkEvent.Context ctx = context.get();
		ctx.enqueueWork(() ->
		{
			// Only client-to-server packets from a player sender reach the dispatch; all others
			// are just marked handled.
			if (ctx.getDirection().getReceptionSide().isServer() && ctx.getDirection().getOriginationSide().isClient())
			{
				Entity player = ctx.getSender();
				
				if (player instanceof PlayerEntity)
				{
					if (player != null) handleTimedAbilityClientPacket((PlayerEntity) player, packet.data);
				}
			}
			ctx.setPacketHandled(true);
		});
	}
	
	private static void handleTimedAbilityClientPacket(PlayerEntity player, CompoundNBT nbt)
	{
		boolean isRightClick = nbt.func_74767_n("is_right_click");
		// Index 1 marks a right-click animation and 0 any other; it is sent in the broadcast at
		// the end whatever branch runs.
		int sneakAnimationIndex = isRightClick ? 1 : 0;
		EntityType<?> type = NBTHelper.readEntityType(nbt.func_74775_l("type"));
		// The three ground-pound types share TimedGroundPound and, unlike the other branches, pass
		// the entity type into it.
		if (type == EntitiesInit.hybrid_triceratops_entity.get())
		{
			WorldDataProvider.getWorldData(player.field_70170_p).addTimedAbility(new TimedGroundPound(nbt.func_74762_e("timer"), player.func_110124_au(), type));
		}
		else if (type == EntitiesInit.hybrid_elephant_entity.get())
		{
			WorldDataProvider.getWorldData(player.field_70170_p).addTimedAbility(new TimedGroundPound(nbt.func_74762_e("timer"), player.func_110124_au(), type));
		}
		else if (type == EntitiesInit.elephant_entity.get())
		{
			WorldDataProvider.getWorldData(player.field_70170_p).addTimedAbility(new TimedGroundPound(nbt.func_74762_e("timer"), player.func_110124_au(), type));
		}
		else if (type == EntitiesInit.phoenix_entity.get())
		{
			TimedPhoenixAttacks timedAbility = new TimedPhoenixAttacks(nbt.func_74762_e("timer"), player.func_110124_au());
			WorldDataProvider.getWorldData(player.field_70170_p).addTimedAbility(timedAbility);
		}
		else if (type == EntitiesInit.boundman_entity.get() && AbilityHelper.isAbilityOn(player, AllAbilities.STRETCHABLE_ARMS))
		{
			WorldDataProvider.getWorldData(player.field_70170_p).addTimedAbility(new TimedCulverin(nbt.func_74762_e("timer"), player.func_110124_au()));
		}
		else if (type == EntitiesInit.hybrid_phoenix_body_entity.get())
		{
			// The attack kind is chosen in priority order: a "fly" entry in func_184216_O() gives
			// BARRAGE, otherwise a right click gives CRASH_PUNCH, otherwise func_225608_bj_()
			// gives CRASH_KICK; for example a right click while "fly" is present still yields
			// BARRAGE.
			TimedHybridPhoenixAttacks timedAbility = new TimedHybridPhoenixAttacks(nbt.func_74762_e("timer"), player.func_110124_au());
			
			if (player.func_184216_O().contains("fly"))
			{
				timedAbility.getData().func_74778_a(TimedHybridPhoenixAttacks.ABILITY_TYPE_KEY, TimedHybridPhoenixAttacks.BARRAGE);
				WorldDataProvider.getWorldData(player.field_70170_p).addTimedAbility(timedAbility);
			}
			else if (isRightClick)
			{
				timedAbility.getData().func_74778_a(TimedHybridPhoenixAttacks.ABILITY_TYPE_KEY, TimedHybridPhoenixAttacks.CRASH_PUNCH);
				WorldDataProvider.getWorldData(player.field_70170_p).addTimedAbility(timedAbility);
			}
			else if (player.func_225608_bj_())
			{
				timedAbility.getData().func_74778_a(TimedHybridPhoenixAttacks.ABILITY_TYPE_KEY, TimedHybridPhoenixAttacks.CRASH_KICK);
				WorldDataProvider.getWorldData(player.field_70170_p).addTimedAbility(timedAbility);
			}
		}
		else
		{
			// Any type not matched above gets a DefaultTimed carrying the sent timer.
			WorldDataProvider.getWorldData(player.field_70170_p).addTimedAbility(new DefaultTimed(nbt.func_74762_e("timer"), player.func_110124_au()));
		}
		// The broadcast goes to all clients and runs even when the hybrid phoenix branch added no
		// timed ability because none of its three conditions held; it carries
		// player.func_110124_au() and the animation index.
		DevilFruitsNetwork.CHANNEL.send(PacketDistributor.ALL.noArg(), new SpecialServerPacket(SpecialServerPacket.MESSAGE_TYPE.SNEAK_ANIMATION_START,
				SpecialServerPacket.makeSneakAnimationStartAdditionalData(player.func_110124_au(), sneakAnimationIndex)));
	}
}
