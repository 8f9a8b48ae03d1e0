/*
 * Client-only renderer that draws a fireball as a tailed ball model. The model is scaled by 3.5,
 * turned to the yaw and pitch stored on the entity, and given a texture chosen by the entity's
 * colour.
 */
package fr.dorvitia.devilfruits.entities.projectiles.ball.fireball;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import fr.dorvitia.devilfruits.entities.projectiles.ball.BallWithTailModel;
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
public class FireBallRenderer extends EntityRenderer<FireBallEntity> {
    public static ResourceLocation FIRE_TEXTURE = new ResourceLocation("devilfruits","textures/entity/projectiles/ball/fire_ball.png");
    public static ResourceLocation BLUE_FIRE_TEXTURE = new ResourceLocation("devilfruits","textures/entity/projectiles/ball/blue_fire_ball.png");

    public static BallWithTailModel model = new BallWithTailModel();

    public FireBallRenderer(EntityRendererManager renderManager) {
        super(renderManager);
    }

    @Override
    public ResourceLocation func_110775_a(FireBallEntity entity) {
        if(entity.fireballColor.equals(FireBallEntity.BLUE_COLOR)){
            return BLUE_FIRE_TEXTURE;
        }
        return FIRE_TEXTURE;
    }

    @Override
    public void func_225623_a_(FireBallEntity entityIn, float entityYaw, float partialTicks, MatrixStack matrixStackIn, IRenderTypeBuffer bufferIn, int packedLightIn) {
        super.func_225623_a_(entityIn, entityYaw, partialTicks, matrixStackIn, bufferIn, packedLightIn);

        float x = (entityIn.pitch - 0f) * MathsHelper.FACTEUR_DEGREE;
        // Yaw is offset by 180 before conversion, so a stored yaw of 90 becomes -90 times
        // MathsHelper.FACTEUR_DEGREE, while pitch is used unshifted.
        float y = (entityIn.yaw - 180f) * MathsHelper.FACTEUR_DEGREE;

        model = new BallWithTailModel();

        // The push and the matching pop keep the scale and rotations from leaking into whatever is
        // drawn after this entity.
        matrixStackIn.func_227860_a_();

        matrixStackIn.func_227862_a_(3.5f,3.5f,3.5f);

        // The Y-axis rotation is applied before the X-axis one, so pitch tilts the ball within its
        // already yawed frame.
        matrixStackIn.func_227863_a_(Vector3f.field_229181_d_.func_229193_c_(y));
        matrixStackIn.func_227863_a_(Vector3f.field_229179_b_.func_229193_c_(x));

        IVertexBuilder vertexBuilder = bufferIn.getBuffer(model.func_228282_a_(func_110775_a(entityIn)));
        // A fixed packed light value is used instead of packedLightIn, so scene lighting does not
        // change the ball's brightness, and the colour tint is plain white.
        model.func_225598_a_(matrixStackIn,vertexBuilder,0xD000F0,OverlayTexture.field_229196_a_,1,1,1,1);

        matrixStackIn.func_227865_b_();
    }
}
