// Stand-in for Forge 36 (not the real library): only what the mod uses.
package net.minecraftforge.client;

import net.minecraft.client.renderer.entity.model.BipedModel;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ItemStack;

public class ForgeHooksClient {
    /** No item in the stand-in supplies its own armour texture or model, so the defaults are kept. */
    public static String getArmorTexture(Entity entity, ItemStack armor, String _default, EquipmentSlotType slot, String type) { return _default; }

    /**
     * Ignores the item; Forge asks it first.
     */
    public static <A extends BipedModel<?>> A getArmorModel(LivingEntity entity, ItemStack itemStack, EquipmentSlotType slot, A _default) { return _default; }
}
