/*
 * Client-only renderer that draws Raigo with its own RaigoModel, scaled twelve times, and a fixed
 * texture. As in the Flame Emperor renderer, any running animation is applied to the matrix before
 * scaling, and all transforms stay within one push/pop pair.
 */
package fr.dorvitia.devilfruits.entities.projectiles.ball.raigo;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class RaigoRenderer extends EntityRenderer<RaigoEntity> {
    public static ResourceLocation TEXTURE = new ResourceLocation("devilfruits","textures/entity/projectiles/raigo.png");
    /**
     * One static instance is shared by every Raigo drawn.
     */
    public static RaigoModel model = new RaigoModel();

    public RaigoRenderer(EntityRendererManager renderManager) {
        super(renderManager);
    }

    @Override
    public ResourceLocation func_110775_a(RaigoEntity entity) {
        return TEXTURE;
    }

    @Override
    public void func_225623_a_(RaigoEntity entityIn, float entityYaw, float partialTicks, MatrixStack matrixStackIn, IRenderTypeBuffer bufferIn, int packedLightIn) {
        super.func_225623_a_(entityIn, entityYaw, partialTicks, matrixStackIn, bufferIn, packedLightIn);
        matrixStackIn.func_227860_a_();

        if (entityIn.getIsInAnimation()) {
            entityIn.clientAnimation(entityIn.field_70170_p, entityIn.getAnimationId(),matrixStackIn);
        }
        matrixStackIn.func_227862_a_(12F, 12F, 12F);

        // This value is rewritten to 26 on every frame before drawing, so every Raigo shares it.
        model.RaigoBall.field_78797_d=26;

        IVertexBuilder ivertexbuilder = bufferIn.getBuffer(RenderType.func_228644_e_(func_110775_a(entityIn)));
        // packedLightIn is handed on here, but RaigoModel replaces it with its fixed value.
        model.func_225598_a_(matrixStackIn, ivertexbuilder, packedLightIn, OverlayTexture.field_229196_a_, 1.0f, 1.0f, 1.0f, 1.0f);
        matrixStackIn.func_227865_b_();
    }
}
