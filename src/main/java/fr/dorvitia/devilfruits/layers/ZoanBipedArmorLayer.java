/*
 * Draws the item stacks in a zoan entity's four armor slots over a GeckoLib-animated hybrid
 * phoenix body, using vanilla biped armor models posed to match the animated bones. render accepts
 * only the hybrid phoenix body outside first person. It applies one whole-model matrix transform
 * chosen from flight state, two ability flags and the animation on controller index 1, then calls
 * renderHybridPhoenixArmor for HEAD, CHEST, LEGS and FEET in that order. Each slot call copies the
 * bone pose into the model through setArmorModelSettingsHybridPhoenixBody, adds offsets for the
 * current state, resolves textures through getArmorResource and draws through func_241738_a_.
 * Texture locations are cached in one static map shared by every instance.
 */
package fr.dorvitia.devilfruits.layers;

import com.google.common.collect.Maps;
import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import fr.dorvitia.devilfruits.entities.zoans.ZoanEntity;
import fr.dorvitia.devilfruits.entities.zoans.ZoanRenderer;
import fr.dorvitia.devilfruits.entities.zoans.hybridphoenix.HybridPhoenixBodyEntity;
import fr.dorvitia.devilfruits.entities.zoans.hybridphoenix.HybridPhoenixBodyRenderer;
import fr.dorvitia.devilfruits.enums.AllAbilities;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;

import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.ItemRenderer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.model.BipedModel;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.entity.Entity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ArmorItem;
import net.minecraft.item.IDyeableArmorItem;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.vector.Vector3f;
import net.minecraftforge.client.ForgeHooksClient;

import software.bernie.geckolib3.core.AnimationState;
import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.processor.AnimationProcessor;
import software.bernie.geckolib3.model.AnimatedGeoModel;
import software.bernie.geckolib3.renderers.geo.GeoLayerRenderer;

/**
 * T must be both a ZoanEntity and IAnimatable; the renderer's geo model is cast to
 * AnimatedGeoModel and, once a slot holds armor, the renderer itself to HybridPhoenixBodyRenderer.
 */
public class ZoanBipedArmorLayer<T extends ZoanEntity & IAnimatable> extends GeoLayerRenderer<T> {
    /**
     * A map that handles cached armor resource locations
     */
    private static final Map<String, ResourceLocation> ARMOR_TEXTURE_RES_MAP = Maps.newHashMap();
    /**
     * The float is passed to BipedModel as its size; func_241736_a_ hands this 0.5 model to the
     * LEGS slot and the 1.0 model below to HEAD, CHEST and FEET, which therefore share one mutable
     * model object.
     */
    private final BipedModel modelLeggings = new BipedModel(0.5F);
    private final BipedModel modelArmor = new BipedModel(1.0F);

    public ZoanBipedArmorLayer(ZoanRenderer<T> entityRendererIn) {
        super(entityRendererIn);
    }

    @Override
    public void render(MatrixStack matrixStackIn, IRenderTypeBuffer bufferIn, int packedLightIn, ZoanEntity entitylivingbaseIn, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
        // Nothing is drawn for any other ZoanEntity, or while the entity reports first-person
        // rendering.
        if (entitylivingbaseIn instanceof HybridPhoenixBodyEntity && !entitylivingbaseIn.isRenderingFirstPerson()) {
            // The renderer's model provider is cast to AnimatedGeoModel to read live bone
            // transforms, and this one processor feeds every branch below.
            AnimationProcessor<?> anim = ((AnimatedGeoModel) getRenderer().getGeoModelProvider()).getAnimationProcessor();

            matrixStackIn.func_227860_a_();
            // The two fixed 180-degree rotations and the state transform below are applied once
            // and shared by all four slot renders.
            matrixStackIn.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(180.0F));
            matrixStackIn.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(180.0F));

