/*
 * Moves the casting player to a block chosen along where they look, with particles and sound, and
 * with lightning at the arrival point when it rains. onResolve runs two 250-block traces over the
 * same segment, one ignoring fluids and one stopping at any fluid. It then picks a destination by
 * what the fluid-blind trace hit: a solid block, a block that is neither solid, water nor air, or
 * anything else. Each branch ends in teleportation, which plays effects at the starting spot,
 * moves the player, may strike lightning, then plays the effects again at the arrival spot.
 */
package fr.dorvitia.devilfruits.abilities.goro_goro_no_mi;

import fr.dorvitia.devilfruits.abilities.AbstractAbility;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.helpers.MathsHelper;
import fr.dorvitia.devilfruits.inits.ParticlesInit;
import fr.dorvitia.devilfruits.interfaces.ability.IDevilFruitAbility;

import java.util.List;

import net.minecraft.block.BlockState;
import net.minecraft.block.material.Material;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.effect.LightningBoltEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.fluid.Fluids;
import net.minecraft.item.ItemStack;
import net.minecraft.particles.IParticleData;
import net.minecraft.util.NonNullList;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.RayTraceContext;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.server.ServerWorld;

public class StaticStep extends AbstractAbility implements IDevilFruitAbility {

    /**
     * Both traces share vec_min and vec_max, so they differ only in fluid handling. The
     * fluid-aware result is read only in the second branch.
     */
    @Override
    public void onResolve(PlayerEntity utilisateur, ItemStack ability_stack)
    {
        super.onResolve(utilisateur, ability_stack);

        double max_dist = 250;

        // The start point is the func_70040_Z vector shifted by the user's coordinates. The end
        // point adds that vector, scaled by max_dist, to func_213303_ch().
        Vector3d vec_min = utilisateur.func_70040_Z().func_72441_c(utilisateur.func_226277_ct_(), utilisateur.func_226280_cw_(), utilisateur.func_226281_cx_());
        Vector3d vec_max = utilisateur.func_213303_ch().func_178787_e(utilisateur.func_70040_Z().func_216372_d(max_dist, max_dist, max_dist));

        RayTraceContext raytracecontext = new RayTraceContext(vec_min,vec_max, RayTraceContext.BlockMode.OUTLINE, RayTraceContext.FluidMode.NONE, utilisateur);

        RayTraceContext rayFluide = new RayTraceContext(vec_min,vec_max, RayTraceContext.BlockMode.OUTLINE, RayTraceContext.FluidMode.ANY, utilisateur);

        BlockRayTraceResult blockraytraceresult = utilisateur.field_70170_p.func_217299_a(raytracecontext);
        BlockRayTraceResult glassRay = utilisateur.field_70170_p.func_217299_a(rayFluide);

        BlockPos pos = blockraytraceresult.func_216350_a();

        BlockState state = utilisateur.field_70170_p.func_180495_p(pos);

        if(!AbilityHelper.isAir(utilisateur.field_70170_p.func_180495_p(pos)) && !state.func_177230_c().func_230322_a_(state, utilisateur.field_70170_p, pos, ISelectionContext.func_216377_a()).func_197766_b()) // checki si pos n'est pas de l'air et est solide
        {
            // Two free blocks above the hit block are needed before the player is placed on top of
            // it; a single free block falls through to the plant check.
            if(AbilityHelper.isAir(utilisateur.field_70170_p.func_180495_p(pos.func_177984_a())) && AbilityHelper.isAir(utilisateur.field_70170_p.func_180495_p(pos.func_177984_a().func_177984_a())))  // checki si il y a de l'air au dessus
            {
                pos = pos.func_177984_a(); // place le joueur au dessus du block
            }else{
                // Only the block directly above is compared with the two Material constants. The
                // block two above is not rechecked here.
                if(utilisateur.field_70170_p.func_180495_p(pos.func_177984_a()).func_185904_a() == Material.field_151585_k || utilisateur.field_70170_p.func_180495_p(pos.func_177984_a()).func_185904_a() == Material.field_151582_l) // checki si il y a une plante au dessus du block
                {
                    pos = pos.func_177984_a(); // place le joueur au dessus du block
                }else{
                    // When the top is blocked, the candidates are the four horizontal neighbours
                    // plus the hit block itself. AbilityHelper.getNearstPos chooses among them
                    // using the user's block position, so the hit block itself can come back.
                    List<BlockPos> blockList = NonNullList.func_191196_a();

                    blockList.add(pos.func_177978_c());
                    blockList.add(pos.func_177974_f());
                    blockList.add(pos.func_177968_d());
                    blockList.add(pos.func_177976_e());
                    blockList.add(pos);

                    pos = AbilityHelper.getNearstPos(utilisateur.func_233580_cy_(), blockList);

                    // Only one step down is taken. A deeper air gap below the chosen spot is not
                    // followed.
                    if(AbilityHelper.isAir(utilisateur.field_70170_p.func_180495_p(pos.func_177977_b())))
                    {
                        pos = pos.func_177977_b();
                    }
                }
            }
            teleportation(utilisateur, pos);
        }else if(state.func_204520_s().func_206886_c() != Fluids.field_204546_a && state.func_204520_s().func_206886_c() != Fluids.field_207212_b && !AbilityHelper.isAir(utilisateur.field_70170_p.func_180495_p(pos))) // si là où vise le joueur n'est ni solide, ni de l'eau, ni de l'air
        {
            // The fluid-aware trace's hit position replaces the fluid-blind one from here on.
            BlockPos glassPos = glassRay.func_216350_a();
            if(!AbilityHelper.isAir(utilisateur.field_70170_p.func_180495_p(glassPos))) // ça vérifie si le rayon avec fluides a touché un block
            {
                if(AbilityHelper.isAir(utilisateur.field_70170_p.func_180495_p(glassPos.func_177984_a()))) // ça vérifie si la position au dessus est libre
                {
                    glassPos = glassPos.func_177984_a();
                }else{
                    // The yaw is quartered and rounded. With yaw 90: 90*4/360+0.5 = 1.5, floor 1,
                    // giving case 1. With yaw -90: -0.5, floor -1, and -1 & 3 = 3. The mask wraps
                    // negative and large yaws into 0 to 3, so one of the four cases always
                    // matches.
                    int userFacingDirection = MathHelper.func_76128_c((double) ((utilisateur.field_70177_z * 4.0F) / 360.0F + 0.5D)) & 3;

                    switch (userFacingDirection)
                    {
                        case 0:
                        {
                            glassPos = glassPos.func_177978_c();
                            break;
                        }
                        case 1:
                        {
                            glassPos = glassPos.func_177974_f();
                            break;
                        }
                        case 2:
                        {
                            glassPos = glassPos.func_177968_d();
                            break;
                        }
                        case 3:
                        {
                            glassPos = glassPos.func_177976_e();
                            break;
                        }
                    }
                }

                pos = glassPos;

                // Unlike the other branches, this one leaves the player where they are when the
                // raised or shifted position is not air.
                if(AbilityHelper.isAir(utilisateur.field_70170_p.func_180495_p(pos)))  // si la position choisie est libre
                {
                    teleportation(utilisateur, pos);
                }
            }
        }else{
            // This fallback covers air, water and the remaining fluid case. The trace is redone at
            // 100 blocks with fluids ignored, keeping the original start point.
            max_dist = 100;

            vec_max = utilisateur.func_213303_ch().func_178787_e(utilisateur.func_70040_Z().func_216372_d(max_dist, max_dist, max_dist));

            raytracecontext = new RayTraceContext(vec_min,vec_max, RayTraceContext.BlockMode.OUTLINE, RayTraceContext.FluidMode.NONE, utilisateur);

            blockraytraceresult = utilisateur.field_70170_p.func_217299_a(raytracecontext);

            // The hit position is used as is, without the headroom or plant checks of the
            // solid-block branch.
            pos = blockraytraceresult.func_216350_a();

            teleportation(utilisateur, pos);
        }
    }

