/*
 * Lightning projectile whose behaviour branches on the string in field_200606_g: dragon, bird and
 * any other value, wolf included, get different boxes, contact damage and explosion size. On the
 * server, collideTick ends the flight through onFinalImpact when the current block has a non-empty
 * collision shape or one of three listed materials. It also ends it at the first listed entity
 * that is neither the owner nor another lightning projectile, after trying to damage it. The
 * owner's LIGHTNING_GOD_FORM state, read once at construction, doubles damage, widens the dragon
 * particle shell and adds extra particles, and reaches the client with pitch and yaw in the spawn
 * data.
 */
package fr.dorvitia.devilfruits.entities.projectiles.special.lightning_projectile;

import fr.dorvitia.devilfruits.entities.projectiles.CustomProjectileEntity;
import fr.dorvitia.devilfruits.enums.AllAbilities;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.helpers.MathsHelper;
import fr.dorvitia.devilfruits.inits.EffectsInit;
import fr.dorvitia.devilfruits.inits.EntitiesInit;
import fr.dorvitia.devilfruits.inits.ParticlesInit;
import fr.dorvitia.devilfruits.world.phenomenon.CustomExplosion;

import java.util.List;

import net.minecraft.block.BlockState;
import net.minecraft.block.material.Material;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.network.PacketBuffer;
import net.minecraft.particles.IParticleData;
import net.minecraft.util.IndirectEntityDamageSource;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.Explosion;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.event.ForgeEventFactory;

public class LightningProjectileEntity extends CustomProjectileEntity{	
	public static String wolf = "wolf";
	public static String bird = "bird";
	public static String dragon = "dragon";
	public float pitch;
	public float yaw;
	private boolean shooterInGodForm = false;
	
	public LightningProjectileEntity(EntityType<? extends LightningProjectileEntity> type, World worldIn){
		super(type, worldIn);
	}
	
	/**
	 * pitch and yaw are copied from the shooter once, and god form is checked only here and only
	 * when the owner is a PlayerEntity.
	 */
	public LightningProjectileEntity(World worldIn, LivingEntity shooter, double x, double y, double z, Vector3d vec3d, String type){
		super(EntitiesInit.lightning_projectile_entity.get(), worldIn, shooter, x, y, z, vec3d, type); 
		this.pitch = shooter.field_70125_A;
		this.yaw = shooter.field_70177_z;
		
		if(this.func_234616_v_() instanceof PlayerEntity && AbilityHelper.isAbilityOn((PlayerEntity)this.func_234616_v_(), AllAbilities.LIGHTNING_GOD_FORM)) {
			this.shooterInGodForm = true;
		}
	}
	
	@Override
	public void func_70071_h_(){
		// Passes the type-sized box from this class's func_174813_aQ to func_174826_a before the
		// superclass step runs.
		this.func_174826_a(this.func_174813_aQ());
		super.func_70071_h_();
		
		if(!this.field_70170_p.field_72995_K && this.field_200606_g.equals(dragon)) {		
			// Scans an 11x11x11 grid of offsets but spawns particles only in a shell: cells whose
			// distance lies in (test - 0.5, test], which is (3.0, 3.5] in god form and (1.0, 1.5]
			// otherwise.
			for(int x = -5; x <= 5; x++) {
				for(int y = -5; y <= 5; y++) {
					for(int z = -5; z <= 5; z++) {
						BlockPos pos1 = new BlockPos(this.func_226277_ct_() + x,this.func_226278_cu_() + y, this.func_226281_cx_() + z);
						double distance = MathsHelper.Distance_blocs(pos1, this.func_233580_cy_());
						double test = this.shooterInGodForm ? 3.5D : 1.5D;
						if(distance <= test && distance > test - 0.5D) {
							((ServerWorld) this.field_70170_p).func_195598_a(ParticlesInit.lightning_particle.get(), this.func_226277_ct_() + x, this.func_226278_cu_() + y, this.func_226281_cx_() + z, 10, 0D, 0D, 0D, 0D);
						}
					}
				}
			}
		}
		else if(this.field_200606_g.equals(bird)) {
		}
		else if(this.field_200606_g.equals(wolf)) {
		}
		
		// Ten random points inside the entity's width and height around its position each get a
		// single particle call with count 0.
		if(this.shooterInGodForm && !this.field_70170_p.field_72995_K){
			for(int i = 0; i < 10; i++){
				float x = MathsHelper.Random_float(-this.func_213311_cf()/2F, this.func_213311_cf()/2F);
				float y = MathsHelper.Random_float(0, this.func_213302_cg());
				float z = MathsHelper.Random_float(-this.func_213311_cf()/2F, this.func_213311_cf()/2F);
				
				((ServerWorld) this.field_70170_p).func_195598_a(ParticlesInit.lightning_particle.get(), this.func_226277_ct_() + x, this.func_226278_cu_() + y, this.func_226281_cx_() + z, 0, 0D, 0D, 0D, 0D);
			}
		}
	}

