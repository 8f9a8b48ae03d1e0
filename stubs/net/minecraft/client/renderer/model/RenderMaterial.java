// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.client.renderer.model;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.ResourceLocation;

public class RenderMaterial {
    private final ResourceLocation atlas, texture;

    public RenderMaterial(ResourceLocation atlas, ResourceLocation texture) { this.atlas = atlas; this.texture = texture; }

    public ResourceLocation func_229310_a_() { return atlas; }
    public ResourceLocation func_229313_b_() { return texture; }
    public TextureAtlasSprite func_229314_c_() { return Minecraft.func_71410_x().getAtlas(atlas).func_195424_a(texture); }
}
