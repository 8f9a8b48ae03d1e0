// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.loot;

import java.util.function.Consumer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

/** One item with a count drawn uniformly from [min, max] (the "set_count" function). */
public class ItemLootEntry extends StandaloneLootEntry {
    private final Item field_186368_a;
    private final int min, max;

    public ItemLootEntry(Item item, int weight, int min, int max) { super(weight); field_186368_a = item; this.min = min; this.max = max; }


    @Override public void generate(Consumer<ItemStack> out, LootContext ctx) {
        int n = max > min ? min + ctx.func_216032_b().nextInt(max - min + 1) : min;
        if (n > 0) out.accept(new ItemStack(field_186368_a, n));
    }
}
