// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.world.gen;

/** The stand-in world is built by the host, so the generator only stands for "the world's generator" in feature calls. */
public class ChunkGenerator {
}
