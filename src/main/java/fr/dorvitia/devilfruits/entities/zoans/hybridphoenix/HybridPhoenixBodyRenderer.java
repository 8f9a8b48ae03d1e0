/*
 * Drives a GeckoLib hybrid phoenix body that renders in place of its player, posing its bones each
 * frame from the player's state. applyRotations chooses the body yaw. renderEarly then reads the
 * player's tags, abilities, walk values and held-item poses and writes rotations, positions and
 * hidden flags straight onto the animation processor's bones, after the parent's renderEarly has
 * run. renderRecursively draws held items at item bones while the bone tree is rendered.
 * First-person and third-person passes use different poses. Passes where the player carries the
 * "zoan_layer_rendering" tag skip all posing and keep the bone state left by the previous pass.
 */
package fr.dorvitia.devilfruits.entities.zoans.hybridphoenix;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import fr.dorvitia.devilfruits.entities.zoans.ZoanRenderer;
import fr.dorvitia.devilfruits.enums.AllAbilities;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.helpers.RenderHelper;
import fr.dorvitia.devilfruits.layers.ZoanBipedArmorLayer;
import fr.dorvitia.devilfruits.layers.ZoanSpinAttackEffectLayer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.AbstractClientPlayerEntity;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.entity.model.BipedModel;
import net.minecraft.client.renderer.model.ItemCameraTransforms;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.CrossbowItem;
import net.minecraft.util.Hand;
import net.minecraft.util.HandSide;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Vector3f;
import net.minecraft.world.World;

import software.bernie.geckolib3.core.AnimationState;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.processor.AnimationProcessor;
import software.bernie.geckolib3.core.processor.IBone;
import software.bernie.geckolib3.geo.render.built.GeoBone;
import software.bernie.geckolib3.model.AnimatedGeoModel;

public class HybridPhoenixBodyRenderer extends ZoanRenderer<HybridPhoenixBodyEntity> {

    /**
     * Every bone this class touches comes from the animation processor of the
     * HybridPhoenixBodyModel created here. The constructor also adds an armor layer and a
     * spin-attack effect layer.
     */
    public HybridPhoenixBodyRenderer(EntityRendererManager rendererManager) {
        super(rendererManager, new HybridPhoenixBodyModel());
        this.addLayer(new ZoanBipedArmorLayer(this));
        this.addLayer(new ZoanSpinAttackEffectLayer(this));
    }

    /**
     * With a player attached, this replaces the yaw and age passed in; without one, it hands the
     * arguments to the parent unchanged.
     */
    @Override
    protected void applyRotations(HybridPhoenixBodyEntity entityLiving, MatrixStack matrixStackIn, float ageInTicksIn, float rotationYawIn, float partialTicks) {
        if (entityLiving.getPlayer() != null) {
            // Third person interpolates one pair of the player's fields by partialTicks; first
            // person uses 0, so the body never turns with the camera.
            float rotationYaw = !(entityLiving.isRenderingFirstPerson()) ? MathHelper.func_219805_h(partialTicks, entityLiving.getPlayer().field_70760_ar, entityLiving.getPlayer().field_70761_aq) : 0;
            // With PHOENIX_BRAND on, the yaw comes from a different field pair of the player, so
            // this replaces the value from the line above.
            if (AbilityHelper.isAbilityOn(entityLiving.getPlayer(), AllAbilities.PHOENIX_BRAND)) {
                rotationYaw = !(entityLiving.isRenderingFirstPerson()) ? MathHelper.func_219805_h(partialTicks, entityLiving.getPlayer().field_70126_B, entityLiving.getPlayer().field_70177_z) : 0;
            }
            // The incoming ageInTicksIn is ignored in favour of a value recomputed from
            // partialTicks.
            float ageInTicks = this.handleRotationFloat(entityLiving, partialTicks);
            // Adds "goodParameters" to the entity's func_184216_O tags on every call that has a
            // player, before the parent applies the rotation.
            entityLiving.func_184216_O().add("goodParameters");
            super.applyRotations(entityLiving, matrixStackIn, ageInTicks, rotationYaw, partialTicks);
        } else {
            super.applyRotations(entityLiving, matrixStackIn, ageInTicksIn, rotationYawIn, partialTicks);
        }
    }


