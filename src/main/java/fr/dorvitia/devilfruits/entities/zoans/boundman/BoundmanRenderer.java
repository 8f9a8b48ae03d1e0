/*
 * Renders the Boundman zoan form with GeckoLib, posing its bones from the owning player's state
 * each frame and drawing held items on named hand bones. renderEarly reads the current animation
 * names of the first two controllers (armsAnim, legsAnim) and the player's head pitch and yaw. It
 * then shows, hides, moves and rotates bones through the model's animation processor.
 * renderRecursively runs per bone: for the six item bones it first draws the main-hand or off-hand
 * stack at the bone's pivot, then every bone goes to the superclass with a buffer and an overlay
 * value. The fly condition used throughout is player.func_184216_O() containing "fly" together
 * with func_70051_ag() returning true.
 */
package fr.dorvitia.devilfruits.entities.zoans.boundman;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import fr.dorvitia.devilfruits.entities.zoans.ZoanRenderer;
import fr.dorvitia.devilfruits.helpers.RenderHelper;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.model.ItemCameraTransforms;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.BowItem;
import net.minecraft.item.CrossbowItem;
import net.minecraft.item.ShieldItem;
import net.minecraft.item.TridentItem;
import net.minecraft.util.HandSide;
import net.minecraft.util.math.vector.Vector3f;
import net.minecraft.world.World;

import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.processor.AnimationProcessor;
import software.bernie.geckolib3.geo.render.built.GeoBone;
import software.bernie.geckolib3.model.AnimatedGeoModel;

public class BoundmanRenderer extends ZoanRenderer<BoundmanEntity> {

    /**
     * Hands a new BoundmanModel to ZoanRenderer; renderEarly later casts this model's provider to
     * AnimatedGeoModel to reach its animation processor.
     */
    public BoundmanRenderer(EntityRendererManager rendererManager) {
        super(rendererManager, new BoundmanModel());
    }

