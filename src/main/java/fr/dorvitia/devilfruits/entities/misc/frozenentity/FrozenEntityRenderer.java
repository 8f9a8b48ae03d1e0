/*
 * Draws an ice statue by rebuilding the frozen entity with createModelEntity on every render call
 * and handing it to the renderer registered for that entity's type, so the statue keeps the
 * original shape and pose. For the draw, that renderer's layer list is swapped for an empty one
 * and restored afterwards, and the rebuilt entity is then passed to func_70106_y.
 */
package fr.dorvitia.devilfruits.entities.misc.frozenentity;

import com.google.common.collect.Lists;
import com.mojang.blaze3d.matrix.MatrixStack;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.entity.LivingRenderer;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.entity.LivingEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.common.ObfuscationReflectionHelper;

@OnlyIn(Dist.CLIENT)
public class FrozenEntityRenderer extends LivingRenderer<FrozenEntityEntity, EntityModel<FrozenEntityEntity>>
{
	/**
	 * Ice block texture returned by func_110775_a.
	 */
	public static final ResourceLocation TEXTURE = new ResourceLocation("textures/block/ice.png");
	
	public FrozenEntityRenderer(final EntityRendererManager rendererManager)
	{
		// No model is passed; the render override delegates drawing to the frozen type's renderer
		// instead.
		super(rendererManager, null, 0.5F);
	}
	
	public FrozenEntityRenderer(EntityRendererManager rendererManager, EntityModel<LivingEntity> entityModelIn, float shadowSizeIn)
	{
		// The model argument is ignored; only the shadow size is used.
		super(rendererManager, null, shadowSizeIn);
	}
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public void func_225623_a_(final FrozenEntityEntity entityIn, float entityYaw, float partialTicks, final MatrixStack matrixStackIn, final IRenderTypeBuffer bufferIn, int packedLightIn)
	{
		// Calls func_225621_a_ on the matrix with ticksExisted and the yaw turned by 180 degrees
		// before the model is drawn.
		this.func_225621_a_(entityIn, matrixStackIn, (float) entityIn.field_70173_aa, entityYaw + 180F, partialTicks);
		final LivingEntity model_entity = entityIn.createModelEntity();
		
		// Only a LivingRenderer is drawn through; for any other renderer nothing is drawn, but the
		// model is still passed to func_70106_y.
		if(Minecraft.func_71410_x().func_175598_ae().func_78713_a(model_entity) instanceof LivingRenderer)
		{
			final LivingRenderer renderer = (LivingRenderer) Minecraft.func_71410_x().func_175598_ae().func_78713_a(model_entity);
			
			// The model is drawn without its layers, which are put back afterwards
			final List<LayerRenderer<?, ?>> list = (List<LayerRenderer<?, ?>>) ObfuscationReflectionHelper.getPrivateValue(LivingRenderer.class, renderer, "field_177097_h");
			ObfuscationReflectionHelper.setPrivateValue(LivingRenderer.class, renderer, Lists.newArrayList(), "field_177097_h");
			
			// Copies the frozen type's field_76989_e value into this renderer's own field of that
			// name.
			field_76989_e = (float) ObfuscationReflectionHelper.getPrivateValue(EntityRenderer.class, renderer, "field_76989_e");
			// Drawn at the matrix origin with the model's saved yaw and a partial tick of 1.
			Minecraft.func_71410_x().func_175598_ae().func_229084_a_(model_entity, 0, 0, 0, (float) model_entity.field_70177_z, 1F, matrixStackIn, bufferIn, packedLightIn);
			
			// Puts the original list back so that real entities of that type keep their layers.
			ObfuscationReflectionHelper.setPrivateValue(LivingRenderer.class, renderer, list, "field_177097_h");
		}
		
		model_entity.func_70106_y();
	}
	
	@Override
	public ResourceLocation func_110775_a(FrozenEntityEntity entity)
	{
		return TEXTURE;
	}
}
