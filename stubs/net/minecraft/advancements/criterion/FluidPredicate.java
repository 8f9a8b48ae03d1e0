// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.advancements.criterion;

/** The fluid test is not modelled: only the match-anything predicate exists. */
public class FluidPredicate {
    /** ANY */
    public static final FluidPredicate field_226643_a_ = new FluidPredicate();
    private FluidPredicate() {}
}
