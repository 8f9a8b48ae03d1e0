/*
 * Client-only renderer that draws the Flame Emperor projectile as a BallModel scaled up twenty
 * times, with a fixed texture. Any animation the entity is playing is applied to the matrix first,
 * then the scale, then a downward offset. All of these stay inside one push/pop pair, so they do
 * not leak into later renders.
 */
package fr.dorvitia.devilfruits.entities.projectiles.ball.flameemperor;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import fr.dorvitia.devilfruits.entities.projectiles.ball.BallModel;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class FlameEmperorRenderer extends EntityRenderer<FlameEmperorEntity> {
    public static ResourceLocation FIRE_TEXTURE = new ResourceLocation("devilfruits","textures/entity/projectiles/ball/flame_emperor.png");
    /**
     * One static model instance is shared by every renderer and every entity drawn.
     */
    public static BallModel model = new BallModel();

    public FlameEmperorRenderer(EntityRendererManager renderManager) {
        super(renderManager);
    }

    @Override
    public ResourceLocation func_110775_a(FlameEmperorEntity entity) {
        return FIRE_TEXTURE;
    }

    @Override
    public void func_225623_a_(FlameEmperorEntity entityIn, float entityYaw, float partialTicks, MatrixStack matrixStackIn, IRenderTypeBuffer bufferIn, int packedLightIn) {
        super.func_225623_a_(entityIn, entityYaw, partialTicks, matrixStackIn, bufferIn, packedLightIn);
        matrixStackIn.func_227860_a_();

        // The animation is applied before scaling, so its transforms work in unscaled units.
        if (entityIn.getIsInAnimation()) {
            entityIn.clientAnimation(entityIn.field_70170_p, entityIn.getAnimationId(),matrixStackIn);
        }
        matrixStackIn.func_227862_a_(20F, 20F, 20F);
        // This offset comes after the 20x scale, so it moves the ball down by 1.01 * 20 = 20.2
        // blocks in the entity's frame.
        matrixStackIn.func_227861_a_(0.0D, -1.01f, 0.0D);

        IVertexBuilder ivertexbuilder = bufferIn.getBuffer(model.func_228282_a_(func_110775_a(entityIn)));
        // The fixed value 13631728 is passed here, so the light value given to this method is not
        // passed on to the model.
        model.func_225598_a_(matrixStackIn, ivertexbuilder, 13631728, OverlayTexture.field_229196_a_, 1.0f, 1.0f, 1.0f, 1.0f);
        matrixStackIn.func_227865_b_();
    }
}
