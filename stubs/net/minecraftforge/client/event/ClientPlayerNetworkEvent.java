// Stand-in for Forge 36 (not the real library): only what the mod uses.
package net.minecraftforge.client.event;

import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraftforge.eventbus.api.Event;

public class ClientPlayerNetworkEvent extends Event {
    private final ClientPlayerEntity player;
    public ClientPlayerNetworkEvent(ClientPlayerEntity player) { this.player = player; }
    public ClientPlayerEntity getPlayer() { return player; }

    /** Fired on the client as it leaves the server, before its world and player are dropped. */
    public static class LoggedOutEvent extends ClientPlayerNetworkEvent {
        public LoggedOutEvent(ClientPlayerEntity player) { super(player); }
    }
}
