package fr.dorvitia.devilfruits.events;
import fr.dorvitia.devilfruits.capabilities.userpowers.IUserPowers;
import fr.dorvitia.devilfruits.capabilities.userpowers.UserPowersProvider;
import fr.dorvitia.devilfruits.capabilities.worlddata.IWorldData;
import fr.dorvitia.devilfruits.capabilities.worlddata.WorldDataProvider;
import fr.dorvitia.devilfruits.entities.misc.frozenentity.FrozenEntityEntity;
import fr.dorvitia.devilfruits.entities.zoans.ZoanEntity;
import fr.dorvitia.devilfruits.enums.AllAbilities;
import fr.dorvitia.devilfruits.enums.AllActions;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import fr.dorvitia.devilfruits.enums.AllHakiCategories;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.helpers.MathsHelper;
import fr.dorvitia.devilfruits.inits.EffectsInit;
import fr.dorvitia.devilfruits.inits.ParticlesInit;
import fr.dorvitia.devilfruits.packets.DevilFruitsNetwork;
import fr.dorvitia.devilfruits.packets.server.AddedEffectServerPacket;

import java.lang.reflect.InvocationTargetException;
import net.minecraft.block.Blocks;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.Pose;
import net.minecraft.entity.item.ArmorStandEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.entity.projectile.AbstractFireballEntity;
import net.minecraft.entity.projectile.DamagingProjectileEntity;
import net.minecraft.entity.projectile.DragonFireballEntity;
import net.minecraft.entity.projectile.ProjectileEntity;
import net.minecraft.entity.projectile.ShulkerBulletEntity;
import net.minecraft.entity.projectile.WitherSkullEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.particles.IParticleData;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.potion.Effect;
import net.minecraft.potion.EffectInstance;
import net.minecraft.potion.EffectType;
import net.minecraft.potion.EffectUtils;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.PotionEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.network.PacketDistributor;

