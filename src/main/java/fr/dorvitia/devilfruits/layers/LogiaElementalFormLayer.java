/*
 * Draws an extra textured pass over client players who are in a logia form, choosing ice or fire
 * textures from the fruit that AbilityHelper reports. It picks the slim variant when the player's
 * func_175154_l value is "slim", then draws the model returned by func_215332_c into the buffer
 * for that texture's render type.
 */
package fr.dorvitia.devilfruits.layers;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;

import net.minecraft.client.entity.player.AbstractClientPlayerEntity;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.IEntityRenderer;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.client.renderer.entity.model.BipedModel;
import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.client.renderer.entity.model.PlayerModel;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class LogiaElementalFormLayer extends LayerRenderer<LivingEntity, EntityModel<LivingEntity>>
{
    /**
     * Four textures in the "devilfruits" namespace; the _SLIM pair is used for slim-model players
     * and the others for every other player.
     */
    public static final ResourceLocation FIRE_TEXTURE = new ResourceLocation("devilfruits", "textures/layers/fire_logia_layer.png");
    public static final ResourceLocation ICE_TEXTURE = new ResourceLocation("devilfruits", "textures/layers/ice_logia_layer.png");
    public static final ResourceLocation FIRE_TEXTURE_SLIM = new ResourceLocation("devilfruits", "textures/layers/fire_logia_layer_slim.png");
    public static final ResourceLocation ICE_TEXTURE_SLIM = new ResourceLocation("devilfruits", "textures/layers/ice_logia_layer_slim.png");

    public LogiaElementalFormLayer(IEntityRenderer<LivingEntity, EntityModel<LivingEntity>> entityRendererIn)
    {
        super(entityRendererIn);
    }

    @Override
    public void func_225628_a_(MatrixStack matrixStackIn, IRenderTypeBuffer bufferIn, int packedLightIn, LivingEntity entitylivingbaseIn, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch)
    {
        // Any LivingEntity that is not an AbstractClientPlayerEntity gets no extra pass from this
        // layer.
        if(entitylivingbaseIn instanceof AbstractClientPlayerEntity)
        {
            // Stays null unless a supported fruit matches, and a null value skips all drawing
            // below.
            RenderType render_type = null;
            // True only when func_175154_l returns exactly "slim"; any other string selects the
            // standard textures.
            boolean isAlex = ((AbstractClientPlayerEntity) entitylivingbaseIn).func_175154_l().equals("slim");

            // The returned enum value alone decides the texture, and NONE means no pass is drawn.
            AllDevilFruits fruit = AbilityHelper.isInLogiaForm((PlayerEntity) entitylivingbaseIn);

            if (fruit != AllDevilFruits.NONE) {

                // Only HIE_HIE_NO_MI (ice) and MERA_MERA_NO_MI (fire) map to textures, so any
                // other fruit other than NONE leaves render_type null.
                if(fruit == AllDevilFruits.HIE_HIE_NO_MI)
                render_type = isAlex ? RenderType.func_228644_e_(ICE_TEXTURE_SLIM) : RenderType.func_228644_e_(ICE_TEXTURE);
                else if( fruit == AllDevilFruits.MERA_MERA_NO_MI)
                 render_type = isAlex ? RenderType.func_228644_e_(FIRE_TEXTURE_SLIM) : RenderType.func_228644_e_(FIRE_TEXTURE);
            }

            if(render_type != null) {
                IVertexBuilder ivertexbuilder = bufferIn.getBuffer(render_type);

                // Non-player biped models get their headwear hidden
                if (this.func_215332_c() instanceof BipedModel && !(this.func_215332_c() instanceof PlayerModel)) {
                    // This method sets field_78806_j on field_178720_f to false and never sets it
                    // back.
                    BipedModel<?> model = (BipedModel) this.func_215332_c();
                    model.field_178720_f.field_78806_j = false;
                }

                // Rendered at full brightness
                this.func_215332_c().func_225598_a_(matrixStackIn, ivertexbuilder, 15728640, OverlayTexture.field_229196_a_, 1.0F, 1.0F, 1.0F, 1.0F);
            }
        }
    }
}
