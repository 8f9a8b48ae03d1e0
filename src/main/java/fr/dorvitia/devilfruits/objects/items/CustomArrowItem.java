/*
 * Arrow item whose fired projectile is always a new CustomArrowEntity for the shooter. The stack
 * passed in is never read, so nothing on it changes the arrow.
 */
package fr.dorvitia.devilfruits.objects.items;

import fr.dorvitia.devilfruits.entities.projectiles.arrow.CustomArrowEntity;

import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.projectile.AbstractArrowEntity;
import net.minecraft.item.ArrowItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class CustomArrowItem extends ArrowItem {

	public CustomArrowItem() {
		super(new Item.Properties());
	}

	@Override
	public AbstractArrowEntity func_200887_a(World worldIn, ItemStack stack, LivingEntity shooter) {
		CustomArrowEntity customArrowEntity = new CustomArrowEntity(worldIn, shooter);
		
		return customArrowEntity;
	}
}
