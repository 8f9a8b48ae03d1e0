/*
 * Teleports the player up to 250 blocks along the direction they look once the ability resolves.
 * onResolve casts two block ray traces and picks a landing position from the first hit or, failing
 * that, from the second. It hands that position to teleportation, which plays particles and sound
 * at the departure point, moves the player to the centre of the block and repeats the effects on
 * arrival. While LIGHT_FORM is on, onStart clears loadTimer and the cooldown is shorter.
 */
package fr.dorvitia.devilfruits.abilities.pika_pika_no_mi;

import fr.dorvitia.devilfruits.abilities.AbstractAbility;
import fr.dorvitia.devilfruits.enums.AllAbilities;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.helpers.MathsHelper;
import fr.dorvitia.devilfruits.inits.ParticlesInit;
import fr.dorvitia.devilfruits.inits.SoundsInit;
import fr.dorvitia.devilfruits.interfaces.ability.IDevilFruitAbility;

import java.util.List;

import net.minecraft.block.BlockState;
import net.minecraft.block.material.Material;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.fluid.Fluids;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.RayTraceContext;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.server.ServerWorld;

public class LightShift extends AbstractAbility implements IDevilFruitAbility {

    public LightShift() {
        super();
        this.maxLoadTimer = 18;
    }

    @Override
    public void onStart(PlayerEntity utilisateur, ItemStack abilityStack) {
        super.onStart(utilisateur, abilityStack);

        if (AbilityHelper.isAbilityOn(utilisateur, AllAbilities.LIGHT_FORM)) {
            // This is set after super.onStart, so the zero overrides whatever loadTimer value the
            // base call leaves.
            this.loadTimer = 0;
        }
    }

    @Override
    public void onResolve(PlayerEntity utilisateur, ItemStack ability_stack) {
        super.onResolve(utilisateur, ability_stack);

        double max_dist = 250;
        // The start point is the look vector added onto the coordinates from func_226277_ct_,
        // func_226280_cw_ and func_226281_cx_. The end point is func_213303_ch plus the look
        // vector scaled by max_dist, so a look of (0,0,1) gives an end 250 blocks further along z.
        Vector3d vec_min = utilisateur.func_70040_Z().func_72441_c(utilisateur.func_226277_ct_(), utilisateur.func_226280_cw_(), utilisateur.func_226281_cx_());
        Vector3d vec_max = utilisateur.func_213303_ch().func_178787_e(utilisateur.func_70040_Z().func_216372_d(max_dist, max_dist, max_dist));
        BlockRayTraceResult raytracecontext = utilisateur.field_70170_p.func_217299_a(
                new RayTraceContext(
                        vec_min,
                        vec_max,
                        RayTraceContext.BlockMode.VISUAL,
                        RayTraceContext.FluidMode.ANY,
                        utilisateur));

        // Traces the same segment again with BlockMode.OUTLINE instead of VISUAL; this result is
        // only read in the fallback branch below.
        BlockRayTraceResult glassRay = utilisateur.field_70170_p.func_217299_a(
                new RayTraceContext(
                        vec_min,
                        vec_max,
                        RayTraceContext.BlockMode.OUTLINE,
                        RayTraceContext.FluidMode.ANY,
                        utilisateur));

        BlockPos pos = raytracecontext.func_216350_a();
        BlockState state = utilisateur.field_70170_p.func_180495_p(pos);
        // Main case: the hit block is not air, and func_197766_b reports false for its shape under
        // an empty selection context.
        if ((!AbilityHelper.isAir(utilisateur.field_70170_p.func_180495_p(pos))) && (!state.func_177230_c().func_230322_a_(state, utilisateur.field_70170_p, pos, ISelectionContext.func_216377_a()).func_197766_b())) {
            // If the two blocks above the hit are both air, the player lands on top of it.
            if ((AbilityHelper.isAir(utilisateur.field_70170_p.func_180495_p(pos.func_177984_a()))) &&
                    (AbilityHelper.isAir(utilisateur.field_70170_p.func_180495_p(pos.func_177984_a().func_177984_a())))) {
                pos = pos.func_177984_a();


            } else if ((utilisateur.field_70170_p.func_180495_p(pos.func_177984_a())).func_185904_a() == Material.field_151585_k ||
                    (utilisateur.field_70170_p.func_180495_p(pos.func_177984_a())).func_185904_a() == Material.field_151582_l) {
                // Otherwise, if the block above has material field_151585_k or field_151582_l, the
                // landing spot is that block's own position.
                pos = pos.func_177984_a();
            } else {

                // When neither space above is usable, the landing spot becomes the nearest of five
                // candidates to the player's func_233580_cy_ position. The candidates are the hit
                // position and its four neighbours from func_177978_c, func_177974_f,
                // func_177968_d and func_177976_e.
                List<BlockPos> blockList = NonNullList.func_191196_a();
                blockList.add(pos.func_177978_c());
                blockList.add(pos.func_177974_f());
                blockList.add(pos.func_177968_d());
                blockList.add(pos.func_177976_e());
                blockList.add(pos);

                pos = AbilityHelper.getNearstPos(utilisateur.func_233580_cy_(), blockList);
                // If the block at func_177977_b of the chosen spot is air, the spot moves there.
                if (AbilityHelper.isAir(utilisateur.field_70170_p.func_180495_p(pos.func_177977_b()))) {
                    pos = pos.func_177977_b();
                }

            }
            // All three sub-cases end in a teleport to the chosen pos.
            teleportation(utilisateur, pos);
        }
        else if ((state.func_204520_s().func_206886_c() != Fluids.field_204546_a) && (state.func_204520_s().func_206886_c() != Fluids.field_207212_b) && (state.func_185904_a() != Material.field_151587_i)) {
            // Use the block hit by the outline ray trace instead
            BlockPos glassPos = glassRay.func_216350_a();
            // This is reached only when the visual hit fails the main test, its fluid is neither
            // field_204546_a nor field_207212_b, and its material is not field_151587_i. If the
            // outline hit is air too, or neither branch applies, no teleport happens.
            if (!AbilityHelper.isAir(utilisateur.field_70170_p.func_180495_p(glassPos))) {
                // Climb up to the first air block above it
                glassPos = glassPos.func_177984_a();
                while (!AbilityHelper.isAir(utilisateur.field_70170_p.func_180495_p(glassPos)))
                    glassPos = glassPos.func_177984_a();

                pos = glassPos;
                if (AbilityHelper.isAir(utilisateur.field_70170_p.func_180495_p(pos))) {
                    teleportation(utilisateur, pos);
                }
            }
        }
    }
    /**
     * Fifteen times, picks a random offset of up to half a block horizontally and up to two blocks
     * vertically, plus a random sign per axis from Random_int(0, 1). It sends ten light particles
     * there with a spread of 0.1 in the signed directions and a speed of 1.1. It then adds one
     * blinding light particle at half of func_213302_cg above func_226278_cu_, with a count of 0.
     * The casts require the world to be a ServerWorld.
     */
    private void spawnParticles(PlayerEntity utilisateur) {
        for (int i = 0; i < 15; i++) {
            float x = MathsHelper.Random_float(-0.5F, 0.5F);
            float y = MathsHelper.Random_float(0.0F, 2.0F);
            float z = MathsHelper.Random_float(-0.5F, 0.5F);

            float negateX = MathsHelper.Random_int(0, 1) == 0 ? -1.0F : 1.0F;
            float negateY = MathsHelper.Random_int(0, 1) == 0 ? -1.0F : 1.0F;
            float negateZ = MathsHelper.Random_int(0, 1) == 0 ? -1.0F : 1.0F;

            ((ServerWorld)utilisateur.field_70170_p).func_195598_a(ParticlesInit.light_particle.get(),
                    utilisateur.func_226277_ct_() + x,
                    utilisateur.func_226278_cu_() + y,
                    utilisateur.func_226281_cx_() + z,
                    10,
                    0.1f * negateX,
                    0.1f * negateY,
                    0.1f * negateZ,
                    1.1F);
        }

        float x = 0;
        float y = ((utilisateur.func_213302_cg()) * (0.50F));
        float z = 0;

        ((ServerWorld)utilisateur.field_70170_p).func_195598_a(ParticlesInit.blinding_light_particle.get(),
                utilisateur.func_226277_ct_() + x,
                utilisateur.func_226278_cu_() + y,
                utilisateur.func_226281_cx_() + z,
                0,
                0.00,
                0.00,
                0.00,
                0.10F);
    }

