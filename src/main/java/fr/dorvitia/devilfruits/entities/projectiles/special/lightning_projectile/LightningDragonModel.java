/*
 * Builds a many-part entity model for LightningProjectileEntity as a tree of ModelRenderer parts,
 * then draws it. The constructor creates each part, sets its pivot relative to its parent,
 * attaches it, sets its angles through setRotationAngle and adds its boxes, so every part hangs
 * from the single LightningDragon root. func_225597_a_ resets the root's pivot and turns it to
 * match the projectile's pitch and yaw. func_225598_a_ then draws the root, and with it the whole
 * tree, at five times size. Only the root's pose comes from the entity; every other part keeps the
 * angles given in the constructor.
 */
package fr.dorvitia.devilfruits.entities.projectiles.special.lightning_projectile;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.client.renderer.model.ModelRenderer;

/**
 * The type argument lets func_225597_a_ take the projectile itself, so it can read its pitch and
 * yaw without a cast.
 */
public class LightningDragonModel extends EntityModel<LightningProjectileEntity> {
	/**
	 * Root of the part tree; it is the only part func_225598_a_ draws directly, and drawing it
	 * draws every part attached beneath it.
	 */
	private final ModelRenderer LightningDragon;
	/**
	 * Despite its name, Head is the parent of Face, both lightning threads, both whiskers and
	 * Body, so the whole neck, legs and tail are a subtree of it.
	 */
	private final ModelRenderer Head;
	private final ModelRenderer Face;
	private final ModelRenderer cube_r1;
	private final ModelRenderer cube_r2;
	private final ModelRenderer cube_r3;
	private final ModelRenderer cube_r4;
	private final ModelRenderer cube_r5;
	private final ModelRenderer cube_r6;
	private final ModelRenderer cube_r7;
	private final ModelRenderer cube_r8;
	private final ModelRenderer Jaw;
	private final ModelRenderer cube_r9;
	private final ModelRenderer cube_r10;
	private final ModelRenderer cube_r11;
	private final ModelRenderer cube_r12;
	private final ModelRenderer HeadLightningthread;
	private final ModelRenderer cube_r13;
	private final ModelRenderer cube_r14;
	private final ModelRenderer HeadLightningthread2;
	private final ModelRenderer cube_r15;
	private final ModelRenderer cube_r16;
	private final ModelRenderer Whisker;
	private final ModelRenderer cube_r17;
	private final ModelRenderer WhiskerR;
	private final ModelRenderer cube_r18;
	private final ModelRenderer WhiskerR2;
	private final ModelRenderer cube_r19;
	private final ModelRenderer Whisker2;
	private final ModelRenderer cube_r20;
	private final ModelRenderer WhiskerL;
	private final ModelRenderer cube_r21;
	private final ModelRenderer WhiskerL2;
	private final ModelRenderer cube_r22;
	/**
	 * Grouping part for the chain of neck, leg and tail parts; it carries no boxes of its own.
	 */
	private final ModelRenderer Body;
	/**
	 * Neck1 to Neck5 and Tail to Tail3 form one chain in which each part is the child of the
	 * previous one, so an angle set on one segment carries every later segment with it.
	 */
	private final ModelRenderer Neck1;
	private final ModelRenderer Neck2;
	private final ModelRenderer Leg1;
	private final ModelRenderer cube_r23;
	private final ModelRenderer R4Arms;
	private final ModelRenderer Finger2;
	private final ModelRenderer cube_r24;
	private final ModelRenderer Finger;
	private final ModelRenderer cube_r25;
	private final ModelRenderer Thumb;
	private final ModelRenderer cube_r26;
	private final ModelRenderer Leg2;
	private final ModelRenderer cube_r27;
	private final ModelRenderer L4Arm;
	private final ModelRenderer LThumb;
	private final ModelRenderer cube_r28;
	private final ModelRenderer LFinger;
	private final ModelRenderer cube_r29;
	private final ModelRenderer LFinger2;
	private final ModelRenderer cube_r30;
	private final ModelRenderer cube_r31;
	private final ModelRenderer Neck3;
	private final ModelRenderer Neck4;
	private final ModelRenderer Neck5;
	private final ModelRenderer Leg3;
	private final ModelRenderer cube_r32;
	private final ModelRenderer L4Arm2;
	private final ModelRenderer LThumb2;
	private final ModelRenderer cube_r33;
	private final ModelRenderer LFinger3;
	private final ModelRenderer cube_r34;
	private final ModelRenderer LFinger4;
	private final ModelRenderer cube_r35;
	private final ModelRenderer cube_r36;
	private final ModelRenderer Leg4;
	private final ModelRenderer cube_r37;
	private final ModelRenderer R4Arms2;
	private final ModelRenderer Finger3;
	private final ModelRenderer cube_r38;
	private final ModelRenderer Finger4;
	private final ModelRenderer cube_r39;
	private final ModelRenderer Thumb2;
	private final ModelRenderer cube_r40;
	private final ModelRenderer Tail;
	private final ModelRenderer Tail2;
	private final ModelRenderer Tail3;

