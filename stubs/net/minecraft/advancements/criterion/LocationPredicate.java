// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.advancements.criterion;

import javax.annotation.Nullable;
import net.minecraft.util.RegistryKey;
import net.minecraft.world.World;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.gen.feature.structure.Structure;
import net.minecraft.world.server.ServerWorld;

/**
 * Position test. The coordinate bounds and the dimension are checked; a required structure never matches because
 * the stand-in world generates no structures; biome, light, block, fluid and smokey parts are not checked.
 */
public class LocationPredicate {
    private final MinMaxBounds.FloatBound x, y, z;
    @Nullable private final RegistryKey<Biome> biome;
    @Nullable private final Structure<?> feature;
    @Nullable private final RegistryKey<World> dimension;

    public LocationPredicate(MinMaxBounds.FloatBound x, MinMaxBounds.FloatBound y, MinMaxBounds.FloatBound z, @Nullable RegistryKey<Biome> biome,
                             @Nullable Structure<?> feature, @Nullable RegistryKey<World> dimension, @Nullable Boolean smokey,
                             LightPredicate light, BlockPredicate block, FluidPredicate fluid) {
        this.x = x; this.y = y; this.z = z; this.biome = biome; this.feature = feature; this.dimension = dimension;
    }

    /** test */
    public boolean func_193452_a(ServerWorld world, double px, double py, double pz) {
        if (!x.func_211354_a((float) px) || !y.func_211354_a((float) py) || !z.func_211354_a((float) pz)) return false;
        if (dimension != null && dimension != world.func_234923_W_()) return false;
        return feature == null;
    }
}
