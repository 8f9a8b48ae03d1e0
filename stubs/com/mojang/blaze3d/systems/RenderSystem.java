// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package com.mojang.blaze3d.systems;

/** Render state calls; the stand-in keeps no GL state and draws nothing. */
public class RenderSystem {
    public static void pushMatrix() {}
    public static void popMatrix() {}
    public static void translatef(float x, float y, float z) {}
    public static void scalef(float x, float y, float z) {}
    public static void rotatef(float angle, float x, float y, float z) {}
    public static void color4f(float r, float g, float b, float a) {}
    public static void enableBlend() {}
    public static void disableBlend() {}
    public static void defaultBlendFunc() {}
    public static void enableDepthTest() {}
    public static void disableDepthTest() {}
    public static void depthMask(boolean flag) {}
    public static void enableAlphaTest() {}
    public static void disableAlphaTest() {}
    public static void enableRescaleNormal() {}
    public static void fogStart(float start) {}
    public static void fogEnd(float end) {}
    public static void setupNvFogDistance() {}
}
