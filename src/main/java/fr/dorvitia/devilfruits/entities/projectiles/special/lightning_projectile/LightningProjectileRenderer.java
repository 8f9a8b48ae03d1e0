/*
 * Draws the lightning projectile as one of three shapes: dragon, bird or wolf. The shape is picked
 * by comparing the entity's field_200606_g with the dragon and bird constants on
 * LightningProjectileEntity. The texture lookup and the render method test those constants in the
 * same order, so the bound texture always matches the model drawn. Any value matching neither
 * constant falls through to the wolf.
 */
package fr.dorvitia.devilfruits.entities.projectiles.special.lightning_projectile;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.culling.ClippingHelper;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class LightningProjectileRenderer extends EntityRenderer<LightningProjectileEntity> {

    public static ResourceLocation DRAGON_TEXTURE = new ResourceLocation("devilfruits", "textures/entity/projectiles/lightning_projectiles/lightning_dragon.png");
    public static ResourceLocation BIRD_TEXTURE = new ResourceLocation("devilfruits", "textures/entity/projectiles/lightning_projectiles/lightning_bird.png");
    public static ResourceLocation WOLF_TEXTURE = new ResourceLocation("devilfruits", "textures/entity/projectiles/lightning_projectiles/lightning_wolf.png");

    /**
     * Every projectile of a given shape shares one model instance, so the model holds only the
     * last pose set on it. Each model must be posed right before it is drawn.
     */
    public static LightningDragonModel dragon_model = new LightningDragonModel();
    public static LightningBirdModel bird_model = new LightningBirdModel();
    public static LightningWolfModel wolf_model = new LightningWolfModel();

    public LightningProjectileRenderer(EntityRendererManager renderManager){
        super(renderManager);
    }

    @Override
    public ResourceLocation func_110775_a(LightningProjectileEntity entity) {
        if (entity.field_200606_g.equals(LightningProjectileEntity.dragon)) return DRAGON_TEXTURE;
        if (entity.field_200606_g.equals(LightningProjectileEntity.bird)) return BIRD_TEXTURE;
        return WOLF_TEXTURE;
    }

    @Override
    public boolean func_225626_a_(LightningProjectileEntity livingEntityIn, ClippingHelper camera, double camX, double camY, double camZ) {
        // Returning true for every entity and camera position skips the view check, so the
        // projectile is drawn even when the usual visibility test would reject it.
        return true;
    }

    @Override
    public void func_225623_a_(LightningProjectileEntity entityIn, float entityYaw, float partialTicks, MatrixStack matrixStackIn, IRenderTypeBuffer bufferIn, int packedLightIn) {
        // The buffer is fetched with the texture from func_110775_a. The branches below must pick
        // the same shape, or the texture and the model would not line up.
        IVertexBuilder ivertexbuilder = bufferIn.getBuffer(RenderType.func_228644_e_(this.func_110775_a(entityIn)));
        if (entityIn.field_200606_g.equals(LightningProjectileEntity.dragon)){
            // Limb swing values are fixed at zero, and the tick age and the entity's two rotation
            // fields fill the remaining pose arguments. The wolf model reads yaw and pitch from
            // the entity itself.
            dragon_model.func_225597_a_(entityIn, 0.0F, 0.0F, entityIn.field_70173_aa, entityIn.field_70177_z, entityIn.field_70125_A);
            // All three branches pass the same fixed light value, the default overlay, and 1.0 for
            // red, green, blue and alpha, so the texture is drawn untinted and fully opaque.
            dragon_model.func_225598_a_(matrixStackIn, ivertexbuilder, 13631728, OverlayTexture.field_229196_a_, 1.0F, 1.0F, 1.0F, 1.0F);
        }
        else if (entityIn.field_200606_g.equals(LightningProjectileEntity.bird)){
            bird_model.func_225597_a_(entityIn, 0.0F, 0.0F, entityIn.field_70173_aa, entityIn.field_70177_z, entityIn.field_70125_A);
            bird_model.func_225598_a_(matrixStackIn, ivertexbuilder, 13631728, OverlayTexture.field_229196_a_, 1.0F, 1.0F, 1.0F, 1.0F);
        }
        else{
            wolf_model.func_225597_a_(entityIn, 0.0F, 0.0F, entityIn.field_70173_aa, entityIn.field_70177_z, entityIn.field_70125_A);
            wolf_model.func_225598_a_(matrixStackIn, ivertexbuilder, 13631728, OverlayTexture.field_229196_a_, 1.0F, 1.0F, 1.0F, 1.0F);
        }
    }
}
