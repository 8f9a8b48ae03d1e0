/*
 * Draws the same presence outlines as the geo-animated layer, but for entities drawn by a
 * GeoReplacedEntityRenderer, so the entity arrives as a plain Entity and is handled only if it is
 * a LivingEntity other than the client player. With AURAS_PERCEPTION on, OBSERVATION and
 * PERCEPTION haki levels set reach, colour and alpha; from PERCEPTION 5 a copy of the model is
 * rendered into the client's OutlineLayerBuffer, below that a small textured cube. Otherwise,
 * while the player is in either wolf form, entities whose func_110143_aJ is below func_110138_aP
 * within 15 get a red outline. No ZoanEntity check is made here.
 */
package fr.dorvitia.devilfruits.layers;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import fr.dorvitia.devilfruits.capabilities.userpowers.IUserPowers;
import fr.dorvitia.devilfruits.capabilities.userpowers.UserPowersProvider;
import fr.dorvitia.devilfruits.enums.AllAbilities;
import fr.dorvitia.devilfruits.enums.AllHakiCategories;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.helpers.MathsHelper;
import fr.dorvitia.devilfruits.inits.EntitiesInit;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.OutlineLayerBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityClassification;
import net.minecraft.entity.IAngerable;
import net.minecraft.entity.LivingEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import software.bernie.geckolib3.renderers.geo.GeoLayerRenderer;
import software.bernie.geckolib3.renderers.geo.GeoReplacedEntityRenderer;

/**
 * Client-only; extends the raw GeoLayerRenderer, so render receives an Entity and T does not type
 * it.
 */
@OnlyIn(Dist.CLIENT)
public class PresenceLayerGeoReplaced<T extends LivingEntity> extends GeoLayerRenderer {
    /**
     * Texture put on the fallback cube drawn below PERCEPTION level 5.
     */
    public static final ResourceLocation PASSIVE_TEXTURE = new ResourceLocation("devilfruits", "textures/layers/passive_presence.png");
    public static final ResourceLocation NEUTRAL_TEXTURE = new ResourceLocation("devilfruits", "textures/layers/neutral_presence.png");
    public static final ResourceLocation AGRESSIVE_TEXTURE = new ResourceLocation("devilfruits", "textures/layers/agressive_presence.png");

    /**
     * Accepts any GeoReplacedEntityRenderer; the PERCEPTION 5 path below casts getRenderer back to
     * that type.
     */
    public PresenceLayerGeoReplaced(GeoReplacedEntityRenderer<?> entityRendererIn) {
        super(entityRendererIn);
    }

