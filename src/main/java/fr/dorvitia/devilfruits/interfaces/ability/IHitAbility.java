/*
 * Charges an ability when it hits a living target, unless func_184812_l_ returns true for the
 * user. The stack gets the ability's cooldown, energy is drained, and devil fruit abilities credit
 * experience. onStop is an empty hook, and PLAYER_TYPE and ENTITY_TYPE are plain string constants
 * for implementers.
 */
package fr.dorvitia.devilfruits.interfaces.ability;

import fr.dorvitia.devilfruits.abilities.AbstractAbility;
import fr.dorvitia.devilfruits.capabilities.userpowers.IUserPowers;
import fr.dorvitia.devilfruits.capabilities.userpowers.UserPowersProvider;
import fr.dorvitia.devilfruits.enums.AllAbilities;

import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;

public interface IHitAbility {

    String PLAYER_TYPE = "player";
    String ENTITY_TYPE = "entity";

    default void onHit(PlayerEntity user, ItemStack abilityStack, LivingEntity target) {
        if (!user.func_184812_l_()) {
            IUserPowers userPowers = UserPowersProvider.getUserPowers(user);
            // Unlike the block-interaction path, every counted hit sets the cooldown. It is set
            // before energy and experience change.
            AllAbilities.putCooldownOnAbilityStack(abilityStack, ((AbstractAbility) this).getCooldown(user, abilityStack));
            userPowers.decreaseEnergyAmount(((AbstractAbility) this).getEnergyCost(user, abilityStack));
            if(this instanceof IDevilFruitAbility){
                userPowers.increaseDevilFruitExperience(user, ((IDevilFruitAbility) this).getAbilityDevilFruit(), ((AbstractAbility) this).getEarntExperience(user, abilityStack));
            }
        }
    }

    default void onStop(PlayerEntity utilisateur, ItemStack abilityStack) { }
}