    private void teleportation(PlayerEntity utilisateur, BlockPos pos){
        // Clears field_70143_R before the player is moved.
        utilisateur.field_70143_R = 0.0F;
        // The effects play once at the departure point and once more after the move, at the
        // arrival point.
        spawnParticles(utilisateur);

        // Pitch is 2.6 plus the difference of two nextFloat draws times 0.8, so it stays between
        // 1.8 and 3.4. For example, draws of 0.9 and 0.1 give 2.6 + 0.64 = 3.24.
        utilisateur.field_70170_p.func_184148_a((PlayerEntity)null,
                utilisateur.func_226277_ct_(),
                utilisateur.func_226278_cu_(),
                utilisateur.func_226281_cx_(),
                SoundsInit.light_shift.get(),
                SoundCategory.AMBIENT,
                0.5F,
                2.6F +
                        (utilisateur.field_70170_p.field_73012_v.nextFloat()
                                - utilisateur.field_70170_p.field_73012_v.nextFloat()) * 0.8F);

        // Adds 0.5 to x and z so the player stands in the centre of the block at pos, at the
        // block's own y.
        utilisateur.func_70634_a(pos.func_177958_n() + 0.5F, pos.func_177956_o(), pos.func_177952_p()+ 0.5F);
        spawnParticles(utilisateur);
        utilisateur.field_70170_p.func_184148_a(
                (PlayerEntity)null,
                utilisateur.func_226277_ct_(),
                utilisateur.func_226278_cu_(),
                utilisateur.func_226281_cx_(),
                SoundsInit.light_shift.get(),
                SoundCategory.AMBIENT,
                0.5F,
                2.6F +
                        (utilisateur.field_70170_p.field_73012_v.nextFloat()
                                - utilisateur.field_70170_p.field_73012_v.nextFloat()) * 0.8F);
    }

    @Override
    public int getCooldown(PlayerEntity user, ItemStack abilityStack) {
        // The cooldown is 10 while LIGHT_FORM is on and 15 otherwise.
        return AbilityHelper.isAbilityOn(user, AllAbilities.LIGHT_FORM) ? 10 : 15;
    }

    @Override
    public int getEnergyCost(PlayerEntity user, ItemStack abilityStack) {
        return 5;
    }

    @Override
    public AllDevilFruits getAbilityDevilFruit() {
        return AllDevilFruits.PIKA_PIKA_NO_MI;
    }
}
