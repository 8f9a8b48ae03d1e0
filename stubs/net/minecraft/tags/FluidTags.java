// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.tags;

import net.minecraft.fluid.Fluid;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class FluidTags {
    private static final ITagCollection<Fluid> COLLECTION = ITagCollection.of("fluids", () -> ForgeRegistries.FLUIDS);
    public static final ITag.INamedTag<Fluid> field_206959_a = (ITag.INamedTag<Fluid>) COLLECTION.func_199910_a(new ResourceLocation("minecraft", "water"));
}
