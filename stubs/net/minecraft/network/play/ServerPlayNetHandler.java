// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.network.play;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.INetHandler;
import net.minecraft.network.IPacket;

/**
 * A server player's connection. Client and server share the entities in the stand-in, so a packet sent to the
 * client has nothing left to apply; the handler only keeps the last one and a count for inspection.
 */
public class ServerPlayNetHandler implements INetHandler {
    /** player */
    public ServerPlayerEntity field_147369_b;
    public IPacket<?> lastSentPacket;
    public int sentPackets;

    public ServerPlayNetHandler(ServerPlayerEntity player) { this.field_147369_b = player; }

    /** sendPacket */
    public void func_147359_a(IPacket<?> packet) { lastSentPacket = packet; sentPackets++; }
}
