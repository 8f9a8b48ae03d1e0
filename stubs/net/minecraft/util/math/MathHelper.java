// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.util.math;

import java.util.Random;
import java.util.UUID;

public class MathHelper {
    /**
     * These use exact Math.sin and Math.cos. The game reads them from a lookup table, so its
     * results differ slightly, and so does anything built on them, such as Vector3d.func_189986_a.
     */
    public static float func_76126_a(float f) { return (float) Math.sin(f); }
    public static float func_76134_b(float f) { return (float) Math.cos(f); }
    public static float sin(float f) { return func_76126_a(f); }
    public static float cos(float f) { return func_76134_b(f); }
    public static float func_76129_c(float f) { return (float) Math.sqrt(f); }
    public static float func_76133_a(double d) { return (float) Math.sqrt(d); }
    public static int func_76141_d(float f) { return (int) Math.floor(f); }
    public static int func_76128_c(double d) { return (int) Math.floor(d); }
    public static int func_76123_f(float f) { return (int) Math.ceil(f); }
    public static float func_76135_e(float f) { return Math.abs(f); }
    public static int func_76125_a(int v, int min, int max) { return v < min ? min : Math.min(v, max); }
    public static float func_76131_a(float v, float min, float max) { return v < min ? min : Math.min(v, max); }
    public static double func_151237_a(double v, double min, double max) { return v < min ? min : Math.min(v, max); }
    public static double func_76132_a(double a, double b) { return Math.max(Math.abs(a), Math.abs(b)); }
    public static float func_219799_g(float pct, float start, float end) { return start + pct * (end - start); }
    public static double func_219803_d(double pct, double start, double end) { return start + pct * (end - start); }
    public static float func_76142_g(float deg) { float f = deg % 360.0F; if (f >= 180.0F) f -= 360.0F; if (f < -180.0F) f += 360.0F; return f; }
    public static float func_219805_h(float pct, float start, float end) { return start + pct * func_76142_g(end - start); }
    public static UUID func_180182_a(Random r) { return new UUID(r.nextLong() & -61441L | 16384L, r.nextLong() & 4611686018427387903L | Long.MIN_VALUE); }
}
