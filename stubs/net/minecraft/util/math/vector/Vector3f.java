// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.util.math.vector;

/**
 * There is no equals or hashCode, so vectors compare by reference here. The game's version
 * compares the three components.
 */
public class Vector3f {
    public static final Vector3f field_229178_a_ = new Vector3f(-1, 0, 0), field_229179_b_ = new Vector3f(1, 0, 0);
    public static final Vector3f field_229180_c_ = new Vector3f(0, -1, 0), field_229181_d_ = new Vector3f(0, 1, 0);
    public static final Vector3f field_229183_f_ = new Vector3f(0, 0, 1);
    private float x, y, z;
    public Vector3f() {}
    public Vector3f(float x, float y, float z) { this.x = x; this.y = y; this.z = z; }
    public Vector3f(Vector3d v) { this((float) v.field_72450_a, (float) v.field_72448_b, (float) v.field_72449_c); }
    public float func_195899_a() { return x; }
    public float func_195900_b() { return y; }
    public float func_195902_c() { return z; }
    public Quaternion func_229187_a_(float degrees) { return new Quaternion(this, degrees, true); }
    public Quaternion func_229193_c_(float radians) { return new Quaternion(this, radians, false); }
    public void func_214905_a(Quaternion q) {
        Quaternion r = new Quaternion(q);
        r.func_195890_a(new Quaternion(x, y, z, 0));
        Quaternion c = new Quaternion(q);
        c.func_195892_e();
        r.func_195890_a(c);
        x = r.func_195889_a(); y = r.func_195891_b(); z = r.func_195893_c();
    }
    @Override public String toString() { return "[" + x + ", " + y + ", " + z + "]"; }
}
