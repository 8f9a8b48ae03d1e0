/*
 * Shockwave particle that grows by a fixed step every tick and fades as it ages. The factory
 * builds each particle with the shared sprite set and passes the spawn position and speeds through
 * unchanged. The constructor sets the lifetime and starting size, and each tick updates both from
 * there.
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
 * Client-only shockwave ring: it widens by 0.4 each tick and fades out over its 8 ticks, so it ends
 * about four times its starting size.
 */
@OnlyIn(Dist.CLIENT)
public class ShockwaveParticle extends CustomParticle {

	public ShockwaveParticle(ClientWorld world, double x, double y, double z, double motionX, double motionY, double motionZ, IAnimatedSprite sprite) {
		super(world, x, y, z, motionX, motionY, motionZ, sprite);
		// The lifetime of 8 ticks is also the divisor of the fade below, so changing it changes
		// both how long the ring lives and how fast it fades.
		this.field_70547_e = 8;
		this.field_70544_f = 1.0F;
	}

	@Override
	public void func_189213_a() {
		super.func_189213_a();
		// The size grows linearly, so after n ticks it is 1.0 + 0.4·n; at tick 8 that is 4.2.
		this.field_70544_f += 0.4F;
		// The alpha is computed after the super call, from the age as it then stands. The cast
		// makes the division floating point; integer division would give 0 until the last tick. At
		// age 2 the alpha is 1 − 2/8 = 0.75, and the max keeps it from going below 0 once the age
		// passes 8.
		this.func_82338_g(Math.max(0.0F, 1.0F - (float) this.field_70546_d / this.field_70547_e));
	}

	@OnlyIn(Dist.CLIENT)
	public static class Factory implements IParticleFactory<BasicParticleType> {
		private final IAnimatedSprite spriteSet;

		public Factory(IAnimatedSprite spriteSet) {
			this.spriteSet = spriteSet;
		}

		/**
		 * Called once per spawned particle; every particle from this factory shares the sprite set
		 * passed to the constructor.
		 */
		public Particle func_199234_a(BasicParticleType typeIn, ClientWorld worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			return new ShockwaveParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet);
		}
	}
}
