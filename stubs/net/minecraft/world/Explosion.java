// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.world;

import java.util.*;
import net.minecraft.block.AbstractFireBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.enchantment.ProtectionEnchantment;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.fluid.FluidState;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.RayTraceContext;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.ExplosionEvent;

public class Explosion {
    private final boolean causesFire;
    private final Mode mode;
    private final Random random = new Random();
    private final World world;
    private final double x, y, z;
    private final Entity exploder;
    private final float size;
    private final DamageSource damageSource;
    private final ExplosionContext context;
    private final List<BlockPos> affectedBlocks = new ArrayList<>();
    private final Map<PlayerEntity, Vector3d> playerKnockback = new HashMap<>();

    public Explosion(World world, Entity exploder, double x, double y, double z, float size, boolean causesFire, Mode mode) {
        this(world, exploder, null, null, x, y, z, size, causesFire, mode);
    }
    public Explosion(World world, Entity exploder, DamageSource source, ExplosionContext context, double x, double y, double z, float size, boolean causesFire, Mode mode) {
        this.world = world; this.exploder = exploder; this.size = size; this.x = x; this.y = y; this.z = z; this.causesFire = causesFire; this.mode = mode;
        this.damageSource = source != null ? source : DamageSource.func_94539_a(exploder instanceof LivingEntity ? (LivingEntity) exploder : null);
        this.context = context != null ? context : exploder != null ? new EntityExplosionContext(exploder) : new ExplosionContext();
    }

    /** getBlockDensity: share of sample points in the entity box that see the centre without a block in between */
    public static float func_222259_a(Vector3d center, Entity entity) {
        AxisAlignedBB b = entity.func_174813_aQ();
        double sx = 1.0D / ((b.field_72336_d - b.field_72340_a) * 2.0D + 1.0D), sy = 1.0D / ((b.field_72337_e - b.field_72338_b) * 2.0D + 1.0D), sz = 1.0D / ((b.field_72334_f - b.field_72339_c) * 2.0D + 1.0D);
        if (sx < 0 || sy < 0 || sz < 0) return 0.0F;
        int seen = 0, all = 0;
        for (double a = 0; a <= 1; a += sx) for (double c = 0; c <= 1; c += sy) for (double d = 0; d <= 1; d += sz) {
            Vector3d p = new Vector3d(MathHelper.func_219803_d(a, b.field_72340_a, b.field_72336_d), MathHelper.func_219803_d(c, b.field_72338_b, b.field_72337_e), MathHelper.func_219803_d(d, b.field_72339_c, b.field_72334_f));
            if (entity.field_70170_p.func_217299_a(new RayTraceContext(p, center, RayTraceContext.BlockMode.COLLIDER, RayTraceContext.FluidMode.NONE, entity)).func_216346_c() == RayTraceResult.Type.MISS) seen++;
            all++;
        }
        return all == 0 ? 0.0F : (float) seen / all;
    }

    /** doExplosionA: collects the blocks the blast rays break, fires ExplosionEvent.Detonate, hurts and pushes entities */
    public void func_77278_a() {
        Set<BlockPos> set = new HashSet<>();
        for (int j = 0; j < 16; ++j) for (int k = 0; k < 16; ++k) for (int l = 0; l < 16; ++l) {
            if (j != 0 && j != 15 && k != 0 && k != 15 && l != 0 && l != 15) continue;
            double dx = j / 15.0F * 2.0F - 1.0F, dy = k / 15.0F * 2.0F - 1.0F, dz = l / 15.0F * 2.0F - 1.0F;
            double len = Math.sqrt(dx * dx + dy * dy + dz * dz);
            dx /= len; dy /= len; dz /= len;
            float f = size * (0.7F + world.field_73012_v.nextFloat() * 0.6F);
            double px = x, py = y, pz = z;
            for (; f > 0.0F; f -= 0.22500001F) {
                BlockPos pos = new BlockPos(px, py, pz);
                BlockState state = world.func_180495_p(pos);
                FluidState fluid = world.func_204610_c(pos);
                Optional<Float> res = context.func_230312_a_(this, world, pos, state, fluid);
                if (res.isPresent()) f -= (res.get() + 0.3F) * 0.3F;
                if (f > 0.0F && context.func_230311_a_(this, world, pos, state, f)) set.add(pos);
                px += dx * 0.3D; py += dy * 0.3D; pz += dz * 0.3D;
            }
        }
        affectedBlocks.addAll(set);
        float f2 = size * 2.0F;
        AxisAlignedBB box = new AxisAlignedBB(MathHelper.func_76128_c(x - f2 - 1), MathHelper.func_76128_c(y - f2 - 1), MathHelper.func_76128_c(z - f2 - 1), MathHelper.func_76128_c(x + f2 + 1), MathHelper.func_76128_c(y + f2 + 1), MathHelper.func_76128_c(z + f2 + 1));
        List<Entity> list = world.func_72839_b(exploder, box);
        MinecraftForge.EVENT_BUS.post(new ExplosionEvent.Detonate(world, this, list));
        Vector3d center = new Vector3d(x, y, z);
        for (Entity entity : list) {
            if (entity.func_180427_aV()) continue;
            double d12 = MathHelper.func_76133_a(entity.func_195048_a(center)) / f2;
            if (d12 > 1.0D) continue;
            double ex = entity.func_226277_ct_() - x, ey = entity.func_226280_cw_() - y, ez = entity.func_226281_cx_() - z;
            double d13 = MathHelper.func_76133_a(ex * ex + ey * ey + ez * ez);
            if (d13 == 0.0D) continue;
            ex /= d13; ey /= d13; ez /= d13;
            double d10 = (1.0D - d12) * func_222259_a(center, entity);
            entity.func_70097_a(func_199591_b(), (float) ((int) ((d10 * d10 + d10) / 2.0D * 7.0D * f2 + 1.0D)));
            double d11 = entity instanceof LivingEntity ? ProtectionEnchantment.func_92092_a((LivingEntity) entity, d10) : d10;
            entity.func_213317_d(entity.func_213322_ci().func_72441_c(ex * d11, ey * d11, ez * d11));
            if (entity instanceof PlayerEntity) playerKnockback.put((PlayerEntity) entity, new Vector3d(ex * d10, ey * d10, ez * d10));
        }
    }

    /** doExplosionB: unless the mode is NONE, removes the affected blocks (they drop; with DESTROY each survives with chance 1/size); may light fires */
    public void func_77279_a(boolean spawnParticles) {
        if (mode != Mode.NONE) for (BlockPos pos : affectedBlocks) {
            BlockState state = world.func_180495_p(pos);
            if (state.func_196958_f()) continue;
            if (!world.field_72995_K && (mode == Mode.BREAK || random.nextFloat() < 1.0F / size)) Block.func_220075_c(state, world, pos);
            world.func_180501_a(pos, Blocks.field_150350_a.func_176223_P(), 3);
        }
        if (causesFire) for (BlockPos pos : affectedBlocks)
            if (random.nextInt(3) == 0 && world.func_180495_p(pos).func_196958_f() && world.func_180495_p(pos.func_177977_b()).func_200132_m())
                world.func_175656_a(pos, AbstractFireBlock.func_235326_a_(world, pos));
    }

    public DamageSource func_199591_b() { return damageSource; }
    public Map<PlayerEntity, Vector3d> func_77277_b() { return playerKnockback; }
    public List<BlockPos> func_180343_e() { return affectedBlocks; }
    public Entity getExploder() { return exploder; }
    public Vector3d getPosition() { return new Vector3d(x, y, z); }

    public enum Mode { NONE, BREAK, DESTROY }
}