            // Reads the controller at index 1 of the entity's controller list, so the list needs
            // at least two entries or get throws; its current animation name and state decide the
            // two crash branches.
            String animationName = ((AnimationController) entitylivingbaseIn.getControllerList().get(1)).getCurrentAnimation().animationName;
            AnimationState animState = ((AnimationController) entitylivingbaseIn.getControllerList().get(1)).getAnimationState();
            // A crash animation counts only while its controller reports Running, not merely while
            // it is the current animation.
            boolean isCrashKickRunning = animationName.equals("animation.hybrid_phoenix_body.crash_kick") && animState == AnimationState.Running;
            boolean isCrashPunchRunning = animationName.equals("animation.hybrid_phoenix_body.crash_punch") && animState == AnimationState.Running;
            // True only when the player's func_184216_O collection contains the string "fly" and
            // func_70051_ag also returns true.
            boolean isFlyingAtFullSpeed = entitylivingbaseIn.getPlayer().func_184216_O().contains("fly") && entitylivingbaseIn.getPlayer().func_70051_ag();

            boolean riptideDashOn = AbilityHelper.isAbilityOn(entitylivingbaseIn.getPlayer(), AllAbilities.PHOENIX_RIPTIDE_DASH);
            boolean phoenixBrandOn = AbilityHelper.isAbilityOn(entitylivingbaseIn.getPlayer(), AllAbilities.PHOENIX_BRAND);

            // matrixStackIn : calculs au sens géométrique du terme (translate et rotation)
            if (isFlyingAtFullSpeed) {
                matrixStackIn.func_227861_a_(0, -0.3F, 0);
                // After the 0.3 downward shift the armor tilts by the PhoenixHybrid bone's X
                // rotation, so it follows the body's flight pitch.
                matrixStackIn.func_227863_a_(Vector3f.field_229178_a_.func_229193_c_(anim.getBone("PhoenixHybrid").getRotationX()));
            } else if (riptideDashOn) {
                // -1.57079632679 is -pi/2, added to the Whole bone's X rotation; the PhoenixHybrid
                // Z rotation is then applied negated.
                matrixStackIn.func_227863_a_(Vector3f.field_229178_a_.func_229193_c_(-1.57079632679f + anim.getBone("Whole").getRotationX()));
                matrixStackIn.func_227863_a_(Vector3f.field_229180_c_.func_229193_c_(-anim.getBone("PhoenixHybrid").getRotationZ()));
            } else if (phoenixBrandOn) {
                // Phoenix brand only lifts the model by 0.7 with no rotation; the matching
                // per-part tilt is added in renderHybridPhoenixArmor.
                matrixStackIn.func_227861_a_(0, 0.7F, 0);
            } else if (isCrashPunchRunning) {
                float rotation = anim.getBone("PhoenixHybrid").getRotationX();

                // The shift follows the punch tilt: with rotation -0.5236, sin(0.5236) is 0.5,
                // giving -0.15 on Y and 0.55 on Z before the same rotation is applied about X.
                matrixStackIn.func_227861_a_(0, -0.3F * Math.sin(-rotation), 1.1F * Math.sin(-rotation));
                matrixStackIn.func_227863_a_(Vector3f.field_229178_a_.func_229193_c_(rotation));
            } else if (isCrashKickRunning) {
                float rotation = anim.getBone("PhoenixHybrid").getRotationY();

                // Crash kick only turns about the axis of field_229180_c_ by the PhoenixHybrid Y
                // rotation, with no translation.
                matrixStackIn.func_227863_a_(Vector3f.field_229180_c_.func_229193_c_(rotation));
            }

            // Because HEAD, CHEST and FEET receive the same model object, each call re-poses the
            // parts for its own slot before drawing.
            this.renderHybridPhoenixArmor(matrixStackIn, bufferIn, entitylivingbaseIn, EquipmentSlotType.HEAD, packedLightIn, this.func_241736_a_(EquipmentSlotType.HEAD));
            this.renderHybridPhoenixArmor(matrixStackIn, bufferIn, entitylivingbaseIn, EquipmentSlotType.CHEST, packedLightIn, this.func_241736_a_(EquipmentSlotType.CHEST));
            this.renderHybridPhoenixArmor(matrixStackIn, bufferIn, entitylivingbaseIn, EquipmentSlotType.LEGS, packedLightIn, this.func_241736_a_(EquipmentSlotType.LEGS));
            this.renderHybridPhoenixArmor(matrixStackIn, bufferIn, entitylivingbaseIn, EquipmentSlotType.FEET, packedLightIn, this.func_241736_a_(EquipmentSlotType.FEET));

