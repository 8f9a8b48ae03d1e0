// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.item.crafting;

import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/** Only the JSON helpers the mod's own recipe serializer uses. */
public class ShapedRecipe {
    /** deserializeItem: {"item": id, "count": n} */
    public static ItemStack func_199798_a(JsonObject json) {
        if (!json.has("item")) throw new JsonSyntaxException("Missing item");
        if (json.has("data")) throw new JsonSyntaxException("Disallowed data tag found");
        // Forge reads an "nbt" key into the stack; this stub ignores it.
        int count = json.has("count") ? json.get("count").getAsInt() : 1;
        return new ItemStack(item(json.get("item").getAsString()), count);
    }
    static Item item(String id) {
        ResourceLocation rl = new ResourceLocation(id);
        Item item = ForgeRegistries.ITEMS.containsKey(rl) ? ForgeRegistries.ITEMS.getValue(rl) : null;
        if (item == null || item == Items.field_190931_a) throw new JsonSyntaxException("Unknown item '" + id + "'");
        return item;
    }
}
