// Stand-in for Forge 36 (not the real library): only what the mod uses.
package net.minecraftforge.event.entity.player;

import net.minecraft.block.BlockState;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.Cancelable;

public class PlayerEvent extends LivingEvent {
    private final PlayerEntity entityPlayer;

    public PlayerEvent(PlayerEntity player) { super(player); this.entityPlayer = player; }
    public PlayerEntity getPlayer() { return entityPlayer; }

    /** The new player made on respawn (wasDeath) or on return from the End, with the old one for copying data. */
    public static class Clone extends PlayerEvent {
        private final PlayerEntity original;
        private final boolean wasDeath;
        public Clone(PlayerEntity newPlayer, PlayerEntity oldPlayer, boolean wasDeath) { super(newPlayer); this.original = oldPlayer; this.wasDeath = wasDeath; }
        public PlayerEntity getOriginal() { return original; }
        public boolean isWasDeath() { return wasDeath; }
    }
    @Cancelable
    public static class BreakSpeed extends PlayerEvent {
        private final BlockState state;
        private final float originalSpeed;
        private float newSpeed;
        private final BlockPos pos;
        /**
         * Forge also exposes getOriginalSpeed. This stub stores originalSpeed but offers no getter
         * for it.
         */
        public BreakSpeed(PlayerEntity player, BlockState state, float original, BlockPos pos) { super(player); this.state = state; this.originalSpeed = this.newSpeed = original; this.pos = pos; }
        public BlockState getState() { return state; }
        public float getNewSpeed() { return newSpeed; }
        public void setNewSpeed(float newSpeed) { this.newSpeed = newSpeed; }
        public BlockPos getPos() { return pos; }
    }
    public static class HarvestCheck extends PlayerEvent {
        private final BlockState state;
        private boolean success;
        public HarvestCheck(PlayerEntity player, BlockState state, boolean success) { super(player); this.state = state; this.success = success; }
        public BlockState getTargetBlock() { return state; }
        public boolean canHarvest() { return success; }
        public void setCanHarvest(boolean success) { this.success = success; }
    }
    public static class PlayerLoggedInEvent extends PlayerEvent {
        public PlayerLoggedInEvent(PlayerEntity player) { super(player); }
    }
    public static class PlayerLoggedOutEvent extends PlayerEvent {
        public PlayerLoggedOutEvent(PlayerEntity player) { super(player); }
    }
}
