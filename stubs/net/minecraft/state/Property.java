// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.state;

import java.util.Collection;
import java.util.Optional;

public abstract class Property<T extends Comparable<T>> {
    private final String name;
    private final Class<T> type;
    protected Property(String name, Class<T> type) { this.name = name; this.type = type; }
    public String func_177701_a() { return name; }
    public Class<T> func_177699_b() { return type; }
    public abstract Collection<T> func_177700_c();
    public String func_177702_a(T value) { return value.toString().toLowerCase(java.util.Locale.ROOT); }
    public Optional<T> func_185929_b(String s) { return func_177700_c().stream().filter(v -> func_177702_a(v).equals(s)).findFirst(); }
    /**
     * Without an equals override, properties compare by identity, where the game compares their
     * name and value class.
     */
    @Override public String toString() { return name; }
}
