// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.client.renderer;

import net.minecraft.client.gui.MapItemRenderer;

public class GameRenderer {
    private final ActiveRenderInfo activeRender = new ActiveRenderInfo();
    private final MapItemRenderer mapItemRenderer = new MapItemRenderer();
    private float farPlaneDistance = 192.0F;

    public ActiveRenderInfo func_215316_n() { return activeRender; }
    public MapItemRenderer func_147701_i() { return mapItemRenderer; }
    /**
     * Fixed here; Minecraft resets it each frame from the view distance.
     */
    public float func_205001_m() { return farPlaneDistance; }
}
