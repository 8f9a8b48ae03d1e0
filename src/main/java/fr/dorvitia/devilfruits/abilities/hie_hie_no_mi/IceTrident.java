/*
 * Ice-trident ability of the HIE_HIE_NO_MI fruit. The base onResolve runs first, then onResolve
 * asks getItemStack for a stack built from the registered ice_trident_item and passes it to
 * putItemStack for the MAINHAND slot. The ability costs no energy.
 */
package fr.dorvitia.devilfruits.abilities.hie_hie_no_mi;

import fr.dorvitia.devilfruits.abilities.AbstractAbility;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import fr.dorvitia.devilfruits.inits.ItemsInit;
import fr.dorvitia.devilfruits.interfaces.ability.IDevilFruitAbility;
import fr.dorvitia.devilfruits.interfaces.ability.IGenerateItemAbility;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ItemStack;

public class IceTrident extends AbstractAbility implements IDevilFruitAbility, IGenerateItemAbility
{
	@Override
	public ItemStack getItemStack(PlayerEntity user, ItemStack abilityStack)
	{
		return ItemsInit.ice_trident_item.get().func_190903_i();
	}
	
	@Override
	public void onResolve(PlayerEntity user, ItemStack abilityStack)
	{
		super.onResolve(user, abilityStack);
		
		// The user is passed as both of the first two putItemStack arguments, so the same player
		// both gives and receives the item.
		putItemStack(user, user, getItemStack(user, abilityStack), EquipmentSlotType.MAINHAND);
	}

	@Override
	public int getEnergyCost(PlayerEntity userIn, ItemStack abilityStackIn)
	{
		return 0;
	}

	@Override
	public AllDevilFruits getAbilityDevilFruit()
	{
		return AllDevilFruits.HIE_HIE_NO_MI;
	}
}
