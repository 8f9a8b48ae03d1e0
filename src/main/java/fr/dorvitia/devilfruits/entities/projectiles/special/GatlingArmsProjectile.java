/*
 * Keeps a projectile pinned in front of its shooting player while the GATLING ability stays on,
 * and makes that player strike each entity inside its box on a timed rhythm. Each func_70071_h_
 * call re-places it along the shooter's look vector at a reach set by the active gear. Then, on
 * the server only, it passes each overlapping entity to onEntityImpact and adds shockwave
 * particles or, under GEAR_3, periodic explosions at the block the shooter looks at. Damage that
 * anyone else deals to it is forwarded to the shooter and summed in damage_taken; past half the
 * shooter's func_110138_aP value the gatling item is disabled. The owner UUID and distanceMax
 * travel to the client as spawn data.
 */
package fr.dorvitia.devilfruits.entities.projectiles.special;

import fr.dorvitia.devilfruits.enums.AllAbilities;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.helpers.MathsHelper;
import fr.dorvitia.devilfruits.inits.EntitiesInit;
import fr.dorvitia.devilfruits.inits.ItemsInit;
import fr.dorvitia.devilfruits.inits.ParticlesInit;
import fr.dorvitia.devilfruits.interfaces.entity.IRendersAsItem;

import java.util.List;
import java.util.UUID;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.boss.dragon.EnderDragonEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.projectile.DamagingProjectileEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.network.IPacket;
import net.minecraft.network.PacketBuffer;
import net.minecraft.particles.IParticleData;
import net.minecraft.util.DamageSource;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.RayTraceContext;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.Explosion;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.fml.common.registry.IEntityAdditionalSpawnData;
import net.minecraftforge.fml.network.NetworkHooks;

public class GatlingArmsProjectile extends DamagingProjectileEntity implements IRendersAsItem, IEntityAdditionalSpawnData{
	/**
	 * Distance from the owner beyond which func_70106_y is called; set by the shooter constructor
	 * and copied to the client through the spawn data.
	 */
	private double distanceMax;
	private float damage_taken = 0.0F;
	/**
	 * Gear recorded at creation, "base" when neither GEAR_3 nor GEAR_4_BOUNDMAN is on;
	 * func_70071_h_ compares it with gear_3 and gear_4_boundman to notice a gear switch.
	 */
	private String startingAbility = "base";
	private static String gear_3 = "gear_3";
	private static String gear_4_boundman = "gear_4_boundman";

    /**
     * Used by the entity type; distanceMax stays 0.0 here unless readSpawnData fills it.
     */
    public GatlingArmsProjectile(EntityType<? extends DamagingProjectileEntity> entity_type, World world){
        super(entity_type, world);
    }

    public GatlingArmsProjectile(World world, PlayerEntity shooter, double distanceMaxIn){
        super(EntitiesInit.gatling_arms_projectile_entity.get(), world);   	
    	func_212361_a(shooter);
		// Starts 0.7 below the shooter's y plus func_70047_e; func_70071_h_ later re-places it 0.9
		// below with a look offset.
		this.func_70107_b(shooter.func_226277_ct_(),  shooter.func_226278_cu_() + shooter.func_70047_e() - 0.7F, shooter.func_226281_cx_());
		this.func_70186_c(shooter.func_70040_Z().func_82615_a(), shooter.func_70040_Z().func_82617_b(), shooter.func_70040_Z().func_82616_c(), (float)MathsHelper.Norme(shooter.func_70040_Z()), 0.0F);
		this.distanceMax = distanceMaxIn;

		// GEAR_3 is tested first, so when both gears are on the projectile starts as gear_3. The
		// owner cast relies on func_212361_a(shooter) just above.
		if(AbilityHelper.isAbilityOn((PlayerEntity)this.func_234616_v_(), AllAbilities.GEAR_3)) {
			this.startingAbility = GatlingArmsProjectile.gear_3;
		}
		else if(AbilityHelper.isAbilityOn((PlayerEntity)this.func_234616_v_(), AllAbilities.GEAR_4_BOUNDMAN)) this.startingAbility = GatlingArmsProjectile.gear_4_boundman;
    }

