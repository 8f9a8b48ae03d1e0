// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.loot;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import net.minecraft.item.ItemStack;

/** Pools generated in order. */
public class LootTable {
    /** EMPTY_LOOT_TABLE */
    public static final LootTable field_186464_a = new LootTable();
    private final List<LootPool> pools = new ArrayList<>();

    /** Forge: adds a pool; names must be unique within the table */
    public void addPool(LootPool pool) {
        if (this == field_186464_a) throw new RuntimeException("Attempted to modify the empty loot table");
        for (LootPool p : pools) if (p.getName() != null && p.getName().equals(pool.getName())) throw new RuntimeException("Attempted to add a duplicate pool to loot table: " + pool.getName());
        pools.add(pool);
    }

    /** recursiveGenerate: every pool's stacks, unsplit */
    public void func_216120_b(LootContext ctx, Consumer<ItemStack> out) { for (LootPool p : pools) p.func_216091_a(out, ctx); }
    /** generate (no loot modifiers; see LootTableManager.generate) */
    public List<ItemStack> func_216113_a(LootContext ctx) {
        // Stacks above the item's maximum size are kept whole here; Minecraft splits them.
        List<ItemStack> list = new ArrayList<>();
        func_216120_b(ctx, list::add);
        return list;
    }
}
