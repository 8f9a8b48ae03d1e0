// Stand-in for Forge 36 (not the real library): only what the mod uses.
package net.minecraftforge.client.event;

import net.minecraft.client.renderer.color.BlockColors;
import net.minecraft.client.renderer.color.ItemColors;
import net.minecraftforge.eventbus.api.Event;

public class ColorHandlerEvent extends Event {
    public static class Item extends ColorHandlerEvent {
        private final ItemColors itemColors;
        /**
         * Kept without a getter, unlike Forge, whose Item event also offers getBlockColors.
         */
        private final BlockColors blockColors;
        public Item(ItemColors itemColors, BlockColors blockColors) { this.itemColors = itemColors; this.blockColors = blockColors; }
        public ItemColors getItemColors() { return itemColors; }
    }
}
