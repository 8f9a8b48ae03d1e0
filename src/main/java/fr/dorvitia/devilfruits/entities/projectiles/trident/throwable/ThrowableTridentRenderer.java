package fr.dorvitia.devilfruits.entities.projectiles.trident.throwable;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import fr.dorvitia.devilfruits.entities.projectiles.trident.generic.CustomTridentModel;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.ItemRenderer;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.entity.model.TridentModel;
import net.minecraft.client.renderer.model.Model;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Vector3f;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Draws a thrown trident, vanilla or ice, with the black texture while its haki lasts. The
 * textures are also read by the item renderer of the tridents.
 */
@OnlyIn(Dist.CLIENT)
public class ThrowableTridentRenderer extends EntityRenderer<ThrowableTridentEntity>
{
	/**
	 * These three are public because the trident item renderer reads them too.
	 */
	public static final ResourceLocation ICE_TRIDENT_TEXTURE = new ResourceLocation("devilfruits", "textures/entity/projectiles/trident/ice_trident.png");
	public static final ResourceLocation BLACK_IMBUING_TEXTURE = new ResourceLocation("devilfruits", "textures/entity/black_imbuing/ice_trident.png");
	public static final ResourceLocation VANILLA_BLACK_IMBUING_TEXTURE = new ResourceLocation("devilfruits", "textures/entity/black_imbuing/trident.png");

	/**
	 * One model of each kind per renderer, reused every frame.
	 */
	private final CustomTridentModel iceModel = new CustomTridentModel();
	private final TridentModel vanillaModel = new TridentModel();

	public ThrowableTridentRenderer(EntityRendererManager renderManager)
	{
		super(renderManager);
	}

	private boolean isIce(ThrowableTridentEntity entity)
	{
		// Read from synced entity data, so the client knows the type without extra packets.
		return ThrowableTridentEntity.ICE.equals(entity.func_184212_Q().func_187225_a(ThrowableTridentEntity.TRIDENT_TYPE));
	}

	/**
	 * HAKI_COUNT is set to 60 when an imbued trident is thrown; any count above 0 keeps it black.
	 */
	@Override
	public ResourceLocation func_110775_a(ThrowableTridentEntity entity)
	{
		// Chosen each frame, so the texture returns to normal as soon as the count reaches 0.
		boolean haki = entity.func_184212_Q().func_187225_a(ThrowableTridentEntity.HAKI_COUNT) > 0;
		if (isIce(entity))
			return haki ? BLACK_IMBUING_TEXTURE : ICE_TRIDENT_TEXTURE;
		// Otherwise this is the vanilla trident texture.
		return haki ? VANILLA_BLACK_IMBUING_TEXTURE : TridentModel.field_203080_a;
	}

	@Override
	public void func_225623_a_(ThrowableTridentEntity entityIn, float entityYaw, float partialTicks, MatrixStack matrixStackIn, IRenderTypeBuffer bufferIn, int packedLightIn)
	{
		// The model follows the same ice test as the texture, so an ice texture never lands on the
		// vanilla model.
		Model model = isIce(entityIn) ? iceModel : vanillaModel;
		matrixStackIn.func_227860_a_();
		// The model's prongs point along -Y: turning by yaw - 90 then pitch + 90 lays them along the
		// flight direction, with both angles eased between the last two ticks.
		matrixStackIn.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(MathHelper.func_219799_g(partialTicks, entityIn.field_70126_B, entityIn.field_70177_z) - 90.0F));
		matrixStackIn.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(MathHelper.func_219799_g(partialTicks, entityIn.field_70127_C, entityIn.field_70125_A) + 90.0F));
		// false marks this as not an item render; the last flag decides the glint.
		IVertexBuilder vertexBuilder = ItemRenderer.func_239391_c_(bufferIn, model.func_228282_a_(this.func_110775_a(entityIn)), false, entityIn.func_226572_w_());
		model.func_225598_a_(matrixStackIn, vertexBuilder, packedLightIn, OverlayTexture.field_229196_a_, 1.0F, 1.0F, 1.0F, 1.0F);
		// Popped before super so the flight rotation does not reach it.
		matrixStackIn.func_227865_b_();
		super.func_225623_a_(entityIn, entityYaw, partialTicks, matrixStackIn, bufferIn, packedLightIn);
	}
}
