// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.block;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;

public class SoundType {
    public static final SoundType field_185848_a = of("wood"), field_185849_b = of("gravel"), field_185850_c = of("grass"), field_185851_d = of("stone"),
        field_185852_e = of("metal"), field_185853_f = of("glass"), field_185855_h = of("sand");
    private final float volume = 1.0F, pitch = 1.0F;
    private final SoundEvent breakSound, hitSound;
    private SoundType(String n) { breakSound = s(n, "break"); hitSound = s(n, "hit"); }
    private static SoundType of(String n) { return new SoundType(n); }
    /**
     * Each call makes a new SoundEvent, whereas vanilla's sound types hold the shared SoundEvents
     * constants.
     */
    private static SoundEvent s(String n, String k) { return new SoundEvent(new ResourceLocation("minecraft", "block." + n + "." + k)); }
    public float func_185843_a() { return volume; }
    public float func_185847_b() { return pitch; }
    public SoundEvent func_185845_c() { return breakSound; }
    public SoundEvent func_185846_f() { return hitSound; }
}
