/*
 * Builds and animates a winged figure: two three-segment wings hung on a vanilla player model,
 * plus a separate brand leg. Each frame the superclass pose runs first, then the base pivots are
 * reset and one of four poses is applied: brand if the entity carries the "brand" tag, otherwise
 * flying, hovering or walking by the inherited wing pose. Each pose ends with its own swing
 * routine, which turns the whole figure by a small yaw and strikes with the main-hand wing or the
 * brand leg. The overlay layers then copy their base parts, and rendering draws head, body, legs,
 * their overlays and both wing trees, but never the arms.
 */
package fr.dorvitia.devilfruits.entities.zoans.hybridphoenix;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import fr.dorvitia.devilfruits.entities.zoans.ZoanEntity;
import fr.dorvitia.devilfruits.entities.zoans.ZoanModelWinged;

import net.minecraft.client.renderer.entity.model.PlayerModel;
import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.util.HandSide;
import net.minecraft.util.math.MathHelper;

/**
 * The wing parts are kept as fields so every pose method can rewrite their pivots and angles in
 * place; the body parts are reached through the player model's public fields.
 */
public class HybridPhoenixModel extends ZoanModelWinged
{
    // []---------------[Wings]---------------[]
    private final ModelRenderer RightWing = new ModelRenderer(this);
    /**
     * Segments below each root wing: Top is a child of the wing, Mid a child of Top and End a
     * child of Mid, so each pivot is relative to its parent and turning a parent carries every
     * segment after it.
     */
    private final ModelRenderer RightTop;
    private final ModelRenderer RightMid;
    private final ModelRenderer RightEnd;
    private final ModelRenderer LeftWing;
    private final ModelRenderer LeftTop;
    private final ModelRenderer LeftMid;
    private final ModelRenderer LeftEnd;

    // []---------------[Body]---------------[]
    public final PlayerModel<HybridPhoenixEntity> playerModel;
    /**
     * Extra leg posed only in the brand branch of the animation, where its pivot and angles are
     * set each frame; this model's render method does not draw it.
     */
    public final BrandLegModel brandLeg;

    public HybridPhoenixModel()
    {
        super(84, 20);

        // []---------------[Wings]---------------[]
        RightWing.func_78793_a(-4.5F, 0.5F, -1.0F);
        setRotationAngle(RightWing, 1.5708F, -0.1745F, -1.3963F);

        RightTop = new ModelRenderer(this);
        RightTop.func_78793_a(4.5245F, 15.2442F, -1.1842F);
        RightWing.func_78792_a(RightTop);
        // Each segment is a thin 1-by-2 bar; boxes with a depth of 0 are flat planes, so the
        // second box here is an 8-by-15 sheet hanging beside the bar.
        RightTop.func_78784_a(64, 17).func_228303_a_(-12.0106F, -15.4843F, -0.1534F, 8.0F, 1.0F, 2.0F, 0.0F, false);
        RightTop.func_78784_a(66, 0).func_228303_a_(-12.0106F, -15.4843F, 0.8466F, 8.0F, 15.0F, 0.0F, 0.0F, false);

        RightMid = new ModelRenderer(this);
        RightMid.func_78793_a(-12.0F, -15.0F, 1.0F);
        RightTop.func_78792_a(RightMid);
        setRotationAngle(RightMid, 0.0019F, 0.0F, 0.0F);
        RightMid.func_78784_a(40, 17).func_228303_a_(-9.6398F, -0.4843F, -1.1534F, 10.0F, 1.0F, 2.0F, 0.0F, false);

        RightEnd = new ModelRenderer(this);
        RightEnd.func_78793_a(-9.0F, 0.0F, 0.0F);
        RightMid.func_78792_a(RightEnd);
        setRotationAngle(RightEnd, 0.0065F, 0.0177F, -1.5275F);
        // The end segment carries the largest pieces, an 18-long bar and a 33-by-16 sheet, both
        // reaching toward negative X, away from the body on the right side.
        RightEnd.func_78784_a(0, 17).func_228303_a_(-17.475F, -1.4843F, -1.1534F, 18.0F, 1.0F, 2.0F, 0.0F, false);
        RightEnd.func_78784_a(0, 1).func_228303_a_(-33.475F, -1.4843F, -0.1534F, 33.0F, 16.0F, 0.0F, 0.0F, false);

        // The left wing mirrors the right: pivot X values and the Y and Z angles change sign, the
        // boxes move to the positive side, and the final true flag mirrors their texture.
        LeftWing = new ModelRenderer(this);
        LeftWing.func_78793_a(4.5F, 0.5F, 0.0F);
        setRotationAngle(LeftWing, 1.5708F, 0.1745F, 1.3963F);

        LeftTop = new ModelRenderer(this);
        LeftTop.func_78793_a(-4.5245F, 15.2442F, -1.1842F);
        LeftWing.func_78792_a(LeftTop);
        LeftTop.func_78784_a(64, 17).func_228303_a_(4.0106F, -15.4843F, -0.1534F, 8.0F, 1.0F, 2.0F, 0.0F, true);
        LeftTop.func_78784_a(66, 0).func_228303_a_(4.0106F, -15.4843F, 0.8466F, 8.0F, 15.0F, 0.0F, 0.0F, true);

        LeftMid = new ModelRenderer(this);
        LeftMid.func_78793_a(12.0F, -15.0F, 1.0F);
        LeftTop.func_78792_a(LeftMid);
        setRotationAngle(LeftMid, 0.0019F, 0.0F, 0.0F);
        LeftMid.func_78784_a(40, 17).func_228303_a_(-0.3602F, -0.4843F, -1.1534F, 10.0F, 1.0F, 2.0F, 0.0F, true);

        LeftEnd = new ModelRenderer(this);
        LeftEnd.func_78793_a(9.0F, 0.0F, 0.0F);
        LeftMid.func_78792_a(LeftEnd);
        setRotationAngle(LeftEnd, 0.0065F, -0.0177F, 1.5275F);
        LeftEnd.func_78784_a(0, 17).func_228303_a_(-0.525F, -1.4843F, -1.1534F, 18.0F, 1.0F, 2.0F, 0.0F, true);
        LeftEnd.func_78784_a(0, 1).func_228303_a_(0.475F, -1.4843F, -0.1534F, 33.0F, 16.0F, 0.0F, 0.0F, true);

        // Vanilla player model with no inflation and regular rather than slim arms; its parts
        // serve as this model's head, body and legs.
        playerModel = new PlayerModel<>(0.0f, false);
        // Both arms and both arm overlays are hidden, and render never draws them either.
        playerModel.field_178723_h.field_78806_j = false;
        playerModel.field_178724_i.field_78806_j = false;
        playerModel.field_178732_b.field_78806_j = false;
        playerModel.field_178734_a.field_78806_j = false;

        // []---------------[Brand Parts]---------------[]
        brandLeg = new BrandLegModel();
    }