    /**
     * The parent runs first, so everything below is written on top of the animation's pose for
     * this frame.
     */
    @Override
    public void renderEarly(HybridPhoenixBodyEntity animatable, MatrixStack stackIn, float ticks, IRenderTypeBuffer renderTypeBuffer, IVertexBuilder vertexBuilder, int packedLightIn, int packedOverlayIn, float red, float green, float blue, float partialTicks) {
        super.renderEarly(animatable, stackIn, ticks, renderTypeBuffer, vertexBuilder, packedLightIn, packedOverlayIn, red, green, blue, partialTicks);

        if (animatable.getPlayer() != null) {

            // Visibility is reset only on non-layer passes, so layer passes draw with the hidden
            // flags already chosen.
            if (!animatable.getPlayer().func_184216_O().contains("zoan_layer_rendering"))
                setBonesVisibility(animatable);

            // Controller index 1 is the one whose current animation is checked for the crash kick;
            // the kick counts only while that controller's state is Running.
            String animationName = ((AnimationController<?>) animatable.getControllerList().get(1)).getCurrentAnimation().animationName;
            AnimationState animState = ((AnimationController<?>) animatable.getControllerList().get(1)).getAnimationState();
            boolean isCrashKickRunning = animationName.equals("animation.hybrid_phoenix_body.crash_kick") && animState == AnimationState.Running;

            AnimationProcessor<?> anim = ((AnimatedGeoModel<?>) getGeoModelProvider()).getAnimationProcessor();

            float limbSwing = animatable.getPlayer().field_184619_aG;
            float limbSwingAmount = animatable.getPlayer().field_70721_aZ;
            float ageInTicks = animatable.getPlayer().field_70173_aa;
            // Each tag and ability is sampled once here, so the branches below all agree within a
            // frame.
            boolean isRenderingLayer = animatable.getPlayer().func_184216_O().contains("zoan_layer_rendering");
            boolean isFlying = animatable.getPlayer().func_184216_O().contains("fly");
            boolean isFlyingAtFullSpeed = isFlying && animatable.getPlayer().func_70051_ag();
            boolean riptideDashOn = AbilityHelper.isAbilityOn(animatable.getPlayer(), AllAbilities.PHOENIX_RIPTIDE_DASH);
            boolean phoenixBrandOn = AbilityHelper.isAbilityOn(animatable.getPlayer(), AllAbilities.PHOENIX_BRAND);

            if (!animatable.isRenderingFirstPerson() && !isRenderingLayer) { // third person, not layer

                // Both head angles are negated before use, and later converted from degrees to
                // radians.
                float netHeadYaw = -RenderHelper.getNetHeadYaw(animatable.getPlayer(), partialTicks);
                float headPitch = -RenderHelper.getHeadPitch(animatable.getPlayer(), partialTicks);

                float limbDivisor = 1.0F;

                // Brand tilts the whole PhoenixHybrid bone by the pitch plus 60 degrees, then pins
                // the head to -60 pitch and zero yaw. For example, headPitch 30 gives (30 + 60) ·
                // π/180 ≈ 1.571 rad on PhoenixHybrid.
                if (phoenixBrandOn) {
                    anim.getBone("PhoenixHybrid").setRotationX((headPitch + 60) * (float) (Math.PI / 180.0F));
                    headPitch = -60;
                    netHeadYaw = 0;
                }
                else if (riptideDashOn) {
                    anim.getBone("Whole").setRotationX(headPitch * (float) (Math.PI / 180.0F));
                    headPitch = 90;
                }

                // Walk swing: the right arm is half a cycle (π) out of phase with the left. Its
                // amplitude 2 · limbSwingAmount · 0.5 equals limbSwingAmount. While the crash
                // punch tag is set, the arms keep the animation's X rotation.
                if (!animatable.getPlayer().func_184216_O().contains(HybridPhoenixBodyEntity.TAG_CRASH_PUNCH)) {
                    anim.getBone("RightArm").setRotationX(MathHelper.func_76134_b(limbSwing * 0.6662F + (float)Math.PI) * 2.0F * limbSwingAmount * 0.5F / limbDivisor);
                    anim.getBone("LeftArm").setRotationX(MathHelper.func_76134_b(limbSwing * 0.6662F) * 2.0F * limbSwingAmount * 0.5F / limbDivisor);
                }

                // Idle arm sway
                if (!Minecraft.func_71410_x().func_147113_T()) {
                    anim.getBone("RightArm").setRotationZ(anim.getBone("RightArm").getRotationZ() + MathHelper.func_76134_b(ageInTicks * 0.09F) * 0.05F + 0.05F);
                    anim.getBone("LeftArm").setRotationZ(anim.getBone("LeftArm").getRotationZ() - MathHelper.func_76134_b(ageInTicks * 0.09F) * 0.05F - 0.05F);
                    anim.getBone("RightArm").setRotationX(anim.getBone("RightArm").getRotationX() + MathHelper.func_76126_a(ageInTicks * 0.067F) * 0.05F);
                    anim.getBone("LeftArm").setRotationX(anim.getBone("LeftArm").getRotationX() - MathHelper.func_76126_a(ageInTicks * 0.067F) * 0.05F);
                }


                // The legs swing opposite to the arm on the same side, with amplitude 1.4 ·
                // limbSwingAmount. They are left alone while flying or dashing.
                if (!isFlying && !riptideDashOn) {
                    anim.getBone("RightLeg").setRotationX(MathHelper.func_76134_b(limbSwing * 0.6662F) * 1.4F * limbSwingAmount / limbDivisor);
                    anim.getBone("LeftLeg").setRotationX(MathHelper.func_76134_b(limbSwing * 0.6662F + (float)Math.PI) * 1.4F * limbSwingAmount / limbDivisor);
                }

                // Body rotation when flying at full speed or during a barrage
                if (isFlyingAtFullSpeed)
                    anim.getBone("PhoenixHybrid").setRotationX((headPitch - 90.0F) * (float) (Math.PI / 180.0F));
                else if (animatable.getPlayer().func_184216_O().contains(HybridPhoenixBodyEntity.TAG_BARRAGE))
                    anim.getBone("PhoenixHybrid").setRotationX((headPitch + 60.0F) * (float) (Math.PI / 180.0F));

                // Full-speed flight pins the head pitch at 90, since the body itself is tilted.
                if (isFlyingAtFullSpeed)
                    headPitch = 90;
                else if (animatable.getPlayer().func_225608_bj_() && !Minecraft.func_71410_x().func_147113_T()) {
                    anim.getBone("Body").setRotationX(-0.5F);
                    anim.getBone("RightArm").setRotationX(anim.getBone("RightArm").getRotationX() - 0.4F);
                    anim.getBone("LeftArm").setRotationX(anim.getBone("LeftArm").getRotationX() - 0.4F);
                    float offset = 4.5F;
                    anim.getBone("RightLeg").setPositionZ(anim.getBone("RightLeg").getPositionZ() + offset);
                    anim.getBone("LeftLeg").setPositionZ(anim.getBone("LeftLeg").getPositionZ() + offset);
                    float heightOffset = -3.0F;
                    anim.getBone("Head").setPositionY(anim.getBone("Head").getPositionY() + heightOffset);
                    anim.getBone("Body").setPositionY(anim.getBone("Body").getPositionY() + heightOffset);
                    anim.getBone("RightArm").setPositionY(anim.getBone("RightArm").getPositionY() + heightOffset);
                    anim.getBone("LeftArm").setPositionY(anim.getBone("LeftArm").getPositionY() + heightOffset);
                }

                // Head rotation
                if (!animatable.getPlayer().func_184216_O().contains(HybridPhoenixBodyEntity.TAG_BARRAGE)
                        && !animatable.getPlayer().func_184216_O().contains(HybridPhoenixBodyEntity.TAG_CRASH_KICK)
                        && !animatable.getPlayer().func_184216_O().contains(HybridPhoenixBodyEntity.TAG_CRASH_PUNCH)) {
                    // 0.017453292 is π/180. Head tracking is suppressed during barrage, crash kick
                    // and crash punch, so those animations keep control of the head.
                    anim.getBone("Head").setRotationY(netHeadYaw * 0.017453292F);
                    anim.getBone("Head").setRotationX(headPitch * 0.017453292F);
                }

                // Held-item arm poses are mapped to bones by primary hand. A right-handed player's
                // main-hand pose goes to the right arm; otherwise the off-hand pose does.
                BipedModel.ArmPose mainArm = getUserArmPose((AbstractClientPlayerEntity) animatable.getPlayer(), Hand.MAIN_HAND);
                BipedModel.ArmPose offArm = getUserArmPose((AbstractClientPlayerEntity) animatable.getPlayer(), Hand.OFF_HAND);
                setArmRotations(animatable.getPlayer(), animatable.getPlayer().func_184591_cq() == HandSide.RIGHT ? mainArm : offArm,
                        animatable.getPlayer().func_184591_cq() == HandSide.RIGHT ? offArm : mainArm);
                
                // Set after the arm poses so the crash kick always overrides them: -π/4 on X and
                // -π/8 on Z for the left arm.
                if (isCrashKickRunning) {
                    anim.getBone("LeftArm").setRotationX(-0.7853982F);
                    anim.getBone("LeftArm").setRotationZ(-0.3926991F);
                }

            } else if (animatable.isRenderingFirstPerson() && !isRenderingLayer) { // first person
                // First person places the model at fixed offsets in front of the camera and
                // replaces the hidden flags set earlier. Only the arm on the primary-hand side is
                // shown, even where setBonesVisibility had hidden both.
                anim.getBone("PhoenixHybrid").setPositionY(-33);
                anim.getBone("PhoenixHybrid").setPositionZ(6);
                anim.getBone("RightArm").setHidden(animatable.getPlayer().func_184591_cq() == HandSide.LEFT);
                anim.getBone("RightArm").setPositionX(-5.0F);
                anim.getBone("RightArm").setPositionZ(-15.5F);
                // 1.2217305 rad is 70 degrees; the Z rotations of ±3π/4 swing the arms inward from
                // either side.
                anim.getBone("RightArm").setRotationX(1.2217305F);
                anim.getBone("RightArm").setRotationZ((float)Math.PI * 0.75F);
                anim.getBone("LeftArm").setHidden(animatable.getPlayer().func_184591_cq() == HandSide.RIGHT);
                anim.getBone("LeftArm").setPositionX(5.0F);
                anim.getBone("LeftArm").setPositionZ(-15.5F);
                anim.getBone("LeftArm").setRotationX(1.2217305F);
                anim.getBone("LeftArm").setRotationZ((float)-Math.PI * 0.75F);
                // Under brand the first-person layout above is final. Otherwise dashing or
                // full-speed flight push PhoenixHybrid to Z 60, and plain flight shows the
                // primary-side leg with a 100-degree (1.7453293 rad) added X rotation.
                if (!phoenixBrandOn) {
                    if (riptideDashOn)
                        anim.getBone("PhoenixHybrid").setPositionZ(60);
                    else if (isFlyingAtFullSpeed)
                        anim.getBone("PhoenixHybrid").setPositionZ(60);
                    else if (isFlying && !Minecraft.func_71410_x().func_147113_T()) {
                        anim.getBone("PhoenixHybrid").setPositionY(-25);
                        anim.getBone("RightLeg").setHidden(animatable.getPlayer().func_184591_cq() == HandSide.LEFT);
                        anim.getBone("RightLeg").setPositionX(-5F);
                        anim.getBone("RightLeg").setPositionZ(-15.5F);
                        anim.getBone("RightLeg").setRotationX(anim.getBone("RightLeg").getRotationX() + 1.7453293F);
                        anim.getBone("LeftLeg").setHidden(animatable.getPlayer().func_184591_cq() == HandSide.RIGHT);
                        anim.getBone("LeftLeg").setPositionX(5F);
                        anim.getBone("LeftLeg").setPositionZ(-15.5F);
                        anim.getBone("LeftLeg").setRotationX(anim.getBone("LeftLeg").getRotationX() + 1.7453293F);
                    }
                }
            }

            // Arm swinging animation
            float swingProgress = animatable.getPlayer().field_70733_aJ;
            // The hand swing is not limited to third person, so it also moves first-person arms.
            // It needs a positive swingProgress and is skipped under brand, on layer passes, and
            // while func_147113_T reports true.
            if (!(swingProgress <= 0.0F) && !Minecraft.func_71410_x().func_147113_T() && !AbilityHelper.isAbilityOn(animatable.getPlayer(), AllAbilities.PHOENIX_BRAND) && !isRenderingLayer) {
                // The swinging side is read from the body entity's own func_184591_cq rather than
                // the player's.
                HandSide handSide = animatable.func_184591_cq();
                IBone armBone = handSide == HandSide.RIGHT ? anim.getBone("RightArm") : anim.getBone("LeftArm");
                IBone bodyBone = anim.getBone("Body");
                IBone rightArmBone = anim.getBone("RightArm");
                IBone leftArmBone = anim.getBone("LeftArm");
                IBone headBone = anim.getBone("Head");

                float swingValue = swingProgress;
                // Body twist is func_76126_a of func_76129_c(swingProgress) times 2π, scaled by
                // 0.2, and mirrored for a left-hand swing. Both arms then inherit the twist so
                // they turn with the torso.
                bodyBone.setRotationY(MathHelper.func_76126_a(MathHelper.func_76129_c(swingValue) * (float) (Math.PI * 2.0F)) * 0.2F);
                if (handSide == HandSide.LEFT) {
                    bodyBone.setRotationY(anim.getBone("Body").getRotationY() * -1F);
                }

                rightArmBone.setRotationY(rightArmBone.getRotationY() + bodyBone.getRotationY());
                leftArmBone.setRotationY(leftArmBone.getRotationY() + bodyBone.getRotationY());
                rightArmBone.setRotationX(rightArmBone.getRotationX() + bodyBone.getRotationX());

                // Eases the progress as 1 - (1 - p)^4. For example, p = 0.5 gives 1 - 0.0625 =
                // 0.9375, so most of the arc happens early in the swing.
                swingValue = 1.0F - swingProgress;
                swingValue = swingValue * swingValue;
                swingValue = swingValue * swingValue;
                swingValue = 1.0F - swingValue;
                float armSwingCurve = MathHelper.func_76126_a(swingValue * (float) Math.PI);
                // This term depends on the head bone's current X rotation, so it must run after
                // head tracking has been applied above.
                float headSwingTerm = MathHelper.func_76126_a(swingProgress * (float) Math.PI) * -(headBone.getRotationX() - 0.7F) * 0.75f;
                armBone.setRotationX((float)(armBone.getRotationX() + (armSwingCurve * 1.2D + headSwingTerm)));

                // Subtracting twice the body twist cancels the twist inherited above and leaves
                // the swinging arm turned the opposite way. The Z term adds a sideways lift that
                // peaks mid-swing.
                armBone.setRotationY(armBone.getRotationY() - bodyBone.getRotationY() * 2.0F);
                armBone.setRotationZ(armBone.getRotationZ() - MathHelper.func_76126_a(swingProgress * (float) Math.PI) * -0.4f);
            }
        }
    }

