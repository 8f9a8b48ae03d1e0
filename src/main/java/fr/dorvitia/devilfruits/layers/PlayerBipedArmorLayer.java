/*
 * For each armor slot, reads the worn item, lets Forge swap in an item-specific model, copies the
 * player model's part poses and visibility into that model, and draws it with the slot's texture.
 * Dyeable items get a tinted pass followed by an untinted overlay pass. The two armor models are
 * shared by all slots, and every call rewrites the visibility of all seven biped parts, so
 * whatever one slot showed is reset before the next slot draws. Texture locations are cached by
 * final path in a static map shared by every instance.
 */
package fr.dorvitia.devilfruits.layers;

import com.google.common.collect.Maps;
import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.ItemRenderer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.IEntityRenderer;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.client.renderer.entity.model.BipedModel;
import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.entity.LivingEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ArmorItem;
import net.minecraft.item.IDyeableArmorItem;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.ForgeHooksClient;

/**
 * Armor layer of a player with the rubber model. It takes the place of the vanilla one while a
 * rubber animation plays: each armor part copies the pose of the player's part and is drawn only
 * while that part is shown, so a limb replaced by a rubber bone wears no floating armor.
 */
public class PlayerBipedArmorLayer<T extends LivingEntity, M extends BipedModel<T>, A extends BipedModel<T>> extends LayerRenderer<T, M> {
    /**
     * Keyed by the texture path after Forge's hook, so each distinct path builds only one
     * ResourceLocation.
     */
    private static final Map<String, ResourceLocation> ARMOR_TEXTURE_RES_MAP = Maps.newHashMap();
    /**
     * The inner model is used for the LEGS slot, the outer one for the other three.
     */
    private final A modelLeggings;
    /**
     * The outer model, shared by the chest, feet and head slots.
     */
    private final A modelArmor;

    public PlayerBipedArmorLayer(IEntityRenderer<T, M> entityRendererIn, A modelLeggingsIn, A modelArmorIn) {
        super(entityRendererIn);
        this.modelLeggings = modelLeggingsIn;
        this.modelArmor = modelArmorIn;
    }

    @Override
    public void func_225628_a_(MatrixStack matrixStackIn, IRenderTypeBuffer bufferIn, int packedLightIn, T entitylivingbaseIn, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
        // Each call poses and hides parts on its own, so this order only decides which slot is
        // drawn first: chest, then legs, feet, head.
        this.renderArmorPart(matrixStackIn, bufferIn, entitylivingbaseIn, EquipmentSlotType.CHEST, packedLightIn, this.modelArmor);
        this.renderArmorPart(matrixStackIn, bufferIn, entitylivingbaseIn, EquipmentSlotType.LEGS, packedLightIn, this.modelLeggings);
        this.renderArmorPart(matrixStackIn, bufferIn, entitylivingbaseIn, EquipmentSlotType.FEET, packedLightIn, this.modelArmor);
        this.renderArmorPart(matrixStackIn, bufferIn, entitylivingbaseIn, EquipmentSlotType.HEAD, packedLightIn, this.modelArmor);
    }

    private void renderArmorPart(MatrixStack matrixstack, IRenderTypeBuffer bufferIn, T entity, EquipmentSlotType slot, int packedLightIn, BipedModel armorModel) {
        ItemStack itemstack = entity.func_184582_a(slot);
        // Empty slots and items that are not ArmorItem draw nothing.
        if (itemstack.func_77973_b() instanceof ArmorItem) {
            ArmorItem armoritem = (ArmorItem) itemstack.func_77973_b();
            // An armor item whose own slot differs from the slot being drawn is skipped; a helmet
            // placed in the chest slot is not drawn.
            if (armoritem.func_185083_B_() == slot) {
                // Forge may return a different model for this item; otherwise the passed-in model
                // is used. The poses are copied after this call, so whichever model comes back
                // matches the player.
                armorModel = ForgeHooksClient.getArmorModel(entity, itemstack, slot, armorModel);
                this.setPartsFromPlayer(armorModel, slot);
                boolean glint = itemstack.func_77962_s();
                if (armoritem instanceof IDyeableArmorItem) {
                    // 0xRRGGBB into 0-1 channels; the overlay texture is then drawn untinted.
                    int i = ((IDyeableArmorItem) armoritem).func_200886_f(itemstack);
                    // For example, colour 0xA06540 gives red 160/255, green 101/255 and blue
                    // 64/255.
                    this.renderModel(matrixstack, bufferIn, packedLightIn, glint, armorModel, (i >> 16 & 255) / 255.0F, (i >> 8 & 255) / 255.0F, (i & 255) / 255.0F, this.getArmorResource(entity, itemstack, slot, null));
                    this.renderModel(matrixstack, bufferIn, packedLightIn, glint, armorModel, 1.0F, 1.0F, 1.0F, this.getArmorResource(entity, itemstack, slot, "overlay"));
                } else {
                    this.renderModel(matrixstack, bufferIn, packedLightIn, glint, armorModel, 1.0F, 1.0F, 1.0F, this.getArmorResource(entity, itemstack, slot, null));
                }
            }
        }
    }

