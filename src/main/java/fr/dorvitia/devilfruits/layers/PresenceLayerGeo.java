/*
 * Draws a coloured outline around other living geo-animated entities for the client player, taking
 * one of two routes each frame. With the AURAS_PERCEPTION ability on, the player's OBSERVATION and
 * PERCEPTION haki levels set a reach, a colour and how much is drawn: the full geo model from
 * PERCEPTION 5, otherwise a small textured cube. Without it, and only while the player is
 * transformed into either wolf entity type, entities whose func_110143_aJ is below func_110138_aP
 * get a red outline within a distance of 15. All drawing goes into the client's
 * OutlineLayerBuffer, whose colour is set before any geometry.
 */
package fr.dorvitia.devilfruits.layers;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import fr.dorvitia.devilfruits.capabilities.userpowers.IUserPowers;
import fr.dorvitia.devilfruits.capabilities.userpowers.UserPowersProvider;
import fr.dorvitia.devilfruits.entities.zoans.ZoanEntity;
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
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.geo.render.built.GeoModel;
import software.bernie.geckolib3.renderers.geo.GeoEntityRenderer;
import software.bernie.geckolib3.renderers.geo.GeoLayerRenderer;

/**
 * Client-only layer for a GeoEntityRenderer; T must be both a LivingEntity and IAnimatable so the
 * geo renderer and its model can work on it.
 */
@OnlyIn(Dist.CLIENT)
public class PresenceLayerGeo<T extends LivingEntity & IAnimatable> extends GeoLayerRenderer<T> {
    /**
     * Texture put on the fallback cube drawn below PERCEPTION level 5.
     */
    public static final ResourceLocation PASSIVE_TEXTURE = new ResourceLocation("devilfruits", "textures/layers/passive_presence.png");
    public static final ResourceLocation NEUTRAL_TEXTURE = new ResourceLocation("devilfruits", "textures/layers/neutral_presence.png");
    public static final ResourceLocation AGRESSIVE_TEXTURE = new ResourceLocation("devilfruits", "textures/layers/agressive_presence.png");

    public PresenceLayerGeo(GeoEntityRenderer<T> entityRendererIn) {
        super(entityRendererIn);
    }

