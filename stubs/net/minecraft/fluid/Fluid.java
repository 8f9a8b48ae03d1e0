// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.fluid;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.tags.ITag;
import net.minecraftforge.fluids.FluidAttributes;
import net.minecraftforge.registries.ForgeRegistryEntry;

public class Fluid extends ForgeRegistryEntry<Fluid> {
    private final FluidAttributes attributes;
    private final FluidState defaultState;
    public Fluid(FluidAttributes attributes) { this.attributes = attributes; this.defaultState = new FluidState(this, 0, false); }
    public FluidState func_207188_f() { return defaultState; }
    public boolean func_207185_a(ITag<Fluid> tag) { return tag.func_230235_a_(this); }
    public boolean func_207187_a(Fluid other) { return other == this; }
    /** getBlockState for a fluid state (air for the empty fluid) */
    protected BlockState func_204527_a(FluidState state) { return Blocks.field_150350_a.func_176223_P(); }
    public FluidAttributes getAttributes() { return attributes; }
}
