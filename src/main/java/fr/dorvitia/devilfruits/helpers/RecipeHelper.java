/*
 * Turns shaped recipe JSON into a grid of ingredients. deserializeKey maps one-character symbols
 * to ingredients and adds the space, patternFromJson checks the rows, shrink trims blank borders,
 * and deserializeIngredients places symbols into a row-major list of width times height cells.
 * deserializeIngredients needs the space entry that deserializeKey adds, or any pattern containing
 * a space is rejected. Every invalid input throws JsonSyntaxException; no partial result is
 * returned.
 */
package fr.dorvitia.devilfruits.helpers;

import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import java.util.Map;
import java.util.Set;

import net.minecraft.item.crafting.Ingredient;
import net.minecraft.util.NonNullList;

/**
 * Reads the key and pattern of a shaped solar forge recipe (at most 4x4); a space is always the empty ingredient.
 */
public final class RecipeHelper
{
	/**
	 * This limit applies to both the number of rows and the row length.
	 */
	public static final int MAX_SIZE = 4;

	public static Map<String, Ingredient> deserializeKey(JsonObject json)
	{
		Map<String, Ingredient> map = Maps.newHashMap();

		for(Map.Entry<String, JsonElement> entry : json.entrySet())
		{
			if(entry.getKey().length() != 1)
			{
				throw new JsonSyntaxException("Invalid key entry: '" + entry.getKey() + "' is an invalid symbol (must be 1 character only).");
			}

			// The space is refused here because it is always mapped to the empty ingredient after
			// the loop.
			if(" ".equals(entry.getKey()))
			{
				throw new JsonSyntaxException("Invalid key entry: ' ' is a reserved symbol.");
			}

			map.put(entry.getKey(), Ingredient.func_199802_a(entry.getValue()));
		}

		map.put(" ", Ingredient.field_193370_a);
		return map;
	}

	public static String[] patternFromJson(JsonArray json)
	{
		if(json.size() == 0)
		{
			throw new JsonSyntaxException("Invalid pattern: empty pattern not allowed");
		}

		if(json.size() > MAX_SIZE)
		{
			throw new JsonSyntaxException("Invalid pattern: too many rows, " + MAX_SIZE + " is maximum");
		}

		String[] pattern = new String[json.size()];

		for(int i = 0; i < pattern.length; ++i)
		{
			JsonElement element = json.get(i);

			if(!element.isJsonPrimitive() || !element.getAsJsonPrimitive().isString())
			{
				throw new JsonSyntaxException("Expected pattern[" + i + "] to be a string, was " + element);
			}

			String row = element.getAsString();

			if(row.length() > MAX_SIZE)
			{
				throw new JsonSyntaxException("Invalid pattern: too many columns, " + MAX_SIZE + " is maximum");
			}

			// Every row is compared with the first, so all rows share one width. For example,
			// ["ab", "c"] fails at row 1.
			if(i > 0 && pattern[0].length() != row.length())
			{
				throw new JsonSyntaxException("Invalid pattern: each row must be the same width");
			}

			pattern[i] = row;
		}

		return pattern;
	}

	/**
	 * Cuts the rows and columns made only of spaces around the pattern.
	 */
	public static String[] shrink(String... toShrink)
	{
		// firstColumn starts high and lastColumn low so the first non-space character sets both.
		// firstRow stays -1 until such a character is found.
		int firstColumn = Integer.MAX_VALUE;
		int lastColumn = -1;
		int firstRow = -1;
		int lastRow = -1;

		for(int row = 0; row < toShrink.length; ++row)
		{
			String line = toShrink[row];

			for(int column = 0; column < line.length(); ++column)
			{
				if(line.charAt(column) != ' ')
				{
					firstColumn = Math.min(firstColumn, column);
					lastColumn = Math.max(lastColumn, column);

					if(firstRow < 0) firstRow = row;
					lastRow = row;
				}
			}
		}

		if(firstRow < 0)
		{
			throw new JsonSyntaxException("Invalid pattern: only empty symbols");
		}

		// For example, ["    ", " a  ", "  b "] gives rows 1 to 2 and columns 1 to 2, so the
		// result is ["a ", " b"]. The column bounds cover all rows, so the relative layout is
		// kept.
		String[] shrunk = new String[lastRow - firstRow + 1];

		for(int row = firstRow; row <= lastRow; ++row)
		{
			shrunk[row - firstRow] = toShrink[row].substring(firstColumn, lastColumn + 1);
		}

		return shrunk;
	}

	public static NonNullList<Ingredient> deserializeIngredients(String[] pattern, Map<String, Ingredient> keys, int width, int height)
	{
		// Every cell starts as the empty ingredient, so a grid larger than the pattern leaves its
		// extra cells empty. width and height are expected to be at least the pattern's size.
		NonNullList<Ingredient> ingredients = NonNullList.func_191197_a(width * height, Ingredient.field_193370_a);
		// This starts with every key symbol except the space and drops each symbol the pattern
		// uses. A symbol left over means the key defines something the pattern never references,
		// which is an error.
		Set<String> unused = Sets.newHashSet(keys.keySet());
		unused.remove(" ");

		for(int row = 0; row < pattern.length; ++row)
		{
			for(int column = 0; column < pattern[row].length(); ++column)
			{
				String symbol = pattern[row].substring(column, column + 1);
				Ingredient ingredient = keys.get(symbol);

				if(ingredient == null)
				{
					throw new JsonSyntaxException("Pattern references symbol '" + symbol + "' but it's not defined in the key");
				}

				unused.remove(symbol);
				// Cells are stored row-major: with width 3, the symbol at row 1, column 2 goes to
				// index 5.
				ingredients.set(column + width * row, ingredient);
			}
		}

		if(!unused.isEmpty())
		{
			throw new JsonSyntaxException("Key defines symbols that aren't used in pattern: " + unused);
		}

		return ingredients;
	}
}
