/*
 * Replaces an explosion's block and entity pass with a grid scan: each block inside a sphere of
 * the given radius, or an upright cylinder when a vertical radius is set, is queued if its
 * explosion resistance is at most maxResistance and the context allows it. Living entities in the
 * matching box then take damage and knockback scaled by distance, with players' pushes recorded in
 * a map. The particle method keeps the parent's effects and, on the server, adds particles filling
 * the sphere.
 */
package fr.dorvitia.devilfruits.world.phenomenon;

import com.google.common.collect.Sets;

import fr.dorvitia.devilfruits.DevilFruits;
import fr.dorvitia.devilfruits.helpers.MathsHelper;

import java.util.List;
import java.util.Set;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.enchantment.ProtectionEnchantment;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.boss.WitherEntity;
import net.minecraft.entity.item.TNTEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.EntityExplosionContext;
import net.minecraft.world.Explosion;
import net.minecraft.world.ExplosionContext;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.event.ForgeEventFactory;

/**
 * Explosion that clears a sphere of blocks, or a cylinder when a vertical
 * radius is given, keeping only blocks above a maximum resistance.
 */
public class CustomExplosion extends Explosion {

    /**
     * Fallback used only when neither a context nor an exploder is supplied.
     */
    private static final ExplosionContext DEFAULT_CONTEXT = new ExplosionContext();

    /**
     * These fields hold the constructor's size, position, world and context so that both passes
     * below read them directly.
     */
    public float field_77280_f;
    public double field_77284_b;
    public double field_77285_c;
    public double field_77282_d;
    World field_77287_j;
    ExplosionContext field_234893_k_;

    /**
     * Horizontal radius in blocks, also used as the vertical one unless vertial_radius is set.
     */
    int radius;
    float maxResistance;
    /**
     * 0 selects the spherical shape; any other value makes a cylinder with this half-height.
     */
    int vertial_radius;

    public CustomExplosion(World world, Entity exploder, DamageSource source, ExplosionContext context,
                              double x, double y, double z, float size, boolean causesFire, Mode mode, int radius, float maxResistance) {
        super(world, exploder, source, context, x, y, z, size, causesFire, mode);

        field_77287_j = world;
        field_77280_f = size;
        field_77284_b = x;
        field_77285_c = y;
        field_77282_d = z;
        // A supplied context wins; otherwise an exploder gets an EntityExplosionContext, and with
        // neither the shared default is used.
        field_234893_k_ = (context == null) ? (exploder == null ? DEFAULT_CONTEXT : new EntityExplosionContext(exploder)) : context;

        this.radius = radius;
        this.maxResistance = maxResistance;
        this.vertial_radius = 0;
    }

    public CustomExplosion(World world, Entity exploder, DamageSource source, ExplosionContext context,
                           double x, double y, double z, float size, boolean causesFire, Mode mode, int radius, float maxResistance, int vertial_radius) {
        super(world, exploder, source, context, x, y, z, size, causesFire, mode);

        field_77287_j = world;
        field_77280_f = size;
        field_77284_b = x;
        field_77285_c = y;
        field_77282_d = z;
        field_234893_k_ = (context == null) ? (exploder == null ? DEFAULT_CONTEXT : new EntityExplosionContext(exploder)) : context;

        this.radius = radius;
        this.maxResistance = maxResistance;
        this.vertial_radius = vertial_radius;
    }

