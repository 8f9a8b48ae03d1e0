/*
 * Builds a wolf shape for the lightning projectile as a tree of ModelRenderer parts under the
 * LightningWolf root, then poses it from the entity and draws it scaled up. The constructor fixes
 * each part's offset, angle and boxes once. After that, func_225597_a_ changes only the root,
 * turning it to follow the entity's pitch and yaw. func_225598_a_ draws the tree from the root, so
 * every child follows the root's rotation. The renderer shares one instance across entities, so
 * posing and drawing must run back to back for each entity.
 */
package fr.dorvitia.devilfruits.entities.projectiles.special.lightning_projectile;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.client.renderer.model.ModelRenderer;

public class LightningWolfModel extends EntityModel<LightningProjectileEntity> {
	/**
	 * The parts named cube_r* each hold a preset rotation and boxes. They tilt those boxes
	 * relative to their parent without turning the parent's other children.
	 */
	private final ModelRenderer LightningWolf;
	private final ModelRenderer Arms;
	private final ModelRenderer FArm1;
	private final ModelRenderer cube_r1;
	private final ModelRenderer Arm2;
	private final ModelRenderer cube_r2;
	private final ModelRenderer FArm2;
	private final ModelRenderer cube_r3;
	private final ModelRenderer Arm;
	private final ModelRenderer cube_r4;
	private final ModelRenderer NeckHead;
	private final ModelRenderer cube_r5;
	private final ModelRenderer Head2;
	private final ModelRenderer cube_r6;
	private final ModelRenderer cube_r7;
	private final ModelRenderer cube_r8;
	private final ModelRenderer cube_r9;
	private final ModelRenderer Jaw;
	private final ModelRenderer Body;
	private final ModelRenderer cube_r10;

