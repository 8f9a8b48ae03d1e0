/*
 * Client-only layer that outlines other living entities when the local player has AURAS_PERCEPTION
 * on, or otherwise when the player is in a wolf or hybrid wolf form and the entity is hurt. Haki
 * levels from the player's capability set reach and outline color: perception 2 adds reach, 4
 * colors by hostility, 8 with observation 20 encodes health in alpha, and 5 switches from a small
 * textured cube to the full model silhouette. Colors are packed as RGBA ints and split into bytes
 * for the outline buffer.
 */
package fr.dorvitia.devilfruits.layers;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import fr.dorvitia.devilfruits.capabilities.userpowers.IUserPowers;
import fr.dorvitia.devilfruits.capabilities.userpowers.UserPowersProvider;
import fr.dorvitia.devilfruits.enums.AllAbilities;
import fr.dorvitia.devilfruits.enums.AllHakiCategories;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.helpers.MathsHelper;
import fr.dorvitia.devilfruits.inits.EntitiesInit;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.OutlineLayerBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.IEntityRenderer;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityClassification;
import net.minecraft.entity.IAngerable;
import net.minecraft.entity.LivingEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
/**
 * Renders the perceived presence of living entities near the player
 */
public class PresenceLayer extends LayerRenderer<LivingEntity, EntityModel<LivingEntity>> {
	public static final ResourceLocation PASSIVE_TEXTURE = 
			new ResourceLocation("devilfruits", 
			"textures/layers/passive_presence.png");
	public static final ResourceLocation NEUTRAL_TEXTURE = 
			new ResourceLocation("devilfruits", 
			"textures/layers/neutral_presence.png");
	public static final ResourceLocation AGRESSIVE_TEXTURE = 
			new ResourceLocation("devilfruits", 
			"textures/layers/agressive_presence.png");
	public PresenceLayer(IEntityRenderer<LivingEntity, EntityModel<LivingEntity>> entityRendererIn) {
		super(entityRendererIn);
	}

