/*
 * Runs a sensing-haki passive that marks the player with a tag while it is active and sends each
 * change to the player's own client. Starting it switches off the other sensing passives once per
 * disabling marker on the ability stack. onPassive adds the tag and onEnd removes it, each sending
 * a PlayerTagServerPacket before the shared interface logic runs.
 */
package fr.dorvitia.devilfruits.abilities.haki.observation;

import fr.dorvitia.devilfruits.abilities.AbstractAbility;
import fr.dorvitia.devilfruits.enums.AllAbilities;
import fr.dorvitia.devilfruits.enums.AllHakiTypes;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.interfaces.ability.IHakiPassiveAbility;
import fr.dorvitia.devilfruits.packets.DevilFruitsNetwork;
import fr.dorvitia.devilfruits.packets.server.PlayerTagServerPacket;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.network.PacketDistributor;

public class PresenceSensing extends AbstractAbility implements IHakiPassiveAbility {

    /**
     * Subclasses replace this in their constructor, as ImprovedPresenceSensing does, which changes
     * the tag that is both added and synced.
     */
    protected String sensingTag = "presence_sensing";

    @Override
    public int getWillPowerCost() {
        return 15;
    }

    @Override
    public AllHakiTypes getHakiType() {
        return AllHakiTypes.SENSING;
    }

    @Override
    public int getEarntExp() {
        return 12;
    }

    @Override
    public boolean canStart(PlayerEntity utilisateur, ItemStack abilityStack) {
        boolean canStart = IHakiPassiveAbility.super.canStart(utilisateur, abilityStack);
        if (canStart && !abilityStack.func_196082_o().func_74764_b(AllAbilities.disabling)){
            AbilityHelper.disablePassiveAbilityActive(utilisateur, AbilityHelper.sensing_haki_abilities, abilityStack);
            abilityStack.func_196082_o().func_74774_a(AllAbilities.disabling, (byte)0);
        }
        return canStart;
    }

    @Override
    public void onPassive(PlayerEntity utilisateur, ItemStack abilityStack) {
        utilisateur.func_184211_a(sensingTag);
        // synchronise le tag avec le client du joueur
        DevilFruitsNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(()-> (ServerPlayerEntity)utilisateur),new PlayerTagServerPacket(utilisateur.func_110124_au(), sensingTag,false));
        IHakiPassiveAbility.super.onPassive(utilisateur, abilityStack);
    }

    @Override
    public void onEnd(PlayerEntity utilisateur, ItemStack abilityStack) {
        utilisateur.func_184197_b(sensingTag);
        DevilFruitsNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(()-> (ServerPlayerEntity)utilisateur),new PlayerTagServerPacket(utilisateur.func_110124_au(), sensingTag,true));
        IHakiPassiveAbility.super.onEnd(utilisateur, abilityStack);
    }
}
