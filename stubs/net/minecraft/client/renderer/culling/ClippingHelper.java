// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.client.renderer.culling;


/** Frustum: the stand-in sees everything. */
public class ClippingHelper {
}
