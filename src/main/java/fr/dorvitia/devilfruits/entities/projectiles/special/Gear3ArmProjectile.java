/*
 * A stretched arm that follows its player shooter instead of flying free. Each tick it is placed
 * along the shooter's look vector, at ten times the swing progress field_70733_aJ. On the server,
 * every living entity in its box except the shooter takes 25 damage, or 35 with coating armament
 * haki, on each tick it overlaps. Damage aimed at the arm is passed on to the shooter, capped at
 * half their max health per hit, and added up. The arm is removed when the shooter is missing, too
 * far away, done swinging or too badly hurt through it, or after 200 ticks.
 */
package fr.dorvitia.devilfruits.entities.projectiles.special;

import fr.dorvitia.devilfruits.DevilFruits;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.helpers.MathsHelper;
import fr.dorvitia.devilfruits.init.EntitiesInit;
import fr.dorvitia.devilfruits.init.ParticlesInit;
import fr.dorvitia.devilfruits.interfaces.entity.IRendersAsItem;

import java.util.List;
import java.util.UUID;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.projectile.DamagingProjectileEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.network.IPacket;
import net.minecraft.network.PacketBuffer;
import net.minecraft.particles.IParticleData;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.Explosion;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.fml.common.registry.IEntityAdditionalSpawnData;
import net.minecraftforge.fml.network.NetworkHooks;

public class Gear3ArmProjectile extends DamagingProjectileEntity implements IRendersAsItem,IEntityAdditionalSpawnData 
{
	/**
	 * Removal distance from the shooter, measured with MathsHelper.Distance_entities and sent to
	 * the client in the spawn data.
	 */
	private double distanceMax;
	/**
	 * Total damage that was successfully passed on to the shooter.
	 */
	private float damage_taken = 0;

	public Gear3ArmProjectile(EntityType<? extends DamagingProjectileEntity> entity_type, World world) 
	{
		super(entity_type, world);
	}

	public Gear3ArmProjectile(World world, PlayerEntity shooter, double distanceMaxIn) 
	{
		super(EntitiesInit.gear3_arm_projectile_entity.get(), world);
		this.func_212361_a(shooter);
		// Starts at the shooter's eye height minus 0.7, the same offset that onTick uses.
		this.func_70107_b(shooter.func_226277_ct_(),shooter.func_226278_cu_() + shooter.func_70047_e() - 0.7f,shooter.func_226281_cx_());
		// Aimed along the look vector, with speed equal to its length as given by
		// MathsHelper.Norme and zero inaccuracy.
		this.func_70186_c(shooter.func_70040_Z().func_82615_a(),shooter.func_70040_Z().func_82617_b(),shooter.func_70040_Z().func_82616_c(), (float) MathsHelper.Norme(shooter.func_70040_Z()), 0.0f);
		this.distanceMax = distanceMaxIn;
	}

	@Override
	public void func_70071_h_() 
	{
		super.func_70071_h_();
		
		if (this.func_234616_v_() != null)
		{
			
			if (MathsHelper.Distance_entities(this,this.func_234616_v_()) > this.distanceMax) 
			{
				this.func_70106_y();
				DevilFruits.LOGGER.debug("Gear3ArmProjectile - Removed because of distance with shooter");
			}
			else 
			{
				
				// The cast relies on the shooter being a player, which the player constructor
				// guarantees.
				PlayerEntity shooter = (PlayerEntity) this.func_234616_v_();
				// The arm stretches along the look direction as the swing progresses
				float mul = shooter.field_70733_aJ * 10.0f;
				// For example, a swing progress of 0.5 gives mul 5, which places the arm 5 blocks
				// out along the unit look vector.
				Vector3d lookVec = shooter.func_70040_Z().func_216372_d(mul, mul, mul);
				this.func_70107_b(shooter.func_226277_ct_() + lookVec.field_72450_a, shooter.func_226278_cu_() + shooter.func_70047_e() - 0.7f + lookVec.field_72448_b, shooter.func_226281_cx_() + lookVec.field_72449_c);
				if (!this.field_70170_p.field_72995_K) 
				{
					// Excludes the shooter and keeps only living entities; each of them is hit
					// again on every tick it stays inside.
					List<Entity> entityList = ((ServerWorld)this.field_70170_p).func_175674_a(shooter, this.func_174813_aQ(), entity ->  entity instanceof LivingEntity);
					
					for (Entity entity : entityList) 
					{
						this.onEntityImpact((LivingEntity)entity);
					}
				}
				// Checked after the damage pass, so the last tick of a swing still hits.
				if (shooter.field_70733_aJ == 0) 
				{
					this.func_70106_y();
					DevilFruits.LOGGER.debug("Gear3ArmProjectile - Removed because of swingProgress equals to zero");
				}
			}
			// For example, with a max health of 20 the arm is removed once more than 10 damage has
			// been passed on.
			if (this.damage_taken > ((PlayerEntity)this.func_234616_v_()).func_110138_aP()/2) 
			{
				this.func_70106_y();
				DevilFruits.LOGGER.debug("Gear3ArmProjectile - Removed because took too much damage");
			}
		}
		else 
		{
			this.func_70106_y();
			DevilFruits.LOGGER.debug("Gear3ArmProjectile - Removed because shooter is null");
		}
		// 200 ticks is 10 seconds at 20 ticks per second.
		if (this.field_70173_aa > 200) 
		{
			this.func_70106_y();
			DevilFruits.LOGGER.debug("Gear3ArmProjectile - Removed because projectil exixt since more than 10 secondes");
		}
	}

