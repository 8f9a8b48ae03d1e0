/*
 * Fires a water projectile that plays a sound each tick, loses height and horizontal speed over
 * time, and damages and extinguishes entities it hits. When a player shot it, it places water at
 * the block it strikes. The block handler checks the player's edit permissions. It then picks the
 * struck block if that block can hold the fluid, or else its neighbour on the struck face, and
 * passes that position to tryPlaceContainedLiquid, which follows bucket-style placement rules. The
 * projectile ends after 100 ticks or on touching water.
 */
package fr.dorvitia.devilfruits.entities.projectiles.simple;

import fr.dorvitia.devilfruits.inits.EntitiesInit;
import fr.dorvitia.devilfruits.inits.ItemsInit;
import fr.dorvitia.devilfruits.inits.ParticlesInit;
import fr.dorvitia.devilfruits.interfaces.entity.IRendersAsItem;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.ILiquidContainer;
import net.minecraft.block.material.Material;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.monster.BlazeEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.projectile.DamagingProjectileEntity;
import net.minecraft.fluid.FlowingFluid;
import net.minecraft.fluid.Fluid;
import net.minecraft.fluid.Fluids;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.network.IPacket;
import net.minecraft.particles.IParticleData;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Direction;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.EntityRayTraceResult;
import net.minecraft.world.World;
import net.minecraftforge.fml.network.NetworkHooks;

public class WaterParticleEntity extends DamagingProjectileEntity implements IRendersAsItem {

	public WaterParticleEntity(EntityType<? extends WaterParticleEntity> entityTypeIn, World worldIn) {
		super(entityTypeIn, worldIn);
	}

	public WaterParticleEntity(LivingEntity shooter, double x, double y, double z, World worldIn) {
		super(EntitiesInit.water_particle_entity.get(), shooter, x, y, z, worldIn);
		this.field_70232_b = x;
		this.field_70233_c = y;
		this.field_70230_d = z;
	}

	@Override
	public void func_70071_h_() {
		super.func_70071_h_();
		
		// This runs on both sides each tick. The pitch is 2.6 plus the difference of two random
		// floats times 0.8, so it falls between 1.8 and 3.4.
		this.field_70170_p.func_184148_a(
				(PlayerEntity)null, 
				this.func_226277_ct_(), 
				this.func_226278_cu_(), 
				this.func_226281_cx_(), 
				SoundEvents.field_187917_gq, 
				SoundCategory.AMBIENT, 0.5f, 
				2.6F + (this.field_70170_p.field_73012_v.nextFloat() - this.field_70170_p.field_73012_v.nextFloat()) * 0.8F);
		
		if (!this.field_70170_p.field_72995_K)
	      {
	         //gravity
	         field_70233_c -= 0.0037;
	         
	         //air resistance
	         field_70232_b *= 0.95;
	         // Vertical acceleration drops by 0.0037 per tick and horizontal acceleration keeps
	         // 95%; a value of 1.0 falls to about 0.36 after 20 ticks.
	         field_70230_d *= 0.95;
	      }
		// Either condition ends the projectile, so it lasts at most about 100 ticks and vanishes
		// as soon as it enters water.
		if (this.field_70173_aa > 100 || this.func_70090_H())
		{
			this.func_70106_y();
		}
	}

	@Override
	protected void func_213868_a(EntityRayTraceResult result) {
		super.func_213868_a(result);
		
		if(!field_70170_p.field_72995_K) {
			Entity entity = result.func_216348_a();
	        // Blazes take double damage, 10 instead of 5, and the target is then extinguished.
	        entity.func_70097_a(DamageSource.func_76356_a(this, this.func_234616_v_()), 
	        		(entity instanceof BlazeEntity ? 10 : 5));
	        entity.func_70066_B();
		}
	}
	
	@Override
    protected void func_230299_a_(BlockRayTraceResult blockraytraceresult) {
		super.func_230299_a_(blockraytraceresult);
		        
	    // Only a player shooter can place water, because the permission checks below need a
	    // PlayerEntity.
	    if (!field_70170_p.field_72995_K && this.func_234616_v_() instanceof PlayerEntity) {
	       BlockPos blockpos = blockraytraceresult.func_216350_a();
	       Direction direction = blockraytraceresult.func_216354_b();
	       BlockPos blockpos1 = blockpos.func_177972_a(direction);
	       PlayerEntity pe = (PlayerEntity)this.func_234616_v_();
	       // The player must be allowed to modify the struck block and to edit the neighbouring
	       // block from that face with the given item stack.
	       if (pe.field_70170_p.func_175660_a(pe, blockpos) && pe.func_175151_a(blockpos1, direction, Items.field_151133_ar.func_190903_i())) {
	          BlockState blockstate = pe.field_70170_p.func_180495_p(blockpos);
	          // A struck block that accepts the fluid as a container takes it in place; otherwise
	          // the fluid goes to the block in front of the struck face.
	          BlockPos blockpos2 = this.canBlockContainFluid(pe.field_70170_p, blockpos, blockstate, Fluids.field_204546_a) ? blockpos : blockpos1;

	          if (this.tryPlaceContainedLiquid(pe, pe.field_70170_p, blockpos2, blockraytraceresult, Fluids.field_204546_a)) {
	        	  
	          }
	       }
	    }
	}
	