	/**
	 * Order matters for each part: it must exist before children are attached to it, and its pivot
	 * is set before its boxes are added. Pivots, angles and box coordinates are all in the
	 * parent's frame, so moving a parent moves its whole subtree.
	 */
	public LightningDragonModel() {
		// The texture is 128 by 128; every texture corner passed to func_78784_a below, such as
		// (87, 55), is read against this size, so changing it remaps which pixels each box shows.
		field_78090_t = 128;
		field_78089_u = 128;

		LightningDragon = new ModelRenderer(this);
		// This root pivot only holds until func_225597_a_ runs, because that method overwrites all
		// three pivot coordinates.
		LightningDragon.func_78793_a(0.0F, -1.0F, 47.0F);


		Head = new ModelRenderer(this);
		// The large z offset of -51 places the head forward of the root's own z of 47.
		Head.func_78793_a(-3.0F, 5.0F, -51.0F);
		LightningDragon.func_78792_a(Head);


		Face = new ModelRenderer(this);
		// Face has a zero offset and no angles, so it is a plain grouping node; angles set on it
		// would turn every face box and the Jaw together.
		Face.func_78793_a(0.0F, 0.0F, 0.0F);
		Head.func_78792_a(Face);


		// Each cube_r part exists only to give its boxes their own angles, because boxes take the
		// angles of the part they are added to.
		cube_r1 = new ModelRenderer(this);
		cube_r1.func_78793_a(6.0F, -4.0F, -2.0F);
		Face.func_78792_a(cube_r1);
		setRotationAngle(cube_r1, 0.219F, 0.0852F, 0.0189F);
		// The box corner sits at (-3, -1, -9) from the pivot and spans 4 by 3 by 15 units, with
		// texture corner (87, 55); the trailing 0.0F adds no growth and false turns off mirroring.
		cube_r1.func_78784_a(87, 55).func_228303_a_(-3.0F, -1.0F, -9.0F, 4.0F, 3.0F, 15.0F, 0.0F, false);

		cube_r2 = new ModelRenderer(this);
		cube_r2.func_78793_a(3.0F, -4.0F, -7.0F);
		Face.func_78792_a(cube_r2);
		setRotationAngle(cube_r2, 0.0873F, 0.0F, 0.0F);
		cube_r2.func_78784_a(40, 14).func_228303_a_(-3.0F, 0.8682F, -4.076F, 6.0F, 1.0F, 3.0F, 0.0F, false);
		// A size of 0 on one axis makes this box a flat plate, 4 by 1 units.
		cube_r2.func_78784_a(14, 13).func_228303_a_(-2.0F, 1.8682F, -4.076F, 4.0F, 1.0F, 0.0F, 0.0F, false);

		cube_r3 = new ModelRenderer(this);
		cube_r3.func_78793_a(0.0F, -4.0F, -2.0F);
		Face.func_78792_a(cube_r3);
		// The y and z angles here are the negatives of cube_r1's (-0.0852 against 0.0852), so the
		// two sides of the face slant in opposite directions.
		setRotationAngle(cube_r3, 0.219F, -0.0852F, -0.0189F);
		cube_r3.func_78784_a(0, 92).func_228303_a_(-1.0F, -1.0F, -9.0F, 4.0F, 3.0F, 12.0F, 0.0F, false);

		cube_r4 = new ModelRenderer(this);
		cube_r4.func_78793_a(3.0F, -5.0F, 4.0F);
		Face.func_78792_a(cube_r4);
		setRotationAngle(cube_r4, 0.1314F, -0.0865F, -0.0114F);
		cube_r4.func_78784_a(40, 40).func_228303_a_(1.0304F, -2.0F, -6.6527F, 4.0F, 7.0F, 7.0F, 0.0F, false);

		cube_r5 = new ModelRenderer(this);
		cube_r5.func_78793_a(5.504F, -8.62F, -3.56F);
		Face.func_78792_a(cube_r5);
		setRotationAngle(cube_r5, 0.1931F, -0.0707F, -0.0967F);
		cube_r5.func_78784_a(75, 70).func_228303_a_(0.1025F, 2.2673F, -0.2598F, 3.0F, 1.0F, 2.0F, 0.0F, false);

		cube_r6 = new ModelRenderer(this);
		cube_r6.func_78793_a(3.0F, -5.0F, 4.0F);
		Face.func_78792_a(cube_r6);
		setRotationAngle(cube_r6, 0.1747F, -0.0433F, -0.0057F);
		cube_r6.func_78784_a(4, 26).func_228303_a_(-1.9696F, -2.0F, -6.6527F, 4.0F, 7.0F, 7.0F, 0.0F, false);

		cube_r7 = new ModelRenderer(this);
		cube_r7.func_78793_a(4.0F, -5.0F, 4.0F);
		Face.func_78792_a(cube_r7);
		setRotationAngle(cube_r7, 0.1329F, 0.173F, 0.023F);
		cube_r7.func_78784_a(40, 0).func_228303_a_(-5.0F, -2.0F, -7.0F, 4.0F, 7.0F, 7.0F, 0.0F, false);

		cube_r8 = new ModelRenderer(this);
		cube_r8.func_78793_a(-1.38F, -6.5F, 0.82F);
		Face.func_78792_a(cube_r8);
		setRotationAngle(cube_r8, 0.176F, 0.1492F, 0.1126F);
		cube_r8.func_78784_a(78, 73).func_228303_a_(-0.4319F, -0.6449F, -3.5788F, 3.0F, 1.0F, 2.0F, 0.0F, false);

		// Jaw's pivot is the joint for the four jaw pieces below; 0.7854 radians is 45 degrees
		// about x, and any change to this angle turns all four pieces together about (3, -1, -1).
		Jaw = new ModelRenderer(this);
		Jaw.func_78793_a(3.0F, -1.0F, -1.0F);
		Face.func_78792_a(Jaw);
		setRotationAngle(Jaw, 0.7854F, 0.0F, 0.0F);


		cube_r9 = new ModelRenderer(this);
		cube_r9.func_78793_a(-3.0F, 1.0F, 1.0F);
		Jaw.func_78792_a(cube_r9);
		setRotationAngle(cube_r9, 0.0876F, 0.0869F, 0.0076F);
		cube_r9.func_78784_a(0, 46).func_228303_a_(3.1285F, -1.4092F, -9.2066F, 4.0F, 2.0F, 3.0F, 0.0F, false);
		cube_r9.func_78784_a(0, 13).func_228303_a_(3.1285F, -2.4092F, -6.2066F, 4.0F, 3.0F, 6.0F, 0.0F, false);

		cube_r10 = new ModelRenderer(this);
		cube_r10.func_78793_a(0.0F, -3.0F, -6.0F);
		Jaw.func_78792_a(cube_r10);
		setRotationAngle(cube_r10, 0.0873F, 0.0F, 0.0F);
		// Another flat plate, 6 by 2 by 0, drawn as a single surface rather than a solid.
		cube_r10.func_78784_a(40, 20).func_228303_a_(-3.0F, 2.8682F, -3.076F, 6.0F, 2.0F, 0.0F, 0.0F, false);

		cube_r11 = new ModelRenderer(this);
		cube_r11.func_78793_a(0.0F, 2.0F, -8.0F);
		Jaw.func_78792_a(cube_r11);
		setRotationAngle(cube_r11, 0.2618F, 0.0F, 0.0F);
		cube_r11.func_78784_a(40, 18).func_228303_a_(-3.0F, 0.0616F, -0.6478F, 6.0F, 2.0F, 0.0F, 0.0F, false);

		cube_r12 = new ModelRenderer(this);
		cube_r12.func_78793_a(-3.0F, 1.0F, 1.0F);
		Jaw.func_78792_a(cube_r12);
		// Negated y and z angles against cube_r9 (-0.0869 against 0.0869) give the matching piece
		// on the other side of the jaw.
		setRotationAngle(cube_r12, 0.0876F, -0.0869F, -0.0076F);
		cube_r12.func_78784_a(62, 0).func_228303_a_(-1.1513F, -2.4092F, -6.7295F, 4.0F, 3.0F, 6.0F, 0.0F, false);
		cube_r12.func_78784_a(0, 63).func_228303_a_(-1.1513F, -1.4092F, -9.7295F, 4.0F, 2.0F, 3.0F, 0.0F, false);

		// The two thread parts are set at -0.2618 and +0.2618 radians of yaw, which is 15 degrees
		// either way from the head's axis.
		HeadLightningthread = new ModelRenderer(this);
		HeadLightningthread.func_78793_a(2.0F, -5.0F, 5.0F);
		Head.func_78792_a(HeadLightningthread);
		setRotationAngle(HeadLightningthread, 0.0F, -0.2618F, 0.0F);


		cube_r13 = new ModelRenderer(this);
		cube_r13.func_78793_a(0.0F, 0.0F, 0.0F);
		HeadLightningthread.func_78792_a(cube_r13);
		setRotationAngle(cube_r13, 0.4323F, -0.0646F, -0.0873F);
		// Both boxes are flat strips 2 units wide; the first runs 13 units from z 6.5446 and the
		// second 7 units from z -0.4554, so the pair lie nearly end to end along z.
		cube_r13.func_78784_a(4, 0).func_228303_a_(-1.8734F, -2.1305F, 6.5446F, 2.0F, 0.0F, 13.0F, 0.0F, false);
		cube_r13.func_78784_a(12, 37).func_228303_a_(-1.8734F, -2.1305F, -0.4554F, 2.0F, 0.0F, 7.0F, 0.0F, false);

		cube_r14 = new ModelRenderer(this);
		cube_r14.func_78793_a(-2.0F, -4.0F, 6.0F);
		HeadLightningthread.func_78792_a(cube_r14);
		setRotationAngle(cube_r14, 0.5515F, -0.647F, -0.4127F);
		cube_r14.func_78784_a(0, 7).func_228303_a_(-0.6205F, -0.907F, 0.269F, 2.0F, 0.0F, 6.0F, 0.0F, false);

		HeadLightningthread2 = new ModelRenderer(this);
		HeadLightningthread2.func_78793_a(3.0F, -5.0F, 5.0F);
		Head.func_78792_a(HeadLightningthread2);
		setRotationAngle(HeadLightningthread2, 0.0F, 0.2618F, 0.0F);


		cube_r15 = new ModelRenderer(this);
		cube_r15.func_78793_a(0.0F, 0.0F, 0.0F);
		HeadLightningthread2.func_78792_a(cube_r15);
		setRotationAngle(cube_r15, 0.4378F, 0.0791F, 0.037F);
		cube_r15.func_78784_a(0, 0).func_228303_a_(1.9478F, -2.1305F, 6.4468F, 2.0F, 0.0F, 13.0F, 0.0F, false);
		cube_r15.func_78784_a(33, 0).func_228303_a_(1.9478F, -2.1305F, -0.5532F, 2.0F, 0.0F, 7.0F, 0.0F, false);

		cube_r16 = new ModelRenderer(this);
		cube_r16.func_78793_a(3.0F, -5.0F, 4.0F);
		HeadLightningthread2.func_78792_a(cube_r16);
		setRotationAngle(cube_r16, 0.564F, 0.659F, 0.3695F);
		cube_r16.func_78784_a(0, 0).func_228303_a_(-0.5407F, 0.7105F, 0.4688F, 2.0F, 0.0F, 7.0F, 0.0F, false);

		Whisker = new ModelRenderer(this);
		Whisker.func_78793_a(0.0F, -3.0F, -10.0F);
		Head.func_78792_a(Whisker);
		// The yaw of 1.2024 radians is about 69 degrees; Whisker2 uses -1.1429, so the two
		// whiskers turn to opposite sides.
		setRotationAngle(Whisker, 0.3015F, 1.2024F, 0.3577F);


		cube_r17 = new ModelRenderer(this);
		cube_r17.func_78793_a(0.0F, -1.0F, 8.0F);
		Whisker.func_78792_a(cube_r17);
		setRotationAngle(cube_r17, 0.219F, -0.0852F, -0.0189F);
		cube_r17.func_78784_a(62, 9).func_228303_a_(-7.0F, -1.0F, -8.0F, 6.0F, 1.0F, 0.0F, 0.0F, false);

		WhiskerR = new ModelRenderer(this);
		// WhiskerR is offset -6 in x from Whisker, matching the 6-unit width of the boxes, so each
		// whisker segment continues where the previous one reaches.
		WhiskerR.func_78793_a(-6.0F, -1.0F, 7.0F);
		// WhiskerR sets no angles of its own, so it takes Whisker's angles unchanged and only adds
		// an offset.
		Whisker.func_78792_a(WhiskerR);


		cube_r18 = new ModelRenderer(this);
		cube_r18.func_78793_a(0.0F, 0.0F, 0.0F);
		WhiskerR.func_78792_a(cube_r18);
		setRotationAngle(cube_r18, 0.219F, -0.0852F, -0.0189F);
		cube_r18.func_78784_a(55, 5).func_228303_a_(-7.0F, -1.0F, -8.0F, 6.0F, 1.0F, 0.0F, 0.0F, false);

		WhiskerR2 = new ModelRenderer(this);
		// A second -6 offset in x puts this segment 12 units along from Whisker's pivot, giving
		// three equal segments at 0, -6 and -12.
		WhiskerR2.func_78793_a(-6.0F, 0.0F, 0.0F);
		WhiskerR.func_78792_a(WhiskerR2);


		cube_r19 = new ModelRenderer(this);
		cube_r19.func_78793_a(0.0F, 0.0F, 0.0F);
		WhiskerR2.func_78792_a(cube_r19);
		setRotationAngle(cube_r19, 0.219F, -0.0852F, -0.0189F);
		cube_r19.func_78784_a(55, 4).func_228303_a_(-7.0F, -1.0F, -8.0F, 6.0F, 1.0F, 0.0F, 0.0F, false);

		Whisker2 = new ModelRenderer(this);
		Whisker2.func_78793_a(6.0F, -3.0F, -10.0F);
		Head.func_78792_a(Whisker2);
		setRotationAngle(Whisker2, 0.397F, -1.1429F, -0.4318F);


		cube_r20 = new ModelRenderer(this);
		cube_r20.func_78793_a(0.0F, -1.0F, 8.0F);
		Whisker2.func_78792_a(cube_r20);
		setRotationAngle(cube_r20, 0.219F, 0.0852F, 0.0189F);
		cube_r20.func_78784_a(55, 40).func_228303_a_(1.0F, -1.0F, -8.0F, 6.0F, 1.0F, 0.0F, 0.0F, false);

		WhiskerL = new ModelRenderer(this);
		// The left whisker chain mirrors the right by using +6 offsets and boxes starting at x 1
		// instead of -7.
		WhiskerL.func_78793_a(6.0F, -1.0F, 7.0F);
		Whisker2.func_78792_a(WhiskerL);


		cube_r21 = new ModelRenderer(this);
		cube_r21.func_78793_a(0.0F, 0.0F, 0.0F);
		WhiskerL.func_78792_a(cube_r21);
		setRotationAngle(cube_r21, 0.219F, 0.0852F, 0.0189F);
		cube_r21.func_78784_a(0, 53).func_228303_a_(1.0F, -1.0F, -8.0F, 6.0F, 1.0F, 0.0F, 0.0F, false);

		WhiskerL2 = new ModelRenderer(this);
		WhiskerL2.func_78793_a(6.0F, 0.0F, 0.0F);
		WhiskerL.func_78792_a(WhiskerL2);


		cube_r22 = new ModelRenderer(this);
		cube_r22.func_78793_a(0.0F, 0.0F, 0.0F);
		WhiskerL2.func_78792_a(cube_r22);
		setRotationAngle(cube_r22, 0.219F, 0.0852F, 0.0189F);
		cube_r22.func_78784_a(0, 52).func_228303_a_(1.0F, -1.0F, -8.0F, 6.0F, 1.0F, 0.0F, 0.0F, false);

		Body = new ModelRenderer(this);
		Body.func_78793_a(4.0F, -5.0F, 3.0F);
		Head.func_78792_a(Body);


		Neck1 = new ModelRenderer(this);
		Neck1.func_78793_a(0.0F, 0.0F, 1.0F);
		Body.func_78792_a(Neck1);
		setRotationAngle(Neck1, 0.3067F, -0.082F, -0.0299F);
		// Both boxes share texture corner (40, 41); the narrow 3 by 1 box spans y -3 to -2,
		// directly on top of the wide 9 by 7 box that starts at y -2.
		Neck1.func_78784_a(40, 41).func_228303_a_(-2.0F, -3.0F, 0.0F, 3.0F, 1.0F, 22.0F, 0.0F, false);
		Neck1.func_78784_a(40, 41).func_228303_a_(-5.0F, -2.0F, 0.0F, 9.0F, 7.0F, 22.0F, 0.0F, false);

		Neck2 = new ModelRenderer(this);
		// Neck1's boxes span z 0 to 22 and Neck2's start at z 1, so a pivot at z 21 puts Neck2's
		// boxes at 22 in Neck1's frame, the exact end of Neck1.
		Neck2.func_78793_a(0.0F, 0.0F, 21.0F);
		Neck1.func_78792_a(Neck2);
		setRotationAngle(Neck2, -0.1753F, 0.0852F, -0.0189F);
		Neck2.func_78784_a(0, 0).func_228303_a_(-5.0F, -2.0F, 1.0F, 9.0F, 10.0F, 22.0F, 0.0F, false);
		Neck2.func_78784_a(0, 0).func_228303_a_(-2.0F, -3.0F, 1.0F, 3.0F, 2.0F, 22.0F, 0.0F, false);

		Leg1 = new ModelRenderer(this);
		// Leg1 hangs from Neck2 at x -5 while Leg2 sits at x 4, one on each side of the neck.
		Leg1.func_78793_a(-5.0F, 6.0F, 4.0F);
		Neck2.func_78792_a(Leg1);
		// 1.0663 radians is about 61 degrees about x.
		setRotationAngle(Leg1, 1.0663F, -0.0429F, 0.3902F);


		cube_r23 = new ModelRenderer(this);
		cube_r23.func_78793_a(1.0F, 0.0F, -1.0F);
		Leg1.func_78792_a(cube_r23);
		setRotationAngle(cube_r23, -0.1745F, 0.0F, 0.0F);
		cube_r23.func_78784_a(80, 6).func_228303_a_(-2.0F, -2.0F, -1.0F, 2.0F, 5.0F, 3.0F, 0.0F, false);

		R4Arms = new ModelRenderer(this);
		// Arm angles are set relative to the leg; -1.789 radians is about -102.5 degrees about x.
		R4Arms.func_78793_a(0.0F, 3.0F, -1.0F);
		Leg1.func_78792_a(R4Arms);
		setRotationAngle(R4Arms, -1.789F, 0.0F, 0.0F);
		R4Arms.func_78784_a(83, 90).func_228303_a_(-1.0F, -1.0F, -1.0F, 2.0F, 6.0F, 2.0F, 0.0F, false);

		Finger2 = new ModelRenderer(this);
		// The finger pivot at y 6 is one unit past the end of the arm box, which spans y -1 to 5.
		Finger2.func_78793_a(0.0F, 6.0F, -1.0F);
		R4Arms.func_78792_a(Finger2);
		setRotationAngle(Finger2, 0.8727F, -0.0873F, 0.0F);
		Finger2.func_78784_a(24, 35).func_228303_a_(-0.0226F, -0.8184F, -1.4258F, 1.0F, 0.0F, 2.0F, 0.0F, false);

		cube_r24 = new ModelRenderer(this);
		cube_r24.func_78793_a(0.0F, 0.0F, 0.0F);
		Finger2.func_78792_a(cube_r24);
		// A zero-offset child with its own 0.5672 radian (32.5 degree) tilt adds a second,
		// further-bent finger plate at the same pivot.
		setRotationAngle(cube_r24, 0.5672F, 0.0F, 0.0F);
		cube_r24.func_78784_a(10, 34).func_228303_a_(-0.0226F, -1.2997F, -2.2255F, 1.0F, 0.0F, 2.0F, 0.0F, false);

		Finger = new ModelRenderer(this);
		Finger.func_78793_a(0.0F, 6.0F, -1.0F);
		R4Arms.func_78792_a(Finger);
		setRotationAngle(Finger, 0.8871F, 0.4205F, 0.0366F);
		Finger.func_78784_a(28, 32).func_228303_a_(-0.901F, -0.8041F, -1.4138F, 1.0F, 0.0F, 2.0F, 0.0F, false);

		cube_r25 = new ModelRenderer(this);
		cube_r25.func_78793_a(0.0F, 0.0F, 0.0F);
		Finger.func_78792_a(cube_r25);
		setRotationAngle(cube_r25, 0.5672F, 0.0F, 0.0F);
		cube_r25.func_78784_a(10, 35).func_228303_a_(-0.901F, -1.2811F, -2.223F, 1.0F, 0.0F, 2.0F, 0.0F, false);

		Thumb = new ModelRenderer(this);
		Thumb.func_78793_a(1.0F, 4.0F, 1.0F);
		R4Arms.func_78792_a(Thumb);
		setRotationAngle(Thumb, -0.725F, 0.4079F, -0.338F);
		// Thumb plates are 1 by 0 by 2, so each is a flat sliver rather than a solid.
		Thumb.func_78784_a(24, 34).func_228303_a_(-1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 2.0F, 0.0F, false);

		cube_r26 = new ModelRenderer(this);
		cube_r26.func_78793_a(0.0F, 0.0F, 2.0F);
		Thumb.func_78792_a(cube_r26);
		setRotationAngle(cube_r26, -0.9599F, 0.0F, 0.0F);
		cube_r26.func_78784_a(28, 31).func_228303_a_(-1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 2.0F, 0.0F, false);

		Leg2 = new ModelRenderer(this);
		Leg2.func_78793_a(4.0F, 5.0F, 4.0F);
		Neck2.func_78792_a(Leg2);
		setRotationAngle(Leg2, 1.1781F, -0.2182F, -0.2618F);


		cube_r27 = new ModelRenderer(this);
		cube_r27.func_78793_a(1.0F, 0.0F, -1.0F);
		Leg2.func_78792_a(cube_r27);
		setRotationAngle(cube_r27, -0.1745F, 0.0F, 0.0F);
		cube_r27.func_78784_a(7, 74).func_228303_a_(-2.0F, -1.0F, -1.0F, 2.0F, 5.0F, 3.0F, 0.0F, false);

		L4Arm = new ModelRenderer(this);
		// L4Arm sits at x 5 but its box starts at x -6, so the box lands at x -1 to 1 in Leg2's
		// frame; its children use the same shifted frame, which is why they sit at x -5 and -6.
		L4Arm.func_78793_a(5.0F, 3.0F, -1.0F);
		Leg2.func_78792_a(L4Arm);
		setRotationAngle(L4Arm, -1.9199F, 0.0F, 0.0F);
		L4Arm.func_78784_a(76, 84).func_228303_a_(-6.0F, 0.0F, -1.0F, 2.0F, 6.0F, 2.0F, 0.0F, false);

		LThumb = new ModelRenderer(this);
		LThumb.func_78793_a(-5.0F, 5.0F, 1.0F);
		L4Arm.func_78792_a(LThumb);
		setRotationAngle(LThumb, -0.8367F, -0.1176F, 0.1293F);
		LThumb.func_78784_a(24, 31).func_228303_a_(-1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 2.0F, 0.0F, false);

		cube_r28 = new ModelRenderer(this);
		cube_r28.func_78793_a(0.0F, 0.0F, 2.0F);
		LThumb.func_78792_a(cube_r28);
		setRotationAngle(cube_r28, -0.6545F, 0.0F, 0.0F);
		cube_r28.func_78784_a(10, 31).func_228303_a_(-1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 2.0F, 0.0F, false);

		LFinger = new ModelRenderer(this);
		LFinger.func_78793_a(-6.0F, 6.0F, -1.0F);
		L4Arm.func_78792_a(LFinger);
		setRotationAngle(LFinger, 0.7418F, 0.3054F, 0.0F);
		LFinger.func_78784_a(10, 33).func_228303_a_(0.0F, 0.0F, -2.0F, 1.0F, 0.0F, 2.0F, 0.0F, false);

		cube_r29 = new ModelRenderer(this);
		cube_r29.func_78793_a(1.0F, 0.0F, -2.0F);
		LFinger.func_78792_a(cube_r29);
		setRotationAngle(cube_r29, 0.4363F, 0.0F, 0.0F);
		cube_r29.func_78784_a(10, 32).func_228303_a_(-1.0F, 0.0F, -2.0F, 1.0F, 0.0F, 2.0F, 0.0F, false);

		LFinger2 = new ModelRenderer(this);
		// LFinger2 adds no box of its own; only its children cube_r30 and cube_r31 draw anything,
		// each with its own angles.
		LFinger2.func_78793_a(-5.0F, 6.0F, -1.0F);
		L4Arm.func_78792_a(LFinger2);
		setRotationAngle(LFinger2, 0.5558F, -0.268F, 0.4031F);


		cube_r30 = new ModelRenderer(this);
		cube_r30.func_78793_a(1.0F, 0.0F, -2.0F);
		LFinger2.func_78792_a(cube_r30);
		// 0.5236 radians is 30 degrees, applied about both x and y.
		setRotationAngle(cube_r30, 0.5236F, -0.5236F, 0.0F);
		cube_r30.func_78784_a(24, 33).func_228303_a_(0.134F, 0.0F, -1.7679F, 1.0F, 0.0F, 2.0F, 0.0F, false);

		cube_r31 = new ModelRenderer(this);
		cube_r31.func_78793_a(0.0F, 0.0F, 0.0F);
		LFinger2.func_78792_a(cube_r31);
		setRotationAngle(cube_r31, 0.0F, -0.5236F, 0.0F);
		cube_r31.func_78784_a(22, 27).func_228303_a_(0.0F, 0.0F, -2.0F, 1.0F, 0.0F, 2.0F, 0.0F, false);

		Neck3 = new ModelRenderer(this);
		// Neck2's boxes span z 1 to 23 and Neck3's also start at z 1, so a pivot at z 22 places
		// Neck3 at 23, exactly where Neck2 ends.
		Neck3.func_78793_a(0.0F, 0.0F, 22.0F);
		Neck2.func_78792_a(Neck3);
		setRotationAngle(Neck3, -0.132F, -0.1298F, 0.0172F);
		Neck3.func_78784_a(40, 10).func_228303_a_(-5.0F, -1.0F, 1.0F, 9.0F, 8.0F, 22.0F, 0.0F, false);
		Neck3.func_78784_a(40, 10).func_228303_a_(-2.0F, -2.0F, 1.0F, 3.0F, 1.0F, 22.0F, 0.0F, false);

		Neck4 = new ModelRenderer(this);
		// Neck3's boxes span z 1 to 23 and Neck4's start at 0, so the pivot at z 23 again joins
		// the segments end to end.
		Neck4.func_78793_a(0.0F, 0.0F, 23.0F);
		Neck3.func_78792_a(Neck4);
		setRotationAngle(Neck4, -0.088F, 0.1304F, -0.0115F);
		Neck4.func_78784_a(0, 32).func_228303_a_(-5.0F, -1.0F, 0.0F, 9.0F, 9.0F, 22.0F, 0.0F, false);
		Neck4.func_78784_a(0, 32).func_228303_a_(-2.0F, -2.0F, 0.0F, 3.0F, 1.0F, 22.0F, 0.0F, false);

		Neck5 = new ModelRenderer(this);
		// Neck4's boxes end at z 22 and Neck5's start at 0, so a pivot at z 21 gives one unit of
		// overlap; the extra y of 2 also drops this segment slightly.
		Neck5.func_78793_a(0.0F, 2.0F, 21.0F);
		Neck4.func_78792_a(Neck5);
		setRotationAngle(Neck5, 0.176F, -0.1289F, -0.0229F);
		Neck5.func_78784_a(0, 63).func_228303_a_(-4.0F, -2.0F, 0.0F, 7.0F, 7.0F, 22.0F, 0.0F, false);
		Neck5.func_78784_a(0, 63).func_228303_a_(-2.0F, -3.0F, 0.0F, 3.0F, 1.0F, 22.0F, 0.0F, false);

		Leg3 = new ModelRenderer(this);
		// Leg3 and Leg4 hang from Neck5 at z 15 and 14, near its far end, using the same layout as
		// Leg2 and Leg1 but with their own texture corners.
		Leg3.func_78793_a(3.0F, 3.0F, 15.0F);
		Neck5.func_78792_a(Leg3);
		// 1.5272 radians is 87.5 degrees about x, steeper than Leg2's 1.1781 (67.5 degrees).
		setRotationAngle(Leg3, 1.5272F, -0.1309F, -0.1309F);


		cube_r32 = new ModelRenderer(this);
		cube_r32.func_78793_a(1.0F, -1.0F, 0.0F);
		Leg3.func_78792_a(cube_r32);
		setRotationAngle(cube_r32, -0.1745F, 0.0F, 0.0F);
		cube_r32.func_78784_a(7, 74).func_228303_a_(-2.0F, -1.0F, -1.0F, 2.0F, 5.0F, 3.0F, 0.0F, false);

		L4Arm2 = new ModelRenderer(this);
		L4Arm2.func_78793_a(5.0F, 2.0F, 0.0F);
		Leg3.func_78792_a(L4Arm2);
		// This arm uses -1.0908 radians (-62.5 degrees) where L4Arm uses -1.9199 (-110 degrees),
		// so only the arm angle differs between the two limbs.
		setRotationAngle(L4Arm2, -1.0908F, 0.0F, 0.0F);
		L4Arm2.func_78784_a(66, 85).func_228303_a_(-6.0F, 0.0F, -1.0F, 2.0F, 6.0F, 2.0F, 0.0F, false);

		LThumb2 = new ModelRenderer(this);
		LThumb2.func_78793_a(-5.0F, 5.0F, 1.0F);
		L4Arm2.func_78792_a(LThumb2);
		setRotationAngle(LThumb2, -0.8367F, -0.1176F, 0.1293F);
		LThumb2.func_78784_a(17, 32).func_228303_a_(-1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 2.0F, 0.0F, false);

		cube_r33 = new ModelRenderer(this);
		cube_r33.func_78793_a(0.0F, 0.0F, 2.0F);
		LThumb2.func_78792_a(cube_r33);
		setRotationAngle(cube_r33, -0.6545F, 0.0F, 0.0F);
		cube_r33.func_78784_a(3, 32).func_228303_a_(-1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 2.0F, 0.0F, false);

		LFinger3 = new ModelRenderer(this);
		LFinger3.func_78793_a(-6.0F, 6.0F, -1.0F);
		L4Arm2.func_78792_a(LFinger3);
		setRotationAngle(LFinger3, 0.7418F, 0.3054F, 0.0F);
		LFinger3.func_78784_a(3, 34).func_228303_a_(0.0F, 0.0F, -2.0F, 1.0F, 0.0F, 2.0F, 0.0F, false);

		cube_r34 = new ModelRenderer(this);
		cube_r34.func_78793_a(1.0F, 0.0F, -2.0F);
		LFinger3.func_78792_a(cube_r34);
		setRotationAngle(cube_r34, 0.4363F, 0.0F, 0.0F);
		cube_r34.func_78784_a(3, 33).func_228303_a_(-1.0F, 0.0F, -2.0F, 1.0F, 0.0F, 2.0F, 0.0F, false);

		LFinger4 = new ModelRenderer(this);
		LFinger4.func_78793_a(-5.0F, 6.0F, -1.0F);
		L4Arm2.func_78792_a(LFinger4);
		setRotationAngle(LFinger4, 0.5558F, -0.268F, 0.4031F);


		cube_r35 = new ModelRenderer(this);
		cube_r35.func_78793_a(1.0F, 0.0F, -2.0F);
		LFinger4.func_78792_a(cube_r35);
		setRotationAngle(cube_r35, 0.5236F, -0.5236F, 0.0F);
		cube_r35.func_78784_a(17, 34).func_228303_a_(0.134F, 0.0F, -1.7679F, 1.0F, 0.0F, 2.0F, 0.0F, false);

		cube_r36 = new ModelRenderer(this);
		cube_r36.func_78793_a(0.0F, 0.0F, 0.0F);
		LFinger4.func_78792_a(cube_r36);
		setRotationAngle(cube_r36, 0.0F, -0.5236F, 0.0F);
		cube_r36.func_78784_a(17, 33).func_228303_a_(0.0F, 0.0F, -2.0F, 1.0F, 0.0F, 2.0F, 0.0F, false);

		Leg4 = new ModelRenderer(this);
		Leg4.func_78793_a(-4.0F, 3.0F, 14.0F);
		Neck5.func_78792_a(Leg4);
		setRotationAngle(Leg4, 1.4835F, 0.1309F, 0.1309F);


		cube_r37 = new ModelRenderer(this);
		cube_r37.func_78793_a(1.0F, 0.0F, 0.0F);
		Leg4.func_78792_a(cube_r37);
		setRotationAngle(cube_r37, -0.1745F, 0.0F, 0.0F);
		// This box reuses texture corner (80, 6) from cube_r23, so both draw the same texture
		// region.
		cube_r37.func_78784_a(80, 6).func_228303_a_(-2.0F, -2.0F, -1.0F, 2.0F, 5.0F, 3.0F, 0.0F, false);

		R4Arms2 = new ModelRenderer(this);
		R4Arms2.func_78793_a(0.0F, 3.0F, 0.0F);
		Leg4.func_78792_a(R4Arms2);
		setRotationAngle(R4Arms2, -1.0908F, 0.0F, 0.0F);
		R4Arms2.func_78784_a(78, 96).func_228303_a_(-1.0F, -1.0F, -1.0F, 2.0F, 6.0F, 2.0F, 0.0F, false);

		Finger3 = new ModelRenderer(this);
		Finger3.func_78793_a(0.0F, 6.0F, -1.0F);
		R4Arms2.func_78792_a(Finger3);
		setRotationAngle(Finger3, 0.8727F, -0.0873F, 0.0F);
		Finger3.func_78784_a(17, 36).func_228303_a_(-0.0226F, -0.8184F, -1.4258F, 1.0F, 0.0F, 2.0F, 0.0F, false);

		cube_r38 = new ModelRenderer(this);
		cube_r38.func_78793_a(0.0F, 0.0F, 0.0F);
		Finger3.func_78792_a(cube_r38);
		setRotationAngle(cube_r38, 0.5672F, 0.0F, 0.0F);
		cube_r38.func_78784_a(3, 35).func_228303_a_(-0.0226F, -1.2997F, -2.2255F, 1.0F, 0.0F, 2.0F, 0.0F, false);

		Finger4 = new ModelRenderer(this);
		Finger4.func_78793_a(0.0F, 6.0F, -1.0F);
		R4Arms2.func_78792_a(Finger4);
		setRotationAngle(Finger4, 0.8871F, 0.4205F, 0.0366F);
		Finger4.func_78784_a(21, 33).func_228303_a_(-0.901F, -0.8041F, -1.4138F, 1.0F, 0.0F, 2.0F, 0.0F, false);

		cube_r39 = new ModelRenderer(this);
		cube_r39.func_78793_a(0.0F, 0.0F, 0.0F);
		Finger4.func_78792_a(cube_r39);
		setRotationAngle(cube_r39, 0.5672F, 0.0F, 0.0F);
		cube_r39.func_78784_a(3, 36).func_228303_a_(-0.901F, -1.2811F, -2.223F, 1.0F, 0.0F, 2.0F, 0.0F, false);

		Thumb2 = new ModelRenderer(this);
		Thumb2.func_78793_a(1.0F, 4.0F, 1.0F);
		R4Arms2.func_78792_a(Thumb2);
		setRotationAngle(Thumb2, -0.725F, 0.4079F, -0.338F);
		Thumb2.func_78784_a(17, 35).func_228303_a_(-1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 2.0F, 0.0F, false);

		cube_r40 = new ModelRenderer(this);
		cube_r40.func_78793_a(0.0F, 0.0F, 2.0F);
		Thumb2.func_78792_a(cube_r40);
		setRotationAngle(cube_r40, -0.9599F, 0.0F, 0.0F);
		cube_r40.func_78784_a(21, 32).func_228303_a_(-1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 2.0F, 0.0F, false);

		Tail = new ModelRenderer(this);
		// Neck5's boxes end at z 22 and the tail's start at z 1, so a pivot at z 21 joins them at
		// 22 with no gap.
		Tail.func_78793_a(0.0F, 1.0F, 21.0F);
		Neck5.func_78792_a(Tail);
		setRotationAngle(Tail, -0.132F, 0.1298F, -0.0172F);
		Tail.func_78784_a(36, 70).func_228303_a_(-3.0F, -2.0F, 1.0F, 5.0F, 5.0F, 22.0F, 0.0F, false);
		Tail.func_78784_a(36, 70).func_228303_a_(-2.0F, -3.0F, 1.0F, 3.0F, 1.0F, 22.0F, 0.0F, false);

		Tail2 = new ModelRenderer(this);
		// Tail's boxes span z 1 to 23 and Tail2's start at z -1, so the pivot at z 23 makes Tail2
		// begin at 22, one unit inside Tail.
		Tail2.func_78793_a(0.0F, 1.0F, 23.0F);
		Tail.func_78792_a(Tail2);
		setRotationAngle(Tail2, 0.176F, -0.1289F, -0.0229F);
		Tail2.func_78784_a(68, 75).func_228303_a_(-2.0F, -2.0F, -1.0F, 3.0F, 3.0F, 22.0F, 0.0F, false);

		Tail3 = new ModelRenderer(this);
		// Tail2's box spans z -1 to 21, so Tail3's pivot at z 21 starts it exactly at Tail2's end.
		Tail3.func_78793_a(0.0F, 0.0F, 21.0F);
		Tail2.func_78792_a(Tail3);
		setRotationAngle(Tail3, -0.176F, 0.1289F, -0.0229F);
		Tail3.func_78784_a(80, 23).func_228303_a_(-1.0F, -1.0F, 0.0F, 1.0F, 1.0F, 7.0F, 0.0F, false);
		// After the 1 by 1 by 7 rod, three flat 3-long plates at z 8, 10 and 13 alternate between
		// y -1 and y 0; the first two overlap from z 10 to 11.
		Tail3.func_78784_a(80, 0).func_228303_a_(-1.0F, -1.0F, 8.0F, 1.0F, 0.0F, 3.0F, 0.0F, false);
		Tail3.func_78784_a(80, 0).func_228303_a_(-1.0F, 0.0F, 10.0F, 1.0F, 0.0F, 3.0F, 0.0F, false);
		Tail3.func_78784_a(80, 0).func_228303_a_(-1.0F, -1.0F, 13.0F, 1.0F, 0.0F, 3.0F, 0.0F, false);
	}

