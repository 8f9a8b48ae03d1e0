/*
 * Poses a phoenix Zoan model each frame from its player's state, then draws the player's held
 * items on two foot bones. renderEarly runs after the parent's version. It writes positions,
 * rotations and hidden flags into bones fetched by name from the model's animation processor, with
 * one pose set for the third-person view and another for first person. renderRecursively is then
 * called per bone: "Foot" and "Foot2" get an item drawn in a local frame built from the bone's
 * pivot, and every bone is then passed to the parent with a buffer built from whTexture and an
 * overlay that depends on the player. Each view path resets the bone values the other path changes
 * before applying its own.
 */
package fr.dorvitia.devilfruits.entities.zoans.phoenix;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import fr.dorvitia.devilfruits.entities.zoans.ZoanRenderer;
import fr.dorvitia.devilfruits.enums.AllAbilities;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.helpers.RenderHelper;
import fr.dorvitia.devilfruits.layers.ZoanSpinAttackEffectLayer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.model.ItemCameraTransforms;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.BowItem;
import net.minecraft.item.CrossbowItem;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ShieldItem;
import net.minecraft.item.TieredItem;
import net.minecraft.item.TridentItem;
import net.minecraft.util.Hand;
import net.minecraft.util.HandSide;
import net.minecraft.util.math.vector.Vector3f;

import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.processor.AnimationProcessor;
import software.bernie.geckolib3.core.processor.IBone;
import software.bernie.geckolib3.geo.render.built.GeoBone;
import software.bernie.geckolib3.model.AnimatedGeoModel;

/**
 * Specialises ZoanRenderer for PhoenixEntity; mainHand, offHand, rtb, whTexture and animatable
 * used below come from the parent.
 */
public class PhoenixRenderer extends ZoanRenderer<PhoenixEntity> {
    /**
     * Each renderer builds its own PhoenixModel and adds the spin-attack effect layer, so that
     * layer renders on top of this model.
     */
    public PhoenixRenderer(EntityRendererManager rendererManager) {
        super(rendererManager, new PhoenixModel());
        this.addLayer(new ZoanSpinAttackEffectLayer<>(this));
    }