    @Override
    public void func_225597_a_(ZoanEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch)
    {
        // Runs the superclass pose first; the resets below then put head, body, wing roots and
        // legs back to fixed pivots and zero angles.
        super.func_225597_a_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);

        // These resets matter because the branches below use += and -= on pivots and angles;
        // without them offsets such as the +2 lift would pile up every frame. For example, the
        // right wing's X angle restarts at 1.5708, so the -0.6 below always gives 0.9708.
        playerModel.field_78116_c.func_78793_a(0.0F, 0.0F, 0.0F);
        setRotationAngle(playerModel.field_78116_c, 0.0F, 0.0F, 0.0F);
        playerModel.field_78115_e.func_78793_a(0.0F, 0.0F, 0.0F);
        setRotationAngle(playerModel.field_78115_e, 0.0F, 0.0F, 0.0F);
        RightWing.func_78793_a(-4.5F, 0.5F, -1.0F);
        setRotationAngle(RightWing, 1.5708F, -0.1745F, -1.3963F);
        LeftWing.func_78793_a(4.5F, 0.5F, -1.0F);
        setRotationAngle(LeftWing, 1.5708F, 0.1745F, 1.3963F);
        playerModel.field_178721_j.func_78793_a(-2.0F, 12.0F, 0.0F);
        setRotationAngle(playerModel.field_178721_j, 0.0F, 0.0F, 0.0F);
        playerModel.field_178722_k.func_78793_a(2.0F, 12.0F, 0.0F);
        setRotationAngle(playerModel.field_178722_k, 0.0F, 0.0F, 0.0F);

