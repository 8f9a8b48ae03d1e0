/*
 * Builds a single bird leg from a tree of model parts and draws it from its root. The constructor
 * creates each part, places it relative to its parent, sets its three angles through
 * setRotationAngle and gives it a texture offset and a box. The render override draws only
 * RightLeg, which carries everything attached beneath it. The angles are fixed at construction,
 * since the per-frame override leaves them alone, and getLeg hands the same root to other code.
 */
package fr.dorvitia.devilfruits.entities.zoans.hybridphoenix;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.client.renderer.model.ModelRenderer;

public class BrandLegModel extends EntityModel<HybridPhoenixEntity> {
	private final ModelRenderer RightLeg;
	private final ModelRenderer cube_r1;
	private final ModelRenderer RightThigh;
	private final ModelRenderer RightLegbone;
	private final ModelRenderer RightFoot;
	private final ModelRenderer FrontClaw;
	private final ModelRenderer c3_r1;
	private final ModelRenderer c1_r1;
	private final ModelRenderer Talons;
	private final ModelRenderer c3_r2;
	private final ModelRenderer c2_r1;
	private final ModelRenderer c1_r2;
	private final ModelRenderer BackClaw;
	private final ModelRenderer BackTalon;

	public BrandLegModel() {
		// Set before the first ModelRenderer is created, because each part reads the model's
		// texture size (27 by 21) when it is constructed; a part built earlier would keep the
		// defaults.
		field_78090_t = 27;
		field_78089_u = 21;

		// Root of the chain: it has no box of its own and only positions and tilts its children,
		// cube_r1 and RightThigh, so changing its angles moves the whole leg.
		RightLeg = new ModelRenderer(this);
		RightLeg.func_78793_a(-2.0F, -3.1411F, -0.0474F);
		setRotationAngle(RightLeg, -0.6091F, -0.05F, 0.0157F);


		cube_r1 = new ModelRenderer(this);
		cube_r1.func_78793_a(3.1705F, -0.8966F, 0.0F);
		RightLeg.func_78792_a(cube_r1);
		setRotationAngle(cube_r1, -0.0436F, 0.0019F, 0.0436F);
		cube_r1.func_78784_a(0, 0).func_228303_a_(-4.8225F, 0.6243F, -2.5888F, 4.0F, 6.0F, 5.0F, 0.0F, false);

		// Each level below hangs off the one before, thigh to legbone to foot, so a part's offset
		// is measured from its parent's pivot rather than from the model origin.
		RightThigh = new ModelRenderer(this);
		RightThigh.func_78793_a(0.1705F, 5.9052F, 1.0F);
		RightLeg.func_78792_a(RightThigh);
		setRotationAngle(RightThigh, 0.2636F, 0.0725F, 0.0486F);
		RightThigh.func_78784_a(0, 11).func_228303_a_(-1.5533F, -2.071F, -2.5888F, 3.0F, 5.0F, 4.0F, 0.0F, false);

		RightLegbone = new ModelRenderer(this);
		RightLegbone.func_78793_a(0.0F, 3.0F, -1.0F);
		RightThigh.func_78792_a(RightLegbone);
		setRotationAngle(RightLegbone, -0.2182F, 0.0F, 0.0F);
		RightLegbone.func_78784_a(0, 0).func_228303_a_(-0.5312F, -0.1946F, -0.1506F, 1.0F, 3.0F, 1.0F, 0.0F, false);

		RightFoot = new ModelRenderer(this);
		RightFoot.func_78793_a(-0.5538F, 3.03F, 0.0F);
		RightLegbone.func_78792_a(RightFoot);
		setRotationAngle(RightFoot, -0.0873F, 0.0F, 0.0F);
		RightFoot.func_78784_a(13, 0).func_228303_a_(-0.9994F, -0.2658F, -1.5888F, 3.0F, 1.0F, 4.0F, 0.0F, false);

		// The front claw carries three toes: c3_r1 and c1_r1 sit at x -0.3708 and 1.6292, one unit
		// either side of Talons at 0.6292, and are yawed slightly in opposite directions.
		FrontClaw = new ModelRenderer(this);
		FrontClaw.func_78793_a(0.0F, 0.0F, -1.0F);
		RightFoot.func_78792_a(FrontClaw);
		setRotationAngle(FrontClaw, 0.2618F, 0.0F, 0.0F);
		FrontClaw.func_78784_a(12, 18).func_228303_a_(0.0418F, -0.2658F, -1.7536F, 1.0F, 1.0F, 2.0F, 0.0F, false);

		c3_r1 = new ModelRenderer(this);
		c3_r1.func_78793_a(-0.3708F, -0.03F, 0.0F);
		FrontClaw.func_78792_a(c3_r1);
		setRotationAngle(c3_r1, 0.0106F, 0.1304F, -0.0049F);
		c3_r1.func_78784_a(18, 5).func_228303_a_(-0.5874F, -0.2358F, -1.7536F, 1.0F, 1.0F, 2.0F, 0.0F, false);

		c1_r1 = new ModelRenderer(this);
		c1_r1.func_78793_a(1.6292F, -0.03F, 0.0F);
		FrontClaw.func_78792_a(c1_r1);
		setRotationAngle(c1_r1, -0.0153F, -0.1737F, 0.0087F);
		c1_r1.func_78784_a(18, 13).func_228303_a_(-0.5874F, -0.2358F, -1.7536F, 1.0F, 1.0F, 2.0F, 0.0F, false);

		// Like RightLeg, Talons draws nothing itself; it adds a 0.48 tilt that its three tips
		// inherit on top of FrontClaw's 0.2618.
		Talons = new ModelRenderer(this);
		Talons.func_78793_a(0.6292F, -0.03F, -2.0F);
		FrontClaw.func_78792_a(Talons);
		setRotationAngle(Talons, 0.48F, 0.0F, 0.0F);


		c3_r2 = new ModelRenderer(this);
		c3_r2.func_78793_a(-1.0F, 1.0F, 2.0F);
		Talons.func_78792_a(c3_r2);
		setRotationAngle(c3_r2, 0.1813F, 0.1039F, -0.079F);
		c3_r2.func_78784_a(14, 12).func_228303_a_(-0.5874F, -1.5679F, -3.5495F, 1.0F, 1.0F, 2.0F, 0.0F, false);

		c2_r1 = new ModelRenderer(this);
		c2_r1.func_78793_a(0.0F, 0.0F, 0.0F);
		Talons.func_78792_a(c2_r1);
		setRotationAngle(c2_r1, 0.1309F, 0.0F, 0.0F);
		c2_r1.func_78784_a(14, 15).func_228303_a_(-0.5874F, -0.2358F, -1.7536F, 1.0F, 1.0F, 2.0F, 0.0F, false);

		c1_r2 = new ModelRenderer(this);
		c1_r2.func_78793_a(1.0F, 1.0F, 2.0F);
		Talons.func_78792_a(c1_r2);
		setRotationAngle(c1_r2, 0.109F, -0.1371F, 0.1074F);
		c1_r2.func_78784_a(16, 9).func_228303_a_(-0.5874F, -1.4883F, -3.6059F, 1.0F, 1.0F, 2.0F, 0.0F, false);

		// Attached to the foot rather than to FrontClaw, so the back claw and its single talon do
		// not inherit the front claw's tilt; its angle of -0.5236 tilts it the opposite way.
		BackClaw = new ModelRenderer(this);
		BackClaw.func_78793_a(0.2884F, 0.0F, 2.0F);
		RightFoot.func_78792_a(BackClaw);
		setRotationAngle(BackClaw, -0.5236F, 0.0F, 0.0F);
		BackClaw.func_78784_a(10, 11).func_228303_a_(-0.2466F, -0.2658F, 0.2464F, 1.0F, 1.0F, 2.0F, 0.0F, false);

		BackTalon = new ModelRenderer(this);
		BackTalon.func_78793_a(0.3408F, -0.03F, 2.0F);
		BackClaw.func_78792_a(BackTalon);
		setRotationAngle(BackTalon, -0.48F, 0.0F, 0.0F);
		BackTalon.func_78784_a(0, 11).func_228303_a_(-0.5874F, -0.2358F, 0.2052F, 1.0F, 1.0F, 1.0F, 0.0F, false);
	}

	/**
	 * The body is empty, so the leg keeps the angles set in the constructor on every frame,
	 * whatever the entity's movement.
	 */
	@Override
	public void func_225597_a_(HybridPhoenixEntity entityIn, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
	}

	/**
	 * Drawing the root also draws every part attached under it, so no other part needs its own
	 * call.
	 */
	@Override
	public void func_225598_a_(MatrixStack matrixStackIn, IVertexBuilder bufferIn, int packedLightIn, int packedOverlayIn, float red, float green, float blue, float alpha) {
		RightLeg.func_228308_a_(matrixStackIn, bufferIn, packedLightIn, packedOverlayIn);
	}

	/**
	 * Returns the live root part, not a copy, so a caller that moves or rotates it changes what
	 * this model draws.
	 */
	public ModelRenderer getLeg() {
		return RightLeg;
	}

	/**
	 * Writes the three angle fields directly; the values are in radians, so 0.5236 is about 30
	 * degrees.
	 */
	public void setRotationAngle(ModelRenderer modelRenderer, float x, float y, float z) {
		modelRenderer.field_78795_f = x;
		modelRenderer.field_78796_g = y;
		modelRenderer.field_78808_h = z;
	}
}
