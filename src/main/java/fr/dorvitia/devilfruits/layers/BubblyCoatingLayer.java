/*
 * Client-only layer that, for entities tagged bubbly_coating, draws the model a second time with a
 * bubble texture. The texture follows the skin model: a ClientPlayerEntity whose skin type is
 * "slim" gets ALEX_TEXTURE, and every other entity, player or not, gets STEVE_TEXTURE.
 */
package fr.dorvitia.devilfruits.layers;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.IEntityRenderer;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.entity.LivingEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class BubblyCoatingLayer extends LayerRenderer<LivingEntity, EntityModel<LivingEntity>>{

	public static final ResourceLocation STEVE_TEXTURE = 
			new ResourceLocation("devilfruits", 
			"textures/layers/steve_bubbly_coating_layer.png");
	public static final ResourceLocation ALEX_TEXTURE = 
			new ResourceLocation("devilfruits", 
			"textures/layers/alex_bubbly_coating_layer.png");

	public BubblyCoatingLayer(IEntityRenderer<LivingEntity, EntityModel<LivingEntity>> entityRendererIn) {
		super(entityRendererIn);
	}
	
	@Override
	public void func_225628_a_(MatrixStack matrixStackIn, IRenderTypeBuffer bufferIn, int packedLightIn, LivingEntity entitylivingbaseIn,
	float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
		
		if (entitylivingbaseIn.func_184216_O().contains("bubbly_coating")) {
			
			RenderType render_type;
			// The instanceof test guards the cast; non-player entities skip the skin check and
			// fall through to the default texture.
			if (entitylivingbaseIn instanceof ClientPlayerEntity && 
					((ClientPlayerEntity) entitylivingbaseIn).func_175154_l().equals("slim")) {
				render_type = RenderType.func_228644_e_(ALEX_TEXTURE);
			} else {
				render_type = RenderType.func_228644_e_(STEVE_TEXTURE);
			}
			
		
			IVertexBuilder ivertexbuilder = 
					bufferIn.getBuffer(render_type);
		
			// Drawn with a fixed packed light value rather than packedLightIn and a full white
			// tint, so the coating is not darkened by the entity's light level.
			this.func_215332_c().func_225598_a_(matrixStackIn, 
				ivertexbuilder, 15728640, 
				OverlayTexture.field_229196_a_,
				1.0f, 1.0f,
				1.0f, 1.0f);
		}
		
	}
	

}