    @Override
    public void render(MatrixStack matrixStackIn, IRenderTypeBuffer bufferIn,
                       int packedLightIn, T entitylivingbaseIn, float limbSwing, float limbSwingAmount,
                       float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
        // player is read once and compared by reference, so the viewer's own entity never gets an
        // outline.
        PlayerEntity player = Minecraft.func_71410_x().field_71439_g;
        if (entitylivingbaseIn == player)
            return;

        // A ZoanEntity whose getPlayer is the viewer is skipped too, so the viewer's transformed
        // form stays unoutlined.
        if (entitylivingbaseIn instanceof ZoanEntity && ((ZoanEntity)entitylivingbaseIn).getPlayer() == player)
            return;

        // Aura branch; when AURAS_PERCEPTION is off, the wolf-form branch below is tried instead.
        if(AbilityHelper.isAbilityOn(player, AllAbilities.AURAS_PERCEPTION)){
            // The outline buffer is fetched from the client rather than using bufferIn, so
            // everything drawn here goes through the outline pass.
            OutlineLayerBuffer outlineBuffer = Minecraft.func_71410_x().func_228019_au_().func_228490_d_();

            IUserPowers userPowers = UserPowersProvider.getUserPowers(player);
            int observationLevel = userPowers.getHakiLevel(AllHakiCategories.OBSERVATION), perceptionLevel = userPowers.getHakiLevel(AllHakiCategories.PERCEPTION);

            //Range grows with observation level, from 5 up to 80
            float reachDistance = 5f + 75f*((float)observationLevel/AllHakiCategories.OBSERVATION.getMaxLevel());
            // Colours are packed as 0xRRGGBBAA to match the shifts below; the default 0xFFFFFFAA
            // is white with alpha 0xAA (170).
            int color = 0xFFFFFFAA;
            // The float cast above avoids integer division: with observationLevel at half of
            // getMaxLevel the reach is 5 + 37.5 = 42.5, and PERCEPTION 2 or more makes it 52.5,
            // where integer division would leave 5 or 15.
            if(perceptionLevel >= 2)
                reachDistance += 10f;

            // From PERCEPTION 4 the colour follows the entity's kind: IAngerable is tested first
            // (0xFFB000), then the MONSTER classification from func_200600_R().func_220339_d()
            // (red), and anything else is green; an IAngerable monster keeps the first colour.
            if(perceptionLevel >= 4){
                if(entitylivingbaseIn instanceof IAngerable){
                    color = 0xFFB000AA;
                }else{
                    if(entitylivingbaseIn.func_200600_R().func_220339_d() == EntityClassification.MONSTER){
                        color = 0xFF0000AA;
                    }else{
                        color = 0x00FF00AA;
                    }
                }
                // At PERCEPTION 8 and OBSERVATION 20 the alpha follows the ratio func_110143_aJ /
                // func_110138_aP: a ratio of 1 gives 139 + 31 = 170, the same 0xAA as before, 0.5
                // gives 100 and 0 gives 31, so the outline fades as the ratio drops.
                if(perceptionLevel >= 8 && observationLevel >= 20){
                    float healthFactor = entitylivingbaseIn.func_110143_aJ()/entitylivingbaseIn.func_110138_aP();
                    int alphaValue = (int)(139f*healthFactor + 31f);
                    // & binds tighter than |, so the low byte is cleared first and then replaced;
                    // 0xFF0000AA with alphaValue 100 becomes 0xFF000064.
                    color = color & (~0xff) | alphaValue;
                }
            }

            // The entity qualifies if it is within reach itself or is a ZoanEntity whose getPlayer
            // is within reach; && binds before ||, so the second distance is measured only for a
            // ZoanEntity.
            if(MathsHelper.Distance_entities(entitylivingbaseIn, player) <= reachDistance || entitylivingbaseIn instanceof ZoanEntity && MathsHelper.Distance_entities(((ZoanEntity)entitylivingbaseIn).getPlayer(), player) <= reachDistance){
                // Splits color into its four bytes, highest first, as red, green, blue and alpha,
                // before anything is drawn into the buffer.
                outlineBuffer.func_228472_a_((color >> 24) & 0xFF, (color >> 16) & 0xFF, (color >> 8) & 0xFF, color & 0xFF);

                // PERCEPTION 5 and up renders the entity's whole geo model, with its own texture
                // and a full white tint, into the outline buffer at the current partialTicks.
                if(perceptionLevel >= 5){
                    GeoModel geoModel = getEntityModel().getModel(getEntityModel().getModelLocation(entitylivingbaseIn));
                    RenderType renderType = RenderType.func_228638_b_(getEntityTexture(entitylivingbaseIn));
                    IVertexBuilder vertexBuilder = outlineBuffer.getBuffer(RenderType.func_228638_b_(getEntityTexture(entitylivingbaseIn)));

                    getRenderer().render(geoModel, entitylivingbaseIn, partialTicks, renderType, matrixStackIn, outlineBuffer, vertexBuilder,
                            packedLightIn, OverlayTexture.field_229196_a_, 1.0f, 1.0f, 1.0f, 1.0f);
                }else{
                    // Below PERCEPTION 5 only one cube textured with PASSIVE_TEXTURE is drawn, not
                    // the entity's shape.
                    IVertexBuilder vertexBuilder = outlineBuffer.getBuffer(RenderType.func_228644_e_(PASSIVE_TEXTURE));
                    // The anonymous EntityModel has empty overrides and serves only as the model
                    // the ModelRenderer is built with; a new one is made on every call.
                    ModelRenderer box = new ModelRenderer(new EntityModel<Entity>() {
                        @Override
                        public void func_225597_a_(Entity entityIn, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
                        }

                        @Override
                        public void func_225598_a_(MatrixStack matrixStackIn, IVertexBuilder bufferIn, int packedLightIn, int packedOverlayIn, float red, float green, float blue, float alpha) {
                        }
                    });
                    // Adds one cube from the values -4, 12, -4, 8, 8, 8 and draws it at once into
                    // the outline vertex builder under the current matrix stack.
                    box.func_228300_a_(-4f, 12f, -4f, 8f, 8f, 8f);
                    box.func_228308_a_(matrixStackIn, vertexBuilder, packedLightIn, OverlayTexture.field_229196_a_);
                }
            }
        }else if (entitylivingbaseIn.func_110143_aJ() < entitylivingbaseIn.func_110138_aP() && (AbilityHelper.isTransformedIn(Minecraft.func_71410_x().field_71439_g, EntitiesInit.wolf_entity.get()) || AbilityHelper.isTransformedIn(Minecraft.func_71410_x().field_71439_g, EntitiesInit.hybrid_wolf_entity.get()))) {
            OutlineLayerBuffer outlineBuffer = Minecraft.func_71410_x().func_228019_au_().func_228490_d_();
            // Fixed reach, independent of haki levels.
            float reachDistance = 15f;

            if(MathsHelper.Distance_entities(entitylivingbaseIn, Minecraft.func_71410_x().field_71439_g) <= reachDistance){
                // factor is 0 at a ratio of 1 and grows as the ratio falls; the branch condition
                // keeps it above 0.
                float factor = 1f-entitylivingbaseIn.func_110143_aJ()/entitylivingbaseIn.func_110138_aP();

                // Builds the colour as hex text: red ac, no green or blue, and an alpha of 10 +
                // 166*factor padded to two digits; factor 0.5 gives 93, hex 5d, so "ac00005d".
                String colorString = "ac0000" + String.format("%02x", (int)(10f+166f*factor));
                // Parsed as a long because 0xac00005d is above Integer.MAX_VALUE and
                // Integer.parseInt would throw; the cast keeps the bit pattern as a negative int,
                // which the shifts and masks still split correctly.
                int color = (int)Long.parseLong(colorString, 16);

                outlineBuffer.func_228472_a_((color >> 24) & 0xFF, (color >> 16) & 0xFF, (color >> 8) & 0xFF, color & 0xFF);

                // renderCopyModel is given the texture from the renderer's func_110775_a, so
                // drawing happens only when getRenderer is a GeoEntityRenderer.
                if (getRenderer() instanceof GeoEntityRenderer) {
                    GeoEntityRenderer<T> renderer = (GeoEntityRenderer<T>) getRenderer();

                    // The flag read by func_82150_aj is saved, set to false through func_82142_c
                    // for the copy render, then restored after it, leaving the entity's state as
                    // it was.
                    boolean previousInvisibilityState = entitylivingbaseIn.func_82150_aj();
                    entitylivingbaseIn.func_82142_c(false);

                    this.renderCopyModel(getEntityModel(), renderer.func_110775_a(entitylivingbaseIn), matrixStackIn, outlineBuffer, packedLightIn, entitylivingbaseIn, partialTicks, 1f, 1f, 1f);

                    entitylivingbaseIn.func_82142_c(previousInvisibilityState);
                }
            }
        }
    }
}
