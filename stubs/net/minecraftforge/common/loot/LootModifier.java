// Stand-in for Forge 36 (not the real library): only what the mod uses.
package net.minecraftforge.common.loot;

import java.util.List;
import java.util.function.Predicate;
import javax.annotation.Nonnull;
import net.minecraft.item.ItemStack;
import net.minecraft.loot.LootContext;
import net.minecraft.loot.conditions.ILootCondition;

/** Global loot modifier that runs doApply when all its conditions pass. */
public abstract class LootModifier implements IGlobalLootModifier {
    protected final ILootCondition[] conditions;
    private final Predicate<LootContext> combinedConditions;

    protected LootModifier(ILootCondition[] conditionsIn) {
        conditions = conditionsIn;
        combinedConditions = ctx -> { for (ILootCondition c : conditionsIn) if (!c.test(ctx)) return false; return true; };
    }

    @Nonnull @Override public final List<ItemStack> apply(List<ItemStack> generatedLoot, LootContext context) {
        return combinedConditions.test(context) ? doApply(generatedLoot, context) : generatedLoot;
    }

    @Nonnull protected abstract List<ItemStack> doApply(List<ItemStack> generatedLoot, LootContext context);
}
