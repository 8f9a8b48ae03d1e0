/*
 * Client-only renderer that draws FakePlayerEntity with a player model and the Steve or Alex skin,
 * chosen by the entity's is_alex flag. On every render call it builds a fresh model, true for Alex
 * and false otherwise. It then sets field_78806_j to false on six of the model's parts and passes
 * rendering to LivingRenderer. The frozen texture constants are public so that
 * FakePlayerEntity.getIceTexture can return them.
 */
package fr.dorvitia.devilfruits.entities.misc.fakeplayer;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.entity.LivingRenderer;
import net.minecraft.client.renderer.entity.model.PlayerModel;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class FakePlayerRenderer extends LivingRenderer<FakePlayerEntity, PlayerModel<FakePlayerEntity>>
{
	/**
	 * Paths without a namespace resolve under the default minecraft namespace, while the two
	 * frozen layers use devilfruits.
	 */
	public static final ResourceLocation TEXTURE_STEVE = new ResourceLocation("textures/entity/steve.png");
	public static final ResourceLocation TEXTURE_ALEX = new ResourceLocation("textures/entity/alex.png");
	public static final ResourceLocation FROZEN_STEVE_TEXTURE = new ResourceLocation("devilfruits", "textures/layers/frozen_steve_layer.png");
	public static final ResourceLocation FROZEN_ALEX_TEXTURE = new ResourceLocation("devilfruits", "textures/layers/frozen_alex_layer.png");
	
	public FakePlayerRenderer(EntityRendererManager renderManager)
    {
		// The model built here is replaced on every render call. 0.5 is the shadow size.
		super(renderManager, new PlayerModel<FakePlayerEntity>(0.0F, false), 0.5F);
    }
	
	public FakePlayerRenderer(EntityRendererManager renderManager, PlayerModel<FakePlayerEntity> entityModelIn, float shadowSizeIn)
    {
        super(renderManager, entityModelIn, shadowSizeIn);
    }

	@Override
	public ResourceLocation func_110775_a(FakePlayerEntity entity) {
		return entity.is_alex ? TEXTURE_ALEX : TEXTURE_STEVE;
	}
	
    @Override
    public void func_225623_a_(FakePlayerEntity entityIn, float entityYaw, float partialTicks, MatrixStack matrixStackIn, IRenderTypeBuffer bufferIn, int packedLightIn)
    {
    	// A new model is made every frame, so the false/true choice always follows the current
    	// is_alex value. The field_78806_j changes below apply to this fresh instance.
    	this.field_77045_g = new PlayerModel<FakePlayerEntity>(0.0F, false);
    	// Alex gets a model built with true, and the one allocated above is discarded.
    	if (entityIn.is_alex)
    	{
            this.field_77045_g = new PlayerModel<FakePlayerEntity>(0.0F, true);
    	}
    	((PlayerModel<FakePlayerEntity>)this.field_77045_g).field_178730_v.field_78806_j = false;
    	((PlayerModel<FakePlayerEntity>)this.field_77045_g).field_178720_f.field_78806_j = false;
    	((PlayerModel<FakePlayerEntity>)this.field_77045_g).field_178734_a.field_78806_j = false;
    	((PlayerModel<FakePlayerEntity>)this.field_77045_g).field_178733_c.field_78806_j = false;
    	((PlayerModel<FakePlayerEntity>)this.field_77045_g).field_178734_a.field_78806_j = false;
    	((PlayerModel<FakePlayerEntity>)this.field_77045_g).field_178733_c.field_78806_j = false;
    	((PlayerModel<FakePlayerEntity>)this.field_77045_g).field_178732_b.field_78806_j = false;
    	((PlayerModel<FakePlayerEntity>)this.field_77045_g).field_178731_d.field_78806_j = false;
    	// Runs only after the model is chosen and its six parts have field_78806_j set to false,
    	// so the superclass draws with those settings.
    	super.func_225623_a_(entityIn, entityYaw, partialTicks, matrixStackIn, bufferIn, packedLightIn);
    }
}
