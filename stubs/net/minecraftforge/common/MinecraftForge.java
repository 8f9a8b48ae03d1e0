// Stand-in for Forge 36 (not the real library): only what the mod uses.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;

public class MinecraftForge {
    /** The game (FORGE) event bus. */
    public static final IEventBus EVENT_BUS = new EventBus("forge");
}
