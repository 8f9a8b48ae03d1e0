// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.item;

public enum ArmorMaterial implements IArmorMaterial {
    LEATHER("leather"), CHAIN("chainmail"), IRON("iron"), GOLD("gold"), DIAMOND("diamond"), TURTLE("turtle"), NETHERITE("netherite");

    private final String name;
    ArmorMaterial(String name) { this.name = name; }
    @Override public String func_200897_d() { return name; }
}
