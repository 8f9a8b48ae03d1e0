/*
 * Builds a multi-part box model for PheasantBeakEntity and draws it at double size. The
 * constructor creates every part once, gives each a fixed pivot, fixed angles, texture offsets and
 * boxes, and hangs it under a parent, so all parts form one tree rooted at Everything.
 * func_225597_a_ then overwrites only the root's pivot and its x and y angles from the entity's
 * pitch and yaw, so the whole tree turns as one rigid body. func_225598_a_ scales the matrix
 * stack, renders the root (which carries every child), and restores the stack. That setup method
 * must run before rendering for the entity's orientation to show; otherwise the constructor's root
 * values stay in place.
 */
package fr.dorvitia.devilfruits.entities.projectiles.pheasant_beak;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.client.renderer.model.ModelRenderer;

/**
 * Holds no per-entity state beyond what func_225597_a_ writes into Everything, so one instance can
 * serve any number of entities as long as setup and render run as a pair for each.
 */
public class PheasantBeakModel extends EntityModel<PheasantBeakEntity> {

	/**
	 * Each field is one node of the part tree and is assigned exactly once in the constructor.
	 * Many nodes, such as Torso, Tail, NeckHead, Head, Legs and Wings, carry no boxes of their own
	 * and exist only as pivots that group and angle their children.
	 */
	private final ModelRenderer Everything;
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
	 * Parts are built top-down: a parent is created, placed and angled before its children are
	 * attached. A child's pivot and boxes are in its parent's local space, so moving or rotating a
	 * parent carries its whole subtree.
	 */
	public PheasantBeakModel() {
		// The 128 by 128 texture size bounds every offset passed to func_78784_a below; a box
		// unwraps to 2*(depth+width) columns and depth+height rows from its offset, which must fit
		// inside this area.
		field_78090_t = 128;
		field_78089_u = 128;

		// Root of the tree and the only part that func_225597_a_ and func_225598_a_ touch
		// directly.
		Everything = new ModelRenderer(this);
		// This pivot and the x angle below are replaced in func_225597_a_; only the z angle set
		// here survives setup.
		Everything.func_78793_a(-1.0F, -2.0F, -2.0F);
		// 1.6581 rad is about 95 degrees and 3.1416 rad is 180 degrees; the 180-degree z turn
		// flips the model upside down and stays in effect because setup never writes the z angle.
		this.setRotationAngle(Everything, 1.6581F, 0.0F, -3.1416F);


		// Torso carries the body pieces, the tail fan and the neck-and-head group, so tilting it
		// moves all three together.
		Torso = new ModelRenderer(this);
		Torso.func_78793_a(0.0F, 1.0F, 1.0F);
		Everything.func_78792_a(Torso);
		this.setRotationAngle(Torso, 0.0436F, 0.0F, 0.0F);


		// Each Body_r part pairs a pivot near Torso's origin with a small x tilt (0.1309 rad is
		// 7.5 degrees), so its boxes lean without moving the rest of the torso.
		Body_r1 = new ModelRenderer(this);
		Body_r1.func_78793_a(0.0F, 2.0F, -1.0F);
		Torso.func_78792_a(Body_r1);
		this.setRotationAngle(Body_r1, 0.1309F, 0.0F, 0.0F);
		Body_r1.func_78784_a(77, 37).func_228303_a_(-3.0F, 2.0F, -3.0F, 6.0F, 5.0F, 4.0F, 0.0F, false);

		Body_r2 = new ModelRenderer(this);
		Body_r2.func_78793_a(0.0F, 1.0F, -1.0F);
		Torso.func_78792_a(Body_r2);
		this.setRotationAngle(Body_r2, -0.0436F, 0.0F, 0.0F);
		Body_r2.func_78784_a(78, 52).func_228303_a_(-3.0F, 0.0F, 1.0F, 6.0F, 5.0F, 2.0F, 0.0F, false);
		// Largest body box, 8 wide, 13 tall and 4 deep; after the 2x scale in func_225598_a_ it
		// spans 16 by 26 by 8 units.
		Body_r2.func_78784_a(0, 48).func_228303_a_(-4.0F, -7.0F, -2.0F, 8.0F, 13.0F, 4.0F, 0.0F, false);

		Body_r3 = new ModelRenderer(this);
		Body_r3.func_78793_a(0.0F, -1.0F, 0.0F);
		Torso.func_78792_a(Body_r3);
		this.setRotationAngle(Body_r3, -0.1745F, 0.0F, 0.0F);
		Body_r3.func_78784_a(22, 65).func_228303_a_(-4.0F, -4.9962F, -2.1745F, 8.0F, 10.0F, 4.0F, 0.0F, false);
		Body_r3.func_78784_a(72, 69).func_228303_a_(-4.0F, -4.9962F, 1.8255F, 8.0F, 7.0F, 1.0F, 0.0F, false);

		// Tail sits at the bottom rear of the torso (y 9, z -3) and tilts 0.4363 rad, about 25
		// degrees, so the feathers under it start angled.
		Tail = new ModelRenderer(this);
		Tail.func_78793_a(0.0F, 9.0F, -3.0F);
		Torso.func_78792_a(Tail);
		this.setRotationAngle(Tail, 0.4363F, 0.0F, 0.0F);


		// All nine tail feathers share the same pivot and texture offset (0, 12); they differ only
		// in box position, length (12 to 17) and angles. Their x angles stay near 0.79 rad (about
		// 45 degrees) while the y and z angles, from -0.3185 to 0.2849, fan them left and right.
		Tail_r1 = new ModelRenderer(this);
		Tail_r1.func_78793_a(0.0F, -1.8606F, 0.3897F);
		Tail.func_78792_a(Tail_r1);
		this.setRotationAngle(Tail_r1, 0.8249F, 0.274F, 0.2849F);
		Tail_r1.func_78784_a(0, 12).func_228303_a_(-4.0F, 1.0F, -11.0F, 2.0F, 1.0F, 12.0F, 0.0F, false);

		Tail_r2 = new ModelRenderer(this);
		Tail_r2.func_78793_a(0.0F, -1.8606F, 0.3897F);
		Tail.func_78792_a(Tail_r2);
		this.setRotationAngle(Tail_r2, 0.8345F, -0.3035F, -0.3185F);
		Tail_r2.func_78784_a(0, 12).func_228303_a_(2.0F, 1.0F, -11.0F, 2.0F, 1.0F, 12.0F, 0.0F, false);

		Tail_r3 = new ModelRenderer(this);
		Tail_r3.func_78793_a(0.0F, -1.8606F, 0.3897F);
		Tail.func_78792_a(Tail_r3);
		this.setRotationAngle(Tail_r3, 0.7931F, -0.1231F, -0.124F);
		Tail_r3.func_78784_a(0, 12).func_228303_a_(1.0F, 1.0F, -13.0F, 2.0F, 1.0F, 15.0F, 0.0F, false);

		Tail_r4 = new ModelRenderer(this);
		Tail_r4.func_78793_a(0.0F, -1.8606F, 0.3897F);
		Tail.func_78792_a(Tail_r4);
		this.setRotationAngle(Tail_r4, 0.8165F, -0.2443F, -0.2519F);
		Tail_r4.func_78784_a(0, 12).func_228303_a_(1.0F, 1.0F, -12.0F, 2.0F, 1.0F, 14.0F, 0.0F, false);

		Tail_r5 = new ModelRenderer(this);
		Tail_r5.func_78793_a(0.0F, -1.8606F, 0.3897F);
		Tail.func_78792_a(Tail_r5);
		// Same angles as Tail_r1 but the box starts at x -2 instead of -4 and is two units longer,
		// so it lies one step nearer the middle of the fan.
		this.setRotationAngle(Tail_r5, 0.8249F, 0.274F, 0.2849F);
		Tail_r5.func_78784_a(0, 12).func_228303_a_(-2.0F, 1.0F, -12.0F, 2.0F, 1.0F, 14.0F, 0.0F, false);

		Tail_r6 = new ModelRenderer(this);
		Tail_r6.func_78793_a(0.0F, -1.8606F, 0.3897F);
		Tail.func_78792_a(Tail_r6);
		this.setRotationAngle(Tail_r6, 0.7974F, 0.1536F, 0.1555F);
		Tail_r6.func_78784_a(0, 12).func_228303_a_(-2.0F, 1.0F, -13.0F, 2.0F, 1.0F, 15.0F, 0.0F, false);

		Tail_r7 = new ModelRenderer(this);
		Tail_r7.func_78793_a(0.0F, -1.8606F, 0.3897F);
		Tail.func_78792_a(Tail_r7);
		this.setRotationAngle(Tail_r7, 0.7854F, 0.0F, -0.0436F);
		// The central feather is the widest (4) and longest (17) and has zero y angle, so it
		// points straight back along the fan's middle.
		Tail_r7.func_78784_a(0, 12).func_228303_a_(-2.0F, 1.0F, -15.0F, 4.0F, 1.0F, 17.0F, 0.0F, false);

		Tail_r8 = new ModelRenderer(this);
		Tail_r8.func_78793_a(0.0F, -1.8606F, 0.3897F);
		Tail.func_78792_a(Tail_r8);
		this.setRotationAngle(Tail_r8, 0.7859F, -0.0308F, -0.0745F);
		Tail_r8.func_78784_a(0, 12).func_228303_a_(0.0F, 1.0F, -14.0F, 2.0F, 1.0F, 16.0F, 0.0F, false);

		Tail_r9 = new ModelRenderer(this);
		Tail_r9.func_78793_a(0.0F, -1.8606F, 0.3897F);
		Tail.func_78792_a(Tail_r9);
		this.setRotationAngle(Tail_r9, 0.7859F, 0.0308F, -0.0128F);
		Tail_r9.func_78784_a(0, 12).func_228303_a_(-2.0F, 1.0F, -14.0F, 2.0F, 1.0F, 16.0F, 0.0F, false);

		// NeckHead sits at the top of the torso and groups Head and Neck, so its 0.2618 rad (15
		// degree) tilt moves both.
		NeckHead = new ModelRenderer(this);
		NeckHead.func_78793_a(0.0F, -5.0F, 1.0F);
		Torso.func_78792_a(NeckHead);
		this.setRotationAngle(NeckHead, 0.2618F, 0.0F, 0.0F);


		// Head hangs 6 units above NeckHead and tilts 0.9163 rad, about 52.5 degrees, which also
		// angles every face, cheek and beak part under it.
		Head = new ModelRenderer(this);
		Head.func_78793_a(0.0F, -6.0F, 2.0F);
		NeckHead.func_78792_a(Head);
		this.setRotationAngle(Head, 0.9163F, 0.0F, 0.0F);


		EyeBrow_r1 = new ModelRenderer(this);
		EyeBrow_r1.func_78793_a(0.0F, -3.0F, -2.0F);
		Head.func_78792_a(EyeBrow_r1);
		this.setRotationAngle(EyeBrow_r1, -0.0873F, 0.0F, 0.0F);
		// Worked fit against the 128 texture: a 4 by 1 by 3 box unwraps to 2*(3+4)=14 columns and
		// 3+1=4 rows, so offset (113, 39) uses columns 113 to 126 and rows 39 to 42.
		EyeBrow_r1.func_78784_a(113, 39).func_228303_a_(-2.0F, -0.2202F, 3.6516F, 4.0F, 1.0F, 3.0F, 0.0F, false);

		Head_r1 = new ModelRenderer(this);
		Head_r1.func_78793_a(0.0F, -2.0F, 3.0F);
		Head.func_78792_a(Head_r1);
		this.setRotationAngle(Head_r1, -0.2182F, 0.0F, 0.0F);
		Head_r1.func_78784_a(3, 112).func_228303_a_(-1.0F, -0.8387F, -0.8105F, 2.0F, 2.0F, 3.0F, 0.0F, false);

		Head_r2 = new ModelRenderer(this);
		Head_r2.func_78793_a(0.0F, -1.0F, 1.0F);
		Head.func_78792_a(Head_r2);
		this.setRotationAngle(Head_r2, -0.129F, 0.0433F, -0.0057F);
		// Head_r2 to Head_r5 share one pivot and the same box corner, and differ in small x, y and
		// z angles, so the overlapping boxes round the head's shape.
		Head_r2.func_78784_a(85, 112).func_228303_a_(-2.0F, -2.0912F, -2.9581F, 3.0F, 2.0F, 6.0F, 0.0F, false);

		Head_r3 = new ModelRenderer(this);
		Head_r3.func_78793_a(0.0F, -1.0F, 1.0F);
		Head.func_78792_a(Head_r3);
		this.setRotationAngle(Head_r3, -0.1694F, 0.0875F, -0.017F);
		Head_r3.func_78784_a(74, 3).func_228303_a_(-2.0F, -2.0912F, -2.9581F, 3.0F, 2.0F, 6.0F, 0.0F, false);

		Head_r4 = new ModelRenderer(this);
		Head_r4.func_78793_a(0.0F, -1.0F, 1.0F);
		Head.func_78792_a(Head_r4);
		this.setRotationAngle(Head_r4, -0.1727F, -0.0489F, -0.0376F);
		Head_r4.func_78784_a(74, 3).func_228303_a_(-1.0F, -2.0912F, -2.9581F, 3.0F, 2.0F, 6.0F, 0.0F, false);

		Head_r5 = new ModelRenderer(this);
		Head_r5.func_78793_a(0.0F, -1.0F, 1.0F);
		Head.func_78792_a(Head_r5);
		this.setRotationAngle(Head_r5, -0.1309F, 0.0F, 0.0F);
		Head_r5.func_78784_a(109, 93).func_228303_a_(-2.0F, -2.0912F, -2.9581F, 4.0F, 2.0F, 5.0F, 0.0F, false);

		// Cheek has no angles and no boxes; it only offsets Head_r6 to the shared face pivot (0,
		// -1, 1).
		Cheek = new ModelRenderer(this);
		Cheek.func_78793_a(0.0F, -1.0F, 1.0F);
		Head.func_78792_a(Cheek);


		Head_r6 = new ModelRenderer(this);
		Head_r6.func_78793_a(0.0F, 0.0F, 0.0F);
		Cheek.func_78792_a(Head_r6);
		this.setRotationAngle(Head_r6, 0.0436F, 0.0F, 0.0436F);
		Head_r6.func_78784_a(56, 81).func_228303_a_(-2.0F, -1.0912F, -1.9581F, 3.0F, 2.0F, 5.0F, 0.0F, false);

		// BEAK owns all the beak pieces, so its own -0.0436 rad (2.5 degree) tilt and one box move
		// with every beak child.
		BEAK = new ModelRenderer(this);
		BEAK.func_78793_a(0.0F, -1.0F, 0.0F);
		Head.func_78792_a(BEAK);
		this.setRotationAngle(BEAK, -0.0436F, 0.0F, 0.0F);
		BEAK.func_78784_a(40, 64).func_228303_a_(-1.0F, -1.0485F, 5.0865F, 2.0F, 1.0F, 2.0F, 0.0F, false);

		HeadBeak_r1 = new ModelRenderer(this);
		HeadBeak_r1.func_78793_a(0.0F, -1.0F, 4.0F);
		BEAK.func_78792_a(HeadBeak_r1);
		this.setRotationAngle(HeadBeak_r1, -0.2182F, 0.0F, 0.0F);
		HeadBeak_r1.func_78784_a(116, 103).func_228303_a_(-1.0F, -0.7834F, -0.3749F, 2.0F, 1.0F, 3.0F, 0.0F, false);
		// Both boxes on this part use texture offset (116, 103) and overlap in z (-2.3749 to
		// 1.6251 and -0.3749 to 2.6251), so they draw as one longer strip with shared texture.
		HeadBeak_r1.func_78784_a(116, 103).func_228303_a_(-1.0F, -0.7834F, -2.3749F, 2.0F, 1.0F, 4.0F, 0.0F, false);

		BeakSide_r1 = new ModelRenderer(this);
		BeakSide_r1.func_78793_a(0.0F, 0.0F, 0.0F);
		BEAK.func_78792_a(BeakSide_r1);
		this.setRotationAngle(BeakSide_r1, -0.2679F, -0.2106F, 0.0573F);
		// The two BeakSide parts are mirror images: same x angle, opposite y and z angles
		// (±0.2106, ±0.0573), and boxes at x 0 and x -2, so they flank the beak's centre line.
		BeakSide_r1.func_78784_a(117, 82).func_228303_a_(0.0F, -2.0912F, 1.0419F, 2.0F, 1.0F, 3.0F, 0.0F, false);

		BeakSide_r2 = new ModelRenderer(this);
		BeakSide_r2.func_78793_a(0.0F, 0.0F, 0.0F);
		BEAK.func_78792_a(BeakSide_r2);
		this.setRotationAngle(BeakSide_r2, -0.2679F, 0.2106F, -0.0573F);
		BeakSide_r2.func_78784_a(116, 115).func_228303_a_(-2.0F, -2.0912F, 1.0419F, 2.0F, 1.0F, 3.0F, 0.0F, false);

		// Beak_r1 to Beak_r3 hinge at the beak tip (z 6) with rising x angles of 0.48, 0.5236 and
		// 0.6981 rad (27.5, 30 and 40 degrees), which bends the tip downward in steps.
		Beak_r1 = new ModelRenderer(this);
		Beak_r1.func_78793_a(0.0F, 0.0F, 6.0F);
		BEAK.func_78792_a(Beak_r1);
		this.setRotationAngle(Beak_r1, 0.48F, 0.0F, 0.0F);
		Beak_r1.func_78784_a(119, 56).func_228303_a_(-1.0F, -1.3076F, -3.9344F, 2.0F, 1.0F, 3.0F, 0.0F, false);

		Beak_r2 = new ModelRenderer(this);
		Beak_r2.func_78793_a(0.0F, 0.0F, 6.0F);
		BEAK.func_78792_a(Beak_r2);
		this.setRotationAngle(Beak_r2, 0.6981F, 0.0F, 0.0F);
		Beak_r2.func_78784_a(119, 56).func_228303_a_(-1.0F, -1.3076F, -1.9344F, 2.0F, 1.0F, 2.0F, 0.0F, false);

		Beak_r3 = new ModelRenderer(this);
		Beak_r3.func_78793_a(0.0F, 0.0F, 6.0F);
		BEAK.func_78792_a(Beak_r3);
		this.setRotationAngle(Beak_r3, 0.5236F, 0.0F, 0.0F);
		Beak_r3.func_78784_a(119, 56).func_228303_a_(-1.0F, -1.3076F, -1.9344F, 2.0F, 1.0F, 2.0F, 0.0F, false);

		Beak_r4 = new ModelRenderer(this);
		Beak_r4.func_78793_a(0.0F, -1.0F, 6.0F);
		BEAK.func_78792_a(Beak_r4);
		this.setRotationAngle(Beak_r4, -0.1309F, 0.0F, 0.0F);
		Beak_r4.func_78784_a(40, 64).func_228303_a_(-1.0F, -0.0049F, 0.0874F, 2.0F, 1.0F, 1.0F, 0.0F, false);

		Beak_r5 = new ModelRenderer(this);
		Beak_r5.func_78793_a(0.0F, 0.0F, 3.0F);
		BEAK.func_78792_a(Beak_r5);
		this.setRotationAngle(Beak_r5, 0.3448F, 0.0707F, -0.0673F);
		Beak_r5.func_78784_a(44, 24).func_228303_a_(-0.8255F, -0.0912F, 0.0457F, 2.0F, 1.0F, 2.0F, 0.0F, false);

		Beak_r6 = new ModelRenderer(this);
		Beak_r6.func_78793_a(0.0F, 0.0F, 3.0F);
		BEAK.func_78792_a(Beak_r6);
		this.setRotationAngle(Beak_r6, 0.3607F, 0.0925F, 0.1273F);
		Beak_r6.func_78784_a(118, 61).func_228303_a_(-1.4779F, -0.0912F, 0.0761F, 2.0F, 1.0F, 2.0F, 0.0F, false);

		// Neck has no boxes; its pivot at NeckHead's origin lets its -0.0436 rad tilt swing all
		// hair and neck pieces together.
		Neck = new ModelRenderer(this);
		Neck.func_78793_a(0.0F, 0.0F, 0.0F);
		NeckHead.func_78792_a(Neck);
		this.setRotationAngle(Neck, -0.0436F, 0.0F, 0.0F);


		Hair_r1 = new ModelRenderer(this);
		Hair_r1.func_78793_a(1.0F, -4.0F, 0.0F);
		Neck.func_78792_a(Hair_r1);
		this.setRotationAngle(Hair_r1, 0.7854F, 0.0F, 0.0F);
		// Height 0 makes this box a flat sheet rather than a solid, so it renders as a single
		// textured plane.
		Hair_r1.func_78784_a(111, 69).func_228303_a_(-3.0F, -3.561F, -0.3462F, 4.0F, 0.0F, 4.0F, 0.0F, false);
		Hair_r1.func_78784_a(111, 69).func_228303_a_(-2.0F, -3.561F, -1.3462F, 2.0F, 0.0F, 5.0F, 0.0F, false);

		Hair_r2 = new ModelRenderer(this);
		Hair_r2.func_78793_a(1.0F, -4.0F, 0.0F);
		Neck.func_78792_a(Hair_r2);
		this.setRotationAngle(Hair_r2, 1.0908F, 0.0F, 0.0F);
		Hair_r2.func_78784_a(111, 69).func_228303_a_(-2.0F, -2.561F, -1.3462F, 2.0F, 2.0F, 5.0F, 0.0F, false);

		Hair_r3 = new ModelRenderer(this);
		Hair_r3.func_78793_a(0.0F, -3.0F, 3.0F);
		Neck.func_78792_a(Hair_r3);
		this.setRotationAngle(Hair_r3, 1.2654F, 0.0F, 0.0F);
		Hair_r3.func_78784_a(59, 69).func_228303_a_(-2.0F, -6.0912F, -2.9581F, 4.0F, 2.0F, 3.0F, 0.0F, false);
		// The 6 by 2 by 13 box on this hair part is far larger than the others, and with the
		// 1.2654 rad (about 72.5 degree) tilt it lies along the back of the head and neck.
		Hair_r3.func_78784_a(59, 69).func_228303_a_(-3.0F, -6.0912F, -15.9581F, 6.0F, 2.0F, 13.0F, 0.0F, false);

		Neck_r1 = new ModelRenderer(this);
		Neck_r1.func_78793_a(-1.0F, -4.0F, 0.0F);
		Neck.func_78792_a(Neck_r1);
		this.setRotationAngle(Neck_r1, -0.3914F, 0.0334F, 0.0807F);
		// Neck_r1 and Neck_r2 sit at x -1 and x 3 with opposite small y and z angles, so they lean
		// in toward Neck_r3 in the middle.
		Neck_r1.func_78784_a(24, 48).func_228303_a_(-1.0F, -4.0608F, -1.3054F, 2.0F, 5.0F, 3.0F, 0.0F, false);

		Neck_r2 = new ModelRenderer(this);
		Neck_r2.func_78793_a(3.0F, -4.0F, 0.0F);
		Neck.func_78792_a(Neck_r2);
		this.setRotationAngle(Neck_r2, -0.3897F, -0.05F, -0.121F);
		Neck_r2.func_78784_a(39, 51).func_228303_a_(-3.0F, -5.0608F, -1.3054F, 2.0F, 6.0F, 3.0F, 0.0F, false);

		Neck_r3 = new ModelRenderer(this);
		Neck_r3.func_78793_a(1.0F, -4.0F, 0.0F);
		Neck.func_78792_a(Neck_r3);
		this.setRotationAngle(Neck_r3, -0.3927F, 0.0F, 0.0F);
		Neck_r3.func_78784_a(51, 51).func_228303_a_(-2.0F, -5.0608F, -1.3054F, 2.0F, 6.0F, 3.0F, 0.0F, false);

		Neck_r4 = new ModelRenderer(this);
		Neck_r4.func_78793_a(0.0F, 0.0F, 0.0F);
		Neck.func_78792_a(Neck_r4);
		this.setRotationAngle(Neck_r4, -0.1745F, 0.0F, 0.0F);
		Neck_r4.func_78784_a(36, 76).func_228303_a_(-3.0F, -4.0F, -3.0F, 6.0F, 5.0F, 5.0F, 0.0F, false);

		// Legs hangs from Everything rather than Torso, so tilting Torso does not move the legs.
		Legs = new ModelRenderer(this);
		Legs.func_78793_a(0.0F, 4.0F, 3.0F);
		Everything.func_78792_a(Legs);
		this.setRotationAngle(Legs, 0.48F, 0.0F, 0.0F);


		// Each leg is a chain of nested parts: leg box, a lower joint (bone6 here), the shank box,
		// then a foot with front, side and back toe groups; each link's angle adds to the one
		// above it.
		LLeg = new ModelRenderer(this);
		LLeg.func_78793_a(-1.0F, 0.0F, -2.0F);
		Legs.func_78792_a(LLeg);
		this.setRotationAngle(LLeg, -0.2594F, 0.0097F, 0.0639F);
		LLeg.func_78784_a(76, 78).func_228303_a_(-3.0F, -1.0F, -2.0F, 3.0F, 5.0F, 4.0F, 0.0F, false);

		// bone6 sits at the bottom of the 5-unit leg box (y 5) and bends back 0.3927 rad, 22.5
		// degrees, carrying the shank and foot.
		bone6 = new ModelRenderer(this);
		bone6.func_78793_a(-1.0F, 5.0F, 0.0F);
		LLeg.func_78792_a(bone6);
		this.setRotationAngle(bone6, -0.3927F, 0.0F, 0.0F);


		Leg_r1 = new ModelRenderer(this);
		Leg_r1.func_78793_a(0.0F, 0.0F, 0.0F);
		bone6.func_78792_a(Leg_r1);
		this.setRotationAngle(Leg_r1, 0.2618F, 0.0F, 0.0F);
		Leg_r1.func_78784_a(4, 65).func_228303_a_(-1.1131F, -1.527F, -1.0116F, 1.0F, 3.0F, 2.0F, 0.0F, false);

		// Feet is pivoted 3 units below the knee joint, at the end of the 3-tall shank box, so the
		// foot follows the shank's bend.
		Feet = new ModelRenderer(this);
		Feet.func_78793_a(0.0F, 3.0F, 1.0F);
		bone6.func_78792_a(Feet);
		this.setRotationAngle(Feet, -0.1286F, 0.0919F, 0.0088F);
		Feet.func_78784_a(77, 46).func_228303_a_(-2.067F, -1.7737F, -2.9216F, 3.0F, 1.0F, 4.0F, 0.0F, false);

		// LToes has no angles; its pivot (2, 3, 0) is cancelled by its box's negative offsets, so
		// the box lands near the Feet origin.
		LToes = new ModelRenderer(this);
		LToes.func_78793_a(2.0F, 3.0F, 0.0F);
		Feet.func_78792_a(LToes);
		LToes.func_78784_a(57, 69).func_228303_a_(-3.067F, -4.7737F, 0.0784F, 1.0F, 1.0F, 2.0F, 0.0F, false);

		Toe_r1 = new ModelRenderer(this);
		Toe_r1.func_78793_a(-3.0F, -3.0F, 1.0F);
		LToes.func_78792_a(Toe_r1);
		this.setRotationAngle(Toe_r1, 0.0F, -0.3054F, 0.0F);
		Toe_r1.func_78784_a(68, 60).func_228303_a_(-1.3411F, -1.7737F, -0.8588F, 1.0F, 1.0F, 2.0F, 0.0F, false);

		Toe_r2 = new ModelRenderer(this);
		Toe_r2.func_78793_a(-2.0F, -3.0F, 0.0F);
		LToes.func_78792_a(Toe_r2);
		this.setRotationAngle(Toe_r2, 0.0F, 0.2182F, 0.0F);
		Toe_r2.func_78784_a(68, 57).func_228303_a_(0.134F, -1.7737F, 0.0857F, 1.0F, 1.0F, 2.0F, 0.0F, false);

		// LToes2 groups the three front toes and tilts them 0.4363 rad (25 degrees) down before
		// each toe adds its own yaw.
		LToes2 = new ModelRenderer(this);
		LToes2.func_78793_a(0.0F, -1.0F, 2.0F);
		Feet.func_78792_a(LToes2);
		this.setRotationAngle(LToes2, -0.4363F, 0.0F, 0.0F);


		Toe_r3 = new ModelRenderer(this);
		Toe_r3.func_78793_a(-2.0F, 0.7071F, 1.2247F);
		LToes2.func_78792_a(Toe_r3);
		this.setRotationAngle(Toe_r3, -0.3491F, -0.3054F, 0.0F);
		Toe_r3.func_78784_a(10, 65).func_228303_a_(-1.1174F, -0.9526F, -1.9028F, 1.0F, 1.0F, 2.0F, 0.0F, false);

		Toe_r4 = new ModelRenderer(this);
		Toe_r4.func_78793_a(1.0F, 0.7071F, 1.2247F);
		LToes2.func_78792_a(Toe_r4);
		this.setRotationAngle(Toe_r4, -0.3054F, 0.2182F, 0.0F);
		Toe_r4.func_78784_a(16, 65).func_228303_a_(-0.1004F, -1.0061F, -1.859F, 1.0F, 1.0F, 2.0F, 0.0F, false);

		Toe_r5 = new ModelRenderer(this);
		Toe_r5.func_78793_a(0.0F, 0.7071F, 1.2247F);
		LToes2.func_78792_a(Toe_r5);
		this.setRotationAngle(Toe_r5, -0.3054F, 0.0F, 0.0F);
		Toe_r5.func_78784_a(68, 9).func_228303_a_(-1.067F, -1.0008F, -1.7303F, 1.0F, 1.0F, 2.0F, 0.0F, false);

		// BToes groups the two back toes and swings them up 1.1451 rad, about 65.6 degrees, so
		// they point behind the foot.
		BToes = new ModelRenderer(this);
		BToes.func_78793_a(-1.0F, 0.0F, -2.0F);
		Feet.func_78792_a(BToes);
		this.setRotationAngle(BToes, 1.1451F, 0.0051F, -0.1245F);


		LBBToe_r1 = new ModelRenderer(this);
		LBBToe_r1.func_78793_a(1.0F, 0.0F, 0.0F);
		BToes.func_78792_a(LBBToe_r1);
		this.setRotationAngle(LBBToe_r1, -0.1744F, 0.0076F, 0.043F);
		LBBToe_r1.func_78784_a(62, 9).func_228303_a_(-0.9185F, -1.7639F, -0.0609F, 1.0F, 1.0F, 2.0F, 0.0F, false);

		LBToe_r1 = new ModelRenderer(this);
		LBToe_r1.func_78793_a(1.0F, 0.0F, -1.0F);
		BToes.func_78792_a(LBToe_r1);
		this.setRotationAngle(LBToe_r1, 0.4784F, -0.0403F, 0.0774F);
		LBToe_r1.func_78784_a(64, 59).func_228303_a_(-0.914F, -0.8002F, 0.0745F, 1.0F, 1.0F, 2.0F, 0.0F, false);

		// The right leg repeats the left leg's structure, with bone7, Leg_r2 and Foot in place of
		// bone6, Leg_r1 and Feet, and its own angles and box offsets.
		RLeg = new ModelRenderer(this);
		RLeg.func_78793_a(2.0F, 0.0F, -2.0F);
		Legs.func_78792_a(RLeg);
		this.setRotationAngle(RLeg, -0.2829F, 0.1504F, -0.1304F);
		RLeg.func_78784_a(17, 78).func_228303_a_(-1.0F, -1.0F, -2.0F, 3.0F, 5.0F, 4.0F, 0.0F, false);

		bone7 = new ModelRenderer(this);
		bone7.func_78793_a(0.0F, 5.0F, 0.0F);
		RLeg.func_78792_a(bone7);
		this.setRotationAngle(bone7, -0.3491F, 0.0F, 0.0F);


		Leg_r2 = new ModelRenderer(this);
		Leg_r2.func_78793_a(0.0F, 0.0F, 0.0F);
		bone7.func_78792_a(Leg_r2);
		this.setRotationAngle(Leg_r2, 0.2618F, 0.0F, 0.0F);
		Leg_r2.func_78784_a(64, 52).func_228303_a_(0.0215F, -1.5343F, -0.951F, 1.0F, 3.0F, 2.0F, 0.0F, false);

		Foot = new ModelRenderer(this);
		Foot.func_78793_a(0.0F, 3.0F, 1.0F);
		bone7.func_78792_a(Foot);
		this.setRotationAngle(Foot, -0.0437F, -0.1009F, 0.0137F);
		Foot.func_78784_a(78, 58).func_228303_a_(-1.067F, -1.8724F, -2.6996F, 3.0F, 1.0F, 4.0F, 0.0F, false);

		// RToes' pivot (-4, 3, -2) and its box offsets (3.933, -4.8724, 2.3004) cancel largely,
		// putting the box near Foot's origin, as LToes does on the other foot.
		RToes = new ModelRenderer(this);
		RToes.func_78793_a(-4.0F, 3.0F, -2.0F);
		Foot.func_78792_a(RToes);
		RToes.func_78784_a(44, 68).func_228303_a_(3.933F, -4.8724F, 2.3004F, 1.0F, 1.0F, 2.0F, 0.0F, false);

		Toe_r6 = new ModelRenderer(this);
		Toe_r6.func_78793_a(5.0F, -3.0F, 2.0F);
		RToes.func_78792_a(Toe_r6);
		this.setRotationAngle(Toe_r6, 0.0F, 0.1309F, 0.0F);
		Toe_r6.func_78784_a(12, 68).func_228303_a_(0.0249F, -1.8724F, 0.2976F, 1.0F, 1.0F, 2.0F, 0.0F, false);

		Toe_r7 = new ModelRenderer(this);
		Toe_r7.func_78793_a(4.0F, -3.0F, 2.0F);
		RToes.func_78792_a(Toe_r7);
		this.setRotationAngle(Toe_r7, 0.0F, -0.1745F, 0.0F);
		Toe_r7.func_78784_a(68, 37).func_228303_a_(-1.1875F, -1.8724F, 0.3226F, 1.0F, 1.0F, 2.0F, 0.0F, false);

		// RToes2 tilts the front toes 0.6981 rad, 40 degrees, steeper than the left foot's 25.
		RToes2 = new ModelRenderer(this);
		RToes2.func_78793_a(1.0F, 0.0F, 3.0F);
		Foot.func_78792_a(RToes2);
		this.setRotationAngle(RToes2, -0.6981F, 0.0F, 0.0F);


		Toe_r8 = new ModelRenderer(this);
		Toe_r8.func_78793_a(1.0F, 0.0F, 0.0F);
		RToes2.func_78792_a(Toe_r8);
		this.setRotationAngle(Toe_r8, -0.1745F, 0.1309F, 0.0F);
		Toe_r8.func_78784_a(50, 9).func_228303_a_(-0.4392F, -0.6687F, -1.9829F, 1.0F, 1.0F, 2.0F, 0.0F, false);

		Toe_r9 = new ModelRenderer(this);
		Toe_r9.func_78793_a(-2.0F, 0.0F, 0.0F);
		RToes2.func_78792_a(Toe_r9);
		this.setRotationAngle(Toe_r9, -0.2182F, -0.1745F, 0.0F);
		Toe_r9.func_78784_a(54, 25).func_228303_a_(-0.9042F, -0.5931F, -2.0023F, 1.0F, 1.0F, 2.0F, 0.0F, false);

		Toe_r10 = new ModelRenderer(this);
		Toe_r10.func_78793_a(-1.0F, 0.0F, 0.0F);
		RToes2.func_78792_a(Toe_r10);
		this.setRotationAngle(Toe_r10, -0.2182F, 0.0F, 0.0F);
		Toe_r10.func_78784_a(56, 9).func_228303_a_(-0.067F, -0.5848F, -1.9114F, 1.0F, 1.0F, 2.0F, 0.0F, false);

		// BToes2 angles the right back toes on all three axes, and its children's pivots are
		// fractional so they meet the foot's offset box.
		BToes2 = new ModelRenderer(this);
		BToes2.func_78793_a(1.0F, 0.0F, -2.0F);
		Foot.func_78792_a(BToes2);
		this.setRotationAngle(BToes2, 0.6647F, -0.2283F, -0.174F);


		RBBToe_r1 = new ModelRenderer(this);
		RBBToe_r1.func_78793_a(-0.8564F, 0.1026F, -0.7241F);
		BToes2.func_78792_a(RBBToe_r1);
		this.setRotationAngle(RBBToe_r1, 0.7854F, 0.3491F, 0.0F);
		RBBToe_r1.func_78784_a(20, 48).func_228303_a_(-0.5674F, -0.9594F, -0.6245F, 1.0F, 1.0F, 2.0F, 0.0F, false);

		RBToe_r1 = new ModelRenderer(this);
		RBToe_r1.func_78793_a(1.1436F, 0.1026F, 0.2759F);
		BToes2.func_78792_a(RBToe_r1);
		this.setRotationAngle(RBToe_r1, 0.0F, 0.3491F, 0.0F);
		RBToe_r1.func_78784_a(62, 37).func_228303_a_(-2.1048F, -1.9171F, -1.4397F, 1.0F, 1.0F, 2.0F, 0.0F, false);

		// Wings is hung from Everything, and its x angle of 1.5708 rad (90 degrees) plus z angle
		// of 180 degrees reorients both wings relative to the body.
		Wings = new ModelRenderer(this);
		Wings.func_78793_a(0.0F, -2.0F, -3.0F);
		Everything.func_78792_a(Wings);
		this.setRotationAngle(Wings, 1.5708F, 0.0F, -3.1416F);


		// LeftWing rolls -0.5236 rad (-30 degrees) and RightWing +0.5236 rad, so the two wings
		// spread symmetrically.
		LeftWing = new ModelRenderer(this);
		LeftWing.func_78793_a(3.0F, 2.0F, -1.0F);
		Wings.func_78792_a(LeftWing);
		this.setRotationAngle(LeftWing, 0.0F, 0.0F, -0.5236F);
		LeftWing.func_78784_a(0, 0).func_228303_a_(0.0F, -1.0F, -1.0F, 2.0F, 2.0F, 5.0F, 0.0F, false);

		// bone3 has no angles and no boxes and only shifts bone2 to the end of LeftWing's first
		// box.
		bone3 = new ModelRenderer(this);
		bone3.func_78793_a(2.0F, 1.0F, 0.0F);
		LeftWing.func_78792_a(bone3);


		bone2 = new ModelRenderer(this);
		bone2.func_78793_a(-1.0F, 0.0F, 0.0F);
		bone3.func_78792_a(bone2);
		// The first box is the wing's 10-long leading edge; the following boxes are 2-wide strips
		// in steps of 2 along x with depths of 7 to 10, laid side by side as feathers.
		bone2.func_78784_a(0, 0).func_228303_a_(1.0F, -2.0F, -1.0F, 10.0F, 2.0F, 2.0F, 0.0F, false);
		bone2.func_78784_a(0, 0).func_228303_a_(1.0F, -1.0F, 1.0F, 2.0F, 1.0F, 7.0F, 0.0F, false);
		bone2.func_78784_a(0, 0).func_228303_a_(3.0F, -1.0F, 1.0F, 2.0F, 1.0F, 8.0F, 0.0F, false);
		bone2.func_78784_a(0, 0).func_228303_a_(5.0F, -1.0F, 1.0F, 2.0F, 1.0F, 9.0F, 0.0F, false);
		bone2.func_78784_a(0, 0).func_228303_a_(7.0F, -1.0F, 1.0F, 2.0F, 1.0F, 9.0F, 0.0F, false);
		bone2.func_78784_a(0, 0).func_228303_a_(9.0F, -1.0F, 1.0F, 2.0F, 1.0F, 10.0F, 0.0F, false);
		bone2.func_78784_a(0, 0).func_228303_a_(1.0F, -1.0F, 1.0F, 2.0F, 1.0F, 7.0F, 0.0F, false);

		// bone4 is pivoted at x 11, the outer end of bone2's 10-long edge box that starts at x 1,
		// and angles the outer wing section.
		bone4 = new ModelRenderer(this);
		bone4.func_78793_a(11.0F, -1.0F, 0.0F);
		bone2.func_78792_a(bone4);
		this.setRotationAngle(bone4, 0.0172F, -0.1298F, -0.132F);
		bone4.func_78784_a(0, 0).func_228303_a_(0.0F, 0.0F, -1.0F, 12.0F, 1.0F, 2.0F, 0.0F, false);

		// This pivot and the boxes' offsets cancel: pivot (-14, 25, 6) plus box corner (14, -25,
		// -5) gives (0, 0, 1) in bone4's space, so the first feather starts at bone4's origin.
		bone = new ModelRenderer(this);
		bone.func_78793_a(-14.0F, 25.0F, 6.0F);
		bone4.func_78792_a(bone);
		bone.func_78784_a(0, 0).func_228303_a_(14.0F, -25.0F, -5.0F, 2.0F, 1.0F, 7.0F, 0.0F, false);
		bone.func_78784_a(0, 0).func_228303_a_(16.0F, -25.0F, -5.0F, 2.0F, 1.0F, 9.0F, 0.0F, false);
		bone.func_78784_a(0, 0).func_228303_a_(18.0F, -25.0F, -5.0F, 2.0F, 1.0F, 8.0F, 0.0F, false);
		bone.func_78784_a(0, 0).func_228303_a_(20.0F, -25.0F, -5.0F, 2.0F, 1.0F, 7.0F, 0.0F, false);
		bone.func_78784_a(0, 0).func_228303_a_(22.0F, -25.0F, -5.0F, 2.0F, 1.0F, 6.0F, 0.0F, false);
		bone.func_78784_a(0, 0).func_228303_a_(23.0F, -25.0F, -5.0F, 2.0F, 1.0F, 5.0F, 0.0F, false);
		bone.func_78784_a(0, 0).func_228303_a_(25.0F, -25.0F, -5.0F, 2.0F, 1.0F, 4.0F, 0.0F, false);
		bone.func_78784_a(0, 0).func_228303_a_(26.0F, -25.0F, -5.0F, 2.0F, 1.0F, 3.0F, 0.0F, false);
		bone.func_78784_a(0, 0).func_228303_a_(27.0F, -25.0F, -5.0F, 2.0F, 1.0F, 2.0F, 0.0F, false);
		bone.func_78784_a(0, 0).func_228303_a_(14.0F, -25.0F, -5.0F, 2.0F, 1.0F, 10.0F, 0.0F, false);

		// cube_r1's pivot (23, -24, -6) in bone's space works out to (9, 1, 0) relative to bone4,
		// near the outer feathers, and it yaws 1.2654 rad (about 72.5 degrees).
		cube_r1 = new ModelRenderer(this);
		cube_r1.func_78793_a(23.0F, -24.0F, -6.0F);
		bone.func_78792_a(cube_r1);
		this.setRotationAngle(cube_r1, 0.0F, 1.2654F, 0.0F);
		cube_r1.func_78784_a(0, 0).func_228303_a_(0.0F, -1.0F, 1.0F, 2.0F, 1.0F, 6.0F, 0.0F, false);

		// The right wing mirrors the left: boxes run along negative x and its roll has the
		// opposite sign.
		RightWing = new ModelRenderer(this);
		RightWing.func_78793_a(-3.0F, 3.0F, -1.0F);
		Wings.func_78792_a(RightWing);
		this.setRotationAngle(RightWing, 0.0F, 0.0F, 0.5236F);
		RightWing.func_78784_a(0, 0).func_228303_a_(-2.0F, -2.0F, -1.0F, 3.0F, 2.0F, 5.0F, 0.0F, false);

		// bone9 carries the right wing's 10-long leading edge, which runs from x -10 to 0 in its
		// own space.
		bone9 = new ModelRenderer(this);
		bone9.func_78793_a(-2.0F, 0.0F, 0.0F);
		RightWing.func_78792_a(bone9);
		bone9.func_78784_a(0, 0).func_228303_a_(-10.0F, -2.0F, -1.0F, 10.0F, 2.0F, 2.0F, 0.0F, false);

		// Pivot (6, 24, 6) plus box corner (-16, -25, -5) places the first feather box at (-10,
		// -1, 1) relative to bone9, at the outer end of the edge box.
		bone5 = new ModelRenderer(this);
		bone5.func_78793_a(6.0F, 24.0F, 6.0F);
		bone9.func_78792_a(bone5);
		bone5.func_78784_a(0, 0).func_228303_a_(-16.0F, -25.0F, -5.0F, 2.0F, 1.0F, 10.0F, 0.0F, false);
		bone5.func_78784_a(0, 0).func_228303_a_(-14.0F, -25.0F, -5.0F, 2.0F, 1.0F, 9.0F, 0.0F, false);
		bone5.func_78784_a(0, 0).func_228303_a_(-12.0F, -25.0F, -5.0F, 2.0F, 1.0F, 9.0F, 0.0F, false);
		bone5.func_78784_a(0, 0).func_228303_a_(-10.0F, -25.0F, -5.0F, 2.0F, 1.0F, 8.0F, 0.0F, false);
		bone5.func_78784_a(0, 0).func_228303_a_(-8.0F, -25.0F, -5.0F, 2.0F, 1.0F, 7.0F, 0.0F, false);
		bone5.func_78784_a(0, 0).func_228303_a_(-16.0F, -25.0F, -5.0F, 2.0F, 1.0F, 7.0F, 0.0F, false);

		// bone10's pivot (-15, -24, -6) in bone5's space is (-9, 0, 0) relative to bone9, and its
		// three small angles bend the outer right wing section.
		bone10 = new ModelRenderer(this);
		bone10.func_78793_a(-15.0F, -24.0F, -6.0F);
		bone5.func_78792_a(bone10);
		this.setRotationAngle(bone10, 0.0306F, 0.1719F, 0.1772F);
		bone10.func_78784_a(0, 0).func_228303_a_(-13.0F, -1.0F, -1.0F, 12.0F, 1.0F, 2.0F, 0.0F, false);

		// Pivot (5, 2, 6) plus the first box corner (-16, -3, -5) puts that feather at (-11, -1,
		// 1) in bone10's space, just past the end of bone10's 12-long box.
		bone8 = new ModelRenderer(this);
		bone8.func_78793_a(5.0F, 2.0F, 6.0F);
		bone10.func_78792_a(bone8);
		bone8.func_78784_a(0, 0).func_228303_a_(-16.0F, -3.0F, -5.0F, 2.0F, 1.0F, 6.0F, 0.0F, false);
		bone8.func_78784_a(0, 0).func_228303_a_(-17.0F, -3.0F, -5.0F, 2.0F, 1.0F, 5.0F, 0.0F, false);
		bone8.func_78784_a(0, 0).func_228303_a_(-19.0F, -3.0F, -5.0F, 2.0F, 1.0F, 3.0F, 0.0F, false);
		bone8.func_78784_a(0, 0).func_228303_a_(-18.0F, -3.0F, -5.0F, 2.0F, 1.0F, 4.0F, 0.0F, false);
		bone8.func_78784_a(0, 0).func_228303_a_(-14.0F, -3.0F, -5.0F, 2.0F, 1.0F, 7.0F, 0.0F, false);
		bone8.func_78784_a(0, 0).func_228303_a_(-12.0F, -3.0F, -5.0F, 2.0F, 1.0F, 8.0F, 0.0F, false);
		bone8.func_78784_a(0, 0).func_228303_a_(-10.0F, -3.0F, -5.0F, 2.0F, 1.0F, 9.0F, 0.0F, false);
		bone8.func_78784_a(0, 0).func_228303_a_(-8.0F, -3.0F, -5.0F, 2.0F, 1.0F, 10.0F, 0.0F, false);

		// cube_r2 yaws -0.7418 rad (about -42.5 degrees), turning the opposite way from cube_r1's
		// 72.5 degrees on the left wing.
		cube_r2 = new ModelRenderer(this);
		cube_r2.func_78793_a(-16.0F, -2.0F, -5.0F);
		bone8.func_78792_a(cube_r2);
		this.setRotationAngle(cube_r2, 0.0F, -0.7418F, 0.0F);
		cube_r2.func_78784_a(0, 0).func_228303_a_(-3.0F, -1.0F, -1.0F, 2.0F, 1.0F, 5.0F, 0.0F, false);
	}

