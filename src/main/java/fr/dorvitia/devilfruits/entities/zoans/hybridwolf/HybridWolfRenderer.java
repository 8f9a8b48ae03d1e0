/*
 * Draws the hybrid wolf zoan through ZoanRenderer, backed by a HybridWolfModel. renderEarly aims
 * the head bone from the player's head angles; in first person it instead pushes the player's
 * main-side arm bone. renderRecursively intercepts the Weapon2 and Weapon bones. It draws mainHand
 * at Weapon2 and offHand at Weapon, each with an offset and rotation chosen by item type and
 * active hand side, before letting super draw the bone. Every bone then gets an overlay derived
 * from the player's state.
 */
package fr.dorvitia.devilfruits.entities.zoans.hybridwolf;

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
import net.minecraft.item.ShieldItem;
import net.minecraft.item.TridentItem;
import net.minecraft.util.HandSide;
import net.minecraft.util.math.vector.Vector3f;
import net.minecraft.world.World;

import software.bernie.geckolib3.core.processor.AnimationProcessor;
import software.bernie.geckolib3.geo.render.built.GeoBone;
import software.bernie.geckolib3.model.AnimatedGeoModel;

@SuppressWarnings({"deprecation", "unchecked"})
public class HybridWolfRenderer extends ZoanRenderer<HybridWolfEntity>
{

    public HybridWolfRenderer(EntityRendererManager rendererManager)
    {
        super(rendererManager, new HybridWolfModel());
    }

    @Override
    public void renderEarly(HybridWolfEntity animatable, MatrixStack stackIn, float ticks, IRenderTypeBuffer renderTypeBuffer, IVertexBuilder vertexBuilder, int packedLightIn, int packedOverlayIn, float red, float green, float blue, float partialTicks)
    {
        super.renderEarly(animatable, stackIn, ticks, renderTypeBuffer, vertexBuilder, packedLightIn, packedOverlayIn, red, green, blue, partialTicks);
        // Head tracking
        if (animatable.getPlayer() != null)
        {
            // The cast expects the model provider to be an AnimatedGeoModel. Any other provider
            // type would throw a ClassCastException here.
            AnimationProcessor<HybridWolfEntity> anim = ((AnimatedGeoModel<HybridWolfEntity>) (Object) getGeoModelProvider()).getAnimationProcessor();
            // The pitch is shifted down by 30 degrees; when func_70051_ag is true, a further 90 is
            // taken off. For example, a player pitch of 20 gives -10, or -100 with func_70051_ag
            // set.
            float headPitch = RenderHelper.getHeadPitch(animatable.getPlayer(), partialTicks) - 30.0F;
            float netHeadYaw = RenderHelper.getNetHeadYaw(animatable.getPlayer(), partialTicks);
            if (animatable.getPlayer().func_70051_ag()) headPitch -= 90.0F;

            // In third person the angles become radians, since 0.017453292 is pi/180, and are
            // damped to 60 percent. A pitch of -10 becomes a head X rotation of about 0.105. In
            // first person the head is left alone, and the arm on the side returned by
            // func_184591_cq gets Z position -80.
            if (!animatable.isRenderingFirstPerson())
            {
                anim.getBone("Head").setRotationX(-headPitch * 0.017453292F * 0.6F);
                anim.getBone("Head").setRotationY(-netHeadYaw * 0.017453292F * 0.6F);
            }
            else if (animatable.getPlayer().func_184591_cq() == HandSide.RIGHT) anim.getBone("RightArm").setPositionZ(-80);
            else anim.getBone("LeftArm").setPositionZ(-80);
        }
    }

