/*
 * Keeps a fire form running on the player. Each passive call may ignite a nearby block, melts
 * blocks within 4 blocks, burns the mount, shows flames and advances a "fire_timer" counter in the
 * ability stack's tag. onHoldItem reads that counter to pace damage to burnable held items, and
 * onEnd deletes it. Bare-handed hits add fire damage, and attackers are set alight unless
 * AbilityHelper reports coating armament haki.
 */
package fr.dorvitia.devilfruits.abilities.mera_mera_no_mi;

import fr.dorvitia.devilfruits.abilities.AbstractAbility;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.helpers.MathsHelper;
import fr.dorvitia.devilfruits.inits.ParticlesInit;
import fr.dorvitia.devilfruits.interfaces.ability.IDevilFruitAbility;
import fr.dorvitia.devilfruits.interfaces.ability.IFormAbility;
import fr.dorvitia.devilfruits.objects.blocks.DefaultIceBlock;
import fr.dorvitia.devilfruits.objects.tileentities.IceBlockTileEntity;

import net.minecraft.block.AbstractFireBlock;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.block.SnowBlock;
import net.minecraft.block.material.Material;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ItemStack;
import net.minecraft.particles.IParticleData;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.server.ServerWorld;

public class FireForm extends AbstractAbility implements IDevilFruitAbility, IFormAbility
{
	/**
	 * Number of ticks between two fire placements around the user
	 */
	private static int FIRE_TIMER = 60;
	
