/*
 * Draws the hybrid triceratops form with its model, posing bones from the player before the bone
 * tree is drawn and placing held items at two named bones. renderEarly runs first each frame: in
 * third person it turns the MainHead bone toward where the player looks, in first person it shifts
 * arm bones, and at the end it stores the entity in a field. renderRecursively then handles each
 * bone; at Item and Item2 it places mainHand or offHand with offsets chosen by item type and
 * active hand side, renders the item, and swaps the buffer before the normal bone drawing
 * continues.
 */
package fr.dorvitia.devilfruits.entities.zoans.hybridtriceratops;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import fr.dorvitia.devilfruits.entities.zoans.ZoanRenderer;
import fr.dorvitia.devilfruits.helpers.RenderHelper;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.model.ItemCameraTransforms;
import net.minecraft.item.ShieldItem;
import net.minecraft.item.TridentItem;
import net.minecraft.util.HandSide;
import net.minecraft.util.math.vector.Vector3f;

import software.bernie.geckolib3.core.AnimationState;
import software.bernie.geckolib3.core.processor.AnimationProcessor;
import software.bernie.geckolib3.geo.render.built.GeoBone;
import software.bernie.geckolib3.model.AnimatedGeoModel;

public class HybridTriceratopsRenderer extends ZoanRenderer<HybridTriceratopsEntity> {

    public HybridTriceratopsRenderer(EntityRendererManager rendererManager) {
        super(rendererManager, new HybridTriceratopsModel());
    }

    /**
     * Set at the end of renderEarly and read by renderRecursively, whose signature carries no
     * entity; if renderRecursively ran before any renderEarly, the dereferences below would hit
     * null.
     */
    private HybridTriceratopsEntity animatable;

    @Override
    public void renderEarly(HybridTriceratopsEntity animatable, MatrixStack stackIn, float ticks, IRenderTypeBuffer renderTypeBuffer, IVertexBuilder vertexBuilder, int packedLightIn, int packedOverlayIn, float red, float green, float blue, float partialTicks) {
        super.renderEarly(animatable, stackIn, ticks, renderTypeBuffer, vertexBuilder, packedLightIn, packedOverlayIn, red, green, blue, partialTicks);

        if (animatable.getPlayer() != null) {
            // Bones are fetched by name from the model's animation processor and edited in place,
            // so these values override the current frame's animated pose.
            AnimationProcessor<?> anim = ((AnimatedGeoModel) this.getGeoModelProvider()).getAnimationProcessor();

            float headPitch = RenderHelper.getHeadPitch(animatable.getPlayer(), partialTicks);
            float netHeadYaw = RenderHelper.getNetHeadYaw(animatable.getPlayer(), partialTicks);

            // The player's pitch and yaw are in degrees and are converted to radians, then damped:
            // a pitch of 30 gives -30 × 0.01745 × 0.45 ≈ -0.236 rad on X, and a yaw of 20 gives 20
            // × 0.01745 × 0.6 ≈ 0.209 rad on Z.
            if (!animatable.isRenderingFirstPerson()) {
                anim.getBone("MainHead").setRotationX(-headPitch * ((float)Math.PI / 180F) * 0.45f);
                anim.getBone("MainHead").setRotationZ(netHeadYaw * ((float)Math.PI / 180F) * 0.6f);
            } else if (animatable.isAnimationNonNull(0) && animatable.getControllerList().get(0).getCurrentAnimation().animationName.equals("Ground Slam") && animatable.getControllerList().get(0).getAnimationState() != AnimationState.Stopped) {
                // In first person, while controller 0 plays a Ground Slam that has not stopped,
                // both arm bones get Z position -80.
                anim.getBone("RightArm").setPositionZ(-80.0f);
                anim.getBone("LeftArm").setPositionZ(-80.0f);
            } else if (animatable.getPlayer().func_184591_cq() == HandSide.RIGHT) {
                // Otherwise only the arm matching player.func_184591_cq() is moved; any side other
                // than RIGHT falls to the left arm.
                anim.getBone("RightArm").setPositionZ(-80.0f);
            } else {
                anim.getBone("LeftArm").setPositionZ(-80.0f);
            }
        }

        this.animatable = animatable;
    }

