// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.network.play.server;

import net.minecraft.entity.Entity;
import net.minecraft.network.INetHandler;
import net.minecraft.network.IPacket;
import net.minecraft.util.math.vector.Vector3d;

/** Entity motion for the client (in 1/8000 block per tick units, clamped to +-3.9 as vanilla does). */
public class SEntityVelocityPacket implements IPacket<INetHandler> {
    private final int entityID;
    private final int motionX, motionY, motionZ;

    public SEntityVelocityPacket(Entity entity) { this(entity.func_145782_y(), entity.func_213322_ci()); }
    public SEntityVelocityPacket(int id, Vector3d motion) {
        entityID = id;
        motionX = (int) (Math.max(-3.9D, Math.min(3.9D, motion.field_72450_a)) * 8000.0D);
        motionY = (int) (Math.max(-3.9D, Math.min(3.9D, motion.field_72448_b)) * 8000.0D);
        motionZ = (int) (Math.max(-3.9D, Math.min(3.9D, motion.field_72449_c)) * 8000.0D);
    }
}
