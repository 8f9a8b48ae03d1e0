// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.entity.ai.attributes;

import java.util.*;
import java.util.function.Consumer;

public class AttributeModifierMap {
    private final Map<Attribute, Double> baseValues;

    public AttributeModifierMap(Map<Attribute, Double> baseValues) { this.baseValues = Collections.unmodifiableMap(new LinkedHashMap<>(baseValues)); }
    public double func_233807_b_(Attribute attribute) {
        Double d = baseValues.get(attribute);
        if (d == null) throw new IllegalArgumentException("Can't find attribute " + attribute);
        return d;
    }
    public ModifiableAttributeInstance func_233806_a_(Consumer<ModifiableAttributeInstance> onChange, Attribute attribute) {
        if (!baseValues.containsKey(attribute)) return null;
        ModifiableAttributeInstance inst = new ModifiableAttributeInstance(attribute, onChange);
        inst.func_111128_a(baseValues.get(attribute));
        return inst;
    }
    public static MutableAttribute func_233803_a_() { return new MutableAttribute(); }

    public static class MutableAttribute {
        private final Map<Attribute, Double> values = new LinkedHashMap<>();
        public MutableAttribute func_233814_a_(Attribute attribute) { values.put(attribute, attribute.func_111110_b()); return this; }
        public MutableAttribute func_233815_a_(Attribute attribute, double value) { values.put(attribute, value); return this; }
        public AttributeModifierMap func_233813_a_() { return new AttributeModifierMap(values); }
    }
}
