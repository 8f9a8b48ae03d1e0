// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.entity.projectile;

import java.util.Optional;
import java.util.function.Predicate;
import net.minecraft.entity.Entity;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.EntityRayTraceResult;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.RayTraceContext;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;

public final class ProjectileHelper {
    /** The first block or entity (passing the filter) on the projectile's path for this tick. */
    public static RayTraceResult func_234618_a_(Entity projectile, Predicate<Entity> filter) {
        Vector3d motion = projectile.func_213322_ci();
        World world = projectile.field_70170_p;
        Vector3d start = projectile.func_213303_ch();
        Vector3d end = start.func_178787_e(motion);
        RayTraceResult block = world.func_217299_a(new RayTraceContext(start, end, RayTraceContext.BlockMode.COLLIDER, RayTraceContext.FluidMode.NONE, projectile));
        if (block.func_216346_c() != RayTraceResult.Type.MISS) end = block.func_216347_e();
        RayTraceResult entity = func_221271_a(world, projectile, start, end, projectile.func_174813_aQ().func_72321_a(motion.field_72450_a, motion.field_72448_b, motion.field_72449_c).func_186662_g(1.0D), filter);
        return entity != null ? entity : block;
    }
    /** The closest entity whose (slightly grown) box the segment start-end crosses. */
    public static EntityRayTraceResult func_221271_a(World world, Entity projectile, Vector3d start, Vector3d end, AxisAlignedBB box, Predicate<Entity> filter) {
        double best = Double.MAX_VALUE;
        Entity hit = null;
        Vector3d hitVec = null;
        for (Entity e : world.func_175674_a(projectile, box, filter)) {
            AxisAlignedBB bb = e.func_174813_aQ().func_186662_g(0.3D);
            Optional<Vector3d> o = bb.func_72318_a(start) ? Optional.of(start) : bb.func_216365_b(start, end);
            if (o.isPresent()) {
                double d = start.func_72438_d(o.get());
                if (d < best) { best = d; hit = e; hitVec = o.get(); }
            }
        }
        // The result carries the point where the segment entered the box, whereas Minecraft's
        // result for this method carries the entity's position.
        return hit == null ? null : new EntityRayTraceResult(hit, hitVec);
    }
    /** rotateTowardsMovement */
    public static void func_188803_a(Entity projectile, float rotationSpeed) {
        Vector3d m = projectile.func_213322_ci();
        if (m.func_189985_c() == 0.0D) return;
        float horizontal = MathHelper.func_76133_a(m.field_72450_a * m.field_72450_a + m.field_72449_c * m.field_72449_c);
        float yaw = (float) (Math.atan2(m.field_72449_c, m.field_72450_a) * (180F / Math.PI)) + 90.0F;
        float pitch = (float) (Math.atan2(horizontal, m.field_72448_b) * (180F / Math.PI)) - 90.0F;
        while (pitch - projectile.field_70127_C < -180.0F) projectile.field_70127_C -= 360.0F;
        while (pitch - projectile.field_70127_C >= 180.0F) projectile.field_70127_C += 360.0F;
        while (yaw - projectile.field_70126_B < -180.0F) projectile.field_70126_B -= 360.0F;
        while (yaw - projectile.field_70126_B >= 180.0F) projectile.field_70126_B += 360.0F;
        projectile.field_70125_A = MathHelper.func_219799_g(rotationSpeed, projectile.field_70127_C, pitch);
        projectile.field_70177_z = MathHelper.func_219799_g(rotationSpeed, projectile.field_70126_B, yaw);
    }
}
