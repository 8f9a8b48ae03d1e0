// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.stats;

/** One statistic: a stat type applied to a value (item, block...). */
public class Stat<T> {
    private final StatType<T> field_197923_o;
    private final T field_197924_p;

    Stat(StatType<T> type, T value) { field_197923_o = type; field_197924_p = value; }
    @Override public String toString() { return field_197923_o + ":" + field_197924_p; }
}
