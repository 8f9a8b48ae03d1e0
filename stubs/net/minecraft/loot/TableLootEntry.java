// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.loot;

import java.util.function.Consumer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

/** Generates another table (loaded through LootTableManager). */
public class TableLootEntry extends StandaloneLootEntry {
    private final ResourceLocation field_186371_a;

    public TableLootEntry(ResourceLocation table, int weight) { super(weight); field_186371_a = table; }

    /** builder(table) */
    public static StandaloneLootEntry.Builder<?> func_216171_a(ResourceLocation table) { return new StandaloneLootEntry.Builder<>(w -> new TableLootEntry(table, w)); }

    @Override public void generate(Consumer<ItemStack> out, LootContext ctx) {
        if (!ctx.enter(field_186371_a)) return;
        try { LootTableManager.get(field_186371_a).func_216120_b(ctx, out); } finally { ctx.leave(field_186371_a); }
    }
}