    @Override
    public void renderRecursively(GeoBone bone, MatrixStack matrixstack, IVertexBuilder bufferIn, int packedLightIn, int packedOverlayIn, float red, float green, float blue, float alpha)
    {
        // Weapon2 carries the main-hand item. The bone's rotation point is divided by 16, so a
        // point at 8 gives 0.5, and the bone's X rotation is mirrored before the item-specific
        // offset is applied.
        if (bone.getName().equals("Weapon2"))
        {
            matrixstack.func_227860_a_();
            matrixstack.func_227861_a_((bone.rotationPointX) / 16.0F, (bone.rotationPointY) / 16.0F, (bone.rotationPointZ) / 16.0F);
            matrixstack.func_227863_a_(Vector3f.field_229178_a_.func_229193_c_(-bone.getRotationX()));

            // A trident gets its own placement only when the active hand side is RIGHT. Every
            // other main-hand case uses the generic placement below.
            if (mainHand.func_77973_b() instanceof TridentItem && animatable.getActiveHandSide() == HandSide.RIGHT)
            {
                // The Y and Z offsets scale with the cosine and sine of rotationPointY, which is
                // taken in radians. With rotationPointY 0 this translates by (0.4, -0.01, 0).
                matrixstack.func_227861_a_(0.4f, -0.01f * Math.cos(bone.rotationPointY), 0.3f * Math.sin(bone.rotationPointY));
                matrixstack.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(90.0F));
            }
            else
            {
                matrixstack.func_227861_a_(0.24f, 0.1f * Math.cos(bone.rotationPointY), 0.15f * Math.sin(bone.rotationPointY));
                matrixstack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(-90.0F));
                matrixstack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(10.0F));
                matrixstack.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(90.0F));
            }
            // The item is drawn with the THIRD_PERSON_RIGHT_HAND transform. The world argument is
            // the animatable's field_70170_p, or null when there is no animatable.
            Minecraft.func_71410_x().func_175599_af().func_229109_a_(this.animatable, mainHand, ItemCameraTransforms.TransformType.THIRD_PERSON_RIGHT_HAND, false, matrixstack, rtb, this.animatable != null ? this.animatable.field_70170_p : (World) null, packedLightIn, packedOverlayIn);
            matrixstack.func_227865_b_();
            // bufferIn is replaced by a buffer taken from rtb for whTexture. The bone and its
            // children, drawn by super below, therefore go into that buffer instead of the one
            // passed in.
            bufferIn = rtb.getBuffer(RenderType.func_228644_e_(whTexture));
        }
        else if (bone.getName().equals("Weapon"))
        {
            matrixstack.func_227860_a_();
            matrixstack.func_227861_a_((bone.rotationPointX) / 16.0F, (bone.rotationPointY) / 16.0F, (bone.rotationPointZ) / 16.0F);
            matrixstack.func_227863_a_(Vector3f.field_229178_a_.func_229193_c_(-bone.getRotationX()));
            
            // Weapon carries the off-hand item. Shields have two placements, split on whether the
            // active hand side is LEFT.
            if (offHand.func_77973_b() instanceof ShieldItem)
            {
                if (animatable.getActiveHandSide() != HandSide.LEFT)
                {
                    matrixstack.func_227861_a_(0.45f, -0.6f * Math.cos(bone.rotationPointY), -0.24f * Math.sin(bone.rotationPointY));
                    matrixstack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(-90.0F));
                    matrixstack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(180.0F));
                    matrixstack.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(90.0F));
                }
                else if (animatable.getActiveHandSide() == HandSide.LEFT)
                {
                    matrixstack.func_227861_a_(0.3f, -0.1f * Math.cos(bone.rotationPointY), 0.2f * Math.sin(bone.rotationPointY));
                    matrixstack.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(-30.0F));
                    matrixstack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(-50.0F));
                }
            }
            else
            {
                // Both off-hand trident placements share the same translation. They differ only in
                // the first rotation, -35 degrees versus 0.
                if (offHand.func_77973_b() instanceof TridentItem)
                {
                    if (animatable.getActiveHandSide() != HandSide.LEFT)
                    {
                        matrixstack.func_227861_a_(0.4f, 0.2f * Math.cos(bone.rotationPointY), -0.14f * Math.sin(bone.rotationPointY));
                        matrixstack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(-35.0F));
                        matrixstack.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(-90.0F));
                    }
                    else if (animatable.getActiveHandSide() == HandSide.LEFT)
                    {
                        matrixstack.func_227861_a_(0.4f, 0.2f * Math.cos(bone.rotationPointY), -0.14f * Math.sin(bone.rotationPointY));
                        matrixstack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(0F));
                        matrixstack.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(-90.0F));
                    }
                }
                else
                {
                    // Bow, crossbow and any other item differ in the Z factor of the translation:
                    // -0.4, -0.08 and -0.22. With rotationPointY 0, a bow translates by (0.44,
                    // 0.25, 0) and then turns -20 degrees.
                    if (offHand.func_77973_b() instanceof BowItem)
                    {
                        matrixstack.func_227861_a_(0.44f, 0.25D * Math.cos(bone.rotationPointY), -0.4f * Math.sin(bone.rotationPointY));
                        matrixstack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(-20.0F));
                    }
                    else if (offHand.func_77973_b() instanceof CrossbowItem)
                    {
                        matrixstack.func_227861_a_(0.44f, 0.25D * Math.cos(bone.rotationPointY), -0.08f * Math.sin(bone.rotationPointY));
                        matrixstack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(25.0F));
                        matrixstack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(5.0F));
                        matrixstack.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(-10.0F));
                    }
                    else matrixstack.func_227861_a_(0.44f, 0.25D * Math.cos(bone.rotationPointY), -0.22f * Math.sin(bone.rotationPointY));

                    // These three rotations follow every non-shield, non-trident off-hand
                    // placement, including the generic one.
                    matrixstack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(-90.0F));
                    matrixstack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(-10.0F));
                    matrixstack.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(-90.0F));
                }
            }
            // The off-hand item is drawn with the same right-hand transform type and world rule as
            // the main hand.
            Minecraft.func_71410_x().func_175599_af().func_229109_a_(this.animatable, offHand, ItemCameraTransforms.TransformType.THIRD_PERSON_RIGHT_HAND, false, matrixstack, rtb, this.animatable != null ? this.animatable.field_70170_p : (World) null, packedLightIn, packedOverlayIn);
            matrixstack.func_227865_b_();
            bufferIn = rtb.getBuffer(RenderType.func_228644_e_(whTexture));
        }
        // With a player, the overlay comes from getPackedOverlay with -1 when the player's
        // field_70737_aN is positive outside first person, and 0 otherwise. Without a player, the
        // incoming packedOverlayIn is kept.
        int packedOverlayNew = animatable.getPlayer() != null ? getPackedOverlay(animatable, animatable.getPlayer().field_70737_aN > 0 && !animatable.isRenderingFirstPerson() ? -1.0F : 0.0F) : packedOverlayIn;
        super.renderRecursively(bone, matrixstack, bufferIn, packedLightIn, packedOverlayNew, red, green, blue, alpha);
    }
}
