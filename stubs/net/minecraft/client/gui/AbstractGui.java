// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.client.gui;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.util.ResourceLocation;

/** GUI drawing helpers: nothing is drawn, calls are only counted. */
public abstract class AbstractGui {
    public static final ResourceLocation field_230665_h_ = new ResourceLocation("textures/gui/icons.png");
    /** Number of blit/draw calls made (for tests). */
    public static int drawCalls;

    public void func_238474_b_(MatrixStack ms, int x, int y, int u, int v, int width, int height) { drawCalls++; }
    public static void func_238463_a_(MatrixStack ms, int x, int y, float u, float v, int width, int height, int texWidth, int texHeight) { drawCalls++; }
    public static void func_238464_a_(MatrixStack ms, int x, int y, int blitOffset, float u, float v, int width, int height, int texHeight, int texWidth) { drawCalls++; }
    public static void func_238467_a_(MatrixStack ms, int minX, int minY, int maxX, int maxY, int color) { drawCalls++; }
    public static void func_238476_c_(MatrixStack ms, FontRenderer font, String text, int x, int y, int color) { font.func_238421_b_(ms, text, x, y, color); }
}
