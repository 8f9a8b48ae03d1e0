// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.item;

public interface IArmorMaterial {
    /** getName */
    String func_200897_d();
}
