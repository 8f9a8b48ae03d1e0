/*
 * A propulsion ability that, after the parent AbstractPropulsion resolves, sets off a harmless
 * blast at the user's feet. It is refused while the user is in water.
 */
package fr.dorvitia.devilfruits.abilities.bomu_bomu_no_mi;

import fr.dorvitia.devilfruits.abilities.abstract_abilities.AbstractPropulsion;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import fr.dorvitia.devilfruits.interfaces.ability.IConditionAbility;
import fr.dorvitia.devilfruits.interfaces.ability.IDevilFruitAbility;
import fr.dorvitia.devilfruits.world.phenomenon.CustomExplosion;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.world.Explosion;

public class ExplosivePropulsion extends AbstractPropulsion implements IDevilFruitAbility, IConditionAbility {

    public ExplosivePropulsion() {
        super();
        // Raises the multiplier inherited from AbstractPropulsion to 3. The constructor sets it
        // after super() returns.
        this.multiplier = 3f;
    }

    @Override
    public boolean canStart(PlayerEntity utilisateur, ItemStack abilityStack) {
        // No blast to push off while in water.
        return !utilisateur.func_70090_H();
    }

    @Override
    public void onResolve(PlayerEntity userIn, ItemStack abilityStackIn) {
        // The parent's resolve runs first, so the blast comes after the propulsion it adds to.
        super.onResolve(userIn, abilityStackIn);
        // A small blast at the feet that breaks no blocks; the user, as exploder, is spared.
        CustomExplosion explosion = new CustomExplosion(userIn.field_70170_p, userIn, null, null, userIn.func_226277_ct_(), userIn.func_226278_cu_(), userIn.func_226281_cx_(), 1, false, Explosion.Mode.NONE, 1, 0.0f);
        explosion.func_77278_a();
        explosion.func_77279_a(true);
    }

    @Override
    public int getEnergyCost(PlayerEntity user, ItemStack abilityStack) {
        return 5;
    }

    @Override
    public AllDevilFruits getAbilityDevilFruit() {
        return AllDevilFruits.BOMU_BOMU_NO_MI;
    }
}
