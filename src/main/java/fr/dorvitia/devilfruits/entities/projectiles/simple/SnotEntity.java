/*
 * Fires a projectile that slowly sinks and slows in flight and sets off a block-destroying
 * explosion of power 3 when it hits an entity or a block, or when it catches fire. Its flight is
 * steered through the acceleration fields: the server tick lowers the vertical part and damps the
 * horizontal parts. The impact method creates the blast and removes the projectile, on the server
 * only.
 */
package fr.dorvitia.devilfruits.entities.projectiles.simple;

import fr.dorvitia.devilfruits.inits.EntitiesInit;
import fr.dorvitia.devilfruits.inits.ItemsInit;
import fr.dorvitia.devilfruits.inits.ParticlesInit;
import fr.dorvitia.devilfruits.interfaces.entity.IRendersAsItem;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.projectile.DamagingProjectileEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.network.IPacket;
import net.minecraft.particles.IParticleData;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.EntityRayTraceResult;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.Explosion;
import net.minecraft.world.World;
import net.minecraftforge.fml.network.NetworkHooks;

public class SnotEntity extends DamagingProjectileEntity implements IRendersAsItem {

	public SnotEntity(EntityType<? extends SnotEntity> entityTypeIn, World worldIn) {
		super(entityTypeIn, worldIn);
	}

	public SnotEntity(LivingEntity shooter, double x, double y, double z, World worldIn) {
		super(EntitiesInit.snot_entity.get(), shooter, x, y, z, worldIn);
		this.field_70232_b = x;
		this.field_70233_c = y;
		this.field_70230_d = z;
	}
	
	public SnotEntity(LivingEntity shooter, double x, double y, double z) {
		// Starts with zero acceleration in the shooter's world, then moves to x, y, z and records
		// the shooter, so at first the projectile only falls under the tick's gravity.
		super(EntitiesInit.snot_entity.get(), shooter, 0.0D, 0.0D, 0.0D, shooter.field_70170_p);
	      this.func_70107_b(x, y, z);
	      this.func_212361_a(shooter);
	}
	
	@Override
	public IPacket<?> func_213297_N() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}
	
	@Override
	public void func_70071_h_() {
		super.func_70071_h_();
		
		if (!this.field_70170_p.field_72995_K)
	      {
	         // If the projectile is burning, for example after flying through fire, it explodes in
	         // mid-flight.
	         if (this.func_70027_ad()) {
	        	 this.impact(this.func_213303_ch());
	         }
	         //gravity
	         field_70233_c -= 0.0037;
	         
	         //air resistance
	         field_70232_b *= 0.95;
	         // Each tick lowers vertical acceleration by 0.0037 and keeps 95% of the horizontal
	         // acceleration; a horizontal value of 1.0 drops to about 0.36 after 20 ticks.
	         field_70230_d *= 0.95;
	      }
	}

	@Override
	protected void func_213868_a(EntityRayTraceResult result) {
		super.func_213868_a(result);	
		this.impact(this.func_213303_ch());
	}

	@Override
    protected void func_230299_a_(BlockRayTraceResult result) {
		super.func_230299_a_(result);
		this.impact(this.func_213303_ch());
	}

	protected void impact(Vector3d position) {
		if(!this.func_130014_f_().field_72995_K) {
			// The explosion has no source entity, and the destroy mode breaks the blocks inside
			// its radius.
			this.func_130014_f_().func_217385_a((Entity)null, position.field_72450_a, position.field_72448_b, position.field_72449_c, 3.0F, Explosion.Mode.DESTROY);
			this.func_70106_y();
		}
	}

	@Override
	protected IParticleData func_195057_f() {
		return ParticlesInit.no_particle.get();
	}

	@Override
	protected boolean func_184564_k() {
		// Returning false keeps the parent tick from setting the projectile on fire, so only
		// outside fire can make it burn and detonate.
		return false;
	}

	@Override
	public ItemStack getItem() {
		return ItemsInit.snot_item.get().func_190903_i();
	}
}
