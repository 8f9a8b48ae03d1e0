/*
 * A client particle that steps through an animated sprite set, with two optional tweaks. In bright
 * mode, a constant replaces the light value the superclass computes. In the other mode, the
 * particle is drawn at half alpha when the local player has PIKA_PIKA_NO_MI. The nested factory
 * creates one particle per spawn request and sets its lifetime, size and these flags according to
 * the registered particle type requested. The sprite set passed to the factory is shared by every
 * particle it creates.
 */
package fr.dorvitia.devilfruits.objects.particles;

import com.mojang.blaze3d.vertex.IVertexBuilder;

import fr.dorvitia.devilfruits.capabilities.userpowers.IUserPowers;
import fr.dorvitia.devilfruits.capabilities.userpowers.UserPowersProvider;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import fr.dorvitia.devilfruits.inits.ParticlesInit;

import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.IAnimatedSprite;
import net.minecraft.client.particle.IParticleFactory;
import net.minecraft.client.particle.IParticleRenderType;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.SpriteTexturedParticle;
import net.minecraft.client.renderer.ActiveRenderInfo;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.particles.BasicParticleType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class CustomAnimatedParticle extends SpriteTexturedParticle {
	
	/**
	 * Kept so the tick method can pick the frame again from the same set.
	 */
	protected final IAnimatedSprite field_217569_E; 
	protected boolean isBright = false;
	protected boolean isPikaFirstPersonTransparantParticle = false;

	public CustomAnimatedParticle(ClientWorld world, double x, double y, double z, double motionX, double motionY, double motionZ, IAnimatedSprite sprite) {
		super(world, x, y, z, motionX, motionY, motionZ);
		this.field_187129_i = motionX;
		this.field_187130_j = motionY;
		this.field_187131_k = motionZ;
		// Each of the three position fields is shifted by (a - b) * 0.05 with a and b in [0, 1),
		// so spawn points spread strictly within ±0.05 of the requested spot.
		this.field_187126_f += (double)((this.field_187136_p.nextFloat() - this.field_187136_p.nextFloat()) * 0.05F);
		this.field_187127_g += (double)((this.field_187136_p.nextFloat() - this.field_187136_p.nextFloat()) * 0.05F);
		this.field_187128_h += (double)((this.field_187136_p.nextFloat() - this.field_187136_p.nextFloat()) * 0.05F);
		this.field_217569_E = sprite;
		this.func_217566_b(sprite);
	}
	
	public IParticleRenderType func_217558_b() {
		return IParticleRenderType.field_217603_c;
	}
	
	@Override
	public void func_189213_a() {
		super.func_189213_a();
		// An int modulo 1 is always 0, so the frame is reselected from the set on every tick as
		// the particle ages.
		if(this.field_70546_d % 1 == 0) {
			this.func_217566_b(this.field_217569_E);
		}
	}

	@Override
	public void func_225606_a_(IVertexBuilder vertexBuilder, ActiveRenderInfo renderInfo, float partialTicks) {
		// Skipped when no local player exists, such as before a world is joined; otherwise the
		// owner's powers decide whether the alpha is halved before drawing.
		if (this.isPikaFirstPersonTransparantParticle && Minecraft.func_71410_x().field_71439_g != null) {
			IUserPowers capability = UserPowersProvider.getUserPowers(Minecraft.func_71410_x().field_71439_g);
			if(capability.hasDevilFruit(AllDevilFruits.PIKA_PIKA_NO_MI))
				this.func_82338_g(0.5F);
		}
		super.func_225606_a_(vertexBuilder, renderInfo, partialTicks);
	}
	
	/**
	 * Bright particles return the same constant whatever the partial tick or surrounding light, so
	 * they do not darken in shade.
	 */
	protected int func_189214_a(float partialTick) {
		if(this.isBright)
			return 13631728;
		else	
			return super.func_189214_a(partialTick);
	}
	
	public void setIsBright(boolean valueIn) {
		this.isBright = valueIn;
	}
	
	@OnlyIn(Dist.CLIENT)
	public static class Factory implements IParticleFactory<BasicParticleType> {
		private final IAnimatedSprite spriteSet;
			
		public Factory(IAnimatedSprite spriteSet) {
			this.spriteSet = spriteSet;
		}
			
		public Particle func_199234_a(BasicParticleType typeIn, ClientWorld worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			CustomAnimatedParticle particle = new CustomAnimatedParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet);
			// The branches are exclusive; a type not listed keeps the lifetime, size and flags
			// left by the constructor.
			if(typeIn == ParticlesInit.steam_particle.get()) {
				particle.field_70547_e = 7;
				particle.field_70544_f = 0.3F;
			}	
			else if(typeIn == ParticlesInit.blinding_light_particle.get()) {
				particle.field_70547_e = 3;
				particle.field_70544_f = 2.0F;
				particle.setIsBright(true);
			}
			else if(typeIn == ParticlesInit.jewels_light_glint_particle.get()) {	
				particle.field_70547_e = 4;
				particle.field_70544_f = 2.0F;
				particle.isPikaFirstPersonTransparantParticle = true;
				particle.setIsBright(true);
			}
			else if(typeIn == ParticlesInit.ice_ring_particle.get() || typeIn == ParticlesInit.fire_ring_particle.get() || typeIn == ParticlesInit.blue_flames_ring_particle.get()){	
				particle.field_70547_e = 5;
				particle.field_70544_f = 2.0F;
			}
			else if(typeIn == ParticlesInit.small_fire_ring_particle.get()) {
				particle.field_70547_e = 5;
				particle.setIsBright(true);
			}
			// A separate check, so the fire and blue-flame rings also turn bright after the shared
			// ring settings above are applied.
			if(typeIn == ParticlesInit.fire_ring_particle.get() || typeIn == ParticlesInit.blue_flames_ring_particle.get()) {
				particle.setIsBright(true);
			}
			return particle;
		}
	}
}
