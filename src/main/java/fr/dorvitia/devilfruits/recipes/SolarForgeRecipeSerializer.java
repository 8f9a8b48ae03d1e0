/*
 * Builds solar forge recipes from JSON data files and moves them between server and client. JSON
 * reading takes a key map and a pattern, shrinks the pattern, and sets width and height from the
 * result before reading the ingredients. It also reads the result item and the needed temperature
 * and liquid. The network write and read handle the same fields in the same order, so the two must
 * be changed together.
 */
package fr.dorvitia.devilfruits.recipes;

import com.google.gson.JsonObject;

import fr.dorvitia.devilfruits.helpers.RecipeHelper;

import java.util.Map;

import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipeSerializer;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.item.crafting.ShapedRecipe;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.JSONUtils;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistryEntry;

public class SolarForgeRecipeSerializer extends ForgeRegistryEntry<IRecipeSerializer<?>> implements IRecipeSerializer<SolarForgeRecipe>
{
	@Override
	public SolarForgeRecipe func_199425_a_(ResourceLocation recipeId, JsonObject json)
	{
		Map<String, Ingredient> map = RecipeHelper.deserializeKey(JSONUtils.func_152754_s(json, "key"));
		// The shrunk pattern gives the size: its first row's length is the width and its row count
		// is the height. The recipe uses these bounds to place itself in the 4 by 4 grid.
		String[] pattern = RecipeHelper.shrink(RecipeHelper.patternFromJson(JSONUtils.func_151214_t(json, "pattern")));
		int width = pattern[0].length();
		int height = pattern.length;
		NonNullList<Ingredient> input = RecipeHelper.deserializeIngredients(pattern, map, width, height);
		ItemStack output = ShapedRecipe.func_199798_a(JSONUtils.func_152754_s(json, "result"));
		// Both "temperature" and "liquid" are read with getInt, which throws if either is absent
		// or not a number.
		int needTemperature = JSONUtils.func_151203_m(json, "temperature");
		int needLiquid = JSONUtils.func_151203_m(json, "liquid");

		return new SolarForgeRecipe(recipeId, input, output, needTemperature, needLiquid, width, height);
	}

	@Override
	public SolarForgeRecipe func_199426_a_(ResourceLocation recipeId, PacketBuffer buffer)
	{
		// The order must mirror the write below: width, height, temperature, liquid, then the
		// ingredients, then the output item.
		int width = buffer.func_150792_a();
		int height = buffer.func_150792_a();
		int temp = buffer.func_150792_a();
		int liq = buffer.func_150792_a();
		// The list is sized from the width and height just read. A 3 by 2 recipe reads six
		// ingredients, filling them in row-major order.
		NonNullList<Ingredient> input = NonNullList.func_191197_a(width * height, Ingredient.field_193370_a);

		for(int index = 0; index < input.size(); ++index)
		{
			input.set(index, Ingredient.func_199566_b(buffer));
		}

		ItemStack output = buffer.func_150791_c();
		return new SolarForgeRecipe(recipeId, input, output, temp, liq, width, height);
	}

	@Override
	public void func_199427_a_(PacketBuffer buffer, SolarForgeRecipe recipe)
	{
		buffer.func_150787_b(recipe.getRecipeWidth());
		buffer.func_150787_b(recipe.getRecipeHeight());
		buffer.func_150787_b(recipe.getNeededTemperature());
		buffer.func_150787_b(recipe.getNeededLiquid());

		// Writes every ingredient in list order, one for each of the width times height entries
		// the reader expects.
		for(Ingredient ingredient : recipe.func_192400_c())
		{
			ingredient.func_199564_a(buffer);
		}

		buffer.func_150788_a(recipe.func_77571_b());
	}
}
