// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.particles;

import net.minecraft.network.PacketBuffer;
import net.minecraftforge.registries.ForgeRegistryEntry;

/**
 * Registered particle kind. Stand-in deviation: it is also IParticleData (itself, without parameters) because the mod
 * passes its RegistryObject<ParticleType<BasicParticleType>> values where particle data is expected.
 */
public class ParticleType<T extends IParticleData> extends ForgeRegistryEntry<ParticleType<?>> implements IParticleData {
    private final boolean field_197576_a;

    protected ParticleType(boolean alwaysShow) { field_197576_a = alwaysShow; }
    /** getAlwaysShow */
    public boolean func_197575_f() { return field_197576_a; }

    @Override public ParticleType<?> func_197554_b() { return this; }
    @Override public void func_197553_a(PacketBuffer buffer) {}
    @Override public String func_197555_a() { return String.valueOf(getRegistryName()); }
}
