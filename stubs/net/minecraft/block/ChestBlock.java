// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.block;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.tileentity.ChestTileEntity;
import net.minecraft.tileentity.LockableLootTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;

/** A chest: its tile entity holds the items. Opening it (right click) first fills it from its loot table for the opening player; the chest's own menu is not in the stand-in. */
public class ChestBlock extends Block {
    public ChestBlock(AbstractBlock.Properties p) { super(p); }
    @Override public boolean hasTileEntity(BlockState state) { return true; }
    @Override public TileEntity createTileEntity(BlockState state, IBlockReader world) { return new ChestTileEntity(); }
    @Override
    public ActionResultType func_225533_a_(BlockState state, World world, BlockPos pos, PlayerEntity player, Hand hand, BlockRayTraceResult hit) {
        if (world.field_72995_K) return ActionResultType.SUCCESS;
        TileEntity te = world.func_175625_s(pos);
        if (te instanceof LockableLootTileEntity) ((LockableLootTileEntity) te).func_184281_d(player);
        return ActionResultType.CONSUME;
    }
}
