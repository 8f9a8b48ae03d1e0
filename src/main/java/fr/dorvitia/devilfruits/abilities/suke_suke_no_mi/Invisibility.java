/*
 * Makes its user invisible to every client while the passive runs. On the server, onPassive
 * applies the "suke_invisibility" tag and broadcasts it to all clients, and onEnd removes the tag
 * and broadcasts the removal. The boolean passed to PlayerTagServerPacket is false when applying
 * and true when lifting.
 */
package fr.dorvitia.devilfruits.abilities.suke_suke_no_mi;

import fr.dorvitia.devilfruits.abilities.AbstractAbility;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import fr.dorvitia.devilfruits.interfaces.ability.IDevilFruitAbility;
import fr.dorvitia.devilfruits.interfaces.ability.IPassiveAbility;
import fr.dorvitia.devilfruits.packets.DevilFruitsNetwork;
import fr.dorvitia.devilfruits.packets.server.PlayerTagServerPacket;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.network.PacketDistributor;

public class Invisibility extends AbstractAbility implements IDevilFruitAbility, IPassiveAbility {	
	
	@Override
	public void onPassive(PlayerEntity utilisateur, ItemStack abilityStack) {
		IPassiveAbility.super.onPassive(utilisateur, abilityStack);
		// Tag changes and packets happen only for a ServerPlayerEntity, so a call made with any
		// other PlayerEntity changes nothing and sends nothing.
		if (utilisateur instanceof ServerPlayerEntity) {
			utilisateur.func_184211_a("suke_invisibility");
			DevilFruitsNetwork.CHANNEL.send(PacketDistributor.ALL.noArg(), new PlayerTagServerPacket(utilisateur.func_110124_au(), "suke_invisibility", false));
		}
	}

	@Override
	public void onEnd(PlayerEntity utilisateur, ItemStack ability_item) {
		if (utilisateur instanceof ServerPlayerEntity) {
			utilisateur.func_184197_b("suke_invisibility");
			DevilFruitsNetwork.CHANNEL.send(PacketDistributor.ALL.noArg(), new PlayerTagServerPacket(utilisateur.func_110124_au(), "suke_invisibility", true));
		}
	}

	@Override
	public AllDevilFruits getAbilityDevilFruit() {
		return AllDevilFruits.SUKE_SUKE_NO_MI;
	}

}
