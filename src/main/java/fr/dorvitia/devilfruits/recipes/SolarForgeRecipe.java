/*
 * A shaped solar forge recipe on a 4 by 4 grid. Along with the ingredients and output, it stores
 * the temperature and liquid amount the forge needs. Matching slides the recipe's width-by-height
 * pattern over every offset that fits, trying it mirrored and straight. Slot i of the inventory is
 * read as column i % 4, row i / 4. The getters feed the serializer, which rebuilds an equal recipe
 * on the other side.
 */
package fr.dorvitia.devilfruits.recipes;

import fr.dorvitia.devilfruits.inits.RecipeSerializersInit;

import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipeSerializer;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.items.wrapper.RecipeWrapper;

public class SolarForgeRecipe implements ISolarForgeRecipe
{
	private final ResourceLocation id;

	private final int recipeWidth;
	private final int recipeHeight;

	/**
	 * Row-major, width by height entries: the entry at column dx, row dy sits at dx + dy *
	 * recipeWidth.
	 */
	private NonNullList<Ingredient> input;
	private ItemStack output;
	private int neededTemperature;
	private int neededLiquid;

	public SolarForgeRecipe(ResourceLocation id, NonNullList<Ingredient> input, ItemStack output, int temperature, int liquidAmount, int recipeWidth, int recipeHeight)
	{
		this.id = id;
		this.recipeWidth = recipeWidth;
		this.recipeHeight = recipeHeight;
		this.input = input;
		this.output = output;
		this.neededTemperature = temperature;
		this.neededLiquid = liquidAmount;
	}

	@Override
	public boolean func_77569_a(RecipeWrapper inv, World worldIn)
	{
		// Tries each offset at which the pattern still fits in the 4-wide grid. For a 2 by 3
		// pattern, x runs 0 to 2 and y runs 0 to 1, so six offsets are tried, each mirrored first
		// and then straight.
		for(int x = 0; x <= 4 - recipeWidth; ++x)
		{
			for(int y = 0; y <= 4 - recipeHeight; ++y)
			{
				if (checkMatch(inv, x, y, true))
					return true;

				if (checkMatch(inv, x, y, false))
					return true;
			}
		}

		return false;
	}

	@Override
	public ItemStack func_77572_b(RecipeWrapper inv)
	{
		return this.output;
	}

	@Override
	public ItemStack func_77571_b()
	{
		return this.output;
	}

	public int getNeededTemperature()
	{
		return this.neededTemperature;
	}

	public int getNeededLiquid()
	{
		return this.neededLiquid;
	}

	@Override
	public ResourceLocation func_199560_c()
	{
		return this.id;
	}

	@Override
	public IRecipeSerializer<?> func_199559_b()
	{
		return RecipeSerializersInit.solar_forge_serializer.get();
	}

	@Override
	public NonNullList<Ingredient> func_192400_c()
	{
		return this.input;
	}

	public int getRecipeWidth()
	{
		return this.recipeWidth;
	}

	public int getRecipeHeight()
	{
		return this.recipeHeight;
	}

	/**
	 * Checks all 16 slots at the given offset. Slots outside the pattern must pass the empty
	 * ingredient, so a stray item anywhere on the grid fails the match.
	 */
	private boolean checkMatch(RecipeWrapper inv, int offsetX, int offsetY, boolean mirrored)
	{
		for(int x = 0; x < 4; ++x)
		{
			for(int y = 0; y < 4; ++y)
			{
				int dx = x - offsetX;
				int dy = y - offsetY;
				Ingredient ingredient = Ingredient.field_193370_a;

				if(dx >= 0 && dy >= 0 && dx < this.recipeWidth && dy < this.recipeHeight)
				{
					if(mirrored)
					{
						// Mirroring reads each row from its right end. For a width of 3 with dx 0
						// and dy 1, the index is 3 - 0 - 1 + 3 = 5, the last entry of the second
						// row.
						ingredient = this.input.get(this.recipeWidth - dx - 1 + dy * this.recipeWidth);
					}
					else
					{
						ingredient = this.input.get(dx + dy * this.recipeWidth);
					}
				}

				if(!ingredient.test(inv.func_70301_a(x + y * 4)))
				{
					return false;
				}
			}
		}

		return true;
	}
}
