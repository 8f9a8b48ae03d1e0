// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.item;

public class SaddleItem extends Item {
    public SaddleItem(Item.Properties props) { super(props); }
}
