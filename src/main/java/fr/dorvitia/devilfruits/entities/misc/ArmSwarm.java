/*
 * Builds a model of six arm groups, three per side, and animates them each frame. The constructor
 * creates every part once and hangs each arm's boxes under one of six roots, in a wide variant and
 * a slim variant. func_225597_a_ picks which variant is enabled from the player's skin type,
 * swings each root's field_78798_e on a cosine wave, and toggles each root's flag at the wave's
 * extremes. func_225598_a_ draws only the six roots, using whatever flags and offsets the last
 * func_225597_a_ call left behind. The GEAR_2 ability doubles the wave speed.
 */
package fr.dorvitia.devilfruits.entities.misc;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import fr.dorvitia.devilfruits.enums.AllAbilities;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;

import net.minecraft.client.entity.player.AbstractClientPlayerEntity;
import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.entity.player.PlayerEntity;

/**
 * The type parameter is PlayerEntity, but func_225597_a_ casts its argument to
 * AbstractClientPlayerEntity, so passing any other PlayerEntity there raises ClassCastException.
 */
public class ArmSwarm extends EntityModel<PlayerEntity> {
	/**
	 * Left, Right, Left2, Right2, Left3 and Right3 are the only parts drawn directly; each has a
	 * fixed x-angle and a field_78798_e value rewritten on every func_225597_a_ call.
	 */
	private final ModelRenderer Left;
	private final ModelRenderer Right;
	private final ModelRenderer Left2;
	private final ModelRenderer Right2;
	private final ModelRenderer Left3;
	private final ModelRenderer Right3;
	/**
	 * These twelve children, an arm and a sleeve under each root, are enabled for any skin type
	 * other than "slim".
	 */
	private final ModelRenderer left_arm;
	private final ModelRenderer left_sleve;
	private final ModelRenderer right_arm;
	private final ModelRenderer right_sleve;
	private final ModelRenderer left_arm2;
	private final ModelRenderer left_sleve2;
	private final ModelRenderer right_arm2;
	private final ModelRenderer right_sleve2;
	private final ModelRenderer left_arm3;
	private final ModelRenderer left_sleve3;
	private final ModelRenderer right_arm3;
	private final ModelRenderer right_sleve3;
	/**
	 * The s-prefixed twelve repeat the wide set with 3.0F instead of 4.0F as the fourth box
	 * argument, and are enabled only when the skin type equals "slim".
	 */
	private final ModelRenderer sleft_arm;
	private final ModelRenderer sleft_sleve;
	private final ModelRenderer sright_arm;
	private final ModelRenderer sright_sleve;
	private final ModelRenderer sleft_arm2;
	private final ModelRenderer sleft_sleve2;
	private final ModelRenderer sright_arm2;
	private final ModelRenderer sright_sleve2;
	private final ModelRenderer sleft_arm3;
	private final ModelRenderer sleft_sleve3;
	private final ModelRenderer sright_arm3;
	private final ModelRenderer sright_sleve3;

