/*
 * Declares how an ability picks a variant index from its user and stack.
 */
package fr.dorvitia.devilfruits.interfaces.ability;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;

public interface IVariantAbility {

    int getVariantIndex(PlayerEntity user, ItemStack abilityStack);
}
