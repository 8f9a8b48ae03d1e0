/*
 * Draws extra devil-fruit overlays on client player models. During a riptide spin, a
 * MERA_MERA_NO_MI user gets three rotating flame boxes. One more full-body texture pass is chosen
 * from the player's logia form, or else from the first active ability in a fixed order. Each frame
 * the layer reads powers through UserPowersProvider and AbilityHelper and picks slim or default
 * textures from the skin model name. It then hides some parts of the parent model and redraws that
 * model with the chosen render type, light and tint. Diamond coating textures move through break
 * stages driven by a durability int stored in the powers' additional NBT data.
 */
package fr.dorvitia.devilfruits.layers;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import fr.dorvitia.devilfruits.abilities.kira_kira_no_mi.DiamondFullCoating;
import fr.dorvitia.devilfruits.capabilities.userpowers.IUserPowers;
import fr.dorvitia.devilfruits.capabilities.userpowers.UserPowersProvider;
import fr.dorvitia.devilfruits.entities.misc.specialplayer.RubberModel;
import fr.dorvitia.devilfruits.enums.AllAbilities;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;

import java.awt.Color;

import net.minecraft.client.entity.player.AbstractClientPlayerEntity;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.IEntityRenderer;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.client.renderer.entity.model.BipedModel;
import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.client.renderer.entity.model.PlayerModel;
import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.HandSide;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.vector.Vector3f;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * The layer is typed for any LivingEntity renderer, but the render method does nothing unless the
 * entity is an AbstractClientPlayerEntity.
 */
@OnlyIn(Dist.CLIENT)
public class DevilFruitsLayer extends LayerRenderer<LivingEntity, EntityModel<LivingEntity> > {

    /**
     * Most overlays come as a pair: the default texture for wide-armed skins and a _SLIM texture
     * for skins whose model name is "slim". The render method picks one of each pair per frame.
     */
    public final static ResourceLocation ICE_TEXTURE = new ResourceLocation("devilfruits", "textures/layers/ice_logia_layer.png");
    public final static ResourceLocation ICE_TEXTURE_SLIM = new ResourceLocation("devilfruits", "textures/layers/ice_logia_layer_slim.png");
    public final static ResourceLocation FIRE_TEXTURE = new ResourceLocation("devilfruits", "textures/layers/fire_logia_layer.png");
    public final static ResourceLocation FIRE_TEXTURE_SLIM = new ResourceLocation("devilfruits", "textures/layers/fire_logia_layer_slim.png");

    /**
     * Each diamond coating variant has a base texture plus four break stages. BREAK_1 is used for
     * the least damage and BREAK_4 for durability at or below zero.
     */
    public static final ResourceLocation DIAMOND_COATING_TEXTURE = new ResourceLocation("devilfruits", "textures/layers/diamond_coating.png");
    public static final ResourceLocation BREAK_1_DIAMOND_COATING_TEXTURE = new ResourceLocation("devilfruits", "textures/layers/break_1_diamond_coating.png");
    public static final ResourceLocation BREAK_2_DIAMOND_COATING_TEXTURE = new ResourceLocation("devilfruits", "textures/layers/break_2_diamond_coating.png");
    public static final ResourceLocation BREAK_3_DIAMOND_COATING_TEXTURE = new ResourceLocation("devilfruits", "textures/layers/break_3_diamond_coating.png");
    public static final ResourceLocation BREAK_4_DIAMOND_COATING_TEXTURE = new ResourceLocation("devilfruits", "textures/layers/break_4_diamond_coating.png");

    public static final ResourceLocation DIAMOND_COATING_TEXTURE_SLIM = new ResourceLocation("devilfruits", "textures/layers/diamond_coating_slim.png");
    public static final ResourceLocation BREAK_1_DIAMOND_COATING_SLIM_TEXTURE = new ResourceLocation("devilfruits", "textures/layers/break_1_diamond_coating_slim.png");
    public static final ResourceLocation BREAK_2_DIAMOND_COATING_SLIM_TEXTURE = new ResourceLocation("devilfruits", "textures/layers/break_2_diamond_coating_slim.png");
    public static final ResourceLocation BREAK_3_DIAMOND_COATING_SLIM_TEXTURE = new ResourceLocation("devilfruits", "textures/layers/break_3_diamond_coating_slim.png");
    public static final ResourceLocation BREAK_4_DIAMOND_COATING_SLIM_TEXTURE = new ResourceLocation("devilfruits", "textures/layers/break_4_diamond_coating_slim.png");

