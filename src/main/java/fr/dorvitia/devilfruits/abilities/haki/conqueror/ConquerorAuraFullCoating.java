/*
 * Extends the conqueror coating with a full-body state while passive. Each passive call first runs
 * the inherited passive work, then applies the "full_black_coating" tag through func_184211_a,
 * broadcasts the tag with the flag false, and calls AbilityHelper.performHeavyFall with 5, false
 * and the stack's data. onEnd calls func_184197_b with the same tag, broadcasts it with the flag
 * true, and resets the extra ability data. Attack, reach and knockback come unchanged from
 * ConquerorAuraCoating.
 */
package fr.dorvitia.devilfruits.abilities.haki.conqueror;

import fr.dorvitia.devilfruits.enums.AllHakiCategories;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.packets.DevilFruitsNetwork;
import fr.dorvitia.devilfruits.packets.server.PlayerTagServerPacket;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.network.PacketDistributor;

public class ConquerorAuraFullCoating extends ConquerorAuraCoating 
{
    @Override
    public void onPassive(PlayerEntity utilisateur, ItemStack abilityStack)
    {
    	super.onPassive(utilisateur, abilityStack);
        
        utilisateur.func_184211_a("full_black_coating");
        // The packet goes to every connected client on each passive call, not only on the first.
        DevilFruitsNetwork.CHANNEL.send(PacketDistributor.ALL.noArg(), new PlayerTagServerPacket(utilisateur.func_110124_au(), "full_black_coating", false));
        AbilityHelper.performHeavyFall(utilisateur, 5, false, abilityStack.func_77978_p());
    }

    @Override
    public void onEnd(PlayerEntity utilisateur, ItemStack abilityStack)
    {
    	super.onEnd(utilisateur, abilityStack);
        
        utilisateur.func_184197_b("full_black_coating");
        DevilFruitsNetwork.CHANNEL.send(PacketDistributor.ALL.noArg(), new PlayerTagServerPacket(utilisateur.func_110124_au(), "full_black_coating", true));
        AbilityHelper.resetExtraAbilityData(abilityStack.func_77978_p());
    }

    @Override
    protected AllHakiCategories getTrainHakiCategory(PlayerEntity userIn, ItemStack abilityStack)
    {
        return AllHakiCategories.CONTROL;
    }

    @Override
    protected int getWillpowerCost(PlayerEntity user, ItemStack abilityStack) { return 500; }
}
