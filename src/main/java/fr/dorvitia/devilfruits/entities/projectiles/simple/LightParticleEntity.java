/*
 * Runs a straight-flying projectile that deals about 20 damage to an entity it hits, and scatters
 * block particles and plays a sound when it strikes a block. Both hit handlers end in the
 * overridden removal, which adds an impact particle on the server, so each impact ends with that
 * effect. The acceleration set by the shooter constructor drives the flight. A motion factor of 1
 * means the parent does not slow it each tick, and it neither catches fire nor leaves a trail
 * particle.
 */
package fr.dorvitia.devilfruits.entities.projectiles.simple;

import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.helpers.MathsHelper;
import fr.dorvitia.devilfruits.inits.EntitiesInit;
import fr.dorvitia.devilfruits.inits.ItemsInit;
import fr.dorvitia.devilfruits.inits.ParticlesInit;
import fr.dorvitia.devilfruits.interfaces.entity.IRendersAsItem;

import net.minecraft.block.BlockState;
import net.minecraft.block.SoundType;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.projectile.DamagingProjectileEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.network.IPacket;
import net.minecraft.particles.BlockParticleData;
import net.minecraft.particles.IParticleData;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.util.IndirectEntityDamageSource;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.EntityRayTraceResult;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.fml.network.NetworkHooks;

public class LightParticleEntity extends DamagingProjectileEntity implements IRendersAsItem {

	public LightParticleEntity(EntityType<? extends LightParticleEntity> entityTypeIn, World worldIn) {
		super(entityTypeIn, worldIn);
	}

	public LightParticleEntity(LivingEntity shooter, double x, double y, double z, World worldIn) {
		// The parent constructor derives a scaled acceleration from x, y and z; the three
		// assignments overwrite it with the raw values, so the length of the passed vector sets
		// how hard it accelerates.
		super(EntitiesInit.light_particle_entity.get(), shooter, x, y, z, worldIn);
		this.field_70232_b = x;
		this.field_70233_c = y;
		this.field_70230_d = z;
	}

	@Override
	public void func_70071_h_() {
		super.func_70071_h_();
		// Both conditions must hold, so a particle older than 100 ticks that stays out of water
		// keeps flying.
		if (this.field_70173_aa > 100 && this.func_70090_H())
		{
			this.func_70106_y();
		}
	}

	@Override
	protected void func_213868_a(EntityRayTraceResult result) {
		super.func_213868_a(result);
		
		// Damage is applied only on the server and never to another light particle, but the
		// projectile is removed below in either case.
		if(!this.field_70170_p.field_72995_K && !(result.func_216348_a() instanceof LightParticleEntity)) {
			float damages = 20.0F;
			// If the helper returns a value between -0.1 and 0.1, the damage lands between 18 and
			// 22.
			damages += damages * MathsHelper.Random_float(-0.1f, 0.1f);
			result.func_216348_a().func_70097_a(new IndirectEntityDamageSource(AbilityHelper.LIGHT_BEAM.field_76373_n, this, func_234616_v_()), damages);
		}
		
		this.func_70106_y();
	}

	@Override
    protected void func_230299_a_(BlockRayTraceResult result) {
		super.func_230299_a_(result);
		
		BlockPos pos = result.func_216350_a();
		BlockState blockstate = this.field_70170_p.func_180495_p(pos);
		
		if (!this.field_70170_p.field_72995_K) {
	         // With an argument of 0, f is 0, so d0 works out to 0.2 and i to 30 particles spawned
	         // at the projectile's position.
	         float f = MathHelper.func_76123_f(0);
	         
	         if(!AbilityHelper.isAir(blockstate)) {
	        	 double d0 = Math.min((double)(0.2F + f / 15f), 2.5);
	        	 int i = (int)(150 * d0);
	        	 ((ServerWorld)this.field_70170_p).func_195598_a(
	        			 (new BlockParticleData(ParticleTypes.field_197611_d, blockstate)).setPos(pos), 
	        			 this.func_226277_ct_(), this.func_226278_cu_(), this.func_226281_cx_(), 
	        			 i, 0, 0, 0, 0.15f);
	         }
	      }
		
		SoundType soundtype = blockstate.getSoundType(field_70170_p, pos, this.func_234616_v_());
		// Volume comes from the block's own sound volume plus one, divided by 8: a block volume of
		// 1.0 gives 0.25. The block's pitch is halved.
		this.func_184185_a(soundtype.func_185846_f(), (soundtype.func_185843_a() + 1.0F) / 8, soundtype.func_185847_b() * 0.5F);
		
		this.func_70106_y();
	}
	
	@Override
	public void func_70106_y() {
		// Every path that ends this projectile, both hits and the water timeout, passes through
		// here, so the impact particle appears on the server whenever it is removed.
		super.func_70106_y();
		if(!field_70170_p.field_72995_K) {
			((ServerWorld)this.field_70170_p).func_195598_a(
					ParticlesInit.light_impact_particle.get(), 
					this.func_226277_ct_(), this.func_226278_cu_(), this.func_226281_cx_(), 
					0, 0, 0, 0, 0);
		}
	}
	
	
	@Override
	protected float func_82341_c() {
		return 1;
	}
	
	@Override
	public IPacket<?> func_213297_N() {
		// The Forge spawn packet lets the client create this modded entity type.
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	@Override
	public ItemStack getItem() {
		return ItemsInit.light_particle_item.get().func_190903_i();
	}

	@Override
	protected boolean func_184564_k() {
		return false;
	}

	@Override
	protected IParticleData func_195057_f() {
		return ParticlesInit.no_particle.get();
	}
}
