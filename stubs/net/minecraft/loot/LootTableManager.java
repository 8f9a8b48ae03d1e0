// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.loot;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.*;
import javax.annotation.Nullable;
import net.minecraft.entity.Entity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.RecipeManager;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.loot.LootModifierManager;
import net.minecraftforge.event.LootTableLoadEvent;
import net.minecraftforge.registries.ForgeRegistries;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Loot tables read on first use from the classpath file data/<ns>/loot_tables/<path>.json. A missing file gives an
 * empty table (of the vanilla tables only the four treasure chests of the host, stubs/data, are shipped), and
 * LootTableLoadEvent is fired once for every table loaded.
 * JSON handled: pools with rolls (number or {min,max}) and entries of type item (weight, set_count function),
 * loot_table and empty. Other functions and all conditions but survives_explosion are ignored (logged once).
 * Stand-in entry point: {@link #generate(ResourceLocation, ServerWorld, Vector3d, Entity)}.
 */
public class LootTableManager {
    private static final Logger LOGGER = LogManager.getLogger();
    private static final Map<ResourceLocation, LootTable> tables = new HashMap<>();
    private static final Set<String> warned = new HashSet<>();

    /** The table (loading it on first use). */
    public static synchronized LootTable get(ResourceLocation id) {
        LootTable t = tables.get(id);
        if (t == null) { t = load(id); tables.put(id, t); }
        return t;
    }
    /** Forgets loaded tables (and loot modifiers); they are read again on next use. */
    public static synchronized void reload() { tables.clear(); LootModifierManager.reload(); }

    /** Loot for a container at origin opened by entity (may be null): the table, then the global loot modifiers. */
    public static List<ItemStack> generate(ResourceLocation table, ServerWorld world, Vector3d origin, @Nullable Entity entity) {
        LootContext.Builder b = new LootContext.Builder(world).func_216015_a(LootParameters.field_237457_g_, origin);
        if (entity != null) b.func_216015_a(LootParameters.field_216281_a, entity);
        return generate(table, b.build());
    }
    public static List<ItemStack> generate(ResourceLocation table, LootContext ctx) {
        ctx.setQueriedLootTableId(table);
        ctx.enter(table);
        List<ItemStack> loot = get(table).func_216113_a(ctx);
        ctx.leave(table);
        return LootModifierManager.apply(loot, ctx);
    }

    private static LootTable load(ResourceLocation id) {
        // A missing file still gets a new table and the load event here; Minecraft returns the
        // shared empty table for an id it did not load.
        LootTable table = new LootTable();
        JsonObject json = RecipeManager.DataFiles.read("data/" + id.func_110624_b() + "/loot_tables/" + id.func_110623_a() + ".json");
        if (json != null) {
            try {
                JsonArray pools = json.has("pools") ? json.getAsJsonArray("pools") : new JsonArray();
                for (int i = 0; i < pools.size(); i++) table.addPool(pool(pools.get(i).getAsJsonObject(), i, id));
            } catch (RuntimeException e) {
                LOGGER.error("Couldn't parse loot table {}: {}", id, e.toString());
                table = new LootTable();
            }
        }
        LootTableLoadEvent event = new LootTableLoadEvent(id, table, null);
        if (MinecraftForge.EVENT_BUS.post(event)) return LootTable.field_186464_a;
        return event.getTable();
    }

    private static LootPool pool(JsonObject p, int index, ResourceLocation table) {
        ignored(p, "conditions", table);
        ignored(p, "functions", table);
        int[] rolls = range(p.get("rolls"));
        List<LootEntry> entries = new ArrayList<>();
        for (JsonElement e : p.getAsJsonArray("entries")) entries.add(entry(e.getAsJsonObject(), table));
        String name = p.has("name") ? p.get("name").getAsString() : index == 0 ? "main" : "pool" + index;
        return new LootPool(name, entries, rolls[0], rolls[1]);
    }

    private static LootEntry entry(JsonObject e, ResourceLocation table) {
        ignored(e, "conditions", table);
        String type = new ResourceLocation(e.get("type").getAsString()).toString();
        int weight = e.has("weight") ? e.get("weight").getAsInt() : 1;
        switch (type) {
            case "minecraft:item": {
                ResourceLocation itemId = new ResourceLocation(e.get("name").getAsString());
                Item item = ForgeRegistries.ITEMS.containsKey(itemId) ? ForgeRegistries.ITEMS.getValue(itemId) : null;
                if (item == null) throw new IllegalArgumentException("unknown item " + itemId);
                int[] count = {1, 1};
                if (e.has("functions")) for (JsonElement f : e.getAsJsonArray("functions")) {
                    JsonObject fo = f.getAsJsonObject();
                    if (new ResourceLocation(fo.get("function").getAsString()).toString().equals("minecraft:set_count")) count = range(fo.get("count"));
                    else warn(table, "function " + fo.get("function").getAsString());
                }
                return new ItemLootEntry(item, weight, count[0], count[1]);
            }
            case "minecraft:loot_table": return new TableLootEntry(new ResourceLocation(e.get("name").getAsString()), weight);
            case "minecraft:empty": return new StandaloneLootEntry(weight) { @Override public void generate(java.util.function.Consumer<ItemStack> out, LootContext ctx) {} };
            // Tag, alternatives, group, sequence and dynamic entries, which Minecraft reads, throw
            // here and so leave the whole table empty.
            default: throw new IllegalArgumentException("unsupported loot entry type " + type);
        }
    }

    /** A number, or {min, max} (uniform) */
    private static int[] range(@Nullable JsonElement e) {
        if (e == null) return new int[]{1, 1};
        if (e.isJsonPrimitive()) { int n = e.getAsInt(); return new int[]{n, n}; }
        // A binomial range ({n, p}) has no min, so it fails here and the whole table is left
        // empty; Minecraft supports it.
        JsonObject o = e.getAsJsonObject();
        return new int[]{(int) Math.floor(o.get("min").getAsFloat()), (int) Math.floor(o.get("max").getAsFloat())};
    }
    /** Warns of conditions or functions left out; survives_explosion passes, as Explosion rolls the block's survival itself. */
    private static void ignored(JsonObject o, String key, ResourceLocation table) {
        if (o.has(key)) for (JsonElement c : o.getAsJsonArray(key))
            if (!c.getAsJsonObject().has("condition") || !new ResourceLocation(c.getAsJsonObject().get("condition").getAsString()).toString().equals("minecraft:survives_explosion")) { warn(table, key); return; }
    }
    private static void warn(ResourceLocation table, String what) {
        if (warned.add(table + " " + what)) LOGGER.warn("Loot table {}: {} ignored by the stand-in", table, what);
    }
}
