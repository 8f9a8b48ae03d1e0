// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.advancements;

import com.google.gson.JsonObject;
import net.minecraft.loot.ConditionArraySerializer;
import net.minecraft.util.ResourceLocation;

/** One configured criterion (the trigger id and its conditions). */
public interface ICriterionInstance {
    /** getId */
    ResourceLocation func_192244_a();
    /** serialize */
    JsonObject func_230240_a_(ConditionArraySerializer conditions);
}