	@Override
	public void onPassive(PlayerEntity userIn, ItemStack abilityStackIn) {
		IFormAbility.super.onPassive(userIn, abilityStackIn);
		// A missing key reads as 0, so a new activation starts counting from zero.
		int fireTimer = abilityStackIn.func_196082_o().func_74764_b("fire_timer") ? abilityStackIn.func_196082_o().func_74762_e("fire_timer") : 0;
		
		// With the timer at 0 on the first call, the first ignition attempt comes on call 61. The
		// reset value is incremented to 1 before saving, so later attempts come every 60 calls.
		if(fireTimer >= FIRE_TIMER)
		{
			fireTimer = 0;
			
			// Tries one level below the feet, then the feet level, each at a random x/z offset of
			// -1 to 1; break stops after the first fire, so at most one block is lit per cycle.
			for(int y = -1; y < 1; y++)
			{
				int random_x = MathsHelper.Random_int(-1, 1);
				int random_z = MathsHelper.Random_int(-1, 1);
				BlockPos pos = (new BlockPos(userIn.func_226277_ct_() + random_x, userIn.func_226278_cu_() + y, userIn.func_226281_cx_() + random_z));
				if(AbstractFireBlock.func_241465_a_(userIn.field_70170_p, pos, Direction.UP))
				{		
					userIn.field_70170_p.func_175656_a(pos, AbstractFireBlock.func_235326_a_(userIn.field_70170_p, pos));
					break;
				}
			}
		}
	       
	    if (MathsHelper.RANDOM.nextInt(24) == 0) userIn.field_70170_p.func_184148_a((PlayerEntity)null, userIn.func_226277_ct_(), userIn.func_226278_cu_(), userIn.func_226281_cx_(), SoundEvents.field_187643_bs, SoundCategory.AMBIENT, 0.5F, 2.6F + (userIn.field_70170_p.field_73012_v.nextFloat() - userIn.field_70170_p.field_73012_v.nextFloat()) * 0.8F);
	    
		/**
		 *  Snow and ice blocks in a radius of 4 blocks are melted
		 */
		int compteur = 0;
		int radius = 4;
		for(int x = -(radius); x <= (radius); x++) {
			for(int y = -(radius); y <= (radius); y++) {
				for(int z = -(radius); z <= (radius); z++) {
					BlockPos pos = (userIn.func_233580_cy_().func_177982_a(x, y, z));
		    	  	int dist = (int) MathsHelper.Distance_blocs(userIn.func_233580_cy_(), pos);
					// Only positions within 4 of the user's block position are touched, which
					// trims the corners of the 9x9x9 cube.
					if(dist <= radius) {
						
						BlockState blockstate = userIn.field_70170_p.func_180495_p(pos);
						if(blockstate.func_185904_a() == Material.field_151597_y) {
							SnowBlock.func_220075_c(blockstate, userIn.field_70170_p, pos);
							// Each removal raises compteur, so only every second removed block
							// emits a particle and a sound.
							userIn.field_70170_p.func_217377_a(pos, false);
							compteur ++;
							if(compteur % 2 == 0) {
								(((ServerWorld)userIn.field_70170_p)).func_195598_a(ParticleTypes.field_197613_f, pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(), 1, 0.0D, 0.20000000298023224D, 0.0D, 0.0D);
								userIn.field_70170_p.func_184148_a((PlayerEntity)null, pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(), SoundEvents.field_187646_bt, SoundCategory.AMBIENT, 0.5F, 2.6F + (userIn.field_70170_p.field_73012_v.nextFloat() - userIn.field_70170_p.field_73012_v.nextFloat()) * 0.8F);
							}
						} else if(blockstate.func_177230_c() instanceof DefaultIceBlock && (userIn.field_70170_p.func_175625_s(pos) instanceof IceBlockTileEntity)) {
							// The mod's ice block is aged by a random 100 to 600 extra ticks
							// instead of being removed; the tile entity check guards the cast.
							IceBlockTileEntity tileEntity = ((IceBlockTileEntity)userIn.field_70170_p.func_175625_s(pos));
							tileEntity.setTickExisted(tileEntity.getTickExisted() + MathsHelper.Random_int(100, 600));
	             	   	} else if(blockstate.func_185904_a() == Material.field_151588_w) {
	             	   		// When the dimension flag tested here is set, the block simply
	             	   		// vanishes; otherwise it becomes water and a neighbour update is sent
	             	   		// for that position.
	             	   		if(userIn.field_70170_p.func_230315_m_().func_236040_e_()) {
	             	   			userIn.field_70170_p.func_217377_a(pos, false);
	             	   			(((ServerWorld)userIn.field_70170_p)).func_195598_a(ParticleTypes.field_197613_f, pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(), 3, 0.0D, 1.0D, 0.0D, 0.0D);
	             	   			userIn.field_70170_p.func_184148_a((PlayerEntity)null, pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(), SoundEvents.field_187646_bt, SoundCategory.AMBIENT, 0.5F, 2.6F + (userIn.field_70170_p.field_73012_v.nextFloat() - userIn.field_70170_p.field_73012_v.nextFloat()) * 0.8F);
	             	   		} else {
	             	   			userIn.field_70170_p.func_175656_a(pos, Blocks.field_150355_j.func_176223_P());
								userIn.field_70170_p.func_190524_a(pos, Blocks.field_150355_j, pos);
	             	   			(((ServerWorld)userIn.field_70170_p)).func_195598_a(ParticleTypes.field_197613_f, pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(), 3, 0.0D, 1.0D, 0.0D, 0.0D);
								userIn.field_70170_p.func_184148_a((PlayerEntity)null, pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(), SoundEvents.field_187646_bt, SoundCategory.AMBIENT, 0.5F, 2.6F + (userIn.field_70170_p.field_73012_v.nextFloat() - userIn.field_70170_p.field_73012_v.nextFloat()) * 0.8F);
	             	   		}
	             	   	}
					}
				}
			}
		}
		
		/**
		 *  User's mount set on fire
		 */
		if(userIn.func_184218_aH()) {
			Entity ridingEntity = userIn.func_184187_bx();
			if(!ridingEntity.func_230279_az_()) ridingEntity.func_70015_d(1);
		}
		
		/**
		 *  Spawning fire particles on user
		 */
		if(userIn.field_70173_aa % 5 == 0) AbilityHelper.spawnParticlesRandomly(userIn, (IParticleData) ParticlesInit.fire_particle.get(), 5);
		
		// The counter is saved back to the tag after the ignition check, so it survives between
		// calls.
		fireTimer += 1;
		abilityStackIn.func_196082_o().func_74768_a("fire_timer", fireTimer);
	}

