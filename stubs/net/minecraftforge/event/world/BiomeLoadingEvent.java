// Stand-in for Forge 36 (not the real library): only what the mod uses.
package net.minecraftforge.event.world;

import net.minecraft.util.ResourceLocation;
import net.minecraft.world.biome.Biome;
import net.minecraftforge.common.world.BiomeGenerationSettingsBuilder;
import net.minecraftforge.eventbus.api.Event;

public class BiomeLoadingEvent extends Event {
    private final ResourceLocation name;
    private Biome.Category category;
    private final BiomeGenerationSettingsBuilder generation;
    public BiomeLoadingEvent(ResourceLocation name, Biome.Category category, BiomeGenerationSettingsBuilder generation) { this.name = name; this.category = category; this.generation = generation; }
    public ResourceLocation getName() { return name; }
    /**
     * Unlike Forge, this stub has no setCategory and no climate, effects or spawn getters.
     */
    public Biome.Category getCategory() { return category; }
    public BiomeGenerationSettingsBuilder getGeneration() { return generation; }
}
