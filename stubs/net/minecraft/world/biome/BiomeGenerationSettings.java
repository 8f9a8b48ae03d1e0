// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.world.biome;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.world.gen.GenerationStage;
import net.minecraft.world.gen.feature.ConfiguredFeature;

public class BiomeGenerationSettings {
    private final Map<GenerationStage.Decoration, List<Supplier<ConfiguredFeature<?, ?>>>> features;
    protected BiomeGenerationSettings(Map<GenerationStage.Decoration, List<Supplier<ConfiguredFeature<?, ?>>>> features) { this.features = features; }
    /** getFeatures: one list per decoration stage, in stage order */
    public List<List<Supplier<ConfiguredFeature<?, ?>>>> func_242498_c() {
        List<List<Supplier<ConfiguredFeature<?, ?>>>> out = new ArrayList<>();
        for (GenerationStage.Decoration d : GenerationStage.Decoration.values()) out.add(features.getOrDefault(d, new ArrayList<>()));
        return out;
    }

    public static class Builder {
        protected final Map<GenerationStage.Decoration, List<Supplier<ConfiguredFeature<?, ?>>>> features = new EnumMap<>(GenerationStage.Decoration.class);
        /** withFeature */
        public Builder func_242513_a(GenerationStage.Decoration stage, ConfiguredFeature<?, ?> feature) {
            features.computeIfAbsent(stage, k -> new ArrayList<>()).add(() -> feature);
            return this;
        }
        /**
         * The built settings keep the builder's own map, so features added to the builder later
         * still show up; Minecraft's build makes immutable copies.
         */
        public BiomeGenerationSettings func_242508_a() { return new BiomeGenerationSettings(features); }
    }
}
