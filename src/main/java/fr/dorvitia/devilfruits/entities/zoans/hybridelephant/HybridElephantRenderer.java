package fr.dorvitia.devilfruits.entities.zoans.hybridelephant;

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

import software.bernie.geckolib3.core.AnimationState;
import software.bernie.geckolib3.core.builder.Animation;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.processor.AnimationProcessor;
import software.bernie.geckolib3.geo.render.built.GeoBone;
import software.bernie.geckolib3.model.AnimatedGeoModel;

public class HybridElephantRenderer extends ZoanRenderer<HybridElephantEntity>
{
    /********************************************************
     * Instance methods
     ********************************************************/

    /**
     * @param renderManager Renderer used to render this entity
     */
    public HybridElephantRenderer(EntityRendererManager renderManager)
    {
        super(renderManager, new HybridElephantModel());
    }

    @Override
    public void renderEarly(HybridElephantEntity animatable, MatrixStack stackIn, float ticks, IRenderTypeBuffer renderTypeBuffer, IVertexBuilder vertexBuilder, int packedLightIn, int packedOverlayIn, float red, float green, float blue, float partialTicks)
    {
        super.renderEarly(animatable, stackIn, ticks, renderTypeBuffer, vertexBuilder, packedLightIn, packedOverlayIn, red, green, blue, partialTicks);

        // Without a player there is nothing to follow, so the bones keep whatever the animation
        // set.
        if(animatable.getPlayer() != null)
        {
            AnimationProcessor<?> anim = ((AnimatedGeoModel)(Object)this.getGeoModelProvider()).getAnimationProcessor();
            float headPitch = RenderHelper.getHeadPitch(animatable.getPlayer(), partialTicks);
            float netHeadYaw = RenderHelper.getNetHeadYaw(animatable.getPlayer(), partialTicks);

            //This makes the head follow the direction of the player even if it is not its default model. Removed when in first person.
            if(!animatable.isRenderingFirstPerson())
            {
                // Degrees are turned into radians and scaled by 0.6, so the head turns only part
                // of the player's look; a 50 degree pitch gives about 0.52 radians. Signs are
                // negated to match the bone axes.
                anim.getBone("Head").setRotationX(-headPitch * ((float)Math.PI / 180F)*0.6F);
                anim.getBone("Head").setRotationY(-netHeadYaw * ((float)Math.PI / 180F)*0.6F);
            }

            else //In first person, setup the arms
            {
                anim.getBone("Arms").setHidden(false); //Show the arms in first person

                // Only the arm on the player's main hand side is pushed back by 80 on Z, so in
                // first person just the other arm stays in front of the camera.
                if(animatable.getPlayer().func_184591_cq() == HandSide.RIGHT) anim.getBone("RightArm").setPositionZ(-80);
                else anim.getBone("LeftArm").setPositionZ(-80);

                // Index 2 is read directly from the controller list, so that list must hold at
                // least three controllers in this order.
                if(animatable.isAnimationNonNull(2)) //If there is a animation playing on the third controller
                {
                    Animation animation = ((AnimationController) animatable.getControllerList().get(2)).getCurrentAnimation();
                    AnimationState state = ((AnimationController) animatable.getControllerList().get(2)).getAnimationState();
                    String animationName = animation.animationName;

                    // During these two animations the arms are hidden so they don't cover the view
                    // in first person; any other animation on this controller keeps them visible.
                    if((state == AnimationState.Running || state == AnimationState.Transitioning) && (animationName.equals("Drink Water") || animationName.equals("Trunk Shot"))) anim.getBone("Arms").setHidden(true);
                }
            }
        }
    }

