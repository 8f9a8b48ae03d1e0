package fr.dorvitia.devilfruits.entities.misc.spikes;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.client.renderer.model.ModelRenderer;

/**
 * A cluster of five ice spikes rising from the ground (y = 24 in model space), each a stack of
 * narrowing boxes, on a 64x64 texture.
 */
public class SpikesModel extends EntityModel<SpikesEntity> {
    private final ModelRenderer spikes;

    public SpikesModel() {
        // These must match the UVs below: strips at u 0, 24 and 40 fit within 64.
        this.field_78090_t = 64;
        this.field_78089_u = 64;

        spikes = new ModelRenderer(this);
        // Pivot at y 24, so the spikes grow upward (toward negative y) from the model's ground.
        spikes.func_78793_a(0.0F, 24.0F, 0.0F);
        // Centre spike 24 pixels high, then four smaller ones leaning on it.
        addSpike(0.0F, 0.0F, 24.0F, 0.0F);
        addSpike(-6.0F, -5.0F, 14.0F, -0.3F);
        addSpike(6.0F, -4.0F, 12.0F, 0.3F);
        addSpike(-5.0F, 6.0F, 10.0F, -0.25F);
        addSpike(5.0F, 5.0F, 16.0F, 0.25F);
    }

    /**
     * One spike at (x, z) of the given height: three boxes of width 6, 4 and 2, each a third of
     * the height, tilted by roll radians around Z.
     */
    private void addSpike(float x, float z, float height, float roll) {
        ModelRenderer spike = new ModelRenderer(this);
        spike.func_78793_a(x, 0.0F, z);
        spike.field_78808_h = roll;
        // A height of 24 gives thirds of 8: boxes at -8..0, -16..-8 and -24..-16. Heights of 14,
        // 10 and 16 give fractional sizes.
        float third = height / 3.0F;
        spike.func_78784_a(0, 0).func_228303_a_(-3.0F, -third, -3.0F, 6.0F, third, 6.0F, 0.0F, false);
        spike.func_78784_a(24, 0).func_228303_a_(-2.0F, -2.0F * third, -2.0F, 4.0F, third, 4.0F, 0.0F, false);
        spike.func_78784_a(40, 0).func_228303_a_(-1.0F, -height, -1.0F, 2.0F, third, 2.0F, 0.0F, false);
        // Each spike is a child, so it is drawn by the single call in render.
        spikes.func_78792_a(spike);
    }

    /**
     * Static model with no animation.
     */
    @Override
    public void func_225597_a_(SpikesEntity entityIn, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
    }

    @Override
    public void func_225598_a_(MatrixStack matrixStackIn, IVertexBuilder bufferIn, int packedLightIn, int packedOverlayIn, float red, float green, float blue, float alpha) {
        spikes.func_228309_a_(matrixStackIn, bufferIn, packedLightIn, packedOverlayIn, red, green, blue, alpha);
    }
}
