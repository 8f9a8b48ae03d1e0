/*
 * Client renderer that draws every beak with one static PheasantBeakModel and texture.
 * func_225626_a_ returns true for any camera, and each draw poses the model from the entity's tick
 * count and angles, then renders it at double size.
 */
package fr.dorvitia.devilfruits.entities.projectiles.pheasant_beak;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.culling.ClippingHelper;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class PheasantBeakRenderer extends EntityRenderer<PheasantBeakEntity>
{

  public static ResourceLocation TEXTURE = new ResourceLocation("devilfruits", "textures/entity/projectiles/pheasant_beak.png");
  public static PheasantBeakModel model = new PheasantBeakModel();

  public PheasantBeakRenderer(EntityRendererManager renderManager)
  {
    super(renderManager);
  }

  @Override
  public ResourceLocation func_110775_a(PheasantBeakEntity entity)
  {
    return TEXTURE;
  }

  @Override
  public boolean func_225626_a_(PheasantBeakEntity livingEntityIn, ClippingHelper camera, double camX, double camY, double camZ)
  {
    return true;
  }

  @Override
  @SuppressWarnings("deprecation")
  public void func_225623_a_(PheasantBeakEntity entityIn, float entityYaw, float partialTicks, MatrixStack matrixStackIn, IRenderTypeBuffer bufferIn,
      int packedLightIn)
  {
    IVertexBuilder ivertexbuilder = bufferIn.getBuffer(RenderType.func_228644_e_(this.func_110775_a(entityIn)));

    // The model is static and shared, so it must be posed right before each draw; otherwise it
    // would keep the previous entity's pose.
    PheasantBeakRenderer.model.func_225597_a_(entityIn, 0.0F, 0.0F, entityIn.field_70173_aa, entityIn.field_70177_z, entityIn.field_70125_A);

    matrixStackIn.func_227860_a_();
    // Scaled by 2 on all axes between the surrounding matrix stack calls, so the scale stays local
    // to this draw; colour and alpha factors are all 1.
    matrixStackIn.func_227862_a_(2.0F, 2.0F, 2.0F);
    PheasantBeakRenderer.model.func_225598_a_(matrixStackIn, ivertexbuilder, packedLightIn, OverlayTexture.field_229196_a_, 1.0F, 1.0F, 1.0F, 1.0F);
    matrixStackIn.func_227865_b_();

  }

}