    /**
     * The pose applied last wins where both write the same bone, for example BOW_AND_ARROW sets
     * both arms. Normally the primary hand's side runs last. When the other hand holds a
     * two-handed pose, the order flips so that pose wins. For example, a right-handed player with
     * a two-handed left pose runs right first, then left.
     */
    private void setArmRotations(PlayerEntity player, BipedModel.ArmPose rightArmPose, BipedModel.ArmPose leftArmPose) {
        AnimationProcessor<?> anim = ((AnimatedGeoModel<?>) getGeoModelProvider()).getAnimationProcessor();
        IBone rightArm = anim.getBone("RightArm");
        IBone leftArm = anim.getBone("LeftArm");
        IBone head = anim.getBone("Head");

        boolean isRightHanded = player.func_184591_cq() == HandSide.RIGHT;
        boolean otherHandTwoHanded = isRightHanded ? leftArmPose.func_241657_a_() : rightArmPose.func_241657_a_();
        if (isRightHanded != otherHandTwoHanded) {
            this.setLeftArmRotations(player, leftArmPose, rightArm, leftArm, head);
            this.setRightArmRotations(player, rightArmPose, rightArm, leftArm, head);
        }
        else {
            this.setRightArmRotations(player, rightArmPose, rightArm, leftArm, head);
            this.setLeftArmRotations(player, leftArmPose, rightArm, leftArm, head);
        }
    }

