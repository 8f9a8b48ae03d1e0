/*
 * Draws the hybrid phoenix wings entity posed to match its player. Rotations come from the
 * player's yaw fields, bone visibility and pose come from the player's tags and active abilities,
 * and the player's held items are drawn at the Foot and Foot2 bones. renderEarly runs the base
 * setup first. It then calls setBonesVisibility unless the player has the "zoan_layer_rendering"
 * tag, and rotates or offsets bones before renderRecursively draws them. When getPlayer() returns
 * null, each method falls back to base behaviour or leaves the limb bones hidden.
 */
package fr.dorvitia.devilfruits.entities.zoans.hybridphoenix;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import fr.dorvitia.devilfruits.entities.zoans.ZoanRenderer;
import fr.dorvitia.devilfruits.enums.AllAbilities;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.helpers.RenderHelper;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.model.ItemCameraTransforms;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ShieldItem;
import net.minecraft.item.TridentItem;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Vector3f;
import net.minecraft.world.World;

import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.processor.AnimationProcessor;
import software.bernie.geckolib3.geo.render.built.GeoBone;
import software.bernie.geckolib3.model.AnimatedGeoModel;

public class HybridPhoenixWingsRenderer extends ZoanRenderer<HybridPhoenixWingsEntity> {

    public HybridPhoenixWingsRenderer(EntityRendererManager rendererManager) {
        super(rendererManager, new HybridPhoenixWingsModel());
    }

    /**
     * When there is a player, the incoming age and yaw are replaced with values derived from that
     * player. Without a player, the arguments pass straight through to the base method.
     */
    @Override
    protected void applyRotations(HybridPhoenixWingsEntity entityLiving, MatrixStack matrixStackIn, float ageInTicksIn, float rotationYawIn, float partialTicks) {

        if (entityLiving.getPlayer() != null) {

            // In third person the yaw is MathHelper.func_219805_h over partialTicks and the
            // player's field_70760_ar and field_70761_aq. In first person it is 0, which leaves
            // the model unturned.
            float rotationYaw = !entityLiving.isRenderingFirstPerson() ? MathHelper.func_219805_h(partialTicks, entityLiving.getPlayer().field_70760_ar, entityLiving.getPlayer().field_70761_aq) : 0;
            // With PHOENIX_BRAND on, the yaw source switches to field_70126_B and field_70177_z,
            // and it is still 0 in first person.
            if (AbilityHelper.isAbilityOn(entityLiving.getPlayer(), AllAbilities.PHOENIX_BRAND)) {
                rotationYaw = !entityLiving.isRenderingFirstPerson() ? MathHelper.func_219805_h(partialTicks, entityLiving.getPlayer().field_70126_B, entityLiving.getPlayer().field_70177_z) : 0;
            }

            float ageInTicks = this.handleRotationFloat(entityLiving, partialTicks);
            // The entity gets the "goodParameters" tag each time rotations are applied with a
            // player present.
            entityLiving.func_184216_O().add("goodParameters");

            super.applyRotations(entityLiving, matrixStackIn, ageInTicks, rotationYaw, partialTicks);
        } else {
            super.applyRotations(entityLiving, matrixStackIn, ageInTicksIn, rotationYawIn, partialTicks);
        }
    }

