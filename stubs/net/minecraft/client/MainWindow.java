// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.client;

/** The game window: a fixed 854x480 framebuffer at GUI scale 2; no real window is opened. */
public class MainWindow {
    private final long handle = 1L;
    private final int width = 854, height = 480;
    private double guiScale = 2.0D;

    public long func_198092_i() { return handle; }
    public double func_198100_s() { return guiScale; }
    public int func_198107_o() { return (int) Math.ceil(width / guiScale); }
    public int func_198087_p() { return (int) Math.ceil(height / guiScale); }
}
