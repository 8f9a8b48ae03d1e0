// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.item;

/** The stand-in shoots it as a plain arrow (no glowing or potion effect). */
public class TippedArrowItem extends ArrowItem {
    public TippedArrowItem(Item.Properties props) { super(props); }
}
