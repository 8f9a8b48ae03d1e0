// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.advancements.criterion;

/** The block test is not modelled: only the match-anything predicate exists. */
public class BlockPredicate {
    /** ANY */
    public static final BlockPredicate field_226231_a_ = new BlockPredicate();
    private BlockPredicate() {}
}