	public ArmSwarm() {
		// These values are assigned before any ModelRenderer(this) is constructed, so every part
		// is created after the model already holds them.
		field_78090_t = 64;
		field_78089_u = 64;

		Left = new ModelRenderer(this);
		Left.func_78793_a(1.0F, 2.0F, -4.0F);
		// -1.5708F is -π/2 radians; setRotationAngle writes it into field_78795_f, and every root
		// gets this same angle with zero on the other two axes.
		setRotationAngle(Left, -1.5708F, 0.0F, 0.0F);
		left_arm = new ModelRenderer(this);
		left_arm.func_78793_a(10.0F, 0.0F, 0.0F);
		Left.func_78792_a(left_arm);
		// The sleeve box below repeats this box's position and size, using 0.25F instead of 0.0F
		// and texture offset 48,48 instead of 32,48, so the two share the same place.
		left_arm.func_78784_a(32, 48).func_228303_a_(-2.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, 0.0F, false);
		left_sleve = new ModelRenderer(this);
		left_sleve.func_78793_a(10.0F, 0.0F, 0.0F);
		Left.func_78792_a(left_sleve);
		left_sleve.func_78784_a(48, 48)
				.func_228303_a_(-2.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, 0.25F, false);

		Right = new ModelRenderer(this);
		// Right is anchored at x -26 and its boxes start at 13 on their first coordinate, whereas
		// Left is anchored at 1 with children offset by 10 and boxes starting at -2.
		Right.func_78793_a(-26.0F, 2.0F, -4.0F);
		setRotationAngle(Right, -1.5708F, 0.0F, 0.0F);
		right_arm = new ModelRenderer(this);
		right_arm.func_78793_a(0.0F, 0.0F, 0.0F);
		Right.func_78792_a(right_arm);
		right_sleve = new ModelRenderer(this);
		right_sleve.func_78793_a(0.0F, 0.0F, 0.0F);
		Right.func_78792_a(right_sleve);
		// Both right-side boxes are added to right_sleve: one at texture offset 40,32 with 0.25F
		// and one at 40,16 with 0.0F. right_arm gets a rotation point but no box.
		right_sleve.func_78784_a(40, 32).func_228303_a_(13.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, 0.25F, false);
		right_sleve.func_78784_a(40, 16).func_228303_a_(13.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, 0.0F, false);

		Left2 = new ModelRenderer(this);
		// Left2 and Left3 share the anchor -2, -6, -8; Left3's boxes start at 14 instead of -2 on
		// their third coordinate, which places them 16 units further along that axis.
		Left2.func_78793_a(-2.0F, -6.0F, -8.0F);
		setRotationAngle(Left2, -1.5708F, 0.0F, 0.0F);
		left_arm2 = new ModelRenderer(this);
		left_arm2.func_78793_a(10.0F, 0.0F, 0.0F);
		Left2.func_78792_a(left_arm2);
		left_arm2.func_78784_a(32, 48).func_228303_a_(-2.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, 0.0F, false);
		left_sleve2 = new ModelRenderer(this);
		left_sleve2.func_78793_a(10.0F, 0.0F, 0.0F);
		Left2.func_78792_a(left_sleve2);
		left_sleve2.func_78784_a(48, 48)
				.func_228303_a_(-2.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, 0.25F, false);

		Right2 = new ModelRenderer(this);
		Right2.func_78793_a(-23.0F, -6.0F, -8.0F);
		setRotationAngle(Right2, -1.5708F, 0.0F, 0.0F);
		right_arm2 = new ModelRenderer(this);
		right_arm2.func_78793_a(0.0F, 0.0F, 0.0F);
		Right2.func_78792_a(right_arm2);
		right_sleve2 = new ModelRenderer(this);
		right_sleve2.func_78793_a(0.0F, 0.0F, 0.0F);
		Right2.func_78792_a(right_sleve2);
		right_sleve2.func_78784_a(40, 32).func_228303_a_(13.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, 0.25F, false);
		right_sleve2.func_78784_a(40, 16).func_228303_a_(13.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, 0.0F, false);

		Left3 = new ModelRenderer(this);
		Left3.func_78793_a(-2.0F, -6.0F, -8.0F);
		setRotationAngle(Left3, -1.5708F, 0.0F, 0.0F);
		left_arm3 = new ModelRenderer(this);
		left_arm3.func_78793_a(10.0F, 0.0F, 0.0F);
		Left3.func_78792_a(left_arm3);
		left_arm3.func_78784_a(32, 48).func_228303_a_(-2.0F, -2.0F, 14.0F, 4.0F, 12.0F, 4.0F, 0.0F, false);
		left_sleve3 = new ModelRenderer(this);
		left_sleve3.func_78793_a(10.0F, 0.0F, 0.0F);
		Left3.func_78792_a(left_sleve3);
		left_sleve3.func_78784_a(48, 48).func_228303_a_(-2.0F, -2.0F, 14.0F, 4.0F, 12.0F, 4.0F, 0.25F, false);

		Right3 = new ModelRenderer(this);
		// Right3's anchor differs from Right2's only in its second coordinate, 10 against -6,
		// while its boxes keep the same start as Right2's.
		Right3.func_78793_a(-23.0F, 10.0F, -8.0F);
		setRotationAngle(Right3, -1.5708F, 0.0F, 0.0F);
		right_arm3 = new ModelRenderer(this);
		right_arm3.func_78793_a(0.0F, 0.0F, 0.0F);
		Right3.func_78792_a(right_arm3);
		right_sleve3 = new ModelRenderer(this);
		right_sleve3.func_78793_a(0.0F, 0.0F, 0.0F);
		Right3.func_78792_a(right_sleve3);
		right_sleve3.func_78784_a(40, 32).func_228303_a_(13.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, 0.25F, false);
		right_sleve3.func_78784_a(40, 16).func_228303_a_(13.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, 0.0F, false);

		sleft_arm = new ModelRenderer(this);
		sleft_arm.func_78793_a(10.0F, 0.0F, 0.0F);
		Left.func_78792_a(sleft_arm);
		// Each slim part keeps its wide twin's parent, anchor and texture offset and changes only
		// the 3.0F width, so switching the enabled set changes the arm width without moving any
		// part.
		sleft_arm.func_78784_a(32, 48).func_228303_a_(-2.0F, -2.0F, -2.0F, 3.0F, 12.0F, 4.0F, 0.0F, false);
		sleft_sleve = new ModelRenderer(this);
		sleft_sleve.func_78793_a(10.0F, 0.0F, 0.0F);
		Left.func_78792_a(sleft_sleve);
		sleft_sleve.func_78784_a(48, 48)
				.func_228303_a_(-2.0F, -2.0F, -2.0F, 3.0F, 12.0F, 4.0F, 0.25F, false);

		sright_arm = new ModelRenderer(this);
		sright_arm.func_78793_a(0.0F, 0.0F, 0.0F);
		Right.func_78792_a(sright_arm);
		sright_sleve = new ModelRenderer(this);
		sright_sleve.func_78793_a(0.0F, 0.0F, 0.0F);
		Right.func_78792_a(sright_sleve);
		sright_sleve.func_78784_a(40, 32).func_228303_a_(13.0F, -2.0F, -2.0F, 3.0F, 12.0F, 4.0F, 0.25F, false);
		sright_sleve.func_78784_a(40, 16).func_228303_a_(13.0F, -2.0F, -2.0F, 3.0F, 12.0F, 4.0F, 0.0F, false);

		sleft_arm2 = new ModelRenderer(this);
		sleft_arm2.func_78793_a(10.0F, 0.0F, 0.0F);
		Left2.func_78792_a(sleft_arm2);
		sleft_arm2.func_78784_a(32, 48).func_228303_a_(-2.0F, -2.0F, -2.0F, 3.0F, 12.0F, 4.0F, 0.0F, false);
		sleft_sleve2 = new ModelRenderer(this);
		sleft_sleve2.func_78793_a(10.0F, 0.0F, 0.0F);
		Left2.func_78792_a(sleft_sleve2);
		sleft_sleve2.func_78784_a(48, 48)
				.func_228303_a_(-2.0F, -2.0F, -2.0F, 3.0F, 12.0F, 4.0F, 0.25F, false);

		sright_arm2 = new ModelRenderer(this);
		sright_arm2.func_78793_a(0.0F, 0.0F, 0.0F);
		Right2.func_78792_a(sright_arm2);
		sright_sleve2 = new ModelRenderer(this);
		sright_sleve2.func_78793_a(0.0F, 0.0F, 0.0F);
		Right2.func_78792_a(sright_sleve2);
		sright_sleve2.func_78784_a(40, 32).func_228303_a_(13.0F, -2.0F, -2.0F, 3.0F, 12.0F, 4.0F, 0.25F, false);
		sright_sleve2.func_78784_a(40, 16).func_228303_a_(13.0F, -2.0F, -2.0F, 3.0F, 12.0F, 4.0F, 0.0F, false);

		sleft_arm3 = new ModelRenderer(this);
		sleft_arm3.func_78793_a(10.0F, 0.0F, 0.0F);
		Left3.func_78792_a(sleft_arm3);
		sleft_arm3.func_78784_a(32, 48).func_228303_a_(-2.0F, -2.0F, 14.0F, 3.0F, 12.0F, 4.0F, 0.0F, false);
		sleft_sleve3 = new ModelRenderer(this);
		sleft_sleve3.func_78793_a(10.0F, 0.0F, 0.0F);
		Left3.func_78792_a(sleft_sleve3);
		sleft_sleve3.func_78784_a(48, 48)
				.func_228303_a_(-2.0F, -2.0F, 14.0F, 3.0F, 12.0F, 4.0F, 0.25F, false);

		sright_arm3 = new ModelRenderer(this);
		sright_arm3.func_78793_a(0.0F, 0.0F, 0.0F);
		Right3.func_78792_a(sright_arm3);
		sright_sleve3 = new ModelRenderer(this);
		sright_sleve3.func_78793_a(0.0F, 0.0F, 0.0F);
		Right3.func_78792_a(sright_sleve3);
		sright_sleve3.func_78784_a(40, 32).func_228303_a_(13.0F, -2.0F, -2.0F, 3.0F, 12.0F, 4.0F, 0.25F, false);
		sright_sleve3.func_78784_a(40, 16).func_228303_a_(13.0F, -2.0F, -2.0F, 3.0F, 12.0F, 4.0F, 0.0F, false);
	}

