/*
 * Draws three spinning textured shells around a zoan entity while its player's func_204805_cN() is
 * true. The whole set is turned 90 degrees and, outside first person, tilted against the player's
 * interpolated head pitch from RenderHelper. Each shell then gets its own rotation, scale and
 * offset inside a func_227860_a_ / func_227865_b_ pair. The angle grows with the player's tick
 * count plus partialTicks, so the shells keep turning between ticks.
 */
package fr.dorvitia.devilfruits.layers;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import fr.dorvitia.devilfruits.entities.zoans.ZoanEntity;
import fr.dorvitia.devilfruits.entities.zoans.ZoanRenderer;
import fr.dorvitia.devilfruits.helpers.RenderHelper;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.vector.Vector3f;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.renderers.geo.GeoLayerRenderer;

public class ZoanSpinAttackEffectLayer<T extends ZoanEntity & IAnimatable> extends GeoLayerRenderer<T>
{
	public static final ResourceLocation RIPTIDE_TEXTURE = new ResourceLocation("devilfruits", "textures/layers/phoenix_riptide.png");
	/**
	 * A single model part is shared by all three shells. It is built once in the constructor and
	 * redrawn under a different transform each time.
	 */
	private final ModelRenderer field_229143_b_ = new ModelRenderer(64, 64, 0, 0);

	
	public ZoanSpinAttackEffectLayer(ZoanRenderer<T> entityRendererIn) {
		super(entityRendererIn);
		
		 // The six numbers give a start of (-8, -16, -8) and extents of 16, 32 and 16, so the
		 // shape spans -8 to 8, -16 to 16 and -8 to 8.
		 this.field_229143_b_.func_228300_a_(-8.0F, -16.0F, -8.0F, 16.0F, 32.0F, 16.0F);
	}

	@Override
	public void render(MatrixStack matrixStackIn, IRenderTypeBuffer bufferIn, int packedLightIn, T zoanEntity, float limbSwing,
			float limbSwingAmount, float partialTicks, float ageInTicksIn, float netHeadYaw, float headPitch) {
		// Nothing is drawn or transformed without a player, or while func_204805_cN() is false.
		if (zoanEntity.getPlayer() == null || !zoanEntity.getPlayer().func_204805_cN()) {
			return;
		}
        IVertexBuilder ivertexbuilder = bufferIn.getBuffer(RenderType.func_228640_c_(RIPTIDE_TEXTURE));

        matrixStackIn.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(90.0F));
        
		// Tilt with the player's head pitch outside first person
        float playerHeadPitch = RenderHelper.getHeadPitch(zoanEntity.getPlayer(), partialTicks);
        if (!zoanEntity.isRenderingFirstPerson()) 
        	matrixStackIn.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(-playerHeadPitch));
        matrixStackIn.func_227861_a_(0.0D, 0.0D, 0.0D);

        // Each shell's transform is opened and closed inside its own iteration, so it does not
        // build on the one before.
        for(int i = 0; i < 3; ++i) {
            matrixStackIn.func_227860_a_();
            float ageInTicks = zoanEntity.getPlayer().field_70173_aa + partialTicks;
            // The turning rate is (45 + 5i) * 0.5 degrees per tick: 22.5, 25 and 27.5 for i = 0, 1
            // and 2. At ageInTicks 10, shell 2 gets rotation -275, which the next line applies as
            // 275.
            float rotation = ageInTicks * (float)-(45 + i * 5) * 0.5F;
            matrixStackIn.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(-rotation));
            // The scale is 0, 0.75 and 1.5 for i = 0, 1 and 2. The vertical offset is -0.2 + 0.6i,
            // giving -0.2, 0.4 and 1.0.
            float scale = 0.75F * (float)i;
            matrixStackIn.func_227862_a_(scale, scale, scale);
            matrixStackIn.func_227861_a_(0.0D, (double)(-0.2F + 0.6F * (float)i), 0.0D);
            this.field_229143_b_.func_228308_a_(matrixStackIn, ivertexbuilder, packedLightIn, OverlayTexture.field_229196_a_);
            matrixStackIn.func_227865_b_();
         }
	}
}
