// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.loot.conditions;

import java.util.function.Predicate;
import net.minecraft.loot.LootContext;

/** A test on the loot context (the stand-in parses none from JSON; see LootModifierManager). */
public interface ILootCondition extends Predicate<LootContext> {
}
