// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.particles;

import net.minecraft.network.PacketBuffer;

/** A particle type plus its parameters. */
public interface IParticleData {
    /** getType */
    ParticleType<?> func_197554_b();
    /** write */
    void func_197553_a(PacketBuffer buffer);
    /** getParameters */
    String func_197555_a();
}
