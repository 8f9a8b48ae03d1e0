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
import net.minecraft.entity.projectile.ProjectileEntity;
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
        this.damageSource = source != null ? source : DamageSource.func_94539_a(placedBy(exploder));
        this.context = context != null ? context : exploder != null ? new EntityExplosionContext(exploder) : new ExplosionContext();
    }

    /** Who a blast is credited to: a living exploder, or the living shooter of a projectile exploder (TNT, which would credit its igniter, is never lit in the stand-in). */
    private static LivingEntity placedBy(Entity exploder) {
        Entity e = exploder instanceof ProjectileEntity ? ((ProjectileEntity) exploder).func_234616_v_() : exploder;
        return e instanceof LivingEntity ? (LivingEntity) e : null;
    }

    /** getBlockDensity: the share of points on a 3x3x3 grid over the entity's box that see the centre with no block in between */
    public static float func_222259_a(Vector3d center, Entity entity) {
        AxisAlignedBB b = entity.func_174813_aQ();
        int seen = 0;
        for (int i = 0; i <= 2; i++) for (int j = 0; j <= 2; j++) for (int k = 0; k <= 2; k++) {
            Vector3d p = new Vector3d(b.field_72340_a + (b.field_72336_d - b.field_72340_a) * i / 2, b.field_72338_b + (b.field_72337_e - b.field_72338_b) * j / 2, b.field_72339_c + (b.field_72334_f - b.field_72339_c) * k / 2);
            if (entity.field_70170_p.func_217299_a(new RayTraceContext(p, center, RayTraceContext.BlockMode.COLLIDER, RayTraceContext.FluidMode.NONE, entity)).func_216346_c() == RayTraceResult.Type.MISS) seen++;
        }
        return seen / 27.0F;
    }

    /** doExplosionA: marks the blocks the blast breaks, fires ExplosionEvent.Detonate, then hurts and pushes the entities around */
    public void func_77278_a() {
        // A block breaks when the blast's power, less its distance and the block's resistance, is left above zero.
        int r = MathHelper.func_76123_f(size * 1.3F);
        // Each block in this cube is judged alone, so nothing shields what lies behind it.
        // Minecraft marches rays outward and spends their power on the blocks they pass.
        for (int i = -r; i <= r; i++) for (int j = -r; j <= r; j++) for (int k = -r; k <= r; k++) {
            BlockPos pos = new BlockPos(x + i, y + j, z + k);
            BlockState state = world.func_180495_p(pos);
            if (state.func_196958_f()) continue;
            float power = size * (0.7F + world.field_73012_v.nextFloat() * 0.6F) - (float) Math.sqrt(i * i + j * j + k * k) * 0.75F;
            Optional<Float> res = context.func_230312_a_(this, world, pos, state, world.func_204610_c(pos));
            if (res.isPresent()) power -= (res.get() + 0.3F) * 0.3F;
            if (power > 0.0F && context.func_230311_a_(this, world, pos, state, power)) affectedBlocks.add(pos);
        }
        // Entities within twice the size: hurt and pushed by how near and how exposed they are.
        float reach = size * 2.0F;
        List<Entity> list = world.func_72839_b(exploder, new AxisAlignedBB(x - reach, y - reach, z - reach, x + reach, y + reach, z + reach));
        MinecraftForge.EVENT_BUS.post(new ExplosionEvent.Detonate(world, this, list));
        Vector3d center = new Vector3d(x, y, z);
        for (Entity entity : list) {
            if (entity.func_180427_aV()) continue;
            Vector3d away = new Vector3d(entity.func_226277_ct_() - x, entity.func_226280_cw_() - y, entity.func_226281_cx_() - z);
            double distance = Math.sqrt(away.func_189985_c());
            if (distance == 0.0D || distance > reach) continue;
            double impact = (1.0D - distance / reach) * func_222259_a(center, entity);
            // Damage is linear in exposure here. Minecraft uses (e * e + e) / 2 * 7 * reach + 1
            // for exposure e.
            entity.func_70097_a(func_199591_b(), (float) (impact * reach * 4.0D + 1.0D));
            double push = entity instanceof LivingEntity ? ProtectionEnchantment.func_92092_a((LivingEntity) entity, impact) : impact;
            Vector3d dir = away.func_72432_b();
            entity.func_213317_d(entity.func_213322_ci().func_178787_e(dir.func_186678_a(push)));
            if (entity instanceof PlayerEntity) playerKnockback.put((PlayerEntity) entity, dir.func_186678_a(impact));
        }
    }

    /** doExplosionB: unless the mode is NONE, removes the affected blocks (they drop; with DESTROY each survives with chance 1/size); may light fires */
    public void func_77279_a(boolean spawnParticles) {
        // spawnParticles is ignored and no sound plays, unlike Minecraft.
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
