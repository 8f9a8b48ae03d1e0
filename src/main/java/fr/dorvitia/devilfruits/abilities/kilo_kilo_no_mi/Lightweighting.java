/*
 * Makes the player float. Each onPassive call sets ENTITY_GRAVITY to 0.005 and zeroes
 * field_70143_R, and onEnd sets gravity back to 0.08. canStart always returns true. It first hands
 * the weight_modifier_abilities group to disablePassiveAbilityActive, but only when the stack is
 * in STATE_STOPED.
 */
package fr.dorvitia.devilfruits.abilities.kilo_kilo_no_mi;

import fr.dorvitia.devilfruits.abilities.AbstractAbility;
import fr.dorvitia.devilfruits.enums.AllAbilities;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.interfaces.ability.IConditionAbility;
import fr.dorvitia.devilfruits.interfaces.ability.IDevilFruitAbility;
import fr.dorvitia.devilfruits.interfaces.ability.IPassiveAbility;

import net.minecraft.entity.ai.attributes.Attribute;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraftforge.common.ForgeMod;

public class Lightweighting extends AbstractAbility implements IDevilFruitAbility, IPassiveAbility, IConditionAbility {


    @Override
    public boolean canStart(PlayerEntity utilisateur, ItemStack abilityStack) {
        // alreadyStarted is true for every state other than STATE_STOPED, so a repeated canStart
        // while running skips the disabling call.
        boolean alreadyStarted = !AllAbilities.isAbilityState(abilityStack, AllAbilities.STATE_STOPED);

        if (!alreadyStarted) {
            AbilityHelper.disablePassiveAbilityActive(utilisateur, AbilityHelper.weight_modifier_abilities, abilityStack);
        }

        return true;
    }

    @Override
    public void onPassive(PlayerEntity utilisateur, ItemStack abilityStack) {
        IPassiveAbility.super.onPassive(utilisateur, abilityStack);

        utilisateur.func_184211_a("lightweighting");

        utilisateur.func_233645_dx_()
                .func_233779_a_((Attribute) ForgeMod.ENTITY_GRAVITY.get())
                .func_111128_a(0.005);

        // This is reset on every call, so field_70143_R stays at 0 for as long as onPassive keeps
        // running.
        utilisateur.field_70143_R = 0;
    }


    @Override
    public void onEnd(PlayerEntity utilisateur, ItemStack ability_stack) {
        IPassiveAbility.super.onEnd(utilisateur, ability_stack);

        // The "lightweighting" string matches the one onPassive gives func_184211_a, and the 0.08
        // below matches Heaviness.onEnd.
        utilisateur.func_184197_b("lightweighting");

        utilisateur.func_233645_dx_()
                .func_233779_a_((Attribute) ForgeMod.ENTITY_GRAVITY.get())
                .func_111128_a(0.08);
    }


    @Override
    public AllDevilFruits getAbilityDevilFruit() {
        return AllDevilFruits.KILO_KILO_NO_MI;
    }


}