    /**
     * Renders the held items at the weapon bones, using a coordinates system that starts from the bone rotation point, then renders the bone itself
     */
    @Override
    public void renderRecursively(GeoBone bone, MatrixStack matrixstack, IVertexBuilder bufferIn, int packedLightIn, int packedOverlayIn, float red, float green, float blue, float alpha)
    {
        //Render the main weapon bone for abilities
        if(bone.getName().equals("Weapon"))
        {
            matrixstack.func_227860_a_(); //Push the matrix
            // Bone pivot values are in model pixels, and 16 pixels make one block unit, so a pivot
            // of 8 becomes 0.5 before the item offsets below are added.
            matrixstack.func_227861_a_(bone.rotationPointX/16, bone.rotationPointY/16, bone.rotationPointZ/16);
            // Only the bone's X rotation is applied, so the item follows the arm swinging forward
            // and back; Y and Z bone rotations are not carried over here.
            matrixstack.func_227863_a_(Vector3f.field_229178_a_.func_229193_c_(-bone.getRotationX()));

            // The offsets use cos and sin of the pivot Y taken as an angle in radians, so the
            // exact numbers hold only for the pivot this model defines; moving the bone changes
            // where each item lands.
            if (mainHand.func_77973_b() instanceof ShieldItem) matrixstack.func_227861_a_(0.35F, 0.1F * Math.cos(bone.rotationPointY), 0.1F * Math.sin(bone.rotationPointY));
            else if(mainHand.func_77973_b() instanceof CrossbowItem) //If it is a crossbow then move the orientation and center it
            {
                matrixstack.func_227861_a_(0.13F, 1.4F * Math.cos(bone.rotationPointY), 0.2F * Math.sin(bone.rotationPointY));
                matrixstack.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(-10));
                matrixstack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(10));
                matrixstack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(-4));
            }
            else matrixstack.func_227861_a_(0.22F, 1 * Math.cos(bone.rotationPointY), 0.1F * Math.sin(bone.rotationPointY)); //Move the item to be in the hand

            //Orient the item in the hand
            matrixstack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(-90));
            matrixstack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(-90));

            matrixstack.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(25)); //Rotate the item to match the bone orientation
            // The trident is flipped only when the active hand is the right one, matching the way
            // it is held while being used.
            if(mainHand.func_77973_b() instanceof TridentItem && animatable.getActiveHandSide() == HandSide.RIGHT) matrixstack.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(180)); //Rotate the render to match the trident use

            // Both hands are drawn with the right-hand third-person transform; the left-hand look
            // comes from the manual offsets and rotations above.
            Minecraft.func_71410_x().func_175599_af().func_229109_a_(animatable, mainHand, ItemCameraTransforms.TransformType.THIRD_PERSON_RIGHT_HAND, false, matrixstack, this.rtb, animatable != null ? animatable.field_70170_p : (World) null, packedLightIn, packedOverlayIn); //Render the item in the hand
            matrixstack.func_227865_b_(); //Pop the matrix
            // The item renderer may leave the shared buffer source on another render type, so the
            // buffer for this entity's texture is fetched again before the bone itself is drawn by
            // the parent.
            bufferIn = this.rtb.getBuffer(RenderType.func_228644_e_(this.whTexture)); //Reset the buffer for parent renderer
        }

        //Render the second weapon bone for abilities
        else if(bone.getName().equals("Weapon2"))
        {
            matrixstack.func_227860_a_(); //Push the matrix
            // Pixel-to-block conversion as for the main weapon bone; the item is placed relative
            // to the bone pivot, not the model origin.
            matrixstack.func_227861_a_(bone.rotationPointX/16, bone.rotationPointY/16, bone.rotationPointZ/16);
            matrixstack.func_227863_a_(Vector3f.field_229178_a_.func_229193_c_(-bone.getRotationX()));

            if(offHand.func_77973_b() instanceof BowItem) //If the player is using the bow as weapon, render differently with the render centered
            {
                matrixstack.func_227861_a_(-0.22F, -0.6F * Math.cos(bone.rotationPointY), -2.0* Math.sin(bone.rotationPointY)); //Move the item back to be in the hands
                matrixstack.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(-20));
                matrixstack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(-10));
            }

            else if(offHand.func_77973_b() instanceof CrossbowItem)
            {
                matrixstack.func_227861_a_(-0.22F, -0.5 * Math.cos(bone.rotationPointY), -4 * Math.sin(bone.rotationPointY));
                matrixstack.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(-10));
                matrixstack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(10));
                matrixstack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(-4));
            }

            else if(offHand.func_77973_b() instanceof TridentItem) matrixstack.func_227861_a_(-0.18F, -0.44F * Math.cos(bone.rotationPointY), -2.0* Math.sin(bone.rotationPointY)); //If it is a trident then move the orientation
            else if(offHand.func_77973_b() instanceof ShieldItem) //If it is a shield, move and flip the shield
            {
                // The left-hand shield gets an extra chain of rotations; rotations are applied in
                // order, so reordering them changes the final pose.
                if(animatable.getActiveHandSide() == HandSide.LEFT) //If left then move and flip the shield
                {
                    matrixstack.func_227861_a_(0, 0.1F *  Math.cos(bone.rotationPointY), -2.0 * Math.sin(bone.rotationPointY));
                    matrixstack.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(-180));
                    matrixstack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(40));
                    matrixstack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(100));
                    matrixstack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(-30));
                    matrixstack.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(30));
                }
                else //If right then just move and flip the shield
                {
                    matrixstack.func_227861_a_(0.2F, -0.14F *  Math.cos(bone.rotationPointY), -2.0 * Math.sin(bone.rotationPointY));
                    matrixstack.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(-180));
                    matrixstack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(40));
                }
            }
            else matrixstack.func_227861_a_(-0.22F, -0.44F * Math.cos(bone.rotationPointY), -2.0* Math.sin(bone.rotationPointY)); //If it is any other weapon or block then render normally

            //Orient the item in the hand
            matrixstack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(-90));
            matrixstack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(90));
            matrixstack.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(-20)); //Rotate the item to match the bone orientation

            if(offHand.func_77973_b() instanceof TridentItem) //If using a trident
            {
                matrixstack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(45)); //Rotate the item to match the bone orientation
                matrixstack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(-10)); //Rotate the item to match the bone orientation
                // Flipping on the left active hand makes the trident point the right way while
                // being thrown from that side.
                if(animatable.getActiveHandSide() == HandSide.LEFT) matrixstack.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(180)); //Flip the trident if used from the left hand
            }

            Minecraft.func_71410_x().func_175599_af().func_229109_a_(animatable, offHand, ItemCameraTransforms.TransformType.THIRD_PERSON_RIGHT_HAND, false, matrixstack, this.rtb, animatable != null ? animatable.field_70170_p : (World) null, packedLightIn, packedOverlayIn); //Render the item in the hand
            matrixstack.func_227865_b_(); //Pop the matrix
            // Same reset as for the main weapon bone: the parent must draw this bone into the
            // entity texture buffer, not the one the item render left active.
            bufferIn = this.rtb.getBuffer(RenderType.func_228644_e_(this.whTexture)); //Reset the buffer for parent renderer
        }

        // The overlay argument is -1 only while the player's hurt timer is above zero and the view
        // is not first person, giving the red hurt tint on the third-person body; otherwise 0.
        // With no player, the caller's overlay passes through unchanged.
        super.renderRecursively(bone, matrixstack, bufferIn, packedLightIn, animatable.getPlayer() != null ? this.getPackedOverlay(animatable, animatable.getPlayer().field_70737_aN > 0 && !animatable.isRenderingFirstPerson() ? -1.0f : 0) : packedOverlayIn, red, green, blue, alpha); //Render the bone using the parent method, with the hurt overlay when not in first person
    }
}