    /**
     * Mirrors setRightArmRotations with the signs of the Y values flipped. ITEM and BLOCK halve
     * the arm's current X swing, then add π/10 or 0.3π (0.9424779) rad. Block also turns the arm
     * -π/6 on Y. Poses not listed leave the arm untouched.
     */
    private void setLeftArmRotations(PlayerEntity player, BipedModel.ArmPose leftArmPose, IBone rightArm, IBone leftArm, IBone head) {
        switch (leftArmPose) {
            case BLOCK :
                leftArm.setRotationX(leftArm.getRotationX() * 0.5F + 0.9424779F);
                leftArm.setRotationY(-0.5235988F);
                break;
            case ITEM:
                leftArm.setRotationX(leftArm.getRotationX() * 0.5F + ((float)Math.PI / 10F));
                leftArm.setRotationY(0.0F);
                break;
            case THROW_SPEAR:
                leftArm.setRotationX(leftArm.getRotationX() * 0.5F - (float)Math.PI);
                leftArm.setRotationY(0.0F);
                break;
            // Both arms follow the head so the bow aims where the player looks. The right arm is
            // turned an extra 0.4 rad inward.
            case BOW_AND_ARROW:
                leftArm.setRotationY(-0.1F + head.getRotationY());
                rightArm.setRotationY(0.1F + head.getRotationY() + 0.4F);
                leftArm.setRotationX(((float)Math.PI / 2F) + head.getRotationX());
                rightArm.setRotationX(((float)Math.PI / 2F) + head.getRotationX());
                break;
            case CROSSBOW_CHARGE:
                // Crossbow poses from the left-arm slot pass false, which makes the left arm the
                // one that rests and the right arm the one that moves.
                setCrossbowChargeRotations(rightArm, leftArm, player, false);
                break;
            case CROSSBOW_HOLD:
                setCrossbowHoldRotations(rightArm, leftArm, head, false);
        }
    }

