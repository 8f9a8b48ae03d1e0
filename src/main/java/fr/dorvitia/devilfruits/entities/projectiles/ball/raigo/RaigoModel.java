/*
 * Model for the Raigo ball: two concentric cubes, 50 and 52 units on a side, cut from a 256 by 256
 * texture and drawn as a single part.
 */
package fr.dorvitia.devilfruits.entities.projectiles.ball.raigo;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.client.renderer.model.ModelRenderer;

public class RaigoModel extends EntityModel<RaigoEntity> {
	public final ModelRenderer RaigoBall;

	public RaigoModel() {
		field_78090_t = 256;
		field_78089_u = 256;

		RaigoBall = new ModelRenderer(this);
		RaigoBall.func_78793_a(0.0F, -47.0F,-1.0F);
		// The inner cube spans -27..23, -26..24 and -25..25. The outer one below reaches exactly
		// one unit further on every side, so both share the centre (-2, -1, 0).
		RaigoBall.func_78784_a(0, 0).func_228303_a_(-27.0F, -26.0F, -25.0F, 50.0F, 50.0F, 50.0F, 0.0F, false);
		RaigoBall.func_78784_a(0, 114).func_228303_a_(-28.0F, -27.0F, -26.0F, 52.0F, 52.0F, 52.0F, 0.0F, false);
	}

	public void setRotationAngle(ModelRenderer modelRenderer, float x, float y, float z) {
		modelRenderer.field_78795_f = x;
		modelRenderer.field_78796_g = y;
		modelRenderer.field_78808_h = z;
	}

	@Override
	public void func_225597_a_(RaigoEntity entityIn, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
	}

	@Override
	public void func_225598_a_(MatrixStack matrixStackIn, IVertexBuilder bufferIn, int packedLightIn, int packedOverlayIn, float red, float green, float blue, float alpha) {
		// The packedLightIn argument is ignored; the part is always drawn with the fixed value
		// 13631728.
		RaigoBall.func_228309_a_(matrixStackIn, bufferIn, 13631728, packedOverlayIn, red, green, blue, alpha);
	}
}
