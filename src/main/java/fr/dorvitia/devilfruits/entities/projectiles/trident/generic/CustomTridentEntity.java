/*
 * Defines a short-lived projectile that acts on whatever it touches during collideTick while
 * life_span is still positive. It looks at the block around its bounding-box centre and turns a
 * block with a collision shape, or water, or lava, into other blocks. It damages every entity in
 * its box except the one returned by func_234616_v_, pushes living ones along the shooter's yaw,
 * and may apply iced_effect. Any block hit or any entity hit passes the whole remaining life_span
 * to removeLife.
 */
package fr.dorvitia.devilfruits.entities.projectiles.trident.generic;

import fr.dorvitia.devilfruits.entities.projectiles.CustomProjectileEntity;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.helpers.MathsHelper;
import fr.dorvitia.devilfruits.inits.EffectsInit;
import fr.dorvitia.devilfruits.inits.EntitiesInit;
import fr.dorvitia.devilfruits.inits.ParticlesInit;

import java.util.List;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.block.material.Material;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.fluid.FluidState;
import net.minecraft.fluid.Fluids;
import net.minecraft.particles.IParticleData;
import net.minecraft.potion.Effect;
import net.minecraft.potion.EffectInstance;
import net.minecraft.util.IndirectEntityDamageSource;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;

public class CustomTridentEntity extends CustomProjectileEntity
{
	public CustomTridentEntity(EntityType<? extends CustomTridentEntity> type, World worldIn)
	{
		super(type, worldIn);
	}
	
	/**
	 * Launches from the shooter's own coordinates in the direction of the shooter's func_70040_Z
	 * vector.
	 */
	public CustomTridentEntity(World worldIn, LivingEntity shooter, String type)
	{
		super((EntityType) EntitiesInit.trident_entity.get(), worldIn, shooter, shooter.func_226277_ct_(), shooter.func_226278_cu_(), shooter.func_226281_cx_(), shooter.func_70040_Z(), type);
	}
	
	public CustomTridentEntity(String type, World worldIn, LivingEntity shooter, double x, double y, double z, Vector3d vec3d)
	{
		super((EntityType) EntitiesInit.trident_entity.get(), worldIn, shooter, x, y, z, vec3d, type);
	}

	/**
	 * Left empty, so ending the projectile triggers no extra action here.
	 */
	@Override
	protected void onFinalImpact(){}

	@Override
	protected float getMaxLife()
	{
		return 2000;
	}

	@Override
	protected float getMaxLifeDuration()
	{
		return 100;
	}

	@Override
	protected double getAcelerationMutliplier()
	{
		return 0.1;
	}

	@Override
	protected IParticleData func_195057_f()
	{
		// Supplies ice_particle as this projectile's particle.
		return (IParticleData) ParticlesInit.ice_particle.get();
	}

	@Override
	public void collideTick()
	{
		// Once life_span reaches 0, nothing here runs: no block changes, no damage.
		if (life_span > 0)
		{
			AxisAlignedBB box = this.func_174813_aQ();
			Vector3d vec = box.func_189972_c();
			
			vec.func_178787_e(this.func_213303_ch());
			BlockPos blockpos = new BlockPos(vec);
			// The block is read at the centre of the bounding box.
			BlockState state = field_70170_p.func_180495_p(blockpos);
			VoxelShape voxelshape = state.func_196951_e(field_70170_p, blockpos);
	         
			// On hitting a solid block or a liquid: freeze water into ice, harden lava into stone
			if (!voxelshape.func_197766_b() || (state.func_185904_a() == Material.field_151586_h || state.func_185904_a() == Material.field_151587_i))
			{
				// canBeFrozen is checked first, so a block it accepts becomes field_150432_aD and
				// the lava branch is skipped.
				if (AbilityHelper.canBeFrozen(field_70170_p, blockpos)) field_70170_p.func_175656_a(blockpos, Blocks.field_150432_aD.func_176223_P());
				else if (field_70170_p.func_180495_p(blockpos).func_185904_a() == Material.field_151587_i)
				 {
					 FluidState fluid_state = field_70170_p.func_204610_c(blockpos);
					 
					 // The lava position is first set to field_150355_j and then overwritten. The
					 // final block depends on the fluid state read before the first write:
					 // Fluids.field_207213_d gives field_150347_e, and any other lava fluid gives
					 // field_150343_Z.
					 field_70170_p.func_175656_a(blockpos, Blocks.field_150355_j.func_176223_P());
					 
					 if (fluid_state.func_206886_c() == Fluids.field_207213_d) field_70170_p.func_175656_a(blockpos, Blocks.field_150347_e.func_176223_P());
					 else field_70170_p.func_175656_a(blockpos, Blocks.field_150343_Z.func_176223_P());
				 }
				// Passes the full remaining life_span to removeLife, so one block contact is
				// enough to use up the projectile's life.
				removeLife(life_span);
			}
			
			List<Entity> list = field_70170_p.func_72839_b(this, box);
		
			for (int i = 0; i < list.size(); i++)
			{
				// The shooter is never hurt or knocked back by its own projectile.
				if (list.get(i) != this.func_234616_v_())
				{
					// Each entity gets its own random roll from Random_float(2.5f, 3.5f).
					float damage = MathsHelper.Random_float(2.5f, 3.5f);
					list.get(i).func_70097_a(new IndirectEntityDamageSource("ice_trident", this, this.func_234616_v_()), damage);
					// Knockback strength is 0.3. The direction uses sin and -cos of shooter_yaw
					// converted to radians: yaw 90 gives (1, 0), and yaw 0 gives (0, -1).
					if (list.get(i) instanceof LivingEntity)
					{
						((LivingEntity)list.get(i)).func_233627_a_(0.3f, MathHelper.func_76126_a(shooter_yaw * 0.017453292f), -MathHelper.func_76134_b(shooter_yaw * 0.017453292f));
						
						int random = MathsHelper.Random_int(0, 100);
					
						// The effect applies when Random_int(0, 100) returns 30 or less. Its
						// duration is 20 times a second roll from Random_int(3, 10) ticks, so a
						// roll of 5 gives 100 ticks, at amplifier 1.
						if (random <= 30)
						{
							random = MathsHelper.Random_int(3, 10);
							((LivingEntity)list.get(i)).func_195064_c(new EffectInstance((Effect) EffectsInit.iced_effect.get(), 20 * random, 1));
						}
					}
					// This runs for every non-shooter entity in the list, but all of them are
					// damaged in the same pass before the projectile ends.
					removeLife(life_span);
				}
			}
		}
	}
}