	private boolean tryPlaceContainedLiquid(PlayerEntity player, World worldIn, BlockPos posIn, BlockRayTraceResult rayTrace, Fluid fluid) {
		BlockState blockstate = worldIn.func_180495_p(posIn);
	    Block block = blockstate.func_177230_c();
	    Material material = blockstate.func_185904_a();

	    boolean isReplaceAble = blockstate.func_227032_a_(fluid);
	    // isAir is true for an empty block, a block the fluid may replace, or a container that
	    // accepts the fluid.
	    boolean isAir = blockstate.func_196958_f() || isReplaceAble || block instanceof ILiquidContainer && ((ILiquidContainer)block).func_204510_a(worldIn, posIn, blockstate, fluid);
	    // A blocked target is retried once at the neighbour on the struck face. The retry passes a
	    // null ray trace, so a second failure returns false. For example, a shot on top of stone
	    // with a solid block above it tries that upper block twice and gives up.
	    if (!isAir) 
	       return rayTrace != null && this.tryPlaceContainedLiquid(player, worldIn, rayTrace.func_216350_a().func_177972_a(rayTrace.func_216354_b()), (BlockRayTraceResult)null, fluid);
	    
	    // In a dimension whose type flag is set, and with a fluid in the checked tag, no fluid is
	    // placed. A sound plays and 8 particles appear at random spots inside the block's cube,
	    // and the call still returns true.
	    if (worldIn.func_230315_m_().func_236040_e_() && fluid.func_207185_a(FluidTags.field_206959_a)) {
		      int i = posIn.func_177958_n();
		      int j = posIn.func_177956_o();
		      int k = posIn.func_177952_p();
		      worldIn.func_184133_a(player, posIn, SoundEvents.field_187646_bt, SoundCategory.BLOCKS, 0.5F, 2.6F + (worldIn.field_73012_v.nextFloat() - worldIn.field_73012_v.nextFloat()) * 0.8F);

		      for(int l = 0; l < 8; ++l) {
		         worldIn.func_195594_a(ParticleTypes.field_197594_E, (double)i + Math.random(),(double)j + Math.random(), (double)k + Math.random(), 0.0D, 0.0D, 0.0D);
		      }

		      return true;
		   } else if (block instanceof ILiquidContainer && ((ILiquidContainer)block).func_204510_a(worldIn, posIn, blockstate, fluid)) {
		      ((ILiquidContainer)block).func_204509_a(worldIn, posIn, blockstate, ((FlowingFluid)fluid).func_207204_a(false));
		      return true;
		   } else {
		      // A replaceable block that is not a liquid is broken with drops first, so the fluid
		      // can take its place.
		      if (!worldIn.field_72995_K && isReplaceAble && !material.func_76224_d()) {
		         worldIn.func_175655_b(posIn, true);
		      }

		      // The method returns false only when setting the fluid's block fails and the block's
		      // current fluid state also fails the check.
		      if (!worldIn.func_180501_a(posIn, fluid.func_207188_f().func_206883_i(), 11) && !blockstate.func_204520_s().func_206889_d()) {
		         return false;
		      } else {
		         return true;
		      }
		}
	}
	
	private boolean canBlockContainFluid(World worldIn, BlockPos posIn, BlockState blockstate, Fluid containedFluid) {
	    // True only for a block that implements ILiquidContainer and reports it can take the fluid
	    // at that position.
	    return blockstate.func_177230_c() instanceof ILiquidContainer && ((ILiquidContainer)blockstate.func_177230_c()).func_204510_a(worldIn, posIn, blockstate, containedFluid);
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
		return ItemsInit.water_particle_item.get().func_190903_i();
	}

	@Override
	protected boolean func_184564_k() {
		// Returning false keeps the parent tick from setting the projectile on fire.
		return false;
	}

	@Override
	protected IParticleData func_195057_f() {
		return ParticlesInit.no_particle.get();
	}
}