    /**
     * Runs before the bones are drawn, but only changes bones when the entity has a player;
     * without one, the bones keep whatever the parent and the animations set.
     */
    @Override
    public void renderEarly(PhoenixEntity animatable, MatrixStack stackIn, float ticks, IRenderTypeBuffer renderTypeBuffer, IVertexBuilder vertexBuilder, int packedLightIn, int packedOverlayIn, float red, float green, float blue, float partialTicks) {
        super.renderEarly(animatable, stackIn, ticks, renderTypeBuffer, vertexBuilder, packedLightIn, packedOverlayIn, red, green, blue, partialTicks);

        // getPlayer() is called many times below, and this single null check guards every one of
        // those calls.
        if(animatable.getPlayer() != null) {
            PlayerEntity player = animatable.getPlayer();
            // The double cast through Object lets the provider be treated as an AnimatedGeoModel
            // to reach its animation processor, whose bones are then looked up by name.
            AnimationProcessor anim = ((AnimatedGeoModel) (Object) this.getGeoModelProvider()).getAnimationProcessor();

            // Both angles are in degrees and are interpolated with partialTicks; headPitch may be
            // overwritten by the ability branches before it reaches the head bone.
            float headPitch = RenderHelper.getHeadPitch(animatable.getPlayer(), partialTicks);
            float netHeadYaw = RenderHelper.getNetHeadYaw(animatable.getPlayer(), partialTicks);

            // Third-person path: every bone this path moves is reset first, then one ability or
            // flight pose is layered on top.
            if (!animatable.isRenderingFirstPerson()) {
                /** Bone adjustments in world space depending on the player state */
                if (player.func_70051_ag() && player.func_184216_O().contains("fly")) {
                    // Whole is lifted by 5 only while func_70051_ag() is true and the collection
                    // from func_184216_O() contains "fly"; otherwise it goes back to 0.
                    anim.getBone("Whole").setPositionY(5);
                } else {
                    anim.getBone("Whole").setPositionY(0);
                }
                // These resets clear the first-person offsets (under the Brand, Phoenix at Y -15,
                // Z 10 and Legs at Y -10, Z -20) so they do not carry over into this view.
                anim.getBone("Whole").setPositionZ(0);
                anim.getBone("Whole").setRotationX(0f);
                anim.getBone("Phoenix").setRotationX(0f);
                anim.getBone("Phoenix").setPositionY(0);
                anim.getBone("Phoenix").setPositionZ(0);
                anim.getBone("Legs").setPositionY(0);
                anim.getBone("Legs").setPositionZ(0);

                // Branch order sets the priority: the Brand wins over the riptide dash, which wins
                // over flight.
                if (AbilityHelper.isAbilityOn(animatable.getPlayer(), AllAbilities.PHOENIX_BRAND)) {
                    // Tilts the whole model to follow the look pitch, negated and converted to
                    // radians; a pitch of 30 degrees gives about -0.524 rad.
                    anim.getBone("Whole").setRotationX(-headPitch * (float) Math.PI / 180F);

                    // With the body already pitched, zeroing headPitch stops the head from
                    // pitching a second time, so below it only follows yaw.
                    headPitch = 0;
                } else if (AbilityHelper.isAbilityOn(animatable.getPlayer(), AllAbilities.PHOENIX_RIPTIDE_DASH)) {
                    anim.getBone("Whole").setRotationX(-headPitch * (float) Math.PI / 180F);

                    // Forcing -90 makes the head rotation below 90 × π/180 × 0.55 ≈ 0.864 rad,
                    // whatever the real pitch is.
                    headPitch = -90f;
                } else if (animatable.getPlayer().func_184216_O().contains("fly") && animatable.getPlayer().func_70051_ag()) {
                    // Only the Phoenix bone rotates here, offset by 145 degrees: looking level
                    // (pitch 0) gives -145° ≈ -2.531 rad, and a pitch of 30 gives -175°.
                    anim.getBone("Phoenix").setRotationX(-(headPitch + 145f) * (float) Math.PI / 180F);
                    // Same forced head value as in the dash, so the head keeps a fixed angle
                    // against the tilted body.
                    headPitch = -90f;
                }

                // All four body parts are shown in third person, undoing any hiding done by the
                // first-person path.
                anim.getBone("LowerBody").setHidden(false);
                anim.getBone("HeadNeck").setHidden(false);
                anim.getBone("Chest").setHidden(false);
                anim.getBone("UpperBody").setHidden(false);

                IBone head = anim.getBone("Head");

                // Head tracking applies only when controller 0 has an animation and that animation
                // is neither "Basic Attack" nor "Sword Swing". During those two, the animation
                // keeps control of the head.
                if (animatable.isAnimationNonNull(0)) {
                    if ((!((AnimationController) animatable.getControllerList().get(0)).getCurrentAnimation().animationName.equals("Basic Attack")) && (!((AnimationController) animatable.getControllerList().get(0)).getCurrentAnimation().animationName.equals("Sword Swing"))) {
                        // The head follows pitch at 55% and yaw at 65% of the look angles, in
                        // radians; a yaw of 40 degrees turns the head by -40 × π/180 × 0.65 ≈
                        // -0.454 rad.
                        head.setRotationX(-headPitch * (float) Math.PI / 180F * 0.55f);
                        head.setRotationY(-netHeadYaw * (float) Math.PI / 180F * 0.65f);
                    }
                }
            } else {
                // The first-person path checks only for the "fly" entry, not func_70051_ag(), so
                // the flight pose applies whenever that entry is present.
                boolean isFlying = animatable.getPlayer().func_184216_O().contains("fly");

                // The Brand's shifts are undone first, so they do not stay in the other poses.
                anim.getBone("Phoenix").setPositionY(0);
                anim.getBone("Phoenix").setPositionZ(0);
                anim.getBone("Legs").setPositionY(0);
                anim.getBone("Legs").setPositionZ(0);

                // In first person the Brand moves Phoenix down 15 and forward 10 and moves Legs by
                // -10 and -20, while Whole is held at its neutral pose.
                if (AbilityHelper.isAbilityOn(animatable.getPlayer(), AllAbilities.PHOENIX_BRAND)) {
                    anim.getBone("Phoenix").setPositionY(-15);
                    anim.getBone("Phoenix").setPositionZ(10);

                    anim.getBone("LowerBody").setHidden(false);
                    anim.getBone("HeadNeck").setHidden(false);
                    anim.getBone("Chest").setHidden(false);
                    anim.getBone("UpperBody").setHidden(false);
                    anim.getBone("Legs").setPositionY(-10);
                    anim.getBone("Legs").setPositionZ(-20);

                    anim.getBone("Whole").setRotationX(0f);
                    anim.getBone("Whole").setPositionY(0);
                    anim.getBone("Whole").setPositionZ(0);
                } else if (isFlying) {
                    // All four parts are shown first so any hiding from the ground pose is undone;
                    // then only UpperBody is hidden.
                    anim.getBone("LowerBody").setHidden(false);
                    anim.getBone("HeadNeck").setHidden(false);
                    anim.getBone("Chest").setHidden(false);
                    anim.getBone("UpperBody").setHidden(false);
                    anim.getBone("UpperBody").setHidden(true);

                    // While flying, Whole is tipped by 0.7 rad (about 40 degrees) and moved down
                    // 14 and back 10.
                    anim.getBone("Whole").setRotationX(0.7f);
                    anim.getBone("Whole").setPositionY(-14);
                    anim.getBone("Whole").setPositionZ(-10);
                } else {
                    // Same show-all reset, then the ground pose hides LowerBody, HeadNeck and
                    // Chest, leaving UpperBody visible.
                    anim.getBone("LowerBody").setHidden(false);
                    anim.getBone("HeadNeck").setHidden(false);
                    anim.getBone("Chest").setHidden(false);
                    anim.getBone("UpperBody").setHidden(false);

                    anim.getBone("LowerBody").setHidden(true);
                    anim.getBone("HeadNeck").setHidden(true);
                    anim.getBone("Chest").setHidden(true);

                    anim.getBone("Whole").setRotationX(0f);
                    // Whole is lowered by 23 with no tilt; the three bones hidden just above stay
                    // hidden until another branch shows them again.
                    anim.getBone("Whole").setPositionY(-23);
                    anim.getBone("Whole").setPositionZ(0);
                }

            }
        }
    }

