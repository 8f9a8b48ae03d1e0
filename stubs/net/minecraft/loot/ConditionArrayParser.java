// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.loot;

import net.minecraft.util.ResourceLocation;

/** Context for reading the conditions of an advancement criterion. */
public class ConditionArrayParser {
    private final ResourceLocation field_234858_a_;
    public ConditionArrayParser(ResourceLocation id) { field_234858_a_ = id; }
    public ResourceLocation getId() { return field_234858_a_; }
}
