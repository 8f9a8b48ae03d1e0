// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.entity.ai.attributes;

import java.util.*;
import java.util.function.Consumer;

public class ModifiableAttributeInstance {
    private final Attribute attribute;
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();
    private final Set<AttributeModifier> persistent = new HashSet<>();
    private final Consumer<ModifiableAttributeInstance> onChange;
    private double baseValue;

    public ModifiableAttributeInstance(Attribute attribute, Consumer<ModifiableAttributeInstance> onChange) {
        this.attribute = attribute; this.onChange = onChange; this.baseValue = attribute.func_111110_b();
    }
    /** Example host: the client's copy takes the server's base value and modifiers (what the attributes packet carries). */
    public void copyFrom(ModifiableAttributeInstance other) { baseValue = other.baseValue; modifiers.clear(); modifiers.putAll(other.modifiers); onChange.accept(this); }
    public double func_111125_b() { return baseValue; }
    public void func_111128_a(double value) { if (value != baseValue) { baseValue = value; onChange.accept(this); } }
    public AttributeModifier func_111127_a(UUID id) { return modifiers.get(id); }
    public void func_233767_b_(AttributeModifier m) {
        if (modifiers.putIfAbsent(m.func_111167_a(), m) != null) throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        onChange.accept(this);
    }
    public void func_233769_c_(AttributeModifier m) { func_233767_b_(m); persistent.add(m); }
    /**
     * Notifies the callback only when the id was present; Minecraft's version recomputes and
     * notifies after any removal.
     */
    public void func_111124_b(AttributeModifier m) { if (modifiers.remove(m.func_111167_a()) != null) { persistent.remove(m); onChange.accept(this); } }
    public void func_188479_b(UUID id) { AttributeModifier m = modifiers.get(id); if (m != null) func_111124_b(m); }
    /**
     * Recomputed on every call here; Minecraft caches it until a change, with the same operation
     * order and clamp.
     */
    public double func_111126_e() {
        double d = baseValue;
        for (AttributeModifier m : modifiers.values()) if (m.func_220375_c() == AttributeModifier.Operation.ADDITION) d += m.func_111164_d();
        double r = d;
        for (AttributeModifier m : modifiers.values()) if (m.func_220375_c() == AttributeModifier.Operation.MULTIPLY_BASE) r += d * m.func_111164_d();
        for (AttributeModifier m : modifiers.values()) if (m.func_220375_c() == AttributeModifier.Operation.MULTIPLY_TOTAL) r *= 1.0D + m.func_111164_d();
        return attribute.func_111108_a(r);
    }
}
