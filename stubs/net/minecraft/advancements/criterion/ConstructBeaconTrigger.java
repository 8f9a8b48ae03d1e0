// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.advancements.criterion;

import com.google.gson.JsonObject;
import net.minecraft.loot.ConditionArrayParser;
import net.minecraft.util.ResourceLocation;

public class ConstructBeaconTrigger extends AbstractCriterionTrigger<ConstructBeaconTrigger.Instance> {
    private static final ResourceLocation field_192181_a = new ResourceLocation("construct_beacon");

    @Override public ResourceLocation func_192163_a() { return field_192181_a; }
    @Override protected Instance func_230241_b_(JsonObject json, EntityPredicate.AndPredicate player, ConditionArrayParser parser) {
        // A level given as a min/max object is read as unbounded here, whereas vanilla accepts
        // such ranges.
        return new Instance(player, json.has("level") && json.get("level").isJsonPrimitive() ? MinMaxBounds.IntBound.func_211345_a(json.get("level").getAsInt()) : MinMaxBounds.IntBound.field_211347_e);
    }

    public static class Instance extends CriterionInstance {
        private final MinMaxBounds.IntBound field_192253_a;
        public Instance(EntityPredicate.AndPredicate player, MinMaxBounds.IntBound level) { super(field_192181_a, player); field_192253_a = level; }
    }
}
