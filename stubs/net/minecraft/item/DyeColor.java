// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.item;

public enum DyeColor {
    WHITE, ORANGE, MAGENTA, LIGHT_BLUE, YELLOW, LIME, PINK, GRAY, LIGHT_GRAY, CYAN, PURPLE, BLUE, BROWN, GREEN, RED, BLACK;

    /** byId (out of range gives white) */
    public static DyeColor func_196056_a(int id) { return id >= 0 && id < values().length ? values()[id] : WHITE; }
}
