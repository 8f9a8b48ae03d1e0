// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.entity.merchant.villager;

public class VillagerProfession {
    public static final VillagerProfession field_221151_a = new VillagerProfession("none");
    private final String name;

    public VillagerProfession(String name) { this.name = name; }
    @Override public String toString() { return name; }
}
