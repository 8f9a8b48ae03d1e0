// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.client.renderer;

public class FogRenderer {
    public enum FogType { FOG_SKY, FOG_TERRAIN }
}