@Mod.EventBusSubscriber(modid = "devilfruits", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ServerEvents {
	
	/**
	 * Runs at LOWEST priority so the isCanceled check below sees what other handlers decided.
	 */
	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void onLivingHurtEvent(LivingHurtEvent event) {
		
		// Fire damage thaws the victim by removing both the iced and frozen effects.
		if(event.getSource().func_76347_k()) {
			event.getEntityLiving().func_195063_d(EffectsInit.iced_effect.get());
			event.getEntityLiving().func_195063_d(EffectsInit.frozen_effect.get());
		}
		
		LivingEntity targetedEntity = (LivingEntity) event.getEntityLiving();
		if(targetedEntity instanceof PlayerEntity) {
			
			PlayerEntity player = (PlayerEntity) targetedEntity;
			IUserPowers userPowers = UserPowersProvider.getUserPowers(player);
			CompoundNBT additionalData = userPowers.getAdditionalData();
			
			if(userPowers.hasDevilFruit(AllDevilFruits.GOMU_GOMU_NO_MI)) {
				if(AbilityHelper.isAbilityOn(player, AllAbilities.BALLOON)) {
					
					Entity entity = event.getSource().func_76364_f();
					// Only these fireball-like projectiles are sent back while Balloon is on; the
					// copy is spawned and the original source entity is left as it is.
					if(entity instanceof ShulkerBulletEntity || entity instanceof DragonFireballEntity || entity instanceof WitherSkullEntity || entity instanceof AbstractFireballEntity) {
						
						ProjectileEntity newEntity = (ProjectileEntity) entity.func_200600_R().func_200721_a(player.field_70170_p);
						
						int gomuGomuMasteringLevel = userPowers.getDevilFruitLevel(player, AllDevilFruits.GOMU_GOMU_NO_MI);
						// At 40% of the fruit's max level or more the copy flies where the player
						// is looking; below that it takes a random direction with each axis in
						// -0.5..0.5.
						if(gomuGomuMasteringLevel >= (int) (AllDevilFruits.GOMU_GOMU_NO_MI.getFruitMaxLevel()*0.4f)) {
							Vector3d vec = player.func_70040_Z();
							newEntity.func_70186_c(vec.field_72450_a, vec.field_72448_b, vec.field_72449_c, 1f, 1f);
						}else {
							float randomX = MathsHelper.Random_float(-0.5f, 0.5f);
							float randomY = MathsHelper.Random_float(-0.5f, 0.5f);
							float randomZ = MathsHelper.Random_float(-0.5f, 0.5f);
							newEntity.func_70186_c(randomX, randomY, randomZ, 1f, 1f);
						}
						
						if(newEntity instanceof DamagingProjectileEntity) {
							// Damaging projectiles keep a separate acceleration, set here to the
							// unit direction times 0.1; a zero-length motion is skipped to avoid
							// dividing by zero.
							double length = (double) MathHelper.func_76133_a(newEntity.func_213322_ci().field_72450_a * newEntity.func_213322_ci().field_72450_a + newEntity.func_213322_ci().field_72448_b * newEntity.func_213322_ci().field_72448_b + newEntity.func_213322_ci().field_72449_c * newEntity.func_213322_ci().field_72449_c);
							if(length != 0.0D) {
								((DamagingProjectileEntity)newEntity).field_70232_b = newEntity.func_213322_ci().field_72450_a / length * 0.1D;
								((DamagingProjectileEntity)newEntity).field_70233_c = newEntity.func_213322_ci().field_72448_b / length * 0.1D;
								((DamagingProjectileEntity)newEntity).field_70230_d = newEntity.func_213322_ci().field_72449_c / length * 0.1D;
							}
						}
						
						// Position and rotation are copied from the incoming projectile after
						// aiming, so the copy starts where the original was.
						newEntity.func_82149_j(entity);
						player.field_70170_p.func_217376_c(newEntity);
					}
				}
			}
			
			if(!event.isCanceled()) {
				
				if(!AbilityHelper.isUsingZoanRegeneration(player)) {
					// Counts only with armor value 7 or less and no coating, imbuement or emission
					// haki.
					if(player.func_70658_aO() <= 7 && userPowers.getHakiLevel(AllHakiCategories.COATING) == 0 && userPowers.getHakiLevel(AllHakiCategories.IMBUEMENT) == 0 && userPowers.getHakiLevel(AllHakiCategories.EMISSION) == 0) {
						
						AllActions action = AllActions.GETTING_HIT_100_TIMES_ALMOST_NAKED_WITHOUT_HAKI;
						// Each hit counter starts at 100 when absent and counts down; at 0 it
						// resets to 100 and grants the experience, so the reward comes once per
						// 100 hits.
						int gettingHit100TimesCounter = additionalData.func_74764_b(action.getKey()) ? additionalData.func_74762_e(action.getKey()) : 100;
						gettingHit100TimesCounter -= 1;
						if(gettingHit100TimesCounter <= 0) {
							gettingHit100TimesCounter = 100;
							AllActions.addHakiExp(player, action, AllHakiCategories.COATING, new AllActions.EarntExp(1), 1f);
						}
						additionalData.func_74768_a(action.getKey(), gettingHit100TimesCounter);
					}
					if(AbilityHelper.isAbilityOn(player, AllAbilities.CONQUEROR_AURA_FULL_COATING)) {
						
						AllActions action = AllActions.GETTING_HIT_100_TIMES_WITH_CONQUEROR_FULL_AURA_COATING;
						int gettingHit100TimesCounter = additionalData.func_74764_b(action.getKey()) ? additionalData.func_74762_e(action.getKey()) : 100;
						gettingHit100TimesCounter -= 1;
						if(gettingHit100TimesCounter <= 0) {
							gettingHit100TimesCounter = 100;
							AllActions.addHakiExp(player, action, AllHakiCategories.CONTROL, new AllActions.EarntExp(3), 1f);
						}
						additionalData.func_74768_a(action.getKey(), gettingHit100TimesCounter);
					}
					if(AbilityHelper.isAbilityOn(player, AllAbilities.EMISSION_AURA_FULL_COATING)) {
						
						AllActions action = AllActions.GETTING_HIT_100_TIMES_WITH_FULL_AURA_COATING;
						int gettingHit100TimesCounter = additionalData.func_74764_b(action.getKey()) ? additionalData.func_74762_e(action.getKey()) : 100;
						gettingHit100TimesCounter -= 1;
						if(gettingHit100TimesCounter <= 0) {
							gettingHit100TimesCounter = 100;
							AllActions.addHakiExp(player, action, AllHakiCategories.EMISSION, new AllActions.EarntExp(3), 1f);
						}
						additionalData.func_74768_a(action.getKey(), gettingHit100TimesCounter);
					}else if(AbilityHelper.isAbilityOn(player, AllAbilities.FULL_COATING_HARDENING)) {
						
						AllActions action = AllActions.GETTING_HIT_100_TIMES_WITH_FULL_COATING_HARDENING;
						int gettingHit100TimesCounter = additionalData.func_74764_b(action.getKey()) ? additionalData.func_74762_e(action.getKey()) : 100;
						gettingHit100TimesCounter -= 1;
						if(gettingHit100TimesCounter <= 0) {
							gettingHit100TimesCounter = 100;
							AllActions.addHakiExp(player, action, AllHakiCategories.COATING, new AllActions.EarntExp(3), 1f);
						}
						additionalData.func_74768_a(action.getKey(), gettingHit100TimesCounter);
					}
				}
				
				if(userPowers.getHakiLevel(AllHakiCategories.PRECOGNITION) == 0) {
					
					AllActions action = AllActions.SURVIVING_100_HITS_WITHOUT_DYING_ONCE_AND_WITHOUT_PERCEPTION_HAKI;
					int gettingHit100TimesCounter = additionalData.func_74764_b(action.getKey()) ? additionalData.func_74762_e(action.getKey()) : 100;
					gettingHit100TimesCounter -= 1;
					if(gettingHit100TimesCounter <= 0) {
						gettingHit100TimesCounter = 100;
						AllActions.addHakiExp(player, action, AllHakiCategories.PRECOGNITION, new AllActions.EarntExp(5), 1f);
					}
					additionalData.func_74768_a(action.getKey(), gettingHit100TimesCounter);
				}
				
			}
			
		}
		
	}
	
	@SubscribeEvent
	public static void onPotionApplicableEvent(net.minecraftforge.event.entity.living.PotionEvent.PotionApplicableEvent event) {
		if(!event.getEntity().field_70170_p.field_72995_K) {
			
			Entity entity = event.getEntity();
			Effect effect = event.getPotionEffect().func_188419_a();
			
			/**
			 * INVULNERABILITIES
			 */
			
			if(effect == EffectsInit.frozen_effect.get() || effect == EffectsInit.iced_effect.get()) {
				// Frozen and iced effects are denied in the Nether, on frozen statues, armor
				// stands and zoan entities, and on anything with frost resistance.
				if(entity.field_70170_p.func_234923_W_() == World.field_234919_h_ || entity instanceof FrozenEntityEntity || entity instanceof ArmorStandEntity || entity instanceof ZoanEntity || event.getEntityLiving().func_70644_a(EffectsInit.frost_resistance_effect.get())) {
					event.setResult(Event.Result.DENY);
				}else {
					// Frozen alone is also denied where the biome temperature at the entity is 2.0
					// or higher.
					if(effect == EffectsInit.frozen_effect.get() && entity.field_70170_p.func_226691_t_(entity.func_233580_cy_()).func_242445_k() >= 2.0F) {
						event.setResult(Event.Result.DENY);
					}
				}
			}
			
			if(entity instanceof PlayerEntity) {

				PlayerEntity player = (PlayerEntity) entity;
				IUserPowers userPowers = UserPowersProvider.getUserPowers(player);
				
				// Diamond full coating blocks every harmful effect for a player.
				if(effect.func_220303_e() == EffectType.HARMFUL) {
					if(AbilityHelper.isAbilityOn(player, AllAbilities.DIAMOND_FULL_COATING)) {
						event.setResult(Event.Result.DENY);
					}
				}
				
				if(effect == EffectsInit.electric_shock_effect.get() && userPowers.hasDevilFruit(AllDevilFruits.GOMU_GOMU_NO_MI)) {
					event.setResult(Event.Result.DENY);
				}
			}
		}
	}

	@SubscribeEvent
	public static void onPotionAddedEvent(PotionEvent.PotionAddedEvent event) {
		if(!event.getEntity().field_70170_p.field_72995_K) {
			
			Effect effect = event.getPotionEffect().func_188419_a();
			
			if(AbilityHelper.shouldBeSentToClients(effect)) {
			}
			
			if(effect == EffectsInit.electric_shock_effect.get()) {
				IWorldData worldData = WorldDataProvider.getWorldData(event.getEntity().field_70170_p);
				worldData.addElectrifiedEntity(event.getEntity());
			}
			
		}
	}
	
	@SubscribeEvent
	public static void onPotionRemoveEvent(PotionEvent.PotionRemoveEvent event) {
		if(!event.getEntity().field_70170_p.field_72995_K && event.getPotionEffect() != null) {
			
			LivingEntity entity = event.getEntityLiving();
			Effect effect = event.getPotionEffect().func_188419_a();
			
			if(AbilityHelper.shouldBeSentToClients(effect)) {
				// Removal and expiry both send the packet with false so clients drop the effect
				// too.
				DevilFruitsNetwork.CHANNEL.send(PacketDistributor.ALL.noArg(), new AddedEffectServerPacket(event.getPotionEffect(), entity, false));
			}
			
			if(effect == EffectsInit.electric_shock_effect.get()) {
				IWorldData worldData = WorldDataProvider.getWorldData(event.getEntity().field_70170_p);
				worldData.removeElectrifiedEntity(event.getEntity());
			}

			if(effect == EffectsInit.knocked_out.get()) {
				// A mob that is not actually in a bed is stood back up when knock-out ends.
				if(!entity.func_70608_bn()) {
					entity.func_213301_b(Pose.STANDING);
				}
			}
			
		}
	}
	
	@SubscribeEvent
	public static void onPotionExpiryEvent(PotionEvent.PotionExpiryEvent event) {
		if(event.getEntity() instanceof LivingEntity) {
			if(!event.getEntity().field_70170_p.field_72995_K) {
				
				LivingEntity entity = (LivingEntity) event.getEntity();
				Effect effect = event.getPotionEffect().func_188419_a();
				
				if(AbilityHelper.shouldBeSentToClients(effect)) {
					DevilFruitsNetwork.CHANNEL.send(PacketDistributor.ALL.noArg(), new AddedEffectServerPacket(event.getPotionEffect(), entity, false));
				}
				
				if(effect == EffectsInit.frozen_effect.get()) {
					// Players freeze into a statue only outside creative, while not dying and
					// without frozen-to-death invulnerability; other mobs freeze unless they are
					// zoans.
					boolean shouldFreeze = entity instanceof PlayerEntity ? (!((PlayerEntity)event.getEntityLiving()).func_184812_l_() && event.getEntityLiving().field_70725_aQ == 0 && !AbilityHelper.isInvulnerable((PlayerEntity)entity, AbilityHelper.FROZEN_TO_DEATH)) : !(entity instanceof ZoanEntity);
					if(shouldFreeze) {
						AbilityHelper.turnToStatue(entity);
					}
				}
				
				if(effect == EffectsInit.knocked_out.get()) {
					if(!entity.func_70608_bn()) {
						entity.func_213301_b(Pose.STANDING);
					}
				}
				
			}
		}
	}
	
	@SubscribeEvent
	public static void onLivingUpdateEvent(LivingEvent.LivingUpdateEvent event) {
		LivingEntity entity = event.getEntityLiving();

		if(!event.getEntity().field_70170_p.field_72995_K) {
			
			// A NaN health is set to 0 so the mob dies instead of staying stuck.
			if (Float.isNaN(entity.func_110143_aJ())) {
				entity.func_70606_j(0.f);
			}
			
			if(entity.func_70644_a(EffectsInit.iced_effect.get()) && !entity.func_70644_a(EffectsInit.frozen_effect.get())) {
				EffectInstance effect_instance = entity.func_70660_b(EffectsInit.iced_effect.get());
				// Once per 20 ticks of remaining duration an iced mob has a 2 in 101 chance, for
				// values 0 and 1 if the upper bound is inclusive, to become frozen for the
				// remaining time plus one tick.
				if(effect_instance.func_76459_b()%20 == 0) {
					int random = MathsHelper.Random_int(0, 100);
					if(random <= 1) {
						entity.func_195064_c(new EffectInstance(EffectsInit.frozen_effect.get(), effect_instance.func_76459_b()+1));
						entity.func_195063_d(EffectsInit.iced_effect.get());
					}
				}
			}
			
			if(entity.func_70644_a(EffectsInit.electric_shock_effect.get()) && entity.field_70173_aa%3 == 0) {
				AbilityHelper.spawnParticlesRandomly(entity, ParticlesInit.lightning_particle.get(), 2);
			}
			
			if(entity.func_70644_a(EffectsInit.suspended_death_effect.get()) && entity.field_70173_aa%3 == 0) {
				AbilityHelper.spawnParticlesRandomly(entity, ParticlesInit.gamma_paralysis_particle.get(), 2);
			}

			// The critical_hit tag is cleared on ticks that are a multiple of 5, so it lasts up to
			// 5 ticks.
			if(entity.field_70173_aa%5 == 0 && entity.func_184216_O().contains("critical_hit")) {
				entity.func_184197_b("critical_hit");
			}
			
			/**
			 * KNOCKED OUT ENTITIES
			 */
			
			if(entity instanceof LivingEntity && !(entity instanceof PlayerEntity) && entity.func_70089_S() && entity.func_70644_a(EffectsInit.knocked_out.get())) {

				// Knock-out removes domination.
				if(entity.func_70644_a(EffectsInit.dominated.get())) {
					entity.func_195063_d(EffectsInit.dominated.get());
				}
				
				// Cancelling the update skips the normal living tick, so the steps below hand-run
				// the parts a knocked-out mob still needs: hurt and invulnerability timers, age,
				// effects, air, suffocation, fire, lava and daylight burning.
				event.setCanceled(true);
				entity.func_213301_b(Pose.SLEEPING);
				
				if(entity.field_70737_aN > 0) {
					entity.field_70737_aN--;
				}

				if(entity.field_70172_ad > 0 && !(entity instanceof ServerPlayerEntity)) {
					entity.field_70172_ad--;
				}

				// The tick counter is bumped by hand because the cancelled update no longer does
				// it; the %5 and %3 checks in this method rely on it moving.
				entity.field_70173_aa++;
				
				//Update potion minecraft
				entity.func_70679_bo();
				
				entity.func_233567_aH_();

				entity.func_205012_q();
				// Travelling with a zero vector still applies gravity and friction to the current
				// motion but adds no input of its own.
				entity.func_213352_e(new Vector3d(0, 0, 0));
				
				if(entity.func_70089_S()) {
					if(entity.func_208600_a(FluidTags.field_206959_a) && !entity.field_70170_p.func_180495_p(new BlockPos(entity.func_226277_ct_(), entity.func_226280_cw_(), entity.func_226281_cx_())).func_203425_a(Blocks.field_203203_C)) {
						if(!entity.func_70648_aU() && !EffectUtils.func_205133_c(entity)) {
							
							try {
								// The air helpers are reflective handles on LivingEntity methods;
								// a failed invoke only prints the trace and leaves the air supply
								// unchanged for this tick.
								int deacreseAirSupplyResult = (int)AbilityHelper.decreaseAirSupply_LivingEntity.invoke(entity, entity.func_70086_ai());
								entity.func_70050_g(deacreseAirSupplyResult);
								// At -20 air the value is reset to 0, eight particles are spawned
								// around the mob and 2 drowning damage is dealt, so damage comes
								// in bursts as the supply runs out again.
								if (entity.func_70086_ai() == -20) {
									entity.func_70050_g(0);
									Vector3d vector3d = entity.func_213322_ci();

									for(int i = 0; i < 8; ++i) {
										double offsetX = MathsHelper.RANDOM.nextDouble() - MathsHelper.RANDOM.nextDouble();
										double offsetY = MathsHelper.RANDOM.nextDouble() - MathsHelper.RANDOM.nextDouble();
										double offsetZ = MathsHelper.RANDOM.nextDouble() - MathsHelper.RANDOM.nextDouble();
										entity.field_70170_p.func_195594_a(ParticleTypes.field_197612_e, entity.func_226277_ct_() + offsetX, entity.func_226278_cu_() + offsetY, entity.func_226281_cx_() + offsetZ, vector3d.field_72450_a, vector3d.field_72448_b, vector3d.field_72449_c);
									}

									entity.func_70097_a(DamageSource.field_76369_e, 2.0F);
								}
							} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
								e.printStackTrace();
							}
							
						}
						
						// A rider whose mount refuses water is dismounted while underwater, as in
						// a normal tick.
						if(!entity.field_70170_p.field_72995_K && entity.func_184218_aH() && entity.func_184187_bx() != null && !entity.func_184187_bx().canBeRiddenInWater(entity)) {
							entity.func_184210_p();
						}
						
					} else if (entity.func_70086_ai() < entity.func_205010_bg()) {
						try {
							int determineNextAirResult = (int)AbilityHelper.determineNextAir_LivingEntity.invoke(entity, entity.func_70086_ai());
							entity.func_70050_g(determineNextAirResult);
						} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
							e.printStackTrace();
						}
					}

					if (entity.func_70094_T()) {
						entity.func_70097_a(DamageSource.field_76368_d, 1.0F);
					}
					
					if (entity.func_223314_ad() > 0) {
						if (entity.func_230279_az_()) {
							// Fire-immune mobs lose 4 fire ticks a tick and are extinguished once
							// the count drops below zero.
							entity.func_241209_g_(entity.func_223314_ad() - 4);
							if (entity.func_223314_ad() < 0) {
								entity.func_70066_B();
							}
						} else {
							// Others take 1 fire damage every 20 ticks of remaining fire, skipped
							// while in lava since lava damages them below.
							if (entity.func_223314_ad() % 20 == 0 && !entity.func_180799_ab()) {
								entity.func_70097_a(DamageSource.field_76370_b, 1.0F);
							}

							entity.func_241209_g_(entity.func_223314_ad() - 1);
						}
					}
					
					if (entity.func_180799_ab()) {
						if (!entity.func_230279_az_()) {
							entity.func_70015_d(15);
							entity.func_70097_a(DamageSource.field_76371_c, 4.0F);
						}
						// Fall distance is halved each tick spent in lava.
						entity.field_70143_R *= 0.5F;
					}
					
					if(AbilityHelper.shouldBurnInDay(entity)) {
						boolean shouldBurn = AbilityHelper.isInDaylight(entity);
						if(shouldBurn) {
							// Burning happens only when an armor slot is empty: the first empty
							// slot breaks out with shouldBurn true, while any filled slot checked
							// before it sets shouldBurn false and, if damageable, may take 0 or 1
							// damage and break at max damage.
							for(EquipmentSlotType slotType : EquipmentSlotType.values()) {
								if (slotType.func_188453_a() == EquipmentSlotType.Group.ARMOR) {
									ItemStack itemstack = entity.func_184582_a(slotType);
									if(itemstack.func_190926_b()) {
										shouldBurn = true;
										break;
									}
									if (itemstack.func_77984_f()) {
										itemstack.func_196085_b(itemstack.func_77952_i() + MathsHelper.RANDOM.nextInt(2));
										if (itemstack.func_77952_i() >= itemstack.func_77958_k()) {
											entity.func_213361_c(slotType);
											entity.func_184201_a(slotType, ItemStack.field_190927_a);
										}
									}
									
									shouldBurn = false;
								}
							}
							if(shouldBurn) {
								entity.func_70015_d(8);
							}
						}
					}
					
					if (entity.func_203008_ap()) {
						entity.func_70066_B();
					}
					
					// Shared flag 0 is the on-fire flag, kept in step with the remaining fire
					// ticks.
					entity.func_70052_a(0, entity.func_223314_ad() > 0);
					
				}
				
				// Every 5 ticks the pose flips to STANDING, the size is refreshed, then it is set
				// back to SLEEPING, so the hitbox follows the pose while the mob stays asleep.
				if(entity.field_70173_aa%5 == 0) {
					entity.func_213301_b(Pose.STANDING);
					//Recalculate the size so the hitbox follows the pose
					entity.func_213323_x_();
					entity.func_213301_b(Pose.SLEEPING);
				}
				
			}
			
		}
	}
	
}
