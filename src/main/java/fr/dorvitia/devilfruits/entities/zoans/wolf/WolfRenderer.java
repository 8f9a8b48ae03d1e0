package fr.dorvitia.devilfruits.entities.zoans.wolf;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import fr.dorvitia.devilfruits.entities.zoans.ZoanRenderer;

import net.minecraft.client.renderer.entity.EntityRendererManager;

import software.bernie.geckolib3.geo.render.built.GeoBone;

/**
 * Renders the full wolf form. The animations alone pose it; no bone follows the player and no
 * item is held.
 */
public class WolfRenderer extends ZoanRenderer<WolfEntity> {
    /**
     * Each renderer builds its own model when it is constructed.
     */
    public WolfRenderer(EntityRendererManager renderManager) {
        super(renderManager, new WolfModel());
    }

    /**
     * Runs for every bone drawn. With no player, the caller's overlay passes through unchanged, so
     * the hurt tint is only ever read from the player, never from the form entity.
     */
    @Override
    public void renderRecursively(GeoBone bone, MatrixStack matrixstack, IVertexBuilder bufferIn, int packedLightIn, int packedOverlayIn, float red, float green, float blue, float alpha) {
        // Red hurt tint while the player has hurt time left, except in first person.
        int overlay = animatable.getPlayer() != null ? getPackedOverlay(animatable, animatable.getPlayer().field_70737_aN > 0 && !animatable.isRenderingFirstPerson() ? -1F : 0F) : packedOverlayIn;
        super.renderRecursively(bone, matrixstack, bufferIn, packedLightIn, overlay, red, green, blue, alpha);
    }
}