    /**
     * Runs the superclass step first, then applies pose overrides on top of the current animation,
     * only when the entity has a player; with no player the bones keep whatever the superclass
     * left.
     */
    @Override
    public void renderEarly(BoundmanEntity animatable, MatrixStack stackIn, float ticks, IRenderTypeBuffer renderTypeBuffer, IVertexBuilder vertexBuilder, int packedLightIn, int packedOverlayIn, float red, float green, float blue, float partialTicks) {
        super.renderEarly(animatable, stackIn, ticks, renderTypeBuffer, vertexBuilder, packedLightIn, packedOverlayIn, red, green, blue, partialTicks);
        if (animatable.getPlayer() != null) {
            PlayerEntity player = animatable.getPlayer();
            AnimationProcessor<?> anim = ((AnimatedGeoModel) this.getGeoModelProvider()).getAnimationProcessor();
            // RenderHelper gives both angles in degrees and they are converted to radians, so a
            // pitch of 30 degrees gives a headPitch of about 0.5236.
            float headPitch = (float) (RenderHelper.getHeadPitch(animatable.getPlayer(), partialTicks) * (Math.PI / 180F));
            float headYaw = (float) (RenderHelper.getNetHeadYaw(animatable.getPlayer(), partialTicks) * (Math.PI / 180F));
            // Name of the animation on controller 0, or the empty string when that controller or
            // its animation is null, so the contains and equals checks below fail instead of
            // throwing.
            String armsAnim = animatable.getControllerList().get(0) != null && ((AnimationController) animatable.getControllerList().get(0)).getCurrentAnimation() != null ? ((AnimationController) animatable.getControllerList().get(0)).getCurrentAnimation().animationName : "";
            String legsAnim = animatable.getControllerList().get(1) != null && ((AnimationController) animatable.getControllerList().get(1)).getCurrentAnimation() != null ? ((AnimationController) animatable.getControllerList().get(1)).getCurrentAnimation().animationName : "";

            // Visibility is reset on every call before the conditions below, so a hide set on an
            // earlier call, such as the first-person one, does not carry over.
            anim.getBone("Head").setHidden(false);
            anim.getBone("Body").setHidden(false);
            anim.getBone("G4_ZigZagFists").setHidden(true);
            anim.getBone("BarrageArms").setHidden(true);
            // Base height of the root bone is -20 under the fly condition and -5 otherwise; the
            // first-person branch below overwrites it with -35, so this order matters.
            if (player.func_184216_O().contains("fly") && player.func_70051_ag()) {
                anim.getBone("G4_BoundMan").setPositionY(-20);
            } else {
                anim.getBone("G4_BoundMan").setPositionY(-5);
            }
            // The root turns with the head yaw only in third person, and not while a KongGun
            // Activate or KongGun Punch animation is playing.
            if (!animatable.isRenderingFirstPerson() && !armsAnim.contains("KongGun Activate") && !armsAnim.contains("KongGun Punch"))
                anim.getBone("G4_BoundMan").setRotationY(-headYaw);
            // Head pitch is scaled to 65 percent, so 0.5236 gives about -0.34. This is skipped
            // under the fly condition and during Rhino Schneider or KingKongGun Punch, where the
            // third-person branch pitches the Everything bone instead.
            if ((!player.func_184216_O().contains("fly") || !player.func_70051_ag()) && !legsAnim.contains("Rhino Schneider") && !armsAnim.contains("KingKongGun Punch"))
                anim.getBone("Head").setRotationX(-headPitch * 0.65f);
            // The extra fist bone and the barrage arm bones are shown only for these animation
            // names, and Organ Barrage Punch shows both.
            if (armsAnim.contains("Culverin Punch") || armsAnim.equals("Organ Barrage Punch"))
                anim.getBone("G4_ZigZagFists").setHidden(false);
            if (armsAnim.equals("Organ Barrage Activate") || armsAnim.equals("Organ Barrage Punch"))
                anim.getBone("BarrageArms").setHidden(false);
            // First person hides head and body and moves the root to Z -8 and Y -35, replacing the
            // height chosen above.
            if (animatable.isRenderingFirstPerson()) {
                anim.getBone("Head").setHidden(true);
                anim.getBone("Body").setHidden(true);
                anim.getBone("G4_BoundMan").setPositionZ(-8);
                anim.getBone("G4_BoundMan").setPositionY(-35);
                if (legsAnim.contains("Rhino Schneider"))
                    anim.getBone("Legs").setPositionY(15);
                // For KingKongGun animations, the arm on the func_184591_cq() side is raised and
                // pushed forward. The other arm is shifted sideways and turned by 1.6 rad, with
                // signs mirrored between the two sides.
                if (armsAnim.contains("KingKongGun")) {
                    if (animatable.func_184591_cq() == HandSide.RIGHT) {
                        anim.getBone("right_arm").setPositionY(-10);
                        anim.getBone("right_arm").setPositionZ(15);
                        anim.getBone("left_arm").setPositionX(-5);
                        anim.getBone("left_arm").setPositionY(0);
                        anim.getBone("left_arm").setPositionZ(5);
                        anim.getBone("left_arm").setRotationY(1.6f);
                    } else {
                        anim.getBone("left_arm").setPositionY(-10);
                        anim.getBone("left_arm").setPositionZ(15);
                        anim.getBone("right_arm").setPositionX(5);
                        anim.getBone("right_arm").setPositionY(0);
                        anim.getBone("right_arm").setPositionZ(5);
                        anim.getBone("right_arm").setRotationY(-1.6f);
                    }
                }
                // Under the fly condition the arms get a fixed X tilt: Culverin Punch uses
                // 0.7479983 and every other animation uses pi/2.
                if (player.func_184216_O().contains("fly") && player.func_70051_ag()) {
                    if (armsAnim.contains("Culverin Punch"))
                        anim.getBone("Arms").setRotationX(0.7479983F);
                    else
                        anim.getBone("Arms").setRotationX(1.5707964F);
                }
            } else {
                // In third person the arms follow head pitch unless one of the listed basic
                // animations is playing. An empty armsAnim is not in the list, so the arms also
                // follow pitch when no animation is reported.
                if (!armsAnim.equals("No Animation") && !armsAnim.equals("Idle Arms Bounce") && !armsAnim.equals("Sprint Arms") && !armsAnim.equals("Right Punch") && !armsAnim.equals("Left Punch"))
                    anim.getBone("Arms").setRotationX(-headPitch);
                // Outside the fly condition, Rhino Schneider and KingKongGun Punch pitch the whole
                // Everything bone rather than only the head.
                if ((!player.func_184216_O().contains("fly") || !player.func_70051_ag()) && (legsAnim.contains("Rhino Schneider") || armsAnim.contains("KingKongGun Punch")))
                    anim.getBone("Everything").setRotationX(-headPitch);
                // KingKongGun Punch under the fly condition gives the arm on the func_184591_cq()
                // side a fixed X rotation, with a different value for each side.
                if (armsAnim.contains("KingKongGun Punch") && player.func_184216_O().contains("fly") && player.func_70051_ag()) {
                    if (animatable.func_184591_cq() == HandSide.RIGHT)
                        anim.getBone("right_arm").setRotationX(1.3659099F);
                    else
                        anim.getBone("left_arm").setRotationX(1.2083049F);
                }
                // The third-person fly pose tilts the root by -pi/2 plus the head pitch, so a
                // pitch of 0.5236 gives about -2.0944. Arms go to pi/2 unless Sprint Arms is
                // playing; this touches only Arms, so the single-arm rotation above still applies.
                if (player.func_184216_O().contains("fly") && player.func_70051_ag()) {
                    anim.getBone("G4_BoundMan").setRotationX(-1.5707964F - headPitch);
                    if (!armsAnim.equals("Sprint Arms"))
                        anim.getBone("Arms").setRotationX(1.5707964F);
                }
            }
        }
    }