            matrixStackIn.func_227865_b_();
        }
    }

    private void renderHybridPhoenixArmor(MatrixStack matrixstack, IRenderTypeBuffer bufferIn, ZoanEntity zoanEntity, EquipmentSlotType armorSlotIn, int packedLightIn, BipedModel armorModel) {
        // Draws only when the stack's item is an ArmorItem whose func_185083_B_ slot equals the
        // slot being rendered; otherwise the method returns without touching the model.
        ItemStack itemstack = zoanEntity.func_184582_a(armorSlotIn);
        if (itemstack.func_77973_b() instanceof ArmorItem) {
            ArmorItem armoritem = (ArmorItem) itemstack.func_77973_b();
            if (armoritem.func_185083_B_() == armorSlotIn) {
                // Forge may hand back a different model for the item; posing and offsets below
                // then apply to whichever model is returned.
                armorModel = this.getArmorModelHook(zoanEntity, itemstack, armorSlotIn, armorModel);
                // Must run before the offsets below, since it writes the rotation and pivot values
                // of the slot's parts that the += steps then adjust; the cast needs the layer's
                // renderer to be a HybridPhoenixBodyRenderer.
                this.setArmorModelSettingsHybridPhoenixBody(armorModel, armorSlotIn, (HybridPhoenixBodyRenderer) this.getRenderer());
                this.isLegSlot(armorSlotIn);
                AnimationProcessor<?> anim = ((AnimatedGeoModel) this.getRenderer().getGeoModelProvider()).getAnimationProcessor();
                boolean isFlying = (zoanEntity).getPlayer().func_184216_O().contains("fly");
                boolean isFlyingAtFullSpeed = isFlying && (zoanEntity).getPlayer().func_70051_ag();
                boolean riptideDashOn = AbilityHelper.isAbilityOn((zoanEntity).getPlayer(), AllAbilities.PHOENIX_RIPTIDE_DASH);
                boolean phoenixBrandOn = AbilityHelper.isAbilityOn((zoanEntity).getPlayer(), AllAbilities.PHOENIX_BRAND);

                // Flight (the player's set contains "fly") or riptide dash adds 4 to field_78797_d
                // of all seven parts; full speed or riptide adds 14 more, so a part posed at -24
                // ends at -6.
                if (isFlying || riptideDashOn) {
                    float offset = 4;

                    armorModel.field_78116_c.field_78797_d += offset;
                    armorModel.field_178720_f.field_78797_d += offset;
                    armorModel.field_78115_e.field_78797_d += offset;
                    armorModel.field_178723_h.field_78797_d += offset;
                    armorModel.field_178724_i.field_78797_d += offset;
                    armorModel.field_178721_j.field_78797_d += offset;
                    armorModel.field_178722_k.field_78797_d += offset;

                    if (isFlyingAtFullSpeed || riptideDashOn) {
                        offset = 14;
                        armorModel.field_78116_c.field_78797_d += offset;
                        armorModel.field_178720_f.field_78797_d += offset;
                        armorModel.field_78115_e.field_78797_d += offset;
                        armorModel.field_178723_h.field_78797_d += offset;
                        armorModel.field_178724_i.field_78797_d += offset;
                        armorModel.field_178721_j.field_78797_d += offset;
                        armorModel.field_178722_k.field_78797_d += offset;
                    }

                } else if (zoanEntity.getPlayer().func_225608_bj_()) {
                    float offset = 4.5F;
                    float heightOffset = 3;

                    armorModel.field_78116_c.field_78797_d += heightOffset;
                    armorModel.field_178720_f.field_78797_d += heightOffset;
                    armorModel.field_78115_e.field_78797_d += heightOffset;
                    armorModel.field_178723_h.field_78797_d += heightOffset;
                    armorModel.field_178724_i.field_78797_d += heightOffset;
                    armorModel.field_178721_j.field_78798_e += offset;
                    armorModel.field_178722_k.field_78798_e += offset;
                } else if (phoenixBrandOn) {
                    // Adds the negated PhoenixHybrid X rotation to field_78795_f of the three
                    // upper parts, on top of the negated bone rotation from the pose step; bone
                    // -0.2 and PhoenixHybrid 0.3 give 0.2 - 0.3 = -0.1.
                    float offset = -anim.getBone("PhoenixHybrid").getRotationX();
                    armorModel.field_78116_c.field_78795_f += offset;
                    armorModel.field_178720_f.field_78795_f += offset;
                    armorModel.field_78115_e.field_78795_f += offset;
                }

                // Passed straight through as the hasGlint flag of the draw call.
                boolean flag1 = itemstack.func_77962_s();
                if (armoritem instanceof IDyeableArmorItem) {
                    // The int holds three 8-bit channels, bits 16-23, 8-15 and 0-7, each scaled to
                    // 0..1 as red, green and blue; 0xA06540 gives 160/255 ≈ 0.627, 101/255 ≈ 0.396
                    // and 64/255 ≈ 0.251.
                    int i = ((IDyeableArmorItem) armoritem).func_200886_f(itemstack);
                    float f = (float) (i >> 16 & 255) / 255.0F;
                    float f1 = (float) (i >> 8 & 255) / 255.0F;
                    float f2 = (float) (i & 255) / 255.0F;
                    // Dyeable armor takes two passes: the tinted base texture, then the "overlay"
                    // texture drawn untinted at full color.
                    this.func_241738_a_(matrixstack, bufferIn, packedLightIn, flag1, armorModel, f, f1, f2, this.getArmorResource(zoanEntity, itemstack, armorSlotIn, null));
                    this.func_241738_a_(matrixstack, bufferIn, packedLightIn, flag1, armorModel, 1.0F, 1.0F, 1.0F, this.getArmorResource(zoanEntity, itemstack, armorSlotIn, "overlay"));
                } else {
                    // Other armor takes one pass with the base texture and no tint.
                    this.func_241738_a_(matrixstack, bufferIn, packedLightIn, flag1, armorModel, 1.0F, 1.0F, 1.0F, this.getArmorResource(zoanEntity, itemstack, armorSlotIn, null));
                }
            }
        }
    }

    /**
     * Clears the two model-wide settings, then copies each relevant GeckoLib bone into the
     * matching biped parts: visibility is the inverse of isHidden, and X rotation, Y rotation and
     * all three pivot values are negated; Z rotation is negated for the head parts but copied
     * unchanged for body, arms and legs.
     */
    private void setArmorModelSettingsHybridPhoenixBody(BipedModel<?> armorModelIn, EquipmentSlotType armorSlotIn, HybridPhoenixBodyRenderer rendererIn) {
        AnimationProcessor<?> anim = ((AnimatedGeoModel) rendererIn.getGeoModelProvider()).getAnimationProcessor();

        armorModelIn.field_217114_e = false;
        armorModelIn.func_178719_a(false);
        switch (armorSlotIn) {
            case HEAD:
                armorModelIn.field_78116_c.field_78806_j = !anim.getBone("Head").isHidden();
                armorModelIn.field_78116_c.field_78795_f = -anim.getBone("Head").getRotationX();
                armorModelIn.field_78116_c.field_78796_g = -anim.getBone("Head").getRotationY();
                armorModelIn.field_78116_c.field_78808_h = -anim.getBone("Head").getRotationZ();
                armorModelIn.field_78116_c.field_78800_c = -anim.getBone("Head").getPivotX();
                armorModelIn.field_78116_c.field_78797_d = -anim.getBone("Head").getPivotY();
                armorModelIn.field_78116_c.field_78798_e = -anim.getBone("Head").getPivotZ();

                armorModelIn.field_178720_f.field_78806_j = !anim.getBone("Head").isHidden();
                armorModelIn.field_178720_f.field_78795_f = -anim.getBone("Head").getRotationX();
                armorModelIn.field_178720_f.field_78796_g = -anim.getBone("Head").getRotationY();
                armorModelIn.field_178720_f.field_78808_h = -anim.getBone("Head").getRotationZ();
                armorModelIn.field_178720_f.field_78800_c = -anim.getBone("Head").getPivotX();
                armorModelIn.field_178720_f.field_78797_d = -anim.getBone("Head").getPivotY();
                armorModelIn.field_178720_f.field_78798_e = -anim.getBone("Head").getPivotZ();
                break;
            case CHEST:
                armorModelIn.field_78115_e.field_78806_j = !anim.getBone("Body").isHidden();
                armorModelIn.field_78115_e.field_78795_f = -anim.getBone("Body").getRotationX();
                armorModelIn.field_78115_e.field_78796_g = -anim.getBone("Body").getRotationY();
                armorModelIn.field_78115_e.field_78808_h = anim.getBone("Body").getRotationZ();
                armorModelIn.field_78115_e.field_78800_c = -anim.getBone("Body").getPivotX();
                armorModelIn.field_78115_e.field_78797_d = -anim.getBone("Body").getPivotY();
                armorModelIn.field_78115_e.field_78798_e = -anim.getBone("Body").getPivotZ();

                armorModelIn.field_178723_h.field_78806_j = !anim.getBone("RightArm").isHidden();
                armorModelIn.field_178723_h.field_78795_f = -anim.getBone("RightArm").getRotationX();
                armorModelIn.field_178723_h.field_78796_g = -anim.getBone("RightArm").getRotationY();
                armorModelIn.field_178723_h.field_78808_h = anim.getBone("RightArm").getRotationZ();
                armorModelIn.field_178723_h.field_78800_c = -anim.getBone("RightArm").getPivotX();
                armorModelIn.field_178723_h.field_78797_d = -anim.getBone("RightArm").getPivotY();
                armorModelIn.field_178723_h.field_78798_e = -anim.getBone("RightArm").getPivotZ();

                armorModelIn.field_178724_i.field_78806_j = !anim.getBone("LeftArm").isHidden();
                armorModelIn.field_178724_i.field_78795_f = -anim.getBone("LeftArm").getRotationX();
                armorModelIn.field_178724_i.field_78796_g = -anim.getBone("LeftArm").getRotationY();
                armorModelIn.field_178724_i.field_78808_h = anim.getBone("LeftArm").getRotationZ();
                armorModelIn.field_178724_i.field_78800_c = -anim.getBone("LeftArm").getPivotX();
                armorModelIn.field_178724_i.field_78797_d = -anim.getBone("LeftArm").getPivotY();
                armorModelIn.field_178724_i.field_78798_e = -anim.getBone("LeftArm").getPivotZ();
                break;
            // LEGS poses the body part from the Body bone as well as both legs, while FEET touches
            // only the two legs.
            case LEGS:
                armorModelIn.field_78115_e.field_78806_j = !anim.getBone("Body").isHidden();
                armorModelIn.field_78115_e.field_78795_f = -anim.getBone("Body").getRotationX();
                armorModelIn.field_78115_e.field_78796_g = -anim.getBone("Body").getRotationY();
                armorModelIn.field_78115_e.field_78808_h = anim.getBone("Body").getRotationZ();
                armorModelIn.field_78115_e.field_78800_c = -anim.getBone("Body").getPivotX();
                armorModelIn.field_78115_e.field_78797_d = -anim.getBone("Body").getPivotY();
                armorModelIn.field_78115_e.field_78798_e = -anim.getBone("Body").getPivotZ();

                // A leg part shows only if its bone is not hidden and its Y scale is non-zero, so
                // a bone scaled flat on Y hides the armor piece as well.
                armorModelIn.field_178721_j.field_78806_j = !anim.getBone("RightLeg").isHidden() && anim.getBone("RightLeg").getScaleY() != 0;
                armorModelIn.field_178721_j.field_78795_f = -anim.getBone("RightLeg").getRotationX();
                armorModelIn.field_178721_j.field_78796_g = -anim.getBone("RightLeg").getRotationY();
                armorModelIn.field_178721_j.field_78808_h = anim.getBone("RightLeg").getRotationZ();
                armorModelIn.field_178721_j.field_78800_c = -anim.getBone("RightLeg").getPivotX();
                armorModelIn.field_178721_j.field_78797_d = -anim.getBone("RightLeg").getPivotY();
                armorModelIn.field_178721_j.field_78798_e = -anim.getBone("RightLeg").getPivotZ();

                armorModelIn.field_178722_k.field_78806_j = !anim.getBone("LeftLeg").isHidden() && anim.getBone("LeftLeg").getScaleY() != 0;
                armorModelIn.field_178722_k.field_78795_f = -anim.getBone("LeftLeg").getRotationX();
                armorModelIn.field_178722_k.field_78796_g = -anim.getBone("LeftLeg").getRotationY();
                armorModelIn.field_178722_k.field_78808_h = anim.getBone("LeftLeg").getRotationZ();
                armorModelIn.field_178722_k.field_78800_c = -anim.getBone("LeftLeg").getPivotX();
                armorModelIn.field_178722_k.field_78797_d = -anim.getBone("LeftLeg").getPivotY();
                armorModelIn.field_178722_k.field_78798_e = -anim.getBone("LeftLeg").getPivotZ();
                break;
            case FEET:
                armorModelIn.field_178721_j.field_78806_j = !anim.getBone("RightLeg").isHidden() && anim.getBone("RightLeg").getScaleY() != 0;
                armorModelIn.field_178721_j.field_78795_f = -anim.getBone("RightLeg").getRotationX();
                armorModelIn.field_178721_j.field_78796_g = -anim.getBone("RightLeg").getRotationY();
                armorModelIn.field_178721_j.field_78808_h = anim.getBone("RightLeg").getRotationZ();
                armorModelIn.field_178721_j.field_78800_c = -anim.getBone("RightLeg").getPivotX();
                armorModelIn.field_178721_j.field_78797_d = -anim.getBone("RightLeg").getPivotY();
                armorModelIn.field_178721_j.field_78798_e = -anim.getBone("RightLeg").getPivotZ();

                armorModelIn.field_178722_k.field_78806_j = !anim.getBone("LeftLeg").isHidden() && anim.getBone("LeftLeg").getScaleY() != 0;
                armorModelIn.field_178722_k.field_78795_f = -anim.getBone("LeftLeg").getRotationX();
                armorModelIn.field_178722_k.field_78796_g = -anim.getBone("LeftLeg").getRotationY();
                armorModelIn.field_178722_k.field_78808_h = anim.getBone("LeftLeg").getRotationZ();
                armorModelIn.field_178722_k.field_78800_c = -anim.getBone("LeftLeg").getPivotX();
                armorModelIn.field_178722_k.field_78797_d = -anim.getBone("LeftLeg").getPivotY();
                armorModelIn.field_178722_k.field_78798_e = -anim.getBone("LeftLeg").getPivotZ();
                break;
        }
    }


    /**
     * Builds the texture from the item through func_241737_a_ and delegates to the drawing
     * overload below.
     */
    private void func_241738_a_(MatrixStack matrixStack, IRenderTypeBuffer bufferIn, int packedLightIn, ArmorItem armorItem, boolean hasGlint, BipedModel armorModel, boolean secondLayer, float red, float green, float blue, @Nullable String type) {
        this.func_241738_a_(matrixStack, bufferIn, packedLightIn, hasGlint, armorModel, red, green, blue, this.func_241737_a_(armorItem, secondLayer, type));
    }

    private void func_241738_a_(MatrixStack matrixStack, IRenderTypeBuffer bufferIn, int packedLightIn, boolean hasGlint, BipedModel armorModel, float red, float green, float blue, ResourceLocation armorResource) {
        // The vertex builder comes from the buffer with a render type for the given texture plus
        // the glint flag; alpha is fixed at 1.0 when the model is drawn.
        IVertexBuilder ivertexbuilder = ItemRenderer.func_239386_a_(bufferIn, RenderType.func_239263_a_(armorResource), false, hasGlint);
        armorModel.func_225598_a_(matrixStack, ivertexbuilder, packedLightIn, OverlayTexture.field_229196_a_, red, green, blue, 1.0F);
    }

    /**
     * Récupère le modèle d'armure
     *
     */
    private BipedModel func_241736_a_(EquipmentSlotType slot) {
        // LEGS gets the 0.5 model; every other slot gets the shared 1.0 model.
        return this.isLegSlot(slot) ? this.modelLeggings : this.modelArmor;
    }

    /**
     * Si c'est le slot de jambe.
     *
     */
    private boolean isLegSlot(EquipmentSlotType slotIn) {
        return slotIn == EquipmentSlotType.LEGS;
    }

    /**
     * Récupère la ressource d'armure (texture)
     *
     */
    @Deprecated
    private ResourceLocation func_241737_a_(ArmorItem item, boolean secondLayer, @Nullable String type) {
        // Builds a path with no domain from the name given by func_200880_d().func_200897_d():
        // name "iron", second layer and type "overlay" give
        // "textures/models/armor/iron_layer_2_overlay.png"; computeIfAbsent creates the
        // ResourceLocation only on the first request for that path.
        String s = "textures/models/armor/" + item.func_200880_d().func_200897_d() + "_layer_" + (secondLayer ? 2 : 1) + (type == null ? "" : "_" + type) + ".png";

        return ARMOR_TEXTURE_RES_MAP.computeIfAbsent(s, ResourceLocation::new);
    }

    /**
     * Passes the model through ForgeHooksClient so items can supply a custom armor model.
     *
     */
    protected BipedModel getArmorModelHook(ZoanEntity entity, ItemStack itemStack, EquipmentSlotType slot, BipedModel model) {
        // Returns whatever Forge's hook gives for this stack and slot; subclasses can override
        // this method to change the model choice.
        return ForgeHooksClient.getArmorModel(entity, itemStack, slot, model);
    }

    /**
     * Here the layer number comes from the slot (2 for LEGS, 1 otherwise), and a domain prefix in
     * the name is honored.
     */
    public ResourceLocation getArmorResource(Entity entity, ItemStack stack, EquipmentSlotType slot, @Nullable String type) {
        // The cast requires the stack's item to be an ArmorItem, which renderHybridPhoenixArmor
        // checks before calling.
        ArmorItem item = (ArmorItem) stack.func_77973_b();
        String texture = item.func_200880_d().func_200897_d();
        String domain = "minecraft";
        // Splits the name at its first ':' (char code 58): "mymod:ruby" yields domain "mymod" and
        // texture "ruby"; without a colon the domain stays "minecraft".
        int idx = texture.indexOf(58);
        if (idx != -1) {
            domain = texture.substring(0, idx);
            texture = texture.substring(idx + 1);
        }
        // For LEGS with name "iron" and type null this gives
        // "minecraft:textures/models/armor/iron_layer_2.png"; a non-null type adds "_" and the
        // type before ".png".
        String s1 = String.format("%s:textures/models/armor/%s_layer_%d%s.png", domain, texture, (isLegSlot(slot) ? 2 : 1), type == null ? "" : String.format("_%s", type));

        // Forge may replace the path for this entity, stack, slot and type; the returned string,
        // not the default one, becomes the cache key.
        s1 = ForgeHooksClient.getArmorTexture(entity, stack, s1, slot, type);
        ResourceLocation resourcelocation = ARMOR_TEXTURE_RES_MAP.get(s1);

        // The first request for a path creates and stores the ResourceLocation, and later frames
        // reuse it.
        if (resourcelocation == null) {
            resourcelocation = new ResourceLocation(s1);
            ARMOR_TEXTURE_RES_MAP.put(s1, resourcelocation);
        }

        return resourcelocation;
    }
}
