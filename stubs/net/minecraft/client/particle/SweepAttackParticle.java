// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.client.particle;

import net.minecraft.client.world.ClientWorld;
import net.minecraft.particles.BasicParticleType;

public class SweepAttackParticle extends SpriteTexturedParticle {
    private final IAnimatedSprite spriteWithAge;

    private SweepAttackParticle(ClientWorld world, double x, double y, double z, double scale, IAnimatedSprite sprite) {
        super(world, x, y, z, 0.0D, 0.0D, 0.0D);
        this.spriteWithAge = sprite;
        // This stub leaves the colour white, unlike Minecraft, which gives the sweep a random grey
        // from 0.4 to 1.0.
        this.field_70547_e = 4;
        this.field_70544_f = 1.0F - (float) scale * 0.5F;
        func_217566_b(sprite);
    }

    @Override
    public void func_189213_a() {
        field_187123_c = field_187126_f; field_187124_d = field_187127_g; field_187125_e = field_187128_h;
        if (field_70546_d++ >= field_70547_e) func_187112_i();
        else func_217566_b(spriteWithAge);
    }

    @Override
    public IParticleRenderType func_217558_b() { return IParticleRenderType.field_217604_d; }

    public static class Factory implements IParticleFactory<BasicParticleType> {
        private final IAnimatedSprite spriteSet;
        public Factory(IAnimatedSprite spriteSet) { this.spriteSet = spriteSet; }
        @Override
        public Particle func_199234_a(BasicParticleType type, ClientWorld world, double x, double y, double z, double mx, double my, double mz) {
            return new SweepAttackParticle(world, x, y, z, mx, spriteSet);
        }
    }
}