	@Override
	public void func_70071_h_(){
		super.func_70071_h_();
		// With no owner the else branch calls func_70106_y at once.
		if(this.func_234616_v_() != null) {
			// The distance test runs before the projectile is moved back next to the shooter.
			if(MathsHelper.Distance_entities(this, this.func_234616_v_()) > this.distanceMax) this.func_70106_y();
			else {
				PlayerEntity shooter = (PlayerEntity)this.func_234616_v_();
				float mul = 1.8F;
				// GEAR_2 is tested first, so while it is on, a GEAR_3 or GEAR_4_BOUNDMAN switch is
				// not recorded and field_70173_aa is not reset.
				if(AbilityHelper.isAbilityOn((PlayerEntity)this.func_234616_v_(), AllAbilities.GEAR_2)) mul = 2.8F;
				else if(AbilityHelper.isAbilityOn((PlayerEntity)this.func_234616_v_(), AllAbilities.GEAR_3)) {
					mul = 7F;	
					// Resetting field_70173_aa on a newly seen gear restarts the wind-ups in
					// onEntityImpact (25 for GEAR_3, 14 for GEAR_4_BOUNDMAN), the GEAR_3 explosion
					// gate below and the 1000 limit at the end.
					if(!this.startingAbility.equals(GatlingArmsProjectile.gear_3)) {
						this.startingAbility = GatlingArmsProjectile.gear_3;
						this.field_70173_aa = 0;
					}
				} 
				else if(AbilityHelper.isAbilityOn((PlayerEntity)this.func_234616_v_(), AllAbilities.GEAR_4_BOUNDMAN)) {
					mul = 3.5F;
					
					if(!this.startingAbility.equals(GatlingArmsProjectile.gear_4_boundman)) {
						this.startingAbility = GatlingArmsProjectile.gear_4_boundman;
						this.field_70173_aa = 0;
					}
				}
	
				// Offset = (look + (0, -0.15, 0)) * mul; looking level along x with GEAR_3 gives
				// (7, -1.05, 0), so the centre sits 7 blocks ahead and about 1.95 below eye
				// height.
				Vector3d lookVec = shooter.func_70040_Z().func_72441_c(0, -0.15F, 0).func_216372_d(mul, mul, mul);
				this.func_70107_b(
					shooter.func_226277_ct_() + lookVec.field_72450_a,
					shooter.func_226278_cu_() + shooter.func_70047_e() - 0.9F + lookVec.field_72448_b,
					shooter.func_226281_cx_() + lookVec.field_72449_c
				);
				
				if(!this.field_70170_p.field_72995_K) {
					// The shooter, as first argument, is left out of the query, and the filter
					// drops ender dragons.
					List<Entity> entityList = ((ServerWorld)this.field_70170_p).func_175674_a(shooter, this.func_174813_aQ(), (entity2) -> {
						return !(entity2 instanceof EnderDragonEntity);
					});
	
					for(Entity entity : entityList){
						this.onEntityImpact(entity);
					}
					
					if(AbilityHelper.isAbilityOn(shooter, AllAbilities.GEAR_2) || AbilityHelper.isAbilityOn(shooter, AllAbilities.GEAR_4_BOUNDMAN)){
						// Every value of field_70173_aa divisible by 5 gives a burst of 15
						// shockwave particles.
						if(this.field_70173_aa % 5 == 0) AbilityHelper.spawnParticlesRandomly(this, ParticlesInit.shockwave.get(), 15);
						else if(this.field_70173_aa % 10 == 0) AbilityHelper.spawnParticlesRandomly(this, ParticlesInit.shockwave.get(), 10);
						else if(this.field_70173_aa % 15 == 0) AbilityHelper.spawnParticlesRandomly(this, ParticlesInit.shockwave.get(), 10);	
					}
					else if(AbilityHelper.isAbilityOn(shooter, AllAbilities.GEAR_3)){
						if (!field_70170_p.field_72995_K) {	
							// After a reset, explosions fall at counts 30, 40, 50 and so on, every
							// tenth count past 25.
							if (field_70173_aa > 25F && field_70173_aa % 10 == 0) {
								double max_dist = 12.0D;
								// The ray runs from one block along the look vector to twelve
								// blocks along it, both measured from the shooter at x,
								// func_226280_cw_, z, against block outlines only, ignoring
								// fluids.
								Vector3d vec_min = shooter.func_70040_Z().func_72441_c(shooter.func_226277_ct_(), shooter.func_226280_cw_(), shooter.func_226281_cx_());
								Vector3d vec_max = shooter.func_70040_Z().func_216372_d(max_dist, max_dist, max_dist).func_72441_c(shooter.func_226277_ct_(), shooter.func_226280_cw_(), shooter.func_226281_cx_());
								BlockRayTraceResult raytracecontext = shooter.field_70170_p.func_217299_a(new RayTraceContext(vec_min, vec_max, RayTraceContext.BlockMode.OUTLINE, RayTraceContext.FluidMode.NONE, shooter));
								Vector3d vec = raytracecontext.func_216347_e();
								boolean mobGriefing = ForgeEventFactory.getMobGriefingEvent(shooter.field_70170_p, shooter);
								// Strength 2.0, caused by the shooter; blocks break only when
								// Forge's mob-griefing event allows it.
								field_70170_p.func_217385_a(shooter, vec.field_72450_a, vec.field_72448_b, vec.field_72449_c, 2.0F, mobGriefing ? Explosion.Mode.BREAK : Explosion.Mode.NONE);
							}
						}
					}
				}
				// Turning GATLING off calls func_70106_y, but the damage check below still runs in
				// the same call.
				if(!AbilityHelper.isAbilityOn(shooter, AllAbilities.GATLING)) this.func_70106_y();
			}

            // damage_taken only grows in func_70097_a, where each hit is clamped to half of
            // func_110138_aP; with 20 there, two forwarded hits of 6 give 12 > 10 and trigger
            // this.
            if(this.damage_taken > ((PlayerEntity)this.func_234616_v_()).func_110138_aP() / 2F) {
				if(!this.field_70170_p.field_72995_K){
					// The gatling item is the only entry passed to disablePassiveAbilityActive,
					// and only on the server.
					List<Item> abilityToDisable = NonNullList.func_191196_a();
					abilityToDisable.add(ItemsInit.gatling.get());
					
					AbilityHelper.disablePassiveAbilityActive((PlayerEntity)this.func_234616_v_(), abilityToDisable, null);
				}
				this.func_70106_y();
            }
		}
		else{
			this.func_70106_y();
		}

		// Applies whatever the owner state, counted from the last reset of field_70173_aa.
		if(this.field_70173_aa > 1000) this.func_70106_y();
	}

