/*
 * Draws the held and inventory forms of the ice trident, the vanilla trident and the vanilla
 * shield, and passes every other item to the inherited renderer. A "black_coating" key in the
 * stack's tag swaps in dark textures. One shared instance is exposed through a static field, and
 * the three models are built once and reused on every call. Each branch pushes the matrix stack,
 * transforms it, draws and then pops, so the caller's transform is unchanged afterwards. For
 * shields, the presence of a "BlockEntityTag" decides both the base texture and whether banner
 * patterns are drawn on top.
 */
package fr.dorvitia.devilfruits.objects.items.renderers;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;
import com.mojang.datafixers.util.Pair;

import fr.dorvitia.devilfruits.entities.projectiles.trident.generic.CustomTridentModel;
import fr.dorvitia.devilfruits.entities.projectiles.trident.throwable.ThrowableTridentRenderer;
import fr.dorvitia.devilfruits.inits.ItemsInit;

import java.util.List;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.ItemRenderer;
import net.minecraft.client.renderer.entity.model.ShieldModel;
import net.minecraft.client.renderer.entity.model.TridentModel;
import net.minecraft.client.renderer.model.ItemCameraTransforms;
import net.minecraft.client.renderer.model.ModelBakery;
import net.minecraft.client.renderer.model.RenderMaterial;
import net.minecraft.client.renderer.texture.AtlasTexture;
import net.minecraft.client.renderer.tileentity.BannerTileEntityRenderer;
import net.minecraft.client.renderer.tileentity.ItemStackTileEntityRenderer;
import net.minecraft.item.DyeColor;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.item.ShieldItem;
import net.minecraft.tileentity.BannerPattern;
import net.minecraft.tileentity.BannerTileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class CustomItemStackTileEntityRenderer extends ItemStackTileEntityRenderer   {
//START ITEM PROPERTIES

	public static final CustomItemStackTileEntityRenderer instance = new CustomItemStackTileEntityRenderer();

//END ITEM PROPERTIES
	
//START COMPONENT
	private final CustomTridentModel trident = new CustomTridentModel();
	/**
	 * Kept beside the custom model because the vanilla trident branch draws its geometry with this
	 * one, not with the custom trident model.
	 */
	private final TridentModel vanilla_trident = new TridentModel();
	private final ShieldModel modelShield = new ShieldModel();
//END COMPONENT

//START TEXTURES PROPERTIES

	public static final RenderMaterial BLACK_IMBUING_LOCATION_SHIELD_BASE
	= new RenderMaterial(AtlasTexture.field_110575_b, new ResourceLocation("devilfruits", "entity/black_imbuing/shield_base"));
	
	/**
	 * Used for coated shields that carry no BlockEntityTag; the base variant above is chosen
	 * instead when banner patterns will be layered over it.
	 */
	public static final RenderMaterial BLACK_IMBUING_LOCATION_SHIELD_NO_PATTERN
	= new RenderMaterial(AtlasTexture.field_110575_b, new ResourceLocation("devilfruits", "entity/black_imbuing/shield_base_nopattern"));
	
//END TEXTURES PROPERTIES
	
	@Override
	public void func_239207_a_(ItemStack stack, ItemCameraTransforms.TransformType transformTypeIn, MatrixStack matrixStack, IRenderTypeBuffer buffer, int combinedLight, int combinedOverlay) {
		Item item = stack.func_77973_b();
//Ice Trident
		if(item == ItemsInit.ice_trident_item.get()) {
			matrixStack.func_227860_a_();
			// Mirrors the Y and Z axes before the model is drawn; the pop at the end of the branch
			// undoes this before control returns.
			matrixStack.func_227862_a_(1.0F, -1.0F, -1.0F);
			// Only whether the key exists matters, not its value; a stack with no tag at all takes
			// the plain ice texture. The last argument forwards the stack's enchantment-glint
			// flag.
			IVertexBuilder ivertexbuilder = (stack.func_77978_p() != null && stack.func_77978_p().func_74764_b("black_coating") ? ItemRenderer.func_239391_c_(buffer, this.trident.func_228282_a_(ThrowableTridentRenderer.BLACK_IMBUING_TEXTURE), false, stack.func_77962_s())
					: ItemRenderer.func_239391_c_(buffer, this.trident.func_228282_a_(ThrowableTridentRenderer.ICE_TRIDENT_TEXTURE), false, stack.func_77962_s()));
			this.trident.func_225598_a_(matrixStack, ivertexbuilder, combinedLight, combinedOverlay, 1.0F, 1.0F, 1.0F, 1.0F);
			matrixStack.func_227865_b_();
		}
//Vanilla Trident
		else if(item == Items.field_203184_eO) {
			matrixStack.func_227860_a_();
			matrixStack.func_227862_a_(1.0F, -1.0F, -1.0F);
			IVertexBuilder ivertexbuilder = (stack.func_77978_p() != null && stack.func_77978_p().func_74764_b("black_coating") ? ItemRenderer.func_239391_c_(buffer, this.trident.func_228282_a_(ThrowableTridentRenderer.VANILLA_BLACK_IMBUING_TEXTURE), false, stack.func_77962_s())
					: ItemRenderer.func_239391_c_(buffer, this.trident.func_228282_a_(TridentModel.field_203080_a), false, stack.func_77962_s()));
			this.vanilla_trident.func_225598_a_(matrixStack, ivertexbuilder, combinedLight, combinedOverlay, 1.0F, 1.0F, 1.0F, 1.0F);
			matrixStack.func_227865_b_();
		}
//Shield
		else if(item == Items.field_185159_cQ) {
			// True when the stack carries banner data, which decides both the base texture and the
			// pattern pass further down.
			boolean flag = stack.func_179543_a("BlockEntityTag") != null;
			matrixStack.func_227860_a_();
			matrixStack.func_227862_a_(1.0F, -1.0F, -1.0F);
			// Four cases: coated with patterns uses the dark base, coated without patterns uses
			// the dark no-pattern texture, and uncoated stacks use the two vanilla shield
			// materials in the same order.
			RenderMaterial rendermaterial = (stack.func_77978_p() != null && stack.func_77978_p().func_74764_b("black_coating") ? (flag ? BLACK_IMBUING_LOCATION_SHIELD_BASE : BLACK_IMBUING_LOCATION_SHIELD_NO_PATTERN)
					: (flag ? ModelBakery.field_229316_g_ : ModelBakery.field_229317_h_));
			IVertexBuilder ivertexbuilder = rendermaterial.func_229314_c_().func_229230_a_(ItemRenderer.func_239391_c_(buffer, this.modelShield.func_228282_a_(rendermaterial.func_229310_a_()), true, stack.func_77962_s()));
			this.modelShield.func_228294_b_().func_228309_a_(matrixStack, ivertexbuilder, combinedLight, combinedOverlay, 1.0F, 1.0F, 1.0F, 1.0F);
			// With banner data, the plate is drawn by the banner renderer with the decoded pattern
			// list; otherwise it is drawn directly with the same vertex builder as the handle.
			if (flag) {
				List<Pair<BannerPattern, DyeColor>> list = BannerTileEntity.func_230138_a_(ShieldItem.func_195979_f(stack), BannerTileEntity.func_230139_a_(stack));
				BannerTileEntityRenderer.func_241717_a_(matrixStack, buffer, combinedLight, combinedOverlay,
						this.modelShield.func_228293_a_(), rendermaterial, false, list, stack.func_77962_s());
			} else {
				this.modelShield.func_228293_a_().func_228309_a_(matrixStack, ivertexbuilder, combinedLight, combinedOverlay, 1.0F, 1.0F, 1.0F, 1.0F);
			}
			matrixStack.func_227865_b_();
		}
		else {
		// Any item not matched above, including other custom items, falls back to the inherited
		// rendering.
		super.func_239207_a_(stack, transformTypeIn, matrixStack, buffer, combinedLight, combinedOverlay);
		}
	}
}
