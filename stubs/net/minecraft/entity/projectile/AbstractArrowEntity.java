// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.entity.projectile;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.IPacket;
import net.minecraft.util.DamageSource;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.EntityRayTraceResult;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.RayTraceContext;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;
import net.minecraftforge.event.ForgeEventFactory;

public abstract class AbstractArrowEntity extends ProjectileEntity {
    public boolean field_70254_i; // inGround
    protected int field_184552_b; // timeInGround
    public PickupStatus field_70251_a = PickupStatus.DISALLOWED;
    public int field_70249_b; // arrowShake
    private double damage = 2.0D;
    private int knockbackStrength;
    private boolean critical, noClip, shotFromCrossbow;
    private byte pierceLevel;
    private SoundEvent hitSound;

    protected AbstractArrowEntity(EntityType<? extends AbstractArrowEntity> type, World world) { super(type, world); }
    protected AbstractArrowEntity(EntityType<? extends AbstractArrowEntity> type, double x, double y, double z, World world) { this(type, world); func_70107_b(x, y, z); }
    protected AbstractArrowEntity(EntityType<? extends AbstractArrowEntity> type, LivingEntity shooter, World world) {
        this(type, shooter.func_226277_ct_(), shooter.func_226280_cw_() - 0.1F, shooter.func_226281_cx_(), world);
        func_212361_a(shooter);
        if (shooter instanceof PlayerEntity) field_70251_a = PickupStatus.ALLOWED;
    }

    protected abstract ItemStack func_184550_j();
    @Override protected void func_70088_a() { }
    /**
     * Null here, where Minecraft sends a spawn packet naming the shooter.
     */
    @Override public IPacket<?> func_213297_N() { return null; }

    public void func_70239_b(double d) { damage = d; }
    public double func_70242_d() { return damage; }
    public void func_70240_a(int k) { knockbackStrength = k; }
    public void func_70243_d(boolean c) { critical = c; }
    public boolean func_70241_g() { return critical; }
    public void func_203045_n(boolean n) { noClip = n; field_70145_X = n; }
    public boolean func_203047_q() { return noClip; }
    public void func_213865_o(boolean b) { shotFromCrossbow = b; }
    public void func_213872_b(byte level) { pierceLevel = level; }
    public void func_213869_a(SoundEvent sound) { hitSound = sound; }
    protected SoundEvent func_213867_k() { return SoundEvents.field_187737_v; }
    protected float func_203044_p() { return 0.6F; }
    protected void func_184548_a(LivingEntity living) { }