	@Override
	public void func_225598_a_(MatrixStack matrixStack, IVertexBuilder buffer, int packedLight, int packedOverlay, float red,
			float green, float blue, float alpha) {
		// Only the six roots are rendered here; children added with func_78792_a receive no render
		// call of their own in this class.
		Left.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
		Right.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
		Left2.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
		Right2.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
		Left3.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
		Right3.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
	}

	/**
	 * Writes the three angles into field_78795_f, field_78796_g and field_78808_h in x, y, z
	 * order. The constructor calls it once per root, and nothing else in this class changes these
	 * fields.
	 */
	public void setRotationAngle(ModelRenderer modelRenderer, float x, float y, float z) {
		modelRenderer.field_78795_f = x;
		modelRenderer.field_78796_g = y;
		modelRenderer.field_78808_h = z;
	}

	@Override
	public void func_225597_a_(PlayerEntity entityIn, float limbSwing, float limbSwingAmount, float ageInTicks,
			float netHeadYaw, float headPitch) {
		// The skin check runs on every call and rewrites all 24 child flags, so exactly one set of
		// twelve is true afterwards. Any string other than "slim" falls through to the wide set.
		if (((AbstractClientPlayerEntity) (Object) entityIn).func_175154_l().equals("slim")) {
			left_arm.field_78806_j = false;
			left_sleve.field_78806_j = false;
			right_arm.field_78806_j = false;
			right_sleve.field_78806_j = false;
			left_arm2.field_78806_j = false;
			left_sleve2.field_78806_j = false;
			right_arm2.field_78806_j = false;
			right_sleve2.field_78806_j = false;
			left_arm3.field_78806_j = false;
			left_sleve3.field_78806_j = false;
			right_arm3.field_78806_j = false;
			right_sleve3.field_78806_j = false;
			sleft_arm.field_78806_j = true;
			sleft_sleve.field_78806_j = true;
			sright_arm.field_78806_j = true;
			sright_sleve.field_78806_j = true;
			sleft_arm2.field_78806_j = true;
			sleft_sleve2.field_78806_j = true;
			sright_arm2.field_78806_j = true;
			sright_sleve2.field_78806_j = true;
			sleft_arm3.field_78806_j = true;
			sleft_sleve3.field_78806_j = true;
			sright_arm3.field_78806_j = true;
			sright_sleve3.field_78806_j = true;
		} else {
			left_arm.field_78806_j = true;
			left_sleve.field_78806_j = true;
			right_arm.field_78806_j = true;
			right_sleve.field_78806_j = true;
			left_arm2.field_78806_j = true;
			left_sleve2.field_78806_j = true;
			right_arm2.field_78806_j = true;
			right_sleve2.field_78806_j = true;
			left_arm3.field_78806_j = true;
			left_sleve3.field_78806_j = true;
			right_arm3.field_78806_j = true;
			right_sleve3.field_78806_j = true;
			sleft_arm.field_78806_j = false;
			sleft_sleve.field_78806_j = false;
			sright_arm.field_78806_j = false;
			sright_sleve.field_78806_j = false;
			sleft_arm2.field_78806_j = false;
			sleft_sleve2.field_78806_j = false;
			sright_arm2.field_78806_j = false;
			sright_sleve2.field_78806_j = false;
			sleft_arm3.field_78806_j = false;
			sleft_sleve3.field_78806_j = false;
			sright_arm3.field_78806_j = false;
			sright_sleve3.field_78806_j = false;
		}
		
		// A factor of 2 halves each wave's period. For the 1.2f groups, the period in ticks drops
		// from 2π/1.2 ≈ 5.24 to about 2.62.
		float speed_factor = AbilityHelper.isAbilityOn(entityIn, AllAbilities.GEAR_2) ? 2 : 1;

		// Left and right of each group share a frequency (1.2, 1.5 and 1.3 for groups 1, 2 and 3),
		// so they move in step while the three groups drift out of phase. Each raw value lies in
		// -4..4; at ageInTicks 0, cos 0 = 1 puts all six at -4.
		Right.field_78798_e = (float) (-4 * Math.cos(1.2f * ageInTicks * speed_factor));
		Right2.field_78798_e = (float) (-4 * Math.cos(1.5f * ageInTicks * speed_factor));
		Right3.field_78798_e = (float) (-4 * Math.cos(1.3f * ageInTicks * speed_factor));

		Left.field_78798_e = (float) (-4 * Math.cos(1.2f * ageInTicks * speed_factor));
		Left2.field_78798_e = (float) (-4 * Math.cos(1.5f * ageInTicks * speed_factor));
		Left3.field_78798_e = (float) (-4 * Math.cos(1.3f * ageInTicks * speed_factor));
		// Right
		if (Right.field_78798_e <= -3.9f) {
			Right.field_78806_j = false;
		} else if (Right.field_78798_e >= 3.9f) {
			Right.field_78806_j = true;
		}

		if (Right2.field_78798_e <= -3.9f) {
			Right2.field_78806_j = false;
		} else if (Right2.field_78798_e >= 3.9f) {
			Right2.field_78806_j = true;
		}

		if (Right3.field_78798_e <= -3.9f) {
			Right3.field_78806_j = false;
		} else if (Right3.field_78798_e >= 3.9f) {
			Right3.field_78806_j = true;
		}

		// Left
		if (Left.field_78798_e <= -3.9f) {
			Left.field_78806_j = false;
		} else if (Left.field_78798_e >= 3.9f) {
			Left.field_78806_j = true;
		}

		if (Left2.field_78798_e <= -3.9f) {
			Left2.field_78806_j = false;
		} else if (Left2.field_78798_e >= 3.9f) {
			Left2.field_78806_j = true;
		}

		if (Left3.field_78798_e <= -3.9f) {
			Left3.field_78806_j = false;
		} else if (Left3.field_78798_e >= 3.9f) {
			Left3.field_78806_j = true;
		}
		// The thresholds are tested before this shift. Subtracting 10 moves each range from -4..4
		// to -14..-6, so a test placed after this line would never see 3.9 and every flag would
		// stay false. For example, raw -4 becomes -14 and raw 4 becomes -6.
		float expand = 10;
		Right.field_78798_e -= expand;
		Right2.field_78798_e -= expand;
		Right3.field_78798_e -= expand;

		Left.field_78798_e -= expand;
		Left2.field_78798_e -= expand;
		Left3.field_78798_e -= expand;
	}
}
