/*
 * A particle that picks its frame from the animated set on every tick, after the parent has moved
 * and aged it. The factory sets lifetime and size by registered type: four types count as bolts,
 * and every other type counts as an impact.
 */
package fr.dorvitia.devilfruits.objects.particles;

import fr.dorvitia.devilfruits.inits.ParticlesInit;

import net.minecraft.client.particle.IAnimatedSprite;
import net.minecraft.client.particle.IParticleFactory;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.particles.BasicParticleType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Client-only flash particle for bolts and impacts: always bright, its frame follows its age so a
 * set of textures plays once over its short life.
 */
@OnlyIn(Dist.CLIENT)
public class LightningParticle extends CustomParticle {

	/**
	 * The set is kept because the parent applies it only once, in its constructor. Each tick needs
	 * it again to pick the frame for the new age.
	 */
	protected final IAnimatedSprite spriteSet;

	public LightningParticle(ClientWorld world, double x, double y, double z, double motionX, double motionY, double motionZ, IAnimatedSprite sprite) {
		super(world, x, y, z, motionX, motionY, motionZ, sprite);
		this.spriteSet = sprite;
		// This is set for every type and overrides the parent's default of false.
		this.isBright = true;
	}

	@Override
	public void func_189213_a() {
		super.func_189213_a();
		// Running after the parent's tick means the chosen frame matches the age just advanced.
		// The frame is picked from age relative to lifetime, so the whole set plays once whatever
		// the lifetime is.
		this.func_217566_b(this.spriteSet);
	}

	@OnlyIn(Dist.CLIENT)
	public static class Factory implements IParticleFactory<BasicParticleType> {
		private final IAnimatedSprite spriteSet;

		public Factory(IAnimatedSprite spriteSet) {
			this.spriteSet = spriteSet;
		}

		/**
		 * Bolts live 4 ticks and impacts 6; the "big" types are drawn three times larger.
		 */
		public Particle func_199234_a(BasicParticleType typeIn, ClientWorld worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			LightningParticle particle = new LightningParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet);
			// Any type not in this list gets the impact values.
			boolean bolt = typeIn == ParticlesInit.lightning_particle.get() || typeIn == ParticlesInit.big_lightning_particle.get() || typeIn == ParticlesInit.conqueror_bolt.get() || typeIn == ParticlesInit.gamma_paralysis_particle.get();
			particle.field_70547_e = bolt ? 4 : 6;
			// The base scale is 1.0 for a bolt and 1.5 for an impact. The big types are multiplied
			// afterwards, so big_lightning ends at 3.0 and big_conqueror_impact at 4.5.
			particle.field_70544_f = bolt ? 1.0F : 1.5F;
			if (typeIn == ParticlesInit.big_lightning_particle.get() || typeIn == ParticlesInit.big_conqueror_impact_particle.get()) {
				particle.field_70544_f *= 3.0F;
			}
			return particle;
		}
	}
}
