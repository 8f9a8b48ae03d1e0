/*
 * Renders SpecialPlayer entities with a GeckoLib model, posing bones from the linked player's
 * state before the model is drawn. Each frame, renderEarly reads the current animation names from
 * the arms and legs controllers. In third person it turns arm, head and leg bones to follow the
 * player's head pitch, yaw and walk cycle; in first person it moves whole bone groups to fixed
 * offsets. render then switches the tint to pink while the GEAR_2 ability is on, and
 * renderRecursively draws held items at named item bones as each bone is visited.
 * switchArmorVisibility is a static helper that hides or shows the armor bone groups of one
 * equipment slot.
 */
package fr.dorvitia.devilfruits.entities.misc.specialplayer;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import fr.dorvitia.devilfruits.enums.AllAbilities;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.helpers.RenderHelper;
import fr.dorvitia.devilfruits.layers.RubberLayer;

import java.awt.Color;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.model.ItemCameraTransforms;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ShieldItem;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Vector3f;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import software.bernie.geckolib3.core.processor.AnimationProcessor;
import software.bernie.geckolib3.geo.render.built.GeoBone;
import software.bernie.geckolib3.geo.render.built.GeoModel;
import software.bernie.geckolib3.model.AnimatedGeoModel;
import software.bernie.geckolib3.renderers.geo.GeoEntityRenderer;

@OnlyIn(Dist.CLIENT)
public class RubberRenderer extends GeoEntityRenderer<SpecialPlayer>
{

    /**
     * Builds the renderer around a fresh RubberModel, so the texture, bones and animation
     * processor used below all come from that model.
     */
    public RubberRenderer(EntityRendererManager renderManager) {
        super(renderManager, new RubberModel());
        // Sets the inherited shadow size to 0.5.
        this.field_76989_e = 0.5f;
        // RubberLayer gets this renderer so it can draw on top of the same model after the base
        // pass.
        this.addLayer(new RubberLayer(this));
    }

    @Override
    public ResourceLocation func_110775_a(SpecialPlayer entity) {
        // The texture is chosen per entity by the model provider rather than being fixed in the
        // renderer.
        return this.getGeoModelProvider().getTextureLocation(entity);
    }

