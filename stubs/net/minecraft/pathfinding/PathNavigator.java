// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.pathfinding;

import net.minecraft.entity.MobEntity;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.util.math.vector.Vector3d;

/** Straight-line navigation: each tick the mob steps toward the target at its movement speed. */
public class PathNavigator {
    protected final MobEntity field_75515_a;
    private Vector3d target;
    private double speed;

    public PathNavigator(MobEntity entity) { this.field_75515_a = entity; }
    /**
     * No path search, so always true; vanilla gives false when no path exists.
     */
    public boolean func_75492_a(double x, double y, double z, double speedIn) { target = new Vector3d(x, y, z); speed = speedIn; return true; }
    public void func_75489_a(double speedIn) { speed = speedIn; }
    public boolean func_75500_f() { return target == null; }
    public void func_75501_e() {
        if (target == null) return;
        double dx = target.field_72450_a - field_75515_a.func_226277_ct_(), dz = target.field_72449_c - field_75515_a.func_226281_cx_();
        double dist = Math.sqrt(dx * dx + dz * dz);
        double step = speed * field_75515_a.func_233637_b_(Attributes.field_233821_d_);
        if (dist <= Math.max(step, 0.5D)) { target = null; return; }
        Vector3d m = field_75515_a.func_213322_ci();
        field_75515_a.func_213293_j(dx / dist * step, m.field_72448_b, dz / dist * step);
    }
}