    @Override
    public void renderEarly(HybridPhoenixWingsEntity animatable, MatrixStack stackIn, float ticks, IRenderTypeBuffer renderTypeBuffer, IVertexBuilder vertexBuilder, int packedLightIn, int packedOverlayIn, float red, float green, float blue, float partialTicks) {
        super.renderEarly(animatable, stackIn, ticks, renderTypeBuffer, vertexBuilder, packedLightIn, packedOverlayIn, red, green, blue, partialTicks);

        if (animatable.getPlayer() != null) {

            // Visibility is reset only when the player lacks the "zoan_layer_rendering" tag.
            // Otherwise the hidden flags left by the last call stay in force.
            if (!animatable.getPlayer().func_184216_O().contains("zoan_layer_rendering")) {
                this.setBonesVisibility(animatable);
            }

            AnimationProcessor<?> anim = ((AnimatedGeoModel) this.getGeoModelProvider()).getAnimationProcessor();
            boolean riptideDashOn = AbilityHelper.isAbilityOn(animatable.getPlayer(), AllAbilities.PHOENIX_RIPTIDE_DASH);
            boolean phoenixBrandOn = AbilityHelper.isAbilityOn(animatable.getPlayer(), AllAbilities.PHOENIX_BRAND);
            boolean isFlying = animatable.getPlayer().func_184216_O().contains("fly");
            boolean isFlyingAtFullSpeed = isFlying && animatable.getPlayer().func_70051_ag();
            boolean isBarrageAttacking = animatable.getPlayer().func_184216_O().contains(HybridPhoenixBodyEntity.TAG_BARRAGE);

            if (!animatable.isRenderingFirstPerson()) {
                // The pitch is negated before use, and 0.017453292F below converts degrees to
                // radians. Example: a head pitch of 30 becomes -30, so with PHOENIX_BRAND the
                // PhoenixHybrid bone turns (-30 + 60) = 30 degrees, about 0.524 radians.
                float headPitch = -RenderHelper.getHeadPitch(animatable.getPlayer(), partialTicks);

                if (phoenixBrandOn) {
                    anim.getBone("PhoenixHybrid").setRotationX((headPitch + 60.0f) * 0.017453292F);
                } else if (riptideDashOn) {
                    anim.getBone("Whole").setRotationX((headPitch) * 0.017453292F);
                    // During a riptide dash the Whole bone takes the pitch and headPitch is pinned
                    // to 90. The full-speed branch below then gives (90 - 90) = 0 on
                    // PhoenixHybrid, and the barrage branch gives 150 degrees.
                    headPitch = 90;
                }

                // This block runs after the one above and writes the same PhoenixHybrid rotation.
                // So flying at full speed (the "fly" tag plus func_70051_ag()) or a barrage
                // overrides the brand rotation.
                if (isFlyingAtFullSpeed) {
                    anim.getBone("PhoenixHybrid").setRotationX((headPitch - 90.0f) * 0.017453292F);
                } else if (animatable.getPlayer().func_184216_O().contains(HybridPhoenixBodyEntity.TAG_BARRAGE)) {
                    anim.getBone("PhoenixHybrid").setRotationX((headPitch + 60.0f) * 0.017453292F);
                }

            } else {
                // First person uses fixed bone offsets instead of rotations, checked in priority
                // order. Flying below full speed with no ability matches no branch, so positions
                // are not set here.
                if (phoenixBrandOn || isBarrageAttacking) {
                    anim.getBone("PhoenixHybrid").setPositionY(-15);
                    anim.getBone("PhoenixHybrid").setPositionZ(5);
                    anim.getBone("Legs").setPositionY(-10);
                    anim.getBone("Legs").setPositionZ(5);
                } else if (riptideDashOn) {
                    anim.getBone("PhoenixHybrid").setPositionY(-150);
                    anim.getBone("PhoenixHybrid").setPositionZ(25);
                } else if (isFlyingAtFullSpeed) {
                    anim.getBone("PhoenixHybrid").setPositionZ(60);
                } else if (!isFlying) {
                    anim.getBone("PhoenixHybrid").setPositionY(-20);
                }
            }
        }
    }

