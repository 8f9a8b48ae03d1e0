// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.client.renderer.color;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IItemProvider;

public class ItemColors {
    private final Map<Item, IItemColor> colors = new HashMap<>();

    public void func_199877_a(IItemColor color, IItemProvider... items) { for (IItemProvider i : items) colors.put(i.func_199767_j(), color); }
    /** The colour handler registered for an item (for tests). */
    public IItemColor get(Item item) { return colors.get(item); }
}
