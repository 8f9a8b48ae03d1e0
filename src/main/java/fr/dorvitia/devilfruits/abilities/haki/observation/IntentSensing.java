/*
 * Precognition haki ability whose start check switches off the passive state of the three
 * observation abilities. Its start seeds two counters in the player's shared additional data
 * rather than on the item stack. The attack counter key also serves as the marker for whether
 * seeding has already happened. FutureVision extends this class and calls this onStart before its
 * own seeding.
 */
package fr.dorvitia.devilfruits.abilities.haki.observation;

import fr.dorvitia.devilfruits.abilities.abstract_abilities.AbstractHakiAbility;
import fr.dorvitia.devilfruits.capabilities.userpowers.IUserPowers;
import fr.dorvitia.devilfruits.capabilities.userpowers.UserPowersProvider;
import fr.dorvitia.devilfruits.enums.AllHakiCategories;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.inits.ItemsInit;

import java.util.List;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.NonNullList;

public class IntentSensing extends AbstractHakiAbility {

    /**
     * Key for the attack count; onStart also tests it to decide whether both counters still need
     * seeding.
     */
    public static String SIMULTANEOUS_ATTACK_COUNTER_KEY = "reset_simultaneous";
    public static String RESET_SIMULTANEOUS_ATTACK_TICK_COUNTER_KEY = "reset_simultaneous_attack_tick_counter";
    public static int MAX_RESET_SUMULTANEOUS_ATTACK_TICK_COUNTER = 30;

    @Override
    public boolean canStart(PlayerEntity user, ItemStack abilityStack) {
        boolean canStart = super.canStart(user, abilityStack);
        if (canStart) {
            // Unlike AurasPerception, no per-stack marker is kept, so this disabling runs on every
            // start check the base class allows.
            List<Item> abilityToDisable = NonNullList.func_191196_a();
            abilityToDisable.add(ItemsInit.auras_perception.get());
            abilityToDisable.add(ItemsInit.future_vision.get());
            abilityToDisable.add(ItemsInit.intent_sensing.get());

            AbilityHelper.disablePassiveAbilityActive(user, abilityToDisable, abilityStack);
        }
        return canStart;
    }

    @Override
    public void onStart(PlayerEntity utilisateur, ItemStack abilityStack) {
        super.onStart(utilisateur, abilityStack);
        IUserPowers userPowers = UserPowersProvider.getUserPowers(utilisateur);
        CompoundNBT additionalData = userPowers.getAdditionalData();

        if (!additionalData.func_74764_b(SIMULTANEOUS_ATTACK_COUNTER_KEY)) {
            // Two ticks come off per precognition level, so level 5 gives 30 - 2 * 5 = 20. Both
            // keys are written together here, in one branch.
            int precognitionLevel = userPowers.getHakiLevel(AllHakiCategories.PRECOGNITION);
            additionalData.func_74768_a(SIMULTANEOUS_ATTACK_COUNTER_KEY, 0);
            additionalData.func_74768_a(RESET_SIMULTANEOUS_ATTACK_TICK_COUNTER_KEY, MAX_RESET_SUMULTANEOUS_ATTACK_TICK_COUNTER - 2 * precognitionLevel);
        }
    }

    @Override
    protected AllHakiCategories getTrainHakiCategory(PlayerEntity userIn, ItemStack abilityStack) {
        return AllHakiCategories.PRECOGNITION;
    }

    @Override
    protected int getWillpowerCost(PlayerEntity user, ItemStack abilityStack) {
        return 100;
    }
}
