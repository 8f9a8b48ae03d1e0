// Stand-in for Forge 36 (not the real library): only what the mod uses.
package net.minecraftforge.common.loot;

import java.util.List;
import javax.annotation.Nonnull;
import net.minecraft.item.ItemStack;
import net.minecraft.loot.LootContext;

/** Changes the loot of every table generation (after the table itself). */
public interface IGlobalLootModifier {
    @Nonnull List<ItemStack> apply(List<ItemStack> generatedLoot, LootContext context);
}
