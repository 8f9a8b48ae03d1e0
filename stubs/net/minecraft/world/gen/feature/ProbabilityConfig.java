// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.world.gen.feature;

import com.mojang.serialization.Codec;

public class ProbabilityConfig implements IFeatureConfig {
    public static final Codec<ProbabilityConfig> field_236576_b_ = Codec.unit();
    public final float field_203622_a;
    public ProbabilityConfig(float probability) { field_203622_a = probability; }
}
