// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.particles;

/** Particle type without parameters; it is its own particle data. */
public class BasicParticleType extends ParticleType<BasicParticleType> implements IParticleData {
    public BasicParticleType(boolean alwaysShow) { super(alwaysShow); }
    @Override public BasicParticleType func_197554_b() { return this; }
    @Override public void func_197553_a(net.minecraft.network.PacketBuffer buffer) {}
    @Override public String func_197555_a() { return String.valueOf(getRegistryName()); }
}
