// Stand-in for Forge 36 (not the real library): only what the mod uses.
package net.minecraftforge.common.loot;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.*;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.RecipeManager;
import net.minecraft.loot.LootContext;
import net.minecraft.loot.conditions.ILootCondition;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The active global loot modifiers: every classpath data/forge/loot_modifiers/global_loot_modifiers.json lists
 * "entries" (a "replace": true file drops the ones listed before it); each entry ns:name is read from
 * data/ns/loot_modifiers/name.json by the serializer its "type" names (default: the entry id). "conditions" must be
 * present; the stand-in parses none, so a non-empty list disables the modifier (logged).
 */
public class LootModifierManager {
    private static final Logger LOGGER = LogManager.getLogger();
    private static List<IGlobalLootModifier> modifiers;

    public static synchronized List<IGlobalLootModifier> getAllLootMods() {
        if (modifiers == null) modifiers = load();
        return modifiers;
    }
    public static synchronized void reload() { modifiers = null; }

    /** Runs every active modifier over the generated loot, in file order. */
    public static List<ItemStack> apply(List<ItemStack> loot, LootContext ctx) {
        for (IGlobalLootModifier m : getAllLootMods()) loot = m.apply(loot, ctx);
        return loot;
    }

    private static List<IGlobalLootModifier> load() {
        List<ResourceLocation> ids = new ArrayList<>();
        try {
            for (URL url : Collections.list(LootModifierManager.class.getClassLoader().getResources("data/forge/loot_modifiers/global_loot_modifiers.json"))) {
                try (Reader r = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    JsonObject json = new JsonParser().parse(r).getAsJsonObject();
                    if (json.has("replace") && json.get("replace").getAsBoolean()) ids.clear();
                    for (JsonElement e : json.getAsJsonArray("entries")) {
                        ResourceLocation id = new ResourceLocation(e.getAsString());
                        ids.remove(id);
                        ids.add(id);
                    }
                }
            }
        } catch (Exception e) { LOGGER.error("Couldn't read global_loot_modifiers.json: {}", e.toString()); }
        List<IGlobalLootModifier> out = new ArrayList<>();
        for (ResourceLocation id : ids) {
            try {
                JsonObject json = RecipeManager.DataFiles.read("data/" + id.func_110624_b() + "/loot_modifiers/" + id.func_110623_a() + ".json");
                if (json == null) throw new IllegalArgumentException("missing file");
                ResourceLocation type = json.has("type") ? new ResourceLocation(json.get("type").getAsString()) : id;
                GlobalLootModifierSerializer<?> s = ForgeRegistries.LOOT_MODIFIER_SERIALIZERS.containsKey(type) ? ForgeRegistries.LOOT_MODIFIER_SERIALIZERS.getValue(type) : null;
                if (s == null) throw new IllegalArgumentException("unknown serializer " + type);
                if (!json.has("conditions")) throw new IllegalArgumentException("missing conditions");
                JsonArray conds = json.getAsJsonArray("conditions");
                if (conds.size() > 0) throw new IllegalArgumentException("loot conditions are not supported by the stand-in");
                out.add(s.read(id, json, new ILootCondition[0]));
            } catch (RuntimeException e) {
                LOGGER.error("Couldn't parse loot modifier {}: {}", id, e.toString());
            }
        }
        LOGGER.info("Loaded {} global loot modifiers", out.size());
        return out;
    }
}
