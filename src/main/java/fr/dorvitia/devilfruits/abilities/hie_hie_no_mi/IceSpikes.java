/*
 * Short-charge ice ability, usable only on the ground or in water. It raises spike entities under
 * living targets within 10 blocks horizontally and 2.5 vertically, then freezes a disc of rings
 * out to 10 blocks in a five-block-tall band around the user's feet. onStart and onLoad only defer
 * to the base class.
 */
package fr.dorvitia.devilfruits.abilities.hie_hie_no_mi;

import fr.dorvitia.devilfruits.abilities.AbstractAbility;
import fr.dorvitia.devilfruits.entities.misc.spikes.SpikesEntity;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.helpers.MathsHelper;
import fr.dorvitia.devilfruits.interfaces.ability.IConditionAbility;
import fr.dorvitia.devilfruits.interfaces.ability.IDevilFruitAbility;

import java.util.List;

import net.minecraft.block.Blocks;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.particles.BlockParticleData;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.util.math.BlockPos;

public class IceSpikes extends AbstractAbility
        implements IDevilFruitAbility, IConditionAbility {

    public IceSpikes() {
        maxLoadTimer = 5;
    }

    @Override
    public boolean canStart(PlayerEntity utilisateur, ItemStack abilityStack) {
        return utilisateur.func_233570_aj_() || utilisateur.func_70090_H();
    }

    @Override
    public void onStart(PlayerEntity utilisateur, ItemStack abilityStack) {
        super.onStart(utilisateur, abilityStack);
    }

    @Override
    public void onLoad(PlayerEntity utilisateur, ItemStack abilityStack) {
        super.onLoad(utilisateur, abilityStack);
    }

    @Override
    public void onResolve(PlayerEntity utilisateur, ItemStack abilityStack) {
        super.onResolve(utilisateur, abilityStack);
        float maxDistance = 10;
        // The box is the user's bounding box grown by 10 blocks in each direction, with the user
        // excluded; the distance test below narrows it further.
        List<Entity> targetList = utilisateur.field_70170_p.func_72839_b(
                utilisateur,
                utilisateur.func_174813_aQ().func_72321_a(-maxDistance, -maxDistance, -maxDistance)
                        .func_72321_a(maxDistance, maxDistance, maxDistance));
        for (Entity target : targetList) {
            if (target instanceof LivingEntity) {
                // Horizontal distance must be below 10 and the feet height difference below 2.5,
                // so a target 9 blocks away but 3 blocks above is skipped.
                boolean isInRange =
                        MathsHelper.Distance_points_2d(
                                utilisateur.func_226277_ct_(), utilisateur.func_226281_cx_(),
                                target.func_226277_ct_(), target.func_226281_cx_())
                                < maxDistance
                                && Math.abs(utilisateur.func_226278_cu_() - target.func_226278_cu_()) < 2.5;
                if (isInRange) {
                    LivingEntity livingTarget = (LivingEntity) target;
                    // The spikes spawn at the target's exact position vector.
                    SpikesEntity spikesEntity = new SpikesEntity(utilisateur.field_70170_p, utilisateur, livingTarget.func_213303_ch());
                    utilisateur.field_70170_p.func_217376_c(spikesEntity);

                    AbilityHelper.spawnParticlesRandomly(target,
                            new BlockParticleData(ParticleTypes.field_197611_d, Blocks.field_185778_de.func_176223_P()).setPos((target.func_233580_cy_())), 10);

                }
            }
        }
        float h = (float) (utilisateur.func_226277_ct_());
        float y = (float) (utilisateur.func_226278_cu_());
        float k = (float) (utilisateur.func_226281_cx_());
        // Rings run from radius 0 to 10 inclusive, and radius 0 hits the center column on every
        // angle step.
        for (int r = 0; r <= maxDistance; r++) {
            float loopFactor = 20;
            float phi_start = 0;
            // With loopFactor 20, the integer angle runs from 0 to 125 (2π × 20 ≈ 125.7), giving
            // 126 steps of 0.05 radians and a last angle of 6.25, just short of a full turn. At
            // radius 10, consecutive points sit 0.5 blocks apart, so the ring has no gaps.
            float phi_max = (float) (Math.PI * 2 * loopFactor);
            for (int phi = (int) phi_start; phi <= phi_max; phi++) {
                // Five layers, from 2 below to 2 above the user's y.
                for (int i = -2; i <= 2; i++) {
                    // phi is an int but loopFactor is a float, so this is float division.
                    float t_phi = (float) (phi / loopFactor);
                    float x = (float) (h + r * Math.cos(t_phi));
                    float z = (float) (k + r * Math.sin(t_phi));
                    BlockPos pos = new BlockPos(x, y + i, z);
                    AbilityHelper.freezeBlock(pos, utilisateur.field_70170_p);
                }
            }
        }
    }

    @Override
    public int getEnergyCost(PlayerEntity user, ItemStack abilityStack) {
        return 20;
    }

    @Override
    public int getCooldown(PlayerEntity user, ItemStack abilityStack) {
        return 40;
    }

    @Override
    public AllDevilFruits getAbilityDevilFruit() {
        return AllDevilFruits.HIE_HIE_NO_MI;
    }
}