    /**
     * Makes 15 particle calls around the user's current position, each passing a count of 10. The
     * x and z offsets fall in -0.5 to 0.5 and y in 0 to 2 above func_226278_cu_. Each axis spread
     * of 0.1 gets its own random sign. The cast to ServerWorld means this has to run on the server
     * world.
     */
    private void spawnParticles(PlayerEntity utilisateur)
    {
        for(int i = 0; i < 15;i++) {
            float x = MathsHelper.Random_float(-0.5f, 0.5f);
            float y = MathsHelper.Random_float(0, 2);
            float z = MathsHelper.Random_float(-0.5f, 0.5f);

            float negateX = MathsHelper.Random_int(0, 1) == 0 ? -1 : 1;
            float negateY = MathsHelper.Random_int(0, 1) == 0 ? -1 : 1;
            float negateZ = MathsHelper.Random_int(0, 1) == 0 ? -1 : 1;

            ((ServerWorld) utilisateur.field_70170_p).func_195598_a((IParticleData) ParticlesInit.lightning_particle.get(), utilisateur.func_226277_ct_() + x, utilisateur.func_226278_cu_() + y, utilisateur.func_226281_cx_() + z, 10, 0.1f * negateX, 0.1f * negateY, 0.1f * negateZ, 1.1);
        }
    }