	@Override
	public void collideTick(){
		// All collision handling is server side; the block at the current position is checked
		// before any entity.
		if(!this.field_70170_p.field_72995_K){
			AxisAlignedBB box = this.func_174813_aQ();
			
			BlockPos blockpos = this.func_233580_cy_();
			BlockState state = this.field_70170_p.func_180495_p(blockpos);
			VoxelShape voxelshape = state.func_196951_e(this.field_70170_p, blockpos);
			if(!voxelshape.func_197766_b() || state.func_185904_a() == Material.field_151586_h || state.func_185904_a() == Material.field_151587_i || state.func_185904_a() == Material.field_151584_j) {
				this.onFinalImpact();
				return;
			}
			
			// Every entity in the type-sized box except this one; the loop skips the owner and
			// other lightning projectiles.
			List<Entity> list = this.field_70170_p.func_72839_b(this, box);
			for(int i = 0; i < list.size(); i++){
				if(!list.isEmpty() && list.get(i) != this.func_234616_v_() && !(list.get(i) instanceof LightningProjectileEntity)){
					float damages;
					// Base 350 for dragon, 100 for bird, 50 otherwise, then plus or minus up to
					// 10% and doubled in god form; dragon with +5% gives 367.5, or 735 in god
					// form.
					if(this.field_200606_g.equals(dragon)) damages = 350;
					else if(this.field_200606_g.equals(bird)) damages = 100;
					else damages = 50;

					damages = damages + (damages * MathsHelper.Random_float(-0.1F, 0.1F));
					if(this.shooterInGodForm) damages *= 2F;

					if(list.get(i).func_70097_a(AbilityHelper.getEntityDamageSource(AbilityHelper.LIGHTNING, this.func_234616_v_()), damages)){
						if(list.get(i) instanceof LivingEntity){
							((LivingEntity) list.get(i)).func_233627_a_(0.3F, MathHelper.func_76126_a(this.shooter_yaw * 0.017453292F), -MathHelper.func_76134_b(this.shooter_yaw * 0.017453292F));
						
							// Electric shock lasts 20 times the Random_int(3, 6) result, at level
							// 1.
							int random = MathsHelper.Random_int(3, 6);
							AbilityHelper.addPlayerEffect((LivingEntity) list.get(i), EffectsInit.electric_shock_effect.get(), 20 * (random), 1);
						}
					}
					// The projectile detonates after the first valid target whether or not damage
					// applied; later entries in the list are not processed.
					this.onFinalImpact();
					return;
				}
			}
		}
	}

