/*
 * Single-stack epic item that, when used, hands itself to the player's ability list and vanishes
 * from the hand. Its translation key comes from the ability stored on the stack. When a variant
 * key is present, it picks the first numbered variant key and asks the ability enum for that
 * variant's registry name.
 */
package fr.dorvitia.devilfruits.objects.items;

import fr.dorvitia.devilfruits.capabilities.abilitylist.AbilityListProvider;
import fr.dorvitia.devilfruits.capabilities.abilitylist.IAbilityList;
import fr.dorvitia.devilfruits.enums.AllAbilities;
import fr.dorvitia.devilfruits.enums.AllLocalizedTexts;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Rarity;
import net.minecraft.util.ActionResult;
import net.minecraft.util.Hand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.Util;
import net.minecraft.world.World;

public class AbilityItem extends Item {
	/**
	 * Text for the ability; it is NO_DESC when the item is built without one.
	 */
	public AllLocalizedTexts description;
	
	public AbilityItem() {
		super(new Item.Properties().func_200917_a(1).func_208103_a(Rarity.EPIC));
		this.description = AllLocalizedTexts.NO_DESC;
	}
	
	public AbilityItem(AllLocalizedTexts desc) {
		super(new Item.Properties().func_200917_a(1).func_208103_a(Rarity.EPIC));
		this.description = desc;
	}
	
	@Override
	public ActionResult<ItemStack> func_77659_a(World worldIn, PlayerEntity playerIn, Hand handIn) {
		IAbilityList ability_list = AbilityListProvider.getAbilityList(playerIn);
		ItemStack abilityStack = playerIn.func_184586_b(handIn);
		
		// The ability is added only on the server player, but the hand is emptied on both sides so
		// that each side sees the item as consumed.
		if (playerIn instanceof ServerPlayerEntity) { // server only !
			ability_list.addAbility(abilityStack, (ServerPlayerEntity)playerIn);
		}
		
		playerIn.func_184611_a(handIn, ItemStack.field_190927_a);
		
		return ActionResult.func_226248_a_(ItemStack.field_190927_a);
	}
	
	@Override
	public String func_77667_c(ItemStack stack) {
		// Stacks with no tag, with no variant key, or with a getEnumSecurity key use the plain
		// item key.
		if (stack.func_77978_p() != null && stack.func_77978_p().func_74764_b("variant") && !stack.func_77978_p().func_74764_b("getEnumSecurity")) {
			// Defaults to 1 when none of variant1 to variant9 is present. The loop stops at the
			// lowest key found, so having both variant3 and variant5 gives 3.
			int variant = 1;
			for (int i = 1; i < 10; ++i) {
				if (stack.func_77978_p().func_74764_b("variant" + i)) {
					variant = i;
					break;
				}
			}
			AllAbilities ability = AllAbilities.getAbilityEnum(stack);
			// Builds a key in the item namespace from the ability's variant registry name; an
			// empty variant name falls through to the default key.
			String translationKey = Util.func_200697_a("item", new ResourceLocation("devilfruits", ability.getVariantRegistryName(variant)));
			// "item.devilfruits." is 17 characters long: anything after it is the variant name
			if (!translationKey.substring(17).equals("")) return translationKey;
		} 
		return super.func_77667_c(stack);
	}
		
}
