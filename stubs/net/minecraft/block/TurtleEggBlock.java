// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.block;

public class TurtleEggBlock extends Block {
    public TurtleEggBlock(AbstractBlock.Properties p) { super(p); }
}
