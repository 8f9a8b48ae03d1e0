/*
 * Lets a player transformed into either elephant entity draw a fluid source block into a trunk,
 * then release it. The trunk's state lives in the ability stack's tag, not in fields. canStart
 * traces the player's look out to reach distance, picks up a source block and writes a hasWater
 * flag and the fluid's registry name. onPassive reads that fluid back on each call and hurts the
 * user for one fluid. onEnd either places the fluid at the looked-at block or fires a
 * WaterParticleEntity, then clears hasWater; the pull_water and shoot_water tags are broadcast to
 * all clients at each step.
 */
package fr.dorvitia.devilfruits.abilities.zo_zo_no_mi_elephant;

import fr.dorvitia.devilfruits.abilities.AbstractAbility;
import fr.dorvitia.devilfruits.entities.projectiles.simple.WaterParticleEntity;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.helpers.NBTHelper;
import fr.dorvitia.devilfruits.inits.EntitiesInit;
import fr.dorvitia.devilfruits.interfaces.ability.IConditionAbility;
import fr.dorvitia.devilfruits.interfaces.ability.IDevilFruitAbility;
import fr.dorvitia.devilfruits.interfaces.ability.IPassiveAbility;
import fr.dorvitia.devilfruits.packets.DevilFruitsNetwork;
import fr.dorvitia.devilfruits.packets.server.PlayerTagServerPacket;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.IBucketPickupHandler;
import net.minecraft.block.ILiquidContainer;
import net.minecraft.block.material.Material;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.ai.attributes.Attribute;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.fluid.FlowingFluid;
import net.minecraft.fluid.Fluid;
import net.minecraft.fluid.Fluids;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Direction;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.RayTraceContext;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.registry.Registry;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.fml.network.PacketDistributor;

/**
 * Combines the start condition in canStart with the passive and end hooks; the class holds no
 * per-player fields, only the two constant tag names.
 */
public class ElephantTrunk extends AbstractAbility implements IDevilFruitAbility, IConditionAbility, IPassiveAbility {
    /**
     * Tag names sent through PlayerTagServerPacket with a boolean: filling sets pull_water false
     * and shoot_water true, and onEnd sets pull_water back to true.
     */
    public static final String tagPullWater = "pull_water";
    public static final String tagShootWater = "shoot_water";