    /**
     * Does the first part of the explosion (destroy blocks)
     */
    @Override
    public void func_77278_a() {
        Set<BlockPos> set = Sets.newHashSet();
        int i = radius;
        // The scan box spans plus or minus radius on x and z and plus or minus i_y on y, so radius
        // 4 with vertial_radius 2 covers 9 by 5 by 9 positions.
        int i_y = vertial_radius != 0 ? vertial_radius : i;
        double dist;

        for (int x = -i; x <= i; ++x) {
            for (int y = -i_y; y <= i_y; ++y) {
                for (int z = -i; z <= i; ++z) {
                    BlockPos blockpos = new BlockPos(field_77284_b + (double) x, field_77285_c + (double) y, field_77282_d + (double) z);
                    BlockState blockstate = field_77287_j.func_180495_p(blockpos);

                    // Cylindrical explosion (vertical radius restriction)
                    if (vertial_radius != 0) {
                        // The cylinder test compares only x and z with the center, so every layer
                        // within i_y of the center keeps the same horizontal extent.
                        dist = MathsHelper.Distance_points_2d(blockpos.func_177958_n(), blockpos.func_177952_p(),
                                (double) field_77284_b, (double) field_77282_d);

                        // Strict comparison: with radius 3, a block exactly 3 away horizontally is
                        // left in place.
                        if (dist < i) {
                            if (blockstate.getExplosionResistance(field_77287_j, blockpos, this) <= maxResistance && field_234893_k_.func_230311_a_(this, field_77287_j, blockpos, blockstate, 0.1F)) {
                                set.add(blockpos);
                            }
                        }
                    }
                    // Spherical explosion
                    else {
                        // Both points are block positions, so distance is measured from the block
                        // holding the center, not from the exact double coordinates.
                        dist = MathsHelper.Distance_blocs(blockpos, new BlockPos(getPosition()));

                        if (dist < i) {
                            // Lava blocks are left untouched
                            if (blockstate.getExplosionResistance(field_77287_j, blockpos, this) <= maxResistance && field_234893_k_.func_230311_a_(this, field_77287_j, blockpos, blockstate, 0.1F) && blockstate.func_177230_c() != Blocks.field_150353_l) {
                                set.add(blockpos);
                            }
                        }
                    }
                }
            }
        }

        // The hash set drops duplicate positions before they are appended in one step to the list
        // from func_180343_e.
        func_180343_e().addAll(set);

        float f2 = radius;
        float y_radius = vertial_radius != 0 ? (float) vertial_radius : radius;

        AxisAlignedBB box = new AxisAlignedBB(field_77284_b - radius, field_77285_c - y_radius, field_77282_d - radius,
                field_77284_b + radius, field_77285_c + y_radius, field_77282_d + radius);
        List<Entity> list = this.field_77287_j.func_217357_a(LivingEntity.class, box);
        // Forge's detonate event receives the list before the loop, so its handlers can change
        // which entities are processed.
        ForgeEventFactory.onExplosionDetonate(this.field_77287_j, this, list, f2);
        Vector3d center = new Vector3d(this.field_77284_b, this.field_77285_c, this.field_77282_d);

        for(int k = 0; k < list.size(); ++k) {
            Entity entity = list.get(k);

            if(entity instanceof WitherEntity) {
                DevilFruits.LOGGER.debug("");
            }

            //Custom
            {
                // An entity is skipped when it is the exploder, when its block position is more
                // than radius + 3 from the center, or when func_180427_aV returns true.
                dist = MathsHelper.Distance_blocs(entity.func_233580_cy_(), new BlockPos(center));

                if (entity == getExploder() || dist > radius + 3 || entity.func_180427_aV()) {
                    continue;
                }
            }

            // d12 divides the entity's distance term by f2, so with f2 = 4 an entity 2 blocks away
            // gives 0.5, and anything above 1.0 is ignored.
            double d12 = (double)(MathHelper.func_76133_a(entity.func_195048_a(center)) / f2);
            if (d12 <= 1.0D) {
                double d5 = entity.func_226277_ct_() - this.field_77284_b;
                double d7 = (entity instanceof TNTEntity ? entity.func_226278_cu_() : entity.func_226280_cw_()) - this.field_77285_c;
                double d9 = entity.func_226281_cx_() - this.field_77282_d;
                double d13 = (double) MathHelper.func_76133_a(d5 * d5 + d7 * d7 + d9 * d9);
                // Skips an entity exactly at the center, where normalising the direction would
                // divide by zero.
                if (d13 != 0.0D) {
                    d5 = d5 / d13;
                    d7 = d7 / d13;
                    d9 = d9 / d13;
                    double d14 = func_222259_a(center, entity);
                    // d10 is the falloff (1 - d12) times the value from func_222259_a, so with
                    // that value at 1 and d12 = 0.5, d10 is 0.5.
                    double d10 = (1.0D - d12) * d14;
                    // Damage is (d10² + d10) / 2 × 7 × f2 + 1, truncated to int: d10 = 0.5 and f2
                    // = 4 give 0.375 × 28 + 1 = 11.5, so 11.
                    entity.func_70097_a(this.func_199591_b(), (float)((int)((d10 * d10 + d10) / 2.0D * 7.0D * f2 + 1.0D)));
                    double d11 = d10;
                    if (entity instanceof LivingEntity) {
                        // For living entities the push strength d11 passes through
                        // ProtectionEnchantment.func_92092_a; other entities keep d10.
                        d11 = ProtectionEnchantment.func_92092_a((LivingEntity)entity, d10);
                    }

                    entity.func_213317_d(entity.func_213322_ci().func_72441_c(d5 * d11, d7 * d11, d9 * d11));
                    if (entity instanceof PlayerEntity) {
                        PlayerEntity playerentity = (PlayerEntity)entity;
                        // Players are stored in the func_77277_b map with the unreduced d10 push,
                        // unless func_175149_v is true or both func_184812_l_ and field_75100_b
                        // hold.
                        if (!playerentity.func_175149_v() && (!playerentity.func_184812_l_() || !playerentity.field_71075_bZ.field_75100_b)) {
                            this.func_77277_b().put(playerentity, new Vector3d(d5 * d10, d7 * d10, d9 * d10));
                        }
                    }
                }
            }
        }
    }

