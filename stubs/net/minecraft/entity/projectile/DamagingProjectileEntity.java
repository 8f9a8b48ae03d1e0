// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.entity.projectile;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.IPacket;
import net.minecraft.particles.IParticleData;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;
import net.minecraftforge.event.ForgeEventFactory;

public abstract class DamagingProjectileEntity extends ProjectileEntity {
    public double field_70232_b, field_70233_c, field_70230_d; // acceleration x, y, z

    protected DamagingProjectileEntity(EntityType<? extends DamagingProjectileEntity> type, World world) { super(type, world); }
    public DamagingProjectileEntity(EntityType<? extends DamagingProjectileEntity> type, double x, double y, double z, double accelX, double accelY, double accelZ, World world) {
        this(type, world);
        func_70012_b(x, y, z, field_70177_z, field_70125_A);
        double d = Math.sqrt(accelX * accelX + accelY * accelY + accelZ * accelZ);
        if (d != 0.0D) { field_70232_b = accelX / d * 0.1D; field_70233_c = accelY / d * 0.1D; field_70230_d = accelZ / d * 0.1D; }
    }
    public DamagingProjectileEntity(EntityType<? extends DamagingProjectileEntity> type, LivingEntity shooter, double accelX, double accelY, double accelZ, World world) {
        this(type, shooter.func_226277_ct_(), shooter.func_226278_cu_(), shooter.func_226281_cx_(), accelX, accelY, accelZ, world);
        func_212361_a(shooter);
        func_70101_b(shooter.field_70177_z, shooter.field_70125_A);
    }

    @Override protected void func_70088_a() { }
    /**
     * Null here; Minecraft sends a spawn packet carrying the acceleration.
     */
    @Override public IPacket<?> func_213297_N() { return null; }

    /** Moves by its motion, hits the first entity/block on the way (ProjectileImpactEvent may veto), then accelerates. */
    @Override
    public void func_70071_h_() {
        Entity shooter = func_234616_v_();
        if (!field_70170_p.field_72995_K && (shooter != null && shooter.field_70128_L || !field_70170_p.func_175667_e(func_233580_cy_()))) { func_70106_y(); return; }
        super.func_70071_h_();
        if (func_184564_k()) func_70015_d(1);
        RayTraceResult result = ProjectileHelper.func_234618_a_(this, this::func_230298_a_);
        if (result.func_216346_c() != RayTraceResult.Type.MISS && !ForgeEventFactory.onProjectileImpact(this, result)) func_70227_a(result);
        if (field_70128_L) return;
        func_145775_I();
        Vector3d m = func_213322_ci();
        double x = func_226277_ct_() + m.field_72450_a, y = func_226278_cu_() + m.field_72448_b, z = func_226281_cx_() + m.field_72449_c;
        ProjectileHelper.func_188803_a(this, 0.2F);
        // Minecraft also spawns bubble particles while the projectile is in water; this stub does
        // not.
        float factor = func_70090_H() ? 0.8F : func_82341_c();
        func_213317_d(m.func_72441_c(field_70232_b, field_70233_c, field_70230_d).func_186678_a(factor));
        IParticleData particle = func_195057_f();
        if (particle != null) field_70170_p.func_195594_a(particle, x, y + 0.5D, z, 0.0D, 0.0D, 0.0D);
        func_70107_b(x, y, z);
    }
    protected boolean func_184564_k() { return true; }
    protected IParticleData func_195057_f() { return ParticleTypes.field_197627_t; }
    protected float func_82341_c() { return 0.95F; }
    @Override public boolean func_70067_L() { return true; }
    @Override public float func_70111_Y() { return 1.0F; }

    /** Hit by an attacker: deflected along the attacker's look. */
    @Override
    public boolean func_70097_a(DamageSource source, float amount) {
        if (func_180431_b(source)) return false;
        Entity attacker = source.func_76346_g();
        if (attacker == null) return false;
        Vector3d look = attacker.func_70040_Z();
        // Minecraft also marks the velocity as changed here so clients learn of the deflection;
        // this stub does not.
        func_213317_d(look);
        field_70232_b = look.field_72450_a * 0.1D; field_70233_c = look.field_72448_b * 0.1D; field_70230_d = look.field_72449_c * 0.1D;
        func_212361_a(attacker);
        return true;
    }

    @Override
    protected void func_213281_b(CompoundNBT nbt) {
        super.func_213281_b(nbt);
        // Kept as three doubles PowerX, PowerY and PowerZ, while Minecraft saves one three-entry
        // "power" list, so saved data does not carry over between them.
        nbt.func_74780_a("PowerX", field_70232_b); nbt.func_74780_a("PowerY", field_70233_c); nbt.func_74780_a("PowerZ", field_70230_d);
    }
    @Override
    protected void func_70037_a(CompoundNBT nbt) {
        super.func_70037_a(nbt);
        field_70232_b = nbt.func_74769_h("PowerX"); field_70233_c = nbt.func_74769_h("PowerY"); field_70230_d = nbt.func_74769_h("PowerZ");
    }
}
