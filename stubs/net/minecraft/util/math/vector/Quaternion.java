// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.util.math.vector;

/**
 * There is no equals or hashCode, so quaternions compare by reference here. The game's version
 * compares the four components.
 */
public class Quaternion {
    private float x, y, z, w;
    public Quaternion(float x, float y, float z, float w) { this.x = x; this.y = y; this.z = z; this.w = w; }
    public Quaternion(Quaternion q) { this(q.x, q.y, q.z, q.w); }
    public Quaternion(Vector3f axis, float angle, boolean degrees) {
        if (degrees) angle *= (float) Math.PI / 180F;
        float s = (float) Math.sin(angle / 2F);
        x = axis.func_195899_a() * s; y = axis.func_195900_b() * s; z = axis.func_195902_c() * s; w = (float) Math.cos(angle / 2F);
    }
    public float func_195889_a() { return x; }
    public float func_195891_b() { return y; }
    public float func_195893_c() { return z; }
    public float func_195894_d() { return w; }
    /** multiply (this = this * q) */
    public void func_195890_a(Quaternion q) {
        float nx = w * q.x + x * q.w + y * q.z - z * q.y;
        float ny = w * q.y - x * q.z + y * q.w + z * q.x;
        float nz = w * q.z + x * q.y - y * q.x + z * q.w;
        float nw = w * q.w - x * q.x - y * q.y - z * q.z;
        x = nx; y = ny; z = nz; w = nw;
    }
    /** conjugate */
    public void func_195892_e() { x = -x; y = -y; z = -z; }
}