    private void setRightArmRotations(PlayerEntity player, BipedModel.ArmPose rightArmPose, IBone rightArm, IBone leftArm, IBone head) {
        switch (rightArmPose) {
            case BLOCK :
                rightArm.setRotationX(rightArm.getRotationX() * 0.5F + 0.9424779F);
                rightArm.setRotationY(0.5235988F);
                break;
            case ITEM:
                rightArm.setRotationX(rightArm.getRotationX() * 0.5F + ((float)Math.PI / 10F));
                rightArm.setRotationY(0.0F);
                break;
            case THROW_SPEAR:
                rightArm.setRotationX(rightArm.getRotationX() * 0.5F - (float)Math.PI);
                rightArm.setRotationY(0.0F);
                break;
            // Same aim as the left-arm bow case, with the extra 0.4 rad going to the left arm
            // instead.
            case BOW_AND_ARROW:
                rightArm.setRotationY(0.1F + head.getRotationY());
                leftArm.setRotationY(-0.1F + head.getRotationY() - 0.4F);
                rightArm.setRotationX(((float)Math.PI / 2F) + head.getRotationX());
                leftArm.setRotationX(((float)Math.PI / 2F) + head.getRotationX());
                break;
            case CROSSBOW_CHARGE:
                setCrossbowChargeRotations(rightArm, leftArm, player, true);
                break;
            case CROSSBOW_HOLD:
                setCrossbowHoldRotations(rightArm, leftArm, head, true);
        }
    }

