/*
 * Client-only layer that overlays an ice texture on frozen entities. An entity tagged
 * ice_statue_entity, or one that RenderHelper reports as iced, is redrawn with its own
 * ISpecialStatueEntity texture when it provides one, else the vanilla ice block texture. Before
 * drawing, one part of a non-player biped model is hidden and villager model parts are adjusted;
 * HybridPhoenixBodyEntity receives those model changes but is never drawn.
 */
package fr.dorvitia.devilfruits.layers;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import fr.dorvitia.devilfruits.entities.zoans.hybridphoenix.HybridPhoenixBodyEntity;
import fr.dorvitia.devilfruits.helpers.RenderHelper;
import fr.dorvitia.devilfruits.interfaces.entity.ISpecialStatueEntity;

import java.util.Set;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.IEntityRenderer;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.client.renderer.entity.model.BipedModel;
import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.client.renderer.entity.model.PlayerModel;
import net.minecraft.client.renderer.entity.model.VillagerModel;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.entity.LivingEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class FrozenLayer extends LayerRenderer<LivingEntity, EntityModel<LivingEntity>> {

	public static final ResourceLocation ICE_TEXTURE = 
			new ResourceLocation("textures/block/ice.png");

	public FrozenLayer(IEntityRenderer<LivingEntity, EntityModel<LivingEntity>> entityRendererIn) {
		super(entityRendererIn);
	}

	@Override
	public void func_225628_a_(MatrixStack matrixStackIn, IRenderTypeBuffer bufferIn, int packedLightIn,
			LivingEntity entitylivingbaseIn, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks,
			float netHeadYaw, float headPitch) {
		
		// Stays null when neither case applies, which skips all model changes and drawing below.
		RenderType render_type = null;
		
		Set<String> tag = entitylivingbaseIn.func_184216_O();

		// The statue tag is checked first and uses a different RenderType factory (func_228638_b_)
		// than the iced case (func_228644_e_), so a statue that is also iced gets the statue
		// render type.
		if (tag.contains("ice_statue_entity")) {
			if (entitylivingbaseIn instanceof ISpecialStatueEntity) {
				ISpecialStatueEntity statue = (ISpecialStatueEntity) entitylivingbaseIn;
				render_type =
						RenderType.func_228638_b_(statue.getIceTexture());
			} else {
				render_type = 
				RenderType.func_228638_b_(ICE_TEXTURE);
			}
		} else if (RenderHelper.shouldRenderIcedTexture(entitylivingbaseIn)) {
			if (entitylivingbaseIn instanceof ISpecialStatueEntity) {
				ISpecialStatueEntity statue = (ISpecialStatueEntity) entitylivingbaseIn;
				render_type =
						RenderType.func_228644_e_(statue.getIceTexture());
			} else {
				render_type = 
				RenderType.func_228644_e_(ICE_TEXTURE);
			}
		} 

		if (render_type != null) {

			IVertexBuilder ivertexbuilder = bufferIn.getBuffer(render_type);
			
			// PlayerModel extends BipedModel, so it is excluded explicitly and players skip this
			// part change.
			if (this.func_215332_c() instanceof BipedModel && !(this.func_215332_c() instanceof PlayerModel)) {
				BipedModel<?> model = (BipedModel<?>) this.func_215332_c();
	
				model.field_178720_f.field_78806_j = false;
			} else if (this.func_215332_c() instanceof VillagerModel) {
				VillagerModel<?> model = (VillagerModel<?>) this.func_215332_c();
	
				model.func_217146_a(false);
				model.func_205072_a().field_78806_j = true;
			}
			
			if (!(entitylivingbaseIn instanceof HybridPhoenixBodyEntity)) {
				this.func_215332_c().func_225598_a_(matrixStackIn, ivertexbuilder, 15728640, OverlayTexture.field_229196_a_, 1.0f, 1.0f,
						1.0f, 1.0f);
			}
		}

	}

}