    @Override
    public void renderRecursively(GeoBone bone, MatrixStack matrixstack, IVertexBuilder bufferIn, int packedLightIn, int packedOverlayIn, float red, float green, float blue, float alpha) {

        // Foot and Foot2 anchor the main-hand and off-hand items. The stack is pushed and moved to
        // the bone pivot, divided by 16 to turn model units into blocks. The item is then adjusted
        // and drawn, and the stack is popped so none of these transforms reach the bone.
        if (bone.getName().equals("Foot")) {
            matrixstack.func_227860_a_();
            matrixstack.func_227861_a_(bone.rotationPointX / 16, bone.rotationPointY / 16, bone.rotationPointZ / 16);

            if (!(this.mainHand.func_77973_b() instanceof ShieldItem)) {
                // The y offset scales -0.12 by the cosine of the raw pivot Y, so a pivot Y of 0
                // gives -0.12. Non-shield items turn -90 about two axes; the off hand mirrors this
                // with +90 on the second axis.
                matrixstack.func_227861_a_(0, (-0.12F) * Math.cos(bone.rotationPointY), 0.05F);
                matrixstack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(-90));
                matrixstack.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(-90));
            } else {
                matrixstack.func_227861_a_(0, (0) * Math.cos(bone.rotationPointY), -0.1F);
                matrixstack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(-90));
            }

            // Only a trident that is the same stack as func_184607_cu() gets the extra flip, the
            // 30-degree tilt and the nudge. The off hand tilts -30 instead.
            if (this.mainHand.func_77973_b() instanceof TridentItem && this.mainHand == this.animatable.getPlayer().func_184607_cu()) {
                matrixstack.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(180));
                matrixstack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(30));
                matrixstack.func_227861_a_(-0.05F, 0.0, -0.01F);
            }

            // THIRD_PERSON_RIGHT_HAND with false here, and THIRD_PERSON_LEFT_HAND with true for
            // Foot2, pick the side the item is drawn for.
            Minecraft.func_71410_x().func_175599_af().func_229109_a_(this.animatable, this.mainHand, ItemCameraTransforms.TransformType.THIRD_PERSON_RIGHT_HAND, false, matrixstack, this.rtb, this.animatable != null ? this.animatable.field_70170_p : (World) null, packedLightIn, packedOverlayIn);
            matrixstack.func_227865_b_();

            // The item was drawn through rtb, so the bone carries on with a builder taken from rtb
            // for whTexture instead of the one passed in.
            bufferIn = this.rtb.getBuffer(RenderType.func_228644_e_(whTexture));
        } else if (bone.getName().equals("Foot2")) {
            matrixstack.func_227860_a_();
            matrixstack.func_227861_a_(bone.rotationPointX / 16, bone.rotationPointY / 16, bone.rotationPointZ / 16);

            if (!(this.offHand.func_77973_b() instanceof ShieldItem)) {
                matrixstack.func_227861_a_(0, (-0.12F) * Math.cos(bone.rotationPointY), 0.05F);
                matrixstack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(-90));
                matrixstack.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(90));
            } else {
                matrixstack.func_227861_a_(0, (0) * Math.cos(bone.rotationPointY), -0.1F);
                matrixstack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(-90));
            }

            if (this.offHand.func_77973_b() instanceof TridentItem && this.offHand == this.animatable.getPlayer().func_184607_cu()) {
                matrixstack.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(180));
                matrixstack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(-30));
                matrixstack.func_227861_a_(0.02F, 0.01F, -0.02F);
            }

            Minecraft.func_71410_x().func_175599_af().func_229109_a_(this.animatable, this.offHand, ItemCameraTransforms.TransformType.THIRD_PERSON_LEFT_HAND, true, matrixstack, this.rtb, this.animatable != null ? this.animatable.field_70170_p : (World) null, packedLightIn, packedOverlayIn);
            matrixstack.func_227865_b_();

            bufferIn = this.rtb.getBuffer(RenderType.func_228644_e_(whTexture));
        }

        // With a player, the overlay is rebuilt by getPackedOverlay. It gets -1.0 when the
        // player's field_70737_aN is above 0 and the view is third person, and 0.0 otherwise.
        // Without a player the incoming overlay is kept.
        super.renderRecursively(bone, matrixstack, bufferIn, packedLightIn, animatable.getPlayer() != null ? this.getPackedOverlay(animatable, animatable.getPlayer().field_70737_aN > 0 && !animatable.isRenderingFirstPerson() ? -1.0f : 0.0f) : packedOverlayIn, red, green, blue, alpha);
    }

    /**
     * Hides the four limb bones, then reveals the set chosen by the first matching case, so
     * earlier cases win. Example: a flying player tagged for a crash punch skips both crash cases,
     * which require not flying. Without a barrage tag, that player shows only the two wings. With
     * no player all four bones stay hidden.
     */
    public void setBonesVisibility(HybridPhoenixWingsEntity animatable) {

        AnimationProcessor<?> anim = ((AnimatedGeoModel) this.getGeoModelProvider()).getAnimationProcessor();
        PlayerEntity player = animatable.getPlayer();
        anim.getBone("Wing").setHidden(true);
        anim.getBone("Wing2").setHidden(true);
        anim.getBone("Leg").setHidden(true);
        anim.getBone("Leg2").setHidden(true);

        if (player != null) {
            // Controller 4 is read only after isAnimationNonNull(4) confirms it has an animation.
            // Transforming means its current animation name is
            // "animation.hybrid_phoenix_wings.transformation".
            boolean isTransforming = animatable.isAnimationNonNull(4) && ((AnimationController) animatable.getControllerList().get(4)).getCurrentAnimation().animationName.equals("animation.hybrid_phoenix_wings.transformation");
            boolean isFlying = player.func_184216_O().contains("fly");
            boolean isCrashKicking = player.func_184216_O().contains(HybridPhoenixBodyEntity.TAG_CRASH_KICK);
            boolean isCrashPunching = player.func_184216_O().contains(HybridPhoenixBodyEntity.TAG_CRASH_PUNCH);
            boolean isBarrage = player.func_184216_O().contains(HybridPhoenixBodyEntity.TAG_BARRAGE);
            boolean riptideDashOn = AbilityHelper.isAbilityOn(player, AllAbilities.PHOENIX_RIPTIDE_DASH);
            boolean phoenixBrandOn = AbilityHelper.isAbilityOn(player, AllAbilities.PHOENIX_BRAND);

            if (phoenixBrandOn) {
                anim.getBone("Leg").setHidden(false);
                anim.getBone("Wing").setHidden(false);
                anim.getBone("Leg2").setHidden(false);
                anim.getBone("Wing2").setHidden(false);
            } else if (!isFlying && isCrashPunching) {
                anim.getBone("Wing").setHidden(false);
            } else if (!isFlying && isCrashKicking) {
                anim.getBone("Leg").setHidden(false);
                anim.getBone("Wing").setHidden(false);
            } else if (isFlying && isBarrage) {
                anim.getBone("Wing").setHidden(false);
                anim.getBone("Wing2").setHidden(false);
                anim.getBone("Leg").setHidden(false);
                anim.getBone("Leg2").setHidden(false);
            } else if (isFlying || isTransforming || riptideDashOn) {
                anim.getBone("Wing").setHidden(false);
                anim.getBone("Wing2").setHidden(false);
            }
        }
    }

}
