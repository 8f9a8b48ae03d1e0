/*
 * Defines a thrown trident that uses the inherited arrow flight and adds a return to its owner, an
 * ice variant and a timed tag. The stack it was thrown from is held in thrownStack and saved to
 * NBT; it supplies enchantment damage, the loyalty level and the item dropped when a return fails.
 * Four synced keys carry loyalty, a glint flag, HAKI_COUNT and TRIDENT_TYPE; func_70088_a
 * registers them, and the constructors and NBT load set them. Each tick counts HAKI_COUNT down,
 * steers a loyal trident back once it has hit, and removes an ICE trident that is in the ground.
 */
package fr.dorvitia.devilfruits.entities.projectiles.trident.throwable;

import fr.dorvitia.devilfruits.helpers.MathsHelper;
import fr.dorvitia.devilfruits.inits.EntitiesInit;
import fr.dorvitia.devilfruits.inits.ParticlesInit;

import javax.annotation.Nullable;

import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.effect.LightningBoltEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.entity.projectile.AbstractArrowEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.IPacket;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.particles.IParticleData;
import net.minecraft.util.DamageSource;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.EntityRayTraceResult;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.network.NetworkHooks;

public class ThrowableTridentEntity extends AbstractArrowEntity
{
	/**
	 * NORMAL and ICE are the only values written to TRIDENT_TYPE in this class.
	 */
	public static String NORMAL = "normal";
	public static String ICE = "ice";
	
	/**
	 * These keys are registered against ThrowableTridentEntity.class, so their ids are counted on
	 * this class's key list.
	 */
	public static final DataParameter<Integer> HAKI_COUNT = EntityDataManager.func_187226_a(ThrowableTridentEntity.class, DataSerializers.field_187192_b);
	/**
	 * Compared with ICE by equals in both func_70071_h_ and func_213868_a. Any other string skips
	 * the ice particles and removal.
	 */
	public static final DataParameter<String> TRIDENT_TYPE = EntityDataManager.func_187226_a(ThrowableTridentEntity.class, DataSerializers.field_187194_d);
	
	/**
	 * Filled from EnchantmentHelper.func_203191_f on the thrown stack. func_70037_a recomputes it
	 * from the stack rather than reading it from NBT.
	 */
	private static final DataParameter<Byte> LOYALTY_LEVEL = EntityDataManager.func_187226_a(ThrowableTridentEntity.class, DataSerializers.field_187191_a);
	private static final DataParameter<Boolean> field_226571_aq_ = EntityDataManager.func_187226_a(ThrowableTridentEntity.class, DataSerializers.field_187198_h);
	
	/**
	 * Replaced by the constructors and by NBT load.
	 */
	private ItemStack thrownStack = new ItemStack(Items.field_203184_eO);
	/**
	 * Once true, func_213866_a stops hitting entities, and the return branch in func_70071_h_ can
	 * start.
	 */
	private boolean dealtDamage;
	/**
	 * Counts ticks spent returning. The return sound plays only while this is still 0.
	 */
	public int returningTicks;
	
	public ThrowableTridentEntity(EntityType<? extends ThrowableTridentEntity> type, World worldIn)
	{
		super(type, worldIn);
	}
	
	public ThrowableTridentEntity(World worldIn, LivingEntity thrower, ItemStack thrownStackIn)
	{
		super((EntityType) EntitiesInit.throwable_trident_entity.get(), thrower, worldIn);
		this.thrownStack = thrownStackIn.func_77946_l();
		this.field_70180_af.func_187227_b(LOYALTY_LEVEL, (byte)EnchantmentHelper.func_203191_f(thrownStackIn));
		this.field_70180_af.func_187227_b(field_226571_aq_, thrownStackIn.func_77962_s());
        
		this.field_70180_af.func_187227_b(HAKI_COUNT, 0);
		this.field_70180_af.func_187227_b(TRIDENT_TYPE, NORMAL);
	}
	
	/**
	 * Sets the position explicitly after the shooter-based super constructor.
	 */
	public ThrowableTridentEntity(World worldIn, LivingEntity thrower, ItemStack thrownStackIn, double x, double y, double z)
	{
	     super((EntityType) EntitiesInit.throwable_trident_entity.get(), thrower, worldIn);
	     this.func_70107_b(x, y, z);
	     this.thrownStack = thrownStackIn.func_77946_l();
	     this.field_70180_af.func_187227_b(LOYALTY_LEVEL, (byte) EnchantmentHelper.func_203191_f(thrownStackIn));
	     this.field_70180_af.func_187227_b(field_226571_aq_, thrownStackIn.func_77962_s());
	    
	     this.field_70180_af.func_187227_b(HAKI_COUNT, 0);
	     this.field_70180_af.func_187227_b(TRIDENT_TYPE, NORMAL);
	}
	
