/*
 * Handles a client's ability-activation request by toggling the stack in the requested slot of the
 * player's ability list. A running ability gets its stop flag written as byte 0. An idle ability
 * with no cooldown is marked active, keeping its state and load timer, and all ability tags are
 * then broadcast to every client.
 */
package fr.dorvitia.devilfruits.helpers;

import fr.dorvitia.devilfruits.capabilities.abilitylist.AbilityListProvider;
import fr.dorvitia.devilfruits.capabilities.abilitylist.IAbilityList;
import fr.dorvitia.devilfruits.enums.AllAbilities;
import fr.dorvitia.devilfruits.packets.DevilFruitsNetwork;
import fr.dorvitia.devilfruits.packets.server.AbilityTagServerPacket;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraftforge.fml.network.PacketDistributor;

public final class ServerSidePacketHelper
{
	public static void handleActivateAbilityClientPacket(PlayerEntity player, CompoundNBT nbt)
	{
		IAbilityList ability_list = AbilityListProvider.getAbilityList(player);
		int slot = nbt.func_74762_e("slot");
		ItemStack ability_stack;
		try
		{
			ability_stack = ability_list.getAbilityStack(slot);
		} catch(IndexOutOfBoundsException e)
		{
			return;
		}

		if(ability_stack == null)
			return;

		if(AllAbilities.isAbilityOn(ability_stack))
			ability_stack.func_196082_o().func_74774_a(AllAbilities.stop_ability, (byte) 0);
		else if(AllAbilities.getCooldownOnAbilityStack(ability_stack) == 0)
		{
			AllAbilities.setAbilityData(ability_stack, true, AllAbilities.getAbilityState(ability_stack),
					AllAbilities.getAbilityLoadTimer(ability_stack));

			DevilFruitsNetwork.CHANNEL.send(PacketDistributor.ALL.noArg(),
					new AbilityTagServerPacket(ability_list, player.func_110124_au()));
		}
	}
}
