/*
 * Draws a Zoan entity in its hybrid phoenix form on the client: a player-model body textured from
 * the entity's profile skin, plus two wings. The render method first posts a Forge pre-render
 * event. It then poses the model from interpolated yaw, pitch and limb values, draws the body
 * parts and wings, runs any layers, and may add a frozen pass on top. Entity tags choose the
 * variants: "ice_statue_entity" switches both textures to frozen ones, "brand" draws the brand leg
 * in place of two body parts, and "black_coating" redraws one wing. Rendering casts the model
 * supplied by the constructor to HybridPhoenixModel throughout.
 */
package fr.dorvitia.devilfruits.entities.zoans.hybridphoenix;

import com.mojang.authlib.minecraft.MinecraftProfileTexture;
import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import fr.dorvitia.devilfruits.entities.misc.fakeplayer.FakePlayerRenderer;
import fr.dorvitia.devilfruits.entities.zoans.ZoanEntity;
import fr.dorvitia.devilfruits.entities.zoans.ZoanModelWinged;
import fr.dorvitia.devilfruits.entities.zoans.ZoanRenderer;
import fr.dorvitia.devilfruits.helpers.RenderHelper;

import java.util.Collections;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.AbstractClientPlayerEntity;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.Pose;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.HandSide;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.common.MinecraftForge;

public class HybridPhoenixRenderer extends ZoanRenderer<ZoanModelWinged> {
	
    /**
     * Normal wing texture, returned by func_110775_a unless the entity carries the
     * "ice_statue_entity" tag.
     */
    public static ResourceLocation WING_TEXTURE =  new ResourceLocation("devilfruits","textures/entity/zoan/phoenix/hybrid_phoenix_wings.png");
    /**
     * Drawn on the brand leg when the entity has the "brand" tag, in the normal pass and in the
     * frozen pass.
     */
    public static ResourceLocation BRAND_LEG_TEXTURE =  new ResourceLocation("devilfruits","textures/entity/zoan/phoenix/phoenix_brand.png");
    /**
     * Second brand-leg texture, drawn only in the normal pass, through func_228638_b_ rather than
     * func_228644_e_.
     */
    public static ResourceLocation BRAND_LEG_TEXTURE_E =  new ResourceLocation("devilfruits","textures/entity/zoan/phoenix/phoenix_brand_e.png");
    /**
     * Used only for the extra wing drawn when the entity has the "black_coating" tag.
     */
    public static ResourceLocation BLACK_COATING_TEXTURE =  new ResourceLocation("devilfruits","textures/entity/black_coating/hybrid_phoenix_wings.png");

    /**
     * Wing texture for ice statues (via func_110775_a) and for the overlay pass when
     * RenderHelper.shouldRenderIcedTexture holds.
     */
    public static ResourceLocation WING_FROZEN_TEXTURE =  new ResourceLocation("devilfruits","textures/entity/zoan/phoenix/frozen_hybrid_phoenix.png");

    public HybridPhoenixRenderer(EntityRendererManager rendererManager) {
        // Every cast of field_77045_g to HybridPhoenixModel in the render method depends on the
        // model created here.
        super(rendererManager, new HybridPhoenixModel());
    }

    @Override
    public float getShadowSize() {
        return 0.5F;
    }

