// Stand-in for Forge 36 (not the real library): only what the mod uses.
package net.minecraftforge.fml.network.simple;

import io.netty.buffer.Unpooled;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.network.NetworkDirection;
import net.minecraftforge.fml.network.NetworkEvent;
import net.minecraftforge.fml.network.PacketDistributor;
import net.minecraftforge.fml.server.ServerLifecycleHooks;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * In-process loopback channel: a message is written (discriminator byte + encoder) into a PacketBuffer, read back
 * (decoder) and handed to its consumer with a NetworkEvent.Context for the direction. Client-bound messages reach
 * the one local client; server-bound ones carry the local server player as sender.
 */
public class SimpleChannel {
    /** false: messages to the client are dropped (a host running without a client). */
    public static boolean clientPresent = true;
    /** The server player of the local client (sender of sendToServer); default: the first player of the current server. */
    public static Supplier<ServerPlayerEntity> localServerPlayer = SimpleChannel::firstServerPlayer;

    private final ResourceLocation name;
    private final String version;
    private final Map<Class<?>, Message<?>> byClass = new HashMap<>();
    private final Map<Integer, Message<?>> byId = new HashMap<>();

    public SimpleChannel(ResourceLocation name, String version) { this.name = name; this.version = version; }

    private static final class Message<M> {
        final int id; final Class<M> type; final NetworkDirection direction;
        BiConsumer<M, PacketBuffer> encoder; Function<PacketBuffer, M> decoder; BiConsumer<M, Supplier<NetworkEvent.Context>> consumer;
        Message(int id, Class<M> type, NetworkDirection direction) { this.id = id; this.type = type; this.direction = direction; }
    }

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id) { return messageBuilder(type, id, null); }
    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id, NetworkDirection direction) { return new MessageBuilder<>(this, new Message<>(id, type, direction)); }

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, PacketBuffer> encoder, Function<PacketBuffer, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) {
        messageBuilder(type, index).encoder(encoder).decoder(decoder).consumer(consumer).add();
    }

    private void add(Message<?> m) {
        if (m.id < 0 || m.id > 255) throw new IllegalArgumentException("Discriminator out of range: " + m.id);
        if (byId.containsKey(m.id)) throw new IllegalArgumentException("Duplicate discriminator " + m.id + " on channel " + name);
        if (byClass.containsKey(m.type)) throw new IllegalArgumentException("Message class " + m.type.getName() + " already registered on channel " + name);
        byId.put(m.id, m); byClass.put(m.type, m);
    }

    /**
     * Every client-bound target reaches the one local client, whatever player or entity it names.
     * Forge sends only to the players the target selects.
     */
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        if (target.getDirection() == NetworkDirection.PLAY_TO_SERVER) sendToServer(message);
        else if (clientPresent) deliver(message, NetworkDirection.PLAY_TO_CLIENT, null);
    }
    /**
     * The sender comes from localServerPlayer and is null when no server or player is present. In
     * Forge this goes out on the client connection, and the server names the sender.
     */
    public <M> void sendToServer(M message) { deliver(message, NetworkDirection.PLAY_TO_SERVER, localServerPlayer.get()); }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, NetworkDirection direction, ServerPlayerEntity sender) {
        Message<M> out = (Message<M>) byClass.get(message.getClass());
        if (out == null) throw new IllegalArgumentException("Invalid message " + message.getClass().getName() + " for channel " + name);
        PacketBuffer buf = new PacketBuffer(Unpooled.buffer());
        buf.writeByte(out.id);
        if (out.encoder != null) out.encoder.accept(message, buf);
        Message<M> in = (Message<M>) byId.get((int) buf.readUnsignedByte());
        if (in.direction != null && in.direction != direction) return;   // wrong direction: dropped, as Forge does
        M decoded = in.decoder != null ? in.decoder.apply(buf) : null;
        NetworkEvent.Context ctx = new NetworkEvent.Context(direction, sender);
        // The handler runs inside the send call, before it returns. In Forge it runs later, on the
        // receiving side's network thread.
        if (in.consumer != null) in.consumer.accept(decoded, () -> ctx);
        buf.release();
    }

    private static ServerPlayerEntity firstServerPlayer() {
        if (ServerLifecycleHooks.getCurrentServer() == null) return null;
        List<ServerPlayerEntity> players = ServerLifecycleHooks.getCurrentServer().func_184103_al().func_181057_v();
        return players.isEmpty() ? null : players.get(0);
    }

    public ResourceLocation getName() { return name; }

    public static class MessageBuilder<M> {
        private final SimpleChannel channel;
        private final Message<M> message;
        MessageBuilder(SimpleChannel channel, Message<M> message) { this.channel = channel; this.message = message; }

        public MessageBuilder<M> encoder(BiConsumer<M, PacketBuffer> encoder) { message.encoder = encoder; return this; }
        public MessageBuilder<M> decoder(Function<PacketBuffer, M> decoder) { message.decoder = decoder; return this; }
        public MessageBuilder<M> consumer(BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) { message.consumer = consumer; return this; }
        public void add() { channel.add(message); }
    }
}
