/*
 * Single-stack epic item that grants extra breath. On the server, each use takes one point of
 * damage and stores a random maximum in the player's additional data. That maximum is added to the
 * stored value when the player already carries the bubbly_coating tag. The tag is added afterwards
 * on both sides, so a first use always stores a fresh roll.
 */
package fr.dorvitia.devilfruits.objects.items;

import fr.dorvitia.devilfruits.capabilities.userpowers.IUserPowers;
import fr.dorvitia.devilfruits.capabilities.userpowers.UserPowersProvider;
import fr.dorvitia.devilfruits.helpers.MathsHelper;
import fr.dorvitia.devilfruits.objects.itemgroups.CustomItemGroups;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Rarity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.ActionResult;
import net.minecraft.util.Hand;
import net.minecraft.world.World;

public class BubblyCoralItem extends Item {
	
	/**
	 * Key for the breath maximum inside the user powers additional data.
	 */
	public static String MAX_ADDITIONAL_BREATH_KEY = "bubbly_coral_max_additional_breath";
	
	public BubblyCoralItem() {
		super(new Item.Properties().func_200916_a(CustomItemGroups.blocks_and_items_tab).func_208103_a(Rarity.EPIC).func_200917_a(1).func_200918_c(5));
	}
	
	@Override
	public ActionResult<ItemStack> func_77659_a(World worldIn, PlayerEntity playerIn, Hand handIn) {
		ItemStack itemstack = playerIn.func_184586_b(handIn);
		if (!worldIn.field_72995_K) {
			itemstack.func_222118_a(1, playerIn, (player) -> {
				player.func_213334_d(handIn);
			});
			
			IUserPowers userPowers = UserPowersProvider.getUserPowers(playerIn);
			CompoundNBT data = userPowers.getAdditionalData();
			// The roll comes from MathsHelper with bounds 2400 and 6000. With a stored value of
			// 3000 and the tag present, a roll of 4000 stores 7000, so the maximum builds up over
			// repeated uses.
			int randomPotentialAdditionalBreath = MathsHelper.Random_int(2400, 6000);
			int additionalBreath = 0;
			if (playerIn.func_184216_O().contains("bubbly_coating") && data.func_74764_b(MAX_ADDITIONAL_BREATH_KEY)) {
				additionalBreath = data.func_74762_e(MAX_ADDITIONAL_BREATH_KEY) + randomPotentialAdditionalBreath; //recharge effect
			} else additionalBreath = randomPotentialAdditionalBreath;
			data.func_74768_a(MAX_ADDITIONAL_BREATH_KEY, additionalBreath);
		}
		
		// The tag is added after the data update, so the check above only sees a tag left by an
		// earlier use.
		playerIn.func_184211_a("bubbly_coating");
		
		return super.func_77659_a(worldIn, playerIn, handIn);
	}


}
