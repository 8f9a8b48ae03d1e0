/*
 * Base type for solar forge recipes. It resolves the recipe type by id from the recipe type
 * registry and reports false to the grid-size check for any width and height.
 */
package fr.dorvitia.devilfruits.recipes;

import javax.annotation.Nonnull;

import net.minecraft.item.crafting.IRecipe;
import net.minecraft.item.crafting.IRecipeType;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.registry.Registry;
import net.minecraftforge.items.wrapper.RecipeWrapper;

public interface ISolarForgeRecipe extends IRecipe<RecipeWrapper>
{
	ResourceLocation RECIPE_TYPE_ID = new ResourceLocation("devilfruits", "solar_forge");

	@Nonnull
	@Override
	default IRecipeType<?> func_222127_g()
	{
		// The type is looked up by id on each call, so a recipe type must be registered under this
		// id for it to be found.
		return Registry.field_218367_H.func_82594_a(RECIPE_TYPE_ID);
	}

	@Override
	default boolean func_194133_a(int width, int height)
	{
		return false;
	}
}
