// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.world;

public class DimensionType {
    public static final DimensionType OVERWORLD = new DimensionType(false, true), THE_NETHER = new DimensionType(true, false), THE_END = new DimensionType(false, false);
    private final boolean ultrawarm, skyLight;
    public DimensionType(boolean ultrawarm, boolean skyLight) { this.ultrawarm = ultrawarm; this.skyLight = skyLight; }
    public boolean func_236040_e_() { return ultrawarm; }
    public boolean func_218272_d() { return skyLight; }
}
