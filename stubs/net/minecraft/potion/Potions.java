// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.potion;

public class Potions {
    public static final Potion field_185229_a = new Potion("empty");
}
