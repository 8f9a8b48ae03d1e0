/*
 * Builds and draws a bird-shaped model for the lightning projectile entity. The constructor
 * assembles a tree of ModelRenderer parts under one root, Everything, with wing, torso, tail,
 * neck, head, beak and leg branches. Each part's offset and angles are relative to its parent, so
 * turning the root turns the whole bird. func_225597_a_ aims the root from the entity's pitch and
 * yaw, and func_225598_a_ scales by four and draws the root, which carries every child with it.
 * Rendering uses whatever angles the last aiming call left on the root; before any such call, the
 * constructor's angles apply.
 */
package fr.dorvitia.devilfruits.entities.projectiles.special.lightning_projectile;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.client.renderer.model.ModelRenderer;

/**
 * Every part is a final field assigned once in the constructor, and only the root is touched after
 * construction. Names ending in _r1, _r2 and so on are extra pivots whose only job is to hold a
 * rotated box.
 */
public class LightningBirdModel extends EntityModel<LightningProjectileEntity> {
    /**
     * The root of the part tree. It is the only part that func_225597_a_ changes and the only one
     * func_225598_a_ renders directly; every other part is drawn through it.
     */
    private final ModelRenderer Everything;
    /**
     * Groups the two wings so that the wing branch shares one orientation under the root.
     */
    private final ModelRenderer Wings;
    private final ModelRenderer LeftWing;
    private final ModelRenderer bone3;
    private final ModelRenderer bone2;
    private final ModelRenderer bone4;
    private final ModelRenderer bone;
    private final ModelRenderer cube_r1;
    private final ModelRenderer RightWing;
    private final ModelRenderer bone9;
    private final ModelRenderer bone5;
    private final ModelRenderer bone10;
    private final ModelRenderer bone8;
    private final ModelRenderer cube_r2;
    /**
     * Parent of the body boxes, the tail fan and the neck and head branch, so tilting it moves all
     * of them together.
     */
    private final ModelRenderer Torso;
    private final ModelRenderer Body_r1;
    private final ModelRenderer Body_r2;
    private final ModelRenderer Body_r3;
    private final ModelRenderer Tail;
    private final ModelRenderer Tail_r1;
    private final ModelRenderer Tail_r2;
    private final ModelRenderer Tail_r3;
    private final ModelRenderer Tail_r4;
    private final ModelRenderer Tail_r5;
    private final ModelRenderer Tail_r6;
    private final ModelRenderer Tail_r7;
    private final ModelRenderer Tail_r8;
    private final ModelRenderer Tail_r9;
    private final ModelRenderer NeckHead;
    private final ModelRenderer Head;
    private final ModelRenderer EyeBrow_r1;
    private final ModelRenderer Head_r1;
    private final ModelRenderer Head_r2;
    private final ModelRenderer Head_r3;
    private final ModelRenderer Head_r4;
    private final ModelRenderer Head_r5;
    private final ModelRenderer Cheek;
    private final ModelRenderer Head_r6;
    private final ModelRenderer BEAK;
    private final ModelRenderer HeadBeak_r1;
    private final ModelRenderer BeakSide_r1;
    private final ModelRenderer BeakSide_r2;
    private final ModelRenderer Beak_r1;
    private final ModelRenderer Beak_r2;
    private final ModelRenderer Beak_r3;
    private final ModelRenderer Beak_r4;
    private final ModelRenderer Beak_r5;
    private final ModelRenderer Beak_r6;
    private final ModelRenderer Neck;
    private final ModelRenderer Hair_r1;
    private final ModelRenderer Hair_r2;
    private final ModelRenderer Hair_r3;
    private final ModelRenderer Neck_r1;
    private final ModelRenderer Neck_r2;
    private final ModelRenderer Neck_r3;
    private final ModelRenderer Neck_r4;
    /**
     * Parent of both legs, tilted once so that the two legs angle the same way.
     */
    private final ModelRenderer Legs;
    private final ModelRenderer LLeg;
    private final ModelRenderer bone6;
    private final ModelRenderer Leg_r1;
    private final ModelRenderer Feet;
    private final ModelRenderer LToes;
    private final ModelRenderer Toe_r1;
    private final ModelRenderer Toe_r2;
    private final ModelRenderer LToes2;
    private final ModelRenderer Toe_r3;
    private final ModelRenderer Toe_r4;
    private final ModelRenderer Toe_r5;
    private final ModelRenderer BToes;
    private final ModelRenderer LBBToe_r1;
    private final ModelRenderer LBToe_r1;
    private final ModelRenderer RLeg;
    private final ModelRenderer bone7;
    private final ModelRenderer Leg_r2;
    private final ModelRenderer Foot;
    private final ModelRenderer RToes;
    private final ModelRenderer Toe_r6;
    private final ModelRenderer Toe_r7;
    private final ModelRenderer RToes2;
    private final ModelRenderer Toe_r8;
    private final ModelRenderer Toe_r9;
    private final ModelRenderer Toe_r10;
    private final ModelRenderer BToes2;
    private final ModelRenderer RBBToe_r1;
    private final ModelRenderer RBToe_r1;

/**
 * Parts are built parent first, because a child can only be attached with func_78792_a to a part
 * that already exists. Each branch follows the same steps: create the part, set its offset within
 * the parent, attach it, optionally set its angles, then add boxes.
 */
public LightningBirdModel() {
		// The texture sheet is 128 by 128 units, and every texture offset below must leave room
		// for its box's unfolded faces. For example, EyeBrow_r1's 4 by 1 by 3 box at offset (113,
		// 47) takes 2 × (4 + 3) = 14 columns and 1 + 3 = 4 rows, ending at 127 and 51, so it fits.
		field_78090_t = 128;
		field_78089_u = 128;

		Everything = new ModelRenderer(this);
		Everything.func_78793_a(-1.0F, -2.0F, -2.0F);
		// Angles are in radians: 1.6581 is about 95 degrees of pitch, and -3.1416 is a half turn
		// about z. func_225597_a_ later overwrites the x and y angles and the offset, so of these
		// values only the z half turn lasts.
		setRotationAngle(Everything, 1.6581F, 0.0F, -3.1416F);


		// Wings has no boxes of its own and exists only to carry the shared wing orientation. Its
		// 1.5708 x angle is a quarter turn, and -3.1416 is a half turn about z.
		Wings = new ModelRenderer(this);
		Wings.func_78793_a(0.0F, -2.0F, -3.0F);
		Everything.func_78792_a(Wings);
		setRotationAngle(Wings, 1.5708F, 0.0F, -3.1416F);
		

		LeftWing = new ModelRenderer(this);
		LeftWing.func_78793_a(3.0F, 2.0F, -1.0F);
		Wings.func_78792_a(LeftWing);
		// -0.5236 is 30 degrees. RightWing below uses +0.5236, so the two wings lean symmetrically
		// away from the body.
		setRotationAngle(LeftWing, 0.0F, 0.0F, -0.5236F);
		// Every box in this model passes 0 for grow and false for mirror, so no box is inflated
		// and no texture is flipped. The right side gets its shape from its own coordinates
		// instead.
		LeftWing.func_78784_a(0, 8).func_228303_a_(0.0F, -1.0F, -1.0F, 2.0F, 2.0F, 5.0F, 0.0F, false);

		// bone3 carries no boxes and only shifts the feather chain two units along the wing, so
		// bone2's -1 offset leaves the feathers starting at x = 1 from LeftWing's pivot.
		bone3 = new ModelRenderer(this);
		bone3.func_78793_a(2.0F, 1.0F, 0.0F);
		LeftWing.func_78792_a(bone3);
		

		bone2 = new ModelRenderer(this);
		bone2.func_78793_a(-1.0F, 0.0F, 0.0F);
		bone3.func_78792_a(bone2);
		// Feather boxes have zero height, which makes them flat sheets rather than solid boxes.
		// Their lengths along z (2, 7, 8, 9, 9, 10) rise toward the wing tip, so the trailing edge
		// fans outward.
		bone2.func_78784_a(41, 29).func_228303_a_(1.0F, -1.0F, -1.0F, 10.0F, 0.0F, 2.0F, 0.0F, false);
		bone2.func_78784_a(41, 29).func_228303_a_(1.0F, -1.0F, 1.0F, 2.0F, 0.0F, 7.0F, 0.0F, false);
		bone2.func_78784_a(41, 29).func_228303_a_(3.0F, -1.0F, 1.0F, 2.0F, 0.0F, 8.0F, 0.0F, false);
		bone2.func_78784_a(41, 29).func_228303_a_(5.0F, -1.0F, 1.0F, 2.0F, 0.0F, 9.0F, 0.0F, false);
		bone2.func_78784_a(41, 29).func_228303_a_(7.0F, -1.0F, 1.0F, 2.0F, 0.0F, 9.0F, 0.0F, false);
		bone2.func_78784_a(41, 29).func_228303_a_(9.0F, -1.0F, 1.0F, 2.0F, 0.0F, 10.0F, 0.0F, false);
		bone2.func_78784_a(41, 29).func_228303_a_(1.0F, -1.0F, 1.0F, 2.0F, 0.0F, 7.0F, 0.0F, false);

		// The outer wing joint sits at x = 11, which is the far end of the 10-wide strip that
		// starts at x = 1 in bone2. Its small angles bend the tip slightly back and down.
		bone4 = new ModelRenderer(this);
		bone4.func_78793_a(11.0F, -1.0F, 0.0F);
		bone2.func_78792_a(bone4);
		setRotationAngle(bone4, 0.0172F, -0.1298F, -0.132F);
		bone4.func_78784_a(41, 29).func_228303_a_(0.0F, 0.0F, -1.0F, 12.0F, 0.0F, 2.0F, 0.0F, false);

		bone = new ModelRenderer(this);
		// This large offset is cancelled by the box coordinates below. A box at (14, -25, -5)
		// under a pivot at (-14, 25, 6) lands at (0, 0, 1) relative to bone4, just behind its
		// leading strip. Changing one of the two without the other moves every feather in this
		// group.
		bone.func_78793_a(-14.0F, 25.0F, 6.0F);
		bone4.func_78792_a(bone);
		bone.func_78784_a(41, 29).func_228303_a_(14.0F, -25.0F, -5.0F, 2.0F, 0.0F, 7.0F, 0.0F, false);
		bone.func_78784_a(41, 29).func_228303_a_(16.0F, -25.0F, -5.0F, 2.0F, 0.0F, 9.0F, 0.0F, false);
		bone.func_78784_a(41, 29).func_228303_a_(18.0F, -25.0F, -5.0F, 2.0F, 0.0F, 8.0F, 0.0F, false);
		bone.func_78784_a(41, 29).func_228303_a_(20.0F, -25.0F, -5.0F, 2.0F, 0.0F, 7.0F, 0.0F, false);
		bone.func_78784_a(41, 29).func_228303_a_(22.0F, -25.0F, -5.0F, 2.0F, 0.0F, 6.0F, 0.0F, false);
		// From x = 22 onward the strips overlap by one unit while their lengths shrink from 6 to
		// 2, which tapers the outer edge of the wing tip.
		bone.func_78784_a(41, 29).func_228303_a_(23.0F, -25.0F, -5.0F, 2.0F, 0.0F, 5.0F, 0.0F, false);
		bone.func_78784_a(41, 29).func_228303_a_(25.0F, -25.0F, -5.0F, 2.0F, 0.0F, 4.0F, 0.0F, false);
		bone.func_78784_a(41, 29).func_228303_a_(26.0F, -25.0F, -5.0F, 2.0F, 0.0F, 3.0F, 0.0F, false);
		bone.func_78784_a(41, 29).func_228303_a_(27.0F, -25.0F, -5.0F, 2.0F, 0.0F, 2.0F, 0.0F, false);
		bone.func_78784_a(41, 29).func_228303_a_(14.0F, -25.0F, -5.0F, 2.0F, 0.0F, 10.0F, 0.0F, false);

		cube_r1 = new ModelRenderer(this);
		cube_r1.func_78793_a(23.0F, -24.0F, -6.0F);
		bone.func_78792_a(cube_r1);
		// 1.2654 radians is about 72.5 degrees about y, which swings this single feather across
		// the tip.
		setRotationAngle(cube_r1, 0.0F, 1.2654F, 0.0F);
		cube_r1.func_78784_a(41, 29).func_228303_a_(0.0F, -1.0F, 1.0F, 2.0F, 0.0F, 6.0F, 0.0F, false);

		// The right wing has its own coordinates rather than mirroring the left wing's. Its pivot
		// is one unit lower (y = 3 against 2), and its base box is 3 wide against the left's 2.
		RightWing = new ModelRenderer(this);
		RightWing.func_78793_a(-3.0F, 3.0F, -1.0F);
		Wings.func_78792_a(RightWing);
		setRotationAngle(RightWing, 0.0F, 0.0F, 0.5236F);
		RightWing.func_78784_a(0, 8).func_228303_a_(-2.0F, -2.0F, -1.0F, 3.0F, 2.0F, 5.0F, 0.0F, false);

		bone9 = new ModelRenderer(this);
		bone9.func_78793_a(-2.0F, 0.0F, 0.0F);
		RightWing.func_78792_a(bone9);
		// The negative x start places this 10-wide strip to the left of its pivot, mirroring
		// bone2's strip, which starts at +1.
		bone9.func_78784_a(41, 29).func_228303_a_(-10.0F, -1.0F, -1.0F, 10.0F, 0.0F, 2.0F, 0.0F, false);

		bone5 = new ModelRenderer(this);
		// As with bone on the left wing, the offset (6, 24, 6) cancels against the box positions:
		// (-16, -25, -5) lands at (-10, -1, 1) relative to bone9, the strip's outer end.
		bone5.func_78793_a(6.0F, 24.0F, 6.0F);
		bone9.func_78792_a(bone5);
		bone5.func_78784_a(41, 29).func_228303_a_(-16.0F, -25.0F, -5.0F, 2.0F, 0.0F, 10.0F, 0.0F, false);
		bone5.func_78784_a(41, 29).func_228303_a_(-14.0F, -25.0F, -5.0F, 2.0F, 0.0F, 9.0F, 0.0F, false);
		bone5.func_78784_a(41, 29).func_228303_a_(-12.0F, -25.0F, -5.0F, 2.0F, 0.0F, 9.0F, 0.0F, false);
		bone5.func_78784_a(41, 29).func_228303_a_(-10.0F, -25.0F, -5.0F, 2.0F, 0.0F, 8.0F, 0.0F, false);
		bone5.func_78784_a(41, 29).func_228303_a_(-8.0F, -25.0F, -5.0F, 2.0F, 0.0F, 7.0F, 0.0F, false);
		bone5.func_78784_a(41, 29).func_228303_a_(-16.0F, -25.0F, -5.0F, 2.0F, 0.0F, 7.0F, 0.0F, false);

		bone10 = new ModelRenderer(this);
		bone10.func_78793_a(-15.0F, -24.0F, -6.0F);
		bone5.func_78792_a(bone10);
		// The angles here are close to bone4's with the y and z signs flipped (0.1719 against
		// -0.1298, and 0.1772 against -0.132), giving a near mirror of the left wing's tip bend.
		setRotationAngle(bone10, 0.0306F, 0.1719F, 0.1772F);
		bone10.func_78784_a(41, 29).func_228303_a_(-13.0F, -1.0F, -1.0F, 12.0F, 0.0F, 2.0F, 0.0F, false);

		bone8 = new ModelRenderer(this);
		// bone8 hangs under the rotated bone10, so its feather strips follow the tip bend. Their
		// lengths grow from 3 at x = -19 to 10 at x = -8.
		bone8.func_78793_a(5.0F, 2.0F, 6.0F);
		bone10.func_78792_a(bone8);
		bone8.func_78784_a(41, 29).func_228303_a_(-16.0F, -3.0F, -5.0F, 2.0F, 0.0F, 6.0F, 0.0F, false);
		bone8.func_78784_a(41, 29).func_228303_a_(-17.0F, -3.0F, -5.0F, 2.0F, 0.0F, 5.0F, 0.0F, false);
		bone8.func_78784_a(41, 29).func_228303_a_(-19.0F, -3.0F, -5.0F, 2.0F, 0.0F, 3.0F, 0.0F, false);
		bone8.func_78784_a(41, 29).func_228303_a_(-18.0F, -3.0F, -5.0F, 2.0F, 0.0F, 4.0F, 0.0F, false);
		bone8.func_78784_a(41, 29).func_228303_a_(-14.0F, -3.0F, -5.0F, 2.0F, 0.0F, 7.0F, 0.0F, false);
		bone8.func_78784_a(41, 29).func_228303_a_(-12.0F, -3.0F, -5.0F, 2.0F, 0.0F, 8.0F, 0.0F, false);
		bone8.func_78784_a(41, 29).func_228303_a_(-10.0F, -3.0F, -5.0F, 2.0F, 0.0F, 9.0F, 0.0F, false);
		bone8.func_78784_a(41, 29).func_228303_a_(-8.0F, -3.0F, -5.0F, 2.0F, 0.0F, 10.0F, 0.0F, false);

		cube_r2 = new ModelRenderer(this);
		cube_r2.func_78793_a(-16.0F, -2.0F, -5.0F);
		bone8.func_78792_a(cube_r2);
		// -0.7418 radians is about 42.5 degrees, opposite in sign to cube_r1's swing on the left
		// tip.
		setRotationAngle(cube_r2, 0.0F, -0.7418F, 0.0F);
		cube_r2.func_78784_a(41, 29).func_228303_a_(-3.0F, -1.0F, -1.0F, 2.0F, 0.0F, 5.0F, 0.0F, false);

		// The torso attaches to the root, not to Wings, so the wings and body are oriented
		// independently beneath Everything.
		Torso = new ModelRenderer(this);
		Torso.func_78793_a(0.0F, 1.0F, 1.0F);
		Everything.func_78792_a(Torso);
		setRotationAngle(Torso, 0.0436F, 0.0F, 0.0F);
		

		// Each Body_r part gives one box its own small tilt about a separate pivot. The body is
		// built from several slightly angled blocks instead of a single rotated one.
		Body_r1 = new ModelRenderer(this);
		Body_r1.func_78793_a(0.0F, 2.0F, -1.0F);
		Torso.func_78792_a(Body_r1);
		setRotationAngle(Body_r1, 0.1309F, 0.0F, 0.0F);
		Body_r1.func_78784_a(77, 45).func_228303_a_(-3.0F, 2.0F, -3.0F, 6.0F, 5.0F, 4.0F, 0.0F, false);

		Body_r2 = new ModelRenderer(this);
		Body_r2.func_78793_a(0.0F, 1.0F, -1.0F);
		Torso.func_78792_a(Body_r2);
		setRotationAngle(Body_r2, -0.0436F, 0.0F, 0.0F);
		Body_r2.func_78784_a(78, 60).func_228303_a_(-3.0F, 0.0F, 1.0F, 6.0F, 5.0F, 2.0F, 0.0F, false);

		Body_r3 = new ModelRenderer(this);
		Body_r3.func_78793_a(0.0F, -1.0F, 0.0F);
		Torso.func_78792_a(Body_r3);
		setRotationAngle(Body_r3, -0.1745F, 0.0F, 0.0F);
		// The odd fractions -4.9962 and -2.1745 shift the boxes so they sit in place around this
		// pivot at its -0.1745 tilt. Changing the tilt without adjusting these values would move
		// the boxes off the body.
		Body_r3.func_78784_a(22, 73).func_228303_a_(-4.0F, -4.9962F, -2.1745F, 8.0F, 10.0F, 4.0F, 0.0F, false);
		Body_r3.func_78784_a(72, 77).func_228303_a_(-4.0F, -4.9962F, 1.8255F, 8.0F, 7.0F, 1.0F, 0.0F, false);

		// The tail root is placed at the torso's lower end (y = 9) and pitched 0.4363 radians,
		// about 25 degrees.
		Tail = new ModelRenderer(this);
		Tail.func_78793_a(0.0F, 9.0F, -3.0F);
		Torso.func_78792_a(Tail);
		setRotationAngle(Tail, 0.4363F, 0.0F, 0.0F);
		

		// All nine tail feathers share this exact pivot and differ only in angles and box
		// position. Their y and z angles spread roughly between -0.30 and +0.27 radians, fanning
		// the feathers sideways from one point. Tail_r1 and Tail_r5 use identical angles.
		Tail_r1 = new ModelRenderer(this);
		Tail_r1.func_78793_a(0.0F, -1.8606F, 0.3897F);
		Tail.func_78792_a(Tail_r1);
		setRotationAngle(Tail_r1, 0.8249F, 0.274F, 0.2849F);
		Tail_r1.func_78784_a(41, 41).func_228303_a_(-4.0F, 1.0F, -11.0F, 2.0F, 0.0F, 12.0F, 0.0F, false);

		Tail_r2 = new ModelRenderer(this);
		Tail_r2.func_78793_a(0.0F, -1.8606F, 0.3897F);
		Tail.func_78792_a(Tail_r2);
		setRotationAngle(Tail_r2, 0.8345F, -0.3035F, -0.3185F);
		Tail_r2.func_78784_a(41, 41).func_228303_a_(2.0F, 1.0F, -11.0F, 2.0F, 0.0F, 12.0F, 0.0F, false);

		Tail_r3 = new ModelRenderer(this);
		Tail_r3.func_78793_a(0.0F, -1.8606F, 0.3897F);
		Tail.func_78792_a(Tail_r3);
		setRotationAngle(Tail_r3, 0.7931F, -0.1231F, -0.124F);
		Tail_r3.func_78784_a(0, 20).func_228303_a_(1.0F, 1.0F, -13.0F, 2.0F, 0.0F, 15.0F, 0.0F, false);

		Tail_r4 = new ModelRenderer(this);
		Tail_r4.func_78793_a(0.0F, -1.8606F, 0.3897F);
		Tail.func_78792_a(Tail_r4);
		setRotationAngle(Tail_r4, 0.8165F, -0.2443F, -0.2519F);
		Tail_r4.func_78784_a(0, 20).func_228303_a_(1.0F, 1.0F, -12.0F, 2.0F, 0.0F, 14.0F, 0.0F, false);

		Tail_r5 = new ModelRenderer(this);
		Tail_r5.func_78793_a(0.0F, -1.8606F, 0.3897F);
		Tail.func_78792_a(Tail_r5);
		setRotationAngle(Tail_r5, 0.8249F, 0.274F, 0.2849F);
		Tail_r5.func_78784_a(0, 20).func_228303_a_(-2.0F, 1.0F, -12.0F, 2.0F, 0.0F, 14.0F, 0.0F, false);

		Tail_r6 = new ModelRenderer(this);
		Tail_r6.func_78793_a(0.0F, -1.8606F, 0.3897F);
		Tail.func_78792_a(Tail_r6);
		setRotationAngle(Tail_r6, 0.7974F, 0.1536F, 0.1555F);
		Tail_r6.func_78784_a(0, 20).func_228303_a_(-2.0F, 1.0F, -13.0F, 2.0F, 0.0F, 15.0F, 0.0F, false);

		Tail_r7 = new ModelRenderer(this);
		Tail_r7.func_78793_a(0.0F, -1.8606F, 0.3897F);
		Tail.func_78792_a(Tail_r7);
		setRotationAngle(Tail_r7, 0.7854F, 0.0F, -0.0436F);
		// Tail_r7 is the widest (4) and longest (17) feather and has almost no sideways angle, so
		// it forms the centre of the fan.
		Tail_r7.func_78784_a(0, 20).func_228303_a_(-2.0F, 1.0F, -15.0F, 4.0F, 0.0F, 17.0F, 0.0F, false);

		Tail_r8 = new ModelRenderer(this);
		Tail_r8.func_78793_a(0.0F, -1.8606F, 0.3897F);
		Tail.func_78792_a(Tail_r8);
		setRotationAngle(Tail_r8, 0.7859F, -0.0308F, -0.0745F);
		Tail_r8.func_78784_a(0, 20).func_228303_a_(0.0F, 1.0F, -14.0F, 2.0F, 0.0F, 16.0F, 0.0F, false);

		Tail_r9 = new ModelRenderer(this);
		Tail_r9.func_78793_a(0.0F, -1.8606F, 0.3897F);
		Tail.func_78792_a(Tail_r9);
		setRotationAngle(Tail_r9, 0.7859F, 0.0308F, -0.0128F);
		Tail_r9.func_78784_a(0, 20).func_228303_a_(-2.0F, 1.0F, -14.0F, 2.0F, 0.0F, 16.0F, 0.0F, false);

		// NeckHead joins the neck and head branches at the top of the torso, so that tilting it
		// moves both.
		NeckHead = new ModelRenderer(this);
		NeckHead.func_78793_a(0.0F, -5.0F, 1.0F);
		Torso.func_78792_a(NeckHead);
		setRotationAngle(NeckHead, 0.2618F, 0.0F, 0.0F);
		

		// The head hangs six units above NeckHead and is pitched 0.9163 radians, about 52.5
		// degrees. Everything below it, including the beak, inherits that pitch.
		Head = new ModelRenderer(this);
		Head.func_78793_a(0.0F, -6.0F, 2.0F);
		NeckHead.func_78792_a(Head);
		setRotationAngle(Head, 0.9163F, 0.0F, 0.0F);
		

		EyeBrow_r1 = new ModelRenderer(this);
		EyeBrow_r1.func_78793_a(0.0F, -3.0F, -2.0F);
		Head.func_78792_a(EyeBrow_r1);
		setRotationAngle(EyeBrow_r1, -0.0873F, 0.0F, 0.0F);
		EyeBrow_r1.func_78784_a(113, 47).func_228303_a_(-2.0F, -0.2202F, 3.6516F, 4.0F, 1.0F, 3.0F, 0.0F, false);

		Head_r1 = new ModelRenderer(this);
		Head_r1.func_78793_a(0.0F, -2.0F, 3.0F);
		Head.func_78792_a(Head_r1);
		setRotationAngle(Head_r1, -0.2182F, 0.0F, 0.0F);
		Head_r1.func_78784_a(3, 120).func_228303_a_(-1.0F, -0.8387F, -0.8105F, 2.0F, 2.0F, 3.0F, 0.0F, false);

		Head_r2 = new ModelRenderer(this);
		Head_r2.func_78793_a(0.0F, -1.0F, 1.0F);
		Head.func_78792_a(Head_r2);
		setRotationAngle(Head_r2, -0.129F, 0.0433F, -0.0057F);
		// Head_r2 through Head_r5 share one pivot and nearly the same box, with slightly different
		// angles. The overlapping copies round out the skull.
		Head_r2.func_78784_a(85, 120).func_228303_a_(-2.0F, -2.0912F, -2.9581F, 3.0F, 2.0F, 6.0F, 0.0F, false);

		Head_r3 = new ModelRenderer(this);
		Head_r3.func_78793_a(0.0F, -1.0F, 1.0F);
		Head.func_78792_a(Head_r3);
		setRotationAngle(Head_r3, -0.1694F, 0.0875F, -0.017F);
		Head_r3.func_78784_a(74, 11).func_228303_a_(-2.0F, -2.0912F, -2.9581F, 3.0F, 2.0F, 6.0F, 0.0F, false);

		Head_r4 = new ModelRenderer(this);
		Head_r4.func_78793_a(0.0F, -1.0F, 1.0F);
		Head.func_78792_a(Head_r4);
		setRotationAngle(Head_r4, -0.1727F, -0.0489F, -0.0376F);
		Head_r4.func_78784_a(74, 11).func_228303_a_(-1.0F, -2.0912F, -2.9581F, 3.0F, 2.0F, 6.0F, 0.0F, false);

		Head_r5 = new ModelRenderer(this);
		Head_r5.func_78793_a(0.0F, -1.0F, 1.0F);
		Head.func_78792_a(Head_r5);
		setRotationAngle(Head_r5, -0.1309F, 0.0F, 0.0F);
		Head_r5.func_78784_a(109, 101).func_228303_a_(-2.0F, -2.0912F, -2.9581F, 4.0F, 2.0F, 5.0F, 0.0F, false);

		// Cheek only wraps Head_r6 at the same pivot and adds no rotation of its own, so Head_r6's
		// angles are the only tilt applied to that box.
		Cheek = new ModelRenderer(this);
		Cheek.func_78793_a(0.0F, -1.0F, 1.0F);
		Head.func_78792_a(Cheek);
		

		Head_r6 = new ModelRenderer(this);
		Head_r6.func_78793_a(0.0F, 0.0F, 0.0F);
		Cheek.func_78792_a(Head_r6);
		setRotationAngle(Head_r6, 0.0436F, 0.0F, 0.0436F);
		Head_r6.func_78784_a(56, 89).func_228303_a_(-2.0F, -1.0912F, -1.9581F, 3.0F, 2.0F, 5.0F, 0.0F, false);

		// The beak is a child of Head and follows it, with its pieces mostly placed at z = 3 to 6
		// in front of the head's pivot.
		BEAK = new ModelRenderer(this);
		BEAK.func_78793_a(0.0F, -1.0F, 0.0F);
		Head.func_78792_a(BEAK);
		setRotationAngle(BEAK, -0.0436F, 0.0F, 0.0F);
		BEAK.func_78784_a(40, 72).func_228303_a_(-1.0F, -1.0485F, 5.0865F, 2.0F, 1.0F, 2.0F, 0.0F, false);

		HeadBeak_r1 = new ModelRenderer(this);
		HeadBeak_r1.func_78793_a(0.0F, -1.0F, 4.0F);
		BEAK.func_78792_a(HeadBeak_r1);
		setRotationAngle(HeadBeak_r1, -0.2182F, 0.0F, 0.0F);
		HeadBeak_r1.func_78784_a(108, 111).func_228303_a_(-1.0F, -0.7834F, -0.3749F, 2.0F, 1.0F, 3.0F, 0.0F, false);
		HeadBeak_r1.func_78784_a(116, 111).func_228303_a_(-1.0F, -0.7834F, -2.3749F, 2.0F, 1.0F, 4.0F, 0.0F, false);

		// BeakSide_r1 and BeakSide_r2 are mirror images: same pivot and x angle, opposite y and z
		// angles, and boxes starting at 0 and at -2.
		BeakSide_r1 = new ModelRenderer(this);
		BeakSide_r1.func_78793_a(0.0F, 0.0F, 0.0F);
		BEAK.func_78792_a(BeakSide_r1);
		setRotationAngle(BeakSide_r1, -0.2679F, -0.2106F, 0.0573F);
		BeakSide_r1.func_78784_a(117, 90).func_228303_a_(0.0F, -2.0912F, 1.0419F, 2.0F, 1.0F, 3.0F, 0.0F, false);

		BeakSide_r2 = new ModelRenderer(this);
		BeakSide_r2.func_78793_a(0.0F, 0.0F, 0.0F);
		BEAK.func_78792_a(BeakSide_r2);
		setRotationAngle(BeakSide_r2, -0.2679F, 0.2106F, -0.0573F);
		BeakSide_r2.func_78784_a(116, 123).func_228303_a_(-2.0F, -2.0912F, 1.0419F, 2.0F, 1.0F, 3.0F, 0.0F, false);

		// Beak_r1 to Beak_r3 share a pivot at z = 6 and differ mostly in x angle (0.48, 0.6981,
		// 0.5236), which stacks them into a downward curving hook.
		Beak_r1 = new ModelRenderer(this);
		Beak_r1.func_78793_a(0.0F, 0.0F, 6.0F);
		BEAK.func_78792_a(Beak_r1);
		setRotationAngle(Beak_r1, 0.48F, 0.0F, 0.0F);
		Beak_r1.func_78784_a(119, 64).func_228303_a_(-1.0F, -1.3076F, -3.9344F, 2.0F, 1.0F, 3.0F, 0.0F, false);

		Beak_r2 = new ModelRenderer(this);
		Beak_r2.func_78793_a(0.0F, 0.0F, 6.0F);
		BEAK.func_78792_a(Beak_r2);
		setRotationAngle(Beak_r2, 0.6981F, 0.0F, 0.0F);
		Beak_r2.func_78784_a(119, 64).func_228303_a_(-1.0F, -1.3076F, -1.9344F, 2.0F, 1.0F, 2.0F, 0.0F, false);

		Beak_r3 = new ModelRenderer(this);
		Beak_r3.func_78793_a(0.0F, 0.0F, 6.0F);
		BEAK.func_78792_a(Beak_r3);
		setRotationAngle(Beak_r3, 0.5236F, 0.0F, 0.0F);
		Beak_r3.func_78784_a(119, 64).func_228303_a_(-1.0F, -1.3076F, -1.9344F, 2.0F, 1.0F, 2.0F, 0.0F, false);

		Beak_r4 = new ModelRenderer(this);
		Beak_r4.func_78793_a(0.0F, -1.0F, 6.0F);
		BEAK.func_78792_a(Beak_r4);
		setRotationAngle(Beak_r4, -0.1309F, 0.0F, 0.0F);
		Beak_r4.func_78784_a(40, 72).func_228303_a_(-1.0F, -0.0049F, 0.0874F, 2.0F, 1.0F, 1.0F, 0.0F, false);

		Beak_r5 = new ModelRenderer(this);
		Beak_r5.func_78793_a(0.0F, 0.0F, 3.0F);
		BEAK.func_78792_a(Beak_r5);
		setRotationAngle(Beak_r5, 0.3448F, 0.0707F, -0.0673F);
		Beak_r5.func_78784_a(44, 32).func_228303_a_(-0.8255F, -0.0912F, 0.0457F, 2.0F, 1.0F, 2.0F, 0.0F, false);

		Beak_r6 = new ModelRenderer(this);
		Beak_r6.func_78793_a(0.0F, 0.0F, 3.0F);
		BEAK.func_78792_a(Beak_r6);
		setRotationAngle(Beak_r6, 0.3607F, 0.0925F, 0.1273F);
		Beak_r6.func_78784_a(118, 69).func_228303_a_(-1.4779F, -0.0912F, 0.0761F, 2.0F, 1.0F, 2.0F, 0.0F, false);

		// The neck has no offset from NeckHead, so its pieces are placed only by their own pivots.
		Neck = new ModelRenderer(this);
		Neck.func_78793_a(0.0F, 0.0F, 0.0F);
		NeckHead.func_78792_a(Neck);
		setRotationAngle(Neck, -0.0436F, 0.0F, 0.0F);
		

		Hair_r1 = new ModelRenderer(this);
		Hair_r1.func_78793_a(1.0F, -4.0F, 0.0F);
		Neck.func_78792_a(Hair_r1);
		setRotationAngle(Hair_r1, 0.7854F, 0.0F, 0.0F);
		Hair_r1.func_78784_a(111, 77).func_228303_a_(-3.0F, -3.561F, -0.3462F, 4.0F, 0.0F, 4.0F, 0.0F, false);
		Hair_r1.func_78784_a(111, 77).func_228303_a_(-2.0F, -3.561F, -1.3462F, 2.0F, 0.0F, 5.0F, 0.0F, false);

		Hair_r2 = new ModelRenderer(this);
		Hair_r2.func_78793_a(1.0F, -4.0F, 0.0F);
		Neck.func_78792_a(Hair_r2);
		setRotationAngle(Hair_r2, 1.0908F, 0.0F, 0.0F);
		Hair_r2.func_78784_a(111, 77).func_228303_a_(-2.0F, -2.561F, -1.3462F, 2.0F, 2.0F, 5.0F, 0.0F, false);

		Hair_r3 = new ModelRenderer(this);
		Hair_r3.func_78793_a(0.0F, -3.0F, 3.0F);
		Neck.func_78792_a(Hair_r3);
		setRotationAngle(Hair_r3, 1.2654F, 0.0F, 0.0F);
		Hair_r3.func_78784_a(59, 77).func_228303_a_(-2.0F, -6.0912F, -2.9581F, 4.0F, 2.0F, 3.0F, 0.0F, false);
		// This 6 by 2 by 12 plate needs 2 × (6 + 12) = 36 columns and 2 + 12 = 14 rows from offset
		// (66, 88), ending at 102 and 102, well inside the 128 sheet.
		Hair_r3.func_78784_a(66, 88).func_228303_a_(-3.0F, -6.0912F, -14.9581F, 6.0F, 2.0F, 12.0F, 0.0F, false);

		Neck_r1 = new ModelRenderer(this);
		Neck_r1.func_78793_a(-1.0F, -4.0F, 0.0F);
		Neck.func_78792_a(Neck_r1);
		setRotationAngle(Neck_r1, -0.3914F, 0.0334F, 0.0807F);
		Neck_r1.func_78784_a(24, 56).func_228303_a_(-1.0F, -4.0608F, -1.3054F, 2.0F, 5.0F, 3.0F, 0.0F, false);

		Neck_r2 = new ModelRenderer(this);
		Neck_r2.func_78793_a(3.0F, -4.0F, 0.0F);
		Neck.func_78792_a(Neck_r2);
		setRotationAngle(Neck_r2, -0.3897F, -0.05F, -0.121F);
		Neck_r2.func_78784_a(39, 59).func_228303_a_(-3.0F, -5.0608F, -1.3054F, 2.0F, 6.0F, 3.0F, 0.0F, false);

		Neck_r3 = new ModelRenderer(this);
		Neck_r3.func_78793_a(1.0F, -4.0F, 0.0F);
		Neck.func_78792_a(Neck_r3);
		setRotationAngle(Neck_r3, -0.3927F, 0.0F, 0.0F);
		Neck_r3.func_78784_a(51, 59).func_228303_a_(-2.0F, -5.0608F, -1.3054F, 2.0F, 6.0F, 3.0F, 0.0F, false);

		// Neck_r4 is the thick 6 by 5 by 5 base of the neck at NeckHead's origin. The thinner
		// Neck_r1 to Neck_r3 rise from four units above it.
		Neck_r4 = new ModelRenderer(this);
		Neck_r4.func_78793_a(0.0F, 0.0F, 0.0F);
		Neck.func_78792_a(Neck_r4);
		setRotationAngle(Neck_r4, -0.1745F, 0.0F, 0.0F);
		Neck_r4.func_78784_a(36, 84).func_228303_a_(-3.0F, -4.0F, -3.0F, 6.0F, 5.0F, 5.0F, 0.0F, false);

		// Legs is pitched 0.48 radians, about 27.5 degrees, so both legs angle back together.
		Legs = new ModelRenderer(this);
		Legs.func_78793_a(0.0F, 4.0F, 3.0F);
		Everything.func_78792_a(Legs);
		setRotationAngle(Legs, 0.48F, 0.0F, 0.0F);
		

		// LLeg sits at x = -1 and RLeg at x = 2. Their boxes start at -3 and -1, which puts the
		// two 3-wide thighs on either side of the centre line.
		LLeg = new ModelRenderer(this);
		LLeg.func_78793_a(-1.0F, 0.0F, -2.0F);
		Legs.func_78792_a(LLeg);
		setRotationAngle(LLeg, -0.2594F, 0.0097F, 0.0639F);
		LLeg.func_78784_a(76, 86).func_228303_a_(-3.0F, -1.0F, -2.0F, 3.0F, 5.0F, 4.0F, 0.0F, false);

		// bone6 is the joint five units down, at the bottom of the 5-tall thigh box. It bends back
		// -0.3927 radians, about 22.5 degrees, and carries both the shin and the foot.
		bone6 = new ModelRenderer(this);
		bone6.func_78793_a(-1.0F, 5.0F, 0.0F);
		LLeg.func_78792_a(bone6);
		setRotationAngle(bone6, -0.3927F, 0.0F, 0.0F);
		

		Leg_r1 = new ModelRenderer(this);
		Leg_r1.func_78793_a(0.0F, 0.0F, 0.0F);
		bone6.func_78792_a(Leg_r1);
		setRotationAngle(Leg_r1, 0.2618F, 0.0F, 0.0F);
		Leg_r1.func_78784_a(4, 73).func_228303_a_(-1.1131F, -1.527F, -1.0116F, 1.0F, 3.0F, 2.0F, 0.0F, false);

		// Feet is a child of bone6, so the knee bend and the foot's own small angles add together.
		Feet = new ModelRenderer(this);
		Feet.func_78793_a(0.0F, 3.0F, 1.0F);
		bone6.func_78792_a(Feet);
		setRotationAngle(Feet, -0.1286F, 0.0919F, 0.0088F);
		Feet.func_78784_a(77, 54).func_228303_a_(-2.067F, -1.7737F, -2.9216F, 3.0F, 1.0F, 4.0F, 0.0F, false);

		// LToes has no angles of its own, so its forward toes lean only through their own y
		// angles: -0.3054 and +0.2182 spread them apart.
		LToes = new ModelRenderer(this);
		LToes.func_78793_a(2.0F, 3.0F, 0.0F);
		Feet.func_78792_a(LToes);
		LToes.func_78784_a(57, 77).func_228303_a_(-3.067F, -4.7737F, 0.0784F, 1.0F, 1.0F, 2.0F, 0.0F, false);

		Toe_r1 = new ModelRenderer(this);
		Toe_r1.func_78793_a(-3.0F, -3.0F, 1.0F);
		LToes.func_78792_a(Toe_r1);
		setRotationAngle(Toe_r1, 0.0F, -0.3054F, 0.0F);
		Toe_r1.func_78784_a(68, 68).func_228303_a_(-1.3411F, -1.7737F, -0.8588F, 1.0F, 1.0F, 2.0F, 0.0F, false);

		Toe_r2 = new ModelRenderer(this);
		Toe_r2.func_78793_a(-2.0F, -3.0F, 0.0F);
		LToes.func_78792_a(Toe_r2);
		setRotationAngle(Toe_r2, 0.0F, 0.2182F, 0.0F);
		Toe_r2.func_78784_a(68, 65).func_228303_a_(0.134F, -1.7737F, 0.0857F, 1.0F, 1.0F, 2.0F, 0.0F, false);

		// LToes2 holds a second set of three toes, pitched down -0.4363 radians with each toe
		// angled separately.
		LToes2 = new ModelRenderer(this);
		LToes2.func_78793_a(0.0F, -1.0F, 2.0F);
		Feet.func_78792_a(LToes2);
		setRotationAngle(LToes2, -0.4363F, 0.0F, 0.0F);
		

		Toe_r3 = new ModelRenderer(this);
		Toe_r3.func_78793_a(-2.0F, 0.7071F, 1.2247F);
		LToes2.func_78792_a(Toe_r3);
		setRotationAngle(Toe_r3, -0.3491F, -0.3054F, 0.0F);
		Toe_r3.func_78784_a(10, 73).func_228303_a_(-1.1174F, -0.9526F, -1.9028F, 1.0F, 1.0F, 2.0F, 0.0F, false);

		Toe_r4 = new ModelRenderer(this);
		Toe_r4.func_78793_a(1.0F, 0.7071F, 1.2247F);
		LToes2.func_78792_a(Toe_r4);
		setRotationAngle(Toe_r4, -0.3054F, 0.2182F, 0.0F);
		Toe_r4.func_78784_a(16, 73).func_228303_a_(-0.1004F, -1.0061F, -1.859F, 1.0F, 1.0F, 2.0F, 0.0F, false);

		Toe_r5 = new ModelRenderer(this);
		Toe_r5.func_78793_a(0.0F, 0.7071F, 1.2247F);
		LToes2.func_78792_a(Toe_r5);
		setRotationAngle(Toe_r5, -0.3054F, 0.0F, 0.0F);
		Toe_r5.func_78784_a(68, 17).func_228303_a_(-1.067F, -1.0008F, -1.7303F, 1.0F, 1.0F, 2.0F, 0.0F, false);

		// BToes holds the rear toes and is pitched 1.1451 radians, about 65.6 degrees, so they
		// point back behind the foot.
		BToes = new ModelRenderer(this);
		BToes.func_78793_a(-1.0F, 0.0F, -2.0F);
		Feet.func_78792_a(BToes);
		setRotationAngle(BToes, 1.1451F, 0.0051F, -0.1245F);
		

		LBBToe_r1 = new ModelRenderer(this);
		LBBToe_r1.func_78793_a(1.0F, 0.0F, -1.0F);
		BToes.func_78792_a(LBBToe_r1);
		setRotationAngle(LBBToe_r1, -0.1744F, 0.0076F, 0.043F);
		LBBToe_r1.func_78784_a(62, 17).func_228303_a_(-0.9185F, -1.7639F, -0.0609F, 1.0F, 1.0F, 2.0F, 0.0F, false);

		LBToe_r1 = new ModelRenderer(this);
		LBToe_r1.func_78793_a(1.0F, 0.0F, -2.0F);
		BToes.func_78792_a(LBToe_r1);
		setRotationAngle(LBToe_r1, 0.4784F, -0.0403F, 0.0774F);
		LBToe_r1.func_78784_a(64, 67).func_228303_a_(-0.914F, -0.8002F, 0.0745F, 1.0F, 1.0F, 2.0F, 0.0F, false);

		// The right leg has its own angles rather than mirroring the left (for example a y angle
		// of 0.1504 against 0.0097), so the two legs are not symmetric.
		RLeg = new ModelRenderer(this);
		RLeg.func_78793_a(2.0F, 0.0F, -2.0F);
		Legs.func_78792_a(RLeg);
		setRotationAngle(RLeg, -0.2829F, 0.1504F, -0.1304F);
		RLeg.func_78784_a(17, 86).func_228303_a_(-1.0F, -1.0F, -2.0F, 3.0F, 5.0F, 4.0F, 0.0F, false);

		bone7 = new ModelRenderer(this);
		bone7.func_78793_a(0.0F, 5.0F, 0.0F);
		RLeg.func_78792_a(bone7);
		setRotationAngle(bone7, -0.3491F, 0.0F, 0.0F);
		

		Leg_r2 = new ModelRenderer(this);
		Leg_r2.func_78793_a(0.0F, 0.0F, 0.0F);
		bone7.func_78792_a(Leg_r2);
		setRotationAngle(Leg_r2, 0.2618F, 0.0F, 0.0F);
		Leg_r2.func_78784_a(64, 60).func_228303_a_(0.0215F, -1.5343F, -0.951F, 1.0F, 3.0F, 2.0F, 0.0F, false);

		Foot = new ModelRenderer(this);
		Foot.func_78793_a(0.0F, 3.0F, 1.0F);
		bone7.func_78792_a(Foot);
		setRotationAngle(Foot, -0.0437F, -0.1009F, 0.0137F);
		Foot.func_78784_a(78, 66).func_228303_a_(-1.067F, -1.8724F, -2.6996F, 3.0F, 1.0F, 4.0F, 0.0F, false);

		// The offset (-4, 3, -2) cancels most of the box position (3.933, -4.8724, 2.3004), which
		// lands at about (-0.07, -1.87, 0.30) relative to Foot.
		RToes = new ModelRenderer(this);
		RToes.func_78793_a(-4.0F, 3.0F, -2.0F);
		Foot.func_78792_a(RToes);
		RToes.func_78784_a(44, 76).func_228303_a_(3.933F, -4.8724F, 2.3004F, 1.0F, 1.0F, 2.0F, 0.0F, false);

		Toe_r6 = new ModelRenderer(this);
		Toe_r6.func_78793_a(5.0F, -3.0F, 2.0F);
		RToes.func_78792_a(Toe_r6);
		setRotationAngle(Toe_r6, 0.0F, 0.1309F, 0.0F);
		Toe_r6.func_78784_a(12, 76).func_228303_a_(0.0249F, -1.8724F, 0.2976F, 1.0F, 1.0F, 2.0F, 0.0F, false);

		Toe_r7 = new ModelRenderer(this);
		Toe_r7.func_78793_a(4.0F, -3.0F, 2.0F);
		RToes.func_78792_a(Toe_r7);
		setRotationAngle(Toe_r7, 0.0F, -0.1745F, 0.0F);
		Toe_r7.func_78784_a(68, 45).func_228303_a_(-1.1875F, -1.8724F, 0.3226F, 1.0F, 1.0F, 2.0F, 0.0F, false);

		RToes2 = new ModelRenderer(this);
		RToes2.func_78793_a(1.0F, 0.0F, 3.0F);
		Foot.func_78792_a(RToes2);
		setRotationAngle(RToes2, -0.6981F, 0.0F, 0.0F);
		

		Toe_r8 = new ModelRenderer(this);
		Toe_r8.func_78793_a(1.0F, 0.0F, 0.0F);
		RToes2.func_78792_a(Toe_r8);
		setRotationAngle(Toe_r8, -0.1745F, 0.1309F, 0.0F);
		Toe_r8.func_78784_a(50, 17).func_228303_a_(-0.4392F, -0.6687F, -1.9829F, 1.0F, 1.0F, 2.0F, 0.0F, false);

		Toe_r9 = new ModelRenderer(this);
		Toe_r9.func_78793_a(-2.0F, 0.0F, 0.0F);
		RToes2.func_78792_a(Toe_r9);
		setRotationAngle(Toe_r9, -0.2182F, -0.1745F, 0.0F);
		Toe_r9.func_78784_a(54, 33).func_228303_a_(-0.9042F, -0.5931F, -2.0023F, 1.0F, 1.0F, 2.0F, 0.0F, false);

		Toe_r10 = new ModelRenderer(this);
		Toe_r10.func_78793_a(-1.0F, 0.0F, 0.0F);
		RToes2.func_78792_a(Toe_r10);
		setRotationAngle(Toe_r10, -0.2182F, 0.0F, 0.0F);
		Toe_r10.func_78784_a(56, 17).func_228303_a_(-0.067F, -0.5848F, -1.9114F, 1.0F, 1.0F, 2.0F, 0.0F, false);

		// BToes2 plays the same role as BToes on the left foot, but its angles differ (0.6647
		// against 1.1451 in x).
		BToes2 = new ModelRenderer(this);
		BToes2.func_78793_a(1.0F, 0.0F, -2.0F);
		Foot.func_78792_a(BToes2);
		setRotationAngle(BToes2, 0.6647F, -0.2283F, -0.174F);
		

		RBBToe_r1 = new ModelRenderer(this);
		RBBToe_r1.func_78793_a(-0.8564F, 0.1026F, -0.7241F);
		BToes2.func_78792_a(RBBToe_r1);
		setRotationAngle(RBBToe_r1, 0.7854F, 0.3491F, 0.0F);
		RBBToe_r1.func_78784_a(20, 56).func_228303_a_(-0.5674F, -0.9594F, -0.6245F, 1.0F, 1.0F, 2.0F, 0.0F, false);

		RBToe_r1 = new ModelRenderer(this);
		RBToe_r1.func_78793_a(1.1436F, 0.1026F, 0.2759F);
		BToes2.func_78792_a(RBToe_r1);
		setRotationAngle(RBToe_r1, 0.0F, 0.3491F, 0.0F);
		RBToe_r1.func_78784_a(62, 45).func_228303_a_(-2.1048F, -1.9171F, -1.4397F, 1.0F, 1.0F, 2.0F, 0.0F, false);
	}

