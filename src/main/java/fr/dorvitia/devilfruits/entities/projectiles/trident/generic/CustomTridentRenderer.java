/*
 * Draws CustomTridentEntity on the client using a CustomTridentModel and the ice trident texture.
 * The model's rotation comes from the shooter_pitch and shooter_yaw stored on the entity, not from
 * the entityYaw argument.
 */
package fr.dorvitia.devilfruits.entities.projectiles.trident.generic;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import fr.dorvitia.devilfruits.helpers.MathsHelper;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class CustomTridentRenderer extends EntityRenderer<CustomTridentEntity>
{
	private static final ResourceLocation ICE_TRIDENT_TEXTURE = new ResourceLocation("devilfruits", "textures/entity/projectiles/trident/ice_trident.png");
   
	public CustomTridentRenderer(EntityRendererManager renderManager)
	{
        super(renderManager);
    }

	@Override
	public ResourceLocation func_110775_a(CustomTridentEntity entity)
	{
		return ICE_TRIDENT_TEXTURE;
	}
   
	 @Override
	 public void func_225623_a_(CustomTridentEntity entityIn, float entityYaw, float partialTicks, MatrixStack matrixStackIn, IRenderTypeBuffer bufferIn, int packedLightIn)
	 {
		 // A new model is built on every render call, so it holds no rotation state between
		 // frames.
		 CustomTridentModel model = new CustomTridentModel();
		 IVertexBuilder vertexBuilder = bufferIn.getBuffer(model.func_228282_a_(func_110775_a(entityIn)));

		 // Pitch is offset by 90 degrees and yaw by 180 before scaling by
		 // MathsHelper.FACTEUR_DEGREE. A shooter_pitch of 90 therefore gives an x rotation of 0.
		 float x = (entityIn.shooter_pitch - 90.0f) * MathsHelper.FACTEUR_DEGREE;
		 float y = (entityIn.shooter_yaw - 180.0f) * MathsHelper.FACTEUR_DEGREE;
	 	
		 model.setRotationAngle(x, y, 0.0f);
	 	
		 // Colour arguments of 1.0 leave the texture untinted and fully opaque.
		 model.func_225598_a_(matrixStackIn, vertexBuilder, packedLightIn, OverlayTexture.field_229196_a_, 1.0f, 1.0f, 1.0f, 1.0f);
	         
		 super.func_225623_a_(entityIn, entityYaw, partialTicks, matrixStackIn, bufferIn, packedLightIn);
	 }
	 
}
