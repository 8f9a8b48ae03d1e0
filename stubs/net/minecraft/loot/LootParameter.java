// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.loot;

import net.minecraft.util.ResourceLocation;

/** Typed key of a loot context value. */
public class LootParameter<T> {
    private final ResourceLocation field_216248_a;
    public LootParameter(ResourceLocation id) { field_216248_a = id; }
    @Override public String toString() { return "<parameter " + field_216248_a + ">"; }
}
