package fr.dorvitia.devilfruits.objects.particles;

import fr.dorvitia.devilfruits.inits.ParticlesInit;

import net.minecraft.client.particle.IAnimatedSprite;
import net.minecraft.client.particle.IParticleFactory;
import net.minecraft.client.particle.IParticleRenderType;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.SpriteTexturedParticle;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.particles.BasicParticleType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Client-only sprite particle with one fixed frame that moves with the speed it is given; the
 * factory sets lifetime, size and brightness per registered type.
 */
@OnlyIn(Dist.CLIENT)
public class CustomParticle extends SpriteTexturedParticle {

	/**
	 * Read by the light lookup each frame. Factories set it after construction, and it takes
	 * effect from the first render.
	 */
	protected boolean isBright = false;

	public CustomParticle(ClientWorld world, double x, double y, double z, double motionX, double motionY, double motionZ, IAnimatedSprite sprite) {
		super(world, x, y, z, motionX, motionY, motionZ);
		// The given speed replaces the random one of the parent.
		this.field_187129_i = motionX;
		this.field_187130_j = motionY;
		this.field_187131_k = motionZ;
		// At age 0 this is the first texture of the set, kept for the whole life.
		this.func_217566_b(sprite);
	}

	public IParticleRenderType func_217558_b() {
		return IParticleRenderType.field_217603_c;
	}

	/**
	 * Bright particles return a fixed packed light value so they ignore the world's lighting.
	 */
	protected int func_189214_a(float partialTick) {
		// 15728880 is 0xF000F0, with both sky and block light at 15 in their packed slots.
		return this.isBright ? 15728880 : super.func_189214_a(partialTick);
	}

	@OnlyIn(Dist.CLIENT)
	public static class Factory implements IParticleFactory<BasicParticleType> {
		private final IAnimatedSprite spriteSet;

		public Factory(IAnimatedSprite spriteSet) {
			this.spriteSet = spriteSet;
		}

		/**
		 * no_particle, the trail of projectiles that show none, dies on its first tick at size 0;
		 * the light and lightning types are bright. Other types keep the parent's defaults.
		 */
		public Particle func_199234_a(BasicParticleType typeIn, ClientWorld worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			CustomParticle particle = new CustomParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet);
			// This is checked first, so the empty trail is never also made bright.
			if (typeIn == ParticlesInit.no_particle.get()) {
				particle.field_70547_e = 0;
				particle.field_70544_f = 0.0F;
			} else if (typeIn == ParticlesInit.light_particle.get() || typeIn == ParticlesInit.small_bright_finger_tips_particle.get()) {
				particle.field_70547_e = 6;
				particle.isBright = true;
			} else if (typeIn == ParticlesInit.bright_finger_tips_particle.get()) {
				particle.field_70547_e = 6;
				particle.field_70544_f = 0.4F;
				particle.isBright = true;
			} else if (typeIn == ParticlesInit.black_lightning_particle.get() || typeIn == ParticlesInit.conqueror_lightning_particle.get() || typeIn == ParticlesInit.gamma_lightning_particle.get()) {
				particle.field_70547_e = 4;
				particle.field_70544_f = 0.5F;
				particle.isBright = true;
			}
			return particle;
		}
	}
}
