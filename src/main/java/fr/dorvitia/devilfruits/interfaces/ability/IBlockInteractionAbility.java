/*
 * Charges the cost of an ability used on a block through the user's IUserPowers, unless
 * func_184812_l_ returns true for the user. Energy is drained on each use, and devil fruit
 * abilities also credit experience. onPassive is overridden to do nothing, so IPassiveAbility's
 * timed energy and experience costs never run for these abilities.
 */
package fr.dorvitia.devilfruits.interfaces.ability;

import fr.dorvitia.devilfruits.abilities.AbstractAbility;
import fr.dorvitia.devilfruits.capabilities.userpowers.IUserPowers;
import fr.dorvitia.devilfruits.capabilities.userpowers.UserPowersProvider;
import fr.dorvitia.devilfruits.enums.AllAbilities;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;

public interface IBlockInteractionAbility extends IPassiveAbility {

    default void onBlockInteraction(PlayerEntity user, ItemStack abilityStack, BlockPos pos, Direction direction){
        if (!user.func_184812_l_()) {
            IUserPowers userPowers = UserPowersProvider.getUserPowers(user);

            if(!IHitAbility.class.isAssignableFrom(this.getClass())
                    && !IPassiveAbility.class.isAssignableFrom(this.getClass())) {
                AllAbilities.putCooldownOnAbilityStack(abilityStack, ((AbstractAbility) this).getCooldown(user, abilityStack));
            }
            // The casts assume every implementer extends AbstractAbility; any other class throws a
            // ClassCastException here.
            userPowers.decreaseEnergyAmount(((AbstractAbility) this).getEnergyCost(user, abilityStack));
            if(this instanceof IDevilFruitAbility){
                // Only abilities that also implement IDevilFruitAbility earn experience, credited
                // to the fruit they report.
                userPowers.increaseDevilFruitExperience(user, ((IDevilFruitAbility) this).getAbilityDevilFruit(), ((AbstractAbility) this).getEarntExperience(user, abilityStack));
            }
        }
    }

    @Override
    default void onPassive(PlayerEntity user, ItemStack abilityStack) { }
}
