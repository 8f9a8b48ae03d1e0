/*
 * Limits a Haki passive ability by willpower and, while it runs, drains willpower and grants Haki
 * experience at fixed tick intervals. canStart needs willpower to stay above zero after paying one
 * cost: willpower 10 with cost 10 leaves 0 and is refused.
 */
package fr.dorvitia.devilfruits.interfaces.ability;

import fr.dorvitia.devilfruits.capabilities.userpowers.IUserPowers;
import fr.dorvitia.devilfruits.capabilities.userpowers.UserPowersProvider;
import fr.dorvitia.devilfruits.enums.AllHakiTypes;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;

public interface IHakiPassiveAbility extends IPassiveAbility, IConditionAbility {

    int getWillPowerCost();

    int getEarntExp();

    AllHakiTypes getHakiType();

    @Override
    default boolean canStart(PlayerEntity utilisateur, ItemStack abilityStack) {
        IUserPowers userPowers = UserPowersProvider.getUserPowers(utilisateur);
        return userPowers.getWillpower() - getWillPowerCost() > 0;
    }

    @Override
    default void onPassive(PlayerEntity utilisateur, ItemStack abilityStack) {
        IPassiveAbility.super.onPassive(utilisateur, abilityStack);

        // Both periodic effects are skipped while func_184812_l_ is true.
        if (!utilisateur.func_184812_l_()) {
            // The cost fires on multiples of 80 and the experience on multiples of 200, so at 400
            // both run and at 160 only the cost does.
            if (utilisateur.field_70173_aa % 80 == 0) {
                AbilityHelper.doWillPowerCost(utilisateur, getWillPowerCost());
            }

            if (utilisateur.field_70173_aa % 200 == 0) {
                IUserPowers userPowers = UserPowersProvider.getUserPowers(utilisateur);
                userPowers.increaseHakiExp(utilisateur, getEarntExp(), getHakiType());
            }
        }
    }
}
