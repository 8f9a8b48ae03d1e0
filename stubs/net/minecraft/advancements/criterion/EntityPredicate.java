// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.advancements.criterion;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import net.minecraft.loot.ConditionArraySerializer;

/** Entity tests are not modelled: only the match-anything predicates exist. */
public class EntityPredicate {

    private EntityPredicate() {}

    public static class AndPredicate {
        /** ANY */
        public static final AndPredicate field_234582_a_ = new AndPredicate();

        private AndPredicate() {}
        /** serializeConditions */
        public JsonElement func_234586_a_(ConditionArraySerializer serializer) { return new JsonArray(); }
    }
}
