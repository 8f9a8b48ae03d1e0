// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.IVertexBuilder;

/** Outline buffer: remembers the colour set; draws nothing. */
public class OutlineLayerBuffer implements IRenderTypeBuffer {
    public int red = 255, green = 255, blue = 255, alpha = 255;

    @Override
    public IVertexBuilder getBuffer(RenderType type) { return IVertexBuilder.NONE; }
    public void func_228472_a_(int r, int g, int b, int a) { red = r; green = g; blue = b; alpha = a; }
}
