// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.advancements.criterion;

/** The light level test is not modelled: only the match-anything predicate exists. */
public class LightPredicate {
    /** ANY */
    public static final LightPredicate field_226854_a_ = new LightPredicate();
    private LightPredicate() {}
}
