// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.block;

public class FireBlock extends AbstractFireBlock {
    public FireBlock(AbstractBlock.Properties p) { super(p, 1.0F); }
}
