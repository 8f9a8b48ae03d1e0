// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.advancements.criterion;

import com.google.gson.JsonObject;
import net.minecraft.advancements.ICriterionInstance;
import net.minecraft.loot.ConditionArraySerializer;
import net.minecraft.util.ResourceLocation;

public abstract class CriterionInstance implements ICriterionInstance {
    private final ResourceLocation field_192245_a;
    private final EntityPredicate.AndPredicate field_233382_a_;

    public CriterionInstance(ResourceLocation criterion, EntityPredicate.AndPredicate player) { field_192245_a = criterion; field_233382_a_ = player; }

    @Override public ResourceLocation func_192244_a() { return field_192245_a; }
    @Override public JsonObject func_230240_a_(ConditionArraySerializer conditions) {
        JsonObject json = new JsonObject();
        json.add("player", field_233382_a_.func_234586_a_(conditions));
        return json;
    }
    @Override public String toString() { return "AbstractCriterionInstance{criterion=" + field_192245_a + "}"; }
}
