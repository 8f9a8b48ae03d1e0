// Stand-in for Forge 36 (not the real library): only what the mod uses.
package net.minecraftforge.event.world;

import net.minecraft.world.IWorld;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

public class WorldEvent extends Event {
    private final IWorld world;
    public WorldEvent(IWorld world) { this.world = world; }
    public IWorld getWorld() { return world; }

    /** Fired once when a new world picks its spawn; cancelling keeps the host's spawn. */
    @Cancelable
    public static class CreateSpawnPosition extends WorldEvent {
        public CreateSpawnPosition(IWorld world) { super(world); }
    }
}
