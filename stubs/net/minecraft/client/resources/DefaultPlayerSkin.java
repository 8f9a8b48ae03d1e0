// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.client.resources;

import java.util.UUID;
import net.minecraft.util.ResourceLocation;

public class DefaultPlayerSkin {
    private static final ResourceLocation STEVE = new ResourceLocation("textures/entity/steve.png");
    private static final ResourceLocation ALEX = new ResourceLocation("textures/entity/alex.png");

    public static ResourceLocation func_177335_a() { return STEVE; }
    public static ResourceLocation func_177334_a(UUID id) { return isSlim(id) ? ALEX : STEVE; }
    public static String func_177332_b(UUID id) { return isSlim(id) ? "slim" : "default"; }
    private static boolean isSlim(UUID id) { return (id.hashCode() & 1) == 1; }
}