    @Override
    public void renderEarly(SpecialPlayer animatable, MatrixStack stackIn, float ticks, IRenderTypeBuffer renderTypeBuffer, IVertexBuilder vertexBuilder, int packedLightIn, int packedOverlayIn, float red, float green, float blue, float partialTicks)
    {
        super.renderEarly(animatable, stackIn, ticks, renderTypeBuffer, vertexBuilder, packedLightIn, packedOverlayIn, red, green, blue, partialTicks);
        // Without a linked player there are no head angles or limb data to read, so all posing is
        // skipped and the bones keep the pose set by the parent call.
        if(animatable.getPlayer() != null) {
            PlayerEntity player = animatable.getPlayer();
            // The processor is taken from the model provider cast to AnimatedGeoModel; every bone
            // below is looked up in it by its exact name, so renaming a bone in the model file
            // requires changing the matching string here.
            AnimationProcessor<?> anim = ((AnimatedGeoModel) this.getGeoModelProvider()).getAnimationProcessor();
            // Head angles converted from degrees to radians
            float headX = RenderHelper.getHeadPitch(player, partialTicks) * ((float)Math.PI / 180F);
            float headY = RenderHelper.getNetHeadYaw(player, partialTicks) * ((float)Math.PI / 180F);
            // Third person: rotations are added on top of the animation so the attacking limbs aim
            // where the player is looking.
            if(!animatable.firstPerson) {
                // With no current animation the name is the empty string, so none of the equality
                // checks below match and only the head and legs logic can still apply.
                String armsAnim = animatable.armsController.getCurrentAnimation() != null ? animatable.armsController.getCurrentAnimation().animationName : "";
                // Arm aim is 90 degrees minus the pitch in radians; for a pitch of 30 degrees
                // headX is about 0.524, so the arm's X rotation is about 1.571 - 0.524 = 1.047
                // radians (60 degrees). Whole-arm groups such as Arms or SubArmsGroup are instead
                // given -headX.
                if(armsAnim.equals("Pistol Right") || armsAnim.equals("Balloon Right Pistol")) anim.getBone("RightArm").setRotationX((float)(Math.PI / 2 - headX));
                else if(armsAnim.equals("Pistol Left") || armsAnim.equals("Balloon Left Pistol")) anim.getBone("LeftArm").setRotationX((float)(Math.PI / 2 - headX));
                else if(armsAnim.equals("Jet pistol punch")) { anim.getBone("RightArm").setRotationX((float)(Math.PI / 2 - headX)); anim.getBone("LeftArm").setRotationX((float)(Math.PI / 2 - headX)); }
                else if(armsAnim.equals("Bazooka Arms") || armsAnim.equals("Jet Bazooka Arms")) anim.getBone("Arms").setRotationX(-headX);
                else if(armsAnim.equals("Giant Pistol") || armsAnim.equals("Giant Punch") ||armsAnim.equals("Giant Bazooka")) anim.getBone("Arms").setRotationX(-headX);
                else if(armsAnim.equals("Gatlin Arms")) { anim.getBone("Arms").setRotationX(-headX); anim.getBone("GatlingArms").setRotationX((float)(Math.PI / 2 - headX)); }
                else if(armsAnim.equals("Giant Gatlin Start up") || armsAnim.equals("Giant Gatlin Barrage")) { anim.getBone("SubArmsGroup").setRotationX(-headX); anim.getBone("GatlingArms").setRotationX((float) (Math.PI / 2 - headX)); }
                else if(armsAnim.equals("Gear 2nd Gatlin")) { anim.getBone("Arms").setRotationX(-headX); anim.getBone("JetGatlingArms").setRotationX((float)(Math.PI / 2 - headX)); }
                // A hidden head bone is left unrotated.
                if(!anim.getBone("Head").isHidden()) {
                    // During the barrage the head follows only 40% of the pitch and keeps its yaw;
                    // for a pitch of 0.5 radians it turns by -0.2. Every other case, including no
                    // animation, copies both pitch and yaw, with the signs negated.
                    if(armsAnim.equals("Giant Gatlin Barrage")) anim.getBone("Head").setRotationX(-headX * 0.4F);
                    else { anim.getBone("Head").setRotationX(-headX);anim.getBone("Head").setRotationY(-headY); }
                }
                // Giant Stamp raises the right leg with the same 90-degrees-minus-pitch formula
                // used for the pistol arms.
                if(armsAnim.equals("Giant Stamp")) anim.getBone("RightLeg").setRotationX((float)(Math.PI / 2 - headX));
                if(armsAnim.equals("Giant Gatlin Start up")) {
                    // The divisor f scales the walk swing down: 2 here halves the standard 1.4
                    // amplitude.
                    float f = 2.0F;
                    // limbSwing and limbSwingAmount are read straight from the player entity, so
                    // the legs follow the player's real walking rather than the animation file.
                    float limbSwing = animatable.getPlayer().field_184619_aG;
                    float limbSwingAmount = animatable.getPlayer().field_70721_aZ;
                    // Standard walk cycle: with limbSwing 0 and limbSwingAmount 1, right leg =
                    // cos(0) * 1.4 * 1 / 2 = 0.7 radians.
                    float right_leg_x = MathHelper.func_76134_b(limbSwing * 0.6662F) * 1.4F * limbSwingAmount / f;
                    // Adding PI puts the left leg in opposite phase: cos(PI) = -1, so in the same
                    // example it gets -0.7.
                    float left_leg_x = MathHelper.func_76134_b(limbSwing * 0.6662F + (float)Math.PI) * 1.4F * limbSwingAmount / f;
                    anim.getBone("RightLeg").setRotationX(right_leg_x);
                    anim.getBone("LeftLeg").setRotationX(left_leg_x);
                }
                else if(armsAnim.equals("Giant Gatlin Barrage")) {
                    // A divisor of 4 makes the legs swing half as far as in the start-up; the
                    // example above gives +/-0.35 radians.
                    float f = 4.0F;
                    float limbSwing = animatable.getPlayer().field_184619_aG;
                    float limbSwingAmount = animatable.getPlayer().field_70721_aZ;
                    float right_leg_x = MathHelper.func_76134_b(limbSwing * 0.6662F) * 1.4F * limbSwingAmount / f;
                    float left_leg_x = MathHelper.func_76134_b(limbSwing * 0.6662F + (float)Math.PI) * 1.4F * limbSwingAmount / f;
                    anim.getBone("RightLeg").setRotationX(right_leg_x);
                    anim.getBone("LeftLeg").setRotationX(left_leg_x);
                }
            }
            else {
                // First person: shift the model so the animated parts sit in view
                String armsAnim = animatable.armsController.getCurrentAnimation() != null ? animatable.armsController.getCurrentAnimation().animationName : "";
                // First person: these arm animations move RubberBody 30 units down and 5 back. The
                // gatling and giant groups use their own offsets, and any other name, including
                // the empty one, pushes RubberBody down by 100.
                if(armsAnim.equals("Pistol Right") || armsAnim.equals("Balloon Right Pistol") || armsAnim.equals("Pistol Left") || armsAnim.equals("Balloon Left Pistol") || armsAnim.equals("Jet pistol punch")
                || armsAnim.equals("Double Punch") || armsAnim.equals("Jet Double Punch") || armsAnim.equals("Bazooka Arms") || armsAnim.equals("Jet Bazooka Arms")) { anim.getBone("RubberBody").setPositionY(-30.0F); anim.getBone("RubberBody").setPositionZ(-5.0F); }
                else if(armsAnim.equals("Gatlin Arms") || armsAnim.equals("Gear 2nd Gatlin")) { anim.getBone("RubberBody").setPositionY(-30.0F); anim.getBone("GatlingArms").setPositionY(-25.0F); anim.getBone("JetGatlingArms").setPositionY(-25.0F); anim.getBone("RubberBody").setPositionX(1.0F); anim.getBone("GatlingArms").setPositionX(-4.0F); anim.getBone("JetGatlingArms").setPositionX(-4.0F); }
                else if(armsAnim.equals("Gear 3rd - Ability Startup") || armsAnim.equals("Gear 3rd - Giant Idle Arm") || armsAnim.equals("Gear 3rd - Giant Arm Walk") || armsAnim.equals("Gear 3rd - Transition Back") || armsAnim.equals("Giant Punch") || armsAnim.equals("Giant Pistol") || armsAnim.equals("Giant Bazooka")) { anim.getBone("RubberBody").setPositionZ(-4.0F); anim.getBone("RubberBody").setPositionY(-27.0F); }
                else if(armsAnim.equals("Giant Gatlin Barrage") || armsAnim.equals("Giant Gatlin Start up") || armsAnim.equals("Giant Stamp")) { anim.getBone("RubberBody").setPositionZ(0.0F); anim.getBone("RubberBody").setPositionY(-25.0F); anim.getBone("GatlingArms").setPositionZ(-40.0F); anim.getBone("GatlingArms").setPositionY(-25.0F); }
                else anim.getBone("RubberBody").setPositionY(-100.0F);
                // Leg animations are read from the separate legs controller, so a leg offset can
                // apply together with any arm offset chosen above.
                String legsAnim = animatable.legsController.getCurrentAnimation() != null ? animatable.legsController.getCurrentAnimation().animationName : "";
                // For the axe and stamp kicks the right leg is moved 75 units up and 15 back.
                if(legsAnim.equals("Axe") || legsAnim.equals("Battle Axe") || legsAnim.equals("Jet Stamp") || legsAnim.equals("Jet Battle Axe")) { anim.getBone("RightLeg").setPositionY(75.0F); anim.getBone("RightLeg").setPositionZ(-15.0F); }
            }
        }
    }

