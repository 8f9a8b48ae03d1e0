// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.item;

public class EnchantedBookItem extends Item {
    public EnchantedBookItem(Item.Properties props) { super(props); }
    @Override public boolean func_77636_d(ItemStack stack) { return true; }
}