    /**
     * Called for each bone as the model is drawn; the two foot bones also draw an item before the
     * bone itself goes to the parent.
     */
    @Override
    public void renderRecursively(GeoBone bone, MatrixStack matrixstack, IVertexBuilder bufferIn, int packedLightIn, int packedOverlayIn, float red, float green, float blue, float alpha) {
        // "Foot" carries the main-hand stack, placed at the bone's pivot and turned by the bone's
        // own X rotation, negated.
        if (bone.getName().equals("Foot")) {
            matrixstack.func_227860_a_();
            // Pivot coordinates are divided by 16 before use, so a pivot Y of 8 becomes 0.5.
            matrixstack.func_227861_a_(bone.rotationPointX / 16, bone.rotationPointY / 16, bone.rotationPointZ / 16);
            matrixstack.func_227863_a_(Vector3f.field_229178_a_.func_229193_c_(-bone.getRotationX()));

            ItemStack rightStack = this.mainHand;

            // The item's class picks the offset and the turns. Each offset scales its Y and Z
            // parts by the cos and sin of rotationPointY, which Math treats as radians. With
            // rotationPointY 0, the TieredItem offset is (0.1, 0.2, 0).
            if (rightStack.func_77973_b() instanceof TieredItem) {
                matrixstack.func_227861_a_(0.1f, 0.2f * Math.cos(bone.rotationPointY), 0.1f * Math.sin(bone.rotationPointY));

                matrixstack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(-90));
                matrixstack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(-7));
                matrixstack.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(-90));
            } else if (rightStack.func_77973_b() instanceof TridentItem) {
                matrixstack.func_227861_a_(0d, 0.15f * Math.cos(bone.rotationPointY), 0.2f * Math.sin(bone.rotationPointY));

                matrixstack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(-45));
                matrixstack.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(-90));

                // An extra 180-degree turn applies only while func_184607_cu() holds a trident and
                // either func_184591_cq() is RIGHT with func_184600_cs() MAIN_HAND, or it is LEFT
                // with OFF_HAND.
                if (animatable.getPlayer().func_184607_cu().func_77973_b() instanceof TridentItem && (((animatable.getPlayer().func_184591_cq() == HandSide.RIGHT) && (animatable.getPlayer().func_184600_cs() == Hand.MAIN_HAND)) || (animatable.getPlayer().func_184591_cq() == HandSide.LEFT) && (animatable.getPlayer().func_184600_cs() == Hand.OFF_HAND))) {
                    matrixstack.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(180));
                }
            } else if (rightStack.func_77973_b() instanceof BowItem) {
                matrixstack.func_227861_a_(0d, 0.2f * Math.cos(bone.rotationPointY), 0.4f * Math.sin(bone.rotationPointY));
                matrixstack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(-45));
                matrixstack.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(90));

            } else if (rightStack.func_77973_b() instanceof CrossbowItem) {
                matrixstack.func_227861_a_(0d, 0.35f * Math.cos(bone.rotationPointY), 0.5d * Math.sin(bone.rotationPointY));

                matrixstack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(-50));
            } else if (rightStack.func_77973_b() instanceof ShieldItem) {
                // For a shield, the pose depends only on whether func_184607_cu() also holds a
                // shield; unlike the trident case, no hand check is made.
                if (animatable.getPlayer().func_184607_cu().func_77973_b() instanceof ShieldItem) {

                    matrixstack.func_227861_a_(0.3f, -0.1f * Math.cos(bone.rotationPointY), -0.2f * Math.sin(bone.rotationPointY));
                    matrixstack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(50));
                    matrixstack.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(-100));
                } else {
                    matrixstack.func_227861_a_(0d, -0.3f * Math.cos(bone.rotationPointY), -0.4f * Math.sin(bone.rotationPointY));
                    matrixstack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(90));
                }
            } else {
                // Any other stack, matching none of the classes above, gets this offset and no
                // turn; with rotationPointY 0 the offset is (0, 0.5, 0).
                matrixstack.func_227861_a_(0d, 0.5d * Math.cos(bone.rotationPointY), 0.4f * Math.sin(bone.rotationPointY));
            }

            // Draws the stack for the entity with the third-person right-hand transform, passing
            // false for the boolean here and true for Foot2; the world argument falls back to null
            // when animatable is null.
            Minecraft.func_71410_x().func_175599_af().func_229109_a_(
                    animatable,
                    rightStack,
                    ItemCameraTransforms.TransformType.THIRD_PERSON_RIGHT_HAND,
                    false,
                    matrixstack,
                    rtb,
                    animatable != null ? animatable.field_70170_p : null,
                    packedLightIn,
                    packedOverlayIn
            );


            matrixstack.func_227865_b_();
        }

        // "Foot2" follows the same steps for the off-hand stack with its own table of offsets and
        // turns; here ShieldItem is tested before TieredItem.
        if (bone.getName().equals("Foot2")) {
            matrixstack.func_227860_a_();
            matrixstack.func_227861_a_(bone.rotationPointX / 16, bone.rotationPointY / 16, bone.rotationPointZ / 16);
            matrixstack.func_227863_a_(Vector3f.field_229178_a_.func_229193_c_(-bone.getRotationX()));
            ItemStack leftStack = this.offHand;

            if (leftStack.func_77973_b() instanceof ShieldItem) {
                // The raised-shield pose needs func_184607_cu() to hold a shield with OFF_HAND on
                // the RIGHT side or MAIN_HAND on the LEFT, the reverse of the main-hand trident
                // test.
                if (animatable.getPlayer().func_184607_cu().func_77973_b() instanceof ShieldItem && (((animatable.getPlayer().func_184591_cq() == HandSide.RIGHT) && (animatable.getPlayer().func_184600_cs() == Hand.OFF_HAND)) || (animatable.getPlayer().func_184591_cq() == HandSide.LEFT) && (animatable.getPlayer().func_184600_cs() == Hand.MAIN_HAND))) {
                    matrixstack.func_227861_a_(-0.65f, -0.5d * Math.cos(bone.rotationPointY), 0.8f * Math.sin(bone.rotationPointY));
                    matrixstack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(-90));
                    matrixstack.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(-45));
                } else {
                    matrixstack.func_227861_a_(0d, -0.8f * Math.cos(bone.rotationPointY), 0.4f * Math.sin(bone.rotationPointY));
                    matrixstack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(-90));
                }
            } else if (leftStack.func_77973_b() instanceof TieredItem) {
                // With rotationPointY 0, this offset is (-0.42, -0.08, 0), on the side opposite
                // the main-hand TieredItem's +0.1 in X.
                matrixstack.func_227861_a_(-0.42f, -0.08f * Math.cos(bone.rotationPointY), 0.1f * Math.sin(bone.rotationPointY));
                matrixstack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(90));
                matrixstack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(105));
                matrixstack.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(90));
            } else if (leftStack.func_77973_b() instanceof BowItem) {
                matrixstack.func_227861_a_(0.1f, 0.3f * Math.cos(bone.rotationPointY), 0.4f * Math.sin(bone.rotationPointY));
                matrixstack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(-45));
                matrixstack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(-90));
                matrixstack.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(90));
            } else if (leftStack.func_77973_b() instanceof CrossbowItem) {
                matrixstack.func_227861_a_(-0.3f, 0.45f * Math.cos(bone.rotationPointY), 1d * Math.sin(bone.rotationPointY));
                matrixstack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(-40));
                matrixstack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(-90));
            } else if (leftStack.func_77973_b() instanceof TridentItem) {
                // The off-hand trident uses the same off-side test as the shield; in that case a
                // 180-degree turn is added after the 95-degree one.
                if (animatable.getPlayer().func_184607_cu().func_77973_b() instanceof TridentItem && (((animatable.getPlayer().func_184591_cq() == HandSide.RIGHT) && (animatable.getPlayer().func_184600_cs() == Hand.OFF_HAND)) || (animatable.getPlayer().func_184591_cq() == HandSide.LEFT) && (animatable.getPlayer().func_184600_cs() == Hand.MAIN_HAND))) {
                    matrixstack.func_227861_a_(-0.1f, 0.85f * Math.cos(bone.rotationPointY), 2.6f * Math.sin(bone.rotationPointY));
                    matrixstack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(-40));
                    matrixstack.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(95));
                    matrixstack.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(180));
                } else {
                    matrixstack.func_227861_a_(-0.1f, -0.8f * Math.cos(bone.rotationPointY), -0.8f * Math.sin(bone.rotationPointY));
                    matrixstack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(-40));
                    matrixstack.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(95));
                }
            } else {
                // Same fallback as the main-hand foot, so an unmatched off-hand stack is still
                // drawn.
                matrixstack.func_227861_a_(0d, 0.5d * Math.cos(bone.rotationPointY), 0.4f * Math.sin(bone.rotationPointY));
            }

            Minecraft.func_71410_x().func_175599_af().func_229109_a_(
                    animatable,
                    leftStack,
                    ItemCameraTransforms.TransformType.THIRD_PERSON_RIGHT_HAND,
                    true,
                    matrixstack,
                    rtb,
                    animatable != null ? animatable.field_70170_p : null,
                    packedLightIn,
                    packedOverlayIn
            );


            matrixstack.func_227865_b_();
        }

        // The buffer passed in is replaced for every bone, so the caller's vertex builder is never
        // used to draw a bone.
        bufferIn = rtb.getBuffer(RenderType.func_228644_e_(this.whTexture));


        int overlay;

        // Without a player, the caller's overlay is passed through unchanged.
        if(animatable.getPlayer() != null) {
            // Passes -1 to getPackedOverlay when field_70737_aN is above 0 and the view is third
            // person, otherwise 0, so first person never gets the -1 case.
            overlay = getPackedOverlay(animatable, animatable.getPlayer().field_70737_aN > 0 && !animatable.isRenderingFirstPerson() ? -1f : 0f);
        } else {
            overlay = packedOverlayIn;
        }

        // Every bone, feet included, is rendered by the parent after any item, using the swapped
        // buffer and the chosen overlay.
        super.renderRecursively(bone, matrixstack, bufferIn, packedLightIn, overlay, red, green, blue, alpha);
    }
}
