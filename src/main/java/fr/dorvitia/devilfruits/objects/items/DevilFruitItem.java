/*
 * Edible devil fruit. Eating it on the server tries to give the player that fruit and unlock its
 * first ability, while a non-creative player who already has a fruit is killed and stripped of
 * every fruit and fruit ability. When a fruit leaves play, through that death or by burning as a
 * dropped item, it is put back in the saved lists of edible and generatable fruits. The fruit is
 * found from the item's registry path.
 */
package fr.dorvitia.devilfruits.objects.items;

import fr.dorvitia.devilfruits.capabilities.abilitylist.AbilityListProvider;
import fr.dorvitia.devilfruits.capabilities.abilitylist.IAbilityList;
import fr.dorvitia.devilfruits.capabilities.userpowers.IUserPowers;
import fr.dorvitia.devilfruits.capabilities.userpowers.UserPowersProvider;
import fr.dorvitia.devilfruits.data.AvailableDevilFruitSavedData;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import fr.dorvitia.devilfruits.objects.itemgroups.CustomItemGroups;

import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Food;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Rarity;
import net.minecraft.potion.EffectInstance;
import net.minecraft.potion.Effects;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;

public class DevilFruitItem  extends Item {
	
	public DevilFruitItem() {
		// Food values are 8 and 6.0F. The effect lasts 100 ticks at amplifier 5 and is applied
		// with chance 0.7.
		super(new Item.Properties().func_200916_a(CustomItemGroups.devil_fruits_tab).func_200917_a(1).func_208103_a(Rarity.RARE).func_221540_a(
				      (new Food.Builder()).func_221456_a(8).func_221454_a(6.0F).func_221455_b().effect(() -> {
				         return new EffectInstance(Effects.field_76431_k, 100, 5);
				      }, 0.7F).func_221453_d()));		  
	}

	@Override
	public ItemStack func_77654_b(ItemStack stack, World worldIn, LivingEntity entityLiving) {
		if (entityLiving instanceof PlayerEntity && worldIn instanceof ServerWorld) {
			IUserPowers user_powers = UserPowersProvider.getUserPowers((PlayerEntity) entityLiving);
			IAbilityList ability_list_ = AbilityListProvider.getAbilityList((PlayerEntity) entityLiving);
			PlayerEntity player = (PlayerEntity) entityLiving;
			
			String registry_name = stack.func_77973_b().getRegistryName().func_110623_a();
			// The item's registry path is used as the fruit name for the lookup.
			AllDevilFruits devil_fruit = AllDevilFruits.getFruitByName(registry_name);
			
			/* Get devil fruit ! */ 
			if (user_powers.addDevilFruit(devil_fruit, player.func_184812_l_())) {
				devil_fruit.unlockFruitAbility(player, 1);
			} else { //player got one already
				/* Remove devil fruit when not in creative mode */
				if (!player.func_184812_l_() && user_powers.hasDevilFruit()) {
					entityLiving.func_70097_a(DamageSource.field_76380_i, entityLiving.func_110138_aP() + entityLiving.func_110139_bj());
					// ALL removes every fruit and then every fruit ability, not only the fruit
					// just eaten.
					user_powers.removeDevilFruit(AllDevilFruits.ALL);
					ability_list_.removeDevilFruitAbilities(AllDevilFruits.ALL, player);
					
					/* Make sure that this DevilFruit can be spawned and eaten again ! -> savedatas */
					AvailableDevilFruitSavedData data = AvailableDevilFruitSavedData.get();
					// The eaten fruit goes back into both lists, since this copy was consumed
					// without being granted.
					data.putFruitInEdibleList(devil_fruit);
					data.putFruitInGenerationList(devil_fruit);
				}
			}	
		}
		
		// The parent finish step runs in every case, including after the death branch.
		return super.func_77654_b(stack, worldIn, entityLiving);
	}
	
	@Override
	public boolean onEntityItemUpdate(ItemStack stack, ItemEntity entity) {
		// Runs only on the server, and only when the block state at the item entity's position
		// reports burning.
		if (!entity.field_70170_p.field_72995_K && entity.field_70170_p.func_180495_p(entity.func_233580_cy_()).isBurning(entity.field_70170_p, entity.func_233580_cy_())) {
			/* Make sure that this DevilFruit can be spawned and eaten again ! -> savedatas */
			AvailableDevilFruitSavedData data = AvailableDevilFruitSavedData.get();
			
			// asItem() on an Item returns the same item, so the registry path is the fruit name.
			String registry_name = stack.func_77973_b().func_199767_j().getRegistryName().func_110623_a();
			AllDevilFruits devil_fruit = AllDevilFruits.getFruitByName(registry_name);
			
			data.putFruitInEdibleList(devil_fruit);
			data.putFruitInGenerationList(devil_fruit);
			
			// The dropped item is removed only after the fruit has gone back into both lists.
			entity.func_70106_y();
		}
		
		return super.onEntityItemUpdate(stack, entity);
	}
	
}