    /**
     * Renders the desired {@code T} type Entity.
     */
    @Override
    public void func_225623_a_(ZoanEntity entityIn, float entityYaw, float partialTicks, MatrixStack matrixStackIn, IRenderTypeBuffer bufferIn, int packedLightIn) {
        // When post returns true a listener cancelled the event, so nothing is drawn; returning
        // before func_227860_a_ means no matching func_227865_b_ call is owed.
        if (MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Pre<>(entityIn, this, partialTicks, matrixStackIn, bufferIn, packedLightIn))) return;
        // Paired with the func_227865_b_ call at the very end, which every path past the event
        // check reaches.
        matrixStackIn.func_227860_a_();
        this.field_77045_g.field_217112_c = this.func_77040_d(entityIn, partialTicks);
        // True only when func_184218_aH holds, func_184187_bx is non-null and that entity's
        // shouldRiderSit returns true; a sitting entity keeps zero limb swing below.
        boolean shouldSit = entityIn.func_184218_aH() && (entityIn.func_184187_bx() != null && entityIn.func_184187_bx().shouldRiderSit());
        this.field_77045_g.field_217113_d = shouldSit;
        this.field_77045_g.field_217114_e = entityIn.func_70631_g_();
        // Both yaws are interpolated by partialTicks between the previous and current stored
        // values, so the pose moves smoothly between ticks.
        float bodyYaw = MathHelper.func_219805_h(partialTicks, entityIn.field_70760_ar, entityIn.field_70761_aq);
        float headYaw = MathHelper.func_219805_h(partialTicks, entityIn.field_70758_at, entityIn.field_70759_as);
        float relativeYaw = headYaw - bodyYaw;
        // When sitting on a living entity, the mount's body yaw is used and the head may turn at
        // most 85 degrees from it.
        if (shouldSit && entityIn.func_184187_bx() instanceof LivingEntity) {
            LivingEntity livingentity = (LivingEntity) entityIn.func_184187_bx();
            bodyYaw = MathHelper.func_219805_h(partialTicks, livingentity.field_70760_ar, livingentity.field_70761_aq);
            relativeYaw = headYaw - bodyYaw;
            float clampedYaw = MathHelper.func_76142_g(relativeYaw);
            if (clampedYaw < -85.0F) {
                clampedYaw = -85.0F;
            }
            if (clampedYaw >= 85.0F) {
                clampedYaw = 85.0F;
            }
            bodyYaw = headYaw - clampedYaw;
            // The square exceeds 2500 only when the clamped angle passes 50 degrees either way.
            // Example: relative yaw 70 stays 70, bodyYaw = headYaw - 70, then gains 14, so
            // relativeYaw ends at 56.
            if (clampedYaw * clampedYaw > 2500.0F) {
                bodyYaw += clampedYaw * 0.2F;
            }
            relativeYaw = headYaw - bodyYaw;
        }
        float headPitch = MathHelper.func_219799_g(partialTicks, entityIn.field_70127_C, entityIn.field_70125_A);
        // When sleeping with a known direction, the body is moved against that direction by the
        // standing-pose value minus 0.1.
        if (entityIn.func_213283_Z() == Pose.SLEEPING) {
            Direction direction = entityIn.func_213376_dz();
            if (direction != null) {
                float sleepOffset = entityIn.func_213307_e(Pose.STANDING) - 0.1F;
                matrixStackIn.func_227861_a_(-direction.func_82601_c() * sleepOffset, 0.0D, -direction.func_82599_e() * sleepOffset);
            }
        }
        float ageInTicks = this.func_77044_a(entityIn, partialTicks);
        this.func_225621_a_(entityIn, matrixStackIn, ageInTicks, bodyYaw, partialTicks);
        matrixStackIn.func_227862_a_(-1.0F, -1.0F, 1.0F);
        this.func_225620_a_(entityIn, matrixStackIn, partialTicks);
        matrixStackIn.func_227861_a_(0.0D, (double) -1.5010F, 0.0D);
        float limbSwingAmount = 0.0F;
        float limbSwing = 0.0F;
        // Limb values stay zero for a sitting entity or when func_70089_S is false, so the model
        // is posed without swing.
        if (!shouldSit && entityIn.func_70089_S()) {
            limbSwingAmount = MathHelper.func_219799_g(partialTicks, entityIn.field_184618_aE, entityIn.field_70721_aZ);
            limbSwing = entityIn.field_184619_aG - entityIn.field_70721_aZ * (1.0F - partialTicks);
            // Tripled when func_70631_g_ holds, e.g. 2.0 becomes 6.0; the swing amount is then
            // capped at 1.
            if (entityIn.func_70631_g_()) {
                limbSwing *= 3.0F;
            }
            if (limbSwingAmount > 1.0F) {
                limbSwingAmount = 1.0F;
            }
        }
        this.field_77045_g.func_212843_a_(entityIn, limbSwing, limbSwingAmount, partialTicks);
        this.field_77045_g.func_225597_a_(entityIn, limbSwing, limbSwingAmount, ageInTicks, relativeYaw, headPitch);
        // With no profile the map is empty, which selects the default skin below.
        Map<MinecraftProfileTexture.Type, MinecraftProfileTexture> profileTextures = entityIn.getPlayerProfile() != null ? Minecraft.func_71410_x().func_152342_ad().func_152788_a(entityIn.getPlayerProfile()) : Collections.emptyMap();
        // Three cases: an empty map gives DefaultPlayerSkin.func_177335_a; a map with a SKIN entry
        // gives that loaded skin; any other map gives a skin from DefaultPlayerSkin.func_177334_a
        // for the profile, built with func_228640_c_ instead.
        RenderType pre_rendertype = profileTextures.isEmpty() ? RenderType.func_228644_e_(DefaultPlayerSkin.func_177335_a()) : (profileTextures.containsKey(MinecraftProfileTexture.Type.SKIN) ? RenderType.func_228644_e_(Minecraft.func_71410_x().func_152342_ad().func_152792_a(profileTextures.get(MinecraftProfileTexture.Type.SKIN), MinecraftProfileTexture.Type.SKIN)) : RenderType.func_228640_c_(DefaultPlayerSkin.func_177334_a(PlayerEntity.func_146094_a(entityIn.getPlayerProfile()))));

