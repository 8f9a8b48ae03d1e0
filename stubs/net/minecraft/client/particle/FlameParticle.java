// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.client.particle;

import net.minecraft.client.world.ClientWorld;
import net.minecraft.particles.BasicParticleType;

public class FlameParticle extends SpriteTexturedParticle {
    protected FlameParticle(ClientWorld world, double x, double y, double z, double mx, double my, double mz) {
        super(world, x, y, z, mx, my, mz);
        field_187129_i = field_187129_i * 0.01D + mx; field_187130_j = field_187130_j * 0.01D + my; field_187131_k = field_187131_k * 0.01D + mz;
        field_70547_e = (int) (8.0D / (Math.random() * 0.8D + 0.2D)) + 4;
    }

    @Override
    public IParticleRenderType func_217558_b() { return IParticleRenderType.field_217602_b; }
    /**
     * Always full brightness here; Minecraft's flame mixes its world light with its age.
     */
    @Override
    protected int func_189214_a(float partialTick) { return 15728880; }

    public static class Factory implements IParticleFactory<BasicParticleType> {
        private final IAnimatedSprite spriteSet;
        public Factory(IAnimatedSprite spriteSet) { this.spriteSet = spriteSet; }
        @Override
        public Particle func_199234_a(BasicParticleType type, ClientWorld world, double x, double y, double z, double mx, double my, double mz) {
            FlameParticle p = new FlameParticle(world, x, y, z, mx, my, mz);
            p.func_217568_a(spriteSet);
            return p;
        }
    }
}
