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
 * Client-only claw slash (wolf and phoenix claws, phoenix brand): a large sprite that slides along
 * the strike direction it is given, playing its frames once over 5 ticks.
 */
@OnlyIn(Dist.CLIENT)
public class ClawParticle extends CustomParticle {

	protected final IAnimatedSprite spriteSet;

	public ClawParticle(ClientWorld world, double x, double y, double z, double motionX, double motionY, double motionZ, IAnimatedSprite sprite) {
		super(world, x, y, z, motionX, motionY, motionZ, sprite);
		// These are defaults of 5 ticks and size 1.5; the factory enlarges and lengthens them for
		// the brand.
		this.field_70547_e = 5;
		this.field_70544_f = 1.5F;
		this.spriteSet = sprite;
	}

	@Override
	public void func_189213_a() {
		super.func_189213_a();
		// The frame is picked again after the parent ages the particle. This is what steps through
		// the set, since the parent keeps its first frame.
		this.func_217566_b(this.spriteSet);
	}

	@OnlyIn(Dist.CLIENT)
	public static class Factory implements IParticleFactory<BasicParticleType> {
		private final IAnimatedSprite spriteSet;

		public Factory(IAnimatedSprite spriteSet) {
			this.spriteSet = spriteSet;
		}

		/**
		 * The blue (phoenix) flames and the brand glow; the red wolf claws take the world's light.
		 */
		public Particle func_199234_a(BasicParticleType typeIn, ClientWorld worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			ClawParticle particle = new ClawParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet);
			// The brand lives 8 ticks instead of 5, so its frames play more slowly, and it is
			// drawn larger.
			if (typeIn == ParticlesInit.phoenix_brand_particle.get()) {
				particle.field_70547_e = 8;
				particle.field_70544_f = 2.5F;
			}
			// Every type except the two red claws is bright, including any type this factory is
			// later registered for.
			particle.isBright = typeIn != ParticlesInit.red_claw_left_particle.get() && typeIn != ParticlesInit.red_claw_right_particle.get();
			return particle;
		}
	}
}
