// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.util.math.vector;

import net.minecraft.util.math.MathHelper;

public class Vector3d {
    public static final Vector3d field_186680_a = new Vector3d(0, 0, 0);
    public final double field_72450_a, field_72448_b, field_72449_c;
    public Vector3d(double x, double y, double z) { field_72450_a = x; field_72448_b = y; field_72449_c = z; }
    public Vector3d(Vector3f v) { this(v.func_195899_a(), v.func_195900_b(), v.func_195902_c()); }
    public static Vector3d func_237492_c_(Vector3i v) { return new Vector3d(v.func_177958_n() + 0.5D, v.func_177956_o(), v.func_177952_p() + 0.5D); }
    public static Vector3d func_237489_a_(Vector3i v) { return new Vector3d(v.func_177958_n() + 0.5D, v.func_177956_o() + 0.5D, v.func_177952_p() + 0.5D); }
    /** fromPitchYaw (degrees) */
    public static Vector3d func_189986_a(float pitch, float yaw) {
        float f = MathHelper.func_76134_b(-yaw * 0.017453292F - (float) Math.PI), f1 = MathHelper.func_76126_a(-yaw * 0.017453292F - (float) Math.PI);
        float f2 = -MathHelper.func_76134_b(-pitch * 0.017453292F), f3 = MathHelper.func_76126_a(-pitch * 0.017453292F);
        return new Vector3d(f1 * f2, f3, f * f2);
    }
    public double func_82615_a() { return field_72450_a; }
    public double func_82617_b() { return field_72448_b; }
    public double func_82616_c() { return field_72449_c; }
    public Vector3d func_72441_c(double x, double y, double z) { return new Vector3d(field_72450_a + x, field_72448_b + y, field_72449_c + z); }
    public Vector3d func_178787_e(Vector3d v) { return func_72441_c(v.field_72450_a, v.field_72448_b, v.field_72449_c); }
    public Vector3d func_178788_d(Vector3d v) { return func_72441_c(-v.field_72450_a, -v.field_72448_b, -v.field_72449_c); }
    public Vector3d func_186678_a(double f) { return func_216372_d(f, f, f); }
    public Vector3d func_216372_d(double x, double y, double z) { return new Vector3d(field_72450_a * x, field_72448_b * y, field_72449_c * z); }
    public double func_189985_c() { return field_72450_a * field_72450_a + field_72448_b * field_72448_b + field_72449_c * field_72449_c; }
    public Vector3d func_72432_b() { double l = Math.sqrt(func_189985_c()); return l < 1.0E-4D ? field_186680_a : new Vector3d(field_72450_a / l, field_72448_b / l, field_72449_c / l); }
    public double func_72436_e(Vector3d v) { return func_178788_d(v).func_189985_c(); }
    public double func_72438_d(Vector3d v) { return Math.sqrt(func_72436_e(v)); }
    /**
     * This uses ==, so 0.0 equals -0.0 and NaN never equals itself. The game compares each
     * coordinate with Double.compare, which gives the opposite result in both cases.
     */
    @Override public boolean equals(Object o) { return o instanceof Vector3d && ((Vector3d) o).field_72450_a == field_72450_a && ((Vector3d) o).field_72448_b == field_72448_b && ((Vector3d) o).field_72449_c == field_72449_c; }
    @Override public int hashCode() { return Double.hashCode(field_72450_a) * 961 + Double.hashCode(field_72448_b) * 31 + Double.hashCode(field_72449_c); }
    @Override public String toString() { return "(" + field_72450_a + ", " + field_72448_b + ", " + field_72449_c + ")"; }
}
