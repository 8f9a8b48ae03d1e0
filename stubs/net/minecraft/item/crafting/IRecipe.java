// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.item.crafting;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

public interface IRecipe<C extends IInventory> {
    /** matches */
    boolean func_77569_a(C inv, World world);
    /** getCraftingResult */
    ItemStack func_77572_b(C inv);
    /** canFit */
    boolean func_194133_a(int width, int height);
    /** getRecipeOutput */
    ItemStack func_77571_b();
    /** getIngredients */
    default NonNullList<Ingredient> func_192400_c() { return NonNullList.func_191196_a(); }
    /** getId */
    ResourceLocation func_199560_c();
    /** getSerializer */
    IRecipeSerializer<?> func_199559_b();
    /** getType */
    IRecipeType<?> func_222127_g();
}