	@Override
	public void func_225628_a_(MatrixStack matrixStackIn, IRenderTypeBuffer bufferIn, int packedLightIn,
			LivingEntity entitylivingbaseIn, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks,
			float netHeadYaw, float headPitch) {
		// Skips the local player so its own model never gets an outline.
		if (entitylivingbaseIn == Minecraft.func_71410_x().field_71439_g) {
			return;
		}
		
		if (AbilityHelper.isAbilityOn(Minecraft.func_71410_x().field_71439_g, AllAbilities.AURAS_PERCEPTION)) {
			OutlineLayerBuffer outlinelayerbuffer = Minecraft.func_71410_x().func_228019_au_().func_228490_d_();
			
			//To compute reach distance
			IUserPowers userPowers = UserPowersProvider.getUserPowers(Minecraft.func_71410_x().field_71439_g);
			int observationLevel = userPowers.getHakiLevel(AllHakiCategories.OBSERVATION);
			int perceptionLevel = userPowers.getHakiLevel(AllHakiCategories.PERCEPTION);
			
			// Reach grows linearly from 5 blocks at observation 0 to 80 at the category's maximum
			// level; half the maximum gives 42.5.
			float reachDistance = 5.0f + 75.0f * (float)((float)observationLevel / (AllHakiCategories.OBSERVATION.getMaxLevel()));
			
			// Packed as RGBA with alpha in the low byte: 0xFFFFFFAA is white with alpha 0xAA
			// (170).
			int color = 0xFFFFFFAA;
			
			if (perceptionLevel >= 2) {
				reachDistance += 10.0f;
			}
			
			if (perceptionLevel >= 4) {
				// IAngerable is tested before the MONSTER classification, so an angerable monster
				// gets the 0xFFB000 color.
				if (entitylivingbaseIn instanceof IAngerable) {
					color = 0xFFB000AA;
				} else if (entitylivingbaseIn.func_200600_R().func_220339_d() == EntityClassification.MONSTER) {
					color = 0xFF0000AA;
				} else {
					color = 0x00FF00AA;	
				}
				
				//If perception < 8 => indicate if target is agressive or not
				//Else indicate hp of other living entities
				//Minimum observation level is 20 to use this feature
				if (perceptionLevel >= 8 && observationLevel >= 20) {
					float healthFactor = entitylivingbaseIn.func_110143_aJ() / entitylivingbaseIn.func_110138_aP();
					
					// Alpha runs from 31 at zero health to 170 (0xAA) at full; half health gives
					// 31 + 69.5, truncated to 100. Masking with 0xFFFFFF00 replaces only the alpha
					// byte.
					int alphaValue = (int)(31 + 139.0f * healthFactor);
					
					color = (color & 0xFFFFFF00) | alphaValue;
				}
			}
			
			// Distance is tested only after the color is chosen; entities beyond reach get no
			// outline at all.
			if (MathsHelper.Distance_entities(entitylivingbaseIn, Minecraft.func_71410_x().field_71439_g) <= reachDistance) {
				outlinelayerbuffer
						.func_228472_a_((color >> 24) & 0xFF, (color >> 16) & 0xFF, (color >> 8) & 0xFF, (color) & 0xFF);
				
				if (perceptionLevel >= 5) {
					IVertexBuilder ivertexbuilder = 
							outlinelayerbuffer.getBuffer(RenderType.func_228638_b_(func_229139_a_(entitylivingbaseIn)));
			
					this.func_215332_c().func_225598_a_(matrixStackIn, ivertexbuilder, 15728640, OverlayTexture.field_229196_a_,
							1.0f, 1.0f, 1.0f, 1.0f);
				} else {
					IVertexBuilder ivertexbuilder = 
							outlinelayerbuffer.getBuffer(RenderType.func_228644_e_(PASSIVE_TEXTURE));
					
					// The anonymous EntityModel does nothing in either method; it only owns the
					// ModelRenderer, whose cube is drawn directly with PASSIVE_TEXTURE.
					ModelRenderer box = new ModelRenderer(new EntityModel<Entity>() {
						@Override
						public void func_225597_a_(Entity entityIn, float limbSwing,
								float limbSwingAmount, float ageInTicks,
								float netHeadYaw, float headPitch) {}
						
						@Override
						public void func_225598_a_(MatrixStack matrixStackIn, IVertexBuilder bufferIn,
								int packedLightIn, int packedOverlayIn, float red, float green, float blue,
								float alpha) {}
					});
					
					// An 8-unit cube starting at (-4, 12, -4), drawn with packedLightIn, unlike
					// the full-model case, which uses a fixed light value.
					box.func_228300_a_(-4.0f, 12.0f, -4.0f, 8.0f, 8.0f, 8.0f);

					box.func_228308_a_(matrixStackIn, ivertexbuilder, packedLightIn, OverlayTexture.field_229196_a_);
				}
			}
		} else if (entitylivingbaseIn.func_110143_aJ() < entitylivingbaseIn.func_110138_aP()
				&& (AbilityHelper.isTransformedIn(Minecraft.func_71410_x().field_71439_g, EntitiesInit.wolf_entity.get())
					  || AbilityHelper.isTransformedIn(Minecraft.func_71410_x().field_71439_g, EntitiesInit.hybrid_wolf_entity.get()))) {
			// Wolf tracking applies only to entities below maximum health, with a fixed 15-block
			// reach that does not depend on haki.
			OutlineLayerBuffer outlinelayerbuffer = Minecraft.func_71410_x().func_228019_au_().func_228490_d_();
			
			float reachDistance = 15.0f;
			
			if (MathsHelper.Distance_entities(entitylivingbaseIn, Minecraft.func_71410_x().field_71439_g) <= reachDistance) {
				// factor is 0 at full health and 1 at zero health.
				float factor = 1.0f - entitylivingbaseIn.func_110143_aJ()/entitylivingbaseIn.func_110138_aP();
				
				// Alpha byte must always take two hex digits
				String colorString = "ac0000" + String.format("%02x", (int)(0x0A + 0xA6 * factor));
				
				// Eight hex digits can exceed Integer.MAX_VALUE, so the string is parsed as a long
				// and narrowed to keep the bit pattern. Example: half health gives 10 + 83 = 93 =
				// 0x5d, so "ac00005d" yields red 0xac, green 0, blue 0, alpha 0x5d.
				int color = (int)Long.parseLong(colorString, 16);
				outlinelayerbuffer.func_228472_a_(color >> 24 & 0xFF, color >> 16 & 0xFF, color >> 8 & 0xFF, color & 0xFF);

				IVertexBuilder ivertexbuilder = 
						outlinelayerbuffer.getBuffer(RenderType.func_228638_b_(func_229139_a_(entitylivingbaseIn)));

				this.func_215332_c().func_225598_a_(matrixStackIn, ivertexbuilder, 15728640, OverlayTexture.field_229196_a_,
						1.0f, 1.0f, 1.0f, 1.0f);
			}
					
		}
	}

}
