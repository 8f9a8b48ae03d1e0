/*
 * Builds and animates a standing wolf-like figure on top of ZoanModelBiped. The constructor
 * assembles a tree of boxes under a single Body root, and the overridden pose hooks then change
 * those parts' angles and pivots. resetRotationPoints and resetRotationAngles restore the exact
 * pivots and angles the constructor sets, so a rest pose edited in one place must be edited in the
 * others too. Each frame adds a tail sway and a slow bob of the body and head. Rendering draws
 * only Body, which reaches every other part through the child links.
 */
package fr.dorvitia.devilfruits.entities.zoans.hybridwolf;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import fr.dorvitia.devilfruits.entities.zoans.ZoanEntity;
import fr.dorvitia.devilfruits.entities.zoans.ZoanModelBiped;

import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.entity.LivingEntity;
import net.minecraft.util.HandSide;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Vector3f;

public class OldHybridWolfModel extends ZoanModelBiped {

    /**
     * Root of the part tree: Head, both legs, both arms and Torso are its direct children, so
     * moving or rotating it carries the whole figure.
     */
    private final ModelRenderer Body;
    private final ModelRenderer Head;
    private final ModelRenderer LeftLeg;
    private final ModelRenderer RightLeg;
    private final ModelRenderer LeftArm;
    private final ModelRenderer RightArm;
    private final ModelRenderer LeftThigh;
    private final ModelRenderer LeftAnkle;
    private final ModelRenderer RightThigh;
    private final ModelRenderer RightAnkle;
    private final ModelRenderer Torso;
    private final ModelRenderer Upper;
    private final ModelRenderer Lower;
    private final ModelRenderer body_r1;
    private final ModelRenderer Tail;
    private final ModelRenderer tail_r1;
    private final ModelRenderer LeftUpper;
    private final ModelRenderer LeftLower;
    private final ModelRenderer RightUpper;
    private final ModelRenderer RightLower;

