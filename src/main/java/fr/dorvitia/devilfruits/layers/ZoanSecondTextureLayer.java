/*
 * Redraws a zoan entity's model with its "second_layer" texture at a fixed light value. It does
 * this for a phoenix hybrid body while the player's func_110143_aJ() is below func_110138_aP(),
 * and always for a LightningGodEntity. The texture choice and the player's "zoan_layer_rendering"
 * mark are both set just before the draw and reset just after.
 */
package fr.dorvitia.devilfruits.layers;

import com.mojang.blaze3d.matrix.MatrixStack;

import fr.dorvitia.devilfruits.entities.misc.lightning_god.LightningGodEntity;
import fr.dorvitia.devilfruits.entities.zoans.ZoanEntity;
import fr.dorvitia.devilfruits.entities.zoans.ZoanRenderer;
import fr.dorvitia.devilfruits.entities.zoans.hybridphoenix.HybridPhoenixBodyEntity;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.ResourceLocation;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.renderers.geo.GeoLayerRenderer;

public class ZoanSecondTextureLayer<T extends ZoanEntity & IAnimatable> extends GeoLayerRenderer<T>
{
	public ZoanSecondTextureLayer(ZoanRenderer<T> entityRendererIn) {
		super(entityRendererIn);
	}

	@Override
	public void render(MatrixStack matrixStackIn, IRenderTypeBuffer bufferIn, int packedLightIn, T entityLivingBaseIn,
			float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
		if (entityLivingBaseIn.getPlayer() != null) {
			boolean shouldRenderSecondLayer = false;
			PlayerEntity player = entityLivingBaseIn.getPlayer();
			int packedLight = packedLightIn;

			// For example, a phoenix hybrid whose player has func_110143_aJ() equal to
			// func_110138_aP() gets no second layer, while any lower value draws it.
			if (entityLivingBaseIn instanceof HybridPhoenixBodyEntity && player.func_110143_aJ() < player.func_110138_aP()) {
				shouldRenderSecondLayer = true;
				packedLight = 0x00D000F0; // Fixed bright light level
			} else if (entityLivingBaseIn instanceof LightningGodEntity) {
				shouldRenderSecondLayer = true;
				packedLight = 0x00D000F0; // Fixed bright light level
			}

			if (shouldRenderSecondLayer) {
				// setTextureToUse is called before getEntityTexture so the lookup sees
				// "second_layer". Resetting it to an empty string afterwards keeps the switch to
				// this one draw.
				entityLivingBaseIn.setTextureToUse("second_layer");
				player.func_184211_a("zoan_layer_rendering"); // Marks the player while a zoan layer renders
				ResourceLocation texture = getEntityTexture(entityLivingBaseIn);
				renderCopyModel(getEntityModel(), texture, matrixStackIn, bufferIn,
						packedLight, entityLivingBaseIn, partialTicks, 1, 1, 1);
				player.func_184197_b("zoan_layer_rendering");
				entityLivingBaseIn.setTextureToUse("");
			}
		}
	}
}
