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
    public int func_186728_a(ItemStack stack, int tintIndex) {
        IItemColor c = colors.get(stack.func_77973_b());
        return c == null ? -1 : c.getColor(stack, tintIndex);
    }
    public int size() { return colors.size(); }
}
