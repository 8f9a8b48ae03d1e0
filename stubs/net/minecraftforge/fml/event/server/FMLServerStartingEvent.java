// Stand-in for Forge 36 (not the real library): only what the mod uses.
package net.minecraftforge.fml.event.server;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.eventbus.api.Event;

public class FMLServerStartingEvent extends Event {
    private final MinecraftServer server;
    public FMLServerStartingEvent(MinecraftServer server) { this.server = server; }
    public MinecraftServer getServer() { return server; }
}
