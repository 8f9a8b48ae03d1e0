// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.world;

/** The world as seen by feature generation. */
public interface ISeedReader extends IWorld {
    long func_72905_C();
}
