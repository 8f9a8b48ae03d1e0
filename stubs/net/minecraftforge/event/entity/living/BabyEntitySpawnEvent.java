// Stand-in for Forge 36 (not the real library): only what the mod uses.
package net.minecraftforge.event.entity.living;

import net.minecraft.entity.AgeableEntity;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

@Cancelable
public class BabyEntitySpawnEvent extends Event {
    private final MobEntity parentA, parentB;
    private final PlayerEntity causedByPlayer;
    /**
     * Unlike Forge, there is no setChild, so listeners cannot swap the proposed child.
     */
    private AgeableEntity child;

    public BabyEntitySpawnEvent(MobEntity parentA, MobEntity parentB, PlayerEntity causedByPlayer, AgeableEntity proposedChild) {
        this.parentA = parentA; this.parentB = parentB; this.causedByPlayer = causedByPlayer; this.child = proposedChild;
    }
    public PlayerEntity getCausedByPlayer() { return causedByPlayer; }
    public AgeableEntity getChild() { return child; }
}
