// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.util;

public enum HandSide {
    LEFT, RIGHT;
    public HandSide func_188468_a() { return this == LEFT ? RIGHT : LEFT; }
}
