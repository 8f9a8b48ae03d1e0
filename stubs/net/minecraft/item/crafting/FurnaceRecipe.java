// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.item.crafting;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import net.minecraft.item.ItemStack;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistryEntry;

/** Smelting recipe ("type": "minecraft:smelting"). */
public class FurnaceRecipe extends AbstractCookingRecipe {
    /** Serializer used for "minecraft:smelting" when the recipe-serializer registry has none. */
    public static final IRecipeSerializer<FurnaceRecipe> SERIALIZER = new Serializer();

    public FurnaceRecipe(ResourceLocation id, String group, Ingredient ingredient, ItemStack result, float experience, int cookTime) {
        super(IRecipeType.field_222150_b, id, group, ingredient, result, experience, cookTime);
    }
    @Override public IRecipeSerializer<?> func_199559_b() { return SERIALIZER; }

    /** JSON: ingredient, result (item id or {item, count}), experience, cookingtime (default 200). */
    private static class Serializer extends ForgeRegistryEntry<IRecipeSerializer<?>> implements IRecipeSerializer<FurnaceRecipe> {
        Serializer() { setRegistryName(new ResourceLocation("smelting")); }
        @Override public FurnaceRecipe func_199425_a_(ResourceLocation id, JsonObject json) {
            JsonElement r = json.get("result");
            // If "result" is missing, json.get gives null and getAsString throws a
            // NullPointerException, where Minecraft throws a JsonSyntaxException naming the
            // missing result. RecipeManager.reload logs either one the same way.
            ItemStack result = r != null && r.isJsonObject() ? ShapedRecipe.func_199798_a(r.getAsJsonObject()) : new ItemStack(ShapedRecipe.item(json.get("result").getAsString()));
            return new FurnaceRecipe(id, json.has("group") ? json.get("group").getAsString() : "", Ingredient.func_199802_a(json.get("ingredient")), result,
                    json.has("experience") ? json.get("experience").getAsFloat() : 0.0F, json.has("cookingtime") ? json.get("cookingtime").getAsInt() : 200);
        }
        @Override public FurnaceRecipe func_199426_a_(ResourceLocation id, PacketBuffer buf) {
            String group = buf.func_218666_n();
            Ingredient ing = Ingredient.func_199566_b(buf);
            ItemStack result = buf.func_150791_c();
            return new FurnaceRecipe(id, group, ing, result, buf.readFloat(), buf.func_150792_a());
        }
        @Override public void func_199427_a_(PacketBuffer buf, FurnaceRecipe r) {
            buf.func_180714_a(r.field_222133_c);
            r.field_222134_d.func_199564_a(buf);
            buf.func_150788_a(r.field_222135_e);
            buf.writeFloat(r.field_222136_f);
            buf.func_150787_b(r.field_222137_g);
        }
    }
}