    @Override
    public boolean canStart(PlayerEntity utilisateur, ItemStack abilityStack) {
        // Only a player transformed into the elephant or the hybrid elephant entity can start; any
        // other player gets false without the world being touched.
        if(AbilityHelper.isTransformedIn(utilisateur, EntitiesInit.elephant_entity.get()) || AbilityHelper.isTransformedIn(utilisateur, EntitiesInit.hybrid_elephant_entity.get())) {
            // An already filled trunk starts at once, so the following end of the ability releases
            // the stored fluid instead of drawing more.
            if(abilityStack.func_77978_p().func_74764_b("hasWater"))
                return true;
            // SOURCE_ONLY lets the trace stop on a fluid source block, which is what the pickup
            // below needs.
            RayTraceResult rayTraceResult = rayTrace(utilisateur.field_70170_p, utilisateur, RayTraceContext.FluidMode.SOURCE_ONLY);
            if(rayTraceResult.func_216346_c() == RayTraceResult.Type.BLOCK) {
                BlockRayTraceResult blockRayTraceResult = (BlockRayTraceResult) rayTraceResult;
                BlockPos blockPos = blockRayTraceResult.func_216350_a();
                Direction direction = blockRayTraceResult.func_216354_b();
                BlockPos adjacentPos = blockPos.func_177972_a(direction);
                // The hit block and the face next to it must both pass the player's edit checks
                // before anything is removed from the world.
                if(utilisateur.field_70170_p.func_175660_a(utilisateur, blockPos) && utilisateur.func_175151_a(adjacentPos, direction, Items.field_151133_ar.func_190903_i())) {
                    BlockState blockState = utilisateur.field_70170_p.func_180495_p(blockPos);
                    if(blockState.func_177230_c() instanceof IBucketPickupHandler) {
                        // The pickup takes the fluid out of the world and returns what was taken;
                        // only a result other than the constant compared next fills the trunk.
                        Fluid fluid = ((IBucketPickupHandler) blockState.func_177230_c()).func_204508_a(utilisateur.field_70170_p, blockPos, blockState);
                        if(fluid != Fluids.field_204541_a) {
                            SoundEvent soundEvent = fluid.getAttributes().getFillSound();
                            // Pitch is 2.6 plus up to ±0.8, because the difference of two
                            // nextFloat values lies between -1 and 1, giving roughly 1.8 to 3.4.
                            utilisateur.field_70170_p.func_184148_a((PlayerEntity)null, utilisateur.func_226277_ct_(), utilisateur.func_226278_cu_(), utilisateur.func_226281_cx_(), soundEvent, utilisateur.func_184176_by(), 0.5F, 2.6F + (utilisateur.field_70170_p.field_73012_v.nextFloat() - utilisateur.field_70170_p.field_73012_v.nextFloat()) * 0.8F);
                            // The flag and the fluid's registry name are what onPassive and onEnd
                            // read back later; both are written before the tags go out.
                            abilityStack.func_77978_p().func_74757_a("hasWater", true);
                            abilityStack.func_77978_p().func_218657_a("containedFluid", NBTHelper.writeResourceLocation(fluid.getRegistryName()));
                            DevilFruitsNetwork.CHANNEL.send(PacketDistributor.ALL.noArg(), new PlayerTagServerPacket(utilisateur.func_110124_au(), tagPullWater, false));
                            DevilFruitsNetwork.CHANNEL.send(PacketDistributor.ALL.noArg(), new PlayerTagServerPacket(utilisateur.func_110124_au(), tagShootWater, true));
                            return true;
                        }
                    }
                }
            }
        }
        // A miss, a failed edit check, a block without pickup, or a pickup that yields the
        // compared constant all refuse the start.
        return false;
    }

    @Override
    public void onPassive(PlayerEntity utilisateur, ItemStack abilityStack) {
        IPassiveAbility.super.onPassive(utilisateur, abilityStack);
        // The stored registry name is looked up again in the fluid registry on every call.
        Fluid containedFluid = Registry.field_212619_h.func_82594_a(NBTHelper.readResourceLocation(abilityStack.func_77978_p().func_74775_l("containedFluid")));
        // Holding lava in the trunk burns the user
        if(containedFluid == Fluids.field_204547_b) {
            // Fire of 15 and damage of 4 plus 15% of the value func_110138_aP returns are applied
            // on each passive call; with 20 that is 4 + 3 = 7.
            utilisateur.func_70015_d(15);
            utilisateur.func_70097_a(DamageSource.field_76371_c, 4.0f + utilisateur.func_110138_aP() * 0.15f);
        }
    }

