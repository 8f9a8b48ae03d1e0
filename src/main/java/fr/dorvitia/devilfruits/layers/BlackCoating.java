/*
 * Client-only render layer that redraws the entity model with a haki texture when the entity
 * carries the black_coating or full_black_coating tag. With partial coating on a biped model and
 * BAZOOKA off, one arm part is hidden first, chosen by the entity's primary hand side, so the
 * overlay covers only the rest of the model.
 */
package fr.dorvitia.devilfruits.layers;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import fr.dorvitia.devilfruits.enums.AllAbilities;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.helpers.RenderHelper;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.IEntityRenderer;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.client.renderer.entity.model.BipedModel;
import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.HandSide;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class BlackCoating extends LayerRenderer<LivingEntity, EntityModel<LivingEntity>> {

	public BlackCoating(
		IEntityRenderer<LivingEntity, EntityModel<LivingEntity>> entityRendererIn) {
		super(entityRendererIn);
	}

	@Override
	public void func_225628_a_(MatrixStack matrixStackIn, 
	IRenderTypeBuffer bufferIn, 
	int packedLightIn, 
	LivingEntity entitylivingbaseIn, 
	float limbSwing, 
	float limbSwingAmount, 
	float partialTicks, 
	float ageInTicks, 
	float netHeadYaw,
	float headPitch) {
		
		if (entitylivingbaseIn.func_184216_O().contains("black_coating") || 
		entitylivingbaseIn.func_184216_O().contains("full_black_coating")) {
			
			// The texture comes from RenderHelper, chosen from the entity and its entity type.
			RenderType render_type = RenderType.func_228644_e_(
				RenderHelper.getArmamentHakiVariation(entitylivingbaseIn, entitylivingbaseIn.func_200600_R()));
		
			IVertexBuilder ivertexbuilder = 
					bufferIn.getBuffer(render_type);
			
			// Short-circuit order matters: the PlayerEntity cast in the ability check is only
			// reached for biped models without full coating.
			if (this.func_215332_c() instanceof BipedModel && 
				!entitylivingbaseIn.func_184216_O().contains("full_black_coating")
				&& !AbilityHelper.isAbilityOn(((PlayerEntity)entitylivingbaseIn), AllAbilities.BAZOOKA)) {
					BipedModel<?> model = (BipedModel<?>)this.func_215332_c();
					
					if (entitylivingbaseIn.func_184591_cq() == HandSide.RIGHT) {
						model.field_178724_i.field_78806_j = false;
					} else {
						model.field_178723_h.field_78806_j = false;
					}
				}
	
			// A fixed packed light value is passed instead of packedLightIn, with a white tint, so
			// the coating is not shaded by the entity's light level.
			this.func_215332_c().func_225598_a_(matrixStackIn, 
				ivertexbuilder, 15728640, 
				OverlayTexture.field_229196_a_, 
				1.0f, 1.0f,
				1.0f, 1.0f);
		}
		
	}
}