    /**
     * Both arms track the head. With leftHanded false the left arm gets headY - 0.3 and the right
     * headY + 0.6; true mirrors this. The first arm's X is π/2 - 0.1 plus head pitch, the second's
     * 1.5 plus head pitch.
     */
    private void setCrossbowHoldRotations(IBone rightArm, IBone leftArm, IBone head, boolean leftHanded) {
        IBone firstArm = leftHanded ? rightArm : leftArm;
        IBone secondArm = leftHanded ? leftArm : rightArm;
        firstArm.setRotationY(-(leftHanded ? -0.3F : 0.3F) + head.getRotationY());
        secondArm.setRotationY(-(leftHanded ? 0.6F : -0.6F) + head.getRotationY());
        firstArm.setRotationX(((float)Math.PI / 2F) + head.getRotationX() - 0.1F);
        secondArm.setRotationX(1.5F + head.getRotationX());
    }

    /**
     * The first arm is fixed at ±0.8 Y and π/2 - 0.6 (0.97079635) X. The second arm starts at the
     * same X and interpolates toward π/2 as charging progresses.
     */
    private void setCrossbowChargeRotations(IBone rightArm, IBone leftArm, PlayerEntity player, boolean leftHanded) {
        IBone firstArm = leftHanded ? rightArm : leftArm;
        IBone secondArm = leftHanded ? leftArm : rightArm;
        firstArm.setRotationY(leftHanded ? 0.8F : -0.8F);
        firstArm.setRotationX(0.97079635F);
        secondArm.setRotationX(firstArm.getRotationX());
        float maxChargeTime = CrossbowItem.func_220026_e(player.func_184607_cu());
        // The use count is clamped into [0, maxChargeTime] so progress stays within 0..1. For
        // example, max 25 and count 10 give 0.4, putting the second arm's Y at 0.4 + 0.4 · 0.45 =
        // 0.58.
        float chargeTime = MathHelper.func_76131_a((float)player.func_184612_cw(), 0.0F, maxChargeTime);
        float chargeProgress = chargeTime / maxChargeTime;
        secondArm.setRotationY(MathHelper.func_219799_g(chargeProgress, 0.4F, 0.85F) * (leftHanded ? -1 : 1));
        secondArm.setRotationX(MathHelper.func_219799_g(chargeProgress, secondArm.getRotationX(), ((float)Math.PI / 2F)));
    }