    /**
     * Copies the player's part poses and shows only the slot's parts that the player shows.
     */
    private void setPartsFromPlayer(BipedModel armorModel, EquipmentSlotType slot) {
        // This is the renderer's own player model, which must already be posed for this frame.
        M player = this.func_215332_c();
        boolean head = slot == EquipmentSlotType.HEAD, chest = slot == EquipmentSlotType.CHEST, legs = slot == EquipmentSlotType.LEGS, feet = slot == EquipmentSlotType.FEET;
        copyPart(armorModel.field_78116_c, player.field_78116_c, head);
        copyPart(armorModel.field_178720_f, player.field_178720_f, head);
        // The body is covered by both chest and leggings, and the legs by both leggings and boots,
        // so those parts show for either slot.
        copyPart(armorModel.field_78115_e, player.field_78115_e, chest || legs);
        copyPart(armorModel.field_178723_h, player.field_178723_h, chest);
        copyPart(armorModel.field_178724_i, player.field_178724_i, chest);
        copyPart(armorModel.field_178721_j, player.field_178721_j, legs || feet);
        copyPart(armorModel.field_178722_k, player.field_178722_k, legs || feet);
    }

    private static void copyPart(ModelRenderer armorPart, ModelRenderer playerPart, boolean inSlot) {
        // This copies the player part's rotation and pivot; visibility is handled by the next
        // line.
        armorPart.func_217177_a(playerPart);
        // An armor part is shown only if its slot covers it and the player part is shown; either
        // one being false hides it.
        armorPart.field_78806_j = inSlot && playerPart.field_78806_j;
    }

    private void renderModel(MatrixStack matrixStack, IRenderTypeBuffer bufferIn, int packedLightIn, boolean hasGlint, BipedModel armorModel, float red, float green, float blue, ResourceLocation armorResource) {
        // The armor render type is built from the texture, and the vertex builder adds the
        // enchantment glint layer when the stack has one.
        IVertexBuilder ivertexbuilder = ItemRenderer.func_239386_a_(bufferIn, RenderType.func_239263_a_(armorResource), false, hasGlint);
        // The overlay is always the default with no hurt tint, and alpha is always 1; only the
        // colour changes between passes.
        armorModel.func_225598_a_(matrixStack, ivertexbuilder, packedLightIn, OverlayTexture.field_229196_a_, red, green, blue, 1.0F);
    }

    /**
     * "namespace:textures/models/armor/<material>_layer_<1 or 2>[_type].png", layer 2 for the
     * legs; the material "mod:steel" gives the namespace "mod". Forge may change the path.
     */
    private ResourceLocation getArmorResource(T entity, ItemStack stack, EquipmentSlotType slot, @Nullable String type) {
        String texture = ((ArmorItem) stack.func_77973_b()).func_200880_d().func_200897_d();
        String domain = "minecraft";
        // Without a colon the namespace stays minecraft. Only the first colon splits, so "a:b:c"
        // gives namespace a and material "b:c".
        int idx = texture.indexOf(':');
        if (idx != -1) {
            domain = texture.substring(0, idx);
            texture = texture.substring(idx + 1);
        }
        // For example, material iron in the legs slot with type overlay gives
        // minecraft:textures/models/armor/iron_layer_2_overlay.png.
        String s1 = String.format("%s:textures/models/armor/%s_layer_%d%s.png", domain, texture, slot == EquipmentSlotType.LEGS ? 2 : 1, type == null ? "" : "_" + type);
        s1 = ForgeHooksClient.getArmorTexture(entity, stack, s1, slot, type);
        return ARMOR_TEXTURE_RES_MAP.computeIfAbsent(s1, ResourceLocation::new);
    }
}
