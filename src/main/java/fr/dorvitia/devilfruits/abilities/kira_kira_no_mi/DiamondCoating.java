/*
 * Gives an attack bonus on the field_233823_f_ attribute, scaled by the user's ARMAMENT haki level
 * and applied only with an empty main hand. Each onPassive call recomputes the bonus. It then
 * rewrites two modifiers, a flat ADDITION under "attack_add_uuid" and a MULTIPLY_TOTAL under
 * "attack_mul_uuid", and onEnd removes both by the same keys. DiamondFullCoating and
 * DiamondPartialCoating extend this class and keep the bonus through their super calls.
 */
package fr.dorvitia.devilfruits.abilities.kira_kira_no_mi;

import fr.dorvitia.devilfruits.abilities.AbstractAbility;
import fr.dorvitia.devilfruits.capabilities.userpowers.IUserPowers;
import fr.dorvitia.devilfruits.capabilities.userpowers.UserPowersProvider;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import fr.dorvitia.devilfruits.enums.AllHakiCategories;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.inits.ItemsInit;
import fr.dorvitia.devilfruits.interfaces.ability.IConditionAbility;
import fr.dorvitia.devilfruits.interfaces.ability.IDevilFruitAbility;
import fr.dorvitia.devilfruits.interfaces.ability.IPassiveAbility;

import java.util.List;

import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

public class DiamondCoating extends AbstractAbility implements IDevilFruitAbility, IPassiveAbility, IConditionAbility {

    @Override
    public boolean canStart(PlayerEntity utilisateur, ItemStack abilityStack) {
        List<Item> abilityToDisable = NonNullList.func_191196_a();

        abilityToDisable.add(ItemsInit.diamond_coating.get());
        abilityToDisable.add(ItemsInit.diamond_full_coating.get());
        abilityToDisable.add(ItemsInit.diamond_partial_coating.get());

        // All three coating items, this one included, go to the helper before start. canStart
        // never refuses.
        AbilityHelper.disablePassiveAbilityActive(utilisateur, abilityToDisable, abilityStack);

        return true;
    }

    @Override
    public void onPassive(PlayerEntity utilisateur, ItemStack abilityStack) {
        IPassiveAbility.super.onPassive(utilisateur, abilityStack);

        IUserPowers userPowers = UserPowersProvider.getUserPowers(utilisateur);

        int armamentLevel = userPowers.getHakiLevel(AllHakiCategories.ARMAMENT);

        double additionalAttackModifier = 0;

        double multiplierAttackModifier = 0;


        // The tiers use strict greater-than against fractions of getMaxLevel(). With a max of 100,
        // level 81 and up gives 5.5, 61 to 80 give 4.5, 31 to 60 give 3.5, and 30 or below gives
        // 2.5.
        if (armamentLevel > (AllHakiCategories.ARMAMENT.getMaxLevel() * 0.8f)) {

            additionalAttackModifier = 5.5d;

        } else if (armamentLevel > (AllHakiCategories.ARMAMENT.getMaxLevel() * 0.6f)) {

            additionalAttackModifier = 4.5d;

        } else if (armamentLevel > (AllHakiCategories.ARMAMENT.getMaxLevel() * 0.3f)) {

            additionalAttackModifier = 3.5d;

        } else {

            additionalAttackModifier = 2.5d;

        }

        // This subtracts the values getAttributeModifierValue reports for this ability's two keys
        // from func_111126_e(), so the previous call's bonus does not feed the test below. For
        // example, 9.5 with a 5.5 flat modifier applied yields 4.
        float damagesBeforeModification = (float) (utilisateur.func_110148_a(Attributes.field_233823_f_).func_111126_e() - getAttributeModifierValue(utilisateur, abilityStack, "attack_add_uuid", Attributes.field_233823_f_) - getAttributeModifierValue(utilisateur, abilityStack, "attack_mul_uuid", Attributes.field_233823_f_));

        // Switch to a multiplier once the base damage is high enough
        if ((damagesBeforeModification * 0.25) >= additionalAttackModifier) {
            // With a base of 20, 20 * 0.25 = 5 reaches the 4.5 tier, so the flat bonus drops to 0
            // and a 0.25 MULTIPLY_TOTAL is used. A base of 8 gives 2 and keeps the flat value.
            additionalAttackModifier = 0d;

            multiplierAttackModifier = 0.25d;
        }

        // No bonus while holding an item
        if (!utilisateur.func_184614_ca().func_190926_b()) {
            // Both values are zeroed instead of returning early, so the two modifyAttribute calls
            // below still overwrite the previous bonus.
            additionalAttackModifier = 0d;

            multiplierAttackModifier = 0d;
        }

        // Both modifiers are written on every call, even with 0, so each call replaces what the
        // last one set.
        AbstractAbility.modifyAttribute(utilisateur, abilityStack, "attack_add_uuid", "Diamond Coating Modifier", Attributes.field_233823_f_, AttributeModifier.Operation.ADDITION, additionalAttackModifier);
        AbstractAbility.modifyAttribute(utilisateur, abilityStack, "attack_mul_uuid", "Diamond Coating Modifier", Attributes.field_233823_f_, AttributeModifier.Operation.MULTIPLY_TOTAL, multiplierAttackModifier);
    }

    @Override
    public void onEnd(PlayerEntity utilisateur, ItemStack abilityStack) {
        IPassiveAbility.super.onEnd(utilisateur, abilityStack);

        // These are the same two keys onPassive writes. DiamondFullCoating.onEnd reaches this code
        // through super.onEnd.
        AbstractAbility.resetAttributeModifier(utilisateur, abilityStack, "attack_add_uuid", Attributes.field_233823_f_);
        AbstractAbility.resetAttributeModifier(utilisateur, abilityStack, "attack_mul_uuid", Attributes.field_233823_f_);
    }


    @Override
    public AllDevilFruits getAbilityDevilFruit() {
        return AllDevilFruits.KIRA_KIRA_NO_MI;
    }

}
