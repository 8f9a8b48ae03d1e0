// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.entity.IEntityRenderer;
import net.minecraft.client.renderer.entity.model.BipedModel;
import net.minecraft.entity.LivingEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ArmorItem;
import net.minecraft.item.ItemStack;

/** Armour layer: for each worn armour piece copies the body pose into the armour model and runs it (draws nothing). */
public class BipedArmorLayer<T extends LivingEntity, M extends BipedModel<T>, A extends BipedModel<T>> extends LayerRenderer<T, M> {
    private final A modelLeggings, modelArmor;

    public BipedArmorLayer(IEntityRenderer<T, M> renderer, A modelLeggings, A modelArmor) {
        super(renderer);
        this.modelLeggings = modelLeggings; this.modelArmor = modelArmor;
    }

    @Override
    public void func_225628_a_(MatrixStack ms, IRenderTypeBuffer buffers, int light, T entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
        for (EquipmentSlotType slot : new EquipmentSlotType[] {EquipmentSlotType.CHEST, EquipmentSlotType.LEGS, EquipmentSlotType.FEET, EquipmentSlotType.HEAD}) {
            ItemStack stack = entity.func_184582_a(slot);
            if (!(stack.func_77973_b() instanceof ArmorItem)) continue;
            A model = slot == EquipmentSlotType.LEGS ? modelLeggings : modelArmor;
            // Only the head and body pose are copied; vanilla copies the whole pose and shows only
            // the slot's parts.
            model.field_78116_c.func_217177_a(func_215332_c().field_78116_c);
            model.field_78115_e.func_217177_a(func_215332_c().field_78115_e);
            // A fixed texture; vanilla picks one per armour material and layer.
            model.func_225598_a_(ms, net.minecraft.client.renderer.ItemRenderer.func_239386_a_(buffers, model.func_228282_a_(new net.minecraft.util.ResourceLocation("textures/models/armor/armor.png")), false, stack.func_77962_s()), light, 655360, 1F, 1F, 1F, 1F);
        }
    }
}
