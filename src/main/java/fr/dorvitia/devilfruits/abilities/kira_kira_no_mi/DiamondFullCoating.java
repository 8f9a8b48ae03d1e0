/*
 * Adds armor and toughness to the diamond attack bonus, gated by a durability value kept in the
 * user's IUserPowers additional data rather than on the stack. onStart seeds durability only when
 * absent and resets the tick counter on every start. Each onPassive call runs the parent's attack
 * bonus first, then applies or removes the two defence modifiers by durability, then calls
 * AbilityHelper.performHeavyFall. onEnd clears the parent's modifiers, its own two and the stack's
 * extra ability data. The two protected getters set the defence amounts for subclasses.
 */
package fr.dorvitia.devilfruits.abilities.kira_kira_no_mi;

import fr.dorvitia.devilfruits.abilities.AbstractAbility;
import fr.dorvitia.devilfruits.capabilities.userpowers.IUserPowers;
import fr.dorvitia.devilfruits.capabilities.userpowers.UserPowersProvider;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.inits.ItemsInit;

import java.util.List;

import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.NonNullList;

public class DiamondFullCoating extends DiamondCoating {

    /**
     * These key strings name entries in the getAdditionalData() compound of IUserPowers, not in
     * the ability stack's tag.
     */
    public static String DIAMOND_DURABILITY_KEY = "diamond_durability";
    public static String TICK_COUNTER_FOR_DURABILITY_FIXING_KEY = "tick_counter_for_durability_fixing";
    public static int MAX_TICK_COUNTER_FOR_DURABILITY_FIXING = 1200;
    public static int TICK_INTERVAL_FOR_DURABILITY_FIXING = 40;
    public static int MAX_DIAMOND_DURABILITY = 10000;

    @Override
    public boolean canStart(PlayerEntity utilisateur, ItemStack abilityStack) {
        List<Item> abilityToDisable = NonNullList.func_191196_a();

        abilityToDisable.add(ItemsInit.diamond_coating.get());
        abilityToDisable.add(ItemsInit.diamond_full_coating.get());
        abilityToDisable.add(ItemsInit.diamond_partial_coating.get());

        // This builds the same three-item list as DiamondCoating.canStart and always returns true.
        AbilityHelper.disablePassiveAbilityActive(utilisateur, abilityToDisable, abilityStack);

        return true;
    }

    @Override
    public void onStart(PlayerEntity utilisateur, ItemStack abilityStack) {
        super.onStart(utilisateur, abilityStack);

        IUserPowers userPowers = UserPowersProvider.getUserPowers(utilisateur);

        CompoundNBT abilityAdditionalData = userPowers.getAdditionalData();

        // Durability is seeded only when the key is missing, so a value left from an earlier
        // activation, including 0, carries into the next one. onEnd here never touches this
        // compound directly.
        if(!abilityAdditionalData.func_74764_b(DIAMOND_DURABILITY_KEY)) {
            abilityAdditionalData.func_74768_a(DIAMOND_DURABILITY_KEY, MAX_DIAMOND_DURABILITY);
        }

        // Unlike durability, this counter is put back to 1200 on every start.
        abilityAdditionalData.func_74768_a(TICK_COUNTER_FOR_DURABILITY_FIXING_KEY, MAX_TICK_COUNTER_FOR_DURABILITY_FIXING);
    }

    @Override
    public void onPassive(PlayerEntity utilisateur, ItemStack abilityStack) {
        // DiamondCoating.onPassive runs first, so the attack bonus is refreshed on every call
        // alongside the armor and toughness below.
        super.onPassive(utilisateur, abilityStack);


        IUserPowers userPowers = UserPowersProvider.getUserPowers(utilisateur);

        CompoundNBT abilityAdditionalData = userPowers.getAdditionalData();

        // If the durability key was never written, neither branch runs and both defence modifiers
        // stay as they are.
        if(abilityAdditionalData.func_74764_b(DIAMOND_DURABILITY_KEY)) {
            int diamondDurability = abilityAdditionalData.func_74762_e(DIAMOND_DURABILITY_KEY);

            // Armor and toughness are granted only while the stored durability is above 0; once it
            // is depleted they are removed.
            if(diamondDurability > 0) {
                // The amounts come from the overridable getters: 20 and 8 here, 13 and 4 in
                // DiamondPartialCoating.
                AbstractAbility.modifyAttribute(utilisateur, abilityStack, "armor_uuid", "Diamond Coating Armor", Attributes.field_233826_i_, AttributeModifier.Operation.ADDITION, getArmorAttributeValue());
                AbstractAbility.modifyAttribute(utilisateur, abilityStack, "toughness_uuid", "Diamond Coating Toughness", Attributes.field_233827_j_, AttributeModifier.Operation.ADDITION, getToughnessAttributeValue());
            } else {
                AbstractAbility.resetAttributeModifier(utilisateur, abilityStack, "armor_uuid", Attributes.field_233826_i_);
                AbstractAbility.resetAttributeModifier(utilisateur, abilityStack, "toughness_uuid", Attributes.field_233827_j_);
            }
        }

        // This is called on every call with 5f, true and the stack's tag, whatever the durability.
        // func_70066_B then runs on the user each call too.
        AbilityHelper.performHeavyFall(utilisateur, 5f, true, abilityStack.func_77978_p());

        utilisateur.func_70066_B();

    }

    @Override
    public void onEnd(PlayerEntity utilisateur, ItemStack abilityStack) {
        // super.onEnd removes the two attack modifiers before this method removes the armor and
        // toughness ones.
        super.onEnd(utilisateur, abilityStack);

        AbstractAbility.resetAttributeModifier(utilisateur, abilityStack, "armor_uuid", Attributes.field_233826_i_);
        AbstractAbility.resetAttributeModifier(utilisateur, abilityStack, "toughness_uuid", Attributes.field_233827_j_);

        // Only the stack's tag is passed, so the durability and counter in IUserPowers are left
        // for the next onStart.
        AbilityHelper.resetExtraAbilityData(abilityStack.func_77978_p());
    }


    @Override
    public AllDevilFruits getAbilityDevilFruit() {
        return AllDevilFruits.KIRA_KIRA_NO_MI;
    }


    /**
     * This armor amount is applied while durability is above 0. DiamondPartialCoating returns 13
     * instead.
     */
    protected int getArmorAttributeValue() {
        return 20;
    }

    /**
     * This toughness amount is applied alongside the armor; DiamondPartialCoating lowers it to 4.
     */
    protected int getToughnessAttributeValue() {
        return 8;
    }

}
