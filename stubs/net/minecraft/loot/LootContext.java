// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.loot;

import java.util.*;
import javax.annotation.Nullable;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.server.ServerWorld;

/** World, random and named parameters a loot generation runs with. */
public class LootContext {
    private final ServerWorld field_186499_b;
    private final Random field_216037_a;
    private final Map<LootParameter<?>, Object> field_216039_e;
    private final Set<ResourceLocation> visitedTables = new HashSet<>();
    private ResourceLocation queriedLootTableId;

    private LootContext(ServerWorld world, Random random, Map<LootParameter<?>, Object> params) { field_186499_b = world; field_216037_a = random; field_216039_e = params; }

    /** has */
    public boolean func_216033_a(LootParameter<?> p) { return field_216039_e.containsKey(p); }
    /** get */
    @SuppressWarnings("unchecked") @Nullable public <T> T func_216031_c(LootParameter<T> p) { return (T) field_216039_e.get(p); }
    /** getWorld / getRandom */
    public ServerWorld func_202879_g() { return field_186499_b; }
    public Random func_216032_b() { return field_216037_a; }
    public void setQueriedLootTableId(ResourceLocation id) { if (queriedLootTableId == null) queriedLootTableId = id; }
    /** Guards table entries against recursion (true if the table was not being generated yet). */
    boolean enter(ResourceLocation table) { return visitedTables.add(table); }
    void leave(ResourceLocation table) { visitedTables.remove(table); }

    public static class Builder {
        private final ServerWorld world;
        private final Map<LootParameter<?>, Object> params = new HashMap<>();
        private Random rand;

        public Builder(ServerWorld world) { this.world = world; }
        /** withParameter */
        public <T> Builder func_216015_a(LootParameter<T> p, T value) { params.put(p, value); return this; }
        /**
         * No parameter set is checked here; Minecraft's build throws when a required parameter is
         * missing.
         */
        public LootContext build() { return new LootContext(world, rand != null ? rand : new Random(), new HashMap<>(params)); }
    }
}
