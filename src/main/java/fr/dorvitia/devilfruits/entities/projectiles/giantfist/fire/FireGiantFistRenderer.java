/*
 * Renders the fire giant fist projectile as a FistModel with a texture chosen by the entity's
 * color. The entity's stored pitch and yaw, which come from spawn data, turn the model toward the
 * direction it was fired. The pose is pushed, doubled in size and rotated, then popped after
 * drawing, so no change leaks to later renderers.
 */
package fr.dorvitia.devilfruits.entities.projectiles.giantfist.fire;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import fr.dorvitia.devilfruits.entities.projectiles.ball.fireball.FireBallEntity;
import fr.dorvitia.devilfruits.entities.projectiles.giantfist.FistModel;
import fr.dorvitia.devilfruits.helpers.MathsHelper;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.vector.Vector3f;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class FireGiantFistRenderer extends EntityRenderer<GiantFistEntity>
{
    public static ResourceLocation RED_FIRE_TEXTURE = new ResourceLocation("devilfruits", "textures/entity/projectiles/giant_fist/fire_giant_fist.png");
    public static ResourceLocation BLUE_FIRE_TEXTURE = new ResourceLocation("devilfruits", "textures/entity/projectiles/giant_fist/blue_fire_ball.png");

    public static FistModel model = new FistModel();

    public FireGiantFistRenderer(EntityRendererManager renderManager) {
        super(renderManager);
    }

    @Override
    public ResourceLocation func_110775_a(GiantFistEntity entity) {
        // An entity color equal to FireBallEntity.RED_COLOR gives the red texture; any other
        // value, including GiantFistEntity.BLUE_COLOR, gives the blue one.
        return entity.color.equals(FireBallEntity.RED_COLOR) ? RED_FIRE_TEXTURE : BLUE_FIRE_TEXTURE;
    }

    @Override
    public void func_225623_a_(GiantFistEntity entityIn, float entityYaw, float partialTicks, MatrixStack matrixStackIn, IRenderTypeBuffer bufferIn, int packedLightIn)
    {
        super.func_225623_a_(entityIn, entityYaw, partialTicks, matrixStackIn, bufferIn, packedLightIn);
        
        // Each angle is offset (pitch by -90, yaw by -180) so the model's rest orientation lines
        // up with the shooter's aim, then multiplied by MathsHelper.FACTEUR_DEGREE before being
        // passed to the rotation calls.
        float x = (entityIn.pitch - 90.0F) * (MathsHelper.FACTEUR_DEGREE);
        float y = (entityIn.yaw - 180.0F) * (MathsHelper.FACTEUR_DEGREE);
        
        this.model = new FistModel();
        IVertexBuilder vertexBuilder = bufferIn.getBuffer(this.model.func_228282_a_(this.func_110775_a(entityIn)));
        matrixStackIn.func_227860_a_();

        matrixStackIn.func_227862_a_(2.0F, 2.0F, 2.0F);
        // The yaw-derived rotation is applied before the pitch-derived one; swapping them would
        // tilt the fist around the wrong axis once it is turned.
        matrixStackIn.func_227863_a_(Vector3f.field_229181_d_.func_229193_c_(y));
        matrixStackIn.func_227863_a_(Vector3f.field_229179_b_.func_229193_c_(x));
        // A fixed packed light value is passed instead of packedLightIn, so the fist's brightness
        // does not depend on the world lighting around it.
        model.func_225598_a_(matrixStackIn, vertexBuilder, 0xD000F0, OverlayTexture.field_229196_a_, 1F, 1F, 1F, 1F);
        matrixStackIn.func_227865_b_();
    }


}
