// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.server.management;

import net.minecraft.block.BlockState;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.BlockEvent;

/** A player breaking blocks on the server (the mining progress is kept by the example host, as the game's client does). */
public class PlayerInteractionManager {
    public final ServerPlayerEntity field_73090_b;
    public PlayerInteractionManager(ServerPlayerEntity player) { field_73090_b = player; }

    /** tryHarvestBlock: fires BlockEvent.BreakEvent (cancelled: nothing happens), removes the block, damages the tool, harvests (drops). */
    public boolean func_180237_b(BlockPos pos) {
        ServerWorld world = field_73090_b.func_71121_q();
        BlockState state = world.func_180495_p(pos);
        if (state.func_196958_f()) return false;
        if (MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(world, pos, state, field_73090_b))) return false;
        TileEntity te = world.func_175625_s(pos);
        state.func_177230_c().func_176208_a(world, pos, state, field_73090_b);
        boolean removed = world.func_180501_a(pos, world.func_204610_c(pos).func_206883_i(), 3);
        if (field_73090_b.func_184812_l_()) return removed;
        ItemStack held = field_73090_b.func_184614_ca(), copy = held.func_77946_l();
        boolean canHarvest = ForgeHooks.canHarvestBlock(state, field_73090_b, world, pos);
        held.func_179548_a(world, state, pos, field_73090_b);
        // Unlike the game, no experience is dropped here for the broken block.
        if (removed && canHarvest) state.func_177230_c().func_180657_a(world, field_73090_b, pos, state, te, copy);
        return removed;
    }
}
