// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.client.renderer;

public class RenderTypeBuffers {
    private final IRenderTypeBuffer.Impl bufferSource = new IRenderTypeBuffer.Impl();
    private final OutlineLayerBuffer outlineSource = new OutlineLayerBuffer();

    public IRenderTypeBuffer.Impl func_228487_b_() { return bufferSource; }
    public OutlineLayerBuffer func_228490_d_() { return outlineSource; }
}
