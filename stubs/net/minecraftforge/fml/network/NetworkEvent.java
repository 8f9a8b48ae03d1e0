// Stand-in for Forge 36 (not the real library): only what the mod uses.
package net.minecraftforge.fml.network;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.NetworkManager;
import net.minecraftforge.eventbus.api.Event;

import java.util.concurrent.CompletableFuture;

public class NetworkEvent extends Event {
    /** What a message handler gets: direction, sender (the server player for client-to-server messages). */
    public static class Context {
        private final NetworkDirection direction;
        private final ServerPlayerEntity sender;
        private final NetworkManager networkManager = new NetworkManager();
        private boolean packetHandled;

        public Context(NetworkDirection direction, ServerPlayerEntity sender) { this.direction = direction; this.sender = sender; }

        public NetworkDirection getDirection() { return direction; }
        /** The sending player on the server side; null for messages to the client. */
        public ServerPlayerEntity getSender() { return sender; }
        /** Runs the work now (the stand-in is single threaded). */
        public CompletableFuture<Void> enqueueWork(Runnable runnable) {
            runnable.run();
            return CompletableFuture.completedFuture(null);
        }
        public void setPacketHandled(boolean packetHandled) { this.packetHandled = packetHandled; }
    }
}
