// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.tileentity;

import com.mojang.datafixers.util.Pair;
import java.util.ArrayList;
import java.util.List;
import javax.annotation.Nullable;
import net.minecraft.item.DyeColor;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.ListNBT;

/** Only the static pattern helpers the shield renderer uses. */
public class BannerTileEntity {
    /** getPatternColorData: base colour first, then each known {Pattern, Color} entry */
    public static List<Pair<BannerPattern, DyeColor>> func_230138_a_(DyeColor base, @Nullable ListNBT patterns) {
        List<Pair<BannerPattern, DyeColor>> out = new ArrayList<>();
        out.add(Pair.of(BannerPattern.BASE, base));
        if (patterns != null) for (int i = 0; i < patterns.size(); i++) {
            CompoundNBT c = patterns.func_150305_b(i);
            // Only the base hash is known here, so other patterns the game draws are dropped.
            BannerPattern p = BannerPattern.func_190994_a(c.func_74779_i("Pattern"));
            if (p != null) out.add(Pair.of(p, DyeColor.func_196056_a(c.func_74762_e("Color"))));
        }
        return out;
    }
    /** getPatternData: BlockEntityTag.Patterns of the stack, or null */
    @Nullable public static ListNBT func_230139_a_(ItemStack stack) {
        CompoundNBT t = stack.func_179543_a("BlockEntityTag");
        return t != null && t.func_150297_b("Patterns", 9) ? t.func_150295_c("Patterns", 10).func_74737_b() : null;
    }
}
