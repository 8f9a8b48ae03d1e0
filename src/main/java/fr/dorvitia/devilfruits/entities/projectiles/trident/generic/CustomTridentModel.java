package fr.dorvitia.devilfruits.entities.projectiles.trident.generic;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.model.Model;
import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Trident shape shared by the thrown ice trident and the trident items: a 25 pixel pole with a
 * cross guard and three prongs, on a 32x32 texture. The whole shape turns through setRotationAngle.
 */
@OnlyIn(Dist.CLIENT)
public class CustomTridentModel extends Model {
    private final ModelRenderer trident;

    public CustomTridentModel() {
        // The render type is built from whatever texture the caller passes, as
        // ThrowableTridentRenderer does per frame.
        super(RenderType::func_228634_a_);
        this.field_78090_t = 32;
        this.field_78089_u = 32;

        trident = new ModelRenderer(this);
        // Pole, guard, then the left, right and middle prongs; the prongs point towards -Y.
        trident.func_78784_a(0, 6).func_228303_a_(-0.5F, 2.0F, -0.5F, 1.0F, 25.0F, 1.0F, 0.0F, false);
        trident.func_78784_a(4, 0).func_228303_a_(-1.5F, 0.0F, -0.5F, 3.0F, 2.0F, 1.0F, 0.0F, false);
        trident.func_78784_a(4, 3).func_228303_a_(-2.5F, -3.0F, -0.5F, 1.0F, 4.0F, 1.0F, 0.0F, false);
        // Mirrored, so the right prong reuses the left prong's UVs.
        trident.func_78784_a(4, 3).func_228303_a_(1.5F, -3.0F, -0.5F, 1.0F, 4.0F, 1.0F, 0.0F, true);
        trident.func_78784_a(0, 0).func_228303_a_(-0.5F, -4.0F, -0.5F, 1.0F, 4.0F, 1.0F, 0.0F, false);
    }

    /**
     * Angles in radians, kept until the next call.
     */
    public void setRotationAngle(float x, float y, float z) {
        // The angles are stored on the shared part and stay until the next call, so every later
        // render of this instance uses them.
        trident.field_78795_f = x;
        trident.field_78796_g = y;
        trident.field_78808_h = z;
    }

    @Override
    public void func_225598_a_(MatrixStack matrixStackIn, IVertexBuilder bufferIn, int packedLightIn, int packedOverlayIn, float red, float green, float blue, float alpha) {
        trident.func_228309_a_(matrixStackIn, bufferIn, packedLightIn, packedOverlayIn, red, green, blue, alpha);
    }
}
