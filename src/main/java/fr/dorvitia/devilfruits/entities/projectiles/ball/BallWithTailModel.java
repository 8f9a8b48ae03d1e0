/*
 * Fireball model on a 128x128 texture. A 9-block cube and three crossed slabs make a rounded ball
 * that reaches 5 on each axis. The tail is a child of the ball, so one render call draws both.
 */
package fr.dorvitia.devilfruits.entities.projectiles.ball;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import fr.dorvitia.devilfruits.entities.projectiles.ball.fireball.FireBallEntity;

import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.client.renderer.model.ModelRenderer;

/**
 * The ball of BallModel with a tail of three shrinking boxes behind it along +Z, which the
 * renderer turns away from the flight direction.
 */
public class BallWithTailModel extends EntityModel<FireBallEntity> {

    /**
     * Both renderers are public, so outside code can turn them. Turning the ball also carries the
     * tail.
     */
    public final ModelRenderer ball;
    public final ModelRenderer tail;

    public BallWithTailModel() {
        this.field_78090_t = 128;
        this.field_78089_u = 128;

        ball = new ModelRenderer(this);
        // The three slabs of 8x8x10 stick out one pixel past each face of the 9-cube, which rounds
        // off its edges.
        ball.func_78784_a(26, 22).func_228303_a_(-4.5F, -4.5F, -4.5F, 9.0F, 9.0F, 9.0F, 0.0F, false);
        ball.func_78784_a(15, 22).func_228303_a_(-4.0F, -4.0F, -5.0F, 8.0F, 8.0F, 10.0F, 0.0F, false);
        ball.func_78784_a(15, 22).func_228303_a_(-5.0F, -4.0F, -4.0F, 10.0F, 8.0F, 8.0F, 0.0F, false);
        ball.func_78784_a(15, 22).func_228303_a_(-4.0F, -5.0F, -4.0F, 8.0F, 10.0F, 8.0F, 0.0F, false);

        // Each piece starts where the previous one ends: 5 to 11, 11 to 16, 16 to 20.
        tail = new ModelRenderer(this);
        // Starts at z = 5, the ball's outer face, so the tail touches the ball without a gap.
        // Widths shrink 7, 5, 3.
        tail.func_78784_a(0, 60).func_228303_a_(-3.5F, -3.5F, 5.0F, 7.0F, 7.0F, 6.0F, 0.0F, false);
        tail.func_78784_a(0, 80).func_228303_a_(-2.5F, -2.5F, 11.0F, 5.0F, 5.0F, 5.0F, 0.0F, false);
        tail.func_78784_a(0, 95).func_228303_a_(-1.5F, -1.5F, 16.0F, 3.0F, 3.0F, 4.0F, 0.0F, false);
        // Being a child, the tail has no render call of its own below.
        ball.func_78792_a(tail);
    }

    /**
     * Left empty; the model is never posed per frame, and only its public parts can be turned.
     */
    @Override
    public void func_225597_a_(FireBallEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
    }

    @Override
    public void func_225598_a_(MatrixStack matrixStack, IVertexBuilder buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        ball.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
