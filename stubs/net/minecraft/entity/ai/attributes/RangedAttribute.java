// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.entity.ai.attributes;

public class RangedAttribute extends Attribute {
    private final double field_111120_a;
    private double field_111118_b; // not final: the mod raises ATTACK_DAMAGE's maximum by reflection

    public RangedAttribute(String translationKey, double defaultValue, double min, double max) {
        super(translationKey, defaultValue);
        field_111120_a = min; field_111118_b = max;
    }
    /**
     * NaN passes through here, while Minecraft returns the minimum for NaN.
     */
    @Override public double func_111108_a(double value) { return Math.max(field_111120_a, Math.min(field_111118_b, value)); }
}