	public LightningWolfModel() {
		// The texture sheet is 64 by 64, and every texture offset chosen below refers to a
		// position on that sheet.
		field_78090_t = 64;
		field_78089_u = 64;

		LightningWolf = new ModelRenderer(this);
		// The root is not added under any other part. Every other part hangs from it directly or
		// through a parent, which is why one rotation on the root turns the whole wolf.
		LightningWolf.func_78793_a(0.0F, 12.0F, -5.0F);
		

		Arms = new ModelRenderer(this);
		Arms.func_78793_a(0.0F, -3.0F, -3.0F);
		LightningWolf.func_78792_a(Arms);
		// Angles are in radians, matching the degree-to-radian factor in func_225597_a_. Here
		// -0.5236 is -30 degrees, tilting both limb chains under Arms together.
		setRotationAngle(Arms, -0.5236F, 0.0F, 0.0F);
		

		FArm1 = new ModelRenderer(this);
		FArm1.func_78793_a(5.0F, 0.0F, 0.0F);
		Arms.func_78792_a(FArm1);
		setRotationAngle(FArm1, 0.1309F, 0.0F, -0.0873F);
		

		cube_r1 = new ModelRenderer(this);
		cube_r1.func_78793_a(0.0F, 0.0F, 0.0F);
		FArm1.func_78792_a(cube_r1);
		setRotationAngle(cube_r1, 0.0873F, 0.0F, 0.0F);
		cube_r1.func_78784_a(42, 35).func_228303_a_(-1.0F, -1.0F, -2.0F, 3.0F, 9.0F, 4.0F, 0.0F, false);

		Arm2 = new ModelRenderer(this);
		Arm2.func_78793_a(0.0F, 7.0F, 1.0F);
		FArm1.func_78792_a(Arm2);
		// -1.6144 radians is about -92.5 degrees, folding this segment nearly square to FArm1. Its
		// child cube_r2 then turns back by 3.0107 radians, about 172.5 degrees.
		setRotationAngle(Arm2, -1.6144F, 0.0F, 0.0F);
		Arm2.func_78784_a(11, 53).func_228303_a_(-1.0F, 0.0F, -2.0F, 3.0F, 7.0F, 3.0F, 0.0F, false);

		cube_r2 = new ModelRenderer(this);
		cube_r2.func_78793_a(0.0F, 6.0F, -1.0F);
		Arm2.func_78792_a(cube_r2);
		setRotationAngle(cube_r2, 3.0107F, 0.0F, 0.0F);
		cube_r2.func_78784_a(30, 46).func_228303_a_(-1.0F, -2.0F, -5.0F, 3.0F, 2.0F, 5.0F, 0.0F, false);

		FArm2 = new ModelRenderer(this);
		FArm2.func_78793_a(-2.0F, 0.0F, 0.0F);
		Arms.func_78792_a(FArm2);
		setRotationAngle(FArm2, -0.3045F, 0.0226F, 0.1716F);
		

		cube_r3 = new ModelRenderer(this);
		cube_r3.func_78793_a(-2.0F, 0.0F, 0.0F);
		FArm2.func_78792_a(cube_r3);
		setRotationAngle(cube_r3, 0.0873F, 0.0F, 0.0F);
		cube_r3.func_78784_a(0, 41).func_228303_a_(-1.0F, -1.0F, -2.0F, 3.0F, 9.0F, 4.0F, 0.0F, false);

		Arm = new ModelRenderer(this);
		// This chain repeats FArm1's box sizes but with different angles: -1.0472 is -60 degrees
		// here, and cube_r4 uses 2.618, or 150 degrees. So the two sides are not posed alike.
		Arm.func_78793_a(-2.0F, 8.0F, 0.0F);
		FArm2.func_78792_a(Arm);
		setRotationAngle(Arm, -1.0472F, 0.0F, 0.0F);
		Arm.func_78784_a(46, 48).func_228303_a_(-1.0F, -1.0F, -1.0F, 3.0F, 7.0F, 3.0F, 0.0F, false);

		cube_r4 = new ModelRenderer(this);
		cube_r4.func_78793_a(0.0F, 5.0F, 0.0F);
		Arm.func_78792_a(cube_r4);
		setRotationAngle(cube_r4, 2.618F, 0.0F, 0.0F);
		cube_r4.func_78784_a(14, 46).func_228303_a_(-1.0F, -2.0F, -5.0F, 3.0F, 2.0F, 5.0F, 0.0F, false);

		NeckHead = new ModelRenderer(this);
		NeckHead.func_78793_a(0.0F, 0.0F, -4.0F);
		LightningWolf.func_78792_a(NeckHead);
		

		cube_r5 = new ModelRenderer(this);
		cube_r5.func_78793_a(0.0F, 0.0F, 0.0F);
		NeckHead.func_78792_a(cube_r5);
		setRotationAngle(cube_r5, -0.2618F, 0.0F, 0.0F);
		cube_r5.func_78784_a(0, 19).func_228303_a_(-2.0F, -3.0F, -5.0F, 6.0F, 5.0F, 8.0F, 0.0F, false);

		Head2 = new ModelRenderer(this);
		Head2.func_78793_a(1.0F, 0.0F, -5.0F);
		NeckHead.func_78792_a(Head2);
		// Head2 carries several boxes directly. A box with size zero along one axis, such as the 0
		// by 1 by 5 ones below, is a flat plane with no thickness.
		Head2.func_78784_a(30, 13).func_228303_a_(-3.0F, -5.2941F, -4.1704F, 6.0F, 6.0F, 6.0F, 0.0F, false);
		Head2.func_78784_a(40, 25).func_228303_a_(-3.0F, -2.2941F, -9.1704F, 6.0F, 1.0F, 6.0F, 0.0F, false);
		Head2.func_78784_a(50, 34).func_228303_a_(3.0F, -1.2941F, -9.1704F, 0.0F, 1.0F, 5.0F, 0.0F, false);
		Head2.func_78784_a(46, 40).func_228303_a_(-3.0F, -1.2941F, -9.1704F, 0.0F, 1.0F, 5.0F, 0.0F, false);
		Head2.func_78784_a(29, 56).func_228303_a_(-3.0F, -1.2941F, -9.1704F, 6.0F, 1.0F, 0.0F, 0.0F, false);
		// This box and cube_r7's box both use texture offset (26, 0), so they show the same patch
		// of the sheet.
		Head2.func_78784_a(26, 0).func_228303_a_(-1.568F, -3.3524F, -9.4069F, 3.0F, 1.0F, 3.0F, 0.0F, false);

		cube_r6 = new ModelRenderer(this);
		cube_r6.func_78793_a(0.0F, -2.0F, -4.0F);
		Head2.func_78792_a(cube_r6);
		setRotationAngle(cube_r6, 0.1309F, 0.0F, 0.0F);
		cube_r6.func_78784_a(18, 39).func_228303_a_(-3.0F, -1.2941F, -5.1704F, 6.0F, 1.0F, 6.0F, 0.0F, false);

		cube_r7 = new ModelRenderer(this);
		cube_r7.func_78793_a(0.144F, -4.016F, -6.592F);
		Head2.func_78792_a(cube_r7);
		setRotationAngle(cube_r7, 0.1309F, 0.0F, 0.0F);
		cube_r7.func_78784_a(26, 0).func_228303_a_(-1.712F, 0.6636F, 0.1851F, 3.0F, 1.0F, 3.0F, 0.0F, false);

		cube_r8 = new ModelRenderer(this);
		cube_r8.func_78793_a(0.0F, -5.0F, -2.0F);
		Head2.func_78792_a(cube_r8);
		// cube_r8 and cube_r9 share the offset (0, -5, -2) and have y and z angles of opposite
		// sign (-0.0786 and -0.3066 against 0.1274 and 0.2783). This places a roughly mirrored
		// pair of small pieces on either side.
		setRotationAngle(cube_r8, -0.6263F, -0.0786F, -0.3066F);
		cube_r8.func_78784_a(0, 19).func_228303_a_(-2.9008F, -4.8709F, -0.403F, 1.0F, 2.0F, 1.0F, 0.0F, false);
		cube_r8.func_78784_a(0, 19).func_228303_a_(-2.9008F, -2.8709F, -0.403F, 1.0F, 3.0F, 2.0F, 0.0F, false);

		cube_r9 = new ModelRenderer(this);
		cube_r9.func_78793_a(0.0F, -5.0F, -2.0F);
		Head2.func_78792_a(cube_r9);
		setRotationAngle(cube_r9, -0.6366F, 0.1274F, 0.2783F);
		cube_r9.func_78784_a(20, 19).func_228303_a_(2.2081F, -4.9501F, -0.0941F, 1.0F, 2.0F, 1.0F, 0.0F, false);
		cube_r9.func_78784_a(20, 19).func_228303_a_(2.2081F, -2.9501F, -0.0941F, 1.0F, 3.0F, 2.0F, 0.0F, false);

		Jaw = new ModelRenderer(this);
		Jaw.func_78793_a(0.0F, 0.0F, -3.0F);
		Head2.func_78792_a(Jaw);
		// 0.5236 radians tilts Jaw 30 degrees about X relative to Head2, so its boxes sit at an
		// angle to the head boxes above.
		setRotationAngle(Jaw, 0.5236F, 0.0F, 0.0F);
		Jaw.func_78784_a(0, 33).func_228303_a_(-3.0F, -0.2941F, -6.1704F, 6.0F, 1.0F, 6.0F, 0.0F, false);
		Jaw.func_78784_a(43, 62).func_228303_a_(-3.0F, -1.2941F, -6.1704F, 6.0F, 1.0F, 0.0F, 0.0F, false);
		Jaw.func_78784_a(30, 56).func_228303_a_(3.0F, -1.2941F, -6.1704F, 0.0F, 1.0F, 5.0F, 0.0F, false);
		Jaw.func_78784_a(30, 56).func_228303_a_(-3.0F, -1.2941F, -6.1704F, 0.0F, 1.0F, 5.0F, 0.0F, false);

		Body = new ModelRenderer(this);
		Body.func_78793_a(1.0F, -1.0F, 5.0F);
		LightningWolf.func_78792_a(Body);
		setRotationAngle(Body, -0.1745F, 0.0F, 0.0F);
		// The body box starts at z -10 with depth 10, so it ends at z 0.
		Body.func_78784_a(0, 0).func_228303_a_(-4.0F, -3.0F, -10.0F, 8.0F, 9.0F, 10.0F, 0.0F, false);

		cube_r10 = new ModelRenderer(this);
		cube_r10.func_78793_a(0.0F, 0.0F, 0.0F);
		Body.func_78792_a(cube_r10);
		setRotationAngle(cube_r10, -0.0873F, 0.0F, 0.0F);
		// These boxes start at z 16, 14, 13, 10, 8, 4 and -1, so most of them lie well behind the
		// body box.
		cube_r10.func_78784_a(4, 0).func_228303_a_(-1.0F, 1.0F, 16.0F, 2.0F, 0.0F, 2.0F, 0.0F, false);
		cube_r10.func_78784_a(4, 5).func_228303_a_(-1.0F, 2.0F, 14.0F, 2.0F, 0.0F, 2.0F, 0.0F, false);
		cube_r10.func_78784_a(0, 8).func_228303_a_(-1.0F, 1.0F, 13.0F, 2.0F, 0.0F, 2.0F, 0.0F, false);
		cube_r10.func_78784_a(0, 5).func_228303_a_(-1.0F, 1.0F, 10.0F, 2.0F, 1.0F, 2.0F, 0.0F, false);
		cube_r10.func_78784_a(0, 0).func_228303_a_(-1.0F, 0.0F, 8.0F, 2.0F, 3.0F, 2.0F, 0.0F, false);
		cube_r10.func_78784_a(46, 4).func_228303_a_(-2.0F, -1.0F, 4.0F, 4.0F, 5.0F, 4.0F, 0.0F, false);
		cube_r10.func_78784_a(22, 26).func_228303_a_(-3.0F, -2.0F, -1.0F, 6.0F, 7.0F, 6.0F, 0.0F, false);
	}

