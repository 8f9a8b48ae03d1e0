/*
 * Gives a player a generated item while a passive ability runs, and takes it back when the ability
 * ends. onPassive gets the stack from getItem, sets a "temporary" boolean in its NBT and puts it
 * in the main hand. onEnd scans the inventory and clears every stack that has that mark and that
 * item. canStart links the two: in the passive state it lets the ability go on only while the main
 * hand holds the marked item, and otherwise it needs an empty hand.
 */
package fr.dorvitia.devilfruits.interfaces.ability;

import fr.dorvitia.devilfruits.enums.AllAbilities;

import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.AirItem;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;

public interface IGenerateTemporaryItemAbility extends IGenerateItemAbility, IPassiveAbility {

    @Override
    default void onPassive(PlayerEntity utilisateur, ItemStack ability_stack) {
        IPassiveAbility.super.onPassive(utilisateur, ability_stack);
        ItemStack stack = getItem(utilisateur, ability_stack);
        CompoundNBT nbt = stack.func_196082_o();
        nbt.func_74757_a("temporary", true);
        stack.func_77982_d(nbt);
        // Overwrites whatever is in the main hand slot.
        utilisateur.func_184201_a(EquipmentSlotType.MAINHAND, stack);
    }

    @Override
    default void onEnd(PlayerEntity utilisateur, ItemStack ability_stack) {
        IPassiveAbility.super.onEnd(utilisateur, ability_stack);
        // Checks each slot index below func_70302_i_, so the marked item is found even if the
        // player moved it out of the hand.
        for (int i = 0; i < utilisateur.field_71071_by.func_70302_i_(); i++) {
            ItemStack stack = utilisateur.field_71071_by.func_70301_a(i);
            // Matches by item type and the temporary mark, so ordinary stacks of that item are kept.
            if (stack.func_77973_b() == getItem(utilisateur, ability_stack).func_77973_b()
                    && stack.func_77942_o() && stack.func_77978_p().func_74767_n("temporary")) {
                utilisateur.field_71071_by.func_70299_a(i, ItemStack.field_190927_a);
            }
        }
    }

    @Override
    ItemStack getItem(LivingEntity player, ItemStack ability_stack);

    @Override
    default boolean canStart(PlayerEntity utilisateur, ItemStack ability_stack) {
        ItemStack main_hand_stack = utilisateur.func_184582_a(EquipmentSlotType.MAINHAND);
        if (AllAbilities.isAbilityState(ability_stack, AllAbilities.STATE_PASSIVE)) {
            if (!main_hand_stack.func_196082_o().func_74767_n("temporary") || main_hand_stack.func_77973_b() != getItem(utilisateur, ability_stack).func_77973_b()) {
                return false;
            }
        } else if (main_hand_stack != ItemStack.field_190927_a && !(main_hand_stack.func_77973_b() instanceof AirItem)) {
            return false;
        }
        return true;
    }
}
