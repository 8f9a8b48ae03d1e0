/*
 * Adds a devil fruit to chest loot generated for a player, and grants perception haki experience
 * on each such opening. The Serializer builds the modifier from its JSON conditions alone, and
 * doApply runs whenever loot is generated. It checks the looter and the container, then rolls
 * against a chance computed from the loot already generated. On success it draws a fruit from the
 * shared saved data and removes that fruit from the saved generation list once its stack is added.
 */
package fr.dorvitia.devilfruits.loots;

import com.google.gson.JsonObject;

import fr.dorvitia.devilfruits.DevilFruits;
import fr.dorvitia.devilfruits.data.AvailableDevilFruitSavedData;
import fr.dorvitia.devilfruits.enums.AllActions;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import fr.dorvitia.devilfruits.enums.AllHakiCategories;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.helpers.MathsHelper;
import fr.dorvitia.devilfruits.objects.items.DevilFruitItem;

import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.item.minecart.ChestMinecartEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.loot.LootContext;
import net.minecraft.loot.LootParameters;
import net.minecraft.loot.conditions.ILootCondition;
import net.minecraft.tileentity.LockableLootTileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.common.loot.GlobalLootModifierSerializer;
import net.minecraftforge.common.loot.LootModifier;
import net.minecraftforge.registries.ForgeRegistries;

public class DevilFruitsInChestsLoot extends LootModifier
{
	protected DevilFruitsInChestsLoot(ILootCondition[] conditionsIn)
	{
		super(conditionsIn);
	}

	@Override
	protected List<ItemStack> doApply(List<ItemStack> generatedLoot, LootContext context)
	{
		// Both context parameters are checked before either is read, so loot generated without a
		// looting entity or a position returns the list unchanged.
		if(context.func_216033_a(LootParameters.field_216281_a) && context.func_216033_a(LootParameters.field_237457_g_))
		{
			BlockPos chest_pos = new BlockPos(context.func_216031_c(LootParameters.field_237457_g_));
			// Chest minecarts are searched in the one-block box at the position, so a cart counts
			// even when no chest block entity stands there.
			List<Entity> entities = context.func_202879_g().func_175674_a((Entity)null, new AxisAlignedBB(chest_pos), entity -> entity instanceof ChestMinecartEntity);
			// Only loot opened by a player, from a chest block or a chest minecart
			if(context.func_216031_c(LootParameters.field_216281_a) instanceof PlayerEntity && (context.func_202879_g().func_175625_s(chest_pos) instanceof LockableLootTileEntity || !entities.isEmpty()))
			{
				// Any fruit already present skips the roll entirely, and the roll itself adds at
				// most one stack.
				boolean hasFruit = false;
				for(ItemStack lootstack : generatedLoot)
				{
					if(lootstack.func_77973_b() instanceof DevilFruitItem)
					{
						hasFruit = true;
						break;
					}
				}

				if(!hasFruit)
				{
					float rand = MathsHelper.Random_int(1, 100);
					float chances = AbilityHelper.getDevilFruitSpawnChance(generatedLoot);

					DevilFruits.LOGGER.debug("Chances to spawn a devil fruits : " + String.valueOf(chances) + "%.");

					// A roll at or below the chance succeeds: with chances of 5, a roll of 3 adds
					// a fruit and a roll of 6 does not.
					if(rand <= chances)
					{
						AvailableDevilFruitSavedData data = AvailableDevilFruitSavedData.get();
						AllDevilFruits fruit = AllDevilFruits.getRandomFruit(data.getGenerationList());

						// The drawn fruit is still checked against the saved data; if it may not
						// generate, nothing is added and this roll is spent.
						if(data.canFruitGenerate(fruit))
						{
							ItemStack stack = ForgeRegistries.ITEMS.getValue(new ResourceLocation("devilfruits", fruit.getRegistryName())).func_190903_i();

							generatedLoot.add(stack);
							// The fruit leaves the generation list only after its stack has joined
							// the loot.
							data.removeFruitInGenerationList(fruit);
						}
					}
				}

				// Experience is granted every time a player-opened chest or cart reaches this
				// branch, whether or not a fruit was added.
				PlayerEntity player = (PlayerEntity) context.func_216031_c(LootParameters.field_216281_a);
				AllActions.addHakiExp(player, AllActions.OPENING_A_NEVER_LOOTED_CHEST, AllHakiCategories.PERCEPTION, new AllActions.EarntExp(10), 1F);
			}
		}

		return generatedLoot;
	}

	public static class Serializer extends GlobalLootModifierSerializer<DevilFruitsInChestsLoot>
	{
		@Override
		public DevilFruitsInChestsLoot read(ResourceLocation name, JsonObject object, ILootCondition[] conditionsIn) {
			return new DevilFruitsInChestsLoot(conditionsIn);
		}

		@Override
		public JsonObject write(DevilFruitsInChestsLoot instance) {
			JsonObject json = makeConditions(instance.conditions);
			return json;
		}
	}
}
