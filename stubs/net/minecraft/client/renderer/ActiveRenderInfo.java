// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.client.renderer;

import net.minecraft.entity.Entity;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.IBlockReader;

/** Camera: position and angles follow the view entity; third person pulls back along the look vector (turned round when mirrored). */
public class ActiveRenderInfo {
    private Entity renderViewEntity;
    private boolean thirdPerson;
    private float pitch, yaw;
    private Vector3d pos = Vector3d.field_186680_a;

    /** update */
    public void func_216772_a(IBlockReader world, Entity entity, boolean thirdPerson, boolean mirror, float partialTicks) {
        this.renderViewEntity = entity;
        this.thirdPerson = thirdPerson;
        // Current angles, not interpolated by partialTicks as Minecraft does.
        this.yaw = entity.field_70177_z;
        this.pitch = entity.field_70125_A;
        func_216775_b(MathHelper.func_219803_d(partialTicks, entity.field_70169_q, entity.func_226277_ct_()),
                MathHelper.func_219803_d(partialTicks, entity.field_70167_r, entity.func_226278_cu_()) + entity.func_70047_e(),
                MathHelper.func_219803_d(partialTicks, entity.field_70166_s, entity.func_226281_cx_()));
        if (thirdPerson) {
            if (mirror) { yaw += 180.0F; pitch = -pitch; }   // third person from the front: the camera faces the entity
            func_216782_a(-func_216779_a(4.0D), 0.0D, 0.0D);
        }
    }

    /** calcCameraDistance: no block collision in the stand-in, the full distance is kept. */
    protected double func_216779_a(double startingDistance) { return startingDistance; }

    /** movePosition along (forward, up, left) of the camera. */
    protected void func_216782_a(double forward, double up, double left) {
        float yr = yaw * ((float) Math.PI / 180F), pr = pitch * ((float) Math.PI / 180F);
        double lx = -MathHelper.func_76126_a(yr) * MathHelper.func_76134_b(pr), ly = -MathHelper.func_76126_a(pr), lz = MathHelper.func_76134_b(yr) * MathHelper.func_76134_b(pr);
        double sx = MathHelper.func_76134_b(yr), sz = MathHelper.func_76126_a(yr);
        func_216775_b(pos.field_72450_a + lx * forward + sx * left, pos.field_72448_b + ly * forward + up, pos.field_72449_c + lz * forward + sz * left);
    }

    protected void func_216775_b(double x, double y, double z) { pos = new Vector3d(x, y, z); }

    public Vector3d func_216785_c() { return pos; }
    public Entity func_216773_g() { return renderViewEntity; }
    public boolean func_216770_i() { return thirdPerson; }
}
