// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.IVertexBuilder;

/** Source of vertex consumers per render type; the stand-in's consumers draw nothing. */
public interface IRenderTypeBuffer {
    IVertexBuilder getBuffer(RenderType type);

    class Impl implements IRenderTypeBuffer {
        @Override
        public IVertexBuilder getBuffer(RenderType type) { return IVertexBuilder.NONE; }
    }
}
