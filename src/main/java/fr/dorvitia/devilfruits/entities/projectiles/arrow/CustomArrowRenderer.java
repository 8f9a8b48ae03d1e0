/*
 * Client-only renderer for CustomArrowEntity that draws the library arrow model with a texture
 * chosen from getArrowType and draws nothing while the arrow is invisible. The type reaches the
 * client through the entity's spawn data, so correct textures depend on that exchange.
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
public class CustomArrowRenderer extends ArrowRenderer<CustomArrowEntity> {

    public CustomArrowRenderer(EntityRendererManager renderManagerIn) {
        super(renderManagerIn);
    }

    @Override
    public ResourceLocation func_110775_a(CustomArrowEntity entity) {
        // TIPED picks the tipped texture and SPECTRAL the spectral one. Any other string, the
        // empty one included, falls back to the plain arrow texture held by TippedArrowRenderer.
        if (entity.getArrowType().equals(CustomArrowEntity.TIPED)) {
            return TippedArrowRenderer.field_188306_b;
        } else if (entity.getArrowType().equals(CustomArrowEntity.SPECTRAL)) {
            return SpectralArrowRenderer.field_188303_a;
        }
        return TippedArrowRenderer.field_188305_a;
    }

    @Override
    public void func_225623_a_(CustomArrowEntity entityIn, float entityYaw, float partialTicks, MatrixStack matrixStackIn, IRenderTypeBuffer bufferIn, int packedLightIn) {
        // Skips drawing entirely while the entity is invisible.
        if (!entityIn.func_82150_aj()) {
            super.func_225623_a_(entityIn, entityYaw, partialTicks, matrixStackIn, bufferIn, packedLightIn);
        }
    }
}
