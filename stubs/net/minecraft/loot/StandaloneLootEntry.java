// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.loot;

import java.util.function.Function;

/** Entry with its own weight. */
public abstract class StandaloneLootEntry extends LootEntry {
    protected StandaloneLootEntry(int weight) { super(weight); }

    public static class Builder<T extends Builder<T>> extends LootEntry.Builder<T> {
        private final Function<Integer, LootEntry> factory;
        protected int weight = 1;

        public Builder(Function<Integer, LootEntry> factory) { this.factory = factory; }
        @Override public LootEntry func_216081_b() { return factory.apply(weight); }
    }
}
