// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.client.gui;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.world.storage.MapData;

public class MapItemRenderer {
    /** renderMap: draws nothing. */
    public void func_228086_a_(MatrixStack ms, IRenderTypeBuffer buffers, MapData data, boolean noOverlay, int light) {}
}
