// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.item;

import net.minecraft.block.BlockState;
import net.minecraft.util.math.BlockPos;

/** Placement context: the clicked block if it can be replaced (air or fluid), else its neighbour on the clicked face. */
public class BlockItemUseContext extends ItemUseContext {
    private final BlockPos field_196014_j;
    protected boolean field_196013_a;

    public BlockItemUseContext(ItemUseContext ctx) {
        super(ctx.func_195991_k(), ctx.func_195999_j(), ctx.func_221531_n(), ctx.func_195996_i(), ctx.func_221534_i());
        BlockPos clicked = ctx.func_195995_a();
        field_196013_a = replaceable(func_195991_k().func_180495_p(clicked));
        field_196014_j = field_196013_a ? clicked : clicked.func_177972_a(ctx.func_196000_l());
    }

    /**
     * Grass, snow layers and other replaceable blocks count as occupied here, unlike Minecraft.
     */
    private static boolean replaceable(BlockState s) { return s.func_196958_f() || !s.func_204520_s().func_206888_e(); }

    /** getPos: where the block goes */
    @Override public BlockPos func_195995_a() { return field_196014_j; }
    /** canPlace */
    public boolean func_196011_b() { return field_196013_a || replaceable(func_195991_k().func_180495_p(field_196014_j)); }
}