    @Override
    public void render(MatrixStack matrixStackIn, IRenderTypeBuffer bufferIn,
                       int packedLightIn, Entity entityIn, float limbSwing, float limbSwingAmount,
                       float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
        // A replaced renderer can hand over any Entity, while both branches read func_110143_aJ
        // and func_110138_aP from LivingEntity, so other entities are ignored.
        if(!(entityIn instanceof LivingEntity))
            return;

        LivingEntity livingEntity = (LivingEntity)entityIn;
        // Compared by reference, so the viewer's own entity is never outlined.
        if(livingEntity == Minecraft.func_71410_x().field_71439_g)
            return;

        // Aura branch; when AURAS_PERCEPTION is off, the wolf-form branch below is tried instead.
        if(AbilityHelper.isAbilityOn(Minecraft.func_71410_x().field_71439_g, AllAbilities.AURAS_PERCEPTION)){
            OutlineLayerBuffer outlineBuffer = Minecraft.func_71410_x().func_228019_au_().func_228490_d_();

            IUserPowers userPowers = UserPowersProvider.getUserPowers(Minecraft.func_71410_x().field_71439_g);
            int observationLevel = userPowers.getHakiLevel(AllHakiCategories.OBSERVATION), perceptionLevel = userPowers.getHakiLevel(AllHakiCategories.PERCEPTION);

            //Range grows with observation level, from 5 up to 80
            float reachDistance = 5f + 75f*((float)observationLevel/AllHakiCategories.OBSERVATION.getMaxLevel());
            // Colours are packed as 0xRRGGBBAA; the default 0xFFFFFFAA is white with alpha 0xAA
            // (170).
            int color = 0xFFFFFFAA;
            // The float cast above keeps the division fractional: observationLevel at a quarter of
            // getMaxLevel gives 5 + 18.75 = 23.75, then 33.75 with PERCEPTION 2 or more.
            if(perceptionLevel >= 2)
                reachDistance += 10f;

            // From PERCEPTION 4, IAngerable is tested before the MONSTER classification, so an
            // IAngerable monster is orange (0xFFB000), not red; everything else is green.
            if(perceptionLevel >= 4){
                if(livingEntity instanceof IAngerable){
                    color = 0xFFB000AA;
                }else{
                    if(livingEntity.func_200600_R().func_220339_d() == EntityClassification.MONSTER){
                        color = 0xFF0000AA;
                    }else{
                        color = 0x00FF00AA;
                    }
                }
                // The alpha follows func_110143_aJ / func_110138_aP; a ratio of 0.25 gives
                // (int)(34.75 + 31) = 65.
                if(perceptionLevel >= 8 && observationLevel >= 20){
                    float healthFactor = livingEntity.func_110143_aJ()/livingEntity.func_110138_aP();

                    int alphaValue = (int)(139f*healthFactor + 31f);
                    // Clears the low byte and puts alphaValue there; 0x00FF00AA with 65 becomes
                    // 0x00FF0041.
                    color = color & (~0xff) | alphaValue;
                }
            }

            // Only the entity's own distance counts here.
            if(MathsHelper.Distance_entities(livingEntity, Minecraft.func_71410_x().field_71439_g) <= reachDistance){
                // Four bytes, highest first, go to the outline buffer as red, green, blue and
                // alpha before anything is drawn.
                outlineBuffer.func_228472_a_((color >> 24) & 0xFF, (color >> 16) & 0xFF, (color >> 8) & 0xFF, color & 0xFF);

                // PERCEPTION 5 and up draws a copy of the model through renderCopyModel with the
                // texture from the renderer's func_110775_a.
                if(perceptionLevel >= 5){
                    GeoReplacedEntityRenderer<?> renderer = (GeoReplacedEntityRenderer<?>) getRenderer();
                    // The flag read by func_82150_aj is saved, cleared through func_82142_c for
                    // the copy render, then restored after it.
                    boolean previousInvisibilityState = entityIn.func_82150_aj();
                    entityIn.func_82142_c(false);

                    this.renderCopyModel(getEntityModel(), renderer.func_110775_a(entityIn), matrixStackIn, outlineBuffer, packedLightIn, entityIn, partialTicks, 1f, 1f, 1f);

                    entityIn.func_82142_c(previousInvisibilityState);
                }else{
                    // Below PERCEPTION 5 a single cube textured with PASSIVE_TEXTURE stands in for
                    // the entity.
                    IVertexBuilder vertexBuilder = outlineBuffer.getBuffer(RenderType.func_228644_e_(PASSIVE_TEXTURE));
                    // The anonymous EntityModel has empty overrides and only serves to construct
                    // the ModelRenderer; a new one is made per call.
                    ModelRenderer box = new ModelRenderer(new EntityModel<Entity>() {
                        @Override
                        public void func_225597_a_(Entity entityIn, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
                        }

                        @Override
                        public void func_225598_a_(MatrixStack matrixStackIn, IVertexBuilder bufferIn, int packedLightIn, int packedOverlayIn, float red, float green, float blue, float alpha) {
                        }
                    });
                    // Adds one cube from the values -4, 12, -4, 8, 8, 8 and draws it into the
                    // outline vertex builder under the current matrix stack.
                    box.func_228300_a_(-4f, 12f, -4f, 8f, 8f, 8f);
                    box.func_228308_a_(matrixStackIn, vertexBuilder, packedLightIn, OverlayTexture.field_229196_a_);
                }
            }
        }else if(livingEntity.func_110143_aJ() < livingEntity.func_110138_aP() && (AbilityHelper.isTransformedIn(Minecraft.func_71410_x().field_71439_g, EntitiesInit.wolf_entity.get()) || AbilityHelper.isTransformedIn(Minecraft.func_71410_x().field_71439_g, EntitiesInit.hybrid_wolf_entity.get()))) {
            OutlineLayerBuffer outlineBuffer = Minecraft.func_71410_x().func_228019_au_().func_228490_d_();
            float reachDistance = 15f;

            if(MathsHelper.Distance_entities(livingEntity, Minecraft.func_71410_x().field_71439_g) <= reachDistance){
                // A ratio of 0.25 gives factor 0.75, so the alpha below is (int)(10 + 124.5) =
                // 134, hex 86, and the text "ac000086".
                float factor = 1f-livingEntity.func_110143_aJ()/livingEntity.func_110138_aP();

                String colorString = "ac0000" + String.format("%02x", (int)(10f+166f*factor));
                // Long.parseLong is needed because the value exceeds Integer.MAX_VALUE; the int
                // cast keeps its bits for the byte masks.
                int color = (int)Long.parseLong(colorString, 16);

                outlineBuffer.func_228472_a_((color >> 24) & 0xFF, (color >> 16) & 0xFF, (color >> 8) & 0xFF, color & 0xFF);

                // The copy render runs only when getRenderer is a GeoReplacedEntityRenderer.
                if (getRenderer() instanceof GeoReplacedEntityRenderer) {
                    GeoReplacedEntityRenderer<?> renderer = (GeoReplacedEntityRenderer<?>) getRenderer();

                    // Saved, cleared for the copy render and restored after it, so the entity's
                    // flag ends unchanged.
                    boolean previousInvisibilityState = livingEntity.func_82150_aj();
                    livingEntity.func_82142_c(false);

                    this.renderCopyModel(getEntityModel(), renderer.func_110775_a(livingEntity), matrixStackIn, outlineBuffer, packedLightIn, livingEntity, partialTicks, 1f, 1f, 1f);

                    livingEntity.func_82142_c(previousInvisibilityState);
                }
            }
        }
    }
}
