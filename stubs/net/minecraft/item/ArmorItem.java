// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.item;

import net.minecraft.inventory.EquipmentSlotType;

public class ArmorItem extends Item {
    protected final EquipmentSlotType field_77881_a;
    protected final IArmorMaterial field_200882_e;

    public ArmorItem(IArmorMaterial material, EquipmentSlotType slot, Item.Properties props) {
        // Gives no armor modifiers, unlike Minecraft.
        super(props);
        field_200882_e = material; field_77881_a = slot;
    }
    /** getEquipmentSlot / getArmorMaterial */
    public EquipmentSlotType func_185083_B_() { return field_77881_a; }
    public IArmorMaterial func_200880_d() { return field_200882_e; }
}
