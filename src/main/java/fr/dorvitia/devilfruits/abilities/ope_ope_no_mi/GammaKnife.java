/*
 * Hands the user a fresh GammaKnifeItem. On resolve it first shrinks by one every stack holding a
 * GammaKnifeItem across field_71071_by.field_184440_g, then places the default instance from
 * ItemsInit.gamma_knife_item in the MAINHAND slot. It can start only inside the user's active room
 * with func_184614_ca().func_190926_b() true, and it costs 450 energy with a cooldown of 100.
 */
package fr.dorvitia.devilfruits.abilities.ope_ope_no_mi;

import fr.dorvitia.devilfruits.abilities.AbstractAbility;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.inits.ItemsInit;
import fr.dorvitia.devilfruits.interfaces.ability.IConditionAbility;
import fr.dorvitia.devilfruits.interfaces.ability.IDevilFruitAbility;
import fr.dorvitia.devilfruits.objects.items.GammaKnifeItem;

import java.util.List;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ItemStack;

public class GammaKnife extends AbstractAbility implements IDevilFruitAbility, IConditionAbility {

	@Override
	public boolean canStart(PlayerEntity utilisateur, ItemStack abilityStack) {
		return (AbilityHelper.isInActiveRoom(utilisateur, utilisateur) && utilisateur.func_184614_ca().func_190926_b());
	}

	@Override
	public void onResolve(PlayerEntity utilisateur, ItemStack abilityStack) {
		super.onResolve(utilisateur, abilityStack);
		for (List<ItemStack> stackList : utilisateur.field_71071_by.field_184440_g) {
			for (ItemStack stack : stackList) {
				if (stack.func_77973_b() instanceof GammaKnifeItem) {
					// Each matching stack loses only one item, so a stack of three knives keeps
					// two.
					stack.func_190918_g(1);
				}
			}
		}
		// Runs after the removal loop, so the knife given here is not itself shrunk.
		utilisateur.func_184201_a(EquipmentSlotType.MAINHAND, ((GammaKnifeItem)ItemsInit.gamma_knife_item.get()).func_190903_i());
	}

	@Override
	public int getCooldown(PlayerEntity user, ItemStack abilityStack) {
		return 100;
	}

	@Override
	public int getEnergyCost(PlayerEntity user, ItemStack abilityStack) {
		return 450;
	}

	@Override
	public AllDevilFruits getAbilityDevilFruit() {
		return AllDevilFruits.OPE_OPE_NO_MI;
	}
}
