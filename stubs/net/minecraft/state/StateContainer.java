// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.state;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StateContainer<O, S extends StateHolder<O, S>> {
    private final O owner;
    private final ImmutableMap<String, Property<?>> properties;
    private final ImmutableList<S> states;

    private StateContainer(O owner, IFactory<O, S> factory, Map<String, Property<?>> props) {
        this.owner = owner;
        this.properties = ImmutableMap.copyOf(props);
        List<Map<Property<?>, Comparable<?>>> combos = new ArrayList<>();
        combos.add(new LinkedHashMap<>());
        for (Property<?> p : props.values()) {
            List<Map<Property<?>, Comparable<?>>> next = new ArrayList<>();
            for (Map<Property<?>, Comparable<?>> c : combos) for (Comparable<?> v : p.func_177700_c()) { Map<Property<?>, Comparable<?>> m = new LinkedHashMap<>(c); m.put(p, v); next.add(m); }
            combos = next;
        }
        Map<Map<Property<?>, Comparable<?>>, S> table = new HashMap<>();
        List<S> list = new ArrayList<>();
        for (Map<Property<?>, Comparable<?>> c : combos) { S s = factory.create(owner, ImmutableMap.copyOf(c)); table.put(new HashMap<>(c), s); list.add(s); }
        for (S s : list) s.setSiblings(table);
        this.states = ImmutableList.copyOf(list);
    }
    public S func_177621_b() { return states.get(0); }
    public Property<?> func_185920_a(String name) { return properties.get(name); }

    public interface IFactory<O, S> { S create(O owner, ImmutableMap<Property<?>, Comparable<?>> values); }

    public static class Builder<O, S extends StateHolder<O, S>> {
        private final O owner;
        private final Map<String, Property<?>> props = new LinkedHashMap<>();
        public Builder(O owner) { this.owner = owner; }
        /**
         * A repeated name silently replaces the earlier property here; the game throws on
         * duplicate names, invalid names or properties with fewer than two values.
         */
        public Builder<O, S> func_206894_a(Property<?>... ps) { for (Property<?> p : ps) props.put(p.func_177701_a(), p); return this; }
        public StateContainer<O, S> func_235882_a_(IFactory<O, S> factory) { return new StateContainer<>(owner, factory, props); }
    }
}
