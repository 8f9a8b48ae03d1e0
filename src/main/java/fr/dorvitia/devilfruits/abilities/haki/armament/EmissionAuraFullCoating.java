/*
 * A full-body form of the emission aura coating: on top of everything EmissionAuraCoating does,
 * each passive call adds the full_black_coating tag, announces it to all clients and runs
 * performHeavyFall with 5 and false on the stack's tag. onEnd runs the parent cleanup, then
 * removes that tag, sends the matching packet with true and resets the extra ability data kept in
 * the stack's tag.
 */
package fr.dorvitia.devilfruits.abilities.haki.armament;

import fr.dorvitia.devilfruits.enums.AllHakiCategories;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.packets.DevilFruitsNetwork;
import fr.dorvitia.devilfruits.packets.server.PlayerTagServerPacket;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.network.PacketDistributor;

public class EmissionAuraFullCoating extends EmissionAuraCoating {

    @Override
    public void onPassive(PlayerEntity utilisateur, ItemStack abilityStack) {
        super.onPassive(utilisateur, abilityStack);
        utilisateur.func_184211_a("full_black_coating");
        DevilFruitsNetwork.CHANNEL.send(PacketDistributor.ALL.noArg(), new PlayerTagServerPacket(utilisateur.func_110124_au(), "full_black_coating", false));
        AbilityHelper.performHeavyFall(utilisateur, 5, false, abilityStack.func_77978_p());
    }

    @Override
    public void onEnd(PlayerEntity utilisateur, ItemStack abilityStack) {
        super.onEnd(utilisateur, abilityStack);
        utilisateur.func_184197_b("full_black_coating");
        DevilFruitsNetwork.CHANNEL.send(PacketDistributor.ALL.noArg(), new PlayerTagServerPacket(utilisateur.func_110124_au(), "full_black_coating", true));
        AbilityHelper.resetExtraAbilityData(abilityStack.func_77978_p());
    }

    @Override
    protected AllHakiCategories getTrainHakiCategory(PlayerEntity userIn, ItemStack abilityStack) {
        return AllHakiCategories.EMISSION;
    }

    @Override
    protected int getWillpowerCost(PlayerEntity user, ItemStack abilityStack) {
        // Cost of 1000 willpower, the highest among these coating classes.
        return 1000;
    }
}
