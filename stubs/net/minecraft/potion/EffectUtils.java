// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.potion;

import net.minecraft.entity.LivingEntity;

public class EffectUtils {
    /** canBreatheUnderwater (conduit power / water breathing): the stand-in has neither effect. */
    public static boolean func_205133_c(LivingEntity entity) { return false; }
}
