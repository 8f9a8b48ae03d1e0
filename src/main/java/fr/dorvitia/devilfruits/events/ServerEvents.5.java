package fr.dorvitia.devilfruits.events;

import fr.dorvitia.devilfruits.capabilities.userpowers.IUserPowers;
import fr.dorvitia.devilfruits.capabilities.userpowers.UserPowersProvider;
import fr.dorvitia.devilfruits.enums.AllAbilities;
import fr.dorvitia.devilfruits.enums.AllActions;
import fr.dorvitia.devilfruits.enums.AllHakiCategories;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.helpers.MathsHelper;
import fr.dorvitia.devilfruits.inits.EffectsInit;
import fr.dorvitia.devilfruits.inits.ParticlesInit;
import fr.dorvitia.devilfruits.packets.DevilFruitsNetwork;
import fr.dorvitia.devilfruits.packets.server.MotionServerPacket;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.particles.IParticleData;
import net.minecraft.potion.EffectInstance;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.player.CriticalHitEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.network.PacketDistributor;

@Mod.EventBusSubscriber(modid = "devilfruits", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ServerEvents {

    /**
     * LOWEST priority lets this handler see isVanillaCritical and the damage modifier after every
     * other listener has run.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onCriticalHitEvent(CriticalHitEvent event) { //If a critical hit happens
        // The gear penalty applies only on the server side.
        if(!event.getPlayer().field_70170_p.field_72995_K){
            if (event.isVanillaCritical()) //Check if vanilla critical
            {
                PlayerEntity player = event.getPlayer();
                player.func_184211_a("critical_hit");

                //If has boundman or in G3 or G2, lower the critical hit damage multiplier by 0.5
                if(AbilityHelper.isAbilityOn(player, AllAbilities.GEAR_4_BOUNDMAN) || AbilityHelper.isAbilityOn(player, AllAbilities.GEAR_3) || AbilityHelper.isAbilityOn(player, AllAbilities.GEAR_2))
                    event.setDamageModifier(event.getOldDamageModifier() - 0.5f);
            }
        }
            
        // Capability data is read and updated only for server players. The exp counters live in
        // the persistent additional data under each action's key.
        if(event.getPlayer() instanceof ServerPlayerEntity) {
            PlayerEntity player = event.getPlayer();
            IUserPowers cap = UserPowersProvider.getUserPowers(player);
            CompoundNBT added_infos = cap.getAdditionalData();

            if (event.isVanillaCritical()) //Check if vanilla critical
            {
                //black lightning sparkles only spawn when no conqueror aura is used and a hardening, emission or internal destruction ability is on
                if((!player.func_184614_ca().func_190926_b() || (!AbilityHelper.isAbilityOn(player, AllAbilities.CONQUEROR_AURA_COATING) && !AbilityHelper.isAbilityOn(player, AllAbilities.CONQUEROR_AURA_FULL_COATING)))
                        && !AbilityHelper.isAbilityOn(player, AllAbilities.CONQUEROR_AURA_PROJECTION)
                        && ((player.func_184614_ca().func_190926_b() && (AbilityHelper.isAbilityOn(player, AllAbilities.COATING_HARDENING) || AbilityHelper.isAbilityOn(player, AllAbilities.FULL_COATING_HARDENING) || AbilityHelper.isAbilityOn(player, AllAbilities.EMISSION_AURA_COATING) || AbilityHelper.isAbilityOn(player, AllAbilities.EMISSION_AURA_FULL_COATING) || AbilityHelper.isAbilityOn(player, AllAbilities.INTERNAL_DESTRUCTION_AURA_COATING)))
                        || AbilityHelper.isAbilityOn(player, AllAbilities.IMBUEMENT_HARDENING)
                        || AbilityHelper.isAbilityOn(player, AllAbilities.EMISSION_AURA_PROJECTION)
                        || AbilityHelper.isAbilityOn(player, AllAbilities.INTERNAL_DESTRUCTION_AURA_PROJECTION))
                        ){
                    //Put sparks when enemy get critical hit
                    for (int i = 0; i <= 5; i++)
                    {
                        float rotator;
                        float thing;
                        float x;
                        float y;
                        float z;
                        int magnitude = 1;

                        // Head yaw plus 90 degrees, in radians, puts the base point one block in
                        // front of the player on the horizontal plane. Yaw 0 gives rotator = pi/2,
                        // so x = 0 and z = 1.
                        rotator = (float) ((player.field_70759_as + 90) * (Math.PI / 180));
                        x = (float) (magnitude * (Math.cos(rotator)));

                        thing = (float) ((player.field_70125_A + 90) * (Math.PI / 180));
                        // Pitch plus 90 degrees lifts the point toward eye height. Looking
                        // straight ahead, pitch 0 gives cos(pi/2) = 0, so y is just the eye
                        // height.
                        y = (float) (magnitude * (Math.cos(thing)) + player.func_70047_e());
                        z = (float) (magnitude * (Math.sin(rotator)));

                        float magnitudeBis = 1;
                        float tmpXPos;
                        float tmpYPos;
                        float tmpZPos;

                        tmpXPos = MathsHelper.Random_float(-magnitudeBis, magnitudeBis);
                        tmpYPos = MathsHelper.Random_float(-magnitudeBis, magnitudeBis);
                        tmpZPos = MathsHelper.Random_float(-magnitudeBis, magnitudeBis);
                        // The particle gets a random offset in [-1, 1] on each axis around the
                        // point in front of the player.
                        x += (float) (player.func_226277_ct_() + tmpXPos);
                        y += (float) (player.func_226278_cu_() + tmpYPos);
                        z += (float) (player.func_226281_cx_() + tmpZPos);

                        ((ServerWorld) player.field_70170_p).func_195598_a((IParticleData) ParticlesInit.black_lightning_particle.get(), x, y, z, 0, 0, 0, 0, 0.1f);
                    }
                }

                //OBSERVATION HAKI EXP (doing critical hits while not having OBSERV HAKI 1)
                if (cap.getHakiLevel(AllHakiCategories.PRECOGNITION) == 0) {
                    AllActions DOING_10_CRITICAL_HITS_WITHOUT_OBSERVATION_HAKI = AllActions.DOING_10_CRITICAL_HITS_WITHOUT_OBSERVATION_HAKI;

                    int doing10CirticalHitsCounter = added_infos.func_74764_b(DOING_10_CRITICAL_HITS_WITHOUT_OBSERVATION_HAKI.getKey()) ? added_infos.func_74762_e(DOING_10_CRITICAL_HITS_WITHOUT_OBSERVATION_HAKI.getKey()) : 10;

                    // Counters count down, starting at 10 when the key is absent. The first
                    // critical hit stores 9, and the tenth reaches 0, awards the exp and re-arms
                    // to 10, so exp comes every 10th hit.
                    if (--doing10CirticalHitsCounter <= 0) {
                        doing10CirticalHitsCounter = 10;
                        AllActions.addHakiExp(player, DOING_10_CRITICAL_HITS_WITHOUT_OBSERVATION_HAKI, AllHakiCategories.PRECOGNITION, new AllActions.EarntExp(1), 1f);
                    }
                    // The counter is written back on every critical hit, so a missing key exists
                    // after the first one. Without this write the countdown would restart at 10
                    // each time.
                    added_infos.func_74768_a(DOING_10_CRITICAL_HITS_WITHOUT_OBSERVATION_HAKI.getKey(), doing10CirticalHitsCounter);
                }

                // This branch runs only when neither ability is on, so the two isAbilityOn checks
                // inside it can never be true and its counters are never touched.
                if(!AbilityHelper.isAbilityOn(player, AllAbilities.INTENT_SENSING) && !AbilityHelper.isAbilityOn(player, AllAbilities.FUTURE_VISION))
                {
                    //EXPANDS OBSERV HAKI (doing critical hits without Future vision or intent sensing ON)
                    if(AbilityHelper.isAbilityOn(player, AllAbilities.FUTURE_VISION)) //FUTURE VISION EXPANDS OBSERVATION HAKI
                    {
                        AllActions DOING_10_CRITICAL_HITS_WITH_FUTURE_VISION = AllActions.DOING_10_CRITICAL_HITS_WITH_FUTURE_VISION;

                        int doing10CriticalHitsWithFutureVisionCounter = added_infos.func_74764_b(DOING_10_CRITICAL_HITS_WITH_FUTURE_VISION.getKey()) ? added_infos.func_74762_e(DOING_10_CRITICAL_HITS_WITH_FUTURE_VISION.getKey()) : 10; //Number of critical hit

                        if (--doing10CriticalHitsWithFutureVisionCounter <= 0) {
                            doing10CriticalHitsWithFutureVisionCounter = 10;
                            AllActions.addHakiExp(player, DOING_10_CRITICAL_HITS_WITH_FUTURE_VISION, AllHakiCategories.PRECOGNITION, new AllActions.EarntExp(2), 1f);
                        }
                        added_infos.func_74768_a(DOING_10_CRITICAL_HITS_WITH_FUTURE_VISION.getKey(), doing10CriticalHitsWithFutureVisionCounter);
                    }
                    else if(AbilityHelper.isAbilityOn(player, AllAbilities.INTENT_SENSING)) //INTENT SENSING EXPANDS OBSERV HAKI
                    {
                        AllActions DOING_5_CRITICAL_HITS_WITH_INTENT_SENSING = AllActions.DOING_5_CRITICAL_HITS_WITH_INTENT_SENSING;

                        int doing5CriticalHitsWithIntentSensingCounter = added_infos.func_74764_b(DOING_5_CRITICAL_HITS_WITH_INTENT_SENSING.getKey()) ? added_infos.func_74762_e(DOING_5_CRITICAL_HITS_WITH_INTENT_SENSING.getKey()) : 5; //Number of critical hit

                        if (--doing5CriticalHitsWithIntentSensingCounter <= 0) {
                            doing5CriticalHitsWithIntentSensingCounter = 5;
                            AllActions.addHakiExp(player, DOING_5_CRITICAL_HITS_WITH_INTENT_SENSING, AllHakiCategories.PRECOGNITION, new AllActions.EarntExp(2), 1f);
                        }
                        added_infos.func_74768_a(DOING_5_CRITICAL_HITS_WITH_INTENT_SENSING.getKey(), doing5CriticalHitsWithIntentSensingCounter);
                    }
                }
                else //FUTURE VISION / INTENT SENSING GIVES EXP TOO
                {
                    AllActions DOING_50_CRITICAL_HITS_IN_A_ROW_WITH_INTENT_SENSING_OR_FUTURE_VISION = AllActions.DOING_50_CRITICAL_HITS_IN_A_ROW_WITH_INTENT_SENSING_OR_FUTURE_VISION;

                    int doing50CriticalHitsInARowWithCounter = added_infos.func_74764_b(DOING_50_CRITICAL_HITS_IN_A_ROW_WITH_INTENT_SENSING_OR_FUTURE_VISION.getKey()) ? added_infos.func_74762_e(DOING_50_CRITICAL_HITS_IN_A_ROW_WITH_INTENT_SENSING_OR_FUTURE_VISION.getKey()) : 50; //Number of critical hit

                    if (--doing50CriticalHitsInARowWithCounter <= 0) {
                        doing50CriticalHitsInARowWithCounter = 50;
                        AllActions.addHakiExp(player, DOING_50_CRITICAL_HITS_IN_A_ROW_WITH_INTENT_SENSING_OR_FUTURE_VISION, AllHakiCategories.PRECOGNITION, new AllActions.EarntExp(70), 1f);
                    }
                    added_infos.func_74768_a(DOING_50_CRITICAL_HITS_IN_A_ROW_WITH_INTENT_SENSING_OR_FUTURE_VISION.getKey(), doing50CriticalHitsInARowWithCounter);
                }
            }
            else //Reset 50 critical hit counter for observation haki
            {
                AllActions DOING_50_CRITICAL_HITS_IN_A_ROW_WITH_INTENT_SENSING_OR_FUTURE_VISION = AllActions.DOING_50_CRITICAL_HITS_IN_A_ROW_WITH_INTENT_SENSING_OR_FUTURE_VISION;

                // Writing 50 here, rather than removing the key, keeps the streak armed at full
                // length; the next vanilla critical hit then reads 50 and stores 49.
                added_infos.func_74768_a(DOING_50_CRITICAL_HITS_IN_A_ROW_WITH_INTENT_SENSING_OR_FUTURE_VISION.getKey(), 50);
            }
        }
    }
    
    @SubscribeEvent
    public static void onZoanJumpBoostFallEvent(LivingFallEvent event) {
    	//SUPER BOUNCE - NOT JUMP BOOST!
    	if (event.getEntity() instanceof PlayerEntity && !event.getEntity().field_70170_p.field_72995_K)
        {
            PlayerEntity player = (PlayerEntity)event.getEntity();
            // The heaviness tag cancels all fall damage, whatever effects are on.
            if(player.func_184216_O().contains("heaviness")) {
                event.setCanceled(true);
            }

            if(player.func_70644_a((EffectsInit.zoan_jump_boost_effect.get()))){
                EffectInstance effectInstance = player.func_70660_b(EffectsInit.zoan_jump_boost_effect.get());

                // Amplifier 0 gives a multiplier of 1, so each level adds one block of free fall
                // distance on top of the usual 3.
                float JUMP_BOOST_MULTPLIER = effectInstance == null ? 0f : effectInstance.func_76458_c() + 1;

                // The sum is rounded up. A fall of 6.2 blocks at amplifier 1 with multiplier 1
                // gives ceil(6.2 - 3 - 2) = 2 damage.
                float PLAYER_DAMAGE = MathHelper.func_76123_f((event.getDistance() - 3f - JUMP_BOOST_MULTPLIER) * event.getDamageMultiplier());
                if (PLAYER_DAMAGE > 0.0F)
                {
                    player.func_70097_a(DamageSource.field_76379_h, (float)PLAYER_DAMAGE);
                }
                // Vanilla fall handling is cancelled in every case, so only the damage above is
                // applied.
                event.setCanceled(true);
            }
            
        }
    	
    }
    
    
    @SubscribeEvent
    public static void onLivingJumpEvent(LivingEvent.LivingJumpEvent event)
    {
        if (event.getEntity() instanceof PlayerEntity && !event.getEntity().field_70170_p.field_72995_K)
        {
            PlayerEntity player = (PlayerEntity)event.getEntity();
            IUserPowers cap = UserPowersProvider.getUserPowers(player);
            CompoundNBT added_infos = cap.getAdditionalData();

            // The take-off only starts if no take_off_load_timer is stored, so it cannot restart
            // while one is running. Sneaking is also needed, with either phoenix form on.
            if(!added_infos.func_74764_b("take_off_load_timer") && player.func_225608_bj_() && (AbilityHelper.isAbilityOn(player, AllAbilities.HYBRID_PHOENIX_TRANSFORMATION) || AbilityHelper.isAbilityOn(player, AllAbilities.PHOENIX_TRANSFORMATION)))
            {
                // The empty stack stands in for the item argument that canStart and onStart
                // expect.
                ItemStack fake_itemStack = ItemStack.field_190927_a;
                if(AbilityHelper.takeOffAbilityInstance.canStart(player, fake_itemStack)){
                    AbilityHelper.takeOffAbilityInstance.onStart(player, fake_itemStack);
                    added_infos.func_74768_a("take_off_load_timer", AbilityHelper.takeOffAbilityInstance.getMaxLoadTimer());
                }
            }
            else
            	//SUPER BOUNCE
            	if ( player.func_70644_a((EffectsInit.zoan_jump_boost_effect.get())) && player.field_70737_aN <= 0)
	            {
	                double ratio = 0.85;
	                // Base jump is 0.42 times 0.85, about 0.357, plus 0.1 for each effect level.
	                // Amplifier 0 gives about 0.457 and amplifier 2 about 0.657.
	                float jumpPower = (float)(0.42f * ratio);
	
	                jumpPower += 0.1f * (player.func_70660_b(EffectsInit.zoan_jump_boost_effect.get()).func_76458_c() + 1);  //normal jumping is 0.42f (Y value)
	                Vector3d v1 = player.func_213322_ci();
	                // Only the vertical velocity is replaced; horizontal motion is kept.
	                Vector3d to_send = new Vector3d(v1.field_72450_a, jumpPower, v1.field_72449_c);
	                player.func_213317_d(to_send);
	                // Send the motion to the client player even if it's just the server knows about the motion
	                DevilFruitsNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) player), new MotionServerPacket(to_send));
	                //Add directional boost as the normal Entity#jumpFromGround() would do
	                if (player.func_70051_ag())
	                {
	                    // Converts yaw from degrees to radians for the sprint push of 0.2 along
	                    // the facing direction.
	                    float f = player.field_70177_z * 0.017453292F;
	                	to_send = player.func_213322_ci().func_72441_c((double)(-MathHelper.func_76126_a(f) * 0.2F), 0.0D, (double)(MathHelper.func_76134_b(f) * 0.2F));
	                	player.func_213317_d(to_send);
	                	DevilFruitsNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) player), new MotionServerPacket(to_send));
	                }
	            }
            
            //EXP ENERGY
            if(player.func_70051_ag())
            	AllActions.addEnergyExp(player, AllActions.JUMPING_WHILE_SPRINTING, new AllActions.EarntExp(0,1,1f), 1f);
            else
            	AllActions.addEnergyExp(player, AllActions.JUMPING, new AllActions.EarntExp(0,1,0.5f), 1f);
            
            
        }
    }
}
