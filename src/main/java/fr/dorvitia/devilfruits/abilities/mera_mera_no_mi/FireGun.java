/*
 * While the ability charges, every second load call spawns a FireParticleEntity near the user with
 * a random horizontal offset and shows a small fire ring particle at the same point. Unless
 * func_184812_l_ is true, each spawned projectile also drains energy through the user's powers
 * capability. The charging itself is run by the AbstractAbility base through onLoad, with
 * maxLoadTimer setting its limit.
 */
package fr.dorvitia.devilfruits.abilities.mera_mera_no_mi;

import fr.dorvitia.devilfruits.abilities.AbstractAbility;
import fr.dorvitia.devilfruits.capabilities.userpowers.IUserPowers;
import fr.dorvitia.devilfruits.capabilities.userpowers.UserPowersProvider;
import fr.dorvitia.devilfruits.entities.projectiles.simple.FireParticleEntity;
import fr.dorvitia.devilfruits.enums.AllAbilities;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.helpers.MathsHelper;
import fr.dorvitia.devilfruits.inits.ParticlesInit;
import fr.dorvitia.devilfruits.interfaces.ability.IDevilFruitAbility;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.world.server.ServerWorld;

public class FireGun extends AbstractAbility implements IDevilFruitAbility
{
    public FireGun()
    {
        // Limit for the load counter that the base class drives; because only even loadTimer
        // values fire, at most about half of the load calls up to this limit produce a projectile.
        this.maxLoadTimer = 200;
    }

    @Override
    public AllDevilFruits getAbilityDevilFruit()
    {
        return AllDevilFruits.MERA_MERA_NO_MI;
    }

    @Override
    public void onLoad(PlayerEntity userIn, ItemStack abilityStackIn)
    {
        super.onLoad(userIn, abilityStackIn);

        // Only even counter values fire, e.g. 0, 2, 4 and so on, which halves the rate compared
        // with load calls.
        if(this.loadTimer % 2 == 0)
        {
            // x and z are the X and Z of the same vector that later sets the velocity, each plus a
            // random spread in [-1.5, 1.5]; they are offsets added to the user's position, not
            // absolute coordinates.
            float x = (float) (userIn.func_70040_Z().field_72450_a + MathsHelper.Random_float(-1.5F, 1.5F));
            float z = (float) (userIn.func_70040_Z().field_72449_c + MathsHelper.Random_float(-1.5F, 1.5F));

            // Created with zero motion; the last argument passes whether FIRE_FORM is currently
            // active for the user.
            FireParticleEntity fireball = new FireParticleEntity(userIn, 0d, 0d, 0d, userIn.field_70170_p, AbilityHelper.isAbilityOn(userIn, AllAbilities.FIRE_FORM));
            fireball.func_70107_b(userIn.func_226277_ct_() + x, userIn.func_226278_cu_() + userIn.func_213302_cg(), userIn.func_226281_cx_() + z);
            // Velocity is that vector scaled by 2 on every axis, so the spread only moves the
            // spawn point, not the direction.
            fireball.func_213317_d(userIn.func_70040_Z().func_216372_d(2, 2, 2));
            userIn.field_70170_p.func_217376_c(fireball);

            ((ServerWorld) userIn.field_70170_p).func_195598_a(ParticlesInit.small_fire_ring_particle.get(), userIn.func_226277_ct_() + x, userIn.func_226278_cu_() + userIn.func_213302_cg(), userIn.func_226281_cx_() + z, 0, 0d, 0d, 0d, 0d);

            // Energy is charged once per projectile, not per load call, using getEnergyCost.
            if(!userIn.func_184812_l_()){
                IUserPowers userPowers = UserPowersProvider.getUserPowers(userIn);
                userPowers.decreaseEnergyAmount(this.getEnergyCost(userIn, abilityStackIn));
            }
        }
    }
}
