/*
 * Renders the elephant form with ElephantModel: it turns the Head2 bone toward the player's view
 * and draws the player's held stacks at the Trunk5 bone. renderEarly adjusts bones before the
 * model is drawn. renderRecursively then walks each bone; on reaching Trunk5 it places the
 * main-hand stack, then the off-hand stack, each with an offset and rotations chosen by item
 * class, before handing the bone to the superclass. Without a player there is no head tracking and
 * the overlay passed in is used as is.
 */
package fr.dorvitia.devilfruits.entities.zoans.elephant;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import fr.dorvitia.devilfruits.entities.zoans.ZoanRenderer;
import fr.dorvitia.devilfruits.helpers.RenderHelper;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.model.ItemCameraTransforms;
import net.minecraft.item.BowItem;
import net.minecraft.item.CrossbowItem;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ShieldItem;
import net.minecraft.item.TieredItem;
import net.minecraft.item.TridentItem;
import net.minecraft.util.Hand;
import net.minecraft.util.HandSide;
import net.minecraft.util.math.vector.Vector3f;
import net.minecraft.world.World;

import software.bernie.geckolib3.core.processor.AnimationProcessor;
import software.bernie.geckolib3.geo.render.built.GeoBone;
import software.bernie.geckolib3.model.AnimatedGeoModel;

public class ElephantRenderer extends ZoanRenderer<ElephantEntity> {
    public ElephantRenderer(EntityRendererManager renderManager) {
        super(renderManager, new ElephantModel());
    }

    @Override
    public void renderEarly(ElephantEntity animatable, MatrixStack stackIn, float ticks, IRenderTypeBuffer renderTypeBuffer, IVertexBuilder vertexBuilder, int packedLightIn, int packedOverlayIn, float red, float green, float blue, float partialTicks) {
        super.renderEarly(animatable, stackIn, ticks, renderTypeBuffer, vertexBuilder, packedLightIn, packedOverlayIn, red, green, blue, partialTicks);

        if (animatable.getPlayer() != null) {
            // This is the same AnimationProcessor that ElephantModel uses, so bone changes made
            // here land on the model's bones.
            AnimationProcessor anim = ((AnimatedGeoModel) this.getGeoModelProvider()).getAnimationProcessor();
            float headPitch = RenderHelper.getHeadPitch(animatable.getPlayer(), partialTicks);
            float netHeadYaw = RenderHelper.getNetHeadYaw(animatable.getPlayer(), partialTicks);

            // In third person, Head2 follows the player's head at 60% of its angle, converted from
            // degrees to radians and negated. A pitch of 30 degrees gives -30 × 0.01745 × 0.6 ≈
            // -0.314 rad.
            if (!animatable.isRenderingFirstPerson()) {
                anim.getBone("Head2").setRotationX(-headPitch * (float) (Math.PI / 180f) * 0.6f);
                anim.getBone("Head2").setRotationY(-netHeadYaw * (float) (Math.PI / 180f) * 0.6f);
            } else {
                // In first person, head tracking is skipped and the Elephant bone's Z position is
                // set to 80 instead.
                anim.getBone("Elephant").setPositionZ(80.0f);
            }
        }
    }

