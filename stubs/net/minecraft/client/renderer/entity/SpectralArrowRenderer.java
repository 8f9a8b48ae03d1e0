// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.client.renderer.entity;

import net.minecraft.entity.projectile.AbstractArrowEntity;
import net.minecraft.util.ResourceLocation;

public class SpectralArrowRenderer extends ArrowRenderer<AbstractArrowEntity> {
    public static final ResourceLocation field_188303_a = new ResourceLocation("textures/entity/projectiles/spectral_arrow.png");

    public SpectralArrowRenderer(EntityRendererManager manager) { super(manager); }

    @Override
    public ResourceLocation func_110775_a(AbstractArrowEntity entity) { return field_188303_a; }
}
