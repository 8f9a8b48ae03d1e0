// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.loot;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import net.minecraft.item.ItemStack;

/** Rolls (uniform between min and max) of one weighted entry each. */
public class LootPool {
    private final String name;
    private final List<LootEntry> field_186453_a;
    private final int rollsMin, rollsMax;

    public LootPool(String name, List<LootEntry> entries, int rollsMin, int rollsMax) { this.name = name; field_186453_a = entries; this.rollsMin = rollsMin; this.rollsMax = rollsMax; }

    /** builder */
    public static Builder func_216096_a() { return new Builder(); }
    /** Forge */
    public String getName() { return name; }

    /** generate */
    public void func_216091_a(Consumer<ItemStack> out, LootContext ctx) {
        int rolls = rollsMax > rollsMin ? rollsMin + ctx.func_216032_b().nextInt(rollsMax - rollsMin + 1) : rollsMin;
        int total = 0;
        // Minecraft first drops entries whose conditions fail, adds each entry's quality times the
        // player's luck to its weight, and adds luck-scaled bonus rolls. Here every entry counts
        // with its bare weight.
        for (LootEntry e : field_186453_a) total += Math.max(0, e.getWeight());
        for (int r = 0; r < rolls && total > 0; r++) {
            int pick = ctx.func_216032_b().nextInt(total);
            for (LootEntry e : field_186453_a) {
                pick -= Math.max(0, e.getWeight());
                if (pick < 0) { e.generate(out, ctx); break; }
            }
        }
    }

    public static class Builder {
        private final List<LootEntry> entries = new ArrayList<>();
        private String name;
        private int min = 1, max = 1;

        /** addEntry */
        public Builder func_216045_a(LootEntry.Builder<?> entry) { entries.add(entry.func_216081_b()); return this; }
        /** Forge: pool name */
        public Builder name(String n) { name = n; return this; }
        /** rolls (stand-in form: uniform min..max) */
        public Builder rolls(int min, int max) { this.min = min; this.max = max; return this; }
        /** build */
        public LootPool func_216044_b() { return new LootPool(name, entries, min, max); }
    }
}
