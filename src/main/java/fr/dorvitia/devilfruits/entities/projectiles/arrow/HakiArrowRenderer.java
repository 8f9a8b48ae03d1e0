/*
 * Client-only arrow renderer for HakiArrowEntity. It reuses the vanilla arrow drawing but picks
 * the texture fresh on every call from the entity's tags and arrow type, so a tag added or removed
 * later changes the look on the next frame.
 */
package fr.dorvitia.devilfruits.entities.projectiles.arrow;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.entity.ArrowRenderer;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.entity.SpectralArrowRenderer;
import net.minecraft.client.renderer.entity.TippedArrowRenderer;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
@SuppressWarnings("deprecation")
public class HakiArrowRenderer extends ArrowRenderer<HakiArrowEntity> {
    public static final ResourceLocation NORMAL_TEXTURE = new ResourceLocation("textures/entity/projectiles/arrow.png");
    public static final ResourceLocation BLACK_IMBUING_TEXTURE = new ResourceLocation("devilfruits","textures/entity/black_imbuing/arrow.png");

    public HakiArrowRenderer(EntityRendererManager renderManagerIn) {
        super(renderManagerIn);
    }

    @Override
    public ResourceLocation func_110775_a(HakiArrowEntity entity) {
        // The tag check comes first, so a black-coated spectral arrow still shows the black
        // imbuing texture. Any arrow type other than SPECTRAL falls through to the tipped arrow
        // texture.
        return entity.func_184216_O().contains("black_coating") ? BLACK_IMBUING_TEXTURE : entity.getArrowType().equals(HakiArrowEntity.SPECTRAL) ? SpectralArrowRenderer.field_188303_a : TippedArrowRenderer.field_188305_a;
    }

    @Override
    public void func_225623_a_(HakiArrowEntity entityIn, float entityYaw, float partialTicks, MatrixStack matrixStackIn, IRenderTypeBuffer bufferIn, int packedLightIn) {
        // An invisible arrow skips the whole parent render, so nothing of it is drawn.
        if(!entityIn.func_82150_aj()){
            super.func_225623_a_(entityIn, entityYaw, partialTicks, matrixStackIn, bufferIn, packedLightIn);
        }
    }
}