	@Override
	public void onHitEntity(PlayerEntity userIn, ItemStack abilityStackIn, Entity hitEntityIn)
	{
		IFormAbility.super.onHitEntity(userIn, abilityStackIn, hitEntityIn);
		
		// Only with an empty main hand: a random 2 to 5 extra damage credited to the player, plus
		// 0 to 2 seconds of fire.
		if(userIn.func_184614_ca().func_190926_b())
		{
			hitEntityIn.func_70097_a(DamageSource.func_76365_a(userIn), MathsHelper.Random_float(2, 5));
			hitEntityIn.func_70015_d(MathsHelper.Random_int(0, 2));
		}
		
		// The ServerWorld cast only holds off the client, so the ring particle is spawned
		// server-side only, 2.5 blocks ahead as in FireBall.
		if(!userIn.field_70170_p.field_72995_K) {
			float yaw = (float) ((userIn.field_70759_as + 90) * ((Math.PI) / 180.0F));
			float pitch = (float) ((userIn.field_70125_A + 90) * ((Math.PI) / 180.0F));
			float x = (float) ((2.5f)*Math.cos(yaw));
			float y = (float) (((2.5f)*Math.cos(pitch)) + userIn.func_70047_e());
			float z = (float) ((2.5f)*Math.sin(yaw));
			(((ServerWorld)userIn.field_70170_p)).func_195598_a((IParticleData) ParticlesInit.fire_ring_particle.get(), userIn.func_226277_ct_() + x, userIn.func_226278_cu_() + y, userIn.func_226281_cx_() + z, 0, 0, 0, 0, 0);
		}
	}

	@Override
	public void onHitUser(PlayerEntity userIn, ItemStack abilityStackIn, Entity attackingEntityIn)
	{
		IFormAbility.super.onHitUser(userIn, abilityStackIn, attackingEntityIn);
		
		// Non-living attackers are always set alight; living ones escape only while using coating
		// armament haki.
		if(!(attackingEntityIn instanceof LivingEntity && AbilityHelper.isUsingCoatingArmamentHaki((LivingEntity) attackingEntityIn)))
		{
			attackingEntityIn.func_70015_d(MathsHelper.Random_int(0, 2));
		}
	}

	@Override
	public void onHoldItem(PlayerEntity userIn, ItemStack abilityStackIn, Hand holdingHandIn)
	{
		IFormAbility.super.onHoldItem(userIn, abilityStackIn, holdingHandIn);
		
		// Skipped on the client and for creative players.
		if(!userIn.field_70170_p.field_72995_K && !userIn.func_184812_l_())
		{
			int fireTimer = abilityStackIn.func_196082_o().func_74764_b("fire_timer") ? abilityStackIn.func_196082_o().func_74762_e("fire_timer") : 0;
			ItemStack stack = userIn.func_184586_b(holdingHandIn);
			EquipmentSlotType slotType = holdingHandIn == Hand.MAIN_HAND ? EquipmentSlotType.MAINHAND : EquipmentSlotType.OFFHAND;
			// The stored timer cycles from 1 to 60 under onPassive, so this passes once per cycle,
			// at 40; a missing timer reads as 0 and passes too.
			if((AbilityHelper.isWood(stack) || stack.func_222117_E()) && fireTimer % 40 == 0)
			{
				final int damagingItemChances = 35;
				// A roll from 1 to 100 at or below 35 damages the item.
				if(MathsHelper.Random_int(1, 100) <= damagingItemChances)
				{
					// A damageable item loses one durability point; the callback plays the break
					// effect for the slot if the item breaks.
					if(stack.func_77984_f())
					{
						stack.func_222118_a(1, userIn, (user) -> {
							user.func_213361_c(slotType);
						} );
					}
					else
					{
						// The burn output is taken before shrinking, so it sees the intact stack.
						// A single plank is replaced in the hand by the output, while a stack of 3
						// keeps 2 and the output goes to the inventory.
						ItemStack burnResult = AbilityHelper.getBurnOutput(stack, userIn.field_70170_p);
						stack.func_190918_g(1);
						userIn.func_213361_c(slotType);
						if(stack.func_190926_b()) userIn.func_184201_a(slotType, burnResult);
						else userIn.func_191521_c(burnResult);
					}
				}
			}
		}
	}
	
	@Override
	public void onEnd(PlayerEntity utilisateur, ItemStack abilityStack)
	{
		// The timer is removed before the parent's onEnd, so the next activation starts from zero.
		abilityStack.func_196082_o().func_82580_o("fire_timer");
		IFormAbility.super.onEnd(utilisateur, abilityStack);
	}

	@Override
	public AllDevilFruits getAbilityDevilFruit() { return AllDevilFruits.MERA_MERA_NO_MI; }
	
}
