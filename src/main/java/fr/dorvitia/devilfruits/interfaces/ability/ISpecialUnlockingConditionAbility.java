/*
 * Declares a per-user check for whether an ability may be unlocked.
 */
package fr.dorvitia.devilfruits.interfaces.ability;

import net.minecraft.entity.player.PlayerEntity;

public interface ISpecialUnlockingConditionAbility {

    boolean canAbilityBeUnlocked(PlayerEntity user);
}
