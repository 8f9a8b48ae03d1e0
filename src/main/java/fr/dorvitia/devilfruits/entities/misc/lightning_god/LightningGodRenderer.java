/*
 * Draws the lightning god model for its bound player on the client only. Before each frame,
 * renderEarly overwrites bone transforms from the player's live state. In third person it adds
 * idle arm sway, leg swing, head look and held-item arm poses. In first person it moves the whole
 * model to a fixed camera-relative spot and shows only the arm on the player's func_184591_cq
 * side. renderRecursively draws the held items at the RightItem and LeftItem bones, and the
 * private helpers turn each BipedModel.ArmPose into arm bone rotations.
 */
package fr.dorvitia.devilfruits.entities.misc.lightning_god;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import fr.dorvitia.devilfruits.entities.zoans.ZoanRenderer;
import fr.dorvitia.devilfruits.helpers.RenderHelper;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.AbstractClientPlayerEntity;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.entity.model.BipedModel;
import net.minecraft.client.renderer.model.ItemCameraTransforms;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.CrossbowItem;
import net.minecraft.item.ShieldItem;
import net.minecraft.item.TridentItem;
import net.minecraft.util.Hand;
import net.minecraft.util.HandSide;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Vector3f;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.processor.AnimationProcessor;
import software.bernie.geckolib3.core.processor.IBone;
import software.bernie.geckolib3.geo.render.built.GeoBone;
import software.bernie.geckolib3.model.AnimatedGeoModel;

@OnlyIn(Dist.CLIENT)
public class LightningGodRenderer extends ZoanRenderer<LightningGodEntity>
{
    public LightningGodRenderer(EntityRendererManager rendererManager) {
        super(rendererManager, new LightningGodModel());
    }

    @Override
    public void renderEarly(LightningGodEntity animatable, MatrixStack stackIn, float ticks, IRenderTypeBuffer renderTypeBuffer, IVertexBuilder vertexBuilder, int packedLightIn, int packedOverlayIn, float red, float green, float blue, float partialTicks) {
        super.renderEarly(animatable, stackIn, ticks, renderTypeBuffer, vertexBuilder, packedLightIn, packedOverlayIn, red, green, blue, partialTicks);

        // With no bound player, the animated pose from the controllers is rendered unchanged.
        if(animatable.getPlayer() != null) {
            PlayerEntity player = animatable.getPlayer();

            AnimationProcessor<?> anim = ((AnimatedGeoModel) this.getGeoModelProvider()).getAnimationProcessor();

            // Adding partialTicks keeps the sway smooth between game ticks instead of stepping
            // once per tick.
            float ageInTicks = player.field_70173_aa + partialTicks;
            float limbSwing = player.field_184619_aG;
            float limbSwingAmount = player.field_70721_aZ;
            float netHeadYaw = -RenderHelper.getNetHeadYaw(player, partialTicks);
            float headPitch = -RenderHelper.getHeadPitch(player, partialTicks);

            // Third-person branch. When the entity carries the zoan_layer_rendering tag, neither
            // branch runs, so a layer pass reuses the pose without changing it again.
            if(!animatable.isRenderingFirstPerson() && !animatable.hasTag("zoan_layer_rendering")) {
                anim.getBone("RightArm").setHidden(false);
                anim.getBone("LeftArm").setHidden(false);

                // Sway runs only when the arms controller has an animation that is not a punch and
                // func_147113_T is false. The offsets are added to the animated rotation rather
                // than replacing it, and the left arm gets negated terms so the two arms move as
                // mirror images.
                if(animatable.isAnimationNonNull(1) && !((AnimationController) animatable.getControllerList().get(1)).getCurrentAnimation().animationName.contains("punch") && !Minecraft.func_71410_x().func_147113_T()) {
                    anim.getBone("RightArm").setRotationZ(anim.getBone("RightArm").getRotationZ() + MathHelper.func_76134_b(ageInTicks * 0.09F) * 0.05F + 0.05F);
                    anim.getBone("LeftArm").setRotationZ(anim.getBone("LeftArm").getRotationZ() - MathHelper.func_76134_b(ageInTicks * 0.09F) * 0.05F - 0.05F);

                    anim.getBone("RightArm").setRotationX(anim.getBone("RightArm").getRotationX() + MathHelper.func_76126_a(ageInTicks * 0.067F) * 0.05F);
                    anim.getBone("LeftArm").setRotationX(anim.getBone("LeftArm").getRotationX() - MathHelper.func_76126_a(ageInTicks * 0.067F) * 0.05F);
                }

                // Leg rotations are set outright, overriding any leg animation. The left leg's
                // phase is shifted by 3.1415927 so the legs alternate, and when limbSwingAmount is
                // 0 both legs stay at 0.
                anim.getBone("RightLeg").setRotationX(MathHelper.func_76134_b(limbSwing * 0.6662F) * 1.4F * limbSwingAmount / 10);
                anim.getBone("LeftLeg").setRotationX(MathHelper.func_76134_b(limbSwing * 0.6662F + 3.1415927F) * 1.4F * limbSwingAmount / 10);

                // 0.017453292 converts degrees to radians, and the pitch is also damped to 60
                // percent.
                anim.getBone("Head").setRotationX(headPitch * 0.6F * 0.017453292F);
                anim.getBone("Head").setRotationY(netHeadYaw * 0.017453292F);

                BipedModel.ArmPose mainArm = getUserArmPose((AbstractClientPlayerEntity) animatable.getPlayer(), Hand.MAIN_HAND);
                BipedModel.ArmPose offArm = getUserArmPose((AbstractClientPlayerEntity) animatable.getPlayer(), Hand.OFF_HAND);

                // Main and off-hand poses are assigned to the right and left bones by the player's
                // func_184591_cq side. For a LEFT result, the main-hand pose goes to the left arm.
                setArmRotations(animatable.getPlayer(), (animatable.getPlayer().func_184591_cq() == HandSide.RIGHT) ? mainArm : offArm, (animatable.getPlayer().func_184591_cq() == HandSide.RIGHT) ? offArm : mainArm);
            } else if(!animatable.hasTag("zoan_layer_rendering")) {
                if(animatable.isTransforming()) {
                    // While transforming, only the Z position is pushed out. Otherwise the model
                    // is shifted down and forward, and each arm is placed at a fixed offset and
                    // tilted 1.4 rad, with the arm opposite the player's func_184591_cq side
                    // hidden.
                    anim.getBone("LightningGod").setPositionZ(60F);
                } else {
                    anim.getBone("LightningGod").setPositionY(-100F);
                    anim.getBone("LightningGod").setPositionZ(20F);

                    anim.getBone("RightArm").setHidden(player.func_184591_cq() == HandSide.LEFT);
                    anim.getBone("RightArm").setPositionX(-20F);
                    anim.getBone("RightArm").setPositionZ(-50F);
                    anim.getBone("RightArm").setRotationX(1.4F);

                    anim.getBone("LeftArm").setHidden(player.func_184591_cq() == HandSide.RIGHT);
                    anim.getBone("LeftArm").setPositionX(20F);
                    anim.getBone("LeftArm").setPositionZ(-50F);
                    anim.getBone("LeftArm").setRotationX(1.4F);
                }
            }
        }
    }

