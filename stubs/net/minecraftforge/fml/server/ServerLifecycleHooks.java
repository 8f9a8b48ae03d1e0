// Stand-in for Forge 36 (not the real library): only what the mod uses.
package net.minecraftforge.fml.server;

import net.minecraft.server.MinecraftServer;

/** The running (integrated) server; set by the host / ModLoader.serverStarting. */
public class ServerLifecycleHooks {
    private static MinecraftServer currentServer;

    public static MinecraftServer getCurrentServer() { return currentServer; }
    public static void setCurrentServer(MinecraftServer server) { currentServer = server; }
}
