// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.client.renderer.texture;

import net.minecraft.util.ResourceLocation;

public class TextureManager {
    public ResourceLocation bound;

    /** bindTexture: remembers the location only. */
    public void func_110577_a(ResourceLocation location) { bound = location; }
}
