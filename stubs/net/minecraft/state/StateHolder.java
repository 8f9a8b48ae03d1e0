// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.state;

import com.google.common.collect.ImmutableMap;
import java.util.HashMap;
import java.util.Map;

/** One combination of property values; states are interned by their StateContainer, so == compares them. */
public abstract class StateHolder<O, S> {
    protected final O field_235892_c_;
    private final ImmutableMap<Property<?>, Comparable<?>> values;
    private Map<Map<Property<?>, Comparable<?>>, S> siblings;
    protected StateHolder(O owner, ImmutableMap<Property<?>, Comparable<?>> values) { field_235892_c_ = owner; this.values = values; }
    void setSiblings(Map<Map<Property<?>, Comparable<?>>, S> siblings) { this.siblings = siblings; }
    public ImmutableMap<Property<?>, Comparable<?>> func_206871_b() { return values; }
    public <T extends Comparable<T>> boolean func_235901_b_(Property<T> p) { return values.containsKey(p); }
    public <T extends Comparable<T>> T func_177229_b(Property<T> p) {
        Comparable<?> v = values.get(p);
        if (v == null) throw new IllegalArgumentException("Cannot get property " + p + " as it does not exist in " + field_235892_c_);
        return p.func_177699_b().cast(v);
    }
    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>, V extends T> S func_206870_a(Property<T> p, V value) {
        if (!values.containsKey(p)) throw new IllegalArgumentException("Cannot set property " + p + " as it does not exist in " + field_235892_c_);
        if (!p.func_177700_c().contains(value)) throw new IllegalArgumentException("Cannot set property " + p + " to " + value + " on " + field_235892_c_);
        if (values.get(p).equals(value)) return (S) this;
        Map<Property<?>, Comparable<?>> m = new HashMap<>(values);
        m.put(p, value);
        return siblings.get(m);
    }
    @Override public String toString() {
        StringBuilder b = new StringBuilder(String.valueOf(field_235892_c_));
        if (!values.isEmpty()) { b.append('['); values.forEach((k, v) -> b.append(k.func_177701_a()).append('=').append(v.toString().toLowerCase(java.util.Locale.ROOT)).append(',')); b.setCharAt(b.length() - 1, ']'); }
        return b.toString();
    }
}
