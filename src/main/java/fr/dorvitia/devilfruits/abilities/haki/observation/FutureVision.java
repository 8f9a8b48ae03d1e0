/*
 * Extends intent sensing into a costlier observation ability. It inherits the parent's start
 * check, which disables the three observation abilities. On start it runs the parent's seeding of
 * shared player data and then adds its own reset tick counter, based on observation level.
 * Training goes to OBSERVATION instead of the parent's PRECOGNITION, at a willpower cost of 250.
 */
package fr.dorvitia.devilfruits.abilities.haki.observation;

import fr.dorvitia.devilfruits.capabilities.userpowers.IUserPowers;
import fr.dorvitia.devilfruits.capabilities.userpowers.UserPowersProvider;
import fr.dorvitia.devilfruits.enums.AllHakiCategories;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;

public class FutureVision extends IntentSensing {

    /**
     * Kept apart from IntentSensing's reset key, which the parent onStart seeds first.
     */
    public static String RESET_LAST_ATTACK_TICK_COUNTER_KEY = "reset_last_attack_tick_counter";
    public static int MAX_RESET_LAST_ATTACK_TICK_COUNTER = 50;

    @Override
    public void onStart(PlayerEntity utilisateur, ItemStack abilityStack) {
        super.onStart(utilisateur, abilityStack);
        IUserPowers userPowers = UserPowersProvider.getUserPowers(utilisateur);
        CompoundNBT additionalData = userPowers.getAdditionalData();

        // Seeded only when absent from the player's data; with observation level 10 the counter
        // starts at 50 - 10 = 40.
        if (!additionalData.func_74764_b(RESET_LAST_ATTACK_TICK_COUNTER_KEY)) {
            int observationLevel = userPowers.getHakiLevel(AllHakiCategories.OBSERVATION);
            additionalData.func_74768_a(RESET_LAST_ATTACK_TICK_COUNTER_KEY, MAX_RESET_LAST_ATTACK_TICK_COUNTER - observationLevel);
        }
    }

    @Override
    protected int getWillpowerCost(PlayerEntity user, ItemStack abilityStack) {
        return 250;
    }

    @Override
    protected AllHakiCategories getTrainHakiCategory(PlayerEntity userIn, ItemStack abilityStack) {
        return AllHakiCategories.OBSERVATION;
    }
}