    @Override
    public void render(GeoModel model, SpecialPlayer animatable, float partialTicks, RenderType type, MatrixStack matrixStackIn, IRenderTypeBuffer renderTypeBuffer, IVertexBuilder vertexBuilder, int packedLightIn, int packedOverlayIn, float redIn, float greenIn, float blueIn, float alpha) {
        // The incoming tint is copied into locals so it can be replaced without touching the
        // parameters.
        float red = redIn;
        float green = greenIn;
        float blue = blueIn;
        // The ability check needs the player, so entities with no player always keep the caller's
        // tint.
        if(animatable.getPlayer() != null && AbilityHelper.isAbilityOn(animatable.getPlayer(), AllAbilities.GEAR_2)) {
            // Color.PINK is (255, 175, 175), so the tint becomes red 1.0, green and blue about
            // 0.686. Alpha is passed on unchanged.
            red = Color.PINK.getRed() / 255.0F;
            green = Color.PINK.getGreen() / 255.0F;
            blue = Color.PINK.getBlue() / 255.0F;
        }
        // The model is drawn with either the original tint or the pink one.
        super.render(model, animatable, partialTicks, type, matrixStackIn, renderTypeBuffer, vertexBuilder, packedLightIn, packedOverlayIn, red, green, blue, alpha);
    }

