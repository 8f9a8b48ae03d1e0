/*
 * Runs the per-call upkeep of a passive ability using two countdowns stored in the ability stack's
 * tag. Energy is drained, and energy experience recorded, once every 20 calls. Devil fruit
 * abilities also credit experience once every 100 calls. Both counters are read, decremented,
 * reset when due, and written back on each call, so their state travels with the stack. onEnd puts
 * the cooldown on the stack, and getReachDistant defaults to 0.
 */
package fr.dorvitia.devilfruits.interfaces.ability;

import fr.dorvitia.devilfruits.abilities.AbstractAbility;
import fr.dorvitia.devilfruits.capabilities.userpowers.IUserPowers;
import fr.dorvitia.devilfruits.capabilities.userpowers.UserPowersProvider;
import fr.dorvitia.devilfruits.enums.AllAbilities;
import fr.dorvitia.devilfruits.enums.AllActions;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;

public interface IPassiveAbility {

    String PASSIVE_ABILITY_EXPERIENCE_GAIN_TIMER = "passive_ability_experience_gain_timer";
    int MAX_PASSIVE_ABILITY_EXPERIENCE_GAIN_TIMER = 100;

    String PASSIVE_ABILITY_ENERGY_COST_TIMER = "passive_ability_energy_cost_timer";
    int MAX_PASSIVE_ABILITY_ENERGY_COST_TIMER = 20;

    default void onPassive(PlayerEntity userIn, ItemStack abilityStackIn) {
        // A missing key counts as 0, so on the first call both counters drop to -1 and both
        // charges fire at once.
        int experienceGainTimer = abilityStackIn.func_77978_p().func_74764_b(PASSIVE_ABILITY_EXPERIENCE_GAIN_TIMER) ? abilityStackIn.func_77978_p().func_74762_e(PASSIVE_ABILITY_EXPERIENCE_GAIN_TIMER) : 0;
        int energyCostTimer = abilityStackIn.func_77978_p().func_74764_b(PASSIVE_ABILITY_ENERGY_COST_TIMER) ? abilityStackIn.func_77978_p().func_74762_e(PASSIVE_ABILITY_ENERGY_COST_TIMER) : 0;

        experienceGainTimer--;
        energyCostTimer--;
        // When this check fails, no charge happens, yet the decremented values are still saved
        // below. The counters therefore keep falling without ever resetting.
        if (!userIn.func_184812_l_()) {
            IUserPowers userPowers = UserPowersProvider.getUserPowers(userIn);

            // After a reset to 20, the counter reads 19, 18 and so on, and reaches 0 on the 20th
            // later call. That gives one charge per 20 calls.
            if(energyCostTimer <= 0){
                energyCostTimer = MAX_PASSIVE_ABILITY_ENERGY_COST_TIMER;

                userPowers.decreaseEnergyAmount(((AbstractAbility) this).getEnergyCost(userIn, abilityStackIn));
                AllActions.addEnergyExp(userIn, AllActions.CONSUMING_ENERGY, new AllActions.EarntExp(0, 1, 10f), 1f);
            }

            if (experienceGainTimer <= 0) {
                experienceGainTimer = MAX_PASSIVE_ABILITY_EXPERIENCE_GAIN_TIMER;

                if(this instanceof IDevilFruitAbility) {

                    AllActions.EarntExp earntExp = new AllActions.EarntExp(0, ((AbstractAbility) this).getEarntExperience(userIn, abilityStackIn), 50f);
                    userPowers.increaseDevilFruitExperience(userIn, ((IDevilFruitAbility) this).getAbilityDevilFruit(), earntExp.getEarntExp());
                }
            }
        }
        // Writing both counters back is what carries the countdown from one call to the next.
        abilityStackIn.func_77978_p().func_74768_a(PASSIVE_ABILITY_ENERGY_COST_TIMER, energyCostTimer);
        abilityStackIn.func_77978_p().func_74768_a(PASSIVE_ABILITY_EXPERIENCE_GAIN_TIMER, experienceGainTimer);

        // The "is_sprinting" tag is consumed here. func_70031_b is called with true and the tag is
        // removed, so this happens once per tag.
        if(userIn.func_184216_O().contains("is_sprinting")){
            userIn.func_70031_b(true);
            userIn.func_184216_O().remove("is_sprinting");
        }
    }

    default void onEnd(PlayerEntity userIn, ItemStack abilityStackIn) {
        if (!userIn.func_184812_l_()) {
            // The cooldown is set only when func_184812_l_ is false for the user.
            AllAbilities.putCooldownOnAbilityStack(abilityStackIn, ((AbstractAbility) this).getCooldown(userIn, abilityStackIn));
        }
    }

    default double getReachDistant(PlayerEntity userIn){
        return 0;
    }
}
