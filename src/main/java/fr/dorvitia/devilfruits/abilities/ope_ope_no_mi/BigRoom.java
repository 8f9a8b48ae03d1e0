/*
 * Reuses all of Room's behaviour, changing only the three values set in its constructor and fixing
 * the energy cost at 500.
 */
package fr.dorvitia.devilfruits.abilities.ope_ope_no_mi;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;

public class BigRoom extends Room {

	public BigRoom() {
		this.maxLoadTimer=15;
		this.rayon = 30;
		this.factor = 3;
	}

	@Override
	public int getEnergyCost(PlayerEntity user, ItemStack abilityStack) {
		return 500;
	}
}
