// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.world.gen.feature.structure;

import com.mojang.serialization.Codec;
import net.minecraft.world.gen.feature.IFeatureConfig;
import net.minecraftforge.registries.ForgeRegistryEntry;

public abstract class Structure<C extends IFeatureConfig> extends ForgeRegistryEntry<Structure<?>> {
    /**
     * Codec ignored, unlike Minecraft's.
     */
    public Structure(Codec<C> codec) {}
}