	/**
	 * Returns a new func_77946_l result on each call. The drop in func_70071_h_ goes through this
	 * method.
	 */
	protected ItemStack func_184550_j()
	{
		return this.thrownStack.func_77946_l();
	}
	
	/**
	 * Uses Forge's spawning packet so the client can create this mod-registered entity type.
	 */
	public IPacket<?> func_213297_N()
	{
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	/**
	 * The defaults registered here must exist before the constructors and func_70037_a call
	 * func_187227_b on these keys.
	 */
	protected void func_70088_a()
	{
		super.func_70088_a();
		this.field_70180_af.func_187214_a(LOYALTY_LEVEL, (byte)0);
		this.field_70180_af.func_187214_a(field_226571_aq_, false);
		
		this.field_70180_af.func_187214_a(HAKI_COUNT, 0);
		this.field_70180_af.func_187214_a(TRIDENT_TYPE, NORMAL);
	}
	
	public void func_70071_h_()
	{
		// While HAKI_COUNT is positive, each tick lowers it by one and keeps the "black_coating"
		// tag; the tag is removed on the first tick it reads 0. Starting at 3, the tag stays for
		// three ticks and is removed on the fourth.
		if(((Integer)this.field_70180_af.func_187225_a(HAKI_COUNT)).intValue() > 0)
		{
			this.field_70180_af.func_187227_b(HAKI_COUNT, ((Integer)this.field_70180_af.func_187225_a(HAKI_COUNT)).intValue() - 1);
			this.func_184211_a("black_coating");
		}
		else this.func_184197_b("black_coating");
		 
		// Once field_184552_b exceeds 4, the trident counts as having dealt damage, which starts a
		// return for a loyal trident.
		if (this.field_184552_b > 4)
		{
			this.dealtDamage = true;
		}
		
		Entity entity = this.func_234616_v_();
		
		// With no owner, no return is ever attempted.
		if ((this.dealtDamage || this.func_203047_q()) && entity != null)
		{
			int loyalty = ((Byte)this.field_70180_af.func_187225_a(LOYALTY_LEVEL)).byteValue();
			
			// A loyal trident whose owner is dead or a spectating server player ends here. The
			// server drops the stack only when pickup is ALLOWED.
			if (loyalty > 0 && !this.shouldReturnToThrower())
			{
				if (!this.field_70170_p.field_72995_K && this.field_70251_a == AbstractArrowEntity.PickupStatus.ALLOWED)
				{
					this.func_70099_a(this.func_184550_j(), 0.1F);
				}
				this.func_70106_y();
			}
			else if (loyalty > 0)
			{
				this.func_203045_n(true);
				
				// The vertical part aims at the owner's func_226280_cw_ height rather than the
				// owner's base y.
				Vector3d toThrower = new Vector3d(entity.func_226277_ct_() - this.func_226277_ct_(), entity.func_226280_cw_() - this.func_226278_cu_(), entity.func_226281_cx_() - this.func_226281_cx_());
				// Nudges y toward that height by 0.015 times loyalty of the gap: with loyalty 3
				// and a gap of 10, that is 0.45 per tick.
				this.func_226288_n_(this.func_226277_ct_(), this.func_226278_cu_() + toThrower.field_72448_b * 0.015D * loyalty, this.func_226281_cx_());
				
				if (this.field_70170_p.field_72995_K)
				{
					this.field_70137_T = this.func_226278_cu_();
				}
				double returnSpeed = 0.05D * loyalty;
				// Keeps 95% of the current velocity and adds the unit direction to the owner times
				// 0.05 times loyalty, which is 0.15 for loyalty 3.
				this.func_213317_d(this.func_213322_ci().func_186678_a(0.95D).func_178787_e(toThrower.func_72432_b().func_186678_a(returnSpeed)));
				if (this.returningTicks == 0) this.func_184185_a(SoundEvents.field_203270_il, 10.0F, 1.0F);
				this.returningTicks++;
			}
		}
		
		// An ICE trident that has landed removes itself, spawning four particles first on the
		// server only. The inherited tick still runs afterwards.
		if (this.field_70254_i && ((String)this.func_184212_Q().func_187225_a(TRIDENT_TYPE)).equals(ICE))
		{
			if (!this.field_70170_p.field_72995_K)
			{
			 for(int i = 0; i < 4; i++)
			 {
			 // Each particle gets a random offset within the entity's width horizontally and from
			 // 0 to its height vertically.
			 float x = MathsHelper.Random_float(-this.func_213311_cf() / 2, this.func_213311_cf() / 2);
			 float y = MathsHelper.Random_float(0, this.func_213302_cg());
			 float z = MathsHelper.Random_float(-this.func_213311_cf() / 2, this.func_213311_cf() / 2);
		
			 ((ServerWorld)this.field_70170_p).func_195598_a((IParticleData) ParticlesInit.ice_particle.get(), this.func_226277_ct_() + x, this.func_226278_cu_() + y, this.func_226281_cx_() + z, 0, 0, 0, 0, 0);
			 }
			}
			this.func_70106_y();
		}
		super.func_70071_h_();
	}

	/**
	 * Returns true for an owner that is alive and is not a spectating server player. An alive
	 * owner of any other entity type always qualifies; a null or dead owner returns false.
	 */
	private boolean shouldReturnToThrower()
	{
		Entity entity = this.func_234616_v_();
		if (entity != null && entity.func_70089_S())
		{
			return !(entity instanceof ServerPlayerEntity) || !entity.func_175149_v();
		}
		else
		{
			return false;
		}
	}

	@OnlyIn(Dist.CLIENT)
	public boolean func_226572_w_()
	{
		return this.field_70180_af.func_187225_a(field_226571_aq_);
	}

	/**
	 * After damage is dealt, no entity is hit, so a returning trident passes through entities.
	 */
	@Nullable
	protected EntityRayTraceResult func_213866_a(Vector3d startVec, Vector3d endVec)
	{
		return this.dealtDamage ? null : super.func_213866_a(startVec, endVec);
	}

	protected void func_213868_a(EntityRayTraceResult rayTraceResult)
	{
		Entity entity = rayTraceResult.func_216348_a();
		// Base damage is 8 plus func_70242_d. Living targets also get EnchantmentHelper's bonus
		// for the stack against their func_70668_bt.
		float damage = (float)(8.0D + (double)this.func_70242_d());
		
		if (entity instanceof LivingEntity)
		{
			LivingEntity livingTarget = (LivingEntity)entity;
			damage += EnchantmentHelper.func_152377_a(this.thrownStack, livingTarget.func_70668_bt());
		}
		
		Entity attacker = this.func_234616_v_();
		// When there is no owner, the trident itself is passed as the attacker in the damage
		// source.
		DamageSource damageSource = DamageSource.func_203096_a(this, attacker == null ? this : attacker);
		
		// Set before the hurt call, so even a rejected hit marks damage as dealt.
		this.dealtDamage = true;
		SoundEvent soundEvent = SoundEvents.field_203268_ij;
		
		if (entity.func_70097_a(damageSource, damage))
		{
			// A successful hit on field_200803_q returns at once. That skips the velocity change,
			// the lightning check, the ice removal and the sound.
			if (entity.func_200600_R() == EntityType.field_200803_q)
			{
				return;
			}
			
			if (entity instanceof LivingEntity)
			{
				LivingEntity livingHit = (LivingEntity)entity;
	         
				if (attacker instanceof LivingEntity)
				{
					EnchantmentHelper.func_151384_a(livingHit, attacker);
					EnchantmentHelper.func_151385_b((LivingEntity)attacker, livingHit);
				}
				
				this.func_184548_a(livingHit);
			}
		}
		
		// Reverses and shrinks velocity: (1, 0.5, 0) becomes (-0.01, -0.05, 0).
		this.func_213317_d(this.func_213322_ci().func_216372_d(-0.01D, -0.1D, -0.01D));
		float volume = 1.0F;
		
		// Lightning needs all of these: a server world, func_72911_I, func_203192_h on the stack,
		// and func_226660_f_ at the hit entity's position. When it fires, the sound switches and
		// its volume rises to 5.
		if (this.field_70170_p instanceof ServerWorld && this.field_70170_p.func_72911_I() && EnchantmentHelper.func_203192_h(this.thrownStack))
		{
			BlockPos blockpos = entity.func_233580_cy_();
			
			if (this.field_70170_p.func_226660_f_(blockpos))
			{
				LightningBoltEntity lightning = EntityType.field_200728_aG.func_200721_a(this.field_70170_p);
				lightning.func_233576_c_(Vector3d.func_237492_c_(blockpos));
				// The bolt is credited to the attacker only when the attacker is a
				// ServerPlayerEntity.
				lightning.func_204809_d(attacker instanceof ServerPlayerEntity ? (ServerPlayerEntity)attacker : null);
				this.field_70170_p.func_217376_c(lightning);
				soundEvent = SoundEvents.field_203275_iq;
				volume = 5.0F;
			}
		}
		
		// An ICE trident is removed after any entity hit that reaches this point, on both sides.
		// Particles come only from the server.
		if (((String)this.func_184212_Q().func_187225_a(TRIDENT_TYPE)).equals(ICE))
		{
			if (!this.field_70170_p.field_72995_K)
			{
			 for(int i = 0; i < 4; i++)
			 {
			 float x = MathsHelper.Random_float(-this.func_213311_cf() / 2, this.func_213311_cf() / 2);
			 float y = MathsHelper.Random_float(0, this.func_213302_cg());
			 float z = MathsHelper.Random_float(-this.func_213311_cf() / 2, this.func_213311_cf() / 2);

			 ((ServerWorld)this.field_70170_p).func_195598_a((IParticleData) ParticlesInit.ice_particle.get(), this.func_226277_ct_() + x, this.func_226278_cu_() + y, this.func_226281_cx_() + z, 0, 0, 0, 0, 0);
			 }
			}
			this.func_70106_y();
		}
		this.func_184185_a(soundEvent, volume, 1.0F);
	}

	protected SoundEvent func_213867_k()
	{
		return SoundEvents.field_203269_ik;
	}

	/**
	 * Only the owner, matched by func_110124_au, or any player when there is no owner, reaches the
	 * inherited pickup.
	 */
	public void func_70100_b_(PlayerEntity entityIn)
	{
		Entity entity = this.func_234616_v_();
		
		if (entity == null || entity.func_110124_au() == entityIn.func_110124_au())
		{
			super.func_70100_b_(entityIn);
		}
	}
	
	public void func_70037_a(CompoundNBT compound)
	{
		super.func_70037_a(compound);
		// Type 10 is the NBT compound tag id, so a missing or differently typed "Trident" keeps
		// the current stack.
		if (compound.func_150297_b("Trident", 10))
		{
			this.thrownStack = ItemStack.func_199557_a(compound.func_74775_l("Trident"));
		}
	
		this.dealtDamage = compound.func_74767_n("DealtDamage");
		// Depends on thrownStack already being restored above. The glint key is not restored from
		// NBT.
		this.field_70180_af.func_187227_b(LOYALTY_LEVEL, (byte)EnchantmentHelper.func_203191_f(this.thrownStack));
		this.field_70180_af.func_187227_b(HAKI_COUNT, compound.func_74762_e("hakiCount"));
		this.field_70180_af.func_187227_b(TRIDENT_TYPE, compound.func_74779_i("trident_type"));
	}
	
	/**
	 * Writes the same keys that func_70037_a reads back: "Trident", "DealtDamage", "hakiCount" and
	 * "trident_type".
	 */
	public void func_213281_b(CompoundNBT compound)
	{
	    super.func_213281_b(compound);
	    compound.func_218657_a("Trident", this.thrownStack.func_77955_b(new CompoundNBT()));
	    compound.func_74757_a("DealtDamage", this.dealtDamage);
	    compound.func_74768_a("hakiCount", ((Integer)this.field_70180_af.func_187225_a(HAKI_COUNT)).intValue());
	    compound.func_74778_a("trident_type", (String)this.field_70180_af.func_187225_a(TRIDENT_TYPE));
	}
	
	public void func_225516_i_()
	{
	    int loyalty = ((Byte)this.field_70180_af.func_187225_a(LOYALTY_LEVEL)).byteValue();
	    
	    // The inherited func_225516_i_ is skipped only when pickup is ALLOWED and loyalty is
	    // positive.
	    if (this.field_70251_a != AbstractArrowEntity.PickupStatus.ALLOWED || loyalty <= 0)
	    {
	    	super.func_225516_i_();
	    }
	}
	
	/**
	 * Returns 0.99 in place of the inherited func_203044_p value.
	 */
	protected float func_203044_p()
	{
		return 0.99F;
	}
	
	@OnlyIn(Dist.CLIENT)
	public boolean func_145770_h(double x, double y, double z)
	{
		return true;
	}
}
