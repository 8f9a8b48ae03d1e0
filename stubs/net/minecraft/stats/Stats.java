// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.stats;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;

public class Stats {
    /** BLOCK_MINED / ITEM_USED */
    public static final StatType<Block> field_188065_ae = new StatType<>("minecraft:mined");
    public static final StatType<Item> field_75929_E = new StatType<>("minecraft:used");
    /** DAMAGE_DEALT (custom stat id) */
    public static final ResourceLocation field_188111_y = new ResourceLocation("damage_dealt");
}
