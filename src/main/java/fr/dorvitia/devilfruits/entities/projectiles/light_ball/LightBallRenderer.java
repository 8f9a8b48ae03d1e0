package fr.dorvitia.devilfruits.entities.projectiles.light_ball;

import fr.dorvitia.devilfruits.entities.zoans.ZoanRenderer;

import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Renders the ball of light a Pika user travels as. It is drawn at full brightness (see
 * LightBallEntity.getRenderingLight) and casts no shadow.
 */
@OnlyIn(Dist.CLIENT)
public class LightBallRenderer extends ZoanRenderer<LightBallEntity> {
    /**
     * Each renderer makes its own LightBallModel; all drawing is inherited from ZoanRenderer.
     */
    public LightBallRenderer(EntityRendererManager renderManager) {
        super(renderManager, new LightBallModel());
    }
}
