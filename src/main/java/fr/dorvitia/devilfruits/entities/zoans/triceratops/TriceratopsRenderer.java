/*
 * Renders the triceratops GeckoLib model for its bound player. The texture comes from the model,
 * so the tag-based choice applies to both. renderEarly turns the Head bone toward the player's
 * look, except while an attack clip plays, and in first person pushes the Triceratops bone along
 * Z. renderRecursively draws the player's mainHand and offHand stacks at the Weapon bone, with
 * offsets and rotations that depend on the item class. Every bone then gets an overlay derived
 * from the player's state.
 */
package fr.dorvitia.devilfruits.entities.zoans.triceratops;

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
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.vector.Vector3f;

import software.bernie.geckolib3.core.processor.AnimationProcessor;
import software.bernie.geckolib3.geo.render.built.GeoBone;
import software.bernie.geckolib3.model.AnimatedGeoModel;

public class TriceratopsRenderer extends ZoanRenderer<TriceratopsEntity>
{
    public TriceratopsRenderer(EntityRendererManager rendererManager)
    {
        super(rendererManager, new TriceratopsModel());
    }

    /**
     * Delegates to the model, so this renderer and GeckoLib agree on the coating-dependent
     * texture.
     */
    @Override
    public ResourceLocation func_110775_a(TriceratopsEntity entity)
    {
        return this.getGeoModelProvider().getTextureLocation(entity);
    }

    @Override
    public void renderEarly(TriceratopsEntity animatable, MatrixStack stackIn, float ticks, IRenderTypeBuffer renderTypeBuffer, IVertexBuilder vertexBuilder, int packedLightIn, int packedOverlayIn, float red, float green, float blue, float partialTicks)
    {
        // Super runs first, and the bone changes below overwrite what it set for this frame.
        super.renderEarly(animatable, stackIn, ticks, renderTypeBuffer, vertexBuilder, packedLightIn, packedOverlayIn, red, green, blue, partialTicks);

        if(animatable.getPlayer() != null)
        {
            AnimationProcessor anim = ((AnimatedGeoModel) this.getGeoModelProvider()).getAnimationProcessor();
            float headPitch = RenderHelper.getHeadPitch(animatable.getPlayer(), partialTicks);
            float netHeadYaw = RenderHelper.getNetHeadYaw(animatable.getPlayer(), partialTicks);

            if(!animatable.isRenderingFirstPerson())
            {
                // Returns early, leaving the Head bone as the clip posed it, when the first
                // controller has no clip or plays "Basic Attack" or "Sword Swing". Look-following
                // would fight the attack motion.
                if(!animatable.isAnimationNonNull(0) || animatable.getControllerList().get(0).getCurrentAnimation().animationName.equals("Basic Attack") || animatable.getControllerList().get(0).getCurrentAnimation().animationName.equals("Sword Swing"))
                {
                    return;
                }

                // 0.017453292 is π/180, which turns degrees into radians. The 0.55 and 0.65
                // factors make the head follow only part of the look. Example: a headPitch of 30
                // gives -30 × 0.017453292 × 0.55 ≈ -0.288 radians.
                anim.getBone("Head").setRotationX(-headPitch * 0.017453292F * 0.55F);
                anim.getBone("Head").setRotationY(-netHeadYaw * 0.017453292F * 0.65F);
            }
            else if(animatable.isRenderingFirstPerson())
            {
                // Set on every first-person frame. The Head rotation branch does not run in this
                // mode.
                anim.getBone("Triceratops").setPositionZ(80F);
            }
        }
    }