    public OldHybridWolfModel() {
        // The UV offsets used below fit inside 52 by 65; for example, the ankle box at (12,54)
        // with depth 3 and height 8 ends exactly at row 65.
        super(52, 65);

        Body = new ModelRenderer(this);
        // Model-space Y grows downward, so a pivot of -4 lifts the whole figure four units.
        Body.func_78793_a(0.0F, -4.0F, 0.0F);
        

        LeftLeg = new ModelRenderer(this);
        Body.func_78792_a(LeftLeg);
        // Angles are in radians: -0.0873 is about 5 degrees, a slight backward lean that the
        // ankles' 0.2182 (about 12.5 degrees) partly undoes.
        setRotationAngle(LeftLeg, -0.0873F, 0.0F, 0.0F);
        LeftLeg.func_78793_a(1.0F, 13.0F, -1.0F);
        

        LeftThigh = new ModelRenderer(this);
        LeftThigh.func_78793_a(0.9F, 5.9886F, 2.2615F);
        LeftLeg.func_78792_a(LeftThigh);
        // The final true mirrors the texture so left-side boxes reuse the right side's UV region
        // (12,44) flipped.
        LeftThigh.func_78784_a(12, 44).func_228303_a_(-0.9F, -6.0F, -2.8F, 3.0F, 7.0F, 3.0F, 0.0F, true);

        LeftAnkle = new ModelRenderer(this);
        LeftAnkle.func_78793_a(1.0F, 6.9886F, -0.7385F);
        LeftLeg.func_78792_a(LeftAnkle);
        setRotationAngle(LeftAnkle, 0.2182F, 0.0F, 0.0F);
        LeftAnkle.func_78784_a(12, 54).func_228303_a_(-1.0F, 0.0F, 0.2F, 3.0F, 8.0F, 3.0F, 0.0F, true);

        RightLeg = new ModelRenderer(this);
        Body.func_78792_a(RightLeg);
        setRotationAngle(RightLeg, -0.0873F, 0.0F, 0.0F);
        RightLeg.func_78793_a(-1.0F, 13.0F, -1.0F);
        

        RightThigh = new ModelRenderer(this);
        RightThigh.func_78793_a(-2.1F, 5.9886F, 2.2615F);
        RightLeg.func_78792_a(RightThigh);
        RightThigh.func_78784_a(12, 44).func_228303_a_(-0.9F, -6.0F, -2.8F, 3.0F, 7.0F, 3.0F, 0.0F, false);

        RightAnkle = new ModelRenderer(this);
        RightAnkle.func_78793_a(-2.0F, 6.9886F, -0.7385F);
        RightLeg.func_78792_a(RightAnkle);
        setRotationAngle(RightAnkle, 0.2182F, 0.0F, 0.0F);
        RightAnkle.func_78784_a(12, 54).func_228303_a_(-1.0F, 0.0F, 0.2F, 3.0F, 8.0F, 3.0F, 0.0F, false);

        Torso = new ModelRenderer(this);
        Torso.func_78793_a(0.0F, 1.0F, 0.0F);
        Body.func_78792_a(Torso);
        

        Upper = new ModelRenderer(this);
        Upper.func_78793_a(0.0F, 3.0F, 0.0F);
        Torso.func_78792_a(Upper);
        setRotationAngle(Upper, 0.1745F, 0.0F, 0.0F);
        // Upper is a set of stacked boxes: paired 1-wide side plates at x ±5, ±6 and ±7 step down
        // in height (12, 8 and 6), tapering the chest outward, while the front, back, top and core
        // boxes fill the middle.
        Upper.func_78784_a(18, 15).func_228303_a_(-7.0F, -9.0F, -2.0F, 1.0F, 6.0F, 4.0F, 0.0F, false);
        Upper.func_78784_a(18, 15).func_228303_a_(6.0F, -9.0F, -2.0F, 1.0F, 6.0F, 4.0F, 0.0F, true);
        Upper.func_78784_a(28, 13).func_228303_a_(5.0F, -9.0F, -2.0F, 1.0F, 8.0F, 4.0F, 0.0F, true);
        Upper.func_78784_a(28, 13).func_228303_a_(-6.0F, -9.0F, -2.0F, 1.0F, 8.0F, 4.0F, 0.0F, false);
        Upper.func_78784_a(38, 14).func_228303_a_(4.0F, -9.0F, -2.0F, 1.0F, 12.0F, 4.0F, 0.0F, true);
        Upper.func_78784_a(38, 14).func_228303_a_(-5.0F, -9.0F, -2.0F, 1.0F, 12.0F, 4.0F, 0.0F, false);
        Upper.func_78784_a(24, 0).func_228303_a_(-5.0F, -10.0F, -2.0F, 10.0F, 1.0F, 4.0F, 0.0F, false);
        Upper.func_78784_a(0, 13).func_228303_a_(-4.0F, -10.0F, 2.0F, 8.0F, 11.0F, 1.0F, 0.0F, false);
        Upper.func_78784_a(0, 13).func_228303_a_(-4.0F, -10.0F, -3.0F, 8.0F, 11.0F, 1.0F, 0.0F, false);
        Upper.func_78784_a(24, 5).func_228303_a_(-4.0F, -11.0F, -2.0F, 8.0F, 1.0F, 4.0F, 0.0F, false);
        Upper.func_78784_a(0, 0).func_228303_a_(-4.0F, -9.0F, -2.0F, 8.0F, 9.0F, 4.0F, 0.0F, false);
        Upper.func_78784_a(34, 10).func_228303_a_(-2.0F, -12.0F, -2.0F, 4.0F, 1.0F, 3.0F, 0.0F, false);

        Lower = new ModelRenderer(this);
        Lower.func_78793_a(0.0F, 11.0F, 0.0F);
        Torso.func_78792_a(Lower);
        // Lower keeps a small 2.5-degree forward tilt at rest, which setModelSneaking overwrites
        // with -0.05.
        setRotationAngle(Lower, 0.0436F, 0.0F, 0.0F);
        

        body_r1 = new ModelRenderer(this);
        body_r1.func_78793_a(0.0F, 0.0F, 0.0F);
        Lower.func_78792_a(body_r1);
        setRotationAngle(body_r1, -0.1309F, 0.0F, 0.0F);
        // body_r1 reuses the core torso texture at (0,0) but sits under Lower with its own
        // -7.5-degree pitch, forming the hip block.
        body_r1.func_78784_a(0, 0).func_228303_a_(-4.0F, -7.9F, -2.0F, 8.0F, 9.0F, 4.0F, 0.0F, false);

        Tail = new ModelRenderer(this);
        Tail.func_78793_a(-0.1F, 9.0F, 2.0F);
        Torso.func_78792_a(Tail);
        // -0.48 rad (about 27.5 degrees) is the tail's rest pitch; the per-frame sway oscillates
        // around this same value.
        setRotationAngle(Tail, -0.4800F, 0.0F, 0.0F);
        
        tail_r1 = new ModelRenderer(this);
        tail_r1.func_78793_a(0.1F, 1.113F, -4.4617F);
        Tail.func_78792_a(tail_r1);
        setRotationAngle(tail_r1, -0.1309F, 0.0F, 0.0F);
        

        // The tail boxes run along +Z from 4 to 21 and step down in thickness from 3 to 2 to 1
        // toward the tip.
        tail_r1.func_78784_a(33, 33).func_228303_a_(-1.0F, -0.9F, 19.0F, 2.0F, 1.0F, 2.0F, 0.0F, false);
        tail_r1.func_78784_a(33, 36).func_228303_a_(-1.0F, -1.9F, 17.0F, 2.0F, 2.0F, 2.0F, 0.0F, false);
        tail_r1.func_78784_a(18, 31).func_228303_a_(-1.0F, -2.9F, 7.0F, 2.0F, 3.0F, 10.0F, 0.0F, false);
        tail_r1.func_78784_a(18, 35).func_228303_a_(-1.0F, -1.9F, 4.0F, 2.0F, 2.0F, 3.0F, 0.0F, false);

        Head = new ModelRenderer(this);
        Body.func_78792_a(Head);
        Head.func_78793_a(0.0F, -10.5F, -3.0F);
        // The first box is the skull; the two 2x2x1 boxes at y -4.5 are the ears and the 3x3x4 box
        // reaching z -5 is the muzzle.
        Head.func_78784_a(0, 25).func_228303_a_(-3.0F, -2.5F, -2.0F, 6.0F, 6.0F, 4.0F, 0.0F, false);
        Head.func_78784_a(10, 36).func_228303_a_(1.0F, -4.5F, 0.0F, 2.0F, 2.0F, 1.0F, 0.0F, true);
        Head.func_78784_a(10, 36).func_228303_a_(-3.0F, -4.5F, 0.0F, 2.0F, 2.0F, 1.0F, 0.0F, false);
        Head.func_78784_a(0, 35).func_228303_a_(-1.5F, 0.5F, -5.0F, 3.0F, 3.0F, 4.0F, 0.0F, false);

        LeftArm = new ModelRenderer(this);
        Body.func_78792_a(LeftArm);
        LeftArm.func_78793_a(7.0F, -3.0F, -1.0F);
        Body.func_78792_a(LeftArm);
        

        LeftUpper = new ModelRenderer(this);
        LeftUpper.func_78793_a(0.0F, -1.0F, -1.0F);
        LeftArm.func_78792_a(LeftUpper);
        setRotationAngle(LeftUpper, 0.1745F, 0.0F, 0.0F);
        LeftUpper.func_78784_a(0, 54).func_228303_a_(0.0F, 0.0F, -1.0F, 3.0F, 8.0F, 3.0F, 0.0F, true);

        LeftLower = new ModelRenderer(this);
        // The forearm pivots at y 8, the bottom of the 8-tall upper-arm box, so it bends at the
        // elbow.
        LeftLower.func_78793_a(0.0F, 8.0F, 0.0F);
        LeftUpper.func_78792_a(LeftLower);
        // Upper arm +10 degrees and forearm -17.5 degrees leave the forearm about 7.5 degrees past
        // vertical at rest.
        setRotationAngle(LeftLower, -0.3054F, 0.0F, 0.0F);
        LeftLower.func_78784_a(0, 42).func_228303_a_(0.0F, -1.0F, -1.2F, 3.0F, 9.0F, 3.0F, 0.0F, true);

        RightArm = new ModelRenderer(this);
        Body.func_78792_a(RightArm);
        RightArm.func_78793_a(-7.0F, -3.0F, -1.0F);
        Body.func_78792_a(RightArm);
        

        RightUpper = new ModelRenderer(this);
        RightUpper.func_78793_a(0.0F, -1.0F, -1.0F);
        RightArm.func_78792_a(RightUpper);
        setRotationAngle(RightUpper, 0.1745F, 0.0F, 0.0F);
        RightUpper.func_78784_a(0, 54).func_228303_a_(-3.0F, 0.0F, -1.0F, 3.0F, 8.0F, 3.0F, 0.0F, false);

        RightLower = new ModelRenderer(this);
        RightLower.func_78793_a(0.0F, 8.0F, 0.0F);
        RightUpper.func_78792_a(RightLower);
        setRotationAngle(RightLower, -0.3054F, 0.0F, 0.0F);
        RightLower.func_78784_a(0, 42).func_228303_a_(-3.0F, -1.0F, -1.2F, 3.0F, 9.0F, 3.0F, 0.0F, false);
    }