	@Override
	public AxisAlignedBB func_174813_aQ(){
		float factor = 1F;
		if(this.func_234616_v_() != null){
			if(AbilityHelper.isAbilityOn((PlayerEntity)this.func_234616_v_(), AllAbilities.GEAR_2)) factor = 2F;
			else if(AbilityHelper.isAbilityOn((PlayerEntity)this.func_234616_v_(), AllAbilities.GEAR_3)) factor = 5F;
			else if(AbilityHelper.isAbilityOn((PlayerEntity)this.func_234616_v_(), AllAbilities.GEAR_4_BOUNDMAN)) return super.func_174813_aQ().func_72314_b(1.5D, 1.2F, 1.5D);
		}
		return super.func_174813_aQ().func_186662_g(factor).func_72314_b(-1.0D, -0.5D, -1.0D);
	}

	@Override
	public boolean func_85031_j(Entity entityIn){
      // Only the owner matches here; any other entity gives false.
      return entityIn == this.func_234616_v_();
	}

	@Override
	public boolean func_70097_a(DamageSource source, float amount){
		// Damage from the owner itself, or with no owner, is refused and returns false.
		if(this.func_234616_v_() != null && source.func_76346_g() != this.func_234616_v_()) {
			// Each forwarded hit is clamped to 0..half of func_110138_aP, and damage_taken grows
			// only when the owner's func_70097_a reports success.
			amount = MathHelper.func_76131_a(amount, 0.0F, ((PlayerEntity)this.func_234616_v_()).func_110138_aP() / 2F);
			boolean attackWorked = this.func_234616_v_().func_70097_a(source, amount);
			if(attackWorked) this.damage_taken += amount;
			
			return attackWorked;
		}
		else return false;
	}

