// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.item;

import net.minecraft.block.Block;

public class AirItem extends Item {
    public AirItem(Block block, Item.Properties props) {
        super(props);
        Item.field_179220_a.put(block, this);
    }
}
