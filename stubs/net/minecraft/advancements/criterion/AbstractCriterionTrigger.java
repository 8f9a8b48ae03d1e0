// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.advancements.criterion;

import com.google.gson.JsonObject;
import java.util.*;
import java.util.function.Predicate;
import net.minecraft.advancements.ICriterionTrigger;
import net.minecraft.advancements.PlayerAdvancements;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.loot.ConditionArrayParser;

/** Trigger keeping its listeners per player; player predicates are not evaluated by the stand-in (always pass). */
public abstract class AbstractCriterionTrigger<T extends CriterionInstance> implements ICriterionTrigger<T> {
    private final Map<PlayerAdvancements, Set<ICriterionTrigger.Listener<T>>> field_227069_a_ = new IdentityHashMap<>();

    @Override public final void func_192165_a(PlayerAdvancements pa, ICriterionTrigger.Listener<T> l) { field_227069_a_.computeIfAbsent(pa, k -> new LinkedHashSet<>()).add(l); }
    @Override public final void func_192164_b(PlayerAdvancements pa, ICriterionTrigger.Listener<T> l) {
        Set<ICriterionTrigger.Listener<T>> s = field_227069_a_.get(pa);
        if (s != null) { s.remove(l); if (s.isEmpty()) field_227069_a_.remove(pa); }
    }
    @Override public final void func_192167_a(PlayerAdvancements pa) { field_227069_a_.remove(pa); }

    /** deserializeTrigger(json, player predicate, parser) */
    protected abstract T func_230241_b_(JsonObject json, EntityPredicate.AndPredicate player, ConditionArrayParser parser);
    /**
     * The json "player" field is never read and ANY is always passed; Minecraft parses that field.
     */
    @Override public final T func_230307_a_(JsonObject json, ConditionArrayParser parser) { return func_230241_b_(json, EntityPredicate.AndPredicate.field_234582_a_, parser); }

    /** triggerListeners: grants the criterion of every listener of this player whose instance passes the test */
    protected void func_235959_a_(ServerPlayerEntity player, Predicate<T> test) {
        PlayerAdvancements pa = player.func_192039_O();
        Set<ICriterionTrigger.Listener<T>> s = field_227069_a_.get(pa);
        if (s == null) return;
        List<ICriterionTrigger.Listener<T>> hit = new ArrayList<>();
        for (ICriterionTrigger.Listener<T> l : s) if (test.test(l.func_192158_a())) hit.add(l);
        for (ICriterionTrigger.Listener<T> l : hit) l.func_192159_a(pa);
    }
}
