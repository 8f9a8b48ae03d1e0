// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.client.audio;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;

/** No audio: stop requests are recorded only. */
public class SoundHandler {
    public final List<String> stopped = new ArrayList<>();

    public void func_195478_a(ResourceLocation id, SoundCategory category) { stopped.add(id + "/" + category); }
}