	@Override
	protected void onFinalImpact(){
		// Fifteen particle calls at random offsets up to 0.5 sideways and 2 upward, each with a
		// random sign on its three 0.1 values.
		for(int i = 0; i < 15; i++){
			float x = MathsHelper.Random_float(-0.5F, 0.5F);
			float y = MathsHelper.Random_float(0, 2F);
			float z = MathsHelper.Random_float(-0.5F, 0.5F);
					
			float negateX = (MathsHelper.Random_int(0, 1) == 0 ? -1F : 1F);
			float negateY = (MathsHelper.Random_int(0, 1) == 0 ? -1F : 1F);
			float negateZ = (MathsHelper.Random_int(0, 1) == 0 ? -1F : 1F);
			
			((ServerWorld) this.field_70170_p).func_195598_a(ParticlesInit.lightning_particle.get(), this.func_226277_ct_() + x, this.func_226278_cu_() + y, this.func_226281_cx_() + z, 10, 0.1F * negateX, 0.1F * negateY, 0.1F * negateZ, 1.1F);
		}
		
		if (!field_70170_p.field_72995_K) {
			boolean mobGriefing = ForgeEventFactory.getMobGriefingEvent(field_70170_p, this.func_234616_v_());
			
			float explosize;
			// Wolf and any unmatched type get 0, so they detonate with no explosion.
			if(this.field_200606_g.equals(dragon)) explosize = 3.5F;
			else if(this.field_200606_g.equals(bird)) explosize = 2.0F;
			else explosize = 0F;
			
			if(explosize > 0){
				// Dragon passes 10.5 and 3, bird 6.0 and 2; blocks are destroyed only when Forge's
				// mob-griefing event allows it.
				CustomExplosion explosion = new CustomExplosion(this.field_70170_p, this.func_234616_v_(), new IndirectEntityDamageSource(AbilityHelper.LIGHTNING.field_76373_n, this, this.func_234616_v_()), null, this.func_226277_ct_(), this.func_226278_cu_(), this.func_226281_cx_(), 3F * explosize, false, mobGriefing ? Explosion.Mode.DESTROY : Explosion.Mode.NONE, (int)explosize, 100F);
				explosion.func_77278_a();
				explosion.func_77279_a(false);
			}
		}
		// Pitch is 2.6 plus (nextFloat - nextFloat) * 0.8, so it falls between 1.8 and 3.4.
		this.field_70170_p.func_184148_a((PlayerEntity)null, this.func_226277_ct_(), this.func_226278_cu_(), this.func_226281_cx_(), SoundEvents.field_187754_de, SoundCategory.AMBIENT, 0.5F, 2.6F + (this.field_70170_p.field_73012_v.nextFloat() - this.field_70170_p.field_73012_v.nextFloat()) * 0.8F);
		this.func_70106_y();
	}

	@Override
	public boolean func_85031_j(Entity entityIn){
      // Returns true for every entity, owner included.
      return true;
	}
  
	@Override
	protected float getMaxLife(){
		return 100F;
	}

	@Override
	protected float getMaxLifeDuration(){
		return 200F;
	}

	@Override
	public AxisAlignedBB func_174813_aQ(){
		// Cubes centred on the position: half-size 2.5 for dragon, 1.2 for bird and wolf; other
		// types use the superclass box.
		if(this.field_200606_g.equals(dragon)) {
			float size = 2.5F;
			return new AxisAlignedBB(this.func_226277_ct_() - size, this.func_226278_cu_() - size, this.func_226281_cx_() - size, this.func_226277_ct_() + size, this.func_226278_cu_() + size, this.func_226281_cx_() + size);
		}
		else if(this.field_200606_g.equals(bird)) {
			float size = 1.2F;
			return new AxisAlignedBB(this.func_226277_ct_() - size, this.func_226278_cu_() - size, this.func_226281_cx_() - size, this.func_226277_ct_() + size, this.func_226278_cu_() + size, this.func_226281_cx_() + size);
		}
		else if(this.field_200606_g.equals(wolf)) {
			float size = 1.2F;
			return new AxisAlignedBB(this.func_226277_ct_() - size, this.func_226278_cu_() - size, this.func_226281_cx_() - size, this.func_226277_ct_() + size, this.func_226278_cu_() + size, this.func_226281_cx_() + size);
		}
		else return super.func_174813_aQ();
	}

	@Override
	protected double getAcelerationMutliplier(){
		return 0.1F;
	}

	@Override
	protected IParticleData func_195057_f(){
		return ParticlesInit.lightning_particle.get();
	}

	// Network / Spawn methods
	@Override
	public void writeSpawnData(PacketBuffer buffer){
		// The superclass data goes first, and readSpawnData must read pitch, yaw and the god-form
		// flag back in this same order.
		super.writeSpawnData(buffer);
		buffer.writeFloat(this.pitch);
		buffer.writeFloat(this.yaw);
		buffer.writeBoolean(this.shooterInGodForm);
	}

	@Override
	public void readSpawnData(PacketBuffer additionalData){
		super.readSpawnData(additionalData);
		this.pitch = additionalData.readFloat();
		this.yaw = additionalData.readFloat();
		this.shooterInGodForm = additionalData.readBoolean();
	}
}
