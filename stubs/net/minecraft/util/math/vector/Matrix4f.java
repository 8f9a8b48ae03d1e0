// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.util.math.vector;

public class Matrix4f {
    /** Row-major 4x4 values. */
    public final float[] m = new float[16];
    /**
     * This starts as identity here. The game's no-argument constructor leaves every entry at zero.
     */
    public Matrix4f() { func_226591_a_(); }
    public Matrix4f(float[] values) { System.arraycopy(values, 0, m, 0, 16); }
    public Matrix4f(Matrix4f o) { System.arraycopy(o.m, 0, m, 0, 16); }
    public Matrix4f(Quaternion q) {
        float x = q.func_195889_a(), y = q.func_195891_b(), z = q.func_195893_c(), w = q.func_195894_d();
        m[0] = 1 - 2 * (y * y + z * z); m[1] = 2 * (x * y - z * w); m[2] = 2 * (x * z + y * w);
        m[4] = 2 * (x * y + z * w); m[5] = 1 - 2 * (x * x + z * z); m[6] = 2 * (y * z - x * w);
        m[8] = 2 * (x * z - y * w); m[9] = 2 * (y * z + x * w); m[10] = 1 - 2 * (x * x + y * y);
        m[15] = 1;
    }
    public void func_226591_a_() { java.util.Arrays.fill(m, 0); m[0] = m[5] = m[10] = m[15] = 1; }
    public void func_226595_a_(Matrix4f o) {
        float[] r = new float[16];
        for (int i = 0; i < 4; i++) for (int j = 0; j < 4; j++) for (int k = 0; k < 4; k++) r[i * 4 + j] += m[i * 4 + k] * o.m[k * 4 + j];
        System.arraycopy(r, 0, m, 0, 16);
    }
}
