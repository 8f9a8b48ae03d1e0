/*
 * Poses and draws a player model whose arms can stretch, switching behaviour on ability flags from
 * AbilityHelper and on entity tags. func_225597_a_ builds each frame's part angles (walk, swim
 * phases, held-item poses, swing) and stores the entity, which func_225598_a_ and func_225599_a_
 * read later, so the pose call has to come first. func_225598_a_ then draws every part itself
 * through matrix-stack transforms: arms stretched along z by a length derived from maxExtension,
 * balloon offsets, a GEAR_2 tint, and an ArmSwarm while GATLING is on. The swing is split between
 * doSwingProgress at pose time and doDefaultSwingProgress at draw time. The "bazooka_last_blow"
 * tag turns both into a two-arm swing until the swing ends.
 */
package fr.dorvitia.devilfruits.entities.misc;

import com.google.common.collect.ImmutableList;
import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import fr.dorvitia.devilfruits.enums.AllAbilities;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.init.ItemsInit;
import fr.dorvitia.devilfruits.layers.BlackCoating;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.AbstractClientPlayerEntity;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.model.BipedModel;
import net.minecraft.client.renderer.entity.model.PlayerModel;
import net.minecraft.client.renderer.model.ModelHelper;
import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.CrossbowItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.util.Hand;
import net.minecraft.util.HandSide;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Vector3f;

/**
 * Part state set while posing carries into drawing, where some arm angles are changed again just
 * before the draw; the next func_225597_a_ call resets most of them.
 */
public class RubberModel extends PlayerModel<PlayerEntity> {
	
	/**
	 * Number of stretch steps. Drawing multiplies it by 2.5 for the stretch length and doubles it
	 * under GEAR_3; starts at 4.
	 */
	private int maxExtension = 4;
	/**
	 * Set on each func_225597_a_ call and read by the hand transform, the draw pass and both swing
	 * helpers; it stays null until the first pose call.
	 */
	private PlayerEntity player;

	/**
	 * Extra arm model posed with the same arguments as this model and drawn only while GATLING is
	 * on: once with the normal buffer, and once more with the coating texture when coating haki is
	 * in use.
	 */
	private ArmSwarm arm_swarm = new ArmSwarm();
	
	public RubberModel(float modelSize, boolean smallArmsIn) {
		super(modelSize, smallArmsIn);
	}
	
	/**
	 * No range check. A negative value skips the u loop in drawing, so u stays 0, while abs still
	 * gives a z length of 2.5 times its size.
	 */
	public void setMaxExtension(int maxExtension) {
		this.maxExtension = maxExtension;
	}
	
