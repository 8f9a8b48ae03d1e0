// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package com.mojang.blaze3d.matrix;

import java.util.ArrayDeque;
import java.util.Deque;
import net.minecraft.util.math.vector.Matrix4f;
import net.minecraft.util.math.vector.Quaternion;

/** A real stack of 4x4 transforms (row-major float[16]); nothing is drawn with them. */
public class MatrixStack {
    private final Deque<Entry> stack = new ArrayDeque<>();

    public MatrixStack() { stack.add(new Entry(new float[] {1,0,0,0, 0,1,0,0, 0,0,1,0, 0,0,0,1})); }

    public void func_227860_a_() { stack.addLast(new Entry(stack.getLast().m.clone())); }
    /**
     * Popping the base entry throws here; Minecraft's MatrixStack just removes the last entry and
     * lets the deque become empty.
     */
    public void func_227865_b_() { if (stack.size() <= 1) throw new IllegalStateException("pop on empty MatrixStack"); stack.removeLast(); }
    public Entry func_227866_c_() { return stack.getLast(); }

    public void func_227861_a_(double x, double y, double z) {
        mul(new float[] {1,0,0,(float) x, 0,1,0,(float) y, 0,0,1,(float) z, 0,0,0,1});
    }
    public void func_227862_a_(float x, float y, float z) {
        mul(new float[] {x,0,0,0, 0,y,0,0, 0,0,z,0, 0,0,0,1});
    }
    public void func_227863_a_(Quaternion q) {
        float x = q.func_195889_a(), y = q.func_195891_b(), z = q.func_195893_c(), w = q.func_195894_d();
        mul(new float[] {
            1 - 2 * (y * y + z * z), 2 * (x * y - z * w), 2 * (x * z + y * w), 0,
            2 * (x * y + z * w), 1 - 2 * (x * x + z * z), 2 * (y * z - x * w), 0,
            2 * (x * z - y * w), 2 * (y * z + x * w), 1 - 2 * (x * x + y * y), 0,
            0, 0, 0, 1});
    }
    private void mul(float[] b) {
        float[] a = stack.getLast().m, r = new float[16];
        for (int i = 0; i < 4; i++) for (int j = 0; j < 4; j++) {
            float s = 0;
            for (int k = 0; k < 4; k++) s += a[i * 4 + k] * b[k * 4 + j];
            r[i * 4 + j] = s;
        }
        System.arraycopy(r, 0, a, 0, 16);
    }

    public static final class Entry {
        final float[] m;
        Entry(float[] m) { this.m = m; }
        /** The current transform as a Matrix4f (a copy). */
        public Matrix4f func_227870_a_() { return new Matrix4f(m.clone()); }
        /** Row-major values, for tests. */
        public float[] values() { return m.clone(); }
    }
}