	@Override
	public boolean func_85031_j(Entity entityIn) 
	{
		// Attacks by the shooter itself on the arm are cancelled.
		return entityIn == this.func_234616_v_();
	}

	@Override
	public boolean func_70097_a(DamageSource source, float amount) 
	{
		if (this.func_234616_v_() != null) 
		{
			// Clamped to between 0 and half the shooter's max health, so a 30 damage hit on a
			// shooter with 20 max health passes on 10.
			amount = MathHelper.func_76131_a(amount,0,((PlayerEntity)this.func_234616_v_()).func_110138_aP()/2);
			boolean attackWorked = this.func_234616_v_().func_70097_a(source, amount);
			if (attackWorked) 
			{
				// Only damage the shooter actually took is counted toward removal.
				this.damage_taken += amount;
			}
			return attackWorked;
		}
		// With no shooter the arm cannot be damaged.
		return false;
	}

	@Override
	protected void func_230299_a_(BlockRayTraceResult result) 
	{
		super.func_230299_a_(result);

		if (!this.field_70170_p.field_72995_K) 
		{
			if (this.func_234616_v_() != null) 
			{
				float explosion_power = 1.5f;

				if (AbilityHelper.isUsingCoatingArmamentHaki((LivingEntity)this.func_234616_v_())) 
				{
					explosion_power += 1;
				}
				// The explosion is credited to the shooter with a player damage source, sets no
				// fire and destroys blocks.
				this.field_70170_p.func_230546_a_(this.func_234616_v_(), DamageSource.func_76365_a((PlayerEntity)this.func_234616_v_()), null, this.func_226277_ct_(), this.func_226278_cu_(), this.func_226281_cx_(), explosion_power, false, Explosion.Mode.DESTROY);
			}
		}
	}

	protected void onEntityImpact(LivingEntity entity)
	{
		if (this.func_234616_v_() != null) 
		{
			float damage = 25.0f;

			if (AbilityHelper.isUsingCoatingArmamentHaki((LivingEntity)this.func_234616_v_())) 
			{
				damage += 10;
			}
			entity.func_70097_a(DamageSource.func_76365_a((PlayerEntity)this.func_234616_v_()), damage);
		}
	}
	@Override
	protected boolean func_184564_k() {
		return false;
	}

	@Override
	protected IParticleData func_195057_f() {
		// A particle with no visible trail.
		return ParticlesInit.no_particle.get();
	}

	@Override
	public ItemStack getItem() {
		// An empty stack, so no item is shown.
		return ItemStack.field_190927_a;
	}
	@Override
	public IPacket<?> func_213297_N() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	@Override
	public void writeSpawnData(PacketBuffer buffer) 
	{
		// The shooter must be set when this runs, because its UUID is written first and read first
		// on the client.
		buffer.func_179252_a(this.func_234616_v_().func_110124_au());
		buffer.writeDouble(this.distanceMax);
	}


	@Override
	public void readSpawnData(PacketBuffer additionalData) 
	{
		UUID uuid = additionalData.func_179253_g();

		// The shooter is set only if the client's world finds a player with this UUID; otherwise
		// the client's tick removes the arm as shooterless.
		if (this.field_70170_p.func_217371_b(uuid) != null) 
		{
			this.func_212361_a(this.field_70170_p.func_217371_b(uuid));
		}
		this.distanceMax = additionalData.readDouble();
	}

}
