/*
 * Declares two creative tabs as static singletons, each built with the tab array length at the
 * time it is created as its index. The icon is chosen by comparing this against those singletons.
 */
package fr.dorvitia.devilfruits.objects.itemgroups;

import fr.dorvitia.devilfruits.inits.ItemsInit;

import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;

public class CustomItemGroups extends ItemGroup {
	public static final CustomItemGroups devil_fruits_tab = new CustomItemGroups(ItemGroup.field_78032_a.length, "devil_fruits_tab");
	public static final CustomItemGroups blocks_and_items_tab = new CustomItemGroups(ItemGroup.field_78032_a.length, "blocks_and_items_tab");

	private CustomItemGroups(int index, String label) {
		super(index, label);
	}
	
	@Override
	public ItemStack func_78016_d() {
		if (this == devil_fruits_tab) {
			return new ItemStack(ItemsInit.hie_hie_no_mi.get());
		} else if (this == blocks_and_items_tab) {
			return new ItemStack(ItemsInit.pure_kairoseki.get());
		}
		return null;
	}
}
