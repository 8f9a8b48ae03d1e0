/*
 * A translucent variant of the custom particle. Its opacity is recomputed on every tick from its
 * age and lifetime, after the parent has moved and aged it. The factory gives every particle it
 * builds a 20-tick lifetime.
 */
package fr.dorvitia.devilfruits.objects.particles;

import net.minecraft.client.particle.IAnimatedSprite;
import net.minecraft.client.particle.IParticleFactory;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.particles.BasicParticleType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Client-only see-through sprite particle (the ice particle): it starts at 80 percent opacity and
 * fades out over its life.
 */
@OnlyIn(Dist.CLIENT)
public class CustomTranslucentParticle extends CustomParticle {

	public CustomTranslucentParticle(ClientWorld world, double x, double y, double z, double motionX, double motionY, double motionZ, IAnimatedSprite sprite) {
		super(world, x, y, z, motionX, motionY, motionZ, sprite);
		// Setting the alpha here means frames drawn before the first tick already use 0.8.
		this.func_82338_g(0.8F);
	}

	@Override
	public void func_189213_a() {
		// The parent tick runs first: it advances the age and expires the particle once the
		// lifetime has passed, so the alpha below uses the new age. Math.max(1, ...) avoids
		// dividing by a zero lifetime, and the outer max keeps the alpha from going below 0.
		super.func_189213_a();
		// Linear fade: halfway through a 20 tick life the opacity is 0.4.
		this.func_82338_g(Math.max(0.0F, 0.8F * (1.0F - (float) this.field_70546_d / Math.max(1, this.field_70547_e))));
	}

	@OnlyIn(Dist.CLIENT)
	public static class Factory implements IParticleFactory<BasicParticleType> {
		private final IAnimatedSprite spriteSet;

		public Factory(IAnimatedSprite spriteSet) {
			this.spriteSet = spriteSet;
		}

		public Particle func_199234_a(BasicParticleType typeIn, ClientWorld worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			CustomTranslucentParticle particle = new CustomTranslucentParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet);
			// The lifetime is set after construction, so this 20 is what the fade divides by.
			// Opacity reaches 0 at age 20, on the tick the parent expires the particle.
			particle.field_70547_e = 20;
			return particle;
		}
	}
}
