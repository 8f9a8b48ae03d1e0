// Stand-in for GeckoLib 3 (not the real library): only what the mod uses.
package software.bernie.geckolib3.item;

import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ArmorItem;
import net.minecraft.item.IArmorMaterial;
import net.minecraft.item.Item;
import software.bernie.geckolib3.core.IAnimatable;

/** Armour rendered with an animated model (the mod only tests for it). */
public abstract class GeoArmorItem extends ArmorItem implements IAnimatable {
    public GeoArmorItem(IArmorMaterial material, EquipmentSlotType slot, Item.Properties builder) { super(material, slot, builder); }
}
