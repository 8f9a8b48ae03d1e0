// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.advancements;

/** How an advancement is shown; the stand-in keeps only its frame. */
public class DisplayInfo {
    private final FrameType field_192302_e;

    public DisplayInfo(FrameType frame) { field_192302_e = frame; }
    /** getFrame */
    public FrameType func_192291_d() { return field_192302_e; }
}
