// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.util;

import java.util.UUID;

public class Util {
    /** DUMMY_UUID, the sender id of messages that come from no entity. */
    public static final UUID field_240973_b_ = new UUID(0L, 0L);

    /** makeTranslationKey: type.namespace.path (slashes become dots). */
    public static String func_200697_a(String type, ResourceLocation id) {
        return id == null ? type + ".unregistered_sadface" : type + '.' + id.func_110624_b() + '.' + id.func_110623_a().replace('/', '.');
    }
    /** milliTime (monotonic). */
    public static long func_211177_b() { return System.nanoTime() / 1_000_000L; }
}
