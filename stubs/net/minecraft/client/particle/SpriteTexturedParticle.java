// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.client.particle;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.world.ClientWorld;

public abstract class SpriteTexturedParticle extends TexturedParticle {
    protected TextureAtlasSprite field_217569_E;

    protected SpriteTexturedParticle(ClientWorld world, double x, double y, double z) { super(world, x, y, z); }
    protected SpriteTexturedParticle(ClientWorld world, double x, double y, double z, double mx, double my, double mz) { super(world, x, y, z, mx, my, mz); }

    protected void func_217567_a(TextureAtlasSprite sprite) { this.field_217569_E = sprite; }
    protected void func_217568_a(IAnimatedSprite sprite) { func_217567_a(sprite.func_217590_a(field_187136_p)); }
    /** selectSpriteWithAge */
    public void func_217566_b(IAnimatedSprite sprite) { func_217567_a(sprite.func_217591_a(field_70546_d, field_70547_e)); }

    /**
     * This stub falls back to the full 0 to 1 range when no sprite is set, unlike Minecraft, which
     * reads the sprite directly.
     */
    @Override protected float func_217563_c() { return field_217569_E == null ? 0F : field_217569_E.func_94209_e(); }
    @Override protected float func_217564_d() { return field_217569_E == null ? 1F : field_217569_E.func_94212_f(); }
    @Override protected float func_217562_e() { return field_217569_E == null ? 0F : field_217569_E.func_94206_g(); }
    @Override protected float func_217560_f() { return field_217569_E == null ? 1F : field_217569_E.func_94210_h(); }
}
