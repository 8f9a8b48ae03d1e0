// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.server.management;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.entity.player.ServerPlayerEntity;

public class PlayerList {
    private final List<ServerPlayerEntity> players = new ArrayList<>();
    /** getPlayers */
    public List<ServerPlayerEntity> func_181057_v() { return players; }
    /** getPlayerByUsername */
    public ServerPlayerEntity func_152612_a(String name) {
        for (ServerPlayerEntity p : players) if (p.func_146103_bH().getName().equalsIgnoreCase(name)) return p;
        return null;
    }
}