	@Override
	public void func_225597_a_(LightningProjectileEntity entityIn, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// The root's three fields are zeroed on every pose update, so no value from an earlier
		// call carries over.
		LightningWolf.field_78800_c = 0.0F;
        LightningWolf.field_78797_d = 0.0F;
		LightningWolf.field_78798_e = 0.0F;
        // Reads pitch and yaw from the entity directly rather than from netHeadYaw and headPitch,
        // converting degrees to radians with π/180. Adding π turns the model half a turn about X.
        // For example, pitch 0 and yaw 90 give an X angle of π and a Y angle of -π/2.
        LightningWolf.field_78795_f = entityIn.pitch * ((float)Math.PI / 180F) + (float)Math.PI;
        LightningWolf.field_78796_g = -entityIn.yaw * ((float)Math.PI / 180F);
	}

	/**
	 * Sets the same two rotation fields that func_225597_a_ sets on the root, plus field_78808_h
	 * for the third axis. The constructor calls it on each part once.
	 */
	public void setRotationAngle(ModelRenderer modelRenderer, float x, float y, float z) {
		modelRenderer.field_78795_f = x;
		modelRenderer.field_78796_g = y;
		modelRenderer.field_78808_h = z;
	}

	@Override
	public void func_225598_a_(MatrixStack matrixStackIn, IVertexBuilder bufferIn, int packedLightIn, int packedOverlayIn, float red, float green, float blue, float alpha) {
		// The matrix state is saved before scaling and restored after drawing. This keeps the 3.5
		// scale on this wolf alone and out of later draws on the caller's stack. At that scale,
		// the 8-unit-wide body box spans 28 units.
		matrixStackIn.func_227860_a_();
        matrixStackIn.func_227862_a_(3.5F, 3.5F, 3.5F);
		LightningWolf.func_228309_a_(matrixStackIn, bufferIn, packedLightIn, packedOverlayIn, red, green, blue, alpha);
		matrixStackIn.func_227865_b_();

      }
}
