// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.world;

import java.util.HashMap;
import java.util.Map;

/** Boolean rules only; every rule starts true. */
public class GameRules {
    public static final RuleKey<BooleanValue> field_223599_b = new RuleKey<>("mobGriefing"), field_223606_i = new RuleKey<>("naturalRegeneration");
    private final Map<RuleKey<?>, Boolean> values = new HashMap<>();
    public boolean func_223586_b(RuleKey<BooleanValue> key) { return values.getOrDefault(key, true); }
    public void set(RuleKey<BooleanValue> key, boolean value) { values.put(key, value); }

    public static final class RuleKey<T> {
        private final String name;
        public RuleKey(String name) { this.name = name; }
        @Override public String toString() { return name; }
    }
    public static class BooleanValue {}
}