	/**
	 * Builds the pose in a fixed order: head, walk swing, sitting, held-item poses, swing, crouch
	 * offsets, ModelHelper's age step, swim phases, overlay copies, then the extra arm model.
	 * Later steps overwrite or add to earlier ones, so moving a step changes the result.
	 */
	@Override
    public void func_225597_a_(PlayerEntity entityIn, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
	      // Must be stored before anything else, because doSwingProgress and the tag checks below
	      // read player rather than entityIn.
	      this.player = entityIn;
	      // flag is true once func_184599_cB() exceeds 4. It pins the head pitch to -π/4 and slows
	      // the limb swing through f below.
	      boolean flag = entityIn.func_184599_cB() > 4;
	      boolean flag1 = entityIn.func_213314_bj();
	      this.field_78116_c.field_78796_g = netHeadYaw * ((float)Math.PI / 180F);
	      if (flag) {
	         this.field_78116_c.field_78795_f = (-(float)Math.PI / 4F);
	      } else if (this.field_205061_a > 0.0F) {
	         if (flag1) {
	            this.field_78116_c.field_78795_f = this.func_205060_a(this.field_205061_a, this.field_78116_c.field_78795_f, (-(float)Math.PI / 4F));
	         } else {
	            this.field_78116_c.field_78795_f = this.func_205060_a(this.field_205061_a, this.field_78116_c.field_78795_f, headPitch * ((float)Math.PI / 180F));
	         }
	      } else {
	         this.field_78116_c.field_78795_f = headPitch * ((float)Math.PI / 180F);
	      }

	      // Body yaw and the arm pivots (x = -5 and 5, z = 0) are reset every frame because both
	      // swing helpers move them, and those moves would otherwise accumulate.
	      this.field_78115_e.field_78796_g = 0.0F;
	      this.field_178723_h.field_78798_e = 0.0F;
	      this.field_178723_h.field_78800_c = -5.0F;
	      this.field_178724_i.field_78798_e = 0.0F;
	      this.field_178724_i.field_78800_c = 5.0F;
	      // f divides every limb swing amplitude. Under flag it is (v / 0.2)³, with v taken from
	      // func_213322_ci().func_189985_c(), and it is floored at 1. For v = 0.4 this gives 2,
	      // cubed to 8, so swings shrink eightfold; v = 0.1 gives 0.125, which is raised to 1.
	      float f = 1.0F;
	      if (flag) {
	         f = (float)entityIn.func_213322_ci().func_189985_c();
	         f = f / 0.2F;
	         f = f * f * f;
	      }

	      if (f < 1.0F) {
	         f = 1.0F;
	      }
	      
	      // With the bazooka_last_blow tag, both arms start level (x rotation 0) instead of
	      // following the walk cycle, ready for the two-arm swing in doDefaultSwingProgress.
	      if(player.func_184216_O().contains("bazooka_last_blow")) {
	    	  this.field_178723_h.field_78795_f = 0;
	    	  this.field_178724_i.field_78795_f = 0;
	      } else {
		      // The arms swing half a cycle apart (the +π) with amplitude limbSwingAmount / f.
		      // field_178721_j takes field_178724_i's phase and field_178722_k takes
		      // field_178723_h's, each at 1.4 times that amplitude.
		      this.field_178723_h.field_78795_f = MathHelper.func_76134_b(limbSwing * 0.6662F + (float)Math.PI) * 2.0F * limbSwingAmount * 0.5F / f;
		      this.field_178724_i.field_78795_f = MathHelper.func_76134_b(limbSwing * 0.6662F) * 2.0F * limbSwingAmount * 0.5F / f;	      	
	      }
	      this.field_178723_h.field_78808_h = 0.0F;
	      this.field_178724_i.field_78808_h = 0.0F;
	      this.field_178721_j.field_78795_f = MathHelper.func_76134_b(limbSwing * 0.6662F) * 1.4F * limbSwingAmount / f;
	      this.field_178722_k.field_78795_f = MathHelper.func_76134_b(limbSwing * 0.6662F + (float)Math.PI) * 1.4F * limbSwingAmount / f;
	      this.field_178721_j.field_78796_g = 0.0F;
	      this.field_178722_k.field_78796_g = 0.0F;
	      this.field_178721_j.field_78808_h = 0.0F;
	      this.field_178722_k.field_78808_h = 0.0F;
	      // When field_217113_d is set, the arms tilt a further -π/5 and both legs get fixed
	      // angles, mirrored in y and z.
	      if (this.field_217113_d) {
	         this.field_178723_h.field_78795_f += (-(float)Math.PI / 5F);
	         this.field_178724_i.field_78795_f += (-(float)Math.PI / 5F);
	         this.field_178721_j.field_78795_f = -1.4137167F;
	         this.field_178721_j.field_78796_g = 0.31415927F;
	         this.field_178721_j.field_78808_h = 0.07853982F;
	         this.field_178722_k.field_78795_f = -1.4137167F;
	         this.field_178722_k.field_78796_g = -0.31415927F;
	         this.field_178722_k.field_78808_h = -0.07853982F;
	      }

	      // Arm yaw is zeroed after the sitting block and just before setArmsPose, so the pose
	      // methods start from a yaw of 0.
	      this.field_178723_h.field_78796_g = 0.0F;
	      this.field_178724_i.field_78796_g = 0.0F;
	      // Must run before the two pose calls below, which switch on the fields it fills.
	      this.setArmsPose(entityIn);

	      // Either pose call may write both arms (BOW_AND_ARROW and the crossbow cases), so the
	      // one run second wins. The order flips when the main side differs from what
	      // func_241657_a_ reports for that side's pose.
	      boolean flag2 = entityIn.func_184591_cq() == HandSide.RIGHT;
	      boolean flag3 = flag2 ? this.field_187075_l.func_241657_a_() : this.field_187076_m.func_241657_a_();
	      if (flag2 != flag3) {
	    	 this.func_241655_c_(entityIn);
	         this.func_241654_b_(entityIn);
	      } else {
	         this.func_241654_b_(entityIn);
	         this.func_241655_c_(entityIn);
	      }

	      // Runs after the held-item poses so its yaw and offsets land on top of them. It does
	      // nothing to the arms while the bazooka tag is present.
	      this.doSwingProgress();
	      // When field_228270_o_ is set, the body leans 0.5, the arms tilt 0.4 more, the legs move
	      // back 4 and the parts drop by fixed y offsets. The else branch puts the same fields
	      // back every frame, since nothing else resets them.
	      if (this.field_228270_o_) {
	         this.field_78115_e.field_78795_f = 0.5F;
	         this.field_178723_h.field_78795_f += 0.4F;
	         this.field_178724_i.field_78795_f += 0.4F;
	         this.field_178721_j.field_78798_e = 4.0F;
	         this.field_178722_k.field_78798_e = 4.0F;
	         this.field_178721_j.field_78797_d = 12.2F;
	         this.field_178722_k.field_78797_d = 12.2F;
	         this.field_78116_c.field_78797_d = 4.2F;
	         this.field_78115_e.field_78797_d = 3.2F;
	         this.field_178724_i.field_78797_d = 5.2F;
	         this.field_178723_h.field_78797_d = 5.2F;
	      } else {
	         this.field_78115_e.field_78795_f = 0.0F;
	         this.field_178721_j.field_78798_e = 0.1F;
	         this.field_178722_k.field_78798_e = 0.1F;
	         this.field_178721_j.field_78797_d = 12.0F;
	         this.field_178722_k.field_78797_d = 12.0F;
	         this.field_78116_c.field_78797_d = 0.0F;
	         this.field_78115_e.field_78797_d = 0.0F;
	         this.field_178724_i.field_78797_d = 2.0F;
	         this.field_178723_h.field_78797_d = 2.0F;
	      }

	      // Called after all the arm angles above are set, so its age-driven change is not
	      // overwritten by them.
	      ModelHelper.func_239101_a_(this.field_178723_h, this.field_178724_i, ageInTicks);

	      if (this.field_205061_a > 0.0F) {
	         // Swim cycle: limbSwing modulo 26 selects one of three phases, [0,14), [14,22) and
	         // [22,26). For example, limbSwing 40 gives f1 = 14, the start of the second phase
	         // with f6 = 0. A negative limbSwing gives a negative f1, which takes the first
	         // branch.
	         float f1 = limbSwing % 26.0F;
	         HandSide handside = this.func_217147_a(entityIn);
	         // f2 and f3 are the blend factors for field_178723_h and field_178724_i. The side
	         // returned by func_217147_a gets 0 while field_217112_c is positive, so the swinging
	         // arm is not pulled into the swim pose.
	         float f2 = handside == HandSide.RIGHT && this.field_217112_c > 0.0F ? 0.0F : this.field_205061_a;
	         float f3 = handside == HandSide.LEFT && this.field_217112_c > 0.0F ? 0.0F : this.field_205061_a;
	         // First phase: the z target moves from π to π ± 1.8707964, scaled by
	         // getArmAngleSq(f1) / getArmAngleSq(14). For example, f1 = 7 gives -406 / -714 ≈
	         // 0.57, and f1 = 0 gives 0.
	         if (f1 < 14.0F) {
	            this.field_178724_i.field_78795_f = this.func_205060_a(f3, this.field_178724_i.field_78795_f, 0.0F);
	            this.field_178723_h.field_78795_f = MathHelper.func_219799_g(f2, this.field_178723_h.field_78795_f, 0.0F);
	            this.field_178724_i.field_78796_g = this.func_205060_a(f3, this.field_178724_i.field_78796_g, (float)Math.PI);
	            this.field_178723_h.field_78796_g = MathHelper.func_219799_g(f2, this.field_178723_h.field_78796_g, (float)Math.PI);
	            this.field_178724_i.field_78808_h = this.func_205060_a(f3, this.field_178724_i.field_78808_h, (float)Math.PI + 1.8707964F * this.getArmAngleSq(f1) / this.getArmAngleSq(14.0F));
	            this.field_178723_h.field_78808_h = MathHelper.func_219799_g(f2, this.field_178723_h.field_78808_h, (float)Math.PI - 1.8707964F * this.getArmAngleSq(f1) / this.getArmAngleSq(14.0F));
	         } else if (f1 >= 14.0F && f1 < 22.0F) {
	            float f6 = (f1 - 14.0F) / 8.0F;
	            this.field_178724_i.field_78795_f = this.func_205060_a(f3, this.field_178724_i.field_78795_f, ((float)Math.PI / 2F) * f6);
	            this.field_178723_h.field_78795_f = MathHelper.func_219799_g(f2, this.field_178723_h.field_78795_f, ((float)Math.PI / 2F) * f6);
	            this.field_178724_i.field_78796_g = this.func_205060_a(f3, this.field_178724_i.field_78796_g, (float)Math.PI);
	            this.field_178723_h.field_78796_g = MathHelper.func_219799_g(f2, this.field_178723_h.field_78796_g, (float)Math.PI);
	            this.field_178724_i.field_78808_h = this.func_205060_a(f3, this.field_178724_i.field_78808_h, 5.012389F - 1.8707964F * f6);
	            this.field_178723_h.field_78808_h = MathHelper.func_219799_g(f2, this.field_178723_h.field_78808_h, 1.2707963F + 1.8707964F * f6);
	         } else if (f1 >= 22.0F && f1 < 26.0F) {
	            float f4 = (f1 - 22.0F) / 4.0F;
	            this.field_178724_i.field_78795_f = this.func_205060_a(f3, this.field_178724_i.field_78795_f, ((float)Math.PI / 2F) - ((float)Math.PI / 2F) * f4);
	            this.field_178723_h.field_78795_f = MathHelper.func_219799_g(f2, this.field_178723_h.field_78795_f, ((float)Math.PI / 2F) - ((float)Math.PI / 2F) * f4);
	            this.field_178724_i.field_78796_g = this.func_205060_a(f3, this.field_178724_i.field_78796_g, (float)Math.PI);
	            this.field_178723_h.field_78796_g = MathHelper.func_219799_g(f2, this.field_178723_h.field_78796_g, (float)Math.PI);
	            this.field_178724_i.field_78808_h = this.func_205060_a(f3, this.field_178724_i.field_78808_h, (float)Math.PI);
	            this.field_178723_h.field_78808_h = MathHelper.func_219799_g(f2, this.field_178723_h.field_78808_h, (float)Math.PI);
	         }

	         // The legs always blend with the full field_205061_a toward a slower kick of
	         // 0.3·cos(limbSwing / 3), half a cycle apart.
	         this.field_178722_k.field_78795_f = MathHelper.func_219799_g(this.field_205061_a, this.field_178722_k.field_78795_f, 0.3F * MathHelper.func_76134_b(limbSwing * 0.33333334F + (float)Math.PI));
	         this.field_178721_j.field_78795_f = MathHelper.func_219799_g(this.field_205061_a, this.field_178721_j.field_78795_f, 0.3F * MathHelper.func_76134_b(limbSwing * 0.33333334F));
	      }

	      // Each part drawn next to a base part in func_225598_a_ takes its pose from that base
	      // part here. Any later change to a base part needs the copy repeated, as
	      // doDefaultSwingProgress does.
	      this.field_178720_f.func_217177_a(this.field_78116_c);
	      this.field_178733_c.func_217177_a(this.field_178722_k);
	      this.field_178731_d.func_217177_a(this.field_178721_j);
	      this.field_178734_a.func_217177_a(this.field_178724_i);
	      this.field_178732_b.func_217177_a(this.field_178723_h);
	      this.field_178730_v.func_217177_a(this.field_78115_e);
	      // field_178729_w gets one of four offsets, chosen by whether the CHEST slot is empty and
	      // by func_213453_ef().
	      if (entityIn.func_184582_a(EquipmentSlotType.CHEST).func_190926_b()) {
	         if (entityIn.func_213453_ef()) {
	            this.field_178729_w.field_78798_e = 1.4F;
	            this.field_178729_w.field_78797_d = 1.85F;
	         } else {
	            this.field_178729_w.field_78798_e = 0.0F;
	            this.field_178729_w.field_78797_d = 0.0F;
	         }
	      } else if (entityIn.func_213453_ef()) {
	         this.field_178729_w.field_78798_e = 0.3F;
	         this.field_178729_w.field_78797_d = 0.8F;
	      } else {
	         this.field_178729_w.field_78798_e = -1.1F;
	         this.field_178729_w.field_78797_d = -0.85F;
	      }
	      // The extra arm model is posed every frame, even when GATLING is off and it will not be
	      // drawn.
	      arm_swarm.func_225597_a_(player, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
	}
	
	/**
	 * Returns x² - 65x, which is negative for x between 0 and 65. It is only used as a ratio
	 * against its value at 14 (-714), and that ratio rises from 0 at x = 0 to 1 at x = 14.
	 */
	private float getArmAngleSq(float limbSwing) {
		return -65.0F * limbSwing + limbSwing * limbSwing;
	}
	
	/**
	 * Both part lists are empty, so the super call at the start of func_225598_a_ has nothing from
	 * them to draw. Every part is drawn there one by one with its own transforms.
	 */
	protected Iterable<ModelRenderer> func_225602_a_() {
		return ImmutableList.of();
	}

	protected Iterable<ModelRenderer> func_225600_b_() {
		return ImmutableList.of();
	}
	
	/**
	 * With the shrinking_effect tag, the stack is raised 0.5 before the arm part's own transform
	 * is applied; without the tag, the PlayerModel version runs. player must already be set by
	 * func_225597_a_.
	 */
	@Override
	public void func_225599_a_(HandSide sideIn, MatrixStack matrixStackIn) {
	      if(player.func_184216_O().contains("shrinking_effect")) {
	    	  ModelRenderer modelrenderer = this.func_187074_a(sideIn);
	    	  matrixStackIn.func_227861_a_(0, 0.5, 0);
	    	  modelrenderer.func_228307_a_(matrixStackIn);
	      }
	      else {
	    	  super.func_225599_a_(sideIn, matrixStackIn);
	      }
	}
	
	/**
	 * The push right after the super call is closed by the pop at the very end, keeping the shrink
	 * scale and gatling rotations local. Each arm branch pops exactly what it pushes, and that
	 * balance has to hold when editing.
	 */
	@Override
    public void func_225598_a_(MatrixStack matrixStackIn, IVertexBuilder bufferIn, int packedLightIn, int packedOverlayIn, float red, float green, float blue, float alpha) {
		
		super.func_225598_a_(matrixStackIn, bufferIn, packedLightIn, packedOverlayIn, red, green, blue, alpha);
		matrixStackIn.func_227860_a_();
		
		// Shrink halves the y scale and lifts every later draw by 1.5.
		if(player.func_184216_O().contains("shrinking_effect")) {
			matrixStackIn.func_227862_a_(1.0F, 0.5F, 1.0F);
			matrixStackIn.func_227861_a_(0, 1.5, 0);
	    }
		
		HandSide handside = this.func_217147_a(player);
		
		// ROCKET counts as a plain stretch, so it takes the same arms-forward path as
		// STRETCHABLE_ARMS.
		boolean rocket = AbilityHelper.isAbilityOn(player, AllAbilities.ROCKET);
		boolean normal_stretch = AbilityHelper.isAbilityOn(player, AllAbilities.STRETCHABLE_ARMS) || rocket;
		boolean balloon = AbilityHelper.isAbilityOn(player, AllAbilities.BALLOON);
		boolean gear2 = AbilityHelper.isAbilityOn(player, AllAbilities.GEAR_2);
		boolean gear3 = AbilityHelper.isAbilityOn(player, AllAbilities.GEAR_3);
		boolean bazooka = AbilityHelper.isAbilityOn(player, AllAbilities.BAZOOKA);
		boolean gatling = AbilityHelper.isAbilityOn(player, AllAbilities.GATLING);
		
		// The local colour copies let GEAR_2 tint every part, the extra arm model included, to
		// full red with green and blue at 0.6, without changing the caller's values.
		float redL = red, greenL = green, blueL = blue, alphaL = alpha;
		
		if(gear2) {
			redL = 1f;
			greenL = 0.6f;
			blueL = 0.6f;
		}
		
		// GATLING clears field_78806_j on both arms and their overlay parts, leaving the extra arm
		// model to be drawn at the end. Otherwise the overlays are always re-enabled, but the arms
		// only when coating haki is not in use; with coating haki on, the arms keep whatever value
		// they already had.
		if(gatling) {
			this.field_178723_h.field_78806_j = false;
			this.field_178732_b.field_78806_j = false;
			this.field_178724_i.field_78806_j = false;
			this.field_178734_a.field_78806_j = false;
		} else {
			if(!AbilityHelper.isUsingCoatingArmamentHaki(player)) {
				this.field_178723_h.field_78806_j = true;
				this.field_178724_i.field_78806_j = true;
			}
			this.field_178732_b.field_78806_j = true;
			this.field_178734_a.field_78806_j = true;
		}
		
		int factor = maxExtension;

		// GEAR_3 also adds 0.1 to a positive field_217112_c. Because the field itself changes, the
		// stretch and the swing helpers later in this pass see the raised value.
		if(gear3) {
			factor *= 2;
			if(this.field_217112_c > 0)
				this.field_217112_c += 0.1f;
		}
		
		// max = 2.5 × factor. The first pass gives u = 0.076·max + 0.12, and every later pass adds
		// 0.12, so u = 0.31 × factor. Factor 4 gives max 10 and u 1.24, and GEAR_3 doubles both.
		// Factor 0 skips the loop, leaving u at 0.
		float max0 = 2.5f, u0 = 0.19f;
		float max = max0 * factor;
		float u = 0;
		for( int i = 0; i < factor; i++) {
			u = ((max * u0 / max0) + 0.12f);
			u0 = u;
			max0 = max;
		}
		// The main-side arm is stretched forward only while field_217112_c > 0, field_205061_a is
		// 0, that side's pose is EMPTY, and GEAR_3, a stretch or BAZOOKA is on. Otherwise it gets
		// the draw-time swing; the other arm is drawn after either case.
		if (handside == HandSide.RIGHT) {
			//Arms forward
			if(this.field_217112_c > 0 && field_205061_a == 0 && field_187076_m.equals(ArmPose.EMPTY) && (gear3 || normal_stretch || bazooka)) {
				matrixStackIn.func_227860_a_();
				this.field_178723_h.field_78795_f = (float)-Math.PI / 2;
				this.field_178732_b.field_78795_f = (float)-Math.PI / 2;
				// With the arm forced to -π/2, cos is about 0, so y is floored to 1 while z equals
				// max. The arm keeps its height and is stretched along z by max × swing progress,
				// e.g. 10 × 0.5 = 5 for factor 4.
				float y = (float) Math.abs(max * Math.cos(this.field_178723_h.field_78795_f));
    			float z = (float) Math.abs(max * Math.sin(this.field_178723_h.field_78795_f));
    			y = y < 1 ? 1 : y;
    			z = z < 1 ? 1 : z;

				// Tilts the stretch about Vector3f.field_229179_b_ by the head's field_78795_f,
				// which func_225597_a_ derives from headPitch.
				matrixStackIn.func_227863_a_(Vector3f.field_229179_b_.func_229193_c_(this.field_78116_c.field_78795_f));
    			// BAZOOKA also forces the other arm forward, stretches with a negative z scale and
    			// an offset of +u × swing, and draws both arms inside this transform. The plain
    			// path shifts by -u × swing × 0.8, e.g. 1.24 × 0.5 × 0.8 ≈ 0.50 back.
    			if(bazooka) {
    				this.field_178724_i.field_78795_f = -(float) Math.PI/2;
    				this.field_178734_a.field_78795_f = -(float) Math.PI/2;
    				matrixStackIn.func_227861_a_(0, 0, u*field_217112_c);
    				matrixStackIn.func_227862_a_(1,y, -z*field_217112_c);
    			} else {
        			matrixStackIn.func_227861_a_(0, 0, -u*field_217112_c*0.8F);
        			matrixStackIn.func_227862_a_(1, y, z*field_217112_c);
    			}

    			// The second push keeps the balloon and GEAR_3 offsets on the arm draws only; the
    			// two pops below close it and the push above.
    			matrixStackIn.func_227860_a_();
    			// BALLOON moves the arm pivots to x = -7, y = -3.8, and func_225597_a_ puts them
    			// back next frame. GEAR_3 instead enlarges the arm eightfold in x and y.
    			if(balloon) {
					matrixStackIn.func_227861_a_(0, 0.15F, -0.05F);
					this.field_178723_h.field_78800_c = -7;
					this.field_178723_h.field_78797_d = -3.8f;
					this.field_178732_b.field_78800_c = -7;
					this.field_178732_b.field_78797_d = -3.8f;
    			} else if(gear3) {
					matrixStackIn.func_227862_a_(8F, 8F, 1);
	    			matrixStackIn.func_227861_a_(0.23F, -0.1F, -0.05f*field_217112_c);
	    			this.field_178723_h.field_78796_g -= 0.1f;
    			}
    			this.field_178723_h.func_228309_a_(matrixStackIn, bufferIn, packedLightIn, packedOverlayIn, redL, greenL, blueL, alphaL);
    			this.field_178732_b.func_228309_a_(matrixStackIn, bufferIn, packedLightIn, packedOverlayIn, redL, greenL, blueL, alphaL);
    			if(bazooka) {
    				this.field_178724_i.func_228309_a_(matrixStackIn, bufferIn, packedLightIn, packedOverlayIn, redL, greenL, blueL, alphaL);
    				this.field_178734_a.func_228309_a_(matrixStackIn, bufferIn, packedLightIn, packedOverlayIn, redL, greenL, blueL, alphaL);
    			}
				matrixStackIn.func_227865_b_();
				matrixStackIn.func_227865_b_();
			}
			else {
				// The swing pose is applied here at draw time, after func_225597_a_, and only when
				// the arm is not stretched forward.
				doDefaultSwingProgress();
				matrixStackIn.func_227860_a_();
				if(balloon) {
					this.field_178723_h.field_78800_c = -7;
					this.field_178723_h.field_78797_d = -3.8f;
					this.field_178732_b.field_78800_c = -7;
					this.field_178732_b.field_78797_d = -3.8f;
    			}
				this.field_178723_h.func_228309_a_(matrixStackIn, bufferIn, packedLightIn, packedOverlayIn, redL, greenL, blueL, alphaL);
				this.field_178732_b.func_228309_a_(matrixStackIn, bufferIn, packedLightIn, packedOverlayIn, redL, greenL, blueL, alphaL);
				matrixStackIn.func_227865_b_();
			}

			// The other arm is drawn here unless the BAZOOKA stretch above already drew it; the
			// test mirrors that case so the arm is not drawn twice.
			matrixStackIn.func_227860_a_();
			if(balloon) {
				this.field_178724_i.field_78800_c = 7;
				this.field_178724_i.field_78797_d = -3.8f;
				this.field_178734_a.field_78800_c = 7;
				this.field_178734_a.field_78797_d = -3.8f;
			}
			if(!bazooka || field_217112_c == 0 || field_205061_a != 0 || !field_187076_m.equals(ArmPose.EMPTY)) {
				this.field_178724_i.func_228309_a_(matrixStackIn, bufferIn, packedLightIn, packedOverlayIn, redL, greenL, blueL, alphaL);
				this.field_178734_a.func_228309_a_(matrixStackIn, bufferIn, packedLightIn, packedOverlayIn, redL, greenL, blueL, alphaL);
			}
			matrixStackIn.func_227865_b_();
			
		} else {
			//Arms forward
			if(this.field_217112_c > 0 && field_205061_a == 0 && field_187075_l.equals(ArmPose.EMPTY) && (gear3 || normal_stretch || bazooka)) {
				// Left-side mirror of the branch above. field_178724_i and field_178734_a are
				// stretched, field_187075_l must be EMPTY, and the GEAR_3 x offset is -0.23.
				matrixStackIn.func_227860_a_();
				this.field_178724_i.field_78795_f = (float)-Math.PI / 2;
				this.field_178734_a.field_78795_f = (float)-Math.PI / 2;
    			float y = (float) Math.abs(max * Math.cos(this.field_178724_i.field_78795_f));
    			float z = (float) Math.abs(max * Math.sin(this.field_178724_i.field_78795_f));
    			y = y < 1 ? 1 : y;
    			z = z < 1 ? 1 : z;

				matrixStackIn.func_227863_a_(Vector3f.field_229179_b_.func_229193_c_(this.field_78116_c.field_78795_f));
    			if(bazooka) {
    				this.field_178723_h.field_78795_f = -(float) Math.PI/2;
    				this.field_178732_b.field_78795_f = -(float) Math.PI/2;
    				matrixStackIn.func_227861_a_(0, 0, u*field_217112_c);
    				matrixStackIn.func_227862_a_(1, y, -z*field_217112_c);

    			} else {
        			matrixStackIn.func_227861_a_(0, 0, -u*field_217112_c*0.8F);
        			matrixStackIn.func_227862_a_(1, y, z*field_217112_c);
    			}
    			matrixStackIn.func_227860_a_();
    			if(balloon) {
					matrixStackIn.func_227861_a_(0, 0.15F, -0.05F);
					this.field_178724_i.field_78800_c = 7;
					this.field_178724_i.field_78797_d = -3.8f;
					this.field_178734_a.field_78800_c = 7;
					this.field_178734_a.field_78797_d = -3.8f;
    			} else if(gear3){
					matrixStackIn.func_227862_a_(8F, 8F, 1);
	    			matrixStackIn.func_227861_a_(-0.23F, -0.1F, -0.05f*field_217112_c);
	    			this.field_178723_h.field_78796_g -= 0.1f;
    			}
    			this.field_178724_i.func_228309_a_(matrixStackIn, bufferIn, packedLightIn, packedOverlayIn, redL, greenL, blueL, alphaL);
    			this.field_178734_a.func_228309_a_(matrixStackIn, bufferIn, packedLightIn, packedOverlayIn, redL, greenL, blueL, alphaL);
    			if(bazooka) {
    				this.field_178723_h.func_228309_a_(matrixStackIn, bufferIn, packedLightIn, packedOverlayIn, redL, greenL, blueL, alphaL);
    				this.field_178732_b.func_228309_a_(matrixStackIn, bufferIn, packedLightIn, packedOverlayIn, redL, greenL, blueL, alphaL);
    			}
				matrixStackIn.func_227865_b_();
				matrixStackIn.func_227865_b_();
			}
			else {
				doDefaultSwingProgress();
				matrixStackIn.func_227860_a_();
				if(balloon) {
					this.field_178724_i.field_78800_c = 7;
					this.field_178724_i.field_78797_d = -3.8f;
					this.field_178734_a.field_78800_c = 7;
					this.field_178734_a.field_78797_d = -3.8f;
    			}
				this.field_178724_i.func_228309_a_(matrixStackIn, bufferIn, packedLightIn, packedOverlayIn, redL, greenL, blueL, alphaL);
				this.field_178734_a.func_228309_a_(matrixStackIn, bufferIn, packedLightIn, packedOverlayIn, redL, greenL, blueL, alphaL);
				matrixStackIn.func_227865_b_();
			}
			matrixStackIn.func_227860_a_();
			if(balloon) {
				this.field_178723_h.field_78800_c = -7;
				this.field_178723_h.field_78797_d = -3.8f;
				this.field_178732_b.field_78800_c = -7;
				this.field_178732_b.field_78797_d = -3.8f;
			}
			// Same test as on the right side, but checking field_187075_l.
			if(!bazooka || field_217112_c == 0 || field_205061_a != 0 || !field_187075_l.equals(ArmPose.EMPTY)) {
				this.field_178723_h.func_228309_a_(matrixStackIn, bufferIn, packedLightIn, packedOverlayIn, redL, greenL, blueL, alphaL);
				this.field_178732_b.func_228309_a_(matrixStackIn, bufferIn, packedLightIn, packedOverlayIn, redL, greenL, blueL, alphaL);
				
			}
			matrixStackIn.func_227865_b_();
		}
		
		// BALLOON draws the body and its overlay 1.5 times larger and 0.24 lower, and shifts the
		// head below down 0.35. The legs get no balloon transform.
		matrixStackIn.func_227860_a_();
		if(balloon) {
			matrixStackIn.func_227862_a_(1.5F, 1.5F, 1.5F);
			matrixStackIn.func_227861_a_(0, -0.24F, 0);
		}
		this.field_78115_e.func_228309_a_(matrixStackIn, bufferIn, packedLightIn, packedOverlayIn, redL, greenL, blueL, alphaL);
		this.field_178730_v.func_228309_a_(matrixStackIn, bufferIn, packedLightIn, packedOverlayIn, redL, greenL, blueL, alphaL);
		matrixStackIn.func_227865_b_();

		matrixStackIn.func_227860_a_();
		this.field_178721_j.func_228309_a_(matrixStackIn, bufferIn, packedLightIn, packedOverlayIn, redL, greenL, blueL, alphaL);
		this.field_178731_d.func_228309_a_(matrixStackIn, bufferIn, packedLightIn, packedOverlayIn, redL, greenL, blueL, alphaL);
		matrixStackIn.func_227865_b_();

		matrixStackIn.func_227860_a_();
		this.field_178722_k.func_228309_a_(matrixStackIn, bufferIn, packedLightIn, packedOverlayIn, redL, greenL, blueL, alphaL);
		this.field_178733_c.func_228309_a_(matrixStackIn, bufferIn, packedLightIn, packedOverlayIn, redL, greenL, blueL, alphaL);

		matrixStackIn.func_227865_b_();

		matrixStackIn.func_227860_a_();
		if(balloon) {
			matrixStackIn.func_227861_a_(0, -0.35F, 0);
		}
		this.field_78116_c.func_228309_a_(matrixStackIn, bufferIn, packedLightIn, packedOverlayIn, redL, greenL, blueL, alphaL);
		this.field_178720_f.func_228309_a_(matrixStackIn, bufferIn, packedLightIn, packedOverlayIn, redL, greenL, blueL, alphaL);
		matrixStackIn.func_227865_b_();
		
		// GATLING draws the extra arm model after all the part pops but still inside the outer
		// push, rotated by func_229187_a_ of player.field_70125_A about Vector3f.field_229179_b_.
		if(gatling) {
			matrixStackIn.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(player.field_70125_A));
			matrixStackIn.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(0));
			arm_swarm.func_225598_a_(matrixStackIn, bufferIn, packedLightIn, packedOverlayIn, redL, greenL, blueL, alphaL);
			
			// With coating haki, the extra arm model is drawn again into a buffer fetched for a
			// BlackCoating render type, using TEXTURE_SLIM when func_175154_l() returns "slim".
			if(AbilityHelper.isUsingCoatingArmamentHaki(player)) {
				RenderType render_type;
				AbstractClientPlayerEntity player_c = (AbstractClientPlayerEntity) ((Object)player);
				if(player_c.func_175154_l().equals("slim"))
					render_type = RenderType.func_228644_e_(BlackCoating.TEXTURE_SLIM);
				else
					render_type = RenderType.func_228644_e_(BlackCoating.TEXTURE);
				 IVertexBuilder ivertexbuilder = Minecraft.func_71410_x().func_228019_au_().func_228487_b_().getBuffer(render_type);
				arm_swarm.func_225598_a_(matrixStackIn, ivertexbuilder, packedLightIn, packedOverlayIn, redL, greenL, blueL, alphaL);
			}
		}
		
