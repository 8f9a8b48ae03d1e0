// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.util;

import java.util.function.Predicate;
import net.minecraft.entity.Entity;

public class EntityPredicates {
    /** pushableBy: entities the given one may push (not itself, not spectators, pushable). */
    public static Predicate<Entity> func_200823_a(Entity entity) {
        // Team collision rules are not checked here; vanilla's pushableBy applies them.
        return e -> e != entity && e.func_70089_S() && !e.func_175149_v() && e.func_70104_M();
    }
}
