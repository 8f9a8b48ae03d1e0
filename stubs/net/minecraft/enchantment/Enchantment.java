// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.enchantment;

import net.minecraftforge.registries.ForgeRegistryEntry;

/** An enchantment kind; stacks store it as {id, lvl} in their "Enchantments" list. */
public class Enchantment extends ForgeRegistryEntry<Enchantment> {
    private final int maxLevel;

    public Enchantment(int maxLevel) { this.maxLevel = maxLevel; }
    /** getMaxLevel */
    public int func_77325_b() { return maxLevel; }

}
