// Stand-in for Forge 36 (not the real library): only what the mod uses.
package net.minecraftforge.fml.network;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.ServerPlayerEntity;

import java.util.function.Supplier;

/** Who a message goes to. In the stand-in all client-bound targets reach the one local client. */
public class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayerEntity> PLAYER = new PacketDistributor<>("player", NetworkDirection.PLAY_TO_CLIENT);
    public static final PacketDistributor<Void> ALL = new PacketDistributor<>("all", NetworkDirection.PLAY_TO_CLIENT);
    public static final PacketDistributor<Void> SERVER = new PacketDistributor<>("server", NetworkDirection.PLAY_TO_SERVER);
    public static final PacketDistributor<Entity> TRACKING_ENTITY = new PacketDistributor<>("tracking_entity", NetworkDirection.PLAY_TO_CLIENT);
    public static final PacketDistributor<Entity> TRACKING_ENTITY_AND_SELF = new PacketDistributor<>("tracking_entity_and_self", NetworkDirection.PLAY_TO_CLIENT);

    private final String name;
    private final NetworkDirection direction;

    private PacketDistributor(String name, NetworkDirection direction) { this.name = name; this.direction = direction; }

    /**
     * The supplier is read once, here, when the target is built. Forge keeps the supplier and
     * reads it only when a packet is sent to the target.
     */
    public PacketTarget with(Supplier<T> input) { return new PacketTarget(this, input.get()); }
    public PacketTarget noArg() { return new PacketTarget(this, null); }

    public static class PacketTarget {
        private final PacketDistributor<?> distributor;
        private final Object argument;
        PacketTarget(PacketDistributor<?> distributor, Object argument) { this.distributor = distributor; this.argument = argument; }
        public NetworkDirection getDirection() { return distributor.direction; }
        /** The player/entity given to with(), or null. */
        public Object getArgument() { return argument; }
        @Override public String toString() { return "PacketTarget[" + distributor.name + (argument == null ? "" : " " + argument) + "]"; }
    }
}
