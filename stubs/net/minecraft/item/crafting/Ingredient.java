// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.item.crafting;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.item.ItemStack;
import net.minecraft.network.PacketBuffer;

/** A set of accepted stacks, matched by item. */
public class Ingredient implements Predicate<ItemStack> {
    /** EMPTY: matches only the empty stack */
    public static final Ingredient field_193370_a = new Ingredient(new ItemStack[0]);
    private final ItemStack[] field_193371_b;

    protected Ingredient(ItemStack[] stacks) { field_193371_b = stacks; }

    /** getMatchingStacks */
    public ItemStack[] func_193365_a() { return field_193371_b; }
    @Override public boolean test(@Nullable ItemStack stack) {
        if (stack == null) return false;
        if (field_193371_b.length == 0) return stack.func_190926_b();
        for (ItemStack s : field_193371_b) if (s.func_77973_b() == stack.func_77973_b()) return true;
        return false;
    }

    /** write(buffer): count then stacks */
    public final void func_199564_a(PacketBuffer buf) {
        buf.func_150787_b(field_193371_b.length);
        for (ItemStack s : field_193371_b) buf.func_150788_a(s);
    }
    /** read(buffer) */
    public static Ingredient func_199566_b(PacketBuffer buf) {
        // A count of -1, which Forge writes before a custom ingredient's serializer id, is not
        // handled here: the array size is negative, so Java throws NegativeArraySizeException.
        ItemStack[] stacks = new ItemStack[buf.func_150792_a()];
        for (int i = 0; i < stacks.length; i++) stacks[i] = buf.func_150791_c();
        return func_193369_a(stacks);
    }
    /** fromStacks */
    public static Ingredient func_193369_a(ItemStack... stacks) {
        ItemStack[] s = Arrays.stream(stacks).filter(x -> !x.func_190926_b()).toArray(ItemStack[]::new);
        return s.length == 0 ? field_193370_a : new Ingredient(s);
    }
    /** deserialize: {"item": id}, or an array of them ("tag" entries are not supported by the stand-in) */
    public static Ingredient func_199802_a(@Nullable JsonElement json) {
        if (json == null || json.isJsonNull()) throw new JsonSyntaxException("Item cannot be null");
        List<ItemStack> out = new ArrayList<>();
        if (json.isJsonArray()) {
            JsonArray a = json.getAsJsonArray();
            if (a.size() == 0) throw new JsonSyntaxException("Item array cannot be empty, at least one item must be defined");
            for (JsonElement e : a) out.add(entry(e.getAsJsonObject()));
        } else if (json.isJsonObject()) out.add(entry(json.getAsJsonObject()));
        else throw new JsonSyntaxException("Expected item to be object or array of objects");
        return func_193369_a(out.toArray(new ItemStack[0]));
    }
    private static ItemStack entry(JsonObject o) {
        if (!o.has("item")) throw new JsonSyntaxException(o.has("tag") ? "Item tags are not supported by the stand-in" : "An ingredient entry needs an item");
        return new ItemStack(ShapedRecipe.item(o.get("item").getAsString()));
    }
}
