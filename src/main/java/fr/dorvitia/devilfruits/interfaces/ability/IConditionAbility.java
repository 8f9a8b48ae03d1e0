/*
 * Declares the check an ability answers, for a given user and ability stack, before it may start.
 */
package fr.dorvitia.devilfruits.interfaces.ability;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;

public interface IConditionAbility {

    boolean canStart(PlayerEntity user, ItemStack abilityStack);
}