        // When the profile has no textures, a player in the world with the same id decides the
        // skin: a "slim" value from func_175154_l selects TEXTURE_ALEX, anything else the default
        // skin. With no such player, the choice above is kept.
        if(profileTextures.isEmpty() && entityIn.getPlayerProfile() != null){
            AbstractClientPlayerEntity player = (AbstractClientPlayerEntity) Minecraft.func_71410_x().field_71441_e.func_217371_b(entityIn.getPlayerProfile().getId());
            if (player != null) {
                pre_rendertype = player.func_175154_l().equals("slim") ?
                        RenderType.func_228644_e_(FakePlayerRenderer.TEXTURE_ALEX)
                        : RenderType.func_228644_e_(DefaultPlayerSkin.func_177335_a());
            }
        }

        RenderType post_rendertype =  RenderType.func_228644_e_(this.func_110775_a(entityIn));
        // Ice statues use frozen textures for both body and wings, through func_228638_b_.
        if(entityIn.func_184216_O().contains("ice_statue_entity")){
            pre_rendertype = RenderType.func_228638_b_(FakePlayerRenderer.FROZEN_STEVE_TEXTURE);
            post_rendertype = RenderType.func_228638_b_(this.func_110775_a(entityIn));
        }
        int overlay = func_229117_c_(entityIn, this.func_225625_b_(entityIn, partialTicks));

