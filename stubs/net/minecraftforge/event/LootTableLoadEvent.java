// Stand-in for Forge 36 (not the real library): only what the mod uses.
package net.minecraftforge.event;

import net.minecraft.loot.LootTable;
import net.minecraft.loot.LootTableManager;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

/** Fired on MinecraftForge.EVENT_BUS when a loot table is loaded; cancelling makes it the empty table. */
@Cancelable
public class LootTableLoadEvent extends Event {
    private final ResourceLocation name;
    private final LootTableManager lootTableManager;
    private LootTable table;

    public LootTableLoadEvent(ResourceLocation name, LootTable table, LootTableManager lootTableManager) { this.name = name; this.table = table; this.lootTableManager = lootTableManager; }

    public ResourceLocation getName() { return name; }
    public LootTable getTable() { return table; }
}
