// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.client.renderer.color;

import net.minecraft.item.ItemStack;

@FunctionalInterface
public interface IItemColor {
    int getColor(ItemStack stack, int tintIndex);
}
