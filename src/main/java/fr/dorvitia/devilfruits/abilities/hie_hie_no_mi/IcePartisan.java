/*
 * Ranged ice ability that, on resolve, launches four ice-typed trident projectiles from points
 * scattered around the user's look direction. It then shows one ice ring particle 2.5 blocks in
 * front of the user's eyes.
 */
package fr.dorvitia.devilfruits.abilities.hie_hie_no_mi;

import fr.dorvitia.devilfruits.abilities.AbstractAbility;
import fr.dorvitia.devilfruits.entities.projectiles.trident.throwable.ThrowableTridentEntity;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import fr.dorvitia.devilfruits.helpers.MathsHelper;
import fr.dorvitia.devilfruits.inits.ParticlesInit;
import fr.dorvitia.devilfruits.interfaces.ability.IDevilFruitAbility;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.world.server.ServerWorld;

public class IcePartisan extends AbstractAbility implements IDevilFruitAbility {

    @Override
    public AllDevilFruits getAbilityDevilFruit() {
        return AllDevilFruits.HIE_HIE_NO_MI;
    }

    @Override
    public void onResolve(PlayerEntity userIn, ItemStack ability_item) {
        super.onResolve(userIn, ability_item);


        for (int i = 0; i < 4; i++) {
            // The look vector gets a jitter from MathsHelper.Random_float, with bounds (-0.5, 1)
            // on x and z and (-0.5, 0.5) on y, and is then offset from the user's position, with
            // eye height added on y.
            float x = (float) (userIn.func_70040_Z().field_72450_a + MathsHelper.Random_float(-0.5F, 1F));
            float y = (float) (userIn.func_70040_Z().field_72448_b + MathsHelper.Random_float(-0.5F, 0.5F));
            float z = (float) (userIn.func_70040_Z().field_72449_c + MathsHelper.Random_float(-0.5F, 1F));

            ThrowableTridentEntity ice_trident = new ThrowableTridentEntity(userIn.field_70170_p, userIn,
                    Items.field_190931_a.func_190903_i(),
                    userIn.func_226277_ct_() + x,
                    userIn.func_226278_cu_() + y + userIn.func_70047_e(),
                    userIn.func_226281_cx_() + z);

            // The ICE value in the synced data picks the trident's type; the stack it carries is
            // the default air stack.
            ice_trident.func_184212_Q().func_187227_b(ThrowableTridentEntity.TRIDENT_TYPE, ThrowableTridentEntity.ICE);
            // Each trident moves along the look vector scaled by 2, with no jitter in its motion,
            // so all four travel parallel.
            ice_trident.func_213317_d(userIn.func_70040_Z().func_216372_d(2, 2, 2));

            userIn.field_70170_p.func_217376_c(ice_trident);
        }

        // Adding 90 degrees before converting makes cos and sin trace the look direction: at yaw
        // 0, x is 2.5 * cos(90°) = 0 and z is 2.5, straight along positive z.
        float yaw = (float) ((userIn.field_70759_as + 90) * (Math.PI / 180));
        float pitch = (float) ((userIn.field_70125_A + 90) * (Math.PI / 180));

        float x = (float) (2.5 * Math.cos(yaw));
        float y = (float) (2.5 * Math.cos(pitch) + userIn.func_70047_e());
        float z = (float) (2.5 * Math.sin(yaw));

        ((ServerWorld) userIn.field_70170_p).func_195598_a(ParticlesInit.ice_ring_particle.get(),
                userIn.func_226277_ct_() + x,
                userIn.func_226278_cu_() + y,
                userIn.func_226281_cx_() + z,
                0,
                0.0,
                0.0,
                0.0,
                0.0);
    }

    @Override
    public int getEnergyCost(PlayerEntity user, ItemStack abilityStack) {
        return 10;
    }

    @Override
    public int getCooldown(PlayerEntity user, ItemStack abilityStack) {
        return 15;
    }
}