    @Override
    public void renderRecursively(GeoBone bone, MatrixStack matrixstack, IVertexBuilder bufferIn, int packedLightIn, int packedOverlayIn, float red, float green, float blue, float alpha) {

        // Only Trunk5 carries the held items, so their placement starts from that bone's pivot and
        // rotation.
        if (bone.getName().equals("Trunk5")) {

            matrixstack.func_227860_a_();
            // Rotation points are in model pixels and are divided by 16 for block units, so a
            // rotationPointY of 24 becomes an offset of 1.5. The bone's X rotation is then applied
            // negated.
            matrixstack.func_227861_a_(bone.rotationPointX / 16, bone.rotationPointY / 16, bone.rotationPointZ / 16);
            matrixstack.func_227863_a_(Vector3f.field_229178_a_.func_229193_c_(-bone.getRotationX()));

            // Each per-hand func_227860_a_ is paired with a func_227865_b_ right after that stack
            // is drawn, so the off-hand offsets start again from the Trunk5 pivot, not from the
            // main-hand position. The outer pair closes before the superclass call.
            matrixstack.func_227860_a_(); // Main Hand

            ItemStack rightStack = mainHand;

            // Every branch scales cos and sin of rotationPointY by its own constants and adds its
            // own rotations. TieredItem is tested first, then TridentItem, then ShieldItem, and
            // any other item uses the last branch.
            if (rightStack.func_77973_b() instanceof TieredItem) {
                matrixstack.func_227861_a_(0.4f, 0.6f * Math.cos(bone.rotationPointY), 0.3f * Math.sin(bone.rotationPointY));
                matrixstack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(-90));
                matrixstack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(-7));
                matrixstack.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(-90f));
            } else if (rightStack.func_77973_b() instanceof TridentItem) {
                matrixstack.func_227861_a_(0.3f, 0.3f * Math.cos(bone.rotationPointY), 0.5d * Math.sin(bone.rotationPointY));
                matrixstack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(-45));
                matrixstack.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(-90f));

                // The extra 180 and 30 degree turns apply only when the item from func_184607_cu
                // is a trident and either func_184591_cq is RIGHT with func_184600_cs MAIN_HAND,
                // or LEFT with OFF_HAND.
                if (animatable.getPlayer().func_184607_cu().func_77973_b() instanceof TridentItem && (animatable.getPlayer().func_184591_cq() == HandSide.RIGHT && animatable.getPlayer().func_184600_cs() == Hand.MAIN_HAND || animatable.getPlayer().func_184591_cq() == HandSide.LEFT && animatable.getPlayer().func_184600_cs() == Hand.OFF_HAND)) {
                    matrixstack.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(180f));
                    matrixstack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(30f));
                }
            } else if (rightStack.func_77973_b() instanceof ShieldItem) {
                matrixstack.func_227861_a_(0.3f, 0.8f * Math.cos(bone.rotationPointY), 0.3f * Math.sin(bone.rotationPointY));
                matrixstack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(-90));
            } else {
                matrixstack.func_227861_a_(0.4f, 0.8f * Math.cos(bone.rotationPointY), 0.3f * Math.sin(bone.rotationPointY));
                matrixstack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(-90f));
            }

            // Both stacks use the THIRD_PERSON_RIGHT_HAND transform. The only difference between
            // the two calls is the boolean: false here, true for the off hand.
            Minecraft.func_71410_x().func_175599_af().func_229109_a_(animatable, rightStack, ItemCameraTransforms.TransformType.THIRD_PERSON_RIGHT_HAND, false, matrixstack, rtb, animatable != null ? animatable.field_70170_p : null, packedLightIn, packedOverlayIn);
            matrixstack.func_227865_b_();
            matrixstack.func_227860_a_(); // Off Hand

            ItemStack leftStack = offHand;

            // The off hand tests ShieldItem first, then TieredItem, BowItem, CrossbowItem and
            // TridentItem, with a default offset for anything else.
            if (leftStack.func_77973_b() instanceof ShieldItem) {
                // This is the mirror of the main-hand trident test: the shield item from
                // func_184607_cu must pair RIGHT with OFF_HAND or LEFT with MAIN_HAND.
                if (animatable.getPlayer().func_184607_cu().func_77973_b() instanceof ShieldItem && (animatable.getPlayer().func_184591_cq() == HandSide.RIGHT && animatable.getPlayer().func_184600_cs() == Hand.OFF_HAND || animatable.getPlayer().func_184591_cq() == HandSide.LEFT && animatable.getPlayer().func_184600_cs() == Hand.MAIN_HAND)) {
                    matrixstack.func_227861_a_(-1d, 0.2f * Math.cos(bone.rotationPointY), -0.2f * Math.sin(bone.rotationPointY));
                    matrixstack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(-90));
                } else {
                    matrixstack.func_227861_a_(-0.31f, -0.8f * Math.cos(bone.rotationPointY), 0.3f * Math.sin(bone.rotationPointY));
                    matrixstack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(-90));
                }
            } else if (leftStack.func_77973_b() instanceof TieredItem) {
                matrixstack.func_227861_a_(-0.75d, 0.1f * Math.cos(bone.rotationPointY), 0.3f * Math.sin(bone.rotationPointY));
                matrixstack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(90));
                matrixstack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(105f));
                matrixstack.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(90f));
            } else if (leftStack.func_77973_b() instanceof BowItem) {
                matrixstack.func_227861_a_(-0.24f, 0.6f * Math.cos(bone.rotationPointY), 0.3f * Math.sin(bone.rotationPointY));
                matrixstack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(5));
                matrixstack.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(200));
                matrixstack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(5));
            } else if (leftStack.func_77973_b() instanceof CrossbowItem) {
                matrixstack.func_227861_a_(-0.7f, 0.9f * Math.cos(bone.rotationPointY), 0.3f * Math.sin(bone.rotationPointY));
                matrixstack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(-90f));
                matrixstack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(-90f));
            } else if (leftStack.func_77973_b() instanceof TridentItem) {

                // This uses the same mirrored pairing as the shield case, here for a trident from
                // func_184607_cu, and flips the stack with the extra 180 and -30 degree turns.
                if (animatable.getPlayer().func_184607_cu().func_77973_b() instanceof TridentItem && (animatable.getPlayer().func_184591_cq() == HandSide.RIGHT && animatable.getPlayer().func_184600_cs() == Hand.OFF_HAND || animatable.getPlayer().func_184591_cq() == HandSide.LEFT && animatable.getPlayer().func_184600_cs() == Hand.MAIN_HAND)) {
                    matrixstack.func_227861_a_(-0.35f, 1.9f * Math.cos(bone.rotationPointY), 0.8f * Math.sin(bone.rotationPointY));
                    matrixstack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(-45));
                    matrixstack.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(90f));
                    matrixstack.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(180f));
                    matrixstack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(-30f));
                } else {
                    matrixstack.func_227861_a_(-0.35f, -1.2f * Math.cos(bone.rotationPointY), 0.15f * Math.sin(bone.rotationPointY));
                    matrixstack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(-45));
                    matrixstack.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(90f));
                }
            } else {
                matrixstack.func_227861_a_(-0.45f, 0.8f * Math.cos(bone.rotationPointY), 0.3f * Math.sin(bone.rotationPointY));
                matrixstack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(-90f));
            }

            Minecraft.func_71410_x().func_175599_af().func_229109_a_(animatable, leftStack, ItemCameraTransforms.TransformType.THIRD_PERSON_RIGHT_HAND, true, matrixstack, rtb, animatable != null ? animatable.field_70170_p : null, packedLightIn, packedOverlayIn);
            matrixstack.func_227865_b_();

            // bufferIn is replaced before the superclass call, so the Trunk5 bone and whatever the
            // superclass draws from it use the buffer for whTexture rather than the one passed in.
            bufferIn = rtb.getBuffer(RenderType.func_228644_e_(whTexture));

            matrixstack.func_227865_b_();
        }

        // With a player, the overlay comes from getPackedOverlay with -1 when field_70737_aN is
        // above zero outside first person, and 0 otherwise. Without a player, packedOverlayIn
        // passes through unchanged.
        int overlay = animatable.getPlayer() != null ? getPackedOverlay(animatable, animatable.getPlayer().field_70737_aN > 0 && !animatable.isRenderingFirstPerson() ? -1F : 0F) : packedOverlayIn;
        super.renderRecursively(bone, matrixstack, bufferIn, packedLightIn, overlay, red, green, blue, alpha);
    }
}
