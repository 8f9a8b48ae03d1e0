// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.block.material;

/**
 * Holds only the liquid, solid and replaceable flags; vanilla materials also carry a map colour,
 * flammability and a push reaction, which this stub lacks.
 */
public class Material {
    public static final Material field_151579_a = new Material(false, false, true), // AIR
        field_151585_k = new Material(false, false, false), // PLANTS
        field_203243_f = new Material(false, false, true), // OCEAN_PLANT
        field_151582_l = new Material(false, false, true), // TALL_PLANTS
        field_242934_h = new Material(false, false, true), // NETHER_PLANTS
        field_151586_h = new Material(true, false, true), // WATER
        field_151587_i = new Material(true, false, true), // LAVA
        field_151597_y = new Material(false, false, true), // SNOW (layer)
        field_151581_o = new Material(false, false, true), // FIRE
        field_151577_b = new Material(false, true, false), // ORGANIC (grass block)
        field_151578_c = new Material(false, true, false), // EARTH
        field_151595_p = new Material(false, true, false), // SAND
        field_151575_d = new Material(false, true, false), // WOOD
        field_151584_j = new Material(false, true, false), // LEAVES
        field_151576_e = new Material(false, true, false), // ROCK
        field_151573_f = new Material(false, true, false), // IRON
        field_151574_g = new Material(false, true, false), // ANVIL
        field_151588_w = new Material(false, true, false), // ICE
        field_151598_x = new Material(false, true, false), // PACKED_ICE
        field_151596_z = new Material(false, true, false), // SNOW_BLOCK
        field_151589_v = new Material(false, true, false), // CORAL
        field_215713_z = new Material(false, true, false), // BAMBOO
        field_151568_F = new Material(false, true, false); // CAKE
    private final boolean liquid, solid, replaceable;
    public Material(boolean liquid, boolean solid, boolean replaceable) { this.liquid = liquid; this.solid = solid; this.replaceable = replaceable; }
    public boolean func_76224_d() { return liquid; }
    public boolean func_76220_a() { return solid; }
    public boolean func_76230_c() { return solid; }
    public boolean func_76222_j() { return replaceable; }
}
