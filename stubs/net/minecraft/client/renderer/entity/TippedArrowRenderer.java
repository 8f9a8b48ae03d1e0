// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.client.renderer.entity;

import net.minecraft.entity.projectile.ArrowEntity;
import net.minecraft.util.ResourceLocation;

public class TippedArrowRenderer extends ArrowRenderer<ArrowEntity> {
    public static final ResourceLocation field_188305_a = new ResourceLocation("textures/entity/projectiles/arrow.png");
    public static final ResourceLocation field_188306_b = new ResourceLocation("textures/entity/projectiles/tipped_arrow.png");

    public TippedArrowRenderer(EntityRendererManager manager) { super(manager); }

    /**
     * Always the plain texture; vanilla uses the tipped one for coloured arrows.
     */
    @Override
    public ResourceLocation func_110775_a(ArrowEntity entity) { return field_188305_a; }
}
