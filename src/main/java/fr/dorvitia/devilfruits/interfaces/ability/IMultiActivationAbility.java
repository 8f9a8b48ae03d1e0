/*
 * Pairs the canStart check with an onEnd call, for abilities that run an end step after they
 * start.
 */
package fr.dorvitia.devilfruits.interfaces.ability;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;

public interface IMultiActivationAbility extends IConditionAbility {

    void onEnd(PlayerEntity user, ItemStack abilityStack);
}
