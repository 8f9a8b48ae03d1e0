// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.entity;

public enum EntityClassification {
    MONSTER(false), CREATURE(true), AMBIENT(true), WATER_CREATURE(true), WATER_AMBIENT(true), MISC(true);
    private final boolean peaceful;
    EntityClassification(boolean peaceful) { this.peaceful = peaceful; }
    public boolean func_75599_d() { return peaceful; }
}
