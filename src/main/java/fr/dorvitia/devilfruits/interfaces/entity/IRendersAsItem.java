/*
 * Single-method contract for entities that expose an ItemStack through getItem.
 */
package fr.dorvitia.devilfruits.interfaces.entity;

import net.minecraft.item.ItemStack;

public interface IRendersAsItem {
    ItemStack getItem();
}
