/*
 * Hooks biome loading so that each biome in the OCEAN category gets the water deposit feature at
 * the UNDERGROUND_ORES decoration stage with a ProbabilityConfig of 10.0; other categories are
 * left unchanged.
 */
package fr.dorvitia.devilfruits.world.gen;

import fr.dorvitia.devilfruits.inits.FeaturesInit;

import net.minecraft.world.biome.Biome;
import net.minecraft.world.gen.GenerationStage;
import net.minecraft.world.gen.feature.ProbabilityConfig;
import net.minecraftforge.event.world.BiomeLoadingEvent;

public class WorldGeneration {

    public static void onBiomeLoadingEvent(BiomeLoadingEvent event) {
        if (event.getCategory().equals(Biome.Category.OCEAN)) {
            event.getGeneration().func_242513_a(GenerationStage.Decoration.UNDERGROUND_ORES, FeaturesInit.water_deposit_feature.get().func_225566_b_(new ProbabilityConfig(10.0F)));
        }
    }
}
