/*
 * A Heaviness with shouldExplode on, anvil values raised from 40 and 4 to 50 and 5, and a fixed
 * energy cost of 5.
 */
package fr.dorvitia.devilfruits.abilities.kilo_kilo_no_mi;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;

public class UltimateHeaviness extends Heaviness {
    public UltimateHeaviness () {
        this.shouldExplode = true;
        this.fallHurtMax = 50;
        this.fallHurtAmount = 5;
    }

    @Override
    public int getEnergyCost(PlayerEntity user, ItemStack abilityStack) {
        return 5;
    }
}
