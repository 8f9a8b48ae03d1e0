// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.entity.projectile;

import java.util.UUID;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.NBTUtil;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.EntityRayTraceResult;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;

public abstract class ProjectileEntity extends Entity {
    private UUID ownerUUID;
    private int ownerNetworkId;
    public boolean field_234611_d_; // leftOwner

    protected ProjectileEntity(EntityType<? extends ProjectileEntity> type, World world) { super(type, world); }

    public void func_212361_a(Entity shooter) {
        if (shooter != null) { ownerUUID = shooter.func_110124_au(); ownerNetworkId = shooter.func_145782_y(); }
    }
    public Entity func_234616_v_() {
        if (ownerUUID == null) return null;
        // Tries the stored network id first and checks its UUID, then looks up by UUID on any
        // world; Minecraft looks up by UUID only on a server world and by network id on the
        // client.
        Entity e = field_70170_p.func_73045_a(ownerNetworkId);
        if (e != null && ownerUUID.equals(e.func_110124_au())) return e;
        return field_70170_p.func_217371_b(ownerUUID);
    }

    @Override
    public void func_70071_h_() {
        if (!field_234611_d_) field_234611_d_ = func_234615_h_();
        super.func_70071_h_();
    }
    /** checkLeftOwner: true once the projectile's box no longer touches the shooter's. */
    protected boolean func_234615_h_() {
        Entity shooter = func_234616_v_();
        if (shooter == null) return true;
        for (Entity e : field_70170_p.func_72839_b(this, func_174813_aQ().func_72321_a(func_213322_ci().field_72450_a, func_213322_ci().field_72448_b, func_213322_ci().field_72449_c).func_186662_g(1.0D)))
            if (e == shooter || e.func_184223_x(shooter)) return false;
        return true;
    }
    protected boolean func_230298_a_(Entity entity) {
        if (entity.func_175149_v() || !entity.func_70089_S() || !entity.func_70067_L()) return false;
        Entity shooter = func_234616_v_();
        return shooter == null || field_234611_d_ || !shooter.func_184223_x(entity) && shooter != entity;
    }

    /** shoot: sets the motion along (x, y, z) at the given speed with some random spread. */
    public void func_70186_c(double x, double y, double z, float velocity, float inaccuracy) {
        Vector3d v = new Vector3d(x, y, z).func_72432_b()
                .func_72441_c(field_70146_Z.nextGaussian() * 0.0075D * inaccuracy, field_70146_Z.nextGaussian() * 0.0075D * inaccuracy, field_70146_Z.nextGaussian() * 0.0075D * inaccuracy)
                .func_186678_a(velocity);
        func_213317_d(v);
        float horizontal = MathHelper.func_76133_a(v.field_72450_a * v.field_72450_a + v.field_72449_c * v.field_72449_c);
        field_70126_B = field_70177_z = (float) (Math.atan2(v.field_72450_a, v.field_72449_c) * (180F / Math.PI));
        field_70127_C = field_70125_A = (float) (Math.atan2(v.field_72448_b, horizontal) * (180F / Math.PI));
    }
    /** shoot from the shooter's rotation, adding the shooter's own motion. */
    public void func_234612_a_(Entity shooter, float pitch, float yaw, float pitchOffset, float velocity, float inaccuracy) {
        float f = -MathHelper.func_76126_a(yaw * ((float) Math.PI / 180F)) * MathHelper.func_76134_b(pitch * ((float) Math.PI / 180F));
        float f1 = -MathHelper.func_76126_a((pitch + pitchOffset) * ((float) Math.PI / 180F));
        float f2 = MathHelper.func_76134_b(yaw * ((float) Math.PI / 180F)) * MathHelper.func_76134_b(pitch * ((float) Math.PI / 180F));
        func_70186_c(f, f1, f2, velocity, inaccuracy);
        Vector3d sm = shooter.func_213322_ci();
        func_213317_d(func_213322_ci().func_72441_c(sm.field_72450_a, shooter.func_233570_aj_() ? 0.0D : sm.field_72448_b, sm.field_72449_c));
    }

    protected void func_70227_a(RayTraceResult result) {
        RayTraceResult.Type type = result.func_216346_c();
        if (type == RayTraceResult.Type.ENTITY) func_213868_a((EntityRayTraceResult) result);
        else if (type == RayTraceResult.Type.BLOCK) func_230299_a_((BlockRayTraceResult) result);
    }
    protected void func_213868_a(EntityRayTraceResult result) { }
    /**
     * Block hits do nothing here, unlike Minecraft, which lets the hit block react to the
     * projectile.
     */
    protected void func_230299_a_(BlockRayTraceResult result) { }

    @Override
    protected void func_213281_b(CompoundNBT nbt) {
        if (ownerUUID != null) nbt.func_218657_a("Owner", NBTUtil.func_240626_a_(ownerUUID));
        if (field_234611_d_) nbt.func_74757_a("LeftOwner", true);
    }
    @Override
    protected void func_70037_a(CompoundNBT nbt) {
        if (nbt.func_74764_b("Owner")) ownerUUID = NBTUtil.func_186860_b(nbt.func_74781_a("Owner"));
        field_234611_d_ = nbt.func_74767_n("LeftOwner");
    }
}
