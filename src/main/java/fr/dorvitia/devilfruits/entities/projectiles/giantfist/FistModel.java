package fr.dorvitia.devilfruits.entities.projectiles.giantfist;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import fr.dorvitia.devilfruits.entities.projectiles.giantfist.fire.GiantFistEntity;

import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.client.renderer.model.ModelRenderer;

/**
 * Closed fist pointing along -Z on a 128x128 texture: the back of the hand, four folded fingers and
 * the thumb, with the forearm trailing behind. Posed only by the renderer's matrix.
 */
public class FistModel extends EntityModel<GiantFistEntity> {
    private final ModelRenderer fist;

    /**
     * The widest UV strip is the hand, 2 × (16 + 16) = 64, and the forearm reaches v 56 + 28 = 84,
     * so it needs 128.
     */
    public FistModel() {
        this.field_78090_t = 128;
        this.field_78089_u = 128;

        fist = new ModelRenderer(this);
        // The pivot at y 8 places the 16-high hand from 0 to 16 in model space.
        fist.func_78793_a(0.0F, 8.0F, 0.0F);
        // Hand, then the four fingers side by side, the thumb on the left and the forearm.
        fist.func_78784_a(0, 0).func_228303_a_(-8.0F, -8.0F, -8.0F, 16.0F, 16.0F, 16.0F, 0.0F, false);
        // The fingers span x -8 to 8, as wide as the hand. The middle two reach z -15, one deeper
        // than the outer ones.
        fist.func_78784_a(0, 32).func_228303_a_(-8.0F, -8.0F, -14.0F, 4.0F, 10.0F, 6.0F, 0.0F, false);
        fist.func_78784_a(0, 32).func_228303_a_(-4.0F, -8.0F, -15.0F, 4.0F, 10.0F, 7.0F, 0.0F, false);
        fist.func_78784_a(0, 32).func_228303_a_(0.0F, -8.0F, -15.0F, 4.0F, 10.0F, 7.0F, 0.0F, false);
        fist.func_78784_a(0, 32).func_228303_a_(4.0F, -8.0F, -14.0F, 4.0F, 10.0F, 6.0F, 0.0F, false);
        // Set 1 pixel into the hand's left side (x -11 to -7).
        fist.func_78784_a(24, 32).func_228303_a_(-11.0F, -2.0F, -12.0F, 4.0F, 5.0F, 8.0F, 0.0F, false);
        // Behind the hand, from z 8 to 24, opposite the fingers.
        fist.func_78784_a(0, 56).func_228303_a_(-6.0F, -6.0F, 8.0F, 12.0F, 12.0F, 16.0F, 0.0F, false);
    }

    /**
     * Static model with no animation.
     */
    @Override
    public void func_225597_a_(GiantFistEntity entityIn, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
    }

    @Override
    public void func_225598_a_(MatrixStack matrixStackIn, IVertexBuilder bufferIn, int packedLightIn, int packedOverlayIn, float red, float green, float blue, float alpha) {
        fist.func_228309_a_(matrixStackIn, bufferIn, packedLightIn, packedOverlayIn, red, green, blue, alpha);
    }
}