        // The tag is checked before the wing pose, so a tagged entity always takes this pose
        // whatever wingsPose holds.
        if(entity.func_184216_O().contains("brand"))
        {
            setHoveringRotationPointsAndAngles();

            // All body animation
            playerModel.field_78116_c.field_78795_f = headPitch * 0.017453292F;
            // Head pitch and yaw arrive in degrees; multiplying by pi/180 turns 45 degrees into
            // about 0.785 radians.
            playerModel.field_78116_c.field_78796_g = netHeadYaw * 0.017453292F;
            // The body bobs on Y between -0.08 and 0.08, one cycle about every 72 ticks
            // (2*pi/0.087); the +2 lift further down moves that range to 1.92 through 2.08.
            playerModel.field_78115_e.field_78797_d = MathHelper.func_76134_b(ageInTicks * 0.087F) * 0.08F;
            playerModel.field_78115_e.field_78795_f = 0.5F;

            // Wings animation
            RightWing.field_78795_f -= 0.6F;
            LeftWing.field_78795_f -= 0.6F;
            // The left wing's phase is shifted by pi, so at any tick its Z and Y angles are the
            // negative of the right wing's; both stay within ±0.55, with a period near 12.6 ticks.
            LeftWing.field_78808_h = MathHelper.func_76134_b(ageInTicks * 0.5F + (float) Math.PI) * 0.55F;
            RightWing.field_78808_h = MathHelper.func_76134_b(ageInTicks * 0.5F) * 0.55F;
            LeftWing.field_78796_g = MathHelper.func_76134_b(ageInTicks * 0.5F + (float) Math.PI) * 0.55F;
            RightWing.field_78796_g = MathHelper.func_76134_b(ageInTicks * 0.5F) * 0.55F;

            // Legs animation
            playerModel.field_178721_j.field_78797_d = 10.0F;
            playerModel.field_178722_k.field_78797_d = 10.0F;
            playerModel.field_178721_j.field_78798_e = 6.0F;
            playerModel.field_178722_k.field_78798_e = 6.0F;
            // Legs tilt back by 0.5, then sway by at most 0.05 in opposite directions, since the
            // same sine term is added to one leg and subtracted from the other.
            playerModel.field_178721_j.field_78795_f = -0.5F;
            playerModel.field_178722_k.field_78795_f = -0.5F;
            playerModel.field_178721_j.field_78795_f += MathHelper.func_76126_a(ageInTicks * 0.27F) * 0.05F;
            playerModel.field_178722_k.field_78795_f -= MathHelper.func_76126_a(ageInTicks * 0.27F) * 0.05F;

            // All body adjust for hybrid
            playerModel.field_78116_c.field_78797_d += 2.0F;
            // The lift comes after every absolute assignment above, so it shifts the final pose; a
            // leg pivot set to 10 ends at 12.
            playerModel.field_78115_e.field_78797_d += 2.0F;
            RightWing.field_78797_d += 2.0F;
            LeftWing.field_78797_d += 2.0F;
            playerModel.field_178721_j.field_78797_d += 2.0F;
            playerModel.field_178722_k.field_78797_d += 2.0F;

            // Only this branch positions the brand leg, and it sets pivot and angles absolutely,
            // so setBrandSwinging can add to them without carrying anything over from the previous
            // frame.
            brandLeg.getLeg().func_78793_a(-2.8F, 14.0F, 6.0F);
            setRotationAngle(brandLeg.getLeg(), -1.2f, -0.05F, 0.0157F);

            // This must come after the head pitch is set, because the swing reads the head's X
            // angle.
            setBrandSwinging(entity, ageInTicks);
        }
        else if(wingsPose == WingPose.FLYING)
        {
            // Only the End segments change here; the wing roots keep the pivots reset above.
            setFlightRotationPointsAndAngles();

            // All body animation
            playerModel.field_78116_c.field_78795_f = headPitch * 0.017453292F;
            playerModel.field_78116_c.field_78796_g = netHeadYaw * 0.017453292F;
            // Tips body and legs forward by 0.4*pi, about 72 degrees, and moves the leg pivots up
            // to Y 3.5 and back to Z 11, so the legs trail behind the tilted body.
            playerModel.field_78115_e.field_78795_f += (float) Math.PI * 0.4F;
            playerModel.field_178730_v.field_78795_f +=  (float) Math.PI * 0.4F;
            playerModel.field_178721_j.field_78795_f += (float) Math.PI * 0.4F;
            playerModel.field_178721_j.func_78793_a(-2.0F, 3.5F, 11.0F);

            playerModel.field_178731_d.field_78795_f += (float) Math.PI * 0.4F;
            playerModel.field_178731_d.func_78793_a(-2.0F, 3.5F, 11.0F);
            playerModel.field_178722_k.field_78795_f += (float) Math.PI * 0.4F;
            playerModel.field_178722_k.func_78793_a(2.0F, 3.5F, 11.0F);
            playerModel.field_178733_c.field_78795_f += (float) Math.PI * 0.4F;
            playerModel.field_178733_c.func_78793_a(2.0F, 3.5F, 11.0F);

            // Wings animation
            RightWing.field_78795_f += (float) Math.PI * 0.1F;
            // The net wing X change is 0.1*pi - 0.6, about -0.286, so from the reset 1.5708 each
            // wing ends near 1.285.
            LeftWing.field_78795_f += (float) Math.PI * 0.1F;
            RightWing.field_78795_f -= 0.6F;
            LeftWing.field_78795_f -= 0.6F;
            // Flight flaps are faster and wider than hovering: ±0.75 with a period near 7.9 ticks,
            // the left wing again in opposite phase.
            LeftWing.field_78808_h = MathHelper.func_76134_b(ageInTicks * 0.8F + (float) Math.PI) * 0.75F;
            RightWing.field_78808_h = MathHelper.func_76134_b(ageInTicks * 0.8F) * 0.75F;

            // Legs animation
            playerModel.field_178721_j.field_78795_f += MathHelper.func_76126_a(ageInTicks * 0.27F) * 0.09F;
            // The legs sway ±0.09 in opposite directions on top of the forward tilt.
            playerModel.field_178722_k.field_78795_f -= MathHelper.func_76126_a(ageInTicks * 0.27F) * 0.09F;

            // All body adjust for hybrid
            playerModel.field_78116_c.field_78797_d += 2.0F;
            playerModel.field_78115_e.field_78797_d += 2.0F;
            RightWing.field_78797_d += 2.0F;
            LeftWing.field_78797_d += 2.0F;
            playerModel.field_178721_j.field_78797_d += 2.0F;
            playerModel.field_178722_k.field_78797_d += 2.0F;

            // Runs last so the swing builds on the flap angles set above.
            setWingSwinging(entity, ageInTicks);
        }
        else if(wingsPose == WingPose.HOVERING)
        {
            // Hovering is posed the same way as the brand branch, but without the brand leg, and
            // it ends with a wing swing rather than a leg swing.
            setHoveringRotationPointsAndAngles();

            // All body animation
            playerModel.field_78116_c.field_78795_f = headPitch * 0.017453292F;
            playerModel.field_78116_c.field_78796_g = netHeadYaw * 0.017453292F;
            playerModel.field_78115_e.field_78797_d = MathHelper.func_76134_b(ageInTicks * 0.087F) * 0.08F;
            playerModel.field_78115_e.field_78795_f = 0.5F;

            // Wings animation
            RightWing.field_78795_f -= 0.6F;
            LeftWing.field_78795_f -= 0.6F;
            LeftWing.field_78808_h = MathHelper.func_76134_b(ageInTicks * 0.5F + (float) Math.PI) * 0.55F;
            RightWing.field_78808_h = MathHelper.func_76134_b(ageInTicks * 0.5F) * 0.55F;
            LeftWing.field_78796_g = MathHelper.func_76134_b(ageInTicks * 0.5F + (float) Math.PI) * 0.55F;
            RightWing.field_78796_g = MathHelper.func_76134_b(ageInTicks * 0.5F) * 0.55F;

            // Legs animation
            playerModel.field_178721_j.field_78797_d = 10.0F;
            playerModel.field_178722_k.field_78797_d = 10.0F;
            playerModel.field_178721_j.field_78798_e = 6.0F;
            playerModel.field_178722_k.field_78798_e = 6.0F;
            playerModel.field_178721_j.field_78795_f = -0.5F;
            playerModel.field_178722_k.field_78795_f = -0.5F;
            playerModel.field_178721_j.field_78795_f += MathHelper.func_76126_a(ageInTicks * 0.27F) * 0.05F;
            playerModel.field_178722_k.field_78795_f -= MathHelper.func_76126_a(ageInTicks * 0.27F) * 0.05F;

            // All body adjust for hybrid
            playerModel.field_78116_c.field_78797_d += 2.0F;
            playerModel.field_78115_e.field_78797_d += 2.0F;
            RightWing.field_78797_d += 2.0F;
            LeftWing.field_78797_d += 2.0F;
            playerModel.field_178721_j.field_78797_d += 2.0F;
            playerModel.field_178722_k.field_78797_d += 2.0F;

            setWingSwinging(entity, ageInTicks);
        }
        else
        {
            // Restores every wing segment and body part to its base pose first, which also undoes
            // the End changes that flight and hover make.
            setWalkingRotationPointsAndAngles();

            // A divisor of 1 leaves the leg swing unscaled.
            float limbDivisor = 1.0F;
            playerModel.field_78116_c.field_78796_g = netHeadYaw * 0.017453292F;
            playerModel.field_78116_c.field_78795_f = headPitch * 0.017453292F;
            // The legs swing in opposite phase: at limbSwing 0 with full swing amount the right
            // leg is at 1.4 and the left at -1.4, while at rest the amount is 0 and both stay at
            // 0.
            playerModel.field_178721_j.field_78795_f = MathHelper.func_76134_b(limbSwing * 0.6662F) * 1.4F * limbSwingAmount / limbDivisor;
            playerModel.field_178722_k.field_78795_f = MathHelper.func_76134_b(limbSwing * 0.6662F + (float)Math.PI) * 1.4F * limbSwingAmount / limbDivisor;
            playerModel.field_178721_j.field_78796_g = 0.0F;
            playerModel.field_178722_k.field_78796_g = 0.0F;
            playerModel.field_178721_j.field_78808_h = 0.0F;
            playerModel.field_178722_k.field_78808_h = 0.0F;
            // Sitting overrides the walk swing: both legs are raised about 81 degrees forward and
            // spread by pi/10 on Y and by a small Z angle.
            if (playerModel.field_217113_d)
            {
                playerModel.field_178721_j.field_78795_f = -1.4137167F;
                playerModel.field_178721_j.field_78796_g = ((float)Math.PI / 10F);
                playerModel.field_178721_j.field_78808_h = 0.07853982F;
                playerModel.field_178722_k.field_78795_f = -1.4137167F;
                playerModel.field_178722_k.field_78796_g = (-(float)Math.PI / 10F);
                playerModel.field_178722_k.field_78808_h = -0.07853982F;
            }

            // Sneaking leans the body 0.5 forward and lowers head, body and legs; otherwise the
            // standing values are written back.
            if (playerModel.field_228270_o_)
            {
                playerModel.field_78115_e.field_78795_f = 0.5F;
                playerModel.field_178721_j.field_78798_e = 4.0F;
                playerModel.field_178722_k.field_78798_e = 4.0F;
                playerModel.field_178721_j.field_78797_d = 12.2F;
                playerModel.field_178722_k.field_78797_d = 12.2F;
                playerModel.field_78116_c.field_78797_d = 4.2F;
                playerModel.field_78115_e.field_78797_d = 3.2F;
            }
            else
            {
                playerModel.field_78115_e.field_78795_f = 0.0F;
                playerModel.field_178721_j.field_78798_e = 0.1F;
                playerModel.field_178722_k.field_78798_e = 0.1F;
                playerModel.field_178721_j.field_78797_d = 12.0F;
                playerModel.field_178722_k.field_78797_d = 12.0F;
                playerModel.field_78116_c.field_78797_d = 0.0F;
                playerModel.field_78115_e.field_78797_d = 0.0F;
            }

            // Runs after the head angles and sneak offsets are final, since the swing reads the
            // head's X angle and overwrites the head and body Y angles.
            setWalkingWingsSwinging(entity, ageInTicks);
        }

