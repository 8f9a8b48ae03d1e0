/*
 * Charged ultimate ability of the HIE_HIE_NO_MI fruit that stores a phase counter in the ability
 * stack's NBT under the key "phase". onStart resets the counter to 0. During loading, each
 * loadTimer value that is a multiple of 5 runs startAbility at the current phase's radius and then
 * increments the phase. startAbility freezes a filled circle and turns entities into ice statues
 * around the user. canStart allows use only in the same two user states that IceThread accepts
 * before its block scan.
 */
package fr.dorvitia.devilfruits.abilities.hie_hie_no_mi;

import fr.dorvitia.devilfruits.abilities.AbstractAbility;
import fr.dorvitia.devilfruits.enums.AllAbilities;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.interfaces.ability.IConditionAbility;
import fr.dorvitia.devilfruits.interfaces.ability.IDevilFruitAbility;
import fr.dorvitia.devilfruits.interfaces.ability.ILoadEnergyCostAbility;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;

public class UltimateIceAge extends AbstractAbility implements IDevilFruitAbility, IConditionAbility, ILoadEnergyCostAbility
{	
	public UltimateIceAge()
	{
		maxLoadTimer = 50;
	}
	
	@Override
	public AllDevilFruits getAbilityDevilFruit()
	{
		return AllDevilFruits.HIE_HIE_NO_MI;
	}
	
	@Override
	public void onStart(PlayerEntity utilisateur, ItemStack ability_item)
	{
		super.onStart(utilisateur, ability_item);
		
		final CompoundNBT tag = ability_item.func_196082_o();
		final int phase = 0;
		// Resetting the phase to 0 makes the first load pass use the smallest radius, 3.
		tag.func_74768_a("phase", phase);
		ability_item.func_77982_d(tag);
	}
	
	@Override
	public void onLoad(PlayerEntity utilisateur, ItemStack ability_item)
	{
		super.onLoad(utilisateur, ability_item);
		
		if (loadTimer % 5 == 0)
		{
			final CompoundNBT tag = ability_item.func_196082_o();
			// startAbility runs before the increment, so each pass uses the stored phase; for
			// example, the first pass uses phase 0 with radius 3 and then stores 1.
			startAbility(utilisateur, ability_item);
			final int phase = tag.func_74762_e("phase") + 1;
			tag.func_74768_a("phase", phase);
			ability_item.func_77982_d(tag);
		}
	}
	
	private void startAbility(PlayerEntity utilisateur, ItemStack ability_item)
	{
		int rayon;
		int rayon_rempli_max;
		
		final CompoundNBT tag = ability_item.func_196082_o();
		
		// Without a phase key, the largest values 100 and 70 apply, the same as for any phase
		// above 10.
		if (tag.func_74764_b("phase"))
		{
			final int phase = tag.func_74762_e("phase");//AUGMENTE LE RAYON PLUS ON MAINTIENT LONGTEMPS
			// rayon goes to both helpers, but rayon_rempli_max goes only to FreezeFilledCircle.
			// From phase 3 on it is below rayon (phase 4 gives 30 and 26), and it stays at 70 from
			// phase 9.
			switch (phase)
			{
                case 0  -> {rayon = 3;rayon_rempli_max = 3;}
                case 1  -> {rayon = 10;rayon_rempli_max = 10;}
				case 2  -> {rayon = 15;rayon_rempli_max = 15;}
				case 3  -> {rayon = 20;rayon_rempli_max = 15;}
				case 4  -> {rayon = 30;rayon_rempli_max = 26;}
				case 5  -> {rayon = 40;rayon_rempli_max = 34;}
				case 6  -> {rayon = 50;rayon_rempli_max = 44;}
				case 7  -> {rayon = 60;rayon_rempli_max = 55;}
				case 8  -> {rayon = 70;rayon_rempli_max = 63;}
				case 9  -> {rayon = 80;rayon_rempli_max = 70;}
				case 10 -> {rayon = 90;rayon_rempli_max = 70;}
				default -> {rayon = 100;rayon_rempli_max = 70;}
			}
		}
		else
		{
			rayon = 100;
			rayon_rempli_max = 70;
		}
		// Both height bounds go to FreezeFilledCircle, while the statue helper receives only
		// HAUTEUR_MAX.
		final int HAUTEUR_MAX = 7;
		final int HAUTEUR_MIN = -3;
		AbilityHelper.FreezeFilledCircle(utilisateur, rayon, rayon_rempli_max, HAUTEUR_MIN, HAUTEUR_MAX);
		AbilityHelper.Turn_entities_to_ice_statue(utilisateur, rayon, HAUTEUR_MAX, true, AllAbilities.ULTIMATE_ICE_AGE);
	}
	
	@Override
	public boolean canStart(PlayerEntity utilisateur, ItemStack ability_item)
	{
		// Only the two user checks decide whether it can start; unlike IceThread, there is no
		// fallback that looks for nearby ice.
		if (!utilisateur.func_233570_aj_() && !utilisateur.func_70090_H())
		{
			return false;
		}
		return true;
	}

	@Override
	public int getEnergyCost(PlayerEntity user, ItemStack abilityStack)
	{
		return 100;
	}
	
	@Override
	public int getCooldown(PlayerEntity user, ItemStack abilityStack)
	{
		return 1000;
	}
}
