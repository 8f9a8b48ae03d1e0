// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.IVertexBuilder;
import net.minecraft.client.renderer.vertex.VertexFormat;

public class BufferBuilder implements IVertexBuilder {
    boolean drawing;

    /**
     * Never throws; Minecraft's does if already building.
     */
    public void func_181668_a(int mode, VertexFormat format) { drawing = true; }
}
