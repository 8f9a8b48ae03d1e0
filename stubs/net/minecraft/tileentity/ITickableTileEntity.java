// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.tileentity;

/** Tile entity ticked by the world each tick. */
public interface ITickableTileEntity {
    /** tick */
    void func_73660_a();
}