        // Each overlay layer copies its base part's angles and pivot last, so headwear, jacket and
        // leg layers follow whichever pose was chosen, the swing included.
        playerModel.field_178720_f.func_217177_a(playerModel.field_78116_c);
        playerModel.field_178733_c.func_217177_a(playerModel.field_178722_k);
        playerModel.field_178731_d.func_217177_a(playerModel.field_178721_j);
        playerModel.field_178734_a.func_217177_a(playerModel.field_178724_i);
        playerModel.field_178732_b.func_217177_a(playerModel.field_178723_h);
        playerModel.field_178730_v.func_217177_a(playerModel.field_78115_e);
    }

    /**
     * Walking swing, driven by the inherited swing progress running from 0 to 1: a small yaw turns
     * the whole figure while the main-hand wing strikes.
     */
    private void setWalkingWingsSwinging(ZoanEntity entity, float ageInTicks)
    {
        // Progress of 0 or below means no swing is under way, and the walking pose is left
        // untouched.
        if(field_217112_c <= 0.0F)
            return;

        HandSide handSide = getMainHand(entity);
        ModelRenderer wing = getWing(handSide);
        float progress = field_217112_c;
        // The yaw rises and falls over the swing: at progress 0.0625 the square root is 0.25, the
        // sine is 1 and yAngle is 0.2, and at 0.25 it is back near 0. Left-handed entities turn
        // the other way.
        float yAngle = MathHelper.func_76126_a(MathHelper.func_76129_c(progress) * ((float)Math.PI * 2F)) * 0.2F;
        if(handSide == HandSide.LEFT)
            yAngle *= -1.0F;

        // This overwrites the head yaw taken from netHeadYaw, so during a swing the head turns
        // with the body.
        playerModel.field_78116_c.field_78796_g = yAngle;
        playerModel.field_78115_e.field_78796_g = yAngle;
        RightWing.field_78796_g = yAngle;
        LeftWing.field_78796_g = yAngle;
        playerModel.field_178721_j.field_78796_g = yAngle;
        playerModel.field_178722_k.field_78796_g = yAngle;

        // The sign mirrors the fixed offsets below: the right wing gets -1.5 on Y and +1.4 on Z,
        // the left wing +1.5 on Y and -1.4 on Z.
        int sideSign = handSide == HandSide.RIGHT? 1 : -1;
        progress = 1.0F - field_217112_c;
        // Eases the progress with a cubic: at 0.5 it becomes 1 - 0.125 = 0.875, and sin(0.875*pi)
        // is about 0.383.
        progress = 1.0F - progress * progress * progress;
        float swingSin = MathHelper.func_76126_a(progress * (float)Math.PI);
        // Depends on the head pitch set earlier: with pitch 0 and progress 0.5 it is 1 * 0.7 *
        // 0.75 = 0.525, so the wing's X angle drops by about 0.383*1.2 + 0.525 = 0.984.
        float headFactor = MathHelper.func_76126_a(field_217112_c * (float)Math.PI) * -(playerModel.field_78116_c.field_78795_f - 0.7F) * 0.75F;
        wing.field_78795_f=(float)(wing.field_78795_f - (swingSin * 1.2 + headFactor));
        // The body's Y angle equals yAngle here, and the wing's Y already holds yAngle, so for the
        // right hand the result is 3 * yAngle - 1.5 before the extra turn below.
        wing.field_78796_g += playerModel.field_78115_e.field_78796_g * 2.0F - (1.5f * sideSign);
        wing.field_78808_h += MathHelper.func_76126_a(field_217112_c * (float)Math.PI) * -0.4f + (1.4f * sideSign);
        if(field_217112_c > 0.0F)
        {
            // 0.62831855 is pi/5, about 36 degrees; the right wing turns by it on Y only, the left
            // by the same amount on both X and Y.
            if(handSide == HandSide.RIGHT)
                wing.field_78796_g += 0.62831855F;
            else
            {
                wing.field_78795_f -= 0.62831855F;
                wing.field_78796_g -= 0.62831855F;
            }
        }
    }

    /**
     * Swing used by the flying and hovering poses, with the same timing and yaw as the walking
     * swing but smaller fixed offsets.
     */
    private void setWingSwinging(ZoanEntity entity, float ageInTicks)
    {
        if(this.field_217112_c <= 0.0F)
            return;

        HandSide handSide = getMainHand(entity);

        ModelRenderer wing = getWing(handSide);
        float progress = this.field_217112_c;
        float yAngle = MathHelper.func_76126_a(MathHelper.func_76129_c(progress) * ((float)Math.PI * 2F)) * 0.2F;
        if(handSide == HandSide.LEFT)
            yAngle *= -1.0F;

        this.playerModel.field_78116_c.field_78796_g = yAngle;
        this.playerModel.field_78115_e.field_78796_g = yAngle;
        this.RightWing.field_78796_g = yAngle;
        this.LeftWing.field_78796_g = yAngle;
        this.playerModel.field_178721_j.field_78796_g = yAngle;
        this.playerModel.field_178722_k.field_78796_g = yAngle;

        // Here the sign is 1 for the right hand and 0 otherwise, so the -0.3 Y and +0.4 Z offsets
        // reach only the right wing.
        int sideSign = handSide == HandSide.RIGHT? 1 : 0;
        progress = 1.0F - this.field_217112_c;
        progress = 1.0F - progress * progress * progress;
        float swingSin = MathHelper.func_76126_a(progress * (float)Math.PI);
        float headFactor = MathHelper.func_76126_a(field_217112_c * (float)Math.PI) * -(this.playerModel.field_78116_c.field_78795_f - 0.7F) * 0.75F;
        wing.field_78795_f=(float)(wing.field_78795_f - (swingSin * 1.2 + headFactor));
        // A right-hand swing at peak yaw 0.2 ends with wing Y = 0.2 + 0.4 - 0.3 + pi/5, about
        // 0.928.
        wing.field_78796_g = wing.field_78796_g + playerModel.field_78115_e.field_78796_g * 2.0F - (0.3f * sideSign);
        wing.field_78808_h = wing.field_78808_h + MathHelper.func_76126_a(field_217112_c * (float)Math.PI) * -0.4f + (0.4f * sideSign);
        if(this.field_217112_c > 0.0F)
        {
            if(handSide == HandSide.RIGHT)
                wing.field_78796_g += 0.62831855F;
            else
                wing.field_78796_g -= 0.62831855F;
        }
    }

    /**
     * Swing for the brand pose: it drives the brand leg instead of a wing and ignores the hand
     * side, so the yaw is always positive.
     */
    private void setBrandSwinging(ZoanEntity entity, float ageInTicks)
    {
        if(field_217112_c <= 0.0F)
            return;

        ModelRenderer leg = brandLeg.getLeg();
        float progress = this.field_217112_c;
        float yAngle = MathHelper.func_76126_a(MathHelper.func_76129_c(progress) * ((float)Math.PI * 2F)) * 0.2F;
        playerModel.field_78116_c.field_78796_g  = yAngle;
        playerModel.field_78115_e.field_78796_g  = yAngle;
        RightWing.field_78796_g  = yAngle;
        LeftWing.field_78796_g  = yAngle;

        playerModel.field_178721_j.field_78796_g  = yAngle;
        playerModel.field_178722_k.field_78796_g  = yAngle;
        progress = 1.0F - this.field_217112_c;
        progress = 1.0F - progress * progress * progress;
        float swingSin = MathHelper.func_76126_a(progress * (float)Math.PI);
        float headFactor = MathHelper.func_76126_a(field_217112_c * (float)Math.PI) * -(playerModel.field_78116_c.field_78795_f - 0.7F) * 0.75F;
        // The extra +1.0 offsets the strike: at progress 0.5 with head pitch 0, the leg's X goes
        // from -1.2 to -1.2 - 0.984 + 1.0, about -1.184.
        leg.field_78795_f =(float)(leg.field_78795_f - (swingSin * 1.2 + headFactor) + 1.0);
        // The leg keeps the -0.05 Y angle set in the brand branch, so at progress 0.0625 (yAngle
        // 0.2) it ends at -0.05 + 0.4 - 0.4 + pi/5, about 0.578.
        leg.field_78796_g += playerModel.field_78115_e.field_78796_g * 2.0F - 0.4f;
        if(field_217112_c > 0.0F)
            leg.field_78796_g +=0.62831855F;
    }

    /**
     * Hands the superclass the player model's body and head, since this model has no torso or head
     * of its own.
     */
    @Override
    protected ModelRenderer getBody()
    {
        return playerModel.field_78115_e;
    }

    @Override
    protected ModelRenderer getHead()
    {
        return playerModel.field_78116_c;
    }

    /**
     * Draws the head, body, legs and their overlays plus both wing roots, which also draws each
     * wing's Top, Mid and End children; the arms and the brand leg are not drawn here.
     */
    @Override
    public void func_225598_a_(MatrixStack matrixStackIn, IVertexBuilder bufferIn, int packedLightIn, int packedOverlayIn, float red, float green, float blue, float alpha)
    {
        // Player body parts are drawn fully transparent; only the wings use the given color
        float redP = 0.0f;
        float greenP = 0.0f;
        float blueP = 0.0f;
        float alphaP = 0.0f;

        playerModel.field_78116_c.func_228309_a_(matrixStackIn, bufferIn, packedLightIn, packedOverlayIn, redP, greenP, blueP, alphaP);
        playerModel.field_178720_f.func_228309_a_(matrixStackIn, bufferIn, packedLightIn, packedOverlayIn, redP, greenP, blueP, alphaP);
        playerModel.field_78115_e.func_228309_a_(matrixStackIn, bufferIn, packedLightIn, packedOverlayIn, redP, greenP, blueP, alphaP);
        playerModel.field_178730_v.func_228309_a_(matrixStackIn, bufferIn, packedLightIn, packedOverlayIn, redP, greenP, blueP, alphaP);
        RightWing.func_228309_a_(matrixStackIn, bufferIn, packedLightIn, packedOverlayIn, red, green, blue, alpha);
        LeftWing.func_228309_a_(matrixStackIn, bufferIn, packedLightIn, packedOverlayIn, red, green, blue, alpha);
        playerModel.field_178721_j.func_228309_a_(matrixStackIn, bufferIn, packedLightIn, packedOverlayIn, redP, greenP, blueP, alphaP);
        playerModel.field_178731_d.func_228309_a_(matrixStackIn, bufferIn, packedLightIn, packedOverlayIn, redP, greenP, blueP, alphaP);
        playerModel.field_178722_k.func_228309_a_(matrixStackIn, bufferIn, packedLightIn, packedOverlayIn, redP, greenP, blueP, alphaP);
        playerModel.field_178733_c.func_228309_a_(matrixStackIn, bufferIn, packedLightIn, packedOverlayIn, redP, greenP, blueP, alphaP);
    }

    /**
     * RIGHT returns the right wing and any other side the left; the swing methods use it to pick
     * the main-hand wing.
     */
    @Override
    public ModelRenderer getWing(HandSide side)
    {
        return side == HandSide.RIGHT ? RightWing : LeftWing;
    }

    /**
     * Restores the constructor pose on every wing segment and on the player parts; flight and
     * hover move the End segments, and nothing else puts them back.
     */
    private void setWalkingRotationPointsAndAngles()
    {
        // []---------------[Wings]---------------[]
        RightWing.func_78793_a(-4.5F, 0.5F, -1.0F);
        setRotationAngle(RightWing, 1.5708F, -0.1745F, -1.3963F);
        RightTop.func_78793_a(4.5245F, 15.2442F, -1.1842F);
        setRotationAngle(RightTop, 0.0f, 0.0f, 0.0f);
        RightMid.func_78793_a(-12.0F, -15.0F, 1.0F);
        setRotationAngle(RightMid, 0.0019F, 0.0F, 0.0F);
        RightEnd.func_78793_a(-9.0F, 0.0F, 0.0F);
        setRotationAngle(RightEnd, 0.0065F, 0.0177F, -1.5275F);
        LeftWing.func_78793_a(4.5F, 0.5F, 0.0F);
        setRotationAngle(LeftWing, 1.5708F, 0.1745F, 1.3963F);
        LeftTop.func_78793_a(-4.5245F, 15.2442F, -1.1842F);
        setRotationAngle(LeftTop, 0.0f, 0.0f, 0.0f);
        LeftMid.func_78793_a(12.0F, -15.0F, 1.0F);
        setRotationAngle(LeftMid, 0.0019F, 0.0F, 0.0F);
        LeftEnd.func_78793_a(9.0F, 0.0F, 0.0F);
        setRotationAngle(LeftEnd, 0.0065F, -0.0177F, 1.5275F);

        // []---------------[Human Body]---------------[]
        playerModel.field_78116_c.func_78793_a(0.0F, 0.0F, 0.0F);
        setRotationAngle(playerModel.field_78116_c, 0.0F, 0.0F, 0.0F);
        playerModel.field_178720_f.func_78793_a(0.0F, 0.0F, 0.0F);
        setRotationAngle(playerModel.field_178720_f, 0.0F, 0.0F, 0.0F);
        playerModel.field_78115_e.func_78793_a(0.0F, 0.0F, 0.0F);
        setRotationAngle(playerModel.field_78115_e, 0.0F, 0.0F, 0.0F);
        playerModel.field_178730_v.func_78793_a(0.0F, 0.0F, 0.0F);
        setRotationAngle(playerModel.field_178730_v, 0.0F, 0.0F, 0.0F);
        // Legs and leg overlays pivot at X ±1.9 here while the reset at the top of
        // setRotationAngles uses ±2.0; in the walking branch these values win because this runs
        // later.
        playerModel.field_178721_j.func_78793_a(-1.9F, 12.0F, 0.0F);
        setRotationAngle(playerModel.field_178721_j, 0.0F, 0.0F, 0.0F);
        playerModel.field_178731_d.func_78793_a(-1.9F, 12.0F, 0.0F);
        setRotationAngle(playerModel.field_178731_d, 0.0F, 0.0F, 0.0F);
        playerModel.field_178722_k.func_78793_a(1.9F, 12.0F, 0.0F);
        setRotationAngle(playerModel.field_178724_i, 0.0F, 0.0F, 0.0F);
        playerModel.field_178733_c.func_78793_a(1.9F, 12.0F, 0.0F);
        setRotationAngle(playerModel.field_178733_c, 0.0F, 0.0F, 0.0F);
    }

    /**
     * Turns each End segment to 0.09 on Z in place of the base 1.5275 and moves its pivot to X
     * ±0.5, Y 1, so the tip segment lies nearly in line with Mid.
     */
    private void setFlightRotationPointsAndAngles()
    {
        setRotationAngle(RightEnd, 0.0f, 0.0f, -0.09f);
        RightEnd.field_78800_c = 0.5f;
        RightEnd.field_78797_d = 1.0f;
        setRotationAngle(LeftEnd, 0.0f, 0.0f, 0.09f);
        LeftEnd.field_78800_c = -0.5f;
        LeftEnd.field_78797_d = 1.0f;
    }

    /**
     * Same End changes as flight, plus a 0.2 nudge of each root pivot toward the middle: -4.5
     * becomes -4.3 on the right and 4.5 becomes 4.3 on the left. The nudge does not build up,
     * because setRotationAngles resets the root pivots before calling this.
     */
    private void setHoveringRotationPointsAndAngles()
    {
        RightWing.field_78800_c += 0.2f;
        setRotationAngle(RightEnd, 0.0f, 0.0f, -0.09f);
        RightEnd.field_78800_c = 0.5f;
        RightEnd.field_78797_d = 1.0f;
        LeftWing.field_78800_c -= 0.2f;
        setRotationAngle(LeftEnd, 0.0f, 0.0f, 0.09f);
        LeftEnd.field_78800_c = -0.5f;
        LeftEnd.field_78797_d = 1.0f;
    }
}
