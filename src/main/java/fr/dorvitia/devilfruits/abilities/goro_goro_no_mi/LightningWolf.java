/*
 * Fires a single wolf-shaped lightning projectile from near the user's eyes. The spawn point is
 * jittered at random on each axis, but the velocity is the func_70040_Z direction doubled, so
 * randomness shifts only where the projectile appears and not where it heads.
 */
package fr.dorvitia.devilfruits.abilities.goro_goro_no_mi;

import fr.dorvitia.devilfruits.abilities.AbstractAbility;
import fr.dorvitia.devilfruits.entities.projectiles.special.lightning_projectile.LightningProjectileEntity;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import fr.dorvitia.devilfruits.helpers.MathsHelper;
import fr.dorvitia.devilfruits.interfaces.ability.IDevilFruitAbility;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.vector.Vector3d;

public class LightningWolf extends AbstractAbility implements IDevilFruitAbility {

    @Override
    public void onResolve(PlayerEntity utilisateur, ItemStack ability_item) {
        super.onResolve(utilisateur, ability_item);

        // The horizontal jitter runs from -0.5 to 1 and the vertical jitter from -0.5 to 0.5,
        // added to the matching direction component.
        float x = (float) (utilisateur.func_70040_Z().field_72450_a + MathsHelper.Random_float(-0.5f, 1f));
        float y = (float) (utilisateur.func_70040_Z().field_72448_b + MathsHelper.Random_float(-0.5f, 0.5f));
        float z = (float) (utilisateur.func_70040_Z().field_72449_c + MathsHelper.Random_float(-0.5f, 1f));

        // Each axis is scaled by 2, so a direction of (0, 0, 1) becomes a velocity of (0, 0, 2).
        Vector3d vec = utilisateur.func_70040_Z().func_216372_d(2, 2, 2);

        // The vertical position also adds func_70047_e, so the offsets are measured from eye
        // level.
        LightningProjectileEntity wolf = new LightningProjectileEntity(utilisateur.field_70170_p, utilisateur, utilisateur.func_226277_ct_() + x, utilisateur.func_226278_cu_() + y + utilisateur.func_70047_e(), utilisateur.func_226281_cx_() + z, vec, LightningProjectileEntity.wolf);

        utilisateur.field_70170_p.func_217376_c(wolf);
    }


    @Override
    public int getCooldown(PlayerEntity user, ItemStack abilityStack) {
        return 20;
    }

    @Override
    public int getEnergyCost(PlayerEntity user, ItemStack abilityStack) {
        return 5;
    }

    @Override
    public AllDevilFruits getAbilityDevilFruit() {
        return AllDevilFruits.GORO_GORO_NO_MI;
    }
}
