// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.client.renderer.culling;

import net.minecraft.util.math.AxisAlignedBB;

/** Frustum: the stand-in sees everything. */
public class ClippingHelper {
    public void func_228952_a_(double camX, double camY, double camZ) {}
    public boolean func_228957_a_(AxisAlignedBB box) { return true; }
}