	/**
	 * Only the root changes here; limbSwing, limbSwingAmount, ageInTicks, netHeadYaw and headPitch
	 * are not read, so the parts below the root keep their constructor angles.
	 */
	@Override
	public void func_225597_a_(LightningProjectileEntity entityIn, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// Resetting the root pivot on every call replaces the constructor's (0, -1, 47), so later
		// changes to the root's position belong here rather than in the constructor.
		this.LightningDragon.field_78800_c = 0f;
		this.LightningDragon.field_78797_d = -5.5f;
		this.LightningDragon.field_78798_e = 1.7f;
		// Orient the model along the projectile's pitch and yaw (degrees to radians, flipped upside down)
		this.LightningDragon.field_78795_f = entityIn.pitch * 0.017453292f + (float)Math.PI;
		// 0.017453292 is pi over 180; for example, pitch 30 gives 0.5236 + 3.1416 = 3.6652 radians
		// about x, and yaw 90 gives -1.5708 radians about y, with the sign flipped.
		this.LightningDragon.field_78796_g = -entityIn.yaw * 0.017453292f;
	}

	@Override
	public void func_225598_a_(MatrixStack matrixStackIn, IVertexBuilder bufferIn, int packedLightIn, int packedOverlayIn, float red, float green, float blue, float alpha) {
		// The push saves the current transform so the scale below affects only this model.
		matrixStackIn.func_227860_a_();
		// Scaling by 5 on all three axes makes every unit drawn five times larger, so a 22-long
		// neck box draws 110 units long.
		matrixStackIn.func_227862_a_(5.0F, 5.0F, 5.0F);
		// Drawing the root walks its children, applying each part's pivot and angles in turn, and
		// passes the same light, overlay and color to every box.
		LightningDragon.func_228309_a_(matrixStackIn, bufferIn, packedLightIn, packedOverlayIn, red, green, blue, alpha);
		// The pop must pair with the push above; without it the 5x scale would remain on the stack
		// for whatever is drawn next.
		matrixStackIn.func_227865_b_();
	}

	/**
	 * Assigns rather than adds, so all three angles are replaced and calling it twice on a part
	 * keeps only the last values; angles are in radians, as the conversion in func_225597_a_
	 * shows.
	 */
	public void setRotationAngle(ModelRenderer modelRenderer, float x, float y, float z) {
		modelRenderer.field_78795_f = x;
		modelRenderer.field_78796_g = y;
		modelRenderer.field_78808_h = z;
	}
}
