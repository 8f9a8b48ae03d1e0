// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.item.crafting;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.registry.Registry;

/** Recipe category; instances are compared by identity and registered in Registry.field_218367_H. */
public interface IRecipeType<T extends IRecipe<?>> {
    /** SMELTING */
    IRecipeType<FurnaceRecipe> field_222150_b = func_222147_a("smelting");

    /** register */
    static <T extends IRecipe<?>> IRecipeType<T> func_222147_a(String key) {
        return Registry.func_218322_a(Registry.field_218367_H, new ResourceLocation(key), new IRecipeType<T>() {
            @Override public String toString() { return key; }
        });
    }
}
