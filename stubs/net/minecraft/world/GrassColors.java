// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.world;

public class GrassColors {
    /** get(temperature, humidity): a green shaded by the climate (no colormap texture in the stand-in) */
    public static int func_77480_a(double temperature, double humidity) {
        humidity *= temperature;
        int g = 0x80 + (int) (0x40 * Math.max(0, Math.min(1, humidity))), r = 0x40 + (int) (0x60 * Math.max(0, Math.min(1, temperature)));
        return r << 16 | g << 8 | 0x30;
    }
}