    @Override
    public void renderRecursively(GeoBone bone, MatrixStack stack, IVertexBuilder bufferIn, int packedLightIn, int packedOverlayIn, float red, float green, float blue, float alpha)
    {
        // Each item bone draws its hand item inside a push/pop pair, so the translation, rotation
        // and scale applied for the item never reach the bone's own geometry or its siblings.
        if(bone.getName().equals("ItemRight")) {
            stack.func_227860_a_();
            // The pivot is divided to turn model units into block units; this bone divides Y by 15
            // while most bones use 16.
            stack.func_227861_a_(bone.rotationPointX / 16f, bone.rotationPointY / 15f, bone.rotationPointZ / 16f);
            // Adds an extra offset from the cosine and sine of the pivot's Y value, with the pivot
            // used directly as an angle in radians.
            stack.func_227861_a_(-0.03f, -0.1f * Math.cos(bone.rotationPointY), -3 * Math.sin(bone.rotationPointY));
            // A -90 degree turn lays the item along the arm before it is scaled.
            stack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(-90f));
            // Scale is passed as X, Z, Y, so the bone's Y and Z scales are swapped to match the
            // turned item.
            stack.func_227862_a_(bone.getScaleX(), bone.getScaleZ(), bone.getScaleY());
            // Draws the main-hand stack with the third-person right-hand transform, into the
            // renderer's shared buffer with this bone's light and overlay.
            Minecraft.func_71410_x().func_175599_af().func_229110_a_(this.mainHand, ItemCameraTransforms.TransformType.THIRD_PERSON_RIGHT_HAND, packedLightIn, packedOverlayIn, stack, this.rtb);
            // Pop restores the matrix that was pushed for this bone.
            stack.func_227865_b_();
        }
        else if(bone.getName().equals("ItemLeft")) {
            stack.func_227860_a_();
            stack.func_227861_a_(bone.rotationPointX / 16f, bone.rotationPointY / 16f, bone.rotationPointZ / 16f);
            // A shield in the off hand gets an extra 180 degree turn before the common offset is
            // applied.
            if(this.offHand.func_77973_b() instanceof ShieldItem) {
                stack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(-180f));
            }
            stack.func_227861_a_(-0.03f, -0.1f * Math.cos(bone.rotationPointY), -3 * Math.sin(bone.rotationPointY));
            stack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(-90f));
            stack.func_227862_a_(bone.getScaleX(), bone.getScaleZ(), bone.getScaleY());
            // The off-hand item is drawn with the right-hand transform, the same one used for the
            // main hand.
            Minecraft.func_71410_x().func_175599_af().func_229110_a_(this.offHand, ItemCameraTransforms.TransformType.THIRD_PERSON_RIGHT_HAND, packedLightIn, packedOverlayIn, stack, this.rtb);
            stack.func_227865_b_();
        }
        else if(bone.getName().equals("ItemRightGatling1")) {
            stack.func_227860_a_();
            // The X divisor differs for each gatling bone (9, 6.2, 9, 6), spreading copies of the
            // main-hand item across the arms of the barrage.
            stack.func_227861_a_(bone.rotationPointX / 9f, bone.rotationPointY / 16f, bone.rotationPointZ / 16f);
            stack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(-90f));
            stack.func_227862_a_(bone.getScaleX(), bone.getScaleZ(), bone.getScaleY());
            Minecraft.func_71410_x().func_175599_af().func_229110_a_(this.mainHand, ItemCameraTransforms.TransformType.THIRD_PERSON_RIGHT_HAND, packedLightIn, packedOverlayIn, stack, this.rtb);
            stack.func_227865_b_();
        }
        else if(bone.getName().equals("ItemRightGatling2")) {
            stack.func_227860_a_();
            stack.func_227861_a_(bone.rotationPointX / 6.2f, bone.rotationPointY / 16f, bone.rotationPointZ / 16f);
            stack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(-90f));
            stack.func_227862_a_(bone.getScaleX(), bone.getScaleZ(), bone.getScaleY());
            Minecraft.func_71410_x().func_175599_af().func_229110_a_(this.mainHand, ItemCameraTransforms.TransformType.THIRD_PERSON_RIGHT_HAND, packedLightIn, packedOverlayIn, stack, this.rtb);
            stack.func_227865_b_();
        }
        else if(bone.getName().equals("ItemRightGatling3")) {
            stack.func_227860_a_();
            stack.func_227861_a_(bone.rotationPointX / 9f, bone.rotationPointY / 16f, bone.rotationPointZ / 16f);
            // The cosine term is multiplied by zero, so only the Z offset of 5 times the sine of
            // the pivot's Y value applies.
            stack.func_227861_a_(0, -0.0 * Math.cos(bone.rotationPointY), 5 * Math.sin(bone.rotationPointY));
            stack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(-90f));
            stack.func_227862_a_(bone.getScaleX(), bone.getScaleZ(), bone.getScaleY());
            Minecraft.func_71410_x().func_175599_af().func_229110_a_(this.mainHand, ItemCameraTransforms.TransformType.THIRD_PERSON_RIGHT_HAND, packedLightIn, packedOverlayIn, stack, this.rtb);
            stack.func_227865_b_();
        }
        else if(bone.getName().equals("ItemRightGatling4")) {
            stack.func_227860_a_();
            stack.func_227861_a_(bone.rotationPointX / 6f, bone.rotationPointY / 15f, bone.rotationPointZ / 16f);
            stack.func_227861_a_(0, -0.0 * Math.cos(bone.rotationPointY), 5 * Math.sin(bone.rotationPointY));
            stack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(-90f));
            stack.func_227862_a_(bone.getScaleX(), bone.getScaleZ(), bone.getScaleY());
            Minecraft.func_71410_x().func_175599_af().func_229110_a_(this.mainHand, ItemCameraTransforms.TransformType.THIRD_PERSON_RIGHT_HAND, packedLightIn, packedOverlayIn, stack, this.rtb);
            stack.func_227865_b_();
        }
        else if(bone.getName().equals("ItemLeftGatling1")) {
            stack.func_227860_a_();
            stack.func_227861_a_(bone.rotationPointX / 16f, bone.rotationPointY / 16f, bone.rotationPointZ / 16f);
            stack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(-90f));
            stack.func_227862_a_(bone.getScaleX(), bone.getScaleZ(), bone.getScaleY());
            // The left gatling items use the item renderer overload that takes a left-hand flag
            // (true here), with no entity and no world, and the left-hand transform.
            Minecraft.func_71410_x().func_175599_af().func_229109_a_(null, this.offHand, ItemCameraTransforms.TransformType.THIRD_PERSON_LEFT_HAND, true, stack, this.rtb, (World) null, packedLightIn, packedOverlayIn);
            stack.func_227865_b_();
        }
        else if(bone.getName().equals("ItemLeftGatling2")) {
            stack.func_227860_a_();
            stack.func_227861_a_(bone.rotationPointX / 10.5f, bone.rotationPointY / 16f, bone.rotationPointZ / 16f);
            stack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(-90f));
            stack.func_227862_a_(bone.getScaleX(), bone.getScaleZ(), bone.getScaleY());
            Minecraft.func_71410_x().func_175599_af().func_229109_a_(null, this.offHand, ItemCameraTransforms.TransformType.THIRD_PERSON_LEFT_HAND, true, stack, this.rtb, (World) null, packedLightIn, packedOverlayIn);
            stack.func_227865_b_();
        }
        else if(bone.getName().equals("ItemLeftGatling3")) {
            stack.func_227860_a_();
            stack.func_227861_a_(bone.rotationPointX / 8f, bone.rotationPointY / 16f, bone.rotationPointZ / 16f);
            stack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(-90f));
            stack.func_227862_a_(bone.getScaleX(), bone.getScaleZ(), bone.getScaleY());
            Minecraft.func_71410_x().func_175599_af().func_229109_a_(null, this.offHand, ItemCameraTransforms.TransformType.THIRD_PERSON_LEFT_HAND, true, stack, this.rtb, (World) null, packedLightIn, packedOverlayIn);
            stack.func_227865_b_();
        }
        else if(bone.getName().equals("ItemLeftGatling4")) {
            stack.func_227860_a_();
            // Unlike the other bones, this one divides Z by 20.
            stack.func_227861_a_(bone.rotationPointX / 10.5f, bone.rotationPointY / 16f, bone.rotationPointZ / 20f);
            stack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(-90f));
            stack.func_227862_a_(bone.getScaleX(), bone.getScaleZ(), bone.getScaleY());
            Minecraft.func_71410_x().func_175599_af().func_229109_a_(null, this.offHand, ItemCameraTransforms.TransformType.THIRD_PERSON_LEFT_HAND, true, stack, this.rtb, (World) null, packedLightIn, packedOverlayIn);
            stack.func_227865_b_();
        }
        // The buffer passed in is always replaced by one taken from the shared render type buffer
        // for whTexture, so every bone is drawn with that render type whatever the caller
        // supplied.
        bufferIn = this.rtb.getBuffer(RenderType.func_228644_e_(this.whTexture));
        // The parent call renders this bone and recurses into its children, which brings each
        // child bone back through this override.
        super.renderRecursively(bone, stack, bufferIn, packedLightIn, packedOverlayIn, red, green, blue, alpha);
    }

    /**
     * Hides (true) or shows (false) every armor bone group of one slot; MAINHAND and OFFHAND match
     * no branch and change nothing.
     */
    public static void switchArmorVisibility(AnimationProcessor<?> animProcIn, EquipmentSlotType equipmentSlotIn, boolean shouldBeHideIn) {
        // The helmet is a single group.
        if (equipmentSlotIn == EquipmentSlotType.HEAD) animProcIn.getBone("HelmetGroup").setHidden(shouldBeHideIn);
        else if (equipmentSlotIn == EquipmentSlotType.CHEST) {
            // The chestplate is split across five groups, and all of them are set to the same
            // visibility.
            animProcIn.getBone("ChestplateGroup1").setHidden(shouldBeHideIn);
            animProcIn.getBone("ChestplateGroup2").setHidden(shouldBeHideIn);
            animProcIn.getBone("ChestplateGroup3").setHidden(shouldBeHideIn);
            animProcIn.getBone("ChestplateGroup4").setHidden(shouldBeHideIn);
            animProcIn.getBone("ChestplateGroup5").setHidden(shouldBeHideIn);
        }
        else if (equipmentSlotIn == EquipmentSlotType.LEGS) {
            // Leggings use six groups.
            animProcIn.getBone("LeggingsGroup1").setHidden(shouldBeHideIn);
            animProcIn.getBone("LeggingsGroup2").setHidden(shouldBeHideIn);
            animProcIn.getBone("LeggingsGroup3").setHidden(shouldBeHideIn);
            animProcIn.getBone("LeggingsGroup4").setHidden(shouldBeHideIn);
            animProcIn.getBone("LeggingsGroup5").setHidden(shouldBeHideIn);
            animProcIn.getBone("LeggingsGroup6").setHidden(shouldBeHideIn);
        }
        else if (equipmentSlotIn == EquipmentSlotType.FEET) {
            // Boots use two groups.
            animProcIn.getBone("BootGroup1").setHidden(shouldBeHideIn);
            animProcIn.getBone("BootGroup2").setHidden(shouldBeHideIn);
        }
    }

}