    @Override
    public void renderRecursively(GeoBone bone, MatrixStack matrixStackIn, IVertexBuilder bufferIn, int packedLightIn, int packedOverlayIn, float red, float green, float blue, float alpha) {
        // Item bones get their held item drawn inside a push/pop pair, so the item's translations
        // and rotation do not leak into the bone's own rendering. The rotation point is divided by
        // 16 to go from model pixels to block units. Shields and tridents get extra nudges to sit
        // in the hand.
        if(bone.getName().equals("RightItem")) {
            matrixStackIn.func_227860_a_();

            matrixStackIn.func_227861_a_(bone.rotationPointX / 16.0F, bone.rotationPointY / 16.0F, bone.rotationPointZ / 16.0F);
            matrixStackIn.func_227861_a_(-0.5D, 0.7F * Math.cos(bone.rotationPointY), -0.5D);
            matrixStackIn.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(-90f));

            if(this.mainHand.func_77973_b() instanceof ShieldItem) {
                matrixStackIn.func_227861_a_(0.4F, 0D, 0D);
            } else if(this.mainHand.func_77973_b() instanceof TridentItem) {
                matrixStackIn.func_227861_a_(0D, -0.6F, 0D);
            }

            Minecraft.func_71410_x().func_175599_af().func_229109_a_(this.animatable, this.mainHand, ItemCameraTransforms.TransformType.THIRD_PERSON_RIGHT_HAND, false, matrixStackIn, this.rtb, this.animatable != null ? this.animatable.field_70170_p : (World) null, packedLightIn, packedOverlayIn);

            matrixStackIn.func_227865_b_();

            // The buffer for whTexture is fetched again from rtb, because the item was just drawn
            // through that same buffer source and the remaining bones must draw into the entity's
            // own render type.
            bufferIn = this.rtb.getBuffer(RenderType.func_228644_e_(whTexture));
        } else if(bone.getName().equals("LeftItem")) {
            matrixStackIn.func_227860_a_();

            matrixStackIn.func_227861_a_(bone.rotationPointX / 16.0F, bone.rotationPointY / 16.0F, bone.rotationPointZ / 16.0F);
            matrixStackIn.func_227861_a_(-0.5D, 0.7F * Math.cos(bone.rotationPointY), -0.5D);
            matrixStackIn.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(-90f));