	@Override
    protected void func_230299_a_(BlockRayTraceResult result){
        super.func_230299_a_(result);
    }

	protected void onEntityImpact(Entity entity){
		// Does nothing unless the owner is a PlayerEntity.
		if(this.func_234616_v_() instanceof PlayerEntity){
			PlayerEntity shooter = (PlayerEntity)this.func_234616_v_();
			boolean canDoDamages = true;
			
			// The attribute value is truncated: 4.0 gives 4, doubled to 8 by GEAR_2 for a 2-tick
			// interval; 0.5 truncates to 0 and is raised to 1 below, giving 20.
			int numberOfBlowPerSecond = (int)shooter.func_110148_a(Attributes.field_233825_h_).func_111126_e();
			if(AbilityHelper.isAbilityOn(shooter, AllAbilities.GEAR_2)) {
				numberOfBlowPerSecond *= 2;
			}
			else if(AbilityHelper.isAbilityOn(shooter, AllAbilities.GEAR_3)) {
				// GEAR_3 ignores the attribute, fixing 4 blows, and deals nothing while
				// field_70173_aa is 25 or below; GEAR_4_BOUNDMAN fixes 6 after 14.
				if(this.field_70173_aa <= 25F) canDoDamages = false;
				numberOfBlowPerSecond = 4;
			}
			else if(AbilityHelper.isAbilityOn(shooter, AllAbilities.GEAR_4_BOUNDMAN)) {
				if(this.field_70173_aa <= 14F) canDoDamages = false;
				numberOfBlowPerSecond = 6;
			}

			if(numberOfBlowPerSecond <= 0) numberOfBlowPerSecond = 1;
	
			// The blow interval in ticks is 20 divided by blows per second, so 4 blows hit every 5
			// ticks and 6 blows every 3 (integer division). Above 20 blows the interval is held
			// at one tick.
			if(canDoDamages && this.field_70173_aa % Math.max(1, 20 / numberOfBlowPerSecond) == 0) {
				// Both fields are set just before the shooter's func_71059_n call on the target.
				entity.field_70172_ad = 10;
				shooter.field_184617_aD = 100;
				shooter.func_71059_n(entity);
			}
		}
	}

	@Override
	public boolean func_70090_H()
	{
		return false;
	}

	@Override
	protected boolean func_184564_k(){
		return false;
	}

	@Override
	protected IParticleData func_195057_f(){
		return ParticlesInit.no_particle.get();
	}
	
	// Render methods
	@Override
	public ItemStack getItem(){
		return ItemStack.field_190927_a;
	}

	// Network / Spawn methods
	@Override
	public IPacket<?> func_213297_N(){
		// Built by NetworkHooks, so writeSpawnData and readSpawnData run for this entity.
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	@Override
	public void writeSpawnData(PacketBuffer buffer){
		// A nil UUID is sent when there is no owner; the client resolves it back by UUID in
		// readSpawnData and keeps no owner if that player is not loaded.
		buffer.func_179252_a(this.func_234616_v_() != null ? this.func_234616_v_().func_110124_au() : new UUID(0L, 0L));
		buffer.writeDouble(this.distanceMax);
	}

	@Override
	public void readSpawnData(PacketBuffer additionalData){
		// Reads in the order writeSpawnData wrote, UUID then distanceMax; the owner is set only
		// when func_217371_b finds that UUID.
		UUID uuid = additionalData.func_179253_g();
		if(this.field_70170_p.func_217371_b(uuid) != null) this.func_212361_a(this.field_70170_p.func_217371_b(uuid));
		this.distanceMax = additionalData.readDouble();
	}
}