    @Override
    public void onEnd(PlayerEntity utilisateur, ItemStack abilityStack) {
        IPassiveAbility.super.onEnd(utilisateur, abilityStack);
        // Reads the same containedFluid entry that canStart wrote.
        Fluid containedFluid = Registry.field_212619_h.func_82594_a(NBTHelper.readResourceLocation(abilityStack.func_77978_p().func_74775_l("containedFluid")));
        // Sneaking or holding lava places the fluid, otherwise a water ball is shot
        if(utilisateur.func_225608_bj_() || containedFluid == Fluids.field_204547_b) {
            // FluidMode.NONE ignores fluids, so the trace lands on the solid block behind any
            // water, which is where the fluid is put.
            RayTraceResult rayTraceResult = rayTrace(utilisateur.field_70170_p, utilisateur, RayTraceContext.FluidMode.NONE);
            if(rayTraceResult.func_216346_c() == RayTraceResult.Type.BLOCK) {
                BlockRayTraceResult blockRayTraceResult = (BlockRayTraceResult) rayTraceResult;
                BlockPos blockPos = blockRayTraceResult.func_216350_a();
                Direction direction = blockRayTraceResult.func_216354_b();
                BlockPos adjacentPos = blockPos.func_177972_a(direction);
                if(utilisateur.field_70170_p.func_175660_a(utilisateur, blockPos) && utilisateur.func_175151_a(adjacentPos, direction, Items.field_151133_ar.func_190903_i())) {
                    BlockState blockState = utilisateur.field_70170_p.func_180495_p(blockPos);
                    // A hit block that accepts the fluid as an ILiquidContainer is filled in
                    // place; otherwise the fluid goes into the cell on the hit face.
                    BlockPos targetPos = this.canBlockContainFluid(utilisateur.field_70170_p, blockPos, blockState, containedFluid) ? blockPos : adjacentPos;
                    // The empty sound plays only when placement reports success.
                    if(this.tryPlaceContainedLiquid(utilisateur, utilisateur.field_70170_p, targetPos, blockRayTraceResult, containedFluid)) {
                        SoundEvent soundEvent = containedFluid.getAttributes().getEmptySound();
                        utilisateur.field_70170_p.func_184148_a((PlayerEntity)null, utilisateur.func_226277_ct_(), utilisateur.func_226278_cu_(), utilisateur.func_226281_cx_(), soundEvent, utilisateur.func_184176_by(), 0.5F, 2.6F + (utilisateur.field_70170_p.field_73012_v.nextFloat() - utilisateur.field_70170_p.field_73012_v.nextFloat()) * 0.8F);
                    }
                }
            }
        } else {
            // Only the horizontal look components offset the spawn point, so with no pitch and x =
            // 1, z = 0 the ball starts one block along +x at eye height.
            float x = (float) utilisateur.func_70040_Z().field_72450_a;
            float z = (float) utilisateur.func_70040_Z().field_72449_c;
            // The three zero arguments are replaced right after by the explicit position and
            // motion.
            WaterParticleEntity waterBall = new WaterParticleEntity(utilisateur, 0, 0, 0, utilisateur.field_70170_p);
            waterBall.func_70107_b(utilisateur.func_226277_ct_() + x, utilisateur.func_226278_cu_() + utilisateur.func_70047_e(), utilisateur.func_226281_cx_() + z);
            // Velocity is the full look vector, pitch included, doubled.
            waterBall.func_213317_d(utilisateur.func_70040_Z().func_216372_d(2, 2, 2));
            utilisateur.field_70170_p.func_217376_c(waterBall);
            DevilFruitsNetwork.CHANNEL.send(PacketDistributor.ALL.noArg(), new PlayerTagServerPacket(utilisateur.func_110124_au(), tagShootWater, false));
        }
        // Whichever branch ran, pull_water goes back to true for all clients and hasWater is
        // removed, so the next start has to draw fluid again.
        DevilFruitsNetwork.CHANNEL.send(PacketDistributor.ALL.noArg(), new PlayerTagServerPacket(utilisateur.func_110124_au(), tagPullWater, true));

        abilityStack.func_77978_p().func_82580_o("hasWater");
    }