    @Override
    public void renderRecursively(GeoBone bone, MatrixStack matrixstack, IVertexBuilder bufferIn, int packedLightIn, int packedOverlayIn, float red, float green, float blue, float alpha) {
        // While the player has the "fly" tag, held items are drawn at the leg item bones instead
        // of the hand item bones. The main hand always goes on the right-side bone and the off
        // hand on the left.
        if (this.animatable.getPlayer() != null && this.animatable.getPlayer().func_184216_O().contains("fly")) {
            if (bone.getName().equals("RightLegItem")) {
                // The push/pop pair keeps the item's translate and rotation from leaking into the
                // bones drawn after it. The rotation point is divided by 16 to convert model
                // pixels to block units.
                matrixstack.func_227860_a_();
                matrixstack.func_227861_a_(bone.rotationPointX / 16.0F, bone.rotationPointY / 16.0F, bone.rotationPointZ / 16.0F);
                // The Y term is always 0. Flying items are shifted a fixed -0.1 on Z, while hand
                // items use 0.2 · sin of the rotation point's Y.
                matrixstack.func_227861_a_(0, 0 * Math.cos(bone.rotationPointY), -0.1f);
                matrixstack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(-90));
                Minecraft.func_71410_x().func_175599_af().func_229109_a_(animatable, mainHand, ItemCameraTransforms.TransformType.THIRD_PERSON_RIGHT_HAND, false, matrixstack, rtb, animatable != null ? animatable.field_70170_p : (World) null, packedLightIn, packedOverlayIn);
                matrixstack.func_227865_b_();

                // Item rendering writes to its own buffers, so the bone buffer is fetched again
                // from rtb with whTexture before the remaining bones are drawn.
                bufferIn = rtb.getBuffer(RenderType.func_228644_e_(whTexture));
            } else if (bone.getName().equals("LeftLegItem")) {
                matrixstack.func_227860_a_();
                matrixstack.func_227861_a_(bone.rotationPointX / 16.0F, bone.rotationPointY / 16.0F, bone.rotationPointZ / 16.0F);
                matrixstack.func_227861_a_(0, 0 * Math.cos(bone.rotationPointY), -0.1f);
                matrixstack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(-90));
                Minecraft.func_71410_x().func_175599_af().func_229109_a_(animatable, offHand, ItemCameraTransforms.TransformType.THIRD_PERSON_LEFT_HAND, true, matrixstack, rtb, animatable != null ? animatable.field_70170_p : (World) null, packedLightIn, packedOverlayIn);
                matrixstack.func_227865_b_();

                bufferIn = rtb.getBuffer(RenderType.func_228644_e_(whTexture));
            }
        } else {
            if (bone.getName().equals("RightItem")) {
                matrixstack.func_227860_a_();
                matrixstack.func_227861_a_(bone.rotationPointX / 16.0F, bone.rotationPointY / 16.0F, bone.rotationPointZ / 16.0F);
                matrixstack.func_227861_a_(0, 0 * Math.cos(bone.rotationPointY), 0.2f * Math.sin(bone.rotationPointY));
                matrixstack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(-90));
                Minecraft.func_71410_x().func_175599_af().func_229109_a_(animatable, mainHand, ItemCameraTransforms.TransformType.THIRD_PERSON_RIGHT_HAND, false, matrixstack, rtb, animatable != null ? animatable.field_70170_p : (World) null, packedLightIn, packedOverlayIn);
                matrixstack.func_227865_b_();

                bufferIn = rtb.getBuffer(RenderType.func_228644_e_(whTexture));
            } else if (bone.getName().equals("LeftItem")) {
                matrixstack.func_227860_a_();
                matrixstack.func_227861_a_(bone.rotationPointX / 16.0F, bone.rotationPointY / 16.0F, bone.rotationPointZ / 16.0F);
                matrixstack.func_227861_a_(0, 0 * Math.cos(bone.rotationPointY), 0.2f * Math.sin(bone.rotationPointY));
                matrixstack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(-90));
                Minecraft.func_71410_x().func_175599_af().func_229109_a_(animatable, offHand, ItemCameraTransforms.TransformType.THIRD_PERSON_LEFT_HAND, true, matrixstack, rtb, animatable != null ? animatable.field_70170_p : (World) null, packedLightIn, packedOverlayIn);
                matrixstack.func_227865_b_();

                bufferIn = rtb.getBuffer(RenderType.func_228644_e_(whTexture));
            }
        }

        // With a player present, the overlay passed in is replaced. A positive field_70737_aN
        // outside first person selects getPackedOverlay with -1.0F; otherwise 0.0F is used.
        super.renderRecursively(bone, matrixstack, bufferIn, packedLightIn, this.animatable.getPlayer() != null ? getPackedOverlay(this.animatable, this.animatable.getPlayer().field_70737_aN > 0 && !this.animatable.isRenderingFirstPerson() ? -1.0F : 0.0F) : packedOverlayIn, red, green, blue, alpha);
    }

    /**
     * All four limbs are first made visible, so flags from an earlier frame never carry over. The
     * checks below then hide bones in priority order: brand, crash punch, crash kick, then flight,
     * transformation or dash. The crash cases only count when not flying, so a flying crash punch
     * falls through and hides both arms.
     */
    public void setBonesVisibility(HybridPhoenixBodyEntity animatable) {
        AnimationProcessor<?> anim = ((AnimatedGeoModel<?>) getGeoModelProvider()).getAnimationProcessor();
        final PlayerEntity player = animatable.getPlayer();

        anim.getBone("RightArm").setHidden(false);
        anim.getBone("LeftArm").setHidden(false);
        anim.getBone("RightLeg").setHidden(false);
        anim.getBone("LeftLeg").setHidden(false);

        if (player != null) {

            // isAnimationNonNull(4) is checked before controller 4's animation name is read. The
            // transformation check is false whenever that controller has no current animation.
            boolean isTransforming = (animatable.isAnimationNonNull(4) && ((AnimationController<?>) animatable.getControllerList().get(4)).getCurrentAnimation().animationName.equals("animation.hybrid_phoenix_body.transformation"));
            boolean isFlying = player.func_184216_O().contains("fly");
            boolean isCrashKicking = player.func_184216_O().contains(HybridPhoenixBodyEntity.TAG_CRASH_KICK);
            boolean isCrashPunching = player.func_184216_O().contains(HybridPhoenixBodyEntity.TAG_CRASH_PUNCH);
            boolean riptideDashOn = AbilityHelper.isAbilityOn(player, AllAbilities.PHOENIX_RIPTIDE_DASH);
            boolean phoenixBrandOn = AbilityHelper.isAbilityOn(player, AllAbilities.PHOENIX_BRAND);

            if (phoenixBrandOn) {
                anim.getBone("RightArm").setHidden(true);
                anim.getBone("LeftArm").setHidden(true);
            } else if (!isFlying && isCrashPunching) {
                anim.getBone("RightArm").setHidden(true);
            } else if (!isFlying && isCrashKicking) {
                anim.getBone("RightArm").setHidden(true);
                anim.getBone("LeftLeg").setHidden(true);
            } else if (isFlying || isTransforming || riptideDashOn) {
                anim.getBone("RightArm").setHidden(true);
                anim.getBone("LeftArm").setHidden(true);
            }
        }
    }
}
