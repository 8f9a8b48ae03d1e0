// Stand-in for Forge 36 (not the real library): only what the mod uses.
package net.minecraftforge.event.world;

import net.minecraft.world.server.ServerWorld;

/** Fired when every player has slept long enough; the new day time can be changed. */
public class SleepFinishedTimeEvent extends WorldEvent {
    private long newTime;
    private final long minTime;
    public SleepFinishedTimeEvent(ServerWorld world, long newTime, long minTime) { super(world); this.newTime = newTime; this.minTime = minTime; }
    public long getNewTime() { return newTime; }
}