        if (pre_rendertype != null) {

            // These four values are passed to every body part drawn in the normal pass.
            float redP = 0f;
            float greenP = 1f;
            float blueP = 1f;
            float alphaP = 1f;

            // Six body parts share one builder; the remaining two parts are drawn only when there
            // is no "brand" tag.
            IVertexBuilder pre_ivertexbuilder = bufferIn.getBuffer(pre_rendertype);
            ((HybridPhoenixModel) this.field_77045_g).playerModel.field_78116_c.func_228309_a_(matrixStackIn, pre_ivertexbuilder, packedLightIn, overlay, redP, greenP, blueP, alphaP);
            ((HybridPhoenixModel) this.field_77045_g).playerModel.field_178720_f.func_228309_a_(matrixStackIn, pre_ivertexbuilder, packedLightIn, overlay, redP, greenP, blueP, alphaP);
            ((HybridPhoenixModel) this.field_77045_g).playerModel.field_78115_e.func_228309_a_(matrixStackIn, pre_ivertexbuilder, packedLightIn, overlay, redP, greenP, blueP, alphaP);
            ((HybridPhoenixModel) this.field_77045_g).playerModel.field_178730_v.func_228309_a_(matrixStackIn, pre_ivertexbuilder, packedLightIn, overlay, redP, greenP, blueP, alphaP);
            ((HybridPhoenixModel) this.field_77045_g).playerModel.field_178722_k.func_228309_a_(matrixStackIn, pre_ivertexbuilder, packedLightIn, overlay, redP, greenP, blueP, alphaP);
            ((HybridPhoenixModel) this.field_77045_g).playerModel.field_178733_c.func_228309_a_(matrixStackIn, pre_ivertexbuilder, packedLightIn, overlay, redP, greenP, blueP, alphaP);
            // The brand leg is drawn twice at 0.85, once per brand texture, with the fixed light
            // value 0x00D000F0 instead of packedLightIn; the 0.85 call sits between this
            // func_227860_a_ and the func_227865_b_ that follows it.
            if (entityIn.func_184216_O().contains("brand")) {
                IVertexBuilder brand_ivertexbuilder = bufferIn.getBuffer(RenderType.func_228644_e_(BRAND_LEG_TEXTURE));
                matrixStackIn.func_227860_a_();

                matrixStackIn.func_227862_a_(0.85F, 0.85F, 0.85F);
                ((HybridPhoenixModel) this.field_77045_g).brandLeg.func_225598_a_(matrixStackIn, brand_ivertexbuilder, 0x00D000F0, OverlayTexture.field_229196_a_, 1.0F, 1.0F, 1.0F, 1.0F);

                brand_ivertexbuilder = bufferIn.getBuffer(RenderType.func_228638_b_(BRAND_LEG_TEXTURE_E));
                ((HybridPhoenixModel) this.field_77045_g).brandLeg.func_225598_a_(matrixStackIn, brand_ivertexbuilder, 0x00D000F0, OverlayTexture.field_229196_a_, 1.0F, 1.0F, 1.0F, 1.0F);

                matrixStackIn.func_227865_b_();
            } else {
                ((HybridPhoenixModel) this.field_77045_g).playerModel.field_178721_j.func_228309_a_(matrixStackIn, pre_ivertexbuilder, packedLightIn, overlay, redP, greenP, blueP, alphaP);
                ((HybridPhoenixModel) this.field_77045_g).playerModel.field_178731_d.func_228309_a_(matrixStackIn, pre_ivertexbuilder, packedLightIn, overlay, redP, greenP, blueP, alphaP);
            }
        }
        // Both wings share the fixed light value 0x00D000F0, so their lighting does not vary with
        // packedLightIn.
        if (post_rendertype != null) {
            IVertexBuilder post_ivertexbuilder = bufferIn.getBuffer(post_rendertype);
            ((HybridPhoenixModel) this.field_77045_g).getWing(HandSide.RIGHT).func_228308_a_(matrixStackIn, post_ivertexbuilder, 0x00D000F0, overlay);
            ((HybridPhoenixModel) this.field_77045_g).getWing(HandSide.LEFT).func_228308_a_(matrixStackIn,post_ivertexbuilder, 0x00D000F0, overlay);
            
            // Only one wing gets the coating: the right one when func_184591_cq returns
            // HandSide.RIGHT, otherwise the left. It is drawn with packedLightIn.
            if (entityIn.func_184216_O().contains("black_coating")) {
	            IVertexBuilder Black_coating_ivertexbuilder = bufferIn.getBuffer(RenderType.func_228644_e_(BLACK_COATING_TEXTURE));
	            if (entityIn.func_184591_cq() == HandSide.RIGHT)
	                ((HybridPhoenixModel) this.field_77045_g).getWing(HandSide.RIGHT).func_228308_a_(matrixStackIn, Black_coating_ivertexbuilder, packedLightIn, overlay);
	            else
	                ((HybridPhoenixModel) this.field_77045_g).getWing(HandSide.LEFT).func_228308_a_(matrixStackIn, Black_coating_ivertexbuilder, packedLightIn, overlay);
            }
        }

