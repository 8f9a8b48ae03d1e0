// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.util.ResourceLocation;

/** A texture atlas: keeps the sprite names stitched into it. */
public class AtlasTexture {
    public static final ResourceLocation field_110575_b = new ResourceLocation("textures/atlas/blocks.png");
    private final ResourceLocation location;
    private final Map<ResourceLocation, TextureAtlasSprite> sprites = new HashMap<>();

    public AtlasTexture(ResourceLocation location) { this.location = location; }

    public ResourceLocation func_229223_g_() { return location; }
    /**
     * Unlike Minecraft, unknown names get their own sprite.
     */
    public TextureAtlasSprite func_195424_a(ResourceLocation name) { return sprites.computeIfAbsent(name, n -> new TextureAtlasSprite(this, n)); }
}
