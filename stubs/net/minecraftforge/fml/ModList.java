// Stand-in for Forge 36 (not the real library): only what the mod uses.
package net.minecraftforge.fml;

import java.util.LinkedHashSet;
import java.util.Set;

/** Ids of the loaded mods (minecraft, forge and whatever ModLoader loaded). */
public class ModList {
    private static final ModList INSTANCE = new ModList();
    final Set<String> mods = new LinkedHashSet<>(java.util.Arrays.asList("minecraft", "forge"));

    public static ModList get() { return INSTANCE; }
    public boolean isLoaded(String modId) { return mods.contains(modId); }
}
