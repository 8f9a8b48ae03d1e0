// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.util.math.vector;

public class Vector3i implements Comparable<Vector3i> {
    private final int x, y, z;
    public Vector3i(int x, int y, int z) { this.x = x; this.y = y; this.z = z; }
    public int func_177958_n() { return x; }
    public int func_177956_o() { return y; }
    public int func_177952_p() { return z; }
    public Vector3i func_177984_a() { return new Vector3i(func_177958_n(), func_177956_o() + 1, func_177952_p()); }
    public Vector3i func_177977_b() { return new Vector3i(func_177958_n(), func_177956_o() - 1, func_177952_p()); }
    @Override public boolean equals(Object o) {
        if (!(o instanceof Vector3i)) return false;
        Vector3i v = (Vector3i) o;
        return v.func_177958_n() == func_177958_n() && v.func_177956_o() == func_177956_o() && v.func_177952_p() == func_177952_p();
    }
    @Override public int hashCode() { return (func_177956_o() + func_177952_p() * 31) * 31 + func_177958_n(); }
    @Override public int compareTo(Vector3i o) {
        int c = Integer.compare(func_177956_o(), o.func_177956_o());
        if (c == 0) c = Integer.compare(func_177952_p(), o.func_177952_p());
        return c == 0 ? Integer.compare(func_177958_n(), o.func_177958_n()) : c;
    }
    @Override public String toString() { return getClass().getSimpleName() + "{x=" + func_177958_n() + ", y=" + func_177956_o() + ", z=" + func_177952_p() + "}"; }
}