		// Closes the push made right after the super call, undoing the shrink and gatling
		// transforms.
		matrixStackIn.func_227865_b_();
	}
	
	// Swings both arms for the last bazooka blow, otherwise only the main arm
	private void doDefaultSwingProgress() {
		// With the tag, the swing step runs twice: first for func_184591_cq()'s side, then for the
		// opposite side. The two body yaws have opposite signs, e.g. 0.2 then -0.2 at p = 0.0625,
		// so the yaw each block adds to the arms cancels out. Body yaw and the four arm offsets
		// keep the second block's values.
		if(field_217112_c > 0 && player.func_184216_O().contains("bazooka_last_blow")) {
			{
				if (!(this.field_217112_c <= 0.0F)) {
					HandSide handside = player.func_184591_cq();
					ModelRenderer modelrenderer = this.func_187074_a(handside);
					float f = this.field_217112_c;
					// Body yaw is sin(√p·2π)·0.2. Over p from 0 to 1 it goes 0, then 0.2 at
					// 0.0625, 0 at 0.25, -0.2 at 0.5625, and back to 0.
					this.field_78115_e.field_78796_g = MathHelper.func_76126_a(MathHelper.func_76129_c(f) * ((float)Math.PI * 2F)) * 0.2F;
					if (handside == HandSide.LEFT) {
						this.field_78115_e.field_78796_g *= -1.0F;
					}
	
					// The arm pivots sit on a radius-5 circle turned by the body yaw. At yaw 0
					// this gives x = -5 and 5 with z = 0, the values func_225597_a_ sets.
					this.field_178723_h.field_78798_e = MathHelper.func_76126_a(this.field_78115_e.field_78796_g) * 5.0F;
					this.field_178723_h.field_78800_c = -MathHelper.func_76134_b(this.field_78115_e.field_78796_g) * 5.0F;
					this.field_178724_i.field_78798_e = -MathHelper.func_76126_a(this.field_78115_e.field_78796_g) * 5.0F;
					this.field_178724_i.field_78800_c = MathHelper.func_76134_b(this.field_78115_e.field_78796_g) * 5.0F;
					this.field_178723_h.field_78796_g += this.field_78115_e.field_78796_g;
					this.field_178724_i.field_78796_g += this.field_78115_e.field_78796_g;
					this.field_178724_i.field_78795_f += this.field_78115_e.field_78796_g;
					// Eases the progress as f = 1 - (1 - p)⁴, so p = 0.5 gives 0.9375 and a
					// forward lift of sin(fπ)·1.2 ≈ 0.23. f2 adds a head-pitch term that vanishes
					// at a pitch of 0.7.
					f = 1.0F - this.field_217112_c;
					f = f * f;
					f = f * f;
					f = 1.0F - f;
					float f1 = MathHelper.func_76126_a(f * (float)Math.PI);
					float f2 = MathHelper.func_76126_a(this.field_217112_c * (float)Math.PI) * -(this.field_78116_c.field_78795_f - 0.7F) * 0.75F;
					modelrenderer.field_78795_f = (float)((double)modelrenderer.field_78795_f - ((double)f1 * 1.2D + (double)f2));
					modelrenderer.field_78796_g += this.field_78115_e.field_78796_g * 2.0F;
					modelrenderer.field_78808_h += MathHelper.func_76126_a(this.field_217112_c * (float)Math.PI) * -0.4F;
				}
			}
			{
				if (!(this.field_217112_c <= 0.0F)) {
					HandSide handside = player.func_184591_cq() == HandSide.RIGHT ? HandSide.LEFT:HandSide.RIGHT;
					ModelRenderer modelrenderer = this.func_187074_a(handside);
					float f = this.field_217112_c;
					this.field_78115_e.field_78796_g = MathHelper.func_76126_a(MathHelper.func_76129_c(f) * ((float)Math.PI * 2F)) * 0.2F;
					if (handside == HandSide.LEFT) {
						this.field_78115_e.field_78796_g *= -1.0F;
					}
	
					this.field_178723_h.field_78798_e = MathHelper.func_76126_a(this.field_78115_e.field_78796_g) * 5.0F;
					this.field_178723_h.field_78800_c = -MathHelper.func_76134_b(this.field_78115_e.field_78796_g) * 5.0F;
					this.field_178724_i.field_78798_e = -MathHelper.func_76126_a(this.field_78115_e.field_78796_g) * 5.0F;
					this.field_178724_i.field_78800_c = MathHelper.func_76134_b(this.field_78115_e.field_78796_g) * 5.0F;
					this.field_178723_h.field_78796_g += this.field_78115_e.field_78796_g;
					this.field_178724_i.field_78796_g += this.field_78115_e.field_78796_g;
					this.field_178724_i.field_78795_f += this.field_78115_e.field_78796_g;
					f = 1.0F - this.field_217112_c;
					f = f * f;
					f = f * f;
					f = 1.0F - f;
					float f1 = MathHelper.func_76126_a(f * (float)Math.PI);
					float f2 = MathHelper.func_76126_a(this.field_217112_c * (float)Math.PI) * -(this.field_78116_c.field_78795_f - 0.7F) * 0.75F;
					modelrenderer.field_78795_f = (float)((double)modelrenderer.field_78795_f - ((double)f1 * 1.2D + (double)f2));
					modelrenderer.field_78796_g += this.field_78115_e.field_78796_g * 2.0F;
					modelrenderer.field_78808_h += MathHelper.func_76126_a(this.field_217112_c * (float)Math.PI) * -0.4F;
				}
			}

	        // The overlay copies are repeated because these angles changed after func_225597_a_
	        // copied them.
	        this.field_178734_a.func_217177_a(this.field_178724_i);
	        this.field_178732_b.func_217177_a(this.field_178723_h);
	        this.field_178730_v.func_217177_a(this.field_78115_e);
		}
		else {

			// A single swing for the side func_217147_a returns, the same step as each block
			// above.
			if (!(this.field_217112_c <= 0.0F)) {
				HandSide handside = this.func_217147_a(player);
				ModelRenderer modelrenderer = this.func_187074_a(handside);
				float f = this.field_217112_c;
				this.field_78115_e.field_78796_g = MathHelper.func_76126_a(MathHelper.func_76129_c(f) * ((float)Math.PI * 2F)) * 0.2F;
				if (handside == HandSide.LEFT) {
					this.field_78115_e.field_78796_g *= -1.0F;
				}

				this.field_178723_h.field_78798_e = MathHelper.func_76126_a(this.field_78115_e.field_78796_g) * 5.0F;
				this.field_178723_h.field_78800_c = -MathHelper.func_76134_b(this.field_78115_e.field_78796_g) * 5.0F;
				this.field_178724_i.field_78798_e = -MathHelper.func_76126_a(this.field_78115_e.field_78796_g) * 5.0F;
				this.field_178724_i.field_78800_c = MathHelper.func_76134_b(this.field_78115_e.field_78796_g) * 5.0F;
				this.field_178723_h.field_78796_g += this.field_78115_e.field_78796_g;
				this.field_178724_i.field_78796_g += this.field_78115_e.field_78796_g;
				this.field_178724_i.field_78795_f += this.field_78115_e.field_78796_g;
				f = 1.0F - this.field_217112_c;
				f = f * f;
				f = f * f;
				f = 1.0F - f;
				float f1 = MathHelper.func_76126_a(f * (float)Math.PI);
				float f2 = MathHelper.func_76126_a(this.field_217112_c * (float)Math.PI) * -(this.field_78116_c.field_78795_f - 0.7F) * 0.75F;
				modelrenderer.field_78795_f = (float)((double)modelrenderer.field_78795_f - ((double)f1 * 1.2D + (double)f2));
				modelrenderer.field_78796_g += this.field_78115_e.field_78796_g * 2.0F;
				modelrenderer.field_78808_h += MathHelper.func_76126_a(this.field_217112_c * (float)Math.PI) * -0.4F;
			}
			
	        this.field_178734_a.func_217177_a(this.field_178724_i);
	        this.field_178732_b.func_217177_a(this.field_178723_h);
	        this.field_178730_v.func_217177_a(this.field_78115_e);
	        // Reached with the tag only once field_217112_c is no longer positive, so removing the
	        // tag here ends the two-arm swing.
	        if(player.func_184216_O().contains("bazooka_last_blow")) {
	        	player.func_184197_b("bazooka_last_blow");
	        }
		}
	}
	
	/**
	 * Pose-time part of the swing. It sets body yaw and, unless BAZOOKA is on, moves and turns
	 * only the arm opposite the swinging side; the swinging arm's lift is left to
	 * doDefaultSwingProgress at draw time. With the tag present or progress not positive, only the
	 * body overlay copy happens.
	 */
	private void doSwingProgress() {
		if (!(this.field_217112_c <= 0.0F) && !player.func_184216_O().contains("bazooka_last_blow")) {
			HandSide handside = this.func_217147_a(player);
			float f = this.field_217112_c;
			this.field_78115_e.field_78796_g = MathHelper.func_76126_a(MathHelper.func_76129_c(f) * ((float)Math.PI * 2F)) * 0.2F;
			if (handside == HandSide.LEFT) {
				this.field_78115_e.field_78796_g *= -1.0F;
			}
			if (!AbilityHelper.isAbilityOn(player, AllAbilities.BAZOOKA)) {
				if (handside == HandSide.RIGHT) {
					this.field_178724_i.field_78798_e = -MathHelper.func_76126_a(this.field_78115_e.field_78796_g) * 5.0F;
					this.field_178724_i.field_78800_c = MathHelper.func_76134_b(this.field_78115_e.field_78796_g) * 5.0F;
					this.field_178724_i.field_78796_g += this.field_78115_e.field_78796_g;
					this.field_178724_i.field_78795_f += this.field_78115_e.field_78796_g;
				} else {
					this.field_178723_h.field_78798_e = MathHelper.func_76126_a(this.field_78115_e.field_78796_g) * 5.0F;
					this.field_178723_h.field_78800_c = -MathHelper.func_76134_b(this.field_78115_e.field_78796_g) * 5.0F;
					this.field_178723_h.field_78795_f += this.field_78115_e.field_78796_g;
					this.field_178723_h.field_78796_g += this.field_78115_e.field_78796_g;
				}
			}
		}
		
	    this.field_178730_v.func_217177_a(this.field_78115_e);
	}
	
	/**
	 * Applies field_187076_m to field_178723_h. BLOCK, ITEM and THROW_SPEAR halve the walk angle
	 * before offsetting it, so under ITEM a walk angle of 0.4 becomes 0.2 - π/10 ≈ -0.11.
	 * BOW_AND_ARROW and the crossbow cases also set field_178724_i. setArmsPose never leaves the
	 * pose null, which a switch would reject.
	 */
	private void func_241654_b_(PlayerEntity entity) {
		switch (this.field_187076_m) {
		case EMPTY:
			this.field_178723_h.field_78796_g = 0.0F;
			break;
		case BLOCK:
			this.field_178723_h.field_78795_f = this.field_178723_h.field_78795_f * 0.5F - 0.9424779F;
			this.field_178723_h.field_78796_g = (-(float) Math.PI / 6F);
			break;
		case ITEM:
			this.field_178723_h.field_78795_f = this.field_178723_h.field_78795_f * 0.5F - ((float) Math.PI / 10F);
			this.field_178723_h.field_78796_g = 0.0F;
			break;
		case THROW_SPEAR:
			this.field_178723_h.field_78795_f = this.field_178723_h.field_78795_f * 0.5F - (float) Math.PI;
			this.field_178723_h.field_78796_g = 0.0F;
			break;
		case BOW_AND_ARROW:
			this.field_178723_h.field_78796_g = -0.1F + this.field_78116_c.field_78796_g;
			this.field_178724_i.field_78796_g = 0.1F + this.field_78116_c.field_78796_g + 0.4F;
			this.field_178723_h.field_78795_f = (-(float)Math.PI / 2F) + this.field_78116_c.field_78795_f;
			this.field_178724_i.field_78795_f = (-(float)Math.PI / 2F) + this.field_78116_c.field_78795_f;
			break;
		case CROSSBOW_CHARGE:
			ModelHelper.func_239102_a_(this.field_178723_h, this.field_178724_i, entity, true);
			break;
		case CROSSBOW_HOLD:
			ModelHelper.func_239104_a_(this.field_178723_h, this.field_178724_i, this.field_78116_c, true);
		}
	}

	/**
	 * Counterpart driven by field_187075_l: BLOCK yaw has the opposite sign, BOW_AND_ARROW puts
	 * the extra -0.4 yaw on field_178723_h, and false is passed to the ModelHelper crossbow
	 * helpers.
	 */
	private void func_241655_c_(PlayerEntity entity) {
		switch (this.field_187075_l) {
		case EMPTY:
			this.field_178724_i.field_78796_g = 0.0F;
			break;
		case BLOCK:
			this.field_178724_i.field_78795_f = this.field_178724_i.field_78795_f * 0.5F - 0.9424779F;
			this.field_178724_i.field_78796_g = ((float) Math.PI / 6F);
			break;
		case ITEM:
			this.field_178724_i.field_78795_f = this.field_178724_i.field_78795_f * 0.5F - ((float) Math.PI / 10F);
			this.field_178724_i.field_78796_g = 0.0F;
			break;
		case THROW_SPEAR:
			this.field_178724_i.field_78795_f = this.field_178724_i.field_78795_f * 0.5F - (float) Math.PI;
			this.field_178724_i.field_78796_g = 0.0F;
			break;
		case BOW_AND_ARROW:
			this.field_178723_h.field_78796_g = -0.1F + this.field_78116_c.field_78796_g - 0.4F;
			this.field_178724_i.field_78796_g = 0.1F + this.field_78116_c.field_78796_g;
			this.field_178723_h.field_78795_f = (-(float)Math.PI / 2F) + this.field_78116_c.field_78795_f;
			this.field_178724_i.field_78795_f = (-(float)Math.PI / 2F) + this.field_78116_c.field_78795_f;
			break;
		case CROSSBOW_CHARGE:
			ModelHelper.func_239102_a_(this.field_178723_h, this.field_178724_i, entity, false);
			break;
		case CROSSBOW_HOLD:
			ModelHelper.func_239104_a_(this.field_178723_h, this.field_178724_i, this.field_78116_c, false);
			break;
		}
	}

	/**
	 * Refills both pose fields every frame, starting from EMPTY. A non-empty func_184607_cu()
	 * stack sets the pose for one side: a MAIN_HAND func_184600_cs() takes the main side, the
	 * other hand the opposite side. Failing that, a field_222114_py stack in either hand can give
	 * CROSSBOW_HOLD, and otherwise each non-empty hand gives ITEM.
	 */
	private void setArmsPose(PlayerEntity entity) {
		this.field_187076_m = BipedModel.ArmPose.EMPTY;
		this.field_187075_l = BipedModel.ArmPose.EMPTY;

		if (!entity.func_184607_cu().func_190926_b()) {
			ItemStack stack = entity.func_184607_cu();
			if (entity.func_184600_cs() == Hand.MAIN_HAND) {
				if (entity.func_184591_cq() == HandSide.RIGHT)
					setRightArmsPose(stack);
				else
					setLeftArmsPose(stack);
			} else if (entity.func_184591_cq() == HandSide.RIGHT)
				setLeftArmsPose(stack);
			else
				setRightArmsPose(stack);
		} else if (entity.func_184614_ca().func_77973_b() == Items.field_222114_py
				|| entity.func_184592_cb().func_77973_b() == Items.field_222114_py) {
			// A main-hand stack accepted by func_220012_d sets CROSSBOW_HOLD only when
			// func_184600_cs() is MAIN_HAND. The off-hand stack is checked only when the main-hand
			// one is not accepted.
			if (CrossbowItem.func_220012_d(entity.func_184614_ca())) {
				if (entity.func_184600_cs() == Hand.MAIN_HAND) {
					if (entity.func_184591_cq() == HandSide.RIGHT)
						this.field_187076_m = BipedModel.ArmPose.CROSSBOW_HOLD;
					else
						this.field_187075_l = BipedModel.ArmPose.CROSSBOW_HOLD;
				}
			} else if (CrossbowItem.func_220012_d(entity.func_184592_cb())) {
				if (entity.func_184591_cq() == HandSide.RIGHT)
					this.field_187075_l = BipedModel.ArmPose.CROSSBOW_HOLD;
				else
					this.field_187076_m = BipedModel.ArmPose.CROSSBOW_HOLD;
			} else {
				this.field_187076_m = BipedModel.ArmPose.EMPTY;
				this.field_187075_l = BipedModel.ArmPose.EMPTY;
			}
		} else {
			// The main hand maps to field_187076_m on a right main side and to field_187075_l
			// otherwise, and the off hand takes the other field.
			if (entity.func_184591_cq() == HandSide.RIGHT) {
				if (!entity.func_184614_ca().func_190926_b())
					this.field_187076_m = BipedModel.ArmPose.ITEM;

				if (!entity.func_184592_cb().func_190926_b())
					this.field_187075_l = BipedModel.ArmPose.ITEM;
			} else {
				if (!entity.func_184614_ca().func_190926_b())
					this.field_187075_l = BipedModel.ArmPose.ITEM;

				if (!entity.func_184592_cb().func_190926_b())
					this.field_187076_m = BipedModel.ArmPose.ITEM;
			}
		}
	}

	/**
	 * Maps the stack's item to field_187076_m. The ice trident from ItemsInit shares THROW_SPEAR
	 * with field_203184_eO. A field_222114_py stack sets CROSSBOW_CHARGE only while func_220012_d
	 * is false, otherwise the pose stays EMPTY from setArmsPose.
	 */
	private void setRightArmsPose(ItemStack stack) {
		Item item = stack.func_77973_b();
		if (item == Items.field_185159_cQ) {
			this.field_187076_m = BipedModel.ArmPose.BLOCK;
		} else if (item == Items.field_203184_eO || item == ItemsInit.ice_trident_item.get()) {
			this.field_187076_m = BipedModel.ArmPose.THROW_SPEAR;
		} else if (item == Items.field_151031_f) {
			this.field_187076_m = BipedModel.ArmPose.BOW_AND_ARROW;
		} else if (item == Items.field_222114_py) {
			if (!CrossbowItem.func_220012_d(stack))
				this.field_187076_m = BipedModel.ArmPose.CROSSBOW_CHARGE;
		} else
			this.field_187076_m = BipedModel.ArmPose.EMPTY;
	}

	/**
	 * Same mapping as setRightArmsPose, written to field_187075_l.
	 */
	private void setLeftArmsPose(ItemStack stack) {
		Item item = stack.func_77973_b();
		if (item == Items.field_185159_cQ) {
			this.field_187075_l = BipedModel.ArmPose.BLOCK;
		} else if (item == Items.field_203184_eO || item == ItemsInit.ice_trident_item.get()) {
			this.field_187075_l = BipedModel.ArmPose.THROW_SPEAR;
		} else if (item == Items.field_151031_f) {
			this.field_187075_l = BipedModel.ArmPose.BOW_AND_ARROW;
		} else if (item == Items.field_222114_py) {
			if (!CrossbowItem.func_220012_d(stack))
				this.field_187075_l = BipedModel.ArmPose.CROSSBOW_CHARGE;
		} else {
			this.field_187075_l = BipedModel.ArmPose.EMPTY;
		}
	}
}
