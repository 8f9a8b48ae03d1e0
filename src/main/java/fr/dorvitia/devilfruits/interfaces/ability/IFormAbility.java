/*
 * Adds three empty hooks to passive abilities: hitting an entity, being hit by one, and holding an
 * item in a given hand. Implementers override only the hooks they need.
 */
package fr.dorvitia.devilfruits.interfaces.ability;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Hand;

public interface IFormAbility extends IPassiveAbility {

    default void onHitEntity(PlayerEntity userIn, ItemStack abilityStackIn, Entity hitEntityIn) {};

    default void onHitUser(PlayerEntity userIn, ItemStack abilityStackIn, Entity attackingEntityIn) {};

    default void onHoldItem(PlayerEntity userIn, ItemStack abilityStackIn, Hand holdingHandIn) {};
}
