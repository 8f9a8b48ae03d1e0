/*
 * Lets an ability hand out an item. canStart allows a start only when the main hand is empty.
 * getItemStack supplies the item. putItemStack places it in the given slot of the target entity,
 * or passes it to func_199701_a_ when that slot is occupied.
 */
package fr.dorvitia.devilfruits.interfaces.ability;

import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.AirItem;
import net.minecraft.item.ItemStack;

public interface IGenerateItemAbility extends IConditionAbility {

    @Override
    default boolean canStart(PlayerEntity user, ItemStack abilityStack) {
        ItemStack mainHandStack = user.func_184582_a(EquipmentSlotType.MAINHAND);
        // An empty hand is either the shared field_190927_a instance, compared by reference, or a
        // stack whose item is an AirItem. Any other stack blocks the start.
        if(mainHandStack != ItemStack.field_190927_a && !(mainHandStack.func_77973_b() instanceof AirItem)) {
            return false;
        }
        return true;
    }

    ItemStack getItemStack(PlayerEntity user, ItemStack abilityStack);


    default void putItemStack(PlayerEntity user, LivingEntity entityThatShouldGetItem, ItemStack itemstackToGive, EquipmentSlotType slotType) {
        // Only an empty target slot is written to, so an item already in that slot is never
        // overwritten.
        if (entityThatShouldGetItem.func_184582_a(slotType).func_190926_b()) {
            entityThatShouldGetItem.func_184201_a(slotType, itemstackToGive);
        } else {
            entityThatShouldGetItem.func_199701_a_(itemstackToGive);
        }
    }
}
