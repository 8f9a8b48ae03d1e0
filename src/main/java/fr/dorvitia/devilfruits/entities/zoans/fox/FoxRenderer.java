/*
 * Draws the fox entity with a FoxModel, a default shadow size of 0.5 and one fixed texture from
 * the devilfruits namespace.
 */
package fr.dorvitia.devilfruits.entities.zoans.fox;

import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.entity.LivingRenderer;
import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.util.ResourceLocation;

public class FoxRenderer extends LivingRenderer<FoxEntity, EntityModel<FoxEntity>> {
    private static ResourceLocation TEXTURE = new ResourceLocation("devilfruits", "textures/entity/forms/fox/fox.png");

    public FoxRenderer(EntityRendererManager rendererManager) {
        super(rendererManager, new FoxModel(), 0.5f);
    }

    /**
     * Only the shadow size is taken from the caller; the model argument is not used, and a new
     * FoxModel is built instead.
     */
    public FoxRenderer(EntityRendererManager rendererManager, EntityModel<FoxEntity> entityModelIn, float shadowSizeIn) {
        super(rendererManager, new FoxModel(), shadowSizeIn);
    }


    /**
     * Returns the same shared texture for every fox, whatever its state.
     */
    @Override
    public ResourceLocation func_110775_a(FoxEntity entity) {
        return TEXTURE;
    }

}
