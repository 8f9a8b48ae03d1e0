// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/** Item form of a block: right click on a block face places the block. */
public class BlockItem extends Item {
    private final Block field_150939_a;

    public BlockItem(Block block, Item.Properties props) {
        super(props);
        field_150939_a = block;
        Item.field_179220_a.put(block, this);
    }

    /** getBlock */
    public Block func_179223_d() { return field_150939_a; }

    @Override public ActionResultType func_195939_a(ItemUseContext ctx) { return func_195942_a(new BlockItemUseContext(ctx)); }

    /** tryPlace: state for placement, validity, set (flags 11), onBlockPlacedBy, one item used unless creative */
    public ActionResultType func_195942_a(BlockItemUseContext ctx) {
        if (!ctx.func_196011_b()) return ActionResultType.FAIL;
        World world = ctx.func_195991_k();
        BlockPos pos = ctx.func_195995_a();
        BlockState state = field_150939_a.func_196258_a(ctx);
        // Entities are not checked here. Minecraft refuses placement where the block would collide
        // with one.
        if (state == null || !state.func_196955_c(world, pos) || !world.func_180501_a(pos, state, 11)) return ActionResultType.FAIL;
        PlayerEntity player = ctx.func_195999_j();
        ItemStack stack = ctx.func_195996_i();
        BlockState placed = world.func_180495_p(pos);
        if (placed.func_177230_c() == state.func_177230_c()) state.func_177230_c().func_180633_a(world, pos, placed, player, stack);
        if (player == null || !player.field_71075_bZ.field_75098_d) stack.func_190918_g(1);
        return ActionResultType.func_233537_a_(world.field_72995_K);
    }
}