    @Override
    public void renderRecursively(GeoBone bone, MatrixStack matrixstack, IVertexBuilder bufferIn, int packedLightIn, int packedOverlayIn, float red, float green, float blue, float alpha)
    {

        // Inside the Weapon branch there are three pushes (at the top, before the right item and
        // before the left item) and three pops. The stack leaves the branch at the same depth it
        // entered. The pivot is divided by 16 to turn model units into stack units before the
        // bone's X rotation, negated, is applied about Vector3f.field_229178_a_.
        if(bone.getName().equals("Weapon"))
        {
            matrixstack.func_227860_a_();
            matrixstack.func_227861_a_((bone.rotationPointX / 16.0F), (bone.rotationPointY / 16.0F), (bone.rotationPointZ / 16.0F));
            matrixstack.func_227863_a_(Vector3f.field_229178_a_.func_229193_c_(-bone.getRotationX()));
            matrixstack.func_227860_a_();
            // Offsets for the right item use k·cos(rotationPointY) for y and k·sin(rotationPointY)
            // for z. Example: a pivot Y of 0 with a TieredItem gives y = -0.6 and z = 0.
            ItemStack rightStack = this.mainHand;
            if(rightStack.func_77973_b() instanceof TieredItem)
            {
                matrixstack.func_227861_a_(0.5, -0.6F * Math.cos(bone.rotationPointY), 26 * Math.sin(bone.rotationPointY));
                matrixstack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(-90));
                matrixstack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(-7));
                matrixstack.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(-90));
            }
            else if(rightStack.func_77973_b() instanceof TridentItem)
            {
                matrixstack.func_227861_a_(0.5, -0.6F * Math.cos(bone.rotationPointY), 27 * Math.sin(bone.rotationPointY));
                matrixstack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(-45));
                matrixstack.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(-90));
                // While func_184607_cu() holds a trident and func_184591_cq() is RIGHT with
                // func_184600_cs() MAIN_HAND, or LEFT with OFF_HAND, the right trident is turned a
                // further 180 degrees about field_229183_f_.
                if(animatable.getPlayer().func_184607_cu().func_77973_b() instanceof TridentItem && ((animatable.getPlayer().func_184591_cq() == HandSide.RIGHT && animatable.getPlayer().func_184600_cs() == Hand.MAIN_HAND) || (animatable.getPlayer().func_184591_cq() == HandSide.LEFT && animatable.getPlayer().func_184600_cs() == Hand.OFF_HAND)))
                {
                    matrixstack.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(180));
                }
            }
            else
            {
                // Default placement for any other item class, empty stacks included.
                matrixstack.func_227861_a_(0.24F, -0.85F * Math.cos(bone.rotationPointY), 27 * Math.sin(bone.rotationPointY));
                matrixstack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(-90));
            }
            // Draws the main-hand stack with the THIRD_PERSON_RIGHT_HAND transform and false as
            // the boolean flag. The world is passed only when animatable is non-null.
            Minecraft.func_71410_x().func_175599_af().func_229109_a_(animatable, rightStack, ItemCameraTransforms.TransformType.THIRD_PERSON_RIGHT_HAND, false, matrixstack, this.rtb, animatable != null ? animatable.field_70170_p : null, packedLightIn, packedOverlayIn);
            matrixstack.func_227865_b_();

            matrixstack.func_227860_a_();
            // The checks run shield, TieredItem, BowItem, CrossbowItem, TridentItem in that order,
            // so a stack is placed by the first class it is an instance of.
            ItemStack leftStack = this.offHand;
            if(leftStack.func_77973_b() instanceof ShieldItem)
            {
                // Mirrors the right-hand trident test: RIGHT paired with OFF_HAND, or LEFT with
                // MAIN_HAND, selects the raised shield placement.
                if(animatable.getPlayer().func_184607_cu().func_77973_b() instanceof ShieldItem && ((animatable.getPlayer().func_184591_cq() == HandSide.RIGHT && animatable.getPlayer().func_184600_cs() == Hand.OFF_HAND) || (animatable.getPlayer().func_184591_cq() == HandSide.LEFT && animatable.getPlayer().func_184600_cs() == Hand.MAIN_HAND)))
                {
                    matrixstack.func_227861_a_(-0.85F, -0.2F * Math.cos(bone.rotationPointY), 22 * Math.sin(bone.rotationPointY));
                    matrixstack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(-90));
                }
                else
                {
                    matrixstack.func_227861_a_(-0.23F, 0.15F * Math.cos(bone.rotationPointY), 27 * Math.sin(bone.rotationPointY));
                    matrixstack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(-90));
                }
            }
            else if(leftStack.func_77973_b() instanceof TieredItem)
            {
                matrixstack.func_227861_a_(-0.84F, -0.3F * Math.cos(bone.rotationPointY), 26 * Math.sin(bone.rotationPointY));
                matrixstack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(90));
                matrixstack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(105));
                matrixstack.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(90));
            }
            else if(leftStack.func_77973_b() instanceof BowItem)
            {
                matrixstack.func_227861_a_(-0.16F, -0.8F * Math.cos(bone.rotationPointY), 27 * Math.sin(bone.rotationPointY));
                matrixstack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(12));
                matrixstack.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(183));
            }
            else if(leftStack.func_77973_b() instanceof CrossbowItem)
            {
                matrixstack.func_227861_a_(-0.6F, -0.9F * Math.cos(bone.rotationPointY), 27 * Math.sin(bone.rotationPointY));
                matrixstack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(-90));
                matrixstack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(-90));
            }
            else if(leftStack.func_77973_b() instanceof TridentItem)
            {
                // Uses the same side-and-hand pairing as the shield test to pick the raised
                // trident placement, which also gets the extra 180 degree turn.
                if(animatable.getPlayer().func_184607_cu().func_77973_b() instanceof TridentItem && ((animatable.getPlayer().func_184591_cq() == HandSide.RIGHT && animatable.getPlayer().func_184600_cs() == Hand.OFF_HAND) || (animatable.getPlayer().func_184591_cq() == HandSide.LEFT && animatable.getPlayer().func_184600_cs() == Hand.MAIN_HAND)))
                {
                    matrixstack.func_227861_a_(-0.5, -1.35F * Math.cos(bone.rotationPointY), 37 * Math.sin(bone.rotationPointY));
                    matrixstack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(-45));
                    matrixstack.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(90));
                    matrixstack.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(180));
                }
                else
                {
                    matrixstack.func_227861_a_(-0.5, 0.35F * Math.cos(bone.rotationPointY), 22 * Math.sin(bone.rotationPointY));
                    matrixstack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(-45));
                    matrixstack.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(90));
                }
            }
            else
            {
                matrixstack.func_227861_a_(-0.3F, -0.85F * Math.cos(bone.rotationPointY), 27 * Math.sin(bone.rotationPointY));
                matrixstack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(-90));
            }
            // The off-hand stack is drawn with the same right-hand transform but with true as the
            // flag, which sets it apart from the main-hand call.
            Minecraft.func_71410_x().func_175599_af().func_229109_a_(animatable, leftStack, ItemCameraTransforms.TransformType.THIRD_PERSON_RIGHT_HAND, true, matrixstack, this.rtb, animatable != null ? animatable.field_70170_p : null, packedLightIn, packedOverlayIn);
            matrixstack.func_227865_b_();

            // Replaces bufferIn so that the super call below draws this bone through a buffer for
            // whTexture rather than the one passed in.
            bufferIn = this.rtb.getBuffer(RenderType.func_228644_e_(this.whTexture));
            // Pops the push made at the top of this branch, so the bone itself is drawn with the
            // stack as it was on entry.
            matrixstack.func_227865_b_();
        }

        // With a player, the overlay comes from getPackedOverlay with -1.0F while
        // player.field_70737_aN > 0 outside first person, and 0.0F otherwise. Without a player,
        // the incoming packedOverlayIn is kept.
        int overlay = animatable.getPlayer() != null ? getPackedOverlay(animatable, (animatable.getPlayer().field_70737_aN > 0 && !animatable.isRenderingFirstPerson()) ? -1.0F : 0.0F) : packedOverlayIn;
        super.renderRecursively(bone, matrixstack, bufferIn, packedLightIn, overlay, red, green, blue, alpha);
    }
}
