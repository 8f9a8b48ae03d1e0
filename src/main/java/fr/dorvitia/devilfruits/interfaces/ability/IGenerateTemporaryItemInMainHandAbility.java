/*
 * Keeps a generated item in the user's main hand while the ability is passive, and removes it when
 * the ability ends. Each onPassive call rebuilds the item from getItemStack, marks it with the
 * "temporary" tag and sets it in the main hand. onEnd scans every inventory slot and clears each
 * stack of the same item that carries the tag, even if the stack was moved. canStart follows two
 * rules that depend on whether the ability stack is in the passive state.
 */
package fr.dorvitia.devilfruits.interfaces.ability;

import fr.dorvitia.devilfruits.enums.AllAbilities;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.AirItem;
import net.minecraft.item.ItemStack;

public interface IGenerateTemporaryItemInMainHandAbility extends IGenerateItemAbility, IPassiveAbility {

    String tag_temporary_item = "temporary";

    @Override
    default void onPassive(PlayerEntity user, ItemStack abilityStack) {
        // The IPassiveAbility step runs first, so the energy and experience countdowns keep
        // ticking for this ability.
        IPassiveAbility.super.onPassive(user, abilityStack);
        ItemStack generatedItemStack = getItemStack(user, abilityStack);
        // This tag is what onEnd and canStart look for. A matching item without the tag is never
        // removed.
        generatedItemStack.func_196082_o().func_74757_a(tag_temporary_item, true);
        user.func_184201_a(EquipmentSlotType.MAINHAND, generatedItemStack);
    }

    @Override
    default void onEnd(PlayerEntity utilisateur, ItemStack ability_stack) {
        IPassiveAbility.super.onEnd(utilisateur, ability_stack);

        for(int i = 0; i < utilisateur.field_71071_by.func_70302_i_(); i++){
            ItemStack stack = utilisateur.field_71071_by.func_70301_a(i);
            // getItemStack is called again for every slot, purely to compare item types. It must
            // therefore return the same item on each call.
            if(stack.func_77973_b() == getItemStack(utilisateur, ability_stack).func_77973_b() && stack.func_77978_p() != null && stack.func_77978_p().func_74764_b(tag_temporary_item)) {
                utilisateur.field_71071_by.func_70299_a(i, ItemStack.field_190927_a);
            }
        }
    }

    @Override
    default boolean canStart(PlayerEntity utilisateur, ItemStack ability_stack) {
        ItemStack main_hand_stack = utilisateur.func_184582_a(EquipmentSlotType.MAINHAND);
        // In the passive state, true is returned only if the main hand holds the generated item
        // with the tag set. The empty-hand rule below applies only outside that state.
        if(AllAbilities.isAbilityState(ability_stack, AllAbilities.STATE_PASSIVE)) {
            if (main_hand_stack.func_196082_o().func_74767_n(tag_temporary_item) && main_hand_stack.func_77973_b() == getItemStack(utilisateur, ability_stack).func_77973_b())
                return true;
            return false;
        }

        if(main_hand_stack != ItemStack.field_190927_a && !(main_hand_stack.func_77973_b() instanceof AirItem))
            return false;

        return true;
    }
}