    @Override
    public void func_225597_a_(ZoanEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Pitch sways between -0.58 and -0.38 and yaw between -0.1 and 0.1, with a period of
        // 2π/0.08, about 79 ticks; cos against sin makes the tip trace a loop.
        Tail.field_78795_f = -0.4800F + MathHelper.func_76126_a(ageInTicks * 0.08F) * 0.1F;
        Tail.field_78796_g = MathHelper.func_76134_b(ageInTicks * 0.08F) * 0.1F;
        super.func_225597_a_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);

        // The pivot is set absolutely to -3.1 each frame, so the bob below never builds up across
        // frames.
        this.Body.func_78793_a(0.0F, -4.1F + 1, 0.0F);
        // Amplitude 0.29 moves Body's Y between -3.39 and -2.81 over roughly 209 ticks (2π/0.03).
        float body_movement = MathHelper.func_76126_a(ageInTicks * 0.03F) * 0.29F;
        this.Body.field_78797_d += body_movement;
        // The legs are children of Body, so subtracting the same amount keeps them still while the
        // body above them rises and falls.
        this.RightLeg.field_78797_d -= body_movement;
        this.LeftLeg.field_78797_d -= body_movement;
        // The π/2 phase shift makes the head bob a quarter-cycle ahead of the body, with amplitude
        // 0.2.
        this.Head.field_78797_d += MathHelper.func_76126_a(ageInTicks * 0.03F + (float)(Math.PI/2F)) * 0.2F;
    }

    @Override
    public void func_225599_a_(HandSide sideIn, MatrixStack matrixStackIn) {
        this.customTranslateRotate(this.getArmForSide(sideIn), matrixStackIn, 8);
        if (sideIn == HandSide.RIGHT) {
            // After the arm transform, the held item is shifted 0.3 along the arm and pitched by
            // -0.17 rad; only the X offset changes sign between the two hands.
            matrixStackIn.func_227861_a_(-0.03F, 0.3F, 0.08F);
            matrixStackIn.func_227863_a_(Vector3f.field_229179_b_.func_229193_c_(-0.17F));
        } else {
            matrixStackIn.func_227861_a_(0.03F, 0.3F, 0.08F);
            matrixStackIn.func_227863_a_(Vector3f.field_229179_b_.func_229193_c_(-0.17F));
        }
    }

    @Override
    protected void setModelChargeCrossBow(LivingEntity entity, boolean rightHanded) {
        // The base crossbow pose is applied first, then adjusted: the drawing arm pitches by an
        // extra 0.07 and the other arm rolls 0.4 rad, with the sign mirrored per side.
        super.setModelChargeCrossBow(entity, rightHanded);
        if (rightHanded) {
            this.RightArm.field_78795_f += 0.07F;
            this.LeftArm.field_78808_h -= 0.4F;
        } else {
            this.LeftArm.field_78795_f += 0.07F;
            this.RightArm.field_78808_h += 0.4F;
        }
    }

    @Override
    protected void setModelSneaking() {
        // Body pitch and Lower pitch are assigned outright, but the leg and ankle changes are
        // added to their current angles.
        this.Body.field_78795_f = 0.25F;
        this.Lower.field_78795_f = -0.05F;
        this.RightArm.field_78795_f += 0.0F;
        this.LeftArm.field_78795_f += 0.0F;
        // From rest, the leg goes to -0.0873-0.5 = -0.5873 and its child ankle to 0.2182+0.4 =
        // 0.6182, so the lower leg ends up about 0.03 rad from vertical under the leaning body.
        this.RightLeg.field_78795_f += -0.5F;
        this.LeftLeg.field_78795_f += -0.5F;
        this.RightAnkle.field_78795_f += 0.4F;
        this.LeftAnkle.field_78795_f += 0.4F;
    }

    @Override
    protected void setModelBlock(boolean righHanded) {
        if (righHanded) {
            // The arm's current pitch is halved and 0.15π (about 0.47) is taken off, so an arm at
            // 0 ends at about -0.47; the yaw of ±π/6 turns the arm toward the body's centre.
            this.RightArm.field_78795_f = this.RightArm.field_78795_f * 0.5F - ((float)Math.PI * 0.15F);
            this.RightArm.field_78796_g = -((float)Math.PI / 6F);
        } else {
            this.LeftArm.field_78795_f = this.LeftArm.field_78795_f * 0.5F - ((float)Math.PI * 0.15F);
            this.LeftArm.field_78796_g = ((float)Math.PI / 6F);
        }
    }

    @Override
    protected void setModelHoldCrossBow(boolean rightHanded) {
        // The crossbow-holding pose uses the base behaviour unchanged.
        super.setModelHoldCrossBow(rightHanded);
    }

    @Override
    protected void setModelHoldingItem(boolean rightHanded) {
        if (rightHanded) {
            // The swing pitch is halved and π/10 (about 0.31) is taken off to raise the arm, and
            // the yaw is cleared; getArm returns the whole arm group, so both segments follow.
            this.getArm(HandSide.RIGHT).field_78795_f = this.getArm(HandSide.RIGHT).field_78795_f * 0.5F - ((float)Math.PI / 10F);
            this.getArm(HandSide.RIGHT).field_78796_g = 0.0F;
        } else {
            this.getArm(HandSide.LEFT).field_78795_f = this.getArm(HandSide.LEFT).field_78795_f * 0.5F - ((float)Math.PI / 10F);
            this.getArm(HandSide.LEFT).field_78796_g = 0.0F;
        }
    }

    @Override
    protected void resetRotationPoints() {
        // These values must match the pivots the constructor sets; the animation later overwrites
        // Body's Y with -3.1 plus the bob.
        Body.func_78793_a(0.0F, -4.0F, 0.0F);
        LeftLeg.func_78793_a(1.0F, 13.0F, -1.0F);
        RightLeg.func_78793_a(-1.0F, 13.0F, -1.0F);
        Head.func_78793_a(0.0F, -10.5F, -3.0F);
        LeftArm.func_78793_a(7.0F, -3.0F, -1.0F);
        RightArm.func_78793_a(-7.0F, -3.0F, -1.0F);
    }

    @Override
    protected void resetRotationAngles() {
        // The non-zero values here restore the constructor's rest angles; parts built without a
        // rotation go back to zero.
        setRotationAngle(LeftLeg, -0.0873F, 0.0F, 0.0F);
        setRotationAngle(RightLeg, -0.0873F, 0.0F, 0.0F);
        setRotationAngle(Tail, -0.4800F, 0.0F, 0.0F);
        setRotationAngle(tail_r1, -0.1309F, 0.0F, 0.0F);
        setRotationAngle(RightUpper, 0.1745F, 0.0F, 0.0F);
        setRotationAngle(LeftUpper, 0.1745F, 0.0F, 0.0F);
        setRotationAngle(RightLower, -0.3054F, 0.0F, 0.0F);
        setRotationAngle(LeftLower, -0.3054F, 0.0F, 0.0F);
        setRotationAngle(Upper, 0.1745F, 0.0F, 0.0F);
        setRotationAngle(body_r1, -0.1309F, 0.0F, 0.0F);
        setRotationAngle(Lower, 0.0436F, 0.0F, 0.0F);
        setRotationAngle(RightAnkle, 0.2182F, 0.0F, 0.0F);
        setRotationAngle(LeftAnkle, 0.2182F, 0.0F, 0.0F);
        setRotationAngle(Body, 0.0F, 0.0F, 0.0F);
        setRotationAngle(Head, 0.0F, 0.0F, 0.0F);
        setRotationAngle(LeftArm, 0.0F, 0.0F, 0.0F);
        setRotationAngle(RightArm, 0.0F, 0.0F, 0.0F);
        setRotationAngle(LeftThigh, 0.0F, 0.0F, 0.0F);
        setRotationAngle(RightThigh, 0.0F, 0.0F, 0.0F);
        setRotationAngle(Torso, 0.0F, 0.0F, 0.0F);
        setRotationAngle(Body, 0.0F, 0.0F, 0.0F);
        setRotationAngle(Body, 0.0F, 0.0F, 0.0F);
        setRotationAngle(Body, 0.0F, 0.0F, 0.0F);
        setRotationAngle(Body, 0.0F, 0.0F, 0.0F);
        setRotationAngle(Body, 0.0F, 0.0F, 0.0F);
        setRotationAngle(Body, 0.0F, 0.0F, 0.0F);
        setRotationAngle(Body, 0.0F, 0.0F, 0.0F);
        setRotationAngle(Body, 0.0F, 0.0F, 0.0F);
    }

    @Override
    public ModelRenderer getArm(HandSide side) {
        // Any side other than RIGHT selects the left arm.
        return side == HandSide.RIGHT ? this.RightArm : this.LeftArm;
    }

    @Override
    public ModelRenderer getBody() {
        return Body;
    }

    @Override
    public ModelRenderer getHead() {
        return Head;
    }

    @Override
    public ModelRenderer getLeg(HandSide side) {
        // Legs are chosen by HandSide as well; any value other than RIGHT selects the left leg.
        return side == HandSide.RIGHT ? this.RightLeg : this.LeftLeg;
    }

    @Override
    public void func_225598_a_(MatrixStack matrixStackIn, IVertexBuilder bufferIn, int packedLightIn, int packedOverlayIn, float red, float green, float blue, float alpha) {
        // Drawing Body also draws the whole tree of child parts, so no other part needs its own
        // render call.
        Body.func_228308_a_(matrixStackIn, bufferIn, packedLightIn, packedOverlayIn);
    }
}
