// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.item;

import net.minecraft.fluid.Fluid;

/** Bucket holding a fluid (the stand-in does not scoop or pour by itself; FluidUtil handles tanks). */
public class BucketItem extends Item {
    private final Fluid containedBlock;

    public BucketItem(Fluid fluid, Item.Properties props) { super(props); containedBlock = fluid; }
    /** Forge */
    public Fluid getFluid() { return containedBlock; }
}