            // This mirrors the right-hand case. The shield nudge is -0.35 instead of 0.4, the
            // transform type is THIRD_PERSON_LEFT_HAND, and true is passed where the right-hand
            // case passes false.
            if(this.offHand.func_77973_b() instanceof ShieldItem) {
                matrixStackIn.func_227861_a_(-0.35F, 0D, 0D);
            } else if(this.offHand.func_77973_b() instanceof TridentItem) {
                matrixStackIn.func_227861_a_(0D, -0.6F, 0D);
            }

            Minecraft.func_71410_x().func_175599_af().func_229109_a_(this.animatable, this.offHand, ItemCameraTransforms.TransformType.THIRD_PERSON_LEFT_HAND, true, matrixStackIn, this.rtb, this.animatable != null ? this.animatable.field_70170_p : (World) null, packedLightIn, packedOverlayIn);

            matrixStackIn.func_227865_b_();

            bufferIn = this.rtb.getBuffer(RenderType.func_228644_e_(whTexture));
        }

        super.renderRecursively(bone, matrixStackIn, bufferIn, packedLightIn, packedOverlayIn, red, green, blue, alpha);
    }

    private void setArmRotations(PlayerEntity player, BipedModel.ArmPose rightArmPose, BipedModel.ArmPose leftArmPose) {
        AnimationProcessor<?> anim = ((AnimatedGeoModel) this.getGeoModelProvider()).getAnimationProcessor();

        IBone rightArm = anim.getBone("RightArm");
        IBone leftArm = anim.getBone("LeftArm");
        IBone head = anim.getBone("Head");

        boolean isRightHanded = player.func_184591_cq() == HandSide.RIGHT;

        // Both passes can write the same bones (for example, bow and crossbow poses set both
        // arms), so the pose applied last decides the result. The main arm's pose goes last unless
        // the off arm's pose reports func_241657_a_ true, in which case the off arm's pose goes
        // last. For example, a right-handed player whose left pose is flagged gets the right pose
        // first and the left pose second.
        boolean isOtherArmTwoHanded = isRightHanded ? leftArmPose.func_241657_a_() : rightArmPose.func_241657_a_();

        if(isRightHanded != isOtherArmTwoHanded) {
            setLeftArmRotations(player, leftArmPose, rightArm, leftArm, head);
            setRightArmRotations(player, rightArmPose, rightArm, leftArm, head);
        }
        else {
            setRightArmRotations(player, rightArmPose, rightArm, leftArm, head);
            setLeftArmRotations(player, leftArmPose, rightArm, leftArm, head);
        }
    }

    private void setLeftArmRotations(PlayerEntity player, BipedModel.ArmPose leftArmPose, IBone rightArm, IBone leftArm, IBone head) {
        // There is no default case, so any pose not listed leaves the bones as the animation and
        // sway set them.
        switch(leftArmPose) {
            case BLOCK:
                // Half the current pitch plus 0.9424779 rad raises the arm to a blocking angle,
                // and the Y turn of -0.5235988 rad angles it inward. The right-arm version uses
                // the opposite Y sign.
                leftArm.setRotationX(leftArm.getRotationX() * 0.5F + 0.9424779F);
                leftArm.setRotationY(-0.5235988F);
                break;
            case ITEM:
                leftArm.setRotationX(leftArm.getRotationX() * 0.5F + 0.31415927F);
                leftArm.setRotationY(0.0F);
                break;
            case THROW_SPEAR:
                leftArm.setRotationX(leftArm.getRotationX() * 0.5F - 3.1415927F);
                leftArm.setRotationZ(-0.1F);
                break;
            case BOW_AND_ARROW:
                // Bow aiming ties both arms to the head's yaw and pitch so they follow where the
                // player looks. 1.5707964 rad (π/2) points the arms forward, and the off arm gets
                // an extra 0.4 rad toward the centre.
                leftArm.setRotationY(-0.1F + head.getRotationY());
                rightArm.setRotationY(0.1F + head.getRotationY() + 0.4F);
                leftArm.setRotationX(1.5707964F + head.getRotationX());
                rightArm.setRotationX(1.5707964F + head.getRotationX());
                break;
            case CROSSBOW_CHARGE:
                setCrossbowChargeRotations(rightArm, leftArm, player, false);
                break;
            case CROSSBOW_HOLD:
                setCrossbowHoldRotations(rightArm, leftArm, head, false);
                break;
        }
    }

    /**
     * This mirrors setLeftArmRotations with the Y signs flipped. It passes true to the crossbow
     * helpers, which then treat the right bone as the first arm.
     */
    private void setRightArmRotations(PlayerEntity player, BipedModel.ArmPose rightArmPose, IBone rightArm, IBone leftArm, IBone head) {
        switch(rightArmPose) {
            case BLOCK:
                rightArm.setRotationX(rightArm.getRotationX() * 0.5F + 0.9424779F);
                rightArm.setRotationY(0.5235988F);
                break;
            case ITEM:
                rightArm.setRotationX(rightArm.getRotationX() * 0.5F + 0.31415927F);
                rightArm.setRotationY(0.0F);
                break;
            case THROW_SPEAR:
                rightArm.setRotationX(rightArm.getRotationX() * 0.5F - 3.1415927F);
                rightArm.setRotationZ(-0.1F);
                break;
            case BOW_AND_ARROW:
                rightArm.setRotationY(0.1F + head.getRotationY());
                leftArm.setRotationY(-0.1F + head.getRotationY() - 0.4F);
                rightArm.setRotationX(1.5707964F + head.getRotationX());
                leftArm.setRotationX(1.5707964F + head.getRotationX());
                break;
            case CROSSBOW_CHARGE:
                setCrossbowChargeRotations(rightArm, leftArm, player, true);
                break;
            case CROSSBOW_HOLD:
                setCrossbowHoldRotations(rightArm, leftArm, head, true);
                break;
        }
    }

    /**
     * With leftHanded true, the right arm gets Y 0.3 plus the head yaw and the left arm gets -0.6
     * plus the head yaw. With false, the signs flip between the left and right bones. The first
     * arm's pitch is π/2 plus the head pitch minus 0.1, and the second arm's is 1.5 plus the head
     * pitch.
     */
    private void setCrossbowHoldRotations(IBone rightArm, IBone leftArm, IBone head, boolean leftHanded) {
        IBone firstArm = leftHanded ? rightArm : leftArm;
        IBone secondArm = leftHanded ? leftArm : rightArm;

        firstArm.setRotationY(-(leftHanded ? -0.3F : 0.3F) + head.getRotationY());
        secondArm.setRotationY(-(leftHanded ? 0.6F : -0.6F) + head.getRotationY());

        firstArm.setRotationX(1.5707964F + head.getRotationX()  - 0.1F);
        secondArm.setRotationX(1.5F + head.getRotationX());
    }

    private void setCrossbowChargeRotations(IBone rightArm, IBone leftArm, PlayerEntity player, boolean leftHanded) {
        IBone firstArm = leftHanded ? rightArm : leftArm;
        IBone secondArm = leftHanded ? leftArm : rightArm;

        // The first arm is fixed at a 0.8 rad yaw (sign set by leftHanded) and a 0.97079635 rad
        // pitch. The second arm starts from that pitch before being moved by the charge progress.
        firstArm.setRotationY(leftHanded ? 0.8F : -0.8F);
        firstArm.setRotationX(0.97079635F);
        secondArm.setRotationX(firstArm.getRotationX());

        float maxChargeTime = (float) CrossbowItem.func_220026_e(player.func_184607_cu());
        // The raw charge value is clamped to [0, maxChargeTime], so progress stays between 0 and
        // 1. For example, with a maximum of 25 and a raw value of 40, the clamp gives 25 and the
        // progress is 1.0.
        float chargeTime = MathHelper.func_76131_a((float) player.func_184612_cw(), 0.0F, maxChargeTime);
        float chargeProgress = chargeTime / maxChargeTime;

        // The second arm's yaw runs from 0.4 to 0.85 with progress, negated when leftHanded is
        // true. Its pitch moves from the copied start value toward π/2.
        secondArm.setRotationY(MathHelper.func_219799_g(chargeProgress, 0.4F, 0.85F) * (leftHanded ? -1 : 1));
        secondArm.setRotationX(MathHelper.func_219799_g(chargeProgress, secondArm.getRotationX(), 1.5707964F));
    }
}
