/*
 * Client-only renderer that draws every SpikesEntity with one SpikesModel and the ice spikes
 * texture. Each entity is rotated 180 degrees about Vector3f.field_229178_a_ and offset by -1.5 on
 * the rotated y axis.
 */
package fr.dorvitia.devilfruits.entities.misc.spikes;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.vector.Vector3f;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class SpikesRenderer extends EntityRenderer<SpikesEntity> {

    public static ResourceLocation ICE_SPIKES = new ResourceLocation("devilfruits", "textures/entity/misc/ice_spikes.png");

    private SpikesModel model = new SpikesModel();



    public SpikesRenderer(EntityRendererManager renderManager) {
        super(renderManager);
    }

    @Override
    public void func_225623_a_(SpikesEntity entityIn, float entityYaw, float partialTicks, MatrixStack matrixStackIn, IRenderTypeBuffer bufferIn, int packedLightIn){
        super.func_225623_a_(entityIn, entityYaw, partialTicks, matrixStackIn, bufferIn, packedLightIn);

        // The push here and the pop after drawing keep the rotation and offset out of later
        // rendering on the same stack.
        matrixStackIn.func_227860_a_();
        matrixStackIn.func_227863_a_(Vector3f.field_229178_a_.func_229187_a_(180F));
        matrixStackIn.func_227861_a_(0,-1.5,0);

        // The render type is chosen from func_110775_a's texture, so every spike uses ICE_SPIKES.
        IVertexBuilder vertexBuilder = bufferIn.getBuffer(RenderType.func_228644_e_(this.func_110775_a(entityIn)));

        // Colour and alpha factors of 1 draw the texture unchanged, with the default
        // OverlayTexture.field_229196_a_.
        this.model.func_225598_a_(matrixStackIn, vertexBuilder, packedLightIn, OverlayTexture.field_229196_a_, 1, 1, 1, 1);

        matrixStackIn.func_227865_b_();


    }

    @Override
    public ResourceLocation func_110775_a(SpikesEntity entity) {
        return ICE_SPIKES;
    }
}
