// Stand-in for Forge 36 (not the real library): only what the mod uses.
package net.minecraftforge.event.entity.player;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.world.World;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.LogicalSide;

public class PlayerInteractEvent extends PlayerEvent {
    private final Hand hand;
    private final BlockPos pos;
    private final Direction face;
    private ActionResultType cancellationResult = ActionResultType.PASS;

    private PlayerInteractEvent(PlayerEntity player, Hand hand, BlockPos pos, Direction face) { super(player); this.hand = hand; this.pos = pos; this.face = face; }
    public Hand getHand() { return hand; }
    public ItemStack getItemStack() { return getPlayer().func_184586_b(hand); }
    public BlockPos getPos() { return pos; }
    public Direction getFace() { return face; }
    public World getWorld() { return getPlayer().field_70170_p; }
    public LogicalSide getSide() { return getWorld().field_72995_K ? LogicalSide.CLIENT : LogicalSide.SERVER; }
    public ActionResultType getCancellationResult() { return cancellationResult; }
    public void setCancellationResult(ActionResultType result) { cancellationResult = result; }

    /** Right click with an item (not on a block); cancelling it skips Item.onItemRightClick. */
    @Cancelable
    public static class RightClickItem extends PlayerInteractEvent {
        public RightClickItem(PlayerEntity player, Hand hand) { super(player, hand, player.func_233580_cy_(), null); }
    }
    /** Right click on a block; cancelling it skips both the block's and the item's use. */
    @Cancelable
    public static class RightClickBlock extends PlayerInteractEvent {
        private final BlockRayTraceResult hitVec;
        /**
         * Unlike Forge, this stub has no getters or setters for useBlock, useItem or hitVec, so a
         * listener can only deny both uses, and it does so by cancelling.
         */
        private Event.Result useBlock = Event.Result.DEFAULT, useItem = Event.Result.DEFAULT;
        public RightClickBlock(PlayerEntity player, Hand hand, BlockPos pos, BlockRayTraceResult hitVec) { super(player, hand, pos, hitVec.func_216354_b()); this.hitVec = hitVec; }
        @Override public void setCanceled(boolean canceled) { super.setCanceled(canceled); if (canceled) { useBlock = Event.Result.DENY; useItem = Event.Result.DENY; } }
    }
}
