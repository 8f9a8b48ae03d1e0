// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.loot;

import java.util.function.Consumer;
import net.minecraft.item.ItemStack;

/** One weighted choice of a pool. */
public abstract class LootEntry {
    protected final int weight;

    protected LootEntry(int weight) { this.weight = weight; }
    public int getWeight() { return weight; }
    /** Adds this entry's stacks. */
    public abstract void generate(Consumer<ItemStack> out, LootContext ctx);

    public abstract static class Builder<T extends Builder<T>> {
        /** build */
        public abstract LootEntry func_216081_b();
    }
}
