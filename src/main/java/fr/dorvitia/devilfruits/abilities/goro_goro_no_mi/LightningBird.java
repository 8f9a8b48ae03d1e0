/*
 * Fires a bird-type LightningProjectileEntity from near the user's eyes, offset forward with
 * random jitter, moving at twice the user's look vector.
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

public class LightningBird extends AbstractAbility implements IDevilFruitAbility
{

    @Override
    public void onResolve(PlayerEntity utilisateur, ItemStack ability_item)
    {
        super.onResolve(utilisateur, ability_item);
        // The offsets are the look vector plus jitter: x and z get −0.5 to 1, y gets ±0.5. The
        // spawn point therefore leans forward and can sit up to about two blocks out horizontally.
        float x = (float)(utilisateur.func_70040_Z().field_72450_a + MathsHelper.Random_float(-0.5F, 1F));
        float y = (float)(utilisateur.func_70040_Z().field_72448_b + MathsHelper.Random_float(-0.5F, 0.5F));
        float z = (float)(utilisateur.func_70040_Z().field_72449_c + MathsHelper.Random_float(-0.5F, 1F));
        // The velocity has no jitter, only the unit look vector scaled by 2, so the bird flies
        // along the line of sight even though it starts off-centre.
        Vector3d vec = utilisateur.func_70040_Z().func_216372_d(2.0, 2.0, 2.0);
        LightningProjectileEntity bird = new LightningProjectileEntity(utilisateur.field_70170_p, utilisateur, utilisateur.func_226277_ct_() + x, utilisateur.func_226278_cu_() + y + utilisateur.func_70047_e(), utilisateur.func_226281_cx_() + z, vec, LightningProjectileEntity.bird);
        utilisateur.field_70170_p.func_217376_c(bird);
    }

    /**
     * The cooldown of 40 and energy cost of 10 are lower than the dragon's 80 and 15 for the same
     * spawn logic.
     */
    @Override
    public int getCooldown(PlayerEntity user, ItemStack abilityStack) { return 40; }

    @Override
    public int getEnergyCost(PlayerEntity user, ItemStack abilityStack) { return 10; }

    @Override
    public AllDevilFruits getAbilityDevilFruit()
    {
        return AllDevilFruits.GORO_GORO_NO_MI;
    }
}
