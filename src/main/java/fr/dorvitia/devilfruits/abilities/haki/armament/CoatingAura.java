/*
 * Runs an emission-type haki passive that marks its user with the player tag "armament_aura" while
 * it is active. Starting it first switches off the other coating passives through AbilityHelper,
 * once per disabling marker on the ability stack. Each passive call re-adds the tag, and ending
 * removes it before the shared end logic runs.
 */
package fr.dorvitia.devilfruits.abilities.haki.armament;

import fr.dorvitia.devilfruits.abilities.AbstractAbility;
import fr.dorvitia.devilfruits.enums.AllAbilities;
import fr.dorvitia.devilfruits.enums.AllHakiTypes;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.interfaces.ability.IHakiPassiveAbility;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;

public class CoatingAura extends AbstractAbility implements IHakiPassiveAbility {

    @Override
    public int getWillPowerCost() {
        return 1;
    }

    @Override
    public AllHakiTypes getHakiType() {
        return AllHakiTypes.EMISSION;
    }

    @Override
    public int getEarntExp() {
        return 1;
    }

    @Override
    public boolean canStart(PlayerEntity utilisateur, ItemStack abilityStack) {
        boolean canStart = IHakiPassiveAbility.super.canStart(utilisateur, abilityStack);
        // The disabling marker stops this from running again on later start checks while it stays
        // on the stack.
        if (canStart && !abilityStack.func_196082_o().func_74764_b(AllAbilities.disabling)){
            AbilityHelper.disablePassiveAbilityActive(utilisateur, AbilityHelper.coating_haki_abilities, abilityStack);
            abilityStack.func_196082_o().func_74774_a(AllAbilities.disabling, (byte)0);
        }
        return canStart;
    }

    @Override
    public void onPassive(PlayerEntity utilisateur, ItemStack abilityStack) {
        IHakiPassiveAbility.super.onPassive(utilisateur, abilityStack);
        // The tag is re-added on each passive call, so a tag removed elsewhere comes back on the
        // next call.
        utilisateur.func_184211_a("armament_aura");
    }

    @Override
    public void onEnd(PlayerEntity utilisateur, ItemStack abilityStack) {
        utilisateur.func_184197_b("armament_aura");
        IHakiPassiveAbility.super.onEnd(utilisateur, abilityStack);
    }
}
