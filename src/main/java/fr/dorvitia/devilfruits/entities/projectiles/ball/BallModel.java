/*
 * Static ball-shaped entity model made of one part built from four overlapping boxes. It has no
 * per-frame pose, and rendering ignores the colour arguments passed to it.
 */
package fr.dorvitia.devilfruits.entities.projectiles.ball;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import fr.dorvitia.devilfruits.entities.projectiles.ball.fireball.FireBallEntity;

import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.client.renderer.model.ModelRenderer;

public class BallModel extends EntityModel<FireBallEntity> {

    public final ModelRenderer bone;

    public BallModel() {
        // The texture sheet is 128 by 128, and the texture offsets given to the boxes below are
        // measured against it.
        this.field_78090_t = 128;
        this.field_78089_u = 128;

        bone = new ModelRenderer(this);
        bone.func_78793_a(0.0F, 24.0F, 0.0F);
        // An 18-unit cube plus three boxes that are each 20 long along one axis (z, then x, then
        // y) and 16 on the other two. Together they read as a rough sphere around the pivot set
        // just above.
        bone.func_78784_a(26, 22).func_228303_a_(-9.0F, -9.0F, -8.0F, 18.0F, 18.0F, 18.0F, 0.0F, false);
        bone.func_78784_a(15, 22).func_228303_a_(-8.0F, -8.0F, -9.0F, 16.0F, 16.0F, 20.0F, 0.0F, false);
        bone.func_78784_a(15, 22).func_228303_a_(-10.0F, -8.0F, -7.0F, 20.0F, 16.0F, 16.0F, 0.0F, false);
        bone.func_78784_a(15, 22).func_228303_a_(-8.0F, -10.0F, -7.0F, 16.0F, 20.0F, 16.0F, 0.0F, false);
    }

    @Override
    public void func_225597_a_(FireBallEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
    }

    @Override
    public void func_225598_a_(MatrixStack matrixStack, IVertexBuilder buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        bone.func_228308_a_(matrixStack, buffer, packedLight, packedOverlay);
    }

    public void setRotationAngle(ModelRenderer modelRenderer, float x, float y, float z) {
        modelRenderer.field_78795_f = x;
        modelRenderer.field_78796_g = y;
        modelRenderer.field_78808_h = z;
    }
}
