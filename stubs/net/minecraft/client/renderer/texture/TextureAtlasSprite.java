// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.vertex.IVertexBuilder;
import net.minecraft.util.ResourceLocation;

/** A sprite covering the whole atlas (u/v 0..1); textures are art and not loaded. */
public class TextureAtlasSprite {
    private final AtlasTexture atlas;
    private final ResourceLocation name;

    public TextureAtlasSprite(AtlasTexture atlas, ResourceLocation name) { this.atlas = atlas; this.name = name; }

    public AtlasTexture func_229241_m_() { return atlas; }
    public float func_94209_e() { return 0F; }
    public float func_94212_f() { return 1F; }
    public float func_94206_g() { return 0F; }
    public float func_94210_h() { return 1F; }
    /**
     * Unwrapped here; Minecraft wraps it to remap UVs.
     */
    public IVertexBuilder func_229230_a_(IVertexBuilder b) { return b; }
}