	/**
	 * Runs before drawing and aims the whole bird at the entity's current direction by setting
	 * only the root. The limb swing, age and head values are ignored, so the model has no flapping
	 * or other animation.
	 */
	@Override
	public void func_225597_a_(LightningProjectileEntity entityIn, float limbSwing, float limbSwingAmount,
			float ageInTicks, float netHeadYaw, float headPitch){
		// These three fields of the root are zeroed here, replacing the constructor's (-1, -2, -2)
		// once this method has run.
		Everything.field_78800_c = 0.0F;
		Everything.field_78797_d = 0.0F;
		Everything.field_78798_e = 0.0F;
		// Converts pitch from degrees to radians, negates it, and subtracts a quarter turn. For
		// example, a pitch of 30 gives -0.5236 - 1.5708 = -2.0944 radians. This replaces the
		// constructor's x angle of 1.6581.
		Everything.field_78795_f = -entityIn.pitch * ((float)Math.PI / 180F) - 1.5707964F;
		// Yaw is converted from degrees to radians, so a yaw of 90 gives 1.5708. The root's z
		// angle is not touched here and keeps the constructor's -3.1416 half turn.
		Everything.field_78796_g = entityIn.yaw * ((float)Math.PI / 180F);
	}

	/**
	 * Writes the x, y and z angles in radians onto one part. It is used mainly during
	 * construction, and func_225597_a_ writes the root's fields directly instead.
	 */
	public void setRotationAngle(ModelRenderer modelRenderer, float x, float y, float z) {
		modelRenderer.field_78795_f = x;
		modelRenderer.field_78796_g = y;
		modelRenderer.field_78808_h = z;
	}

	/**
	 * Draws the model four times larger than it was built. Red, green, blue and alpha are passed
	 * to the root unchanged, so any tint applies to every part.
	 */
	@Override
	public void func_225598_a_(MatrixStack matrixStackIn, IVertexBuilder bufferIn, int packedLightIn, int packedOverlayIn, float red, float green,
			float blue, float alpha) {
		// The push is paired with the pop at the end. Without the pair, the 4x scale would remain
		// on the stack and enlarge whatever is drawn after this model.
		matrixStackIn.func_227860_a_();
		// Scaling by 4 on all axes multiplies every box and offset, so a 2-unit feather strip is
		// drawn 8 units long.
		matrixStackIn.func_227862_a_(4.0F, 4.0F, 4.0F);
		// Only the root is drawn here; every other part is reached through it. A part that is not
		// attached somewhere under Everything would never appear.
		Everything.func_228309_a_(matrixStackIn, bufferIn, packedLightIn, packedOverlayIn, red, green, blue, alpha);
		// Restores the stack to its state before this method, removing the scale.
		matrixStackIn.func_227865_b_();
	}
}
