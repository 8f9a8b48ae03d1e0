// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;
import net.minecraft.util.math.AxisAlignedBB;

public class WorldRenderer {
    /** drawBoundingBox: draws nothing. */
    public static void func_228430_a_(MatrixStack ms, IVertexBuilder buffer, AxisAlignedBB box, float r, float g, float b, float a) {}
}