    @Override
    public void renderRecursively(GeoBone bone, MatrixStack matrixstack, IVertexBuilder bufferIn, int packedLightIn, int packedOverlayIn, float red, float green, float blue, float alpha) {

        // Item carries mainHand and Item2 carries offHand; every other bone skips straight to the
        // super call.
        if (bone.getName().equals("Item")) {
            matrixstack.func_227860_a_();

            // The bone's rotation point is divided by 16, so a rotation point of 16 becomes 1.0.
            matrixstack.func_227861_a_(bone.rotationPointX / 16, bone.rotationPointY / 16, bone.rotationPointZ / 16);
            matrixstack.func_227863_a_(Vector3f.field_229178_a_.func_229193_c_(-bone.getRotationX()));

            // Offsets depend on item type and active hand side; in the default branch with
            // rotationPointY 0, the offsets are 0.07, -1.5 × cos 0 = -1.5, and 14 × sin 0 = 0.
            if (mainHand.func_77973_b() instanceof ShieldItem) {
                if (animatable.getActiveHandSide() != HandSide.RIGHT) {
                    matrixstack.func_227861_a_(0.36f, -1.5 * Math.cos(bone.rotationPointY), 14 * Math.sin(bone.rotationPointY));
                    matrixstack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(-90.0f));
                } else if (animatable.getActiveHandSide() == HandSide.RIGHT) {
                    matrixstack.func_227861_a_(-0.2f, -1.5 * Math.cos(bone.rotationPointY), 14 * Math.sin(bone.rotationPointY));
                    matrixstack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(-90.0f));
                    matrixstack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(5.0f));
                    matrixstack.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(30.0f));
                }
            } else if (mainHand.func_77973_b() instanceof TridentItem && animatable.getActiveHandSide() == HandSide.RIGHT) {
                matrixstack.func_227861_a_(0.07f, -1.5 * Math.cos(bone.rotationPointY), 2 * Math.sin(bone.rotationPointY));
                matrixstack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(-90.0f));
            } else {
                matrixstack.func_227861_a_(0.07f, -1.5 * Math.cos(bone.rotationPointY), 14 * Math.sin(bone.rotationPointY));
                matrixstack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(-90.0f));
            }

            // Both hands are rendered with THIRD_PERSON_RIGHT_HAND; the off hand's mirroring comes
            // only from the negated offsets in the Item2 branch.
            Minecraft.func_71410_x().func_175599_af().func_229109_a_(animatable, mainHand, ItemCameraTransforms.TransformType.THIRD_PERSON_RIGHT_HAND, false, matrixstack, rtb, animatable != null ? animatable.field_70170_p : null, packedLightIn, packedOverlayIn);
            matrixstack.func_227865_b_();

            // After the item is drawn, the bone and its children use a buffer fetched from rtb for
            // whTexture, not the bufferIn passed in.
            bufferIn = rtb.getBuffer(RenderType.func_228644_e_(whTexture));
        } else if (bone.getName().equals("Item2")) {
            matrixstack.func_227860_a_();

            matrixstack.func_227861_a_(bone.rotationPointX / 16, bone.rotationPointY / 16, bone.rotationPointZ / 16);
            matrixstack.func_227863_a_(Vector3f.field_229178_a_.func_229193_c_(-bone.getRotationX()));

            if (offHand.func_77973_b() instanceof ShieldItem) {
                // When the left hand is not active, the off-hand shield gets an extra 180° turn
                // and smaller factors (-1.0 and 13.75) than the other branches.
                if (animatable.getActiveHandSide() != HandSide.LEFT) {
                    matrixstack.func_227861_a_(-0.36f, -1.0 * Math.cos(bone.rotationPointY), 13.75 * Math.sin(bone.rotationPointY));
                    matrixstack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(-90.0f));
                    matrixstack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(180.0f));
                } else if (animatable.getActiveHandSide() == HandSide.LEFT) {
                    matrixstack.func_227861_a_(-0.07f, -1.5 * Math.cos(bone.rotationPointY), 14 * Math.sin(bone.rotationPointY));
                    matrixstack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(-90.0f));
                    matrixstack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(50.0f));
                    matrixstack.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(30.0f));
                }
            } else if (offHand.func_77973_b() instanceof TridentItem) {
                // Unlike the main hand, an off-hand trident is handled for either active side; the
                // inactive case adds a 45° turn.
                if (animatable.getActiveHandSide() != HandSide.LEFT) {
                    matrixstack.func_227861_a_(-0.07f, -1.48f * Math.cos(bone.rotationPointY), 14 * Math.sin(bone.rotationPointY));
                    matrixstack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(-90.0f));
                    matrixstack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(45.0f));
                } else if (animatable.getActiveHandSide() == HandSide.LEFT) {
                    matrixstack.func_227861_a_(-0.07f, -1.5 * Math.cos(bone.rotationPointY), 2 * Math.sin(bone.rotationPointY));
                    matrixstack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(-90.0f));
                }
            } else {
                matrixstack.func_227861_a_(-0.07f, -1.5 * Math.cos(bone.rotationPointY), 14 * Math.sin(bone.rotationPointY));
                matrixstack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(-90.0f));
            }

            Minecraft.func_71410_x().func_175599_af().func_229109_a_(animatable, offHand, ItemCameraTransforms.TransformType.THIRD_PERSON_RIGHT_HAND, false, matrixstack, rtb, animatable != null ? animatable.field_70170_p : null, packedLightIn, packedOverlayIn);
            matrixstack.func_227865_b_();

            bufferIn = rtb.getBuffer(RenderType.func_228644_e_(whTexture));
        }

        // With a player present, the overlay is rebuilt through getPackedOverlay, passing -1 when
        // player.field_70737_aN is positive and the view is not first person, otherwise 0; with no
        // player, packedOverlayIn passes through unchanged.
        super.renderRecursively(bone, matrixstack, bufferIn, packedLightIn, animatable.getPlayer() != null ? getPackedOverlay(animatable, animatable.getPlayer().field_70737_aN > 0 && !animatable.isRenderingFirstPerson() ? -1 : 0) : packedOverlayIn, red, green, blue, alpha);
    }
}