	/**
	 * Runs once per entity before rendering; it writes only the root's pivot and its x and y
	 * angles, so every child part keeps the constant pose from the constructor.
	 */
	@Override
	public void func_225597_a_(PheasantBeakEntity entityIn, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// These three values replace the constructor's root pivot (-1, -2, -2), so the root always
		// sits at (0, 8, 0) whatever the entity.
		Everything.field_78800_c = 0.0F;
		Everything.field_78797_d = 8.0F;
		Everything.field_78798_e = 0.0F;

		// The entity's pitch, in degrees, becomes radians, is negated and has 90 degrees taken
		// off; pitch 0 gives -1.5708 and pitch 30 gives -0.5236 - 1.5708 = -2.0944. This replaces
		// the constructor's 1.6581.
		Everything.field_78795_f = (float)-entityIn.pitch * (float)(Math.PI / 180.0) - (float)(Math.PI / 2.0);
		// Yaw, in degrees, becomes radians without change of sign: yaw 90 gives 1.5708 and yaw 0
		// keeps the root unturned about y.
		Everything.field_78796_g = entityIn.yaw * (float)(Math.PI / 180.0);
	}

	/**
	 * Writes the x, y and z angles in radians; the constructor calls it for every angled part, and
	 * parts never passed to it (Cheek, LToes, RToes, bone3, bone2, bone, bone9, bone5, bone8) keep
	 * their initial angles.
	 */
	public void setRotationAngle(ModelRenderer modelRenderer, float x, float y, float z) {
		modelRenderer.field_78795_f = x;
		modelRenderer.field_78796_g = y;
		modelRenderer.field_78808_h = z;
	}

	/**
	 * The colour and light values pass through unchanged to the root, which renders every child
	 * with them.
	 */
	@Override
	public void func_225598_a_(MatrixStack matrixStackIn, IVertexBuilder bufferIn, int packedLightIn, int packedOverlayIn, float red, float green, float blue, float alpha) {
		// Pushing here and popping at the end keeps the scale local to this model; without the pop
		// the doubled size would carry over to whatever is drawn next with the same stack.
		matrixStackIn.func_227860_a_();
		// Scales all three axes by 2, doubling every box and pivot offset, so the 8 by 13 by 4
		// body box draws as 16 by 26 by 8.
		matrixStackIn.func_227862_a_(2, 2,2);
		Everything.func_228309_a_(matrixStackIn, bufferIn, packedLightIn, packedOverlayIn, red, green, blue, alpha);
		// Must pair with the push above; an unbalanced stack would leave this model's scale in
		// effect after it returns.
		matrixStackIn.func_227865_b_();
	}
}