        // Layers run after the body and wings unless func_175149_v is true, and each layer
        // receives the same animation values used to pose the model.
        if (!entityIn.func_175149_v()) {
            for(LayerRenderer<ZoanEntity, ZoanModelWinged> layerrenderer : this.field_177097_h) {
                layerrenderer.func_225628_a_(matrixStackIn, bufferIn, packedLightIn, entityIn, limbSwing, limbSwingAmount, partialTicks, ageInTicks, relativeYaw, headPitch);
            }
        }
        // A second pass draws frozen body and wing textures over the normal ones. In this pass the
        // brand leg gets only BRAND_LEG_TEXTURE and packedLightIn, and no coated wing is drawn.
        boolean isFrozenTextureActive = RenderHelper.shouldRenderIcedTexture(entityIn);
        if (isFrozenTextureActive) {

            pre_rendertype =  RenderType.func_228644_e_(FakePlayerRenderer.FROZEN_STEVE_TEXTURE);

            post_rendertype = RenderType.func_228644_e_(WING_FROZEN_TEXTURE);
            if (pre_rendertype != null) {
                IVertexBuilder pre_ivertexbuilder = bufferIn.getBuffer(pre_rendertype);
                ((HybridPhoenixModel) this.field_77045_g).playerModel.field_78116_c.func_228308_a_(matrixStackIn, pre_ivertexbuilder, packedLightIn, overlay);
                ((HybridPhoenixModel) this.field_77045_g).playerModel.field_178720_f.func_228308_a_(matrixStackIn, pre_ivertexbuilder, packedLightIn, overlay);
                ((HybridPhoenixModel) this.field_77045_g).playerModel.field_78115_e.func_228308_a_(matrixStackIn, pre_ivertexbuilder, packedLightIn, overlay);
                ((HybridPhoenixModel) this.field_77045_g).playerModel.field_178730_v.func_228308_a_(matrixStackIn, pre_ivertexbuilder, packedLightIn, overlay);
                ((HybridPhoenixModel) this.field_77045_g).playerModel.field_178722_k.func_228308_a_(matrixStackIn, pre_ivertexbuilder, packedLightIn, overlay);
                ((HybridPhoenixModel) this.field_77045_g).playerModel.field_178733_c.func_228308_a_(matrixStackIn, pre_ivertexbuilder, packedLightIn, overlay);
                if (entityIn.func_184216_O().contains("brand")) {
                    IVertexBuilder brand_ivertexbuilder = bufferIn.getBuffer(RenderType.func_228644_e_(BRAND_LEG_TEXTURE));
                    matrixStackIn.func_227860_a_();

                    matrixStackIn.func_227862_a_(0.85F, 0.85F, 0.85F);
                    ((HybridPhoenixModel) this.field_77045_g).brandLeg.func_225598_a_(matrixStackIn, brand_ivertexbuilder, packedLightIn, OverlayTexture.field_229196_a_, 1.0F, 1.0F, 1.0F, 1.0F);

                    matrixStackIn.func_227865_b_();
                } else {
                    ((HybridPhoenixModel) this.field_77045_g).playerModel.field_178721_j.func_228308_a_(matrixStackIn, pre_ivertexbuilder, packedLightIn, overlay);
                    ((HybridPhoenixModel) this.field_77045_g).playerModel.field_178731_d.func_228308_a_(matrixStackIn, pre_ivertexbuilder, packedLightIn, overlay);
                }
            }
            if (post_rendertype != null) {
                IVertexBuilder post_ivertexbuilder = bufferIn.getBuffer(post_rendertype);
                ((HybridPhoenixModel) this.field_77045_g).getWing(HandSide.RIGHT).func_228308_a_(matrixStackIn, post_ivertexbuilder, packedLightIn, overlay);
                ((HybridPhoenixModel) this.field_77045_g).getWing(HandSide.LEFT).func_228308_a_(matrixStackIn,post_ivertexbuilder, packedLightIn, overlay);
            }
        }
        // Closes the func_227860_a_ from the start of the method.
        matrixStackIn.func_227865_b_();
        
    }


    /**
     * Returns the wing texture, or the frozen one when the entity is an ice statue.
     */
    @Override
    public ResourceLocation func_110775_a(ZoanEntity entity) {
        // The tag check here matches the one in the render method, so an ice statue's wings always
        // use WING_FROZEN_TEXTURE.
        return entity.func_184216_O().contains("ice_statue_entity") ?  WING_FROZEN_TEXTURE :
        	WING_TEXTURE;
    }

}
