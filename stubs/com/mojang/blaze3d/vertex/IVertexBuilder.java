// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package com.mojang.blaze3d.vertex;

import net.minecraft.util.math.vector.Matrix4f;

/** Vertex consumer; the stand-in draws nothing, every call just returns this. */
public interface IVertexBuilder {
    IVertexBuilder NONE = new IVertexBuilder() {};

    default IVertexBuilder func_225582_a_(double x, double y, double z) { return this; }
    default IVertexBuilder func_227888_a_(Matrix4f m, float x, float y, float z) { return this; }
    default IVertexBuilder func_225586_a_(int r, int g, int b, int a) { return this; }
    default IVertexBuilder func_227885_a_(float r, float g, float b, float a) { return this; }
    default IVertexBuilder func_225583_a_(float u, float v) { return this; }
    default IVertexBuilder func_227886_a_(int packedLight) { return this; }
    default void func_181675_d() {}
}
