// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.enchantment;

/** Marks items that can carry the curse of vanishing. */
public interface IVanishable {
}
