// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.entity.ai.attributes;

import java.util.*;

public class AttributeModifierManager {
    private final Map<Attribute, ModifiableAttributeInstance> instances = new HashMap<>();
    private final AttributeModifierMap template;

    public AttributeModifierManager(AttributeModifierMap template) { this.template = template; }
    /** getAttributeInstance: null when the entity type has no such attribute. */
    public ModifiableAttributeInstance func_233779_a_(Attribute attribute) {
        // Empty callback here; Minecraft marks changed instances dirty.
        return instances.computeIfAbsent(attribute, a -> template.func_233806_a_(i -> { }, a));
    }
    public double func_233795_c_(Attribute attribute) { ModifiableAttributeInstance i = func_233779_a_(attribute); return i != null ? i.func_111126_e() : template.func_233807_b_(attribute); }
}
