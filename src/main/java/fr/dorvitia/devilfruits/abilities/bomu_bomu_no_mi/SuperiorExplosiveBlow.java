/*
 * Explosive blow with a bigger blast and higher costs.
 */
package fr.dorvitia.devilfruits.abilities.bomu_bomu_no_mi;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;

/**
 * Stronger Explosive Blow: a wider blast that breaks harder blocks.
 */
public class SuperiorExplosiveBlow extends ExplosiveBlow {
    /**
     * Runs after the parent's field initialisers, so 4 and 10 replace 2 and 6.
     */
    public SuperiorExplosiveBlow() {
        this.explosionRadius = 4;
        this.maxResistance = 10.0f;
    }

    @Override
    public int getCooldown(PlayerEntity user, ItemStack abilityStack) {
        return 40;
    }

    @Override
    public int getEnergyCost(PlayerEntity user, ItemStack abilityStack) {
        return 60;
    }
}
