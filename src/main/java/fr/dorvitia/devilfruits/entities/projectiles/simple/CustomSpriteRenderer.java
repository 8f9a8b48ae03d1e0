package fr.dorvitia.devilfruits.entities.projectiles.simple;

import com.mojang.blaze3d.matrix.MatrixStack;

import fr.dorvitia.devilfruits.interfaces.entity.IRendersAsItem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.model.ItemCameraTransforms;
import net.minecraft.client.renderer.texture.AtlasTexture;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.math.vector.Vector3f;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Draws a small projectile as the flat item it gives through IRendersAsItem, turned around Y to
 * face the camera (snot, fire, light and water particles, gatling arms).
 */
@OnlyIn(Dist.CLIENT)
public class CustomSpriteRenderer<T extends Entity & IRendersAsItem> extends EntityRenderer<T> {

    public CustomSpriteRenderer(EntityRendererManager renderManager) {
        super(renderManager);
    }

    @Override
    public void func_225623_a_(T entityIn, float entityYaw, float partialTicks, MatrixStack matrixStackIn, IRenderTypeBuffer bufferIn, int packedLightIn) {
        // Push and pop keep the yaw from reaching super or other renderers.
        matrixStackIn.func_227860_a_();
        // The yaw points the item's face at the camera: a camera due east (+X) of the entity gives
        // a quarter turn.
        Vector3d camera = Minecraft.func_71410_x().field_71460_t.func_215316_n().func_216785_c();
        double dx = camera.field_72450_a - entityIn.func_226277_ct_();
        double dz = camera.field_72449_c - entityIn.func_226281_cx_();
        // Height is ignored, so the sprite only turns around Y and never tilts toward a camera
        // above or below. A camera due south (+Z) gives 0.
        matrixStackIn.func_227863_a_(Vector3f.field_229181_d_.func_229193_c_((float) Math.atan2(dx, dz)));
        // The item comes from IRendersAsItem, drawn in the FIXED transform with no overlay.
        Minecraft.func_71410_x().func_175599_af().func_229110_a_(entityIn.getItem(), ItemCameraTransforms.TransformType.FIXED, packedLightIn, OverlayTexture.field_229196_a_, matrixStackIn, bufferIn);
        matrixStackIn.func_227865_b_();
        // Called after the pop, so anything super draws is not rotated.
        super.func_225623_a_(entityIn, entityYaw, partialTicks, matrixStackIn, bufferIn, packedLightIn);
    }

    /**
     * Items are drawn from the block atlas.
     */
    @Override
    public ResourceLocation func_110775_a(T entity) {
        return AtlasTexture.field_110575_b;
    }
}
