// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.advancements;

import java.util.HashSet;
import java.util.Set;

/** Which criteria of one advancement a player has. */
public class AdvancementProgress {
    /**
     * The game needs one criterion per requirement group.
     */
    private final Set<String> required = new HashSet<>();
    private final Set<String> obtained = new HashSet<>();

    public AdvancementProgress(Set<String> criteria) { required.addAll(criteria); }

    /** isDone: every criterion obtained (an advancement without criteria is never done) */
    public boolean func_192105_a() { return !required.isEmpty() && obtained.containsAll(required); }
    /** grantCriterion (true if newly granted) */
    public boolean func_192109_a(String criterion) { return required.contains(criterion) && obtained.add(criterion); }
}