    public static final ResourceLocation DIAMOND_FULL_COATING_TEXTURE = new ResourceLocation("devilfruits", "textures/layers/diamond_full_coating.png");
    public static final ResourceLocation BREAK_1_DIAMOND_FULL_COATING_TEXTURE = new ResourceLocation("devilfruits", "textures/layers/break_1_diamond_full_coating.png");
    public static final ResourceLocation BREAK_2_DIAMOND_FULL_COATING_TEXTURE = new ResourceLocation("devilfruits", "textures/layers/break_2_diamond_full_coating.png");
    public static final ResourceLocation BREAK_3_DIAMOND_FULL_COATING_TEXTURE = new ResourceLocation("devilfruits", "textures/layers/break_3_diamond_full_coating.png");
    public static final ResourceLocation BREAK_4_DIAMOND_FULL_COATING_TEXTURE = new ResourceLocation("devilfruits", "textures/layers/break_4_diamond_full_coating.png");

    public static final ResourceLocation DIAMOND_FULL_COATING_TEXTURE_SLIM = new ResourceLocation("devilfruits", "textures/layers/diamond_full_coating_slim.png");
    public static final ResourceLocation BREAK_1_DIAMOND_FULL_COATING_SLIM_TEXTURE = new ResourceLocation("devilfruits", "textures/layers/break_1_diamond_full_coating_slim.png");
    public static final ResourceLocation BREAK_2_DIAMOND_FULL_COATING_SLIM_TEXTURE = new ResourceLocation("devilfruits", "textures/layers/break_2_diamond_full_coating_slim.png");
    public static final ResourceLocation BREAK_3_DIAMOND_FULL_COATING_SLIM_TEXTURE = new ResourceLocation("devilfruits", "textures/layers/break_3_diamond_full_coating_slim.png");
    public static final ResourceLocation BREAK_4_DIAMOND_FULL_COATING_SLIM_TEXTURE = new ResourceLocation("devilfruits", "textures/layers/break_4_diamond_full_coating_slim.png");

    public static final ResourceLocation DIAMOND_PARTIAL_COATING_TEXTURE = new ResourceLocation("devilfruits", "textures/layers/diamond_partial_coating.png");
    public static final ResourceLocation BREAK_1_DIAMOND_PARTIAL_COATING_TEXTURE = new ResourceLocation("devilfruits", "textures/layers/break_1_diamond_partial_coating.png");
    public static final ResourceLocation BREAK_2_DIAMOND_PARTIAL_COATING_TEXTURE = new ResourceLocation("devilfruits", "textures/layers/break_2_diamond_partial_coating.png");
    public static final ResourceLocation BREAK_3_DIAMOND_PARTIAL_COATING_TEXTURE = new ResourceLocation("devilfruits", "textures/layers/break_3_diamond_partial_coating.png");
    public static final ResourceLocation BREAK_4_DIAMOND_PARTIAL_COATING_TEXTURE = new ResourceLocation("devilfruits", "textures/layers/break_4_diamond_partial_coating.png");

    public static final ResourceLocation DIAMOND_PARTIAL_COATING_TEXTURE_SLIM = new ResourceLocation("devilfruits", "textures/layers/diamond_partial_coating_slim.png");
    public static final ResourceLocation BREAK_1_DIAMOND_PARTIAL_COATING_SLIM_TEXTURE = new ResourceLocation("devilfruits", "textures/layers/break_1_diamond_partial_coating_slim.png");
    public static final ResourceLocation BREAK_2_DIAMOND_PARTIAL_COATING_SLIM_TEXTURE = new ResourceLocation("devilfruits", "textures/layers/break_2_diamond_partial_coating_slim.png");
    public static final ResourceLocation BREAK_3_DIAMOND_PARTIAL_COATING_SLIM_TEXTURE = new ResourceLocation("devilfruits", "textures/layers/break_3_diamond_partial_coating_slim.png");
    public static final ResourceLocation BREAK_4_DIAMOND_PARTIAL_COATING_SLIM_TEXTURE = new ResourceLocation("devilfruits", "textures/layers/break_4_diamond_partial_coating_slim.png");

