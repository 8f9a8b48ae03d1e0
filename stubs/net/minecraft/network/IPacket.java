// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.network;

import java.io.IOException;

/** A vanilla packet. The stand-in has no connection: packets are built and handed to handlers in-process. */
public interface IPacket<T extends INetHandler> {
    /** readPacketData */
    default void func_148837_a(PacketBuffer buf) throws IOException {}
    /** writePacketData */
    default void func_148840_b(PacketBuffer buf) throws IOException {}
    /** processPacket */
    default void func_148833_a(T handler) {}
}
