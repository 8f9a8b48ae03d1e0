// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.stats;

import java.util.IdentityHashMap;
import java.util.Map;

/** A kind of statistic with one Stat per value. */
public class StatType<T> {
    private final String name;
    private final Map<T, Stat<T>> field_199078_b = new IdentityHashMap<>();

    public StatType(String name) { this.name = name; }
    /** get */
    public Stat<T> func_199076_b(T value) { return field_199078_b.computeIfAbsent(value, v -> new Stat<>(this, v)); }
    @Override public String toString() { return name; }
}