    /**
     * The same coordinate getters are read before and after func_70634_a. So the first particle
     * and sound pair marks the departure spot, and the second pair marks the arrival spot.
     */
    private void teleportation(PlayerEntity utilisateur, BlockPos pos)
    {
        // field_70143_R is zeroed before the move, so its value does not carry over to the
        // destination.
        utilisateur.field_70143_R = 0;

        spawnParticles(utilisateur);

        // The pitch is 2.6 plus the difference of two random floats times 0.8, which keeps it
        // between 1.8 and 3.4.
        utilisateur.field_70170_p.func_184148_a(null, utilisateur.func_226277_ct_(), utilisateur.func_226278_cu_(), utilisateur.func_226281_cx_(), SoundEvents.field_187754_de, SoundCategory.AMBIENT, 0.5F, 2.6F + (utilisateur.field_70170_p.field_73012_v.nextFloat() - utilisateur.field_70170_p.field_73012_v.nextFloat()) * 0.8F);

        // Centres the player on the block horizontally: pos (10, 64, -3) becomes (10.5, 64, -2.5).
        // The y value stays the block's own y.
        utilisateur.func_70634_a(pos.func_177958_n() + 0.5f, pos.func_177956_o(), pos.func_177952_p() + 0.5f);

        if(utilisateur.field_70170_p.func_72896_J())//si il pleut
        {
            // The bolt is placed at the player's new block position. It is credited to the player
            // only when they are a ServerPlayerEntity; otherwise null is passed.
            LightningBoltEntity lightningboltentity = EntityType.field_200728_aG.func_200721_a(utilisateur.field_70170_p);

            lightningboltentity.func_233576_c_(Vector3d.func_237492_c_(utilisateur.func_233580_cy_()));

            lightningboltentity.func_204809_d(utilisateur instanceof ServerPlayerEntity ? (ServerPlayerEntity) utilisateur : null);
            utilisateur.field_70170_p.func_217376_c(lightningboltentity);
        }

        spawnParticles(utilisateur);

        utilisateur.field_70170_p.func_184148_a(null, utilisateur.func_226277_ct_(), utilisateur.func_226278_cu_(), utilisateur.func_226281_cx_(), SoundEvents.field_187754_de, SoundCategory.AMBIENT, 0.5F, 2.6F + (utilisateur.field_70170_p.field_73012_v.nextFloat() - utilisateur.field_70170_p.field_73012_v.nextFloat()) * 0.8F);
    }

    /**
     * Both cost getters return constants and ignore the user and the stack.
     */
    @Override
    public int getCooldown(PlayerEntity user, ItemStack abilityStack) {
        return 15;
    }

    @Override
    public int getEnergyCost(PlayerEntity user, ItemStack abilityStack) {
        return 10;
    }

    @Override
    public AllDevilFruits getAbilityDevilFruit() {
        return AllDevilFruits.GORO_GORO_NO_MI;
    }
}