    /**
     * Spawns all animation and particles
     */
    @Override
    public void func_77279_a(boolean spawnParticles) {
        super.func_77279_a(spawnParticles);

        // Extra particles are only spawned when field_72995_K is false, which the ServerWorld cast
        // below relies on, and spawnParticles is true.
        if (!field_77287_j.field_72995_K && spawnParticles) {
            // Custom animation
            {
                double c_x = field_77284_b;
                double c_y = field_77285_c;
                double c_z = field_77282_d;
                int radius = this.radius;
                int offset = 2;
                double dist;

                // One octant is walked in steps of 2 and mirrored into all eight sign
                // combinations; with radius 5 the steps are 0, 2, 4, and (4, 2, 2) at distance √24
                // ≈ 4.9 is kept. Points with a 0 coordinate emit the same position more than once.
                for(int y = 0; y < radius; y+=offset) {
                    for(int x = 0; x < radius; x+=offset) {
                        for(int z = 0; z < radius; z+=offset) {
                            dist = MathsHelper.Distance_points_3d(0, 0, 0, x, y, z);

                            if(dist < radius) {
                                ((ServerWorld) field_77287_j).func_195598_a(ParticleTypes.field_197627_t,
                                        c_x - x, c_y - y, c_z - z,
                                        1, 0, 0, 0, 0);
                                ((ServerWorld) field_77287_j).func_195598_a(ParticleTypes.field_197627_t,
                                        c_x - x, c_y - y, c_z + z,
                                        1, 0, 0, 0, 0);
                                ((ServerWorld) field_77287_j).func_195598_a(ParticleTypes.field_197627_t,
                                        c_x - x, c_y + y, c_z - z,
                                        1, 0, 0, 0, 0);
                                ((ServerWorld) field_77287_j).func_195598_a(ParticleTypes.field_197627_t,
                                        c_x - x, c_y + y, c_z + z,
                                        1, 0, 0, 0, 0);
                                ((ServerWorld) field_77287_j).func_195598_a(ParticleTypes.field_197627_t,
                                        c_x + x, c_y - y, c_z - z,
                                        1, 0, 0, 0, 0);
                                ((ServerWorld) field_77287_j).func_195598_a(ParticleTypes.field_197627_t,
                                        c_x + x, c_y - y, c_z + z,
                                        1, 0, 0, 0, 0);
                                ((ServerWorld) field_77287_j).func_195598_a(ParticleTypes.field_197627_t,
                                        c_x + x, c_y + y, c_z - z,
                                        1, 0, 0, 0, 0);
                                ((ServerWorld) field_77287_j).func_195598_a(ParticleTypes.field_197627_t,
                                        c_x + x, c_y + y, c_z + z,
                                        1, 0, 0, 0, 0);
                            }
                        }
                    }
                }
            }
        }
    }
}
