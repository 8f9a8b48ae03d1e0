/*
 * A propulsion ability whose movement comes from AbstractPropulsion, scaled by a multiplier of
 * 2.5. This class adds a start condition, fire particle effects after each resolve, and three
 * changes to the user. Its energy cost is a flat 5.
 */
package fr.dorvitia.devilfruits.abilities.mera_mera_no_mi;

import fr.dorvitia.devilfruits.abilities.abstract_abilities.AbstractPropulsion;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import fr.dorvitia.devilfruits.helpers.MathsHelper;
import fr.dorvitia.devilfruits.inits.ParticlesInit;
import fr.dorvitia.devilfruits.interfaces.ability.IConditionAbility;
import fr.dorvitia.devilfruits.interfaces.ability.IDevilFruitAbility;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.world.server.ServerWorld;

public class FirePropulsion extends AbstractPropulsion implements IDevilFruitAbility, IConditionAbility
{
    public FirePropulsion()
    {
        // Scale factor read by the AbstractPropulsion base.
        this.multiplier = 2.5F;
    }

    @Override
    public AllDevilFruits getAbilityDevilFruit()
    {
        return AllDevilFruits.MERA_MERA_NO_MI;
    }

    @Override
    public boolean canStart(PlayerEntity utilisateur, ItemStack abilityStack)
    {
        // Refuses to start while func_180799_ab is true for the user.
        return !utilisateur.func_180799_ab();
    }

    @Override
    public void onResolve(PlayerEntity userIn, ItemStack abilityStackIn)
    {
        // The base propulsion runs first; everything after it only adds effects and changes to the
        // user.
        super.onResolve(userIn, abilityStackIn);

        // Fifteen fire particles go in a unit box around the user's position: x and z in [-0.5,
        // 0.5], and y in [0, 1], so only above it.
        for(int i = 0; i < 15; i++)
        {
            float x = MathsHelper.Random_float(-0.5F, 0.5F);
            float y = MathsHelper.Random_float(0, 1);
            float z = MathsHelper.Random_float(-0.5F, 0.5F);

            ((ServerWorld) userIn.field_70170_p).func_195598_a(ParticlesInit.fire_particle.get(), userIn.func_226277_ct_() + x, userIn.func_226278_cu_() + y, userIn.func_226281_cx_() + z, 0, 0d, 0d, 0d, 0d);
        }
        // These three calls run after super.onResolve, so the base propulsion sees the user before
        // the tag, the flag and the value of 20 are applied.
        userIn.func_184211_a("logia_propulsion_particle");
        userIn.func_230245_c_(false);
        userIn.func_204803_n(20);

        ((ServerWorld) userIn.field_70170_p).func_195598_a(ParticlesInit.fire_ring_particle.get(), userIn.func_226277_ct_(), userIn.func_226278_cu_(), userIn.func_226281_cx_(), 0, 0d, 0d, 0d, 0d);
    }

    @Override
    public int getEnergyCost(PlayerEntity user, ItemStack abilityStack)
    {
        // Fixed cost, independent of the user and the stack.
        return 5;
    }
}
