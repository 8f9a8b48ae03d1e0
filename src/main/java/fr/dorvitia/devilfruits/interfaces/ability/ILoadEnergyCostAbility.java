/*
 * Turns an ability's load progress into a ratio that callers can scale energy costs by.
 */
package fr.dorvitia.devilfruits.interfaces.ability;

import fr.dorvitia.devilfruits.abilities.AbstractAbility;

import net.minecraft.util.math.MathHelper;

public interface ILoadEnergyCostAbility {

    default float getLoadingRatio(){
        float loadTimer = ((AbstractAbility) this).getLoadTimer();
        float maxLoadTimer = ((AbstractAbility) this).getMaxLoadTimer();
        // The ratio is clamped to 0.01–1. For example, a loadTimer of 5 with a maxLoadTimer of 20
        // gives 0.25, a loadTimer of 0 gives 0.01, and a loadTimer of 30 gives 1.
        float ratio = MathHelper.func_76131_a(loadTimer / maxLoadTimer, 0.01f, 1f);
        return ratio;
    }
}
