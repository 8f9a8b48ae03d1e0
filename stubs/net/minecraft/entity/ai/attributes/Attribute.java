// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.entity.ai.attributes;

import net.minecraftforge.registries.ForgeRegistryEntry;

public class Attribute extends ForgeRegistryEntry<Attribute> {
    private final double defaultValue;
    private final String translationKey;

    protected Attribute(String translationKey, double defaultValue) { this.translationKey = translationKey; this.defaultValue = defaultValue; }
    public double func_111110_b() { return defaultValue; }
    public double func_111108_a(double value) { return value; }
    @Override public String toString() { return translationKey; }
}
