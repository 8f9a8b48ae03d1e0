/*
 * Sets up the solar forge recipe type and its serializer in two different ways. The type is passed
 * to Registry.func_218322_a as soon as the class loads. The serializer is queued on a
 * DeferredRegister in the "devilfruits" namespace and built later from
 * SolarForgeRecipeSerializer's constructor.
 */
package fr.dorvitia.devilfruits.inits;

import fr.dorvitia.devilfruits.recipes.ISolarForgeRecipe;
import fr.dorvitia.devilfruits.recipes.SolarForgeRecipeSerializer;

import net.minecraft.item.crafting.IRecipe;
import net.minecraft.item.crafting.IRecipeSerializer;
import net.minecraft.item.crafting.IRecipeType;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.registry.Registry;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class RecipeSerializersInit
{
    /**
     * Static fields initialize in textual order, so this runs before RECIPE_SERIALIZERS is even
     * created, and it is not deferred like the serializer.
     */
    public static final IRecipeType<ISolarForgeRecipe> solar_forge_type = registerType(ISolarForgeRecipe.RECIPE_TYPE_ID);

    public static final DeferredRegister<IRecipeSerializer<?>> RECIPE_SERIALIZERS = DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, "devilfruits");

    public static final RegistryObject<SolarForgeRecipeSerializer> solar_forge_serializer = RECIPE_SERIALIZERS.register("solar_forge", SolarForgeRecipeSerializer::new);

    /**
     * Helper method for registering a recipe type.
     */
    private static IRecipeType<ISolarForgeRecipe> registerType(final ResourceLocation recipeTypeId)
    {
        // Returns whatever the registry call hands back for a new RegistryType under the given id.
        return Registry.func_218322_a(Registry.field_218367_H, recipeTypeId, new RegistryType<>());
    }

    /**
     * Carries no data of its own; toString reports the instance through a lookup in the same
     * registry that registerType writes to.
     */
    private static class RegistryType<T extends IRecipe<?>> implements IRecipeType<T>
    {
        @Override
        public String toString()
        {
            return Registry.field_218367_H.func_177774_c(this).toString();
        }
    }
}
