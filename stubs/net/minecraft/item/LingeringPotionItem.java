// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.item;

public class LingeringPotionItem extends PotionItem {
    public LingeringPotionItem(Item.Properties props) { super(props); }
}
