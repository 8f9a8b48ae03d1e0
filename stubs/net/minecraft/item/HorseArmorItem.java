// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.item;

public class HorseArmorItem extends Item {
    private final int field_219978_a;
    private final String texture;

    public HorseArmorItem(int armor, String texture, Item.Properties props) { super(props); field_219978_a = armor; this.texture = texture; }
}
