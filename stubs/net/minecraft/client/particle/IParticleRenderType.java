// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.client.particle;

public interface IParticleRenderType {
    IParticleRenderType field_217602_b = named("PARTICLE_SHEET_OPAQUE");
    IParticleRenderType field_217603_c = named("PARTICLE_SHEET_TRANSLUCENT");
    IParticleRenderType field_217604_d = named("PARTICLE_SHEET_LIT");
    IParticleRenderType field_217606_f = named("NO_RENDER");

    static IParticleRenderType named(String name) {
        return new IParticleRenderType() { @Override public String toString() { return name; } };
    }
}
