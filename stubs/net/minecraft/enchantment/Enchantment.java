// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.enchantment;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistryEntry;

/** An enchantment kind; stacks store it as {id, lvl} in their "Enchantments" list. */
public class Enchantment extends ForgeRegistryEntry<Enchantment> {
    private final int maxLevel;

    public Enchantment(int maxLevel) { this.maxLevel = maxLevel; }

    /** getMinLevel / getMaxLevel */
    public int func_77319_d() { return 1; }
    public int func_77325_b() { return maxLevel; }
    /** getName (translation key) */
    public String func_77320_a() {
        ResourceLocation id = getRegistryName();
        return "enchantment." + (id == null ? "unknown" : id.func_110624_b() + "." + id.func_110623_a());
    }
}
