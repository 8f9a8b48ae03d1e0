// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.world.biome;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.world.BiomeGenerationSettingsBuilder;
import net.minecraftforge.event.world.BiomeLoadingEvent;
import net.minecraftforge.registries.ForgeRegistryEntry;

public class Biome extends ForgeRegistryEntry<Biome> {
    private final Category category;
    private final float temperature, downfall;
    private final BiomeGenerationSettings generation;
    public Biome(Category category, float temperature, float downfall, BiomeGenerationSettings generation) {
        this.category = category; this.temperature = temperature; this.downfall = downfall; this.generation = generation;
    }
    /** Builds a biome the Forge way: BiomeLoadingEvent lets listeners add features before the settings are frozen. */
    public static Biome load(ResourceLocation name, Category category, float temperature, float downfall) {
        BiomeLoadingEvent event = new BiomeLoadingEvent(name, category, new BiomeGenerationSettingsBuilder());
        MinecraftForge.EVENT_BUS.post(event);
        // Temperature and downfall go straight into the biome, so listeners can change only the
        // category and the features; Forge's own BiomeLoadingEvent also lets them change climate,
        // effects and spawns.
        Biome b = new Biome(event.getCategory(), temperature, downfall, event.getGeneration().func_242508_a());
        b.setRegistryName(name);
        return b;
    }
    public float func_242445_k() { return temperature; }
    public BiomeGenerationSettings func_242440_e() { return generation; }

    public enum Category { NONE, TAIGA, EXTREME_HILLS, JUNGLE, MESA, PLAINS, SAVANNA, ICY, THEEND, BEACH, FOREST, OCEAN, DESERT, RIVER, SWAMP, MUSHROOM, NETHER }
}