    /**
     * Both the GORO_GORO_NO_MI logia form and the VARI ability use this pair.
     */
    public final static ResourceLocation LIGHTNING_TEXTURE = new ResourceLocation("devilfruits", "textures/layers/lighting_logia_layer.png");
    public final static ResourceLocation LIGHTNING_TEXTURE_SLIM = new ResourceLocation("devilfruits", "textures/layers/lighting_logia_layer_slim.png");

    public final static ResourceLocation LIGHT_TEXTURE = new ResourceLocation("devilfruits", "textures/layers/light_logia_layer.png");
    public final static ResourceLocation LIGHT_TEXTURE_SLIM = new ResourceLocation("devilfruits", "textures/layers/light_logia_layer_slim.png");

    /**
     * These are drawn with the cutout render type rather than the translucent one used by the
     * other overlays.
     */
    public final static ResourceLocation LIGHT_FISTS_TEXTURE = new ResourceLocation("devilfruits", "textures/layers/light_fists.png");
    public final static ResourceLocation LIGHT_FISTS_TEXTURE_SLIM = new ResourceLocation("devilfruits", "textures/layers/light_fists_slim.png");

    public static final ResourceLocation FIRE_RIPTIDE_TEXTURE = new ResourceLocation("devilfruits", "textures/entity/misc/flame_riptide.png");
    /**
     * Holds a single box shared by all three riptide passes. It is built once in the constructor
     * with a 64 by 64 texture size and a texture offset of 0, 0.
     */
    public final ModelRenderer RIPTIDE_MODEL = new ModelRenderer(64, 64, 0, 0);

    public DevilFruitsLayer(IEntityRenderer<LivingEntity, EntityModel<LivingEntity>> entityRendererIn) {
        super(entityRendererIn);

        // Adds a 16 by 32 by 16 box centred on x and z, spanning y from -16 to 16, so the spin
        // rotates around the model's own vertical centre.
        this.RIPTIDE_MODEL.func_228300_a_(-8.0F, -16.0F, -8.0F, 16.0F, 32.0F, 16.0F);
    }

