// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.item;

import net.minecraft.entity.EntityType;

public class SpawnEggItem extends Item {
    private final int primaryColor, secondaryColor;
    private final EntityType<?> typeIn;

    public SpawnEggItem(EntityType<?> type, int primary, int secondary, Item.Properties props) {
        super(props); typeIn = type; primaryColor = primary; secondaryColor = secondary;
    }
    /** getColor(tintIndex) */
    public int func_195983_a(int tint) { return tint == 0 ? primaryColor : secondaryColor; }
}
