/*
 * Draws an extra copy of a zoan entity's model over itself, but only when the owning player's
 * func_184216_O() collection contains "bubbly_coating". For the span of that one draw, the player
 * carries the "zoan_layer_rendering" string and the entity carries "bubbly_coating". Both are
 * passed to func_184211_a beforehand and to func_184197_b afterwards, so code reading them during
 * the draw can tell this layer is in progress.
 */
package fr.dorvitia.devilfruits.layers;

import com.mojang.blaze3d.matrix.MatrixStack;

import fr.dorvitia.devilfruits.entities.zoans.ZoanEntity;
import fr.dorvitia.devilfruits.entities.zoans.ZoanRenderer;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.util.ResourceLocation;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.renderers.geo.GeoLayerRenderer;

public class ZoanBubblyCoatingLayer<T extends ZoanEntity & IAnimatable> extends GeoLayerRenderer<T>
{
	public static final ResourceLocation TEXTURE = new ResourceLocation("devilfruits", "textures/layers/bubbly_coating_layer.png");

	public ZoanBubblyCoatingLayer(ZoanRenderer<T> entityRendererIn) {
		super(entityRendererIn);
	}

	public RenderType getRenderType(ResourceLocation textureLocation) {
		return RenderType.func_228644_e_(textureLocation);
	}

	@Override
	public void render(MatrixStack matrixStackIn, IRenderTypeBuffer bufferIn, int packedLightIn,
			T entityLivingBaseIn,
			float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw,
			float headPitch) {
		// A missing player skips the layer entirely, so neither mark is ever set without also
		// being cleared.
		if (entityLivingBaseIn.getPlayer() != null && entityLivingBaseIn.getPlayer().func_184216_O().contains("bubbly_coating")) {
			entityLivingBaseIn.getPlayer().func_184211_a("zoan_layer_rendering"); // Marks the player while a zoan layer renders
			// The entity is marked before getEntityTexture is called just below, so the texture
			// lookup sees the mark for this draw only.
			entityLivingBaseIn.func_184211_a("bubbly_coating");

			ResourceLocation texture = getEntityTexture(entityLivingBaseIn);
			renderCopyModel(getEntityModel(), texture, matrixStackIn, bufferIn,
					packedLightIn, entityLivingBaseIn, partialTicks, 1, 1, 1);
			// The marks are undone in reverse order, entity first and then player, after the copy
			// has been drawn.
			entityLivingBaseIn.func_184197_b("bubbly_coating");
			entityLivingBaseIn.getPlayer().func_184197_b("zoan_layer_rendering");
		}
	}
}