    /**
     * Tries the given cell first; if none of the three checks in canPlace passes, it retries once
     * at the cell next to the trace's hit face, passing a null trace so the recursion stops there.
     */
    private boolean tryPlaceContainedLiquid(PlayerEntity player, World worldIn, BlockPos posIn, BlockRayTraceResult rayTrace, Fluid fluid) {
        BlockState blockState = worldIn.func_180495_p(posIn);
        Block block = blockState.func_177230_c();
        Material material = blockState.func_185904_a();
        boolean alreadyHasFluid = blockState.func_227032_a_(fluid);
        boolean canPlace = blockState.func_196958_f() || alreadyHasFluid || block instanceof ILiquidContainer && ((ILiquidContainer)block).func_204510_a(worldIn, posIn, blockState, fluid);
        if (!canPlace)
            return rayTrace != null && this.tryPlaceContainedLiquid(player, worldIn, rayTrace.func_216350_a().func_177972_a(rayTrace.func_216354_b()), (BlockRayTraceResult)null, fluid);
        else if (worldIn.func_230315_m_().func_236040_e_() && fluid.func_207185_a(FluidTags.field_206959_a)) {
            int posX = posIn.func_177958_n();
            int posY = posIn.func_177956_o();
            int posZ = posIn.func_177952_p();
            worldIn.func_184133_a(player, posIn, SoundEvents.field_187646_bt, SoundCategory.BLOCKS, 0.5F, 2.6F + (worldIn.field_73012_v.nextFloat() - worldIn.field_73012_v.nextFloat()) * 0.8F);

            for(int particleIndex = 0; particleIndex < 8; ++particleIndex)
                worldIn.func_195594_a(ParticleTypes.field_197594_E, (double)posX + Math.random(), (double)posY + Math.random(), (double)posZ + Math.random(), 0.0D, 0.0D, 0.0D);

            return true;
        } else if (block instanceof ILiquidContainer && ((ILiquidContainer)block).func_204510_a(worldIn, posIn, blockState, fluid)) {
            ((ILiquidContainer)block).func_204509_a(worldIn, posIn, blockState, ((FlowingFluid)fluid).func_207204_a(false));
            return true;
        } else {
            // Only on the server side, a cell that already holds this fluid but whose material
            // fails the check is broken with drops before the fluid block is set.
            if (!worldIn.field_72995_K && alreadyHasFluid && !material.func_76224_d())
                worldIn.func_175655_b(posIn, true);

            // Succeeds if the fluid's default block state is set, or failing that if the cell's
            // existing fluid state passes the final check.
            return worldIn.func_180501_a(posIn, fluid.func_207188_f().func_206883_i(), 11) || blockState.func_204520_s().func_206889_d();
        }
    }

    /**
     * Rebuilds the look direction from the player's two rotation angles in degrees and traces from
     * the eye position to the REACH_DISTANCE attribute value. With both angles 0: f2 = cos(-π) =
     * -1, f3 ≈ 0, f4 = -1, f5 = 0, so the direction is (0, 0, 1) and a reach of 5 ends the ray 5
     * blocks along +z. Block shapes use OUTLINE; the fluid mode comes from the caller.
     */
    protected static BlockRayTraceResult rayTrace(World worldIn, PlayerEntity player, RayTraceContext.FluidMode fluidMode) {
        float f = player.field_70125_A;
        float f1 = player.field_70177_z;
        Vector3d vector3d = player.func_174824_e(1.0F);
        float f2 = MathHelper.func_76134_b(-f1 * ((float)Math.PI / 180F) - (float)Math.PI);
        float f3 = MathHelper.func_76126_a(-f1 * ((float)Math.PI / 180F) - (float)Math.PI);
        float f4 = -MathHelper.func_76134_b(-f * ((float)Math.PI / 180F));
        float f5 = MathHelper.func_76126_a(-f * ((float)Math.PI / 180F));
        float f6 = f3 * f4;
        float f7 = f2 * f4;
        double d0 = player.func_110148_a(ForgeMod.REACH_DISTANCE.get()).func_111126_e();
        Vector3d vector3d1 = vector3d.func_72441_c((double)f6 * d0, (double)f5 * d0, (double)f7 * d0);
        return worldIn.func_217299_a(new RayTraceContext(vector3d, vector3d1, net.minecraft.util.math.RayTraceContext.BlockMode.OUTLINE, fluidMode, player));
    }

    /**
     * Same acceptance test that tryPlaceContainedLiquid uses, applied to the hit block so onEnd
     * can choose between filling it and using the adjacent cell.
     */
    private boolean canBlockContainFluid(World worldIn, BlockPos posIn, BlockState blockState, Fluid containedFluid) {
        return blockState.func_177230_c() instanceof ILiquidContainer && ((ILiquidContainer)blockState.func_177230_c()).func_204510_a(worldIn, posIn, blockState, containedFluid);
    }

    @Override
    public int getCooldown(PlayerEntity user, ItemStack abilityStack) {
        // Fixed value, independent of the user and the stack.
        return 10;
    }

    @Override
    public AllDevilFruits getAbilityDevilFruit() {
        return AllDevilFruits.ZO_ZO_NO_MI_ELEPHANT;
    }
}
