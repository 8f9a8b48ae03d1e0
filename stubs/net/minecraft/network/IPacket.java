// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.network;


/** A vanilla packet. The stand-in has no connection: packets are built and handed to handlers in-process. */
public interface IPacket<T extends INetHandler> {
}
