// Stand-in for Forge 36 (not the real library): only what the mod uses.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

/** The stand-in always runs as a client (integrated server in the same JVM). */
public class FMLEnvironment {
    /**
     * Writable here, unlike Forge's final field.
     */
    public static Dist dist = Dist.CLIENT;
    public static final boolean production = false;
}
