// Stand-in for Forge 36 (not the real library): only what the mod uses.
package net.minecraftforge.event.world;

import net.minecraft.block.BlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IWorld;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

public class BlockEvent extends Event {
    private final IWorld world;
    private final BlockPos pos;
    private final BlockState state;
    public BlockEvent(IWorld world, BlockPos pos, BlockState state) { this.world = world; this.pos = pos; this.state = state; }
    public IWorld getWorld() { return world; }
    public BlockPos getPos() { return pos; }
    public BlockState getState() { return state; }

    /** Fired before a player breaks a block; cancelling keeps the block. */
    @Cancelable
    public static class BreakEvent extends BlockEvent {
        private final PlayerEntity player;
        /**
         * exp is always 0 in this stub, whereas Forge's constructor works out the block's
         * experience drop from the breaking player.
         */
        private int exp;
        public BreakEvent(IWorld world, BlockPos pos, BlockState state, PlayerEntity player) { super(world, pos, state); this.player = player; }
        public PlayerEntity getPlayer() { return player; }
    }

    /** Fired when an entity places a block; cancelling undoes the placement. */
    @Cancelable
    public static class EntityPlaceEvent extends BlockEvent {
        private final Entity entity;
        private final BlockState placedAgainst;
        public EntityPlaceEvent(IWorld world, BlockPos pos, BlockState placedBlock, BlockState placedAgainst, Entity entity) { super(world, pos, placedBlock); this.placedAgainst = placedAgainst; this.entity = entity; }
        public Entity getEntity() { return entity; }
    }
}
