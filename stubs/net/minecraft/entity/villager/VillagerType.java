// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.entity.villager;

public class VillagerType {
    public static final VillagerType field_221175_c = new VillagerType("plains");
    private final String name;

    public VillagerType(String name) { this.name = name; }
    @Override public String toString() { return name; }
}
