// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.advancements;

import com.google.gson.JsonObject;
import net.minecraft.loot.ConditionArrayParser;
import net.minecraft.util.ResourceLocation;

/** Event kind that grants criteria of the advancements listening to it. */
public interface ICriterionTrigger<T extends ICriterionInstance> {
    /** getId */
    ResourceLocation func_192163_a();
    /** addListener / removeListener / removeAllListeners */
    void func_192165_a(PlayerAdvancements advancements, Listener<T> listener);
    void func_192164_b(PlayerAdvancements advancements, Listener<T> listener);
    void func_192167_a(PlayerAdvancements advancements);
    /** deserialize the "conditions" of a criterion */
    T func_230307_a_(JsonObject json, ConditionArrayParser parser);

    /** A criterion of one advancement waiting for this trigger. */
    class Listener<T extends ICriterionInstance> {
        /**
         * No equals or hashCode here, unlike the game's Listener, so equal listeners stay distinct
         * in sets.
         */
        private final T field_192160_a;
        private final Advancement field_192161_b;
        private final String field_192162_c;

        public Listener(T instance, Advancement advancement, String criterionName) { field_192160_a = instance; field_192161_b = advancement; field_192162_c = criterionName; }
        /** getCriterionInstance */
        public T func_192158_a() { return field_192160_a; }
        /** grantCriterion */
        public void func_192159_a(PlayerAdvancements advancements) { advancements.func_192750_a(field_192161_b, field_192162_c); }
    }
}
