// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.advancements.criterion;

import javax.annotation.Nullable;

/** Optional lower and upper bound. */
public abstract class MinMaxBounds<T extends Number> {
    @Nullable protected final T field_211348_a;
    @Nullable protected final T field_211349_b;

    protected MinMaxBounds(@Nullable T min, @Nullable T max) { field_211348_a = min; field_211349_b = max; }

    public static class FloatBound extends MinMaxBounds<Float> {
        /** UNBOUNDED */
        public static final FloatBound field_211359_e = new FloatBound(null, null);
        private FloatBound(@Nullable Float min, @Nullable Float max) { super(min, max); }
        /** test */
        public boolean func_211354_a(float v) { return (field_211348_a == null || field_211348_a <= v) && (field_211349_b == null || field_211349_b >= v); }
    }

    public static class IntBound extends MinMaxBounds<Integer> {
        /** UNBOUNDED */
        public static final IntBound field_211347_e = new IntBound(null, null);
        private IntBound(@Nullable Integer min, @Nullable Integer max) { super(min, max); }
        /** exactly / atLeast */
        public static IntBound func_211345_a(int v) { return new IntBound(v, v); }
        /** test */
        public boolean func_211339_d(int v) { return (field_211348_a == null || field_211348_a <= v) && (field_211349_b == null || field_211349_b >= v); }
    }
}