    /** Flies with gravity and drag, sticks in blocks, hits the first entity on its path. */
    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        Vector3d m = func_213322_ci();
        if (field_70249_b > 0) field_70249_b--;
        // Once stuck, the arrow stays stuck here even if its block goes away, while Minecraft lets
        // it fall again.
        if (field_70254_i && !noClip) { func_225516_i_(); return; }
        field_184552_b = 0;
        Vector3d start = func_213303_ch(), end = start.func_178787_e(m);
        RayTraceResult result = field_70170_p.func_217299_a(new RayTraceContext(start, end, RayTraceContext.BlockMode.COLLIDER, RayTraceContext.FluidMode.NONE, this));
        if (result.func_216346_c() != RayTraceResult.Type.MISS) end = result.func_216347_e();
        // Unlike Minecraft, no set of already pierced entities is kept or skipped here, and the
        // number of entities pierced is not capped by the pierce level.
        while (!field_70128_L) {
            EntityRayTraceResult entityHit = func_213866_a(start, end);
            if (entityHit != null) result = entityHit;
            if (result != null && result.func_216346_c() != RayTraceResult.Type.MISS && !noClip && !ForgeEventFactory.onProjectileImpact(this, result)) {
                func_70227_a(result);
                field_70133_I = true;
            }
            if (entityHit == null || pierceLevel <= 0) break;
            result = null;
        }
        m = func_213322_ci();
        double x = func_226277_ct_() + m.field_72450_a, y = func_226278_cu_() + m.field_72448_b, z = func_226281_cx_() + m.field_72449_c;
        float drag = func_70090_H() ? func_203044_p() : 0.99F;
        func_213317_d(m.func_186678_a(drag));
        if (!noClip && !field_70254_i) func_213317_d(func_213322_ci().func_72441_c(0.0D, -0.05D, 0.0D));
        if (!field_70254_i) func_70107_b(x, y, z);
        func_145775_I();
    }
    /** tickDespawn: gone after a minute in the ground. */
    protected void func_225516_i_() { if (++field_184552_b >= 1200) func_70106_y(); }
    protected EntityRayTraceResult func_213866_a(Vector3d start, Vector3d end) {
        Vector3d m = func_213322_ci();
        return ProjectileHelper.func_221271_a(field_70170_p, this, start, end, func_174813_aQ().func_72321_a(m.field_72450_a, m.field_72448_b, m.field_72449_c).func_186662_g(1.0D), this::func_230298_a_);
    }
    @Override
    protected void func_213868_a(EntityRayTraceResult result) {
        Entity target = result.func_216348_a();
        double speed = Math.sqrt(func_213322_ci().func_189985_c());
        int dmg = (int) Math.ceil(MathHelper.func_151237_a(speed * damage, 0.0D, 2.147483647E9D));
        if (critical) dmg = (int) Math.min(field_70146_Z.nextInt(dmg / 2 + 2) + (long) dmg, 2147483647L);
        Entity shooter = func_234616_v_();
        DamageSource source = DamageSource.func_76353_a(this, shooter == null ? this : shooter);
        if (shooter instanceof LivingEntity) ((LivingEntity) shooter).func_130011_c(target);
        if (func_70027_ad()) target.func_70015_d(5);
        if (target.func_70097_a(source, dmg)) {
            if (target instanceof LivingEntity) {
                LivingEntity living = (LivingEntity) target;
                if (knockbackStrength > 0) {
                    Vector3d kb = func_213322_ci().func_216372_d(1.0D, 0.0D, 1.0D).func_72432_b().func_186678_a(knockbackStrength * 0.6D);
                    if (kb.func_189985_c() > 0.0D) living.func_70024_g(kb.field_72450_a, 0.1D, kb.field_72449_c);
                }
                if (!field_70170_p.field_72995_K && shooter instanceof LivingEntity) func_174815_a((LivingEntity) shooter, living);
                func_184548_a(living);
            }
            func_184185_a(hitSound != null ? hitSound : func_213867_k(), 1.0F, 1.2F / (field_70146_Z.nextFloat() * 0.2F + 0.9F));
            if (pierceLevel <= 0) func_70106_y();
        } else {
            func_213317_d(func_213322_ci().func_186678_a(-0.1D));
            field_70177_z += 180.0F;
            field_70126_B += 180.0F;
            if (!field_70170_p.field_72995_K && func_213322_ci().func_189985_c() < 1.0E-7D) {
                if (field_70251_a == PickupStatus.ALLOWED) func_70099_a(func_184550_j(), 0.1F);
                func_70106_y();
            }
        }
    }
    @Override
    protected void func_230299_a_(BlockRayTraceResult result) {
        // Unlike Minecraft, no ground-hit sound plays and the block's own projectile-collision
        // handling is not called.
        Vector3d hit = result.func_216347_e().func_72441_c(-func_226277_ct_(), -func_226278_cu_(), -func_226281_cx_());
        func_213317_d(hit);
        Vector3d back = hit.func_72432_b().func_186678_a(0.05D);
        func_70107_b(func_226277_ct_() - back.field_72450_a, func_226278_cu_() - back.field_72448_b, func_226281_cx_() - back.field_72449_c);
        field_70254_i = true;
        field_70249_b = 7;
        func_70243_d(false);
        pierceLevel = 0;
    }
    /** Picked up by a player touching it once it is stuck. */
    @Override
    public void func_70100_b_(PlayerEntity player) {
        // Minecraft also lets a no-clip arrow's shooter pick it up and plays the pickup animation;
        // this stub does neither.
        if (field_70170_p.field_72995_K || !(field_70254_i || noClip) || field_70249_b > 0) return;
        boolean picked = field_70251_a == PickupStatus.ALLOWED && player.field_71071_by.func_70441_a(func_184550_j())
                || field_70251_a == PickupStatus.CREATIVE_ONLY && player.func_184812_l_();
        if (picked) func_70106_y();
    }

    @Override
    protected void func_213281_b(CompoundNBT nbt) {
        // Time in ground, shake, hit sound and the crossbow flag are not saved here, unlike
        // Minecraft.
        super.func_213281_b(nbt);
        nbt.func_74757_a("inGround", field_70254_i);
        nbt.func_74774_a("pickup", (byte) field_70251_a.ordinal());
        nbt.func_74780_a("damage", damage);
        nbt.func_74757_a("crit", critical);
        nbt.func_74774_a("PierceLevel", pierceLevel);
    }
    @Override
    protected void func_70037_a(CompoundNBT nbt) {
        super.func_70037_a(nbt);
        field_70254_i = nbt.func_74767_n("inGround");
        field_70251_a = PickupStatus.func_188795_a(nbt.func_74762_e("pickup"));
        if (nbt.func_74764_b("damage")) damage = nbt.func_74769_h("damage");
        critical = nbt.func_74767_n("crit");
        pierceLevel = (byte) nbt.func_74762_e("PierceLevel");
    }

    public enum PickupStatus {
        DISALLOWED, ALLOWED, CREATIVE_ONLY;
        public static PickupStatus func_188795_a(int ordinal) { return ordinal < 0 || ordinal >= values().length ? DISALLOWED : values()[ordinal]; }
    }
}
