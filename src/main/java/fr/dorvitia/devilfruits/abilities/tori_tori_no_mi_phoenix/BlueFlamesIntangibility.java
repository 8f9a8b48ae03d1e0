/*
 * Passive ability for TORI_TORI_NO_MI_PHOENIX with a fixed energy cost. Everything else comes from
 * AbstractAbility, because only these two methods are overridden.
 */
package fr.dorvitia.devilfruits.abilities.tori_tori_no_mi_phoenix;

import fr.dorvitia.devilfruits.abilities.AbstractAbility;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import fr.dorvitia.devilfruits.interfaces.ability.IDevilFruitAbility;
import fr.dorvitia.devilfruits.interfaces.ability.IPassiveAbility;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;

public class BlueFlamesIntangibility extends AbstractAbility implements IDevilFruitAbility, IPassiveAbility{

    @Override
    public AllDevilFruits getAbilityDevilFruit() {
        return AllDevilFruits.TORI_TORI_NO_MI_PHOENIX;
    }

    @Override
    public int getEnergyCost(PlayerEntity user, ItemStack abilityStack) {
        // The cost is the same for every user and stack, since neither argument is read.
        return 10;
    }
}
