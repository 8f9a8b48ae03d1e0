// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.util;

import net.minecraft.item.Item;

/** Anything that names an item (Item itself, Block through its block item). */
public interface IItemProvider {
    /** asItem */
    Item func_199767_j();
}