    /**
     * Runs once per rendered entity per frame. Nothing is stored between calls: every choice is
     * remade from the player's current powers, tags and skin type.
     */
    @Override
    public void func_225628_a_(MatrixStack matrixStackIn, IRenderTypeBuffer bufferIn, int packedLightIn, LivingEntity entitylivingbaseIn, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
        // This guard makes the later casts to PlayerEntity and AbstractClientPlayerEntity valid.
        // All other living entities get no overlay.
        if (entitylivingbaseIn instanceof AbstractClientPlayerEntity) {

            // Flame riptide effect
            if (entitylivingbaseIn.func_204805_cN() && UserPowersProvider.getUserPowers((PlayerEntity) entitylivingbaseIn).hasDevilFruit(AllDevilFruits.MERA_MERA_NO_MI)) {
                // The vertex buffer is fetched once and shared by all three flame passes, since
                // they use the same texture and render type.
                IVertexBuilder ivertexbuilder = bufferIn.getBuffer(RenderType.func_228640_c_(FIRE_RIPTIDE_TEXTURE));
                // Each pass is wrapped in a push and pop, so its rotation, scale and translation
                // do not leak into the next pass or into the body overlay drawn later.
                for (int i = 0; i < 3; i++) {
                    matrixStackIn.func_227860_a_();
                    // Each pass spins at a different rate around the vertical axis. For i equal to
                    // 1 the angle is ageInTicks times -50, and for i equal to 2 it is ageInTicks
                    // times -55, so the rings drift apart over time.
                    float angle = ageInTicks * -(45 + i * 5);
                    matrixStackIn.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(angle));
                    // Scale grows linearly with i, giving 0, 0.75 and 1.5 across the three passes.
                    float scale = 0.75F * (float) i;
                    matrixStackIn.func_227862_a_(scale, scale, scale);
                    // The vertical offset is -0.2 plus 0.6 times i. Pass 1 therefore sits at 0.4
                    // and pass 2 at 1.0.
                    matrixStackIn.func_227861_a_(0.0D, -0.2F + 0.6F * (float) i, 0.0D);
                    RIPTIDE_MODEL.func_228308_a_(matrixStackIn, ivertexbuilder, packedLightIn, OverlayTexture.field_229196_a_);
                    matrixStackIn.func_227865_b_();
                }
            }

            // Stays null when no branch below matches, and then the whole overlay pass is skipped.
            RenderType renderType = null;

            // Only the exact skin model name "slim" selects the _SLIM textures. Any other value
            // falls back to the default set.
            boolean isAlex = ((AbstractClientPlayerEntity) entitylivingbaseIn).func_175154_l().equals("slim");

            // The logia check runs first, so an active logia form always wins over every ability
            // branch below. Its result is reused later for the light override.
            AllDevilFruits logiaFruit = AbilityHelper.isInLogiaForm((PlayerEntity) entitylivingbaseIn);
            // The branches form a priority chain and only the first match sets renderType. The
            // order is logia, then full diamond coating, partial coating, coating, VARI,
            // ICE_TOUCH, LIGHT_BLOW and finally GEAR_2. A logia fruit other than the four listed
            // leaves renderType null and does not fall through to the ability branches.
            if(logiaFruit != AllDevilFruits.NONE){
                if (logiaFruit == AllDevilFruits.HIE_HIE_NO_MI) {
                    renderType = isAlex ? RenderType.func_228644_e_(ICE_TEXTURE_SLIM) : RenderType.func_228644_e_(ICE_TEXTURE);
                } else if (logiaFruit == AllDevilFruits.MERA_MERA_NO_MI) {
                    renderType = isAlex ? RenderType.func_228644_e_(FIRE_TEXTURE_SLIM) : RenderType.func_228644_e_(FIRE_TEXTURE);
                } else if (logiaFruit == AllDevilFruits.PIKA_PIKA_NO_MI) {
                    renderType = isAlex ? RenderType.func_228644_e_(LIGHT_TEXTURE_SLIM) : RenderType.func_228644_e_(LIGHT_TEXTURE);
                } else if (logiaFruit == AllDevilFruits.GORO_GORO_NO_MI) {
                    renderType = isAlex ? RenderType.func_228644_e_(LIGHTNING_TEXTURE_SLIM) : RenderType.func_228644_e_(LIGHTNING_TEXTURE);
                }
            }else if(AbilityHelper.isAbilityOn((PlayerEntity) entitylivingbaseIn, AllAbilities.DIAMOND_FULL_COATING)){
                IUserPowers userPowers = UserPowersProvider.getUserPowers((PlayerEntity) entitylivingbaseIn);
                CompoundNBT additionalData = userPowers.getAdditionalData();

                // The unbroken texture is the default, used when the durability key is absent or
                // durability is above 80 percent of the maximum.
                ResourceLocation selectedTexture = isAlex ? DIAMOND_FULL_COATING_TEXTURE_SLIM : DIAMOND_FULL_COATING_TEXTURE;
                if (additionalData.func_74764_b(DiamondFullCoating.DIAMOND_DURABILITY_KEY)) {
                    int diamondDurability = additionalData.func_74762_e(DiamondFullCoating.DIAMOND_DURABILITY_KEY);
                    // The thresholds are checked from lowest to highest, so the first band that
                    // fits wins. The int is promoted to float for each comparison. For a maximum
                    // of 100: durability 35 gives BREAK_3, 55 gives BREAK_2, 75 gives BREAK_1, 90
                    // keeps the base texture, and 0 or less gives BREAK_4.
                    if (diamondDurability <= 0) {
                        selectedTexture = isAlex ? BREAK_4_DIAMOND_FULL_COATING_SLIM_TEXTURE : BREAK_4_DIAMOND_FULL_COATING_TEXTURE;
                    } else if (diamondDurability <= DiamondFullCoating.MAX_DIAMOND_DURABILITY * 0.4f) {
                        selectedTexture = isAlex ? BREAK_3_DIAMOND_FULL_COATING_SLIM_TEXTURE : BREAK_3_DIAMOND_FULL_COATING_TEXTURE;
                    } else if (diamondDurability <= DiamondFullCoating.MAX_DIAMOND_DURABILITY * 0.6f) {
                        selectedTexture = isAlex ? BREAK_2_DIAMOND_FULL_COATING_SLIM_TEXTURE : BREAK_2_DIAMOND_FULL_COATING_TEXTURE;
                    } else if (diamondDurability <= DiamondFullCoating.MAX_DIAMOND_DURABILITY * 0.8f) {
                        selectedTexture = isAlex ? BREAK_1_DIAMOND_FULL_COATING_SLIM_TEXTURE : BREAK_1_DIAMOND_FULL_COATING_TEXTURE;
                    }
                }
                renderType = RenderType.func_228644_e_(selectedTexture);
            }else if(AbilityHelper.isAbilityOn((PlayerEntity) entitylivingbaseIn, AllAbilities.DIAMOND_PARTIAL_COATING)){
                // Select the texture matching the current diamond durability
                IUserPowers userPowers = UserPowersProvider.getUserPowers((PlayerEntity) entitylivingbaseIn);
                CompoundNBT additionalData = userPowers.getAdditionalData();

                ResourceLocation selectedTexture = isAlex ? DIAMOND_PARTIAL_COATING_TEXTURE_SLIM : DIAMOND_PARTIAL_COATING_TEXTURE;
                // The partial coating reads the same durability key and maximum defined on
                // DiamondFullCoating, so its break stages follow the same stored value.
                if (additionalData.func_74764_b(DiamondFullCoating.DIAMOND_DURABILITY_KEY)) {
                    int diamondDurability = additionalData.func_74762_e(DiamondFullCoating.DIAMOND_DURABILITY_KEY);
                    if (diamondDurability <= 0) {
                        selectedTexture = isAlex ? BREAK_4_DIAMOND_PARTIAL_COATING_SLIM_TEXTURE : BREAK_4_DIAMOND_PARTIAL_COATING_TEXTURE;
                    } else if (diamondDurability <= DiamondFullCoating.MAX_DIAMOND_DURABILITY * 0.4f) {
                        selectedTexture = isAlex ? BREAK_3_DIAMOND_PARTIAL_COATING_SLIM_TEXTURE : BREAK_3_DIAMOND_PARTIAL_COATING_TEXTURE;
                    } else if (diamondDurability <= DiamondFullCoating.MAX_DIAMOND_DURABILITY * 0.6f) {
                        selectedTexture = isAlex ? BREAK_2_DIAMOND_PARTIAL_COATING_SLIM_TEXTURE : BREAK_2_DIAMOND_PARTIAL_COATING_TEXTURE;
                    } else if (diamondDurability <= DiamondFullCoating.MAX_DIAMOND_DURABILITY * 0.8f) {
                        selectedTexture = isAlex ? BREAK_1_DIAMOND_PARTIAL_COATING_SLIM_TEXTURE : BREAK_1_DIAMOND_PARTIAL_COATING_TEXTURE;
                    }
                }
                renderType = RenderType.func_228644_e_(selectedTexture);

            }else if(AbilityHelper.isAbilityOn((PlayerEntity) entitylivingbaseIn, AllAbilities.DIAMOND_COATING)){
                // Select the texture matching the current diamond durability
                IUserPowers userPowers = UserPowersProvider.getUserPowers((PlayerEntity) entitylivingbaseIn);
                CompoundNBT additionalData = userPowers.getAdditionalData();

                ResourceLocation selectedTexture = isAlex ? DIAMOND_COATING_TEXTURE_SLIM : DIAMOND_COATING_TEXTURE;
                // The plain coating also uses DiamondFullCoating's key and maximum, with the same
                // bands as the two branches above.
                if (additionalData.func_74764_b(DiamondFullCoating.DIAMOND_DURABILITY_KEY)) {
                    int diamondDurability = additionalData.func_74762_e(DiamondFullCoating.DIAMOND_DURABILITY_KEY);
                    if (diamondDurability <= 0) {
                        selectedTexture = isAlex ? BREAK_4_DIAMOND_COATING_SLIM_TEXTURE : BREAK_4_DIAMOND_COATING_TEXTURE;
                    } else if (diamondDurability <= DiamondFullCoating.MAX_DIAMOND_DURABILITY * 0.4f) {
                        selectedTexture = isAlex ? BREAK_3_DIAMOND_COATING_SLIM_TEXTURE : BREAK_3_DIAMOND_COATING_TEXTURE;
                    } else if (diamondDurability <= DiamondFullCoating.MAX_DIAMOND_DURABILITY * 0.6f) {
                        selectedTexture = isAlex ? BREAK_2_DIAMOND_COATING_SLIM_TEXTURE : BREAK_2_DIAMOND_COATING_TEXTURE;
                    } else if (diamondDurability <= DiamondFullCoating.MAX_DIAMOND_DURABILITY * 0.8f) {
                        selectedTexture = isAlex ? BREAK_1_DIAMOND_COATING_SLIM_TEXTURE : BREAK_1_DIAMOND_COATING_TEXTURE;
                    }
                }
                renderType = RenderType.func_228644_e_(selectedTexture);

            }else if (AbilityHelper.isAbilityOn((PlayerEntity) entitylivingbaseIn, AllAbilities.VARI)) {
                // VARI reuses the lightning logia textures, and ICE_TOUCH below reuses the ice
                // logia textures. The part-hiding step later narrows these two to the main-hand
                // arm.
                renderType = isAlex ? RenderType.func_228644_e_(LIGHTNING_TEXTURE_SLIM) : RenderType.func_228644_e_(LIGHTNING_TEXTURE);
            } else if (AbilityHelper.isAbilityOn((PlayerEntity) entitylivingbaseIn, AllAbilities.ICE_TOUCH)) {
                renderType = isAlex ? RenderType.func_228644_e_(ICE_TEXTURE_SLIM) : RenderType.func_228644_e_(ICE_TEXTURE);
            } else if (AbilityHelper.isAbilityOn((PlayerEntity) entitylivingbaseIn, AllAbilities.LIGHT_BLOW)) {
                renderType = isAlex ? RenderType.func_228638_b_(LIGHT_FISTS_TEXTURE_SLIM) : RenderType.func_228638_b_(LIGHT_FISTS_TEXTURE);
            }
            else if (AbilityHelper.isAbilityOn((PlayerEntity) entitylivingbaseIn, AllAbilities.GEAR_2)) {
                // GEAR_2 draws no separate texture. It redraws the player's own skin, which is
                // later tinted pink.
                renderType = RenderType.func_228638_b_(((AbstractClientPlayerEntity) entitylivingbaseIn).func_110306_p());
            }

            if (renderType != null) {
                // Everything from here on changes or redraws the parent model, so it only happens
                // when some overlay was chosen.
                IVertexBuilder ivertexbuilder = bufferIn.getBuffer(renderType);


                // Disable Hat Model
                if (func_215332_c() instanceof BipedModel && !(func_215332_c() instanceof PlayerModel)) {
                    // This hides the headwear of non-player biped models. The flag is set on the
                    // shared parent model, and nothing in this method turns it back on.
                    BipedModel<?> model = (BipedModel) func_215332_c();
                    model.field_178720_f.field_78806_j = false;
                }

                // Keep arms at same direction
                if (RubberModel.class.isAssignableFrom(func_215332_c().getClass()))
                    func_215332_c().func_225597_a_(entitylivingbaseIn, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);

                // Hide the model parts the overlay should not cover
                if (func_215332_c() instanceof PlayerModel || RubberModel.class.isAssignableFrom(func_215332_c().getClass())) {
                    // Read as: neither VARI nor ICE_TOUCH is on, or the entity has the
                    // "logia_form" tag, or a logia form is active. When this is true, the body
                    // stays whole. The one exception is LIGHT_BLOW without LIGHT_FORM, which hides
                    // only the off-hand arm so the fist texture covers the main arm.
                    if (!AbilityHelper.isAbilityOn((PlayerEntity) entitylivingbaseIn, AllAbilities.VARI) && !AbilityHelper.isAbilityOn((PlayerEntity) entitylivingbaseIn, AllAbilities.ICE_TOUCH) || entitylivingbaseIn.func_184216_O().contains("logia_form") || AbilityHelper.isInLogiaForm((PlayerEntity) entitylivingbaseIn) != AllDevilFruits.NONE) {
                        if (AbilityHelper.isAbilityOn((PlayerEntity) entitylivingbaseIn, AllAbilities.LIGHT_BLOW) && !AbilityHelper.isAbilityOn((PlayerEntity) entitylivingbaseIn, AllAbilities.LIGHT_FORM)) {
                            PlayerModel<?> model = (PlayerModel) func_215332_c();
                            // With the right hand as main hand, field_178724_i is hidden.
                            // Otherwise field_178723_h is hidden, so the arm left visible follows
                            // the main hand.
                            if(entitylivingbaseIn.func_184591_cq() == HandSide.RIGHT){
                                model.field_178724_i.field_78806_j = false;
                            }else{
                                model.field_178723_h.field_78806_j = false;
                            }
                        }
                    } else {
                        // This branch is reached only when VARI or ICE_TOUCH is on outside any
                        // logia form. It hides the body, head, legs, headwear and the body and leg
                        // wear layers, then the off-hand arm and its sleeve, leaving only the
                        // main-hand arm for the overlay.
                        PlayerModel<?> model = (PlayerModel) func_215332_c();
                        model.field_78115_e.field_78806_j = false;
                        model.field_78116_c.field_78806_j = false;
                        model.field_178722_k.field_78806_j = false;
                        model.field_178721_j.field_78806_j = false;
                        model.field_178730_v.field_78806_j = false;
                        model.field_178720_f.field_78806_j = false;
                        model.field_178733_c.field_78806_j = false;
                        model.field_178731_d.field_78806_j = false;
                        if(entitylivingbaseIn.func_184591_cq() == HandSide.RIGHT){
                            model.field_178724_i.field_78806_j = false;
                            model.field_178734_a.field_78806_j = false;
                        }else{
                            model.field_178723_h.field_78806_j = false;
                            model.field_178732_b.field_78806_j = false;
                        }
                    }
                }

                // RGB and ALPHA variables (no tint and no transparency by default)
                float red = 1.0F;
                float green = 1.0F;
                float blue = 1.0F;
                // Alpha is never changed below, so transparency comes only from the texture and
                // render type.
                float alpha = 1.0F;

                // LUMINOSITY
                int packedInLight = packedLightIn;
                // The fixed light value replaces the world light for the MERA_MERA_NO_MI,
                // GORO_GORO_NO_MI and PIKA_PIKA_NO_MI logia forms, and while LIGHT_BLOW or VARI is
                // on. The ice logia and all coatings keep the light passed in.
                if (logiaFruit == AllDevilFruits.MERA_MERA_NO_MI || logiaFruit == AllDevilFruits.GORO_GORO_NO_MI || logiaFruit == AllDevilFruits.PIKA_PIKA_NO_MI || AbilityHelper.isAbilityOn((PlayerEntity) entitylivingbaseIn, AllAbilities.LIGHT_BLOW) || AbilityHelper.isAbilityOn((PlayerEntity) entitylivingbaseIn, AllAbilities.VARI)) {
                    packedInLight = 13631728;
                }

                if (AbilityHelper.isAbilityOn((PlayerEntity) entitylivingbaseIn, AllAbilities.GEAR_2)) {
                    // Color.PINK is 255, 175, 175. Dividing by 255 gives a tint of 1.0, about
                    // 0.686 and about 0.686, which keeps the skin's red channel and damps green
                    // and blue.
                    Color renderColor = Color.PINK;
                    red = (float) renderColor.getRed() / 255F;
                    green = (float) renderColor.getGreen() / 255F;
                    blue = (float) renderColor.getBlue() / 255F;
                }

                // The parent model is redrawn with the overlay buffer and the no-overlay texture.
                // Any part whose visibility was switched off above is skipped in this draw.
                func_215332_c().func_225598_a_(matrixStackIn, ivertexbuilder, packedInLight, OverlayTexture.field_229196_a_, red, green, blue, alpha);
            }
        }
    }
}