    /**
     * Called for each bone. Item bones get their hand stack drawn first, and every bone, whether
     * it holds an item or not, then falls through to the superclass call at the end.
     */
    @Override
    public void renderRecursively(GeoBone bone, MatrixStack matrixstack, IVertexBuilder bufferIn, int packedLightIn, int packedOverlayIn, float red, float green, float blue, float alpha) {
        if (bone.getName().equals("ItemRight")) {
            // Each item branch wraps its transforms between func_227860_a_ and func_227865_b_. It
            // moves to the bone pivot divided by 16 and rotates by the negated bone X rotation
            // before the item-specific offset.
            matrixstack.func_227860_a_();
            matrixstack.func_227861_a_(bone.rotationPointX / 16.0F, bone.rotationPointY / 16.0F, bone.rotationPointZ / 16.0F);
            matrixstack.func_227863_a_(Vector3f.field_229178_a_.func_229193_c_(-bone.getRotationX()));
            // A trident in the main hand while the active hand side is RIGHT gets its own offset
            // and a 90 degree turn; any other main-hand case uses the default placement.
            if (mainHand.func_77973_b() instanceof TridentItem && animatable.getActiveHandSide() == HandSide.RIGHT) {
                matrixstack.func_227861_a_(0.4f, -0.01f * Math.cos(bone.rotationPointY), 0.3f * Math.sin(bone.rotationPointY));
                matrixstack.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(90.0F));
            } else {
                // Y and Z offsets scale with the cosine and sine of the raw pivot Y, so a pivot Y
                // of 0 translates by (0.25, -0.2, 0).
                matrixstack.func_227861_a_(0.25d, -0.2f * Math.cos(bone.rotationPointY), -6 * Math.sin(bone.rotationPointY));
                matrixstack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(-90.0F));
            }
            // Draws the main-hand stack through rtb, passing the entity's world, or a null world
            // when animatable is null.
            Minecraft.func_71410_x().func_175599_af().func_229109_a_(animatable, mainHand, ItemCameraTransforms.TransformType.THIRD_PERSON_RIGHT_HAND, false, matrixstack, rtb, animatable != null ? animatable.field_70170_p : null, packedLightIn, packedOverlayIn);
            matrixstack.func_227865_b_();
            // The item was drawn through rtb, so a builder for whTexture is fetched from it again
            // and passed on. The bone itself and its children are then drawn into that builder.
            bufferIn = rtb.getBuffer(RenderType.func_228644_e_(this.whTexture));
        } else if (bone.getName().equals("ItemLeft")) {
            matrixstack.func_227860_a_();
            matrixstack.func_227861_a_(bone.rotationPointX / 16.0F, bone.rotationPointY / 16.0F, bone.rotationPointZ / 16.0F);
            matrixstack.func_227863_a_(Vector3f.field_229178_a_.func_229193_c_(-bone.getRotationX()));
            // Off-hand placement depends on the item type, and for shields and tridents also on
            // whether the active hand side is LEFT. The two inner branches together cover both
            // sides.
            if (offHand.func_77973_b() instanceof ShieldItem) {
                if (animatable.getActiveHandSide() != HandSide.LEFT) {
                    matrixstack.func_227861_a_(0.45f, -0.6f * Math.cos(bone.rotationPointY), -0.24f * Math.sin(bone.rotationPointY));
                    matrixstack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(-90.0F));
                    matrixstack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(180.0F));
                    matrixstack.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(90.0F));
                } else if (animatable.getActiveHandSide() == HandSide.LEFT) {
                    matrixstack.func_227861_a_(0.3f, -0.1f * Math.cos(bone.rotationPointY), 0.2f * Math.sin(bone.rotationPointY));
                    matrixstack.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(-30F));
                    matrixstack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(-50.0F));
                }
            } else if (offHand.func_77973_b() instanceof TridentItem) {
                if (animatable.getActiveHandSide() != HandSide.LEFT) {
                    matrixstack.func_227861_a_(0.4f, 0.2f * Math.cos(bone.rotationPointY), -0.14f * Math.sin(bone.rotationPointY));
                    matrixstack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(-35F));
                    matrixstack.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(-90.0F));
                } else if (animatable.getActiveHandSide() == HandSide.LEFT) {
                    // Same translation as the non-LEFT case; the only difference is a zero X
                    // rotation instead of -35.
                    matrixstack.func_227861_a_(0.4f, 0.2f * Math.cos(bone.rotationPointY), -0.14f * Math.sin(bone.rotationPointY));
                    matrixstack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(0F));
                    matrixstack.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(-90.0F));
                }
            } else {
                // Bow, crossbow and any other item each get their own offset, and all three then
                // share the -90 degree turn that follows.
                if (offHand.func_77973_b() instanceof BowItem) {
                    matrixstack.func_227861_a_(0.44f, 0.25 * Math.cos(bone.rotationPointY), -0.4f * Math.sin(bone.rotationPointY));
                    matrixstack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(-20F));
                } else if (offHand.func_77973_b() instanceof CrossbowItem) {
                    matrixstack.func_227861_a_(0.44f, 0.25 * Math.cos(bone.rotationPointY), -0.08f * Math.sin(bone.rotationPointY));
                    matrixstack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(25F));
                    matrixstack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(5F));
                    matrixstack.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(-10F));
                } else {
                    matrixstack.func_227861_a_(-0.06f, 0.25 * Math.cos(bone.rotationPointY), 0.25 * Math.sin(bone.rotationPointY));
                }
                matrixstack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(-90.0F));
            }

            // The off-hand stack is drawn with THIRD_PERSON_RIGHT_HAND and false, the same
            // arguments the main hand uses, unlike ItemLeft2 and ItemLeft3.
            Minecraft.func_71410_x().func_175599_af().func_229109_a_(animatable, offHand, ItemCameraTransforms.TransformType.THIRD_PERSON_RIGHT_HAND, false, matrixstack, rtb, animatable != null ? animatable.field_70170_p : null, packedLightIn, packedOverlayIn);
            matrixstack.func_227865_b_();
            bufferIn = rtb.getBuffer(RenderType.func_228644_e_(this.whTexture));
        } else if (bone.getName().equals("ItemRight2")) {
            matrixstack.func_227860_a_();
            // The secondary item bones skip the bone rotation and the item-type cases. Only the X
            // pivot divisor differs between them (12.7, 8.5, 13.8, 6.1), and the left ones render
            // with THIRD_PERSON_LEFT_HAND and true.
            matrixstack.func_227861_a_(bone.rotationPointX / 12.7f, bone.rotationPointY / 16.0F, bone.rotationPointZ / 16.0F);
            matrixstack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(-90.0F));
            Minecraft.func_71410_x().func_175599_af().func_229109_a_(animatable, mainHand, ItemCameraTransforms.TransformType.THIRD_PERSON_RIGHT_HAND, false, matrixstack, rtb, animatable != null ? animatable.field_70170_p : null, packedLightIn, packedOverlayIn);
            matrixstack.func_227865_b_();
            bufferIn = rtb.getBuffer(RenderType.func_228644_e_(this.whTexture));
        } else if (bone.getName().equals("ItemLeft2")) {
            matrixstack.func_227860_a_();
            matrixstack.func_227861_a_(bone.rotationPointX / 8.5f, bone.rotationPointY / 16.0F, bone.rotationPointZ / 16.0F);
            matrixstack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(-90.0F));
            Minecraft.func_71410_x().func_175599_af().func_229109_a_(animatable, offHand, ItemCameraTransforms.TransformType.THIRD_PERSON_LEFT_HAND, true, matrixstack, rtb, animatable != null ? animatable.field_70170_p : null, packedLightIn, packedOverlayIn);
            matrixstack.func_227865_b_();
            bufferIn = rtb.getBuffer(RenderType.func_228644_e_(this.whTexture));
        } else if (bone.getName().equals("ItemRight3")) {
            matrixstack.func_227860_a_();
            matrixstack.func_227861_a_(bone.rotationPointX / 13.8f, bone.rotationPointY / 16.0F, bone.rotationPointZ / 16.0F);
            matrixstack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(-90.0F));
            Minecraft.func_71410_x().func_175599_af().func_229109_a_(animatable, mainHand, ItemCameraTransforms.TransformType.THIRD_PERSON_RIGHT_HAND, false, matrixstack, rtb, animatable != null ? animatable.field_70170_p : null, packedLightIn, packedOverlayIn);
            matrixstack.func_227865_b_();
            bufferIn = rtb.getBuffer(RenderType.func_228644_e_(this.whTexture));
        } else if (bone.getName().equals("ItemLeft3")) {
            matrixstack.func_227860_a_();
            matrixstack.func_227861_a_(bone.rotationPointX / 6.1f, bone.rotationPointY / 16.0F, bone.rotationPointZ / 16.0F);
            matrixstack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(-90.0F));
            Minecraft.func_71410_x().func_175599_af().func_229109_a_(animatable, offHand, ItemCameraTransforms.TransformType.THIRD_PERSON_LEFT_HAND, true, matrixstack, rtb, animatable != null ? animatable.field_70170_p : null, packedLightIn, packedOverlayIn);
            matrixstack.func_227865_b_();
            bufferIn = rtb.getBuffer(RenderType.func_228644_e_(this.whTexture));
        }
        // With a player, the overlay is rebuilt with getPackedOverlay. It passes -1 when the
        // player's field_70737_aN is above zero and the view is not first person, and 0 otherwise;
        // without a player the incoming overlay is passed unchanged.
        super.renderRecursively(bone, matrixstack, bufferIn, packedLightIn, animatable.getPlayer() != null ? this.getPackedOverlay(animatable, (float) animatable.getPlayer().field_70737_aN > 0 && !animatable.isRenderingFirstPerson() ? -1.0F : 0.0F) : packedOverlayIn, red, green, blue, alpha);
    }
}
