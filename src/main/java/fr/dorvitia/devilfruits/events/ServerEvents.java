/*
 * Handles Forge game events for the devilfruits mod, mostly on the logical server with a few
 * client-side branches, and drives its energy, willpower, ability and haki-experience systems from
 * them. Nearly every handler fetches the player's IUserPowers and IAbilityList capabilities, reads
 * or rewrites counters in the shared additionalData compound, and sends the result to clients as
 * DevilFruitsNetwork.CHANNEL packets. The player tick moves the 18 ability slots through a state
 * machine kept in each ability stack's NBT. Attack, damage, death, critical-hit and block events
 * feed hit hooks and countdowns that pay experience when they reach zero. Per-world queues held in
 * IWorldData advance once per server world tick. Counters written by one handler are read, reset
 * or consumed by others, so their keys must stay consistent across methods.
 */
package fr.dorvitia.devilfruits.events;

import fr.dorvitia.devilfruits.abilities.AbstractAbility;
import fr.dorvitia.devilfruits.abilities.abstract_abilities.AbstractHakiAbility;
import fr.dorvitia.devilfruits.abilities.haki.armament.ImbuementHardening;
import fr.dorvitia.devilfruits.abilities.haki.observation.FutureVision;
import fr.dorvitia.devilfruits.abilities.haki.observation.IntentSensing;
import fr.dorvitia.devilfruits.abilities.kira_kira_no_mi.DiamondFullCoating;
import fr.dorvitia.devilfruits.abilities.tori_tori_no_mi_phoenix.PhoenixTransformation;
import fr.dorvitia.devilfruits.animations.BaseEntityAnimation;
import fr.dorvitia.devilfruits.capabilities.abilitylist.AbilityListProvider;
import fr.dorvitia.devilfruits.capabilities.abilitylist.IAbilityList;
import fr.dorvitia.devilfruits.capabilities.userpowers.IUserPowers;
import fr.dorvitia.devilfruits.capabilities.userpowers.UserPowersProvider;
import fr.dorvitia.devilfruits.capabilities.worlddata.IWorldData;
import fr.dorvitia.devilfruits.capabilities.worlddata.WorldDataProvider;
import fr.dorvitia.devilfruits.containers.AbilityListContainer;
import fr.dorvitia.devilfruits.data.AvailableDevilFruitSavedData;
import fr.dorvitia.devilfruits.data.Config;
import fr.dorvitia.devilfruits.entities.goals.AvoidEntityGoal;
import fr.dorvitia.devilfruits.entities.misc.frozenentity.FrozenEntityEntity;
import fr.dorvitia.devilfruits.entities.projectiles.trident.throwable.ThrowableTridentEntity;
import fr.dorvitia.devilfruits.entities.zoans.ZoanEntity;
import fr.dorvitia.devilfruits.enums.AllAbilities;
import fr.dorvitia.devilfruits.enums.AllActions;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import fr.dorvitia.devilfruits.enums.AllHakiCategories;
import fr.dorvitia.devilfruits.enums.AllHakiVariants;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.helpers.AddonsHelper;
import fr.dorvitia.devilfruits.helpers.MathsHelper;
import fr.dorvitia.devilfruits.inits.EffectsInit;
import fr.dorvitia.devilfruits.inits.EntitiesInit;
import fr.dorvitia.devilfruits.inits.ItemsInit;
import fr.dorvitia.devilfruits.inits.ParticlesInit;
import fr.dorvitia.devilfruits.interfaces.ability.IBlockInteractionAbility;
import fr.dorvitia.devilfruits.interfaces.ability.IConditionAbility;
import fr.dorvitia.devilfruits.interfaces.ability.IFormAbility;
import fr.dorvitia.devilfruits.interfaces.ability.IHitAbility;
import fr.dorvitia.devilfruits.interfaces.ability.IMultiActivationAbility;
import fr.dorvitia.devilfruits.interfaces.ability.IPassiveAbility;
import fr.dorvitia.devilfruits.interfaces.ability.IVariantAbility;
import fr.dorvitia.devilfruits.interfaces.ability.IZoanTransformation;
import fr.dorvitia.devilfruits.objects.items.AbilityItem;
import fr.dorvitia.devilfruits.objects.items.BubblyCoralItem;
import fr.dorvitia.devilfruits.objects.items.DevilFruitItem;
import fr.dorvitia.devilfruits.packets.DevilFruitsNetwork;
import fr.dorvitia.devilfruits.packets.server.AbilityStackServerPacket;
import fr.dorvitia.devilfruits.packets.server.AbilityTagServerPacket;
import fr.dorvitia.devilfruits.packets.server.AddedEffectServerPacket;
import fr.dorvitia.devilfruits.packets.server.AnimationsServerPacket;
import fr.dorvitia.devilfruits.packets.server.MotionServerPacket;
import fr.dorvitia.devilfruits.packets.server.PlayerSizeServerPacket;
import fr.dorvitia.devilfruits.packets.server.PlayerTagServerPacket;
import fr.dorvitia.devilfruits.packets.server.ResetPlayerSizeServerPacket;
import fr.dorvitia.devilfruits.packets.server.UserPowersServerPacket;
import fr.dorvitia.devilfruits.world.phenomenon.ListedExplosion;
import fr.dorvitia.devilfruits.world.phenomenon.timedabilities.TimedAbility;
import java.lang.reflect.InvocationTargetException;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.advancements.DisplayInfo;
import net.minecraft.advancements.FrameType;
import net.minecraft.advancements.PlayerAdvancements;
import net.minecraft.advancements.criterion.BlockPredicate;
import net.minecraft.advancements.criterion.FluidPredicate;
import net.minecraft.advancements.criterion.LightPredicate;
import net.minecraft.advancements.criterion.LocationPredicate;
import net.minecraft.advancements.criterion.MinMaxBounds;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.entity.CreatureEntity;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntitySize;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.IAngerable;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.Pose;
import net.minecraft.entity.ai.attributes.Attribute;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.ai.attributes.ModifiableAttributeInstance;
import net.minecraft.entity.boss.WitherEntity;
import net.minecraft.entity.boss.dragon.EnderDragonEntity;
import net.minecraft.entity.item.ArmorStandEntity;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.entity.projectile.AbstractArrowEntity;
import net.minecraft.entity.projectile.AbstractFireballEntity;
import net.minecraft.entity.projectile.DamagingProjectileEntity;
import net.minecraft.entity.projectile.DragonFireballEntity;
import net.minecraft.entity.projectile.FireworkRocketEntity;
import net.minecraft.entity.projectile.ProjectileEntity;
import net.minecraft.entity.projectile.ShulkerBulletEntity;
import net.minecraft.entity.projectile.TridentEntity;
import net.minecraft.entity.projectile.WitherSkullEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.PlayerContainer;
import net.minecraft.item.BowItem;
import net.minecraft.item.CrossbowItem;
import net.minecraft.item.IItemTier;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemTier;
import net.minecraft.item.Items;
import net.minecraft.item.TridentItem;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.NBTUtil;
import net.minecraft.particles.IParticleData;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.potion.Effect;
import net.minecraft.potion.EffectInstance;
import net.minecraft.potion.EffectType;
import net.minecraft.potion.EffectUtils;
import net.minecraft.potion.Effects;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.DamageSource;
import net.minecraft.util.FoodStats;
import net.minecraft.util.Hand;
import net.minecraft.util.HandSide;
import net.minecraft.util.IndirectEntityDamageSource;
import net.minecraft.util.RegistryKey;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.EntityRayTraceResult;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.GameRules;
import net.minecraft.world.World;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.gen.feature.structure.Structure;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.ToolType;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityEvent;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.event.entity.item.ItemExpireEvent;
import net.minecraftforge.event.entity.item.ItemTossEvent;
import net.minecraftforge.event.entity.living.AnimalTameEvent;
import net.minecraftforge.event.entity.living.BabyEntitySpawnEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingHealEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.LivingKnockBackEvent;
import net.minecraftforge.event.entity.living.LivingSetAttackTargetEvent;
import net.minecraftforge.event.entity.living.PotionEvent;
import net.minecraftforge.event.entity.player.AdvancementEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.CriticalHitEvent;
import net.minecraftforge.event.entity.player.ItemFishedEvent;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.event.world.ExplosionEvent;
import net.minecraftforge.event.world.SleepFinishedTimeEvent;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.ObfuscationReflectionHelper;
import net.minecraftforge.fml.network.NetworkHooks;
import net.minecraftforge.fml.network.PacketDistributor;
import net.minecraftforge.fml.server.ServerLifecycleHooks;
import net.minecraftforge.registries.ForgeRegistries;

import static fr.dorvitia.devilfruits.helpers.MathsHelper.Random_int;

@Mod.EventBusSubscriber(modid = "devilfruits", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ServerEvents {

    /**
     * When a night is skipped by sleeping, walks the world's players and, for each one for whom
     * func_70608_bn() holds, trades food for devil fruit energy and refills willpower. Energy is
     * only touched while it is below getEnergyMaxAmount(), and the share recovered scales with the
     * food level, so a hungry sleeper wakes with little energy. Willpower does not depend on food
     * at all.
     */
    @SubscribeEvent
    public static void onSleepFinishedTimeEvent(SleepFinishedTimeEvent event){
        // func_217369_A() supplies the world's players; only those passing func_70608_bn() are
        // rewarded, so players who stayed awake gain nothing here.
        for (PlayerEntity player : event.getWorld().func_217369_A()){
            if (player.func_70608_bn()) {
                IUserPowers userPowers = UserPowersProvider.getUserPowers(player);
                // A player already at full energy keeps both their energy and their food
                // untouched.
                if (userPowers.getEnergyAmount() < userPowers.getEnergyMaxAmount()) {
                    int foodLevel = player.func_71024_bL().func_75116_a();
                    // Food level is read out of the 20-point bar and passed to func_76131_a with
                    // bounds 0 and 1, so food 14 gives a factor of 0.7 and food 20 gives 1.0.
                    float foodLevelFactor = MathHelper.func_76131_a(foodLevel / 20.0f, 0.0f, 1.0f);
                    // Energy recovered is that fraction of the maximum, cast to int: a maximum of
                    // 1000 with food 14 gives 1000 × 0.7 = 700.
                    int recoveredEnergyLevel = (int) (userPowers.getEnergyMaxAmount() * foodLevelFactor);
                    // Food eaten is 20 × factor with 15 as the upper bound, so food 14 costs 14
                    // points and leaves 0, while a full bar of 20 costs 15 and leaves 5.
                    int consumedFoodBar = (int) MathHelper.func_76131_a(20.0f * foodLevelFactor, 0.0f, 15.0f);
                    userPowers.increaseEnergyAmount(recoveredEnergyLevel);
                    player.func_71024_bL().func_75114_a(foodLevel - consumedFoodBar);
                }
                if (userPowers.getWillpower() < userPowers.getMaxWillpower()) {
                    // Adds half of the maximum, cast to int, whenever willpower is below it; a
                    // maximum of 300 adds 150, and any limit on overshoot is up to
                    // increaseWillpower.
                    userPowers.increaseWillpower((int) (userPowers.getMaxWillpower() / 2.0f));
                }
            }
        }
    }

    /**
     * When a container closes, looks for ability-unique stacks (AbilityHelper.isAbilityUniqueItem)
     * among its stacks and reduces each one that the player's own inventory does not hold, calling
     * func_190918_g(1) on it.
     */
    @SubscribeEvent
    public static void onClosePlayerContainerEvent(PlayerContainerEvent.Close event){
        for (ItemStack stack : event.getContainer().func_75138_a()){
            // Both conditions are needed: a unique item that func_70431_c still finds in the
            // player's inventory is left alone, and ordinary stacks are never touched.
            if (AbilityHelper.isAbilityUniqueItem(stack) && !event.getPlayer().field_71071_by.func_70431_c(stack)){
                stack.func_190918_g(1);
            }
        }
    }

    /**
     * Runs at LOWEST priority, after higher-priority handlers have had their chance to change the
     * amount, and grants TAKING_DAMAGES energy experience to a player only when the remaining
     * amount is above zero. onLivingHurtEvent below handles the same event, also at LOWEST, for
     * the haki hit counters.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onLateLivingHurtEvent(LivingHurtEvent event){
        if ( (event.getEntityLiving() instanceof PlayerEntity) && event.getAmount() > 0.0F ){
            AllActions.addEnergyExp((PlayerEntity)event.getEntityLiving(), AllActions.TAKING_DAMAGES, new AllActions.EarntExp(0, 1, 10.0f), 1.0f);
        }
    }

    //Various actions every server tick each world
    @SubscribeEvent
    public static void onWorldTickEvent(TickEvent.WorldTickEvent event){
        // Limits the work to the server side and the END phase, so the world's queues advance once
        // per world per tick; client and START passes of the same event do nothing.
        if (event.side == LogicalSide.SERVER && event.phase == TickEvent.Phase.END){
            //handle animations
            IWorldData worldData = WorldDataProvider.getWorldData(event.world);
            // Animations are ticked and pruned in place. After a removal, i is stepped back so the
            // element that slid into slot i is still visited: with [A, B, C] and A finished, A is
            // removed, i goes from 0 to -1, and the loop increment brings it back to 0 for B.
            List<BaseEntityAnimation> animationsList = worldData.getAnimations();
            for (int i = 0; i < animationsList.size(); i ++){
                BaseEntityAnimation animation = animationsList.get(i);
                // shouldBeRemoved() is asked after tick(), so an animation that finishes on this
                // tick still gets that last tick before it is dropped.
                animation.tick(event.world);
                if (animation.shouldBeRemoved()){
                    animationsList.remove(animation);
                    i--;
                }
            }
            //send animations packet
            DevilFruitsNetwork.CHANNEL.send(PacketDistributor.ALL.noArg(), new AnimationsServerPacket(worldData, event.world));

            //Tick and create explosion
            List<ListedExplosion> explosionsList = worldData.getExplosions();
            // Each queued ListedExplosion is built in the world through createExplosion and then
            // leaves the list, so an entry is consumed by its first detonation and does not repeat
            // on later ticks.
            for (int i = 0; i < explosionsList.size(); i++){
                explosionsList.get(i).createExplosion(event.world);
                explosionsList.remove(i);
            }

            //Tick timed abilities
            List<TimedAbility> timedAbilityList = worldData.getTimedAbility();
            // Timed abilities follow the same tick-then-prune pattern as animations: isRemoved()
            // is checked after tick(), and i is decremented after a removal so the entry that
            // shifts into slot i is still ticked in this pass.
            for (int i = 0; i < timedAbilityList.size(); i++){
                timedAbilityList.get(i).tick(event.world);
                if (timedAbilityList.get(i).isRemoved()) {
                    timedAbilityList.remove(i);
                    i--;
                }
            }

            //Tick electricity on entities
            worldData.updateElectrifiedEntities(event.world);
        }
    }

    /**
     * On login, on the server only, extends a frozen effect that is about to end and sends the
     * player their own ability stacks. The ability packet goes to this player alone through
     * PacketDistributor.PLAYER, whereas onPlayerTick broadcasts the same kind of packet to all
     * clients every tick.
     */
    @SubscribeEvent
    public static void onPlayerLoggedInEvent(PlayerEvent.PlayerLoggedInEvent event){
        PlayerEntity player = event.getPlayer();
        if (!player.field_70170_p.field_72995_K){
            //extend a nearly expired frozen effect on login
            Effect frozen_effect = (Effect) EffectsInit.frozen_effect.get();
            if (player.func_70644_a(frozen_effect)) {
                EffectInstance instance = player.func_70660_b(frozen_effect);
                int actual_duration = instance.func_76459_b();
                // Only 60 or fewer remaining ticks trigger the replacement: 30 ticks left becomes
                // 61, while 61 or 200 ticks left are kept as they are.
                if (actual_duration <= 60){
                    instance = new EffectInstance(frozen_effect, 61, instance.func_76458_c());
                    // The old instance is removed before the new 61-tick instance with the same
                    // amplifier (func_76458_c) is added, so the player does not carry both at
                    // once.
                    player.func_195063_d(frozen_effect);
                    player.func_195064_c(instance);
                }
            }
            DevilFruitsNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) player), new AbilityStackServerPacket(AbilityListProvider.getAbilityList(player), player.func_110124_au()));
        }
    }

    /**
     * On logout, stops every ability whose stack is on in any of the 18 slots, so nothing is left
     * mid-state in the saved NBT while the player is away. Empty slots (isAbility false) and
     * stacks already off are skipped.
     */
    @SubscribeEvent
    public static void onPlayerLoggedOutEvent(PlayerEvent.PlayerLoggedOutEvent event){
        IAbilityList abilityList = AbilityListProvider.getAbilityList(event.getPlayer());
        for (int i = 0; i < 18; i ++){
            if (abilityList.isAbility(i)){
                ItemStack abilityStack = abilityList.getAbilityStack(i);
                if (AllAbilities.isAbilityOn(abilityStack)){
                    AllAbilities.stopAbility(event.getPlayer(), abilityStack);
                }
            }
        }
    }

    /**
     * Handles player entity recreation, but only the death case (isWasDeath); other clones copy
     * nothing here. If the old body had the overused devil fruit effect, that same instance is
     * added to the new body and the "should_updata_overuse_df" tag is set. onPlayerTick consumes
     * the tag on its next server START tick and re-applies the effect with its remaining duration
     * through AbilityHelper.
     */
    @SubscribeEvent
    public static void onPlayerCloneEvent(PlayerEvent.Clone event){
        if (event.isWasDeath()) {
            PlayerEntity original = event.getOriginal();
            PlayerEntity player = event.getPlayer();
            if (original.func_70644_a((Effect)EffectsInit.overused_devil_fruit_effect.get())){
                player.func_195064_c(original.func_70660_b((Effect)EffectsInit.overused_devil_fruit_effect.get()));
                player.func_184211_a("should_updata_overuse_df");
            }
        }
    }

    /**
     * When a living entity dies, item entities in its drops that hold an ability-unique item or an
     * AbilityItem have func_70106_y called on them, so these items are not left behind as loot;
     * other drops are untouched.
     */
    @SubscribeEvent
    public static void onLivingDropsEvent(LivingDropsEvent event){
        for (ItemEntity itemEntity : event.getDrops()){
            if (AbilityHelper.isAbilityUniqueItem(itemEntity.func_92059_d()) || itemEntity.func_92059_d().func_77973_b() instanceof AbilityItem){
                itemEntity.func_70106_y();
            }
        }
    }

    /**
     * Runs four independent checks on a tossed item, and all of them run even after an earlier one
     * has cancelled the toss. Ability-unique items cannot be tossed. An AbilityItem tossed by a
     * ServerPlayerEntity is handed back to the ability list through addAbility and the toss is
     * cancelled. Haki coating tags are stripped from the stack, and tossing a light sword is
     * always cancelled.
     */
    @SubscribeEvent
    public static void onItemTossEvent(ItemTossEvent event){
        ItemStack itemstack = event.getEntityItem().func_92059_d();
        if (AbilityHelper.isAbilityUniqueItem(itemstack)) event.setCanceled(true);
        if (itemstack.func_77973_b() instanceof AbilityItem){
            if (event.getPlayer() instanceof ServerPlayerEntity){
                IAbilityList abilities = AbilityListProvider.getAbilityList(event.getPlayer());
                abilities.addAbility(itemstack, (ServerPlayerEntity)event.getPlayer());
                event.setCanceled(true);
            }
        }
        CompoundNBT tags = itemstack.func_77978_p();
        // Coating is undone when either black_coating or armament_aura is present. Without
        // "was_unbreakable", the Unbreakable flag is taken to come from the coating and is
        // removed; with it, the stack was already unbreakable before coating, so only the marker
        // goes and Unbreakable stays.
        if ((tags != null) && (tags.func_74764_b("black_coating") || tags.func_74764_b("armament_aura"))){
            if (!tags.func_74764_b("was_unbreakable")) {
                tags.func_82580_o("Unbreakable");
            } else tags.func_82580_o("was_unbreakable");
            tags.func_82580_o("black_coating");
            tags.func_82580_o("armament_aura");
            // After the coating keys and the marker are removed, an empty compound is replaced
            // with null through func_77982_d, so the stack ends up with no tag instead of an empty
            // one.
            if (tags.isEmpty()) itemstack.func_77982_d(null);
        }
        if (itemstack.func_77973_b() == ItemsInit.light_sword_item.get()){
            event.setCanceled(true);
        }
    }

    /**
     * When a dropped devil fruit despawns, the fruit is looked up by the path of its registry name
     * (func_110623_a) and put back into both the edible and the world-generation lists of
     * AvailableDevilFruitSavedData, so a lost fruit can appear again. onExplosionDetonateEvent
     * does the same for fruits caught in a blast.
     */
    @SubscribeEvent
    public static void onItemExpireEvent(ItemExpireEvent event){
        if (event.getEntityItem().func_92059_d().func_77973_b() instanceof DevilFruitItem){
            AvailableDevilFruitSavedData data = AvailableDevilFruitSavedData.get();
            String registry_name = event.getEntityItem().func_92059_d().func_77973_b().getRegistryName().func_110623_a();
            AllDevilFruits devil_fruit = AllDevilFruits.getFruitByName(registry_name);
            data.putFruitInEdibleList(devil_fruit);
            data.putFruitInGenerationList(devil_fruit);
        }
    }

    /**
     * When the spawn position is created for a server world whose dimension key is
     * World.field_234918_g_, the shared AvailableDevilFruitSavedData is reset through
     * resetDevilFruits; other dimensions and client worlds are ignored.
     */
    @SubscribeEvent
    public static void onCreateWorldSpawnPositionEvent(WorldEvent.CreateSpawnPosition event){
        if (event.getWorld() instanceof ServerWorld){
            ServerWorld world = (ServerWorld) event.getWorld();
            if (world.func_234923_W_() == World.field_234918_g_){
                AvailableDevilFruitSavedData data = AvailableDevilFruitSavedData.get();
                data.resetDevilFruits();
            }
        }
    }

    /**
     * Does two unrelated jobs on detonation. A player exploder carrying the "move_living_entity"
     * tag is passed with the affected block list to AbilityHelper.moveLivingEntityToGround, and
     * the tag is then removed, so the move applies to one explosion only. After that, devil fruit
     * item entities among the affected entities go back to the edible and generation lists, as in
     * onItemExpireEvent.
     */
    @SubscribeEvent
    public static void onExplosionDetonateEvent(ExplosionEvent.Detonate event){
        if (event.getExplosion().getExploder() instanceof  PlayerEntity){
            PlayerEntity player = (PlayerEntity) event.getExplosion().getExploder();
            if (player.func_184216_O().contains("move_living_entity")){
                AbilityHelper.moveLivingEntityToGround(player, event.getAffectedBlocks());
                player.func_184197_b("move_living_entity");
            }
        }
        // The isEmpty guard only skips a loop that would otherwise run zero times; the index loop
        // reads the list through getAffectedEntities() on each step.
        if (!event.getAffectedEntities().isEmpty())
            for (int i = 0; i < event.getAffectedEntities().size(); i++){
                if (event.getAffectedEntities().get(i) instanceof ItemEntity){
                    ItemEntity item = (ItemEntity)event.getAffectedEntities().get(i);
                    if (item.func_92059_d().func_77973_b() instanceof DevilFruitItem){
                        AvailableDevilFruitSavedData data = AvailableDevilFruitSavedData.get();
                        String registry_name = item.func_92059_d().func_77973_b().getRegistryName().func_110623_a();
                        AllDevilFruits devil_fruit = AllDevilFruits.getFruitByName(registry_name);
                        data.putFruitInEdibleList(devil_fruit);
                        data.putFruitInGenerationList(devil_fruit);
                    }
                }
            }
    }

    /**
     * Runs at LOWEST priority, after higher-priority handlers. For a dying player on the server it
     * may cancel the death through the phoenix rule; if the death stands, it stops all abilities,
     * lets userPowers handle devil fruit loss and tops energy up to half. It then awards haki
     * experience to a killing player and resets the dead player's "without dying once" counters.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onLivingDeathEvent(LivingDeathEvent e) {
        if (e.getEntityLiving() instanceof PlayerEntity) {
            PlayerEntity player = (PlayerEntity) e.getEntityLiving();

            if (!player.field_70170_p.field_72995_K) {
                IUserPowers userPowers = UserPowersProvider.getUserPowers(player);

                // A phoenix or hybrid phoenix transformation absorbs a death while DEATH_COUNT_KEY
                // is below MAX_DEATH_COUNT. The count rises by one, its decay countdown restarts
                // at MAX_DEATH_COUNT_TICK_COUNT, the death is cancelled, and health is set one
                // above its current value with func_70606_j. onPlayerTick lowers the count by one
                // each time the countdown runs out, so only a limited number of deaths can be
                // absorbed within one window.
                if (AbilityHelper.isTransformedIn(player, (EntityType) (Object) EntitiesInit.phoenix_entity.get()) || AbilityHelper.isTransformedIn(player, (EntityType) (Object) EntitiesInit.hybrid_phoenix_body_entity.get())) {
                    CompoundNBT additionalData = userPowers.getAdditionalData();
                    int deathCount = additionalData.func_74762_e(PhoenixTransformation.DEATH_COUNT_KEY);
                    if (deathCount < PhoenixTransformation.MAX_DEATH_COUNT) {
                        additionalData.func_74768_a(PhoenixTransformation.DEATH_COUNT_KEY, deathCount + 1);
                        additionalData.func_74768_a(PhoenixTransformation.DEATH_COUNT_TICK_COUNT_KEY, PhoenixTransformation.MAX_DEATH_COUNT_TICK_COUNT);
                        e.setCanceled(true);
                        player.func_70606_j(player.func_110143_aJ() + 1);
                    }
                }

                // Reached only when nothing, including the phoenix rule above, has cancelled the
                // death.
                if (!e.isCanceled()) {
                    IAbilityList ability_list = AbilityListProvider.getAbilityList(player);
                    for (int i = 0; i < 18; i++) {
                        if (ability_list.isAbility(i)) {
                            ItemStack ability_stack = ability_list.getAbilityStack(i);
                            // Unlike the logout handler, every filled slot is stopped without
                            // checking whether it is on, so idle stacks also go through
                            // stopAbility.
                            AllAbilities.stopAbility(player, ability_stack);
                        }
                    }
                    userPowers.manageDevilFruitsAtUserDeath(player, e.getSource());
                    // Tops energy up to half of the maximum: with a maximum of 1000 and 200 left,
                    // 500 − 200 = 300 is added; with 600 left, nothing is added. The float
                    // difference is cast to int.
                    int energyAmountToRecover = (int) ((userPowers.getEnergyAmount() < userPowers.getEnergyMaxAmount() / 2f) ? (userPowers.getEnergyMaxAmount() / 2f - userPowers.getEnergyAmount()) : 0);
                    userPowers.increaseEnergyAmount(energyAmountToRecover);
                }
            }
        }

        //-------------- Haki Exp earning systems ---------------

        if (!e.isCanceled() && !e.getEntity().field_70170_p.field_72995_K) {
            // The killer is the source's func_76346_g entity. Only player killers earn experience
            // here, but the victim can be any living entity, player or not.
            LivingEntity deadEntity = e.getEntityLiving();
            if (e.getSource().func_76346_g() instanceof PlayerEntity) {
                PlayerEntity player = (PlayerEntity) e.getSource().func_76346_g();
                IUserPowers userPowers = UserPowersProvider.getUserPowers(player);
                CompoundNBT additionalData = userPowers.getAdditionalData();

                //------------------ Ambition Haki ------------------

                if (deadEntity instanceof EnderDragonEntity) {
                    // Only the first matching ambition rule pays. Ender dragon and wither are
                    // checked before the health ratio, and the health ratio before a plain player
                    // kill. Example: a killer with maximum health 20 (func_110138_aP) needs a
                    // victim with 200 or more for the 50 experience, and a player victim below
                    // that gives 10.
                    AllActions.addHakiExp(player, AllActions.KILLING_AN_ENDER_DRAGON, AllHakiCategories.AMBITION, new AllActions.EarntExp(50), 1F);
                } else if (deadEntity instanceof WitherEntity) {
                    AllActions.addHakiExp(player, AllActions.KILLING_A_WITHER, AllHakiCategories.AMBITION, new AllActions.EarntExp(50), 1F);
                } else if (deadEntity.func_110138_aP() >= player.func_110138_aP() * 10) {
                    AllActions.addHakiExp(player, AllActions.KILLING_AN_ENTITY_WITH_10_TIMES_MORE_HEALTH_THAN_YOU, AllHakiCategories.AMBITION, new AllActions.EarntExp(50), 1F);
                } else if (deadEntity instanceof PlayerEntity) {
                    AllActions.addHakiExp(player, AllActions.KILLING_A_PLAYER, AllHakiCategories.AMBITION, new AllActions.EarntExp(10), 1F);
                }

                // The hostile-kill counters below count only victims whose type classification
                // returns false from func_75599_d, or angerable mobs whose func_230257_G__ UUID
                // equals the killer's. Other kills skip to the per-ability section after this
                // block.
                if (!deadEntity.func_200600_R().func_220339_d().func_75599_d() || (deadEntity instanceof IAngerable && ((IAngerable) deadEntity).func_230257_G__() == player.func_110124_au())) {
                    AllActions action = AllActions.KILLING_300_HOSTILE_ENTITIES;
                    // Countdown pattern used throughout this class: a missing key starts at the
                    // full count, each qualifying event subtracts one, reaching zero pays once and
                    // resets to the full count, and the value is then written back. Here the first
                    // hostile kill stores 299, and the 300th kill grants 50 ambition experience
                    // and stores 300 again.
                    int killing300EntitiesCounter = additionalData.func_74764_b(action.getKey()) ? additionalData.func_74762_e(action.getKey()) : 300;
                    if (--killing300EntitiesCounter <= 0) {
                        killing300EntitiesCounter = 300;
                        AllActions.addHakiExp(player, action, AllHakiCategories.AMBITION, new AllActions.EarntExp(50), 1F);
                    }
                    additionalData.func_74768_a(action.getKey(), killing300EntitiesCounter);

                    //-------------- Perception Haki ------------------

                    boolean isPracticingBlind = additionalData.func_74764_b(AllActions.HAKI_GROWTH_BLIND_TIMER_KEY) && additionalData.func_74762_e(AllActions.HAKI_GROWTH_BLIND_TIMER_KEY) >= 3600; //blind for more than 3min
                    // The blind timer read above is raised by onPlayerTick on each consecutive
                    // blind tick and zeroed as soon as the player can see, so the 3600 threshold
                    // requires one unbroken stretch of blindness.
                    if (isPracticingBlind) {
                        if (deadEntity.func_82150_aj()) {
                            action = AllActions.AFTER_BEING_BLIND_FOR_3_MINUTES_KILLING_AN_INVISIBLE_HOSTILE_ENTITY;
                            int earntExp = AbilityHelper.isAbilityOn(player, AllAbilities.AURAS_PERCEPTION) ? 5 : 100; //less exp if aura perception is disable
                            AllActions.addHakiExp(player, action, AllHakiCategories.PERCEPTION, new AllActions.EarntExp(earntExp), 1F);
                        }
                        // With AURAS_PERCEPTION on during blind practice, a separate 30-kill
                        // countdown runs; reaching zero pays 100 perception experience and
                        // restarts it at 30.
                        if (AbilityHelper.isAbilityOn(player, AllAbilities.AURAS_PERCEPTION)) {
                            action = AllActions.AFTER_BEING_BLIND_FOR_3_MINUTES_KILLING_30_ENTITIES_USING_AURA_PERCEPTION;
                            int killing30EntitiesAfterBeingBlind = additionalData.func_74764_b(action.getKey()) ? additionalData.func_74762_e(action.getKey()) : 30;
                            if (--killing30EntitiesAfterBeingBlind <= 0) {
                                killing30EntitiesAfterBeingBlind = 30;
                                AllActions.addHakiExp(player, action, AllHakiCategories.PERCEPTION, new AllActions.EarntExp(100), 1F);
                            }
                            additionalData.func_74768_a(action.getKey(), killing30EntitiesAfterBeingBlind);
                        }
                    }

                    //------------------- Control Haki ------------------

                    if (AbilityHelper.isAbilityOn(player, AllAbilities.CONQUEROR_AURA_PROJECTION)) {
                        // The sections below form a single if/else-if chain, so only the first
                        // active aura counts this kill, in this order: conqueror projection,
                        // conqueror coating, emission projection, emission coating, imbuement
                        // hardening, coating hardening. Each uses a "counter" key for kills and a
                        // "timer" key for its time window. onPlayerTick counts the timer down and
                        // deletes the counter when the window lapses. Completing the count here
                        // deletes the timer, so a fresh window starts on the next tick.
                        action = AllActions.KILLING_100_HOSTILE_ENTITIES_WITH_CONQUEROR_AURA_PROJECTION_IN_1_MINUTES;
                        int killing100HostileEntitiesWithConquerorAuraProjectionIn1MinutesCounter = additionalData.func_74764_b(action.getKey("counter")) ? additionalData.func_74762_e(action.getKey("counter")) : 100;
                        // Example: 100 kills inside the window reach zero, remove the timer key,
                        // grant EarntExp(1, 5, 10F) control experience and store 100. If the
                        // window lapses after 60 kills, the counter key is deleted, and the next
                        // kill reads the default of 100 and stores 99.
                        if (--killing100HostileEntitiesWithConquerorAuraProjectionIn1MinutesCounter <= 0) {
                            killing100HostileEntitiesWithConquerorAuraProjectionIn1MinutesCounter = 100;
                            additionalData.func_82580_o(action.getKey("timer"));
                            AllActions.addHakiExp(player, action, AllHakiCategories.CONTROL, new AllActions.EarntExp(1, 5, 10F), 1F);
                        }
                        additionalData.func_74768_a(action.getKey("counter"), killing100HostileEntitiesWithConquerorAuraProjectionIn1MinutesCounter);
                    } else if (AbilityHelper.isAbilityOn(player, AllAbilities.CONQUEROR_AURA_COATING) || AbilityHelper.isAbilityOn(player, AllAbilities.CONQUEROR_AURA_FULL_COATING)) {
                        action = AllActions.KILLING_100_HOSTILE_ENTITIES_WITH_CONQUEROR_AURA_COATING_IN_1_MINUTES;
                        int killing100HostileEntitiesWithConquerorAuraCoatingIn1MinutesCounter = additionalData.func_74764_b(action.getKey("counter")) ? additionalData.func_74762_e(action.getKey("counter")) : 100;
                        if (--killing100HostileEntitiesWithConquerorAuraCoatingIn1MinutesCounter <= 0) {
                            killing100HostileEntitiesWithConquerorAuraCoatingIn1MinutesCounter = 100;
                            additionalData.func_82580_o(action.getKey("timer"));
                            AllActions.addHakiExp(player, action, AllHakiCategories.CONTROL, new AllActions.EarntExp(1, 5, 10F), 1F);
                        }
                        additionalData.func_74768_a(action.getKey("counter"), killing100HostileEntitiesWithConquerorAuraCoatingIn1MinutesCounter);
                    }

                    //-------------- Emission Haki ------------------

                    else if (AbilityHelper.isAbilityOn(player, AllAbilities.EMISSION_AURA_PROJECTION)) {
                        action = AllActions.KILLING_20_HOSTILE_ENTITIES_WITH_AURA_PROJECTION_IN_30_SECONDS;
                        // Emission projection needs 20 kills within its window and pays 20
                        // emission experience, using the same counter and timer pair.
                        int killing20HostileEntitiesWithAuraProjectionIn30SecondsCounter = additionalData.func_74764_b(action.getKey("counter")) ? additionalData.func_74762_e(action.getKey("counter")) : 20;
                        if (--killing20HostileEntitiesWithAuraProjectionIn30SecondsCounter <= 0) {
                            killing20HostileEntitiesWithAuraProjectionIn30SecondsCounter = 20;
                            additionalData.func_82580_o(action.getKey("timer"));
                            AllActions.addHakiExp(player, action, AllHakiCategories.EMISSION, new AllActions.EarntExp(20), 1F);
                        }
                        additionalData.func_74768_a(action.getKey("counter"), killing20HostileEntitiesWithAuraProjectionIn30SecondsCounter);
                    } else if (AbilityHelper.isAbilityOn(player, AllAbilities.EMISSION_AURA_COATING) || AbilityHelper.isAbilityOn(player, AllAbilities.EMISSION_AURA_FULL_COATING)) {
                        action = AllActions.KILLING_20_HOSTILE_ENTITIES_WITH_AURA_COATING_IN_1_MINUTES;
                        int killing20HostileEntitiesWithAuraCoatingIn1MinutesCounter = additionalData.func_74764_b(action.getKey("counter")) ? additionalData.func_74762_e(action.getKey("counter")) : 20;
                        if (--killing20HostileEntitiesWithAuraCoatingIn1MinutesCounter <= 0) {
                            killing20HostileEntitiesWithAuraCoatingIn1MinutesCounter = 20;
                            additionalData.func_82580_o(action.getKey("timer"));
                            AllActions.addHakiExp(player, action, AllHakiCategories.EMISSION, new AllActions.EarntExp(20), 1F);
                        }
                        additionalData.func_74768_a(action.getKey("counter"), killing20HostileEntitiesWithAuraCoatingIn1MinutesCounter);
                    }

                    //-------------- Imbuement Haki ------------------

                    else if (AbilityHelper.isAbilityOn(player, AllAbilities.IMBUEMENT_HARDENING)) {
                        action = AllActions.KILLING_10_HOSTILE_ENTITIES_IMBUEMENT_HARDENING_IN_30_SECONDS;
                        // Imbuement hardening counts 10 kills against its own window and grants 30
                        // imbuement experience when the count completes.
                        int killing10HostileEntitiesWithCoatingHardeningIn30SecondsCounter = additionalData.func_74764_b(action.getKey("counter")) ? additionalData.func_74762_e(action.getKey("counter")) : 10;
                        if (--killing10HostileEntitiesWithCoatingHardeningIn30SecondsCounter <= 0) {
                            killing10HostileEntitiesWithCoatingHardeningIn30SecondsCounter = 10;
                            additionalData.func_82580_o(action.getKey("timer"));
                            AllActions.addHakiExp(player, action, AllHakiCategories.IMBUEMENT, new AllActions.EarntExp(30), 1F);
                        }
                        additionalData.func_74768_a(action.getKey("counter"), killing10HostileEntitiesWithCoatingHardeningIn30SecondsCounter);
                    }

                    //-------------- Coating Haki ------------------

                    else if (AbilityHelper.isAbilityOn(player, AllAbilities.COATING_HARDENING) || AbilityHelper.isAbilityOn(player, AllAbilities.FULL_COATING_HARDENING)) {
                        action = AllActions.KILLING_10_HOSTILE_ENTITIES_WITH_COATING_HARDENING_IN_2_MINUTES;
                        // Coating hardening, partial or full, also counts 10 kills and pays 30
                        // coating experience. Its window is the one onPlayerTick tracks under
                        // KILLING_10_HOSTILE_ENTITIES_WITH_COATING_HARDENING_IN_2_MINUTES.
                        int killing10HostileEntitiesWithCoatingHardeningIn2MinutesCounter = additionalData.func_74764_b(action.getKey("counter")) ? additionalData.func_74762_e(action.getKey("counter")) : 10;
                        if (--killing10HostileEntitiesWithCoatingHardeningIn2MinutesCounter <= 0) {
                            killing10HostileEntitiesWithCoatingHardeningIn2MinutesCounter = 10;
                            additionalData.func_82580_o(action.getKey("timer"));
                            AllActions.addHakiExp(player, action, AllHakiCategories.COATING, new AllActions.EarntExp(30), 1F);
                        }
                        additionalData.func_74768_a(action.getKey("counter"), killing10HostileEntitiesWithCoatingHardeningIn2MinutesCounter);
                    }
                }

                //-------------------- Conqueror Projection ------------------

                if (AbilityHelper.isAbilityOn(player, AllAbilities.CONQUEROR_AURA_PROJECTION)) {
                    // This second chain runs for every kill by a player, hostile or not.
                    // isItemWeapon is true when the main-hand stack's func_111283_C(MAINHAND)
                    // result is non-empty, so an empty hand or a plain item counts as non-weapon.
                    // The weapon and non-weapon actions keep separate 100-kill countdowns because
                    // their keys differ.
                    boolean isItemWeapon = !player.func_184614_ca().func_111283_C(EquipmentSlotType.MAINHAND).isEmpty();
                    AllActions action = isItemWeapon ? AllActions.KILLING_100_ENTITIES_WITH_CONQUEROR_AURA_PROJECTION_ON_A_WEAPON : AllActions.KILLING_100_ENTITIES_WITH_CONQUEROR_AURA_PROJECTION_ON_A_NON_WEAPON_ITEM;
                    int killing100EntitiesCounter = additionalData.func_74764_b(action.getKey()) ? additionalData.func_74762_e(action.getKey()) : 100;
                    if (--killing100EntitiesCounter <= 0) {
                        killing100EntitiesCounter = 100;
                        AllActions.addHakiExp(player, action, AllHakiCategories.CONTROL, new AllActions.EarntExp(1, 1, 30f), 1F);
                    }
                    additionalData.func_74768_a(action.getKey(), killing100EntitiesCounter);
                }

                //---------------------- Conqueror Coating -----------------

                else if (AbilityHelper.isAbilityOn(player, AllAbilities.CONQUEROR_AURA_COATING) || AbilityHelper.isAbilityOn(player, AllAbilities.CONQUEROR_AURA_FULL_COATING)) {
                    AllActions action = AllActions.KILLING_100_ENTITIES_WITH_CONQUEROR_AURA_COATING;
                    int killing100EntitiesCounter = additionalData.func_74764_b(action.getKey()) ? additionalData.func_74762_e(action.getKey()) : 100;
                    if (--killing100EntitiesCounter <= 0) {
                        killing100EntitiesCounter = 100;
                        AllActions.addHakiExp(player, action, AllHakiCategories.CONTROL, new AllActions.EarntExp(1, 1, 30f), 1F);
                    }
                    additionalData.func_74768_a(action.getKey(), killing100EntitiesCounter);
                }

                //------------------- Emission Projection ------------------

                else if (AbilityHelper.isAbilityOn(player, AllAbilities.EMISSION_AURA_PROJECTION)) {
                    boolean isItemWeapon = !player.func_184614_ca().func_111283_C(EquipmentSlotType.MAINHAND).isEmpty();
                    AllActions action = isItemWeapon ? AllActions.KILLING_AN_ENTITY_WITH_AURA_PROJECTION_ON_A_WEAPON : AllActions.KILLING_AN_ENTITY_WITH_AURA_PROJECTION_ON_A_NON_WEAPON_ITEM;
                    // Emission projection kills pay straight away with no countdown; the action is
                    // chosen between weapon and non-weapon in the same way.
                    AllActions.addHakiExp(player, action, AllHakiCategories.EMISSION, new AllActions.EarntExp(0, 1, 50f), 1F);
                }

                //-------------------- Emission Coating -----------------

                else if (AbilityHelper.isAbilityOn(player, AllAbilities.EMISSION_AURA_COATING) || AbilityHelper.isAbilityOn(player, AllAbilities.EMISSION_AURA_FULL_COATING)) {
                    AllActions.addHakiExp(player, AllActions.KILLING_AN_ENTITY_WITH_AURA_COATING, AllHakiCategories.EMISSION, new AllActions.EarntExp(0, 1, 50f), 1F);
                }

                //-------------------- Imbuement Hardening ---------------------

                else if (AbilityHelper.isAbilityOn(player, AllAbilities.IMBUEMENT_HARDENING)) {
                    boolean isItemWeapon = !player.func_184614_ca().func_111283_C(EquipmentSlotType.MAINHAND).isEmpty();
                    AllActions action = isItemWeapon ? AllActions.KILLING_AN_ENTITY_WITH_IMBUEMENT_HARDENING_ON_A_WEAPON : AllActions.KILLING_AN_ENTITY_WITH_IMBUEMENT_HARDENING_ON_A_NON_WEAPON_ITEM;
                    // Imbuement kills also pay straight away: 1 experience with a weapon and 10
                    // with a non-weapon item.
                    int exp = isItemWeapon ? 1 : 10;
                    AllActions.addHakiExp(player, action, AllHakiCategories.IMBUEMENT, new AllActions.EarntExp(exp), 1F);
                }

                //------------------ Coating Hardening -------------------

                else if (AbilityHelper.isAbilityOn(player, AllAbilities.COATING_HARDENING) || AbilityHelper.isAbilityOn(player, AllAbilities.FULL_COATING_HARDENING)) {
                    AllActions.addHakiExp(player, AllActions.KILLING_AN_ENTITY_WITH_COATING_HARDENING, AllHakiCategories.COATING, new AllActions.EarntExp(20), 1F);
                }

                //killing while some haki category is still at level 0
                if (userPowers.getHakiLevel(AllHakiCategories.COATING) == 0 || userPowers.getHakiLevel(AllHakiCategories.IMBUEMENT) == 0 || userPowers.getHakiLevel(AllHakiCategories.EMISSION) == 0) {
                    // This rule applies while any of coating, imbuement or emission is still at
                    // level 0. An empty main hand (func_190926_b) feeds coating experience; a held
                    // item feeds imbuement, with EarntExp(0, 1, 50f) for weapons and EarntExp(1)
                    // for other items.
                    if (player.func_184614_ca().func_190926_b()) {
                        AllActions.addHakiExp(player, AllActions.KILLING_A_MONSTER_BARE_HANDED_WITHOUT_HAKI, AllHakiCategories.COATING, new AllActions.EarntExp(1, 1, 50f), 1F);
                    } else {
                        boolean isItemWeapon = !player.func_184614_ca().func_111283_C(EquipmentSlotType.MAINHAND).isEmpty();
                        AllActions action = isItemWeapon ? AllActions.KILLING_AN_ENTITY_WITH_A_WEAPON_WITHOUT_HAKI : AllActions.KILLING_AN_ENTITY_WITH_A_NON_WEAPON_ITEM_WITHOUT_HAKI;
                        AllActions.EarntExp earntExp = isItemWeapon ? new AllActions.EarntExp(0, 1, 50f) : new AllActions.EarntExp(1);
                        AllActions.addHakiExp(player, action, AllHakiCategories.IMBUEMENT, earntExp, 1F);
                    }
                }
            }

            // When a player's death stands, that player's seven "without dying once" counters are
            // reset to their full starting values, whoever killed them. This is what restarts the
            // 500- and 1000-hit streaks counted in onAttackEntityEvent and the 100-hit survival
            // streak in onLivingHurtEvent.
            if (deadEntity instanceof PlayerEntity) {
                PlayerEntity deadPlayer = ((PlayerEntity) deadEntity);
                IUserPowers userPowers = UserPowersProvider.getUserPowers(deadPlayer);
                CompoundNBT additionalData = userPowers.getAdditionalData();
                //reset counters
                additionalData.func_74768_a(AllActions.HITTING_500_TIMES_WITH_COATING_HARDENING_WITHOUT_DYING_ONCE.getKey(), 500);
                additionalData.func_74768_a(AllActions.HITTING_500_TIMES_WITH_IMBUEMENT_HARDENING_WITHOUT_DYING_ONCE.getKey(), 500);
                additionalData.func_74768_a(AllActions.HITTING_500_TIMES_WITH_AURA_COATING_WITHOUT_DYING_ONCE.getKey(), 500);
                additionalData.func_74768_a(AllActions.HITTING_500_TIMES_WITH_AURA_PROJECTION_WITHOUT_DYING_ONCE.getKey(), 500);
                additionalData.func_74768_a(AllActions.SURVIVING_100_HITS_WITHOUT_DYING_ONCE_AND_WITHOUT_PERCEPTION_HAKI.getKey(), 100);
                additionalData.func_74768_a(AllActions.HITTING_1000_TIMES_WITH_CONQUEROR_AURA_COATING_WITHOUT_DYING_ONCE.getKey(), 1000);
                additionalData.func_74768_a(AllActions.HITTING_1000_TIMES_WITH_CONQUEROR_AURA_PROJECTION_WITHOUT_DYING_ONCE.getKey(), 1000);
            }
        }
    }


    /**
     * Recognises heals that match vanilla natural regeneration and rewards them with energy
     * experience. With GameRules.field_223606_i on, positive saturation, func_70996_bM() true and
     * a full food bar of 20, a heal of min(saturation, 6) / 6 counts once the food timer reaches
     * 10. Otherwise, with food at 18 or more, a heal of exactly 1.0 counts once the timer reaches
     * 80. Heals of any other amount are ignored.
     */
    @SubscribeEvent
    public static void onLivingHealEvent(final LivingHealEvent event) {
        if (event.getEntityLiving() instanceof PlayerEntity) {
            PlayerEntity player = (PlayerEntity)event.getEntityLiving();
            boolean isGettingVanillaNaturalRegeneration = false;
            boolean flag = player.field_70170_p.func_82736_K().func_223586_b(GameRules.field_223606_i);
            // The food timer is a private FoodStats field, read reflectively by the field name
            // field_75123_d on every heal a player receives.
            int foodTimer = ObfuscationReflectionHelper.getPrivateValue(FoodStats.class, player.func_71024_bL(), "field_75123_d");

            if (flag && player.func_71024_bL().func_75115_e() > 0.0F && player.func_70996_bM() && player.func_71024_bL().func_75116_a() >= 20) {
                if (foodTimer >= 10) {
                    float f = Math.min(player.func_71024_bL().func_75115_e(), 6.0F);
                    // This is an exact float comparison: with saturation 4.5 the expected heal is
                    // 4.5 / 6 = 0.75, so 0.75 matches and 0.7 does not. Saturation above 6 caps
                    // the expected heal at 1.0.
                    if (event.getAmount() == f / 6.0F) {
                        isGettingVanillaNaturalRegeneration = true;
                    }
                }
            }
            else if (!isGettingVanillaNaturalRegeneration && flag && player.func_71024_bL().func_75116_a() >= 18 && player.func_70996_bM()) {
                if (foodTimer >= 80 && event.getAmount() == 1.0F) {
                    isGettingVanillaNaturalRegeneration = true;
                }
            }

            if (isGettingVanillaNaturalRegeneration) {
                AllActions.addEnergyExp(player, AllActions.HEALING_1_POINT_OF_HEALTH_WITH_VANILLA_PASSIVE_REGENERATION, new AllActions.EarntExp(0 ,1, 10),1.0f);
            }
        }
    }

    /**
     * Clears a mob's new attack target with func_70624_b(null) when the target carries
     * "suke_invisibility" and is more than 3.5 away by MathsHelper.Distance_entities. Closer
     * targets, null targets and attackers that are not MobEntity are left alone.
     */
    @SubscribeEvent
    public static void onLivingSetAttackTargetEvent(final LivingSetAttackTargetEvent event) {
        if (event.getEntityLiving() instanceof MobEntity && event.getTarget() != null) {

            MobEntity entity = (MobEntity) event.getEntityLiving();
            if (event.getTarget().func_184216_O().contains("suke_invisibility") && MathsHelper.Distance_entities(entity, event.getTarget()) > 3.5) {
                entity.func_70624_b(null);
            }
        }
    }

    /**
     * Main per-player tick. The server START phase does almost all the work: cosmetic particles,
     * inventory cleanup, devil fruit weakness checks, the 18-slot ability state machine, and a
     * long list of timers stored in additionalData. The server END phase only broadcasts ability
     * tags and stacks, and the client END phase handles GEAR_2. Most timers here are read,
     * decremented and written back on each START tick, so dropping a write-back would freeze that
     * timer.
     */
    @SubscribeEvent
    public static void onPlayerTick(final TickEvent.PlayerTickEvent event) {
        // This check has no side or phase test, so the standing pose is forced wherever the
        // "shrinking_effect" tag is present, including on clients that received the tag through
        // PlayerTagServerPacket.
        if (event.player.func_184216_O().contains("shrinking_effect")) {
            event.player.setForcedPose(Pose.STANDING);
        }

        // The casts to ServerWorld and ServerPlayerEntity inside this block rely on this
        // server-side check.
        if (!event.player.func_130014_f_().field_72995_K && event.phase == TickEvent.Phase.START) {
            PlayerEntity player = event.player;
            IAbilityList ability_list = AbilityListProvider.getAbilityList(player);
            IUserPowers userPowers = UserPowersProvider.getUserPowers(player);
            CompoundNBT additionalData = userPowers.getAdditionalData();

            // With the gamma knife in the main hand, every fifth tick draws four gamma lightning
            // particles beside the player. The angle is the body yaw field_70761_aq plus 80
            // degrees, turned a further 180 when func_184591_cq() is HandSide.LEFT. The offset
            // lies 0.4 out along that angle, and rapport converts degrees to radians.
            if (player.field_70173_aa % 5 == 0 && player.func_184614_ca().func_77973_b() == ItemsInit.gamma_knife_item.get()) {
                double rapport = Math.PI / 180.0D;
                double yaw = player.field_70761_aq + 80.0F;
                if (player.func_184591_cq() == HandSide.LEFT) {
                    yaw += 180;
                }
                double r = 0.4f;
                double x = r * Math.sin(-yaw * rapport);
                double y = 0.8f;
                double z = r * Math.cos(-yaw * rapport);

                for (int i = 0; i < 4; i++) {
                    // y grows as a running sum rather than by a fixed step: for i = 0 to 3 it
                    // takes the values 0.8, 0.9, 1.1 and 1.4, so the particles spread further
                    // apart going up.
                    y += i / 10.0f;
                    ((ServerWorld) player.field_70170_p).func_195598_a(ParticlesInit.gamma_lightning_particle.get(), player.func_226277_ct_() + x, player.func_226278_cu_() + y, player.func_226281_cx_() + z, 0, 0, 0, 0, 0);
                }
            }

            /* Changes made to overused_devil_fruit_effect need to update the players
            */
            if (player.func_184216_O().contains("should_updata_overuse_df")) {
                // The tag is removed first, so this refresh runs once for each tag set by
                // onPlayerCloneEvent. The remaining duration is read (0 if the effect is already
                // gone), the effect is removed, and it is added back through AbilityHelper with
                // amplifier 0.
                player.func_184197_b("should_updata_overuse_df");
                int duration = player.func_70644_a(EffectsInit.overused_devil_fruit_effect.get()) ? player.func_70660_b(EffectsInit.overused_devil_fruit_effect.get()).func_76459_b():0;
                AbilityHelper.removePlayerEffect(player, EffectsInit.overused_devil_fruit_effect.get());
                AbilityHelper.addPlayerEffect(player, EffectsInit.overused_devil_fruit_effect.get(), duration,0);
            }

            /* Remove leftover haki coating from inventory items and drop light swords when the ability is off
            */
            for (int i = 0; i < player.field_71071_by.func_70302_i_(); i++) {
                // On every server START tick, coating keys left on any inventory stack are cleared
                // with ImbuementHardening.removeBlackCoating. A light sword found in any slot
                // while LIGHT_SWORD is off is replaced with an empty stack, so neither can outlast
                // its ability.
                ItemStack stack = player.field_71071_by.func_70301_a(i);
                if (stack.func_77978_p() != null && (stack.func_77978_p().func_74764_b("armament_aura") || stack.func_77978_p().func_74764_b("black_coating"))) {
                    ImbuementHardening.removeBlackCoating(player, stack);
                }
                if (stack.func_77973_b() == ItemsInit.light_sword_item.get() && !AbilityHelper.isAbilityOn(player, AllAbilities.LIGHT_SWORD)) {
                    player.field_71071_by.func_70299_a(i, ItemStack.field_190927_a);
                }
            }

            // shouldOpenList is a one-shot request that toggles the ability list screen. It closes
            // an open AbilityListContainer, and opens one through NetworkHooks when the current
            // container is the PlayerContainer; any other open container is left as it is. The
            // flag is cleared in every case, so a request made while another container is open is
            // dropped.
            if (ability_list.shouldOpenList()) {
                Container container = player.field_71070_bA;
                if (container instanceof AbilityListContainer) {
                    player.func_71053_j();
                } else if (container instanceof PlayerContainer) {
                    NetworkHooks.openGui((ServerPlayerEntity) player, new AbilityListContainer.ContainerProvider());
                }

                ability_list.setShouldOpenList(false);
            }

            // Drowning is checked on every tick for devil fruit users, so the fruit becomes
            // unusable on the first tick AbilityHelper.shouldDrown reports true. The
            // once-per-20-ticks block below applies the penalties and handles recovery.
            if (userPowers.hasDevilFruit()) {
                if (AbilityHelper.shouldDrown(player)) {
                    userPowers.setFruitUsable(false);
                    DevilFruitsNetwork.CHANNEL.send(PacketDistributor.ALL.noArg(), new PlayerTagServerPacket(player.func_110124_au(), "drowning", false));
                    player.func_184211_a("drowning");
                }

                // Once per 20 ticks the user falls into one of three exclusive cases: drowning; no
                // exposure at all from getKairosekiExposureInventory or
                // getKairosekiExposureSurrounding; or some exposure. The drowning case applies
                // effects and, while energy is at least half the maximum, removes a tenth of it: a
                // maximum of 1000 with 600 left loses 100, while 400 left is spared.
                if (player.field_70173_aa % 20 == 0) {

                    if (AbilityHelper.shouldDrown(player)) {
                        userPowers.setFruitUsable(false);
                        DevilFruitsNetwork.CHANNEL.send(PacketDistributor.ALL.noArg(), new PlayerTagServerPacket(player.func_110124_au(), "drowning", false));
                        player.func_184211_a("drowning");
                        // Drowning applies four effects through AbilityHelper, for 530, 50, 100
                        // and 530 ticks at amplifiers 2, 0, 2 and 2, renewed on each pass for as
                        // long as drowning lasts.
                        AbilityHelper.addPlayerEffect(player, Effects.field_76421_d, 530, 2);
                        AbilityHelper.addPlayerEffect(player, Effects.field_76438_s, 50, 0);
                        AbilityHelper.addPlayerEffect(player, Effects.field_76419_f, 100, 2);
                        AbilityHelper.addPlayerEffect(player, Effects.field_76437_t, 530, 2);
                        if (userPowers.getEnergyAmount() >= userPowers.getEnergyMaxAmount()*0.5f) {
                            userPowers.decreaseEnergyAmount((int)(userPowers.getEnergyMaxAmount()*0.1f));
                        }
                    } else if (!(AbilityHelper.getKairosekiExposureInventory(player) > 0) && !(AbilityHelper.getKairosekiExposureSurrounding(player) > 0)) {
                        // Without exposure, the overused devil fruit effect still keeps the fruit
                        // unusable, but the "drowning" tag is removed and announced to clients as
                        // cleared.
                        if (player.func_70644_a(EffectsInit.overused_devil_fruit_effect.get())) {
                            userPowers.setFruitUsable(false);
                            DevilFruitsNetwork.CHANNEL.send(PacketDistributor.ALL.noArg(), new PlayerTagServerPacket(player.func_110124_au(),"drowning",true));
                            player.func_184197_b("drowning");
                        } else {
                            // When the fruit becomes usable again after a period of being
                            // unusable, every devil fruit slot gets the stop_ability flag and an
                            // 80-tick cooldown. The slot loop below therefore stops those
                            // abilities instead of resuming whatever state they had.
                            if (!userPowers.canUseFruit()) {
                                for (int i = 0; i < 18; i++) {
                                    if (ability_list.isDevilFruitAbility(i)) {
                                        ItemStack ability_stack = ability_list.getAbilityStack(i);
                                        ability_stack.func_196082_o().func_74774_a(AllAbilities.stop_ability, (byte) 0);
                                        AllAbilities.putCooldownOnAbilityStack(ability_stack, 80);
                                    }
                                }
                            }
                            // With no exposure and no overuse effect, usability is restored and
                            // the cleared "drowning" state is sent to all clients on each pass.
                            userPowers.setFruitUsable(true);
                            DevilFruitsNetwork.CHANNEL.send(PacketDistributor.ALL.noArg(), new PlayerTagServerPacket(player.func_110124_au(),"drowning",true));
                            player.func_184197_b("drowning");
                        }
                    } else {
                        // Exposure from inventory and surroundings is summed and tiered. At 10 or
                        // more, food falls by one point per pass while above 5, and energy above
                        // half loses a tenth of the maximum. At 5 or more, 8.0 is passed to
                        // func_75113_a while food is above 10, and energy above 80% loses a tenth.
                        // At 1 or more 3.0 is passed, and any smaller positive exposure passes
                        // 1.0.
                        float exposure = AbilityHelper.getKairosekiExposureInventory(player) + AbilityHelper.getKairosekiExposureSurrounding(player);
                        FoodStats stats = player.func_71024_bL();

                        if (exposure >= 10) {
                            if (stats.func_75116_a() > 5) {
                                stats.func_75114_a(stats.func_75116_a() - 1);
                            }
                            if (userPowers.getEnergyAmount() > (userPowers.getEnergyMaxAmount() *0.5)) {
                                // The tenth is bounded between 1 and the maximum: a maximum of
                                // 1000 removes 100, while a maximum of 5 gives 0.5, which is
                                // raised to 1.
                                int amount = (int) MathHelper.func_76131_a(userPowers.getEnergyMaxAmount()/10f, 1, userPowers.getEnergyMaxAmount());
                                userPowers.decreaseEnergyAmount(amount);
                            }
                        } else if (exposure >= 5) {
                            if (stats.func_75116_a() > 10) {
                                stats.func_75113_a(8.0f);
                            }
                            if (userPowers.getEnergyAmount() > (userPowers.getEnergyMaxAmount() *0.8)) {
                                int amount = (int) MathHelper.func_76131_a(userPowers.getEnergyMaxAmount()/10f, 1, userPowers.getEnergyMaxAmount());
                                userPowers.decreaseEnergyAmount(amount);
                            }
                        } else if (exposure >= 1) {
                            if (stats.func_75116_a() > 10) {
                                stats.func_75113_a(3.0f);
                            }
                        } else if (exposure > 0 && stats.func_75116_a() > 10) {
                            stats.func_75113_a(1.0f);
                        }

                        userPowers.setFruitUsable(false);
                        // Under any exposure the fruit is unusable, and with food at 10 or below
                        // three effects are added through AbilityHelper, lasting 530, 100 and 530
                        // ticks.
                        if (stats.func_75116_a() <= 10) {
                            AbilityHelper.addPlayerEffect(player, Effects.field_76421_d, 530, 2);
                            AbilityHelper.addPlayerEffect(player, Effects.field_76419_f, 100, 0);
                            AbilityHelper.addPlayerEffect(player, Effects.field_76437_t, 530, 2);
                        }

                        // This countdown drops by one per pass through this block, which runs at
                        // most once every 20 ticks, so getTickTimer() counts once-per-second
                        // passes of exposure rather than ticks. Reaching zero grants 25 energy
                        // experience and restarts the countdown.
                        int affectedBySeaStoneTimer = additionalData.func_74764_b(AllActions.BEING_AFFECTED_BY_SEA_STONE_FOR_3_MINUTES_AS_A_DEVIL_FRUIT_USER.getKey()) ? additionalData.func_74762_e(AllActions.BEING_AFFECTED_BY_SEA_STONE_FOR_3_MINUTES_AS_A_DEVIL_FRUIT_USER.getKey()) :AllActions.BEING_AFFECTED_BY_SEA_STONE_FOR_3_MINUTES_AS_A_DEVIL_FRUIT_USER.getTickTimer();
                        if (--affectedBySeaStoneTimer <= 0) {
                            affectedBySeaStoneTimer = AllActions.BEING_AFFECTED_BY_SEA_STONE_FOR_3_MINUTES_AS_A_DEVIL_FRUIT_USER.getTickTimer();
                            AllActions.addEnergyExp(player, AllActions.BEING_AFFECTED_BY_SEA_STONE_FOR_3_MINUTES_AS_A_DEVIL_FRUIT_USER, new AllActions.EarntExp(25), 1.0f);
                        }
                        additionalData.func_74768_a(AllActions.BEING_AFFECTED_BY_SEA_STONE_FOR_3_MINUTES_AS_A_DEVIL_FRUIT_USER.getKey(), affectedBySeaStoneTimer);
                    }

                    // Gomu users are resized on these once-per-20-tick passes. With the shrinking
                    // effect they get a 0.5 by 0.9 box, eye height 0.8, and the
                    // "zoan_cannot_sneak" and "shrinking_effect" tags, all sent to clients.
                    // Without it, and unless GEAR_4_BOUNDMAN is on or the player is transformed,
                    // size is recomputed with func_213323_x_, a reset packet is sent and both tags
                    // are removed.
                    if (userPowers.hasDevilFruit(AllDevilFruits.GOMU_GOMU_NO_MI)) {
                        if (player.func_70644_a(EffectsInit.shrinking_effect.get())) {
                            EntitySize entity_size = new EntitySize(0.5f, 0.9f, false);
                            float eye_height = 0.8f;
                            DevilFruitsNetwork.CHANNEL.send(PacketDistributor.ALL.noArg(), new PlayerSizeServerPacket(eye_height, entity_size, player));
                            AbilityHelper.setEntityBox(player, entity_size.field_220315_a, entity_size.field_220316_b, eye_height);
                            player.func_184211_a("zoan_cannot_sneak");
                            DevilFruitsNetwork.CHANNEL.send(PacketDistributor.ALL.noArg(), new PlayerTagServerPacket(player.func_110124_au(), "zoan_cannot_sneak", false));
                            player.func_184211_a("shrinking_effect");
                            DevilFruitsNetwork.CHANNEL.send(PacketDistributor.ALL.noArg(), new PlayerTagServerPacket(player.func_110124_au(), "shrinking_effect", false));
                        } else if (!AbilityHelper.isAbilityOn(player, AllAbilities.GEAR_4_BOUNDMAN) && !AbilityHelper.isTransformed(player)) {
                            player.func_213323_x_();
                            DevilFruitsNetwork.CHANNEL.send(PacketDistributor.ALL.noArg(), new ResetPlayerSizeServerPacket(player));
                            player.func_184197_b("zoan_cannot_sneak");
                            DevilFruitsNetwork.CHANNEL.send(PacketDistributor.ALL.noArg(), new PlayerTagServerPacket(player.func_110124_au(), "zoan_cannot_sneak", true));
                            player.func_184197_b("shrinking_effect");
                            DevilFruitsNetwork.CHANNEL.send(PacketDistributor.ALL.noArg(), new PlayerTagServerPacket(player.func_110124_au(), "shrinking_effect", true));
                        }
                    }
                }
            }

            // Every fifth tick, a player with advanced armament haki and no variant gets a random
            // one, and a UserPowersServerPacket built from the current IUserPowers is sent to all
            // clients.
            if (player.field_70173_aa % 5 == 0) {
                if (userPowers.hasAdvancedArmamentHaki() && userPowers.getArmamentHakiVariant() == AllHakiVariants.NO_VARIANT) {
                    userPowers.setArmamentHakiVariant(AllHakiVariants.getRandomVariant());
                }
                DevilFruitsNetwork.CHANNEL.send(PacketDistributor.ALL.noArg(), new UserPowersServerPacket(userPowers, player));
            }

            // Ability slot loop. A devil fruit slot is processed only while the fruit is usable,
            // and any other filled slot is always processed. A devil fruit slot that is skipped
            // but still on is stopped in the final else branch, which is how losing usability
            // shuts down running fruit abilities.
            for (int i = 0; i < 18; i++) {

                if ((ability_list.isDevilFruitAbility(i) && userPowers.canUseFruit()) ||
                        (!ability_list.isDevilFruitAbility(i) && ability_list.isAbility(i))) {
                    ItemStack abilityStack = ability_list.getAbilityStack(i);
                    CompoundNBT tag = abilityStack.func_196082_o();
                    // A missing cooldown reads as 0 and is written back straight away, so the key
                    // exists from the first processed tick onward.
                    int cooldown = tag.func_74764_b(AllAbilities.cooldown) ? tag.func_74762_e(AllAbilities.cooldown) : 0;
                    // On crée les tags au cas ou!
                    tag.func_74768_a(AllAbilities.cooldown, cooldown);
                    AllAbilities ability = AllAbilities.getAbilityEnum(abilityStack);
                    // The enum supplies an instance whose state is loaded from the stack before
                    // each hook and copied back to the stack after it, so the stack NBT, not the
                    // instance, carries state from one tick to the next.
                    AbstractAbility ability_instance = (AbstractAbility) ability.getAbilityInstance();

                    if (ability.hasVariant() && IVariantAbility.class.isAssignableFrom(ability_instance.getClass())) {
                        /*
                         * On set le index à -1 avant de le séléctionner peu importe quoi pour fix en multijoueur toutes les possibilités de
                         * bug (en fait ça vient de la liste des abilités de la clienttouche
                         * qui de temps en temps se remet pas à jour alors ceci force le recalcul du variant à chaque tick pour pas que ça change
                         * jusqu'à ce que la liste des abilités de la cliente se mette à jour)
                         */
                        AllAbilities.switchVariant(abilityStack, -1, true);
                        int index = ((IVariantAbility) ability_instance).getVariantIndex(player, abilityStack);
                        AllAbilities.switchVariant(abilityStack, index, true);
                    }

                    /*
                     *  Cette section de code fait avancer l'execution de l'ability
                     *  On s'assure que le cooldown est à 0
                     *  et que l'ability ne doit pas se terminer de force
                     */
                    if (cooldown == 0 && !tag.func_74764_b(AllAbilities.stop_ability) ) {
                        /*
                            On commence par vérifier si l'ability est ON,
                            dans le cas ou elle est off on la termine pas de force!
                        */
                        if (AllAbilities.isAbilityOn(abilityStack)) {
                            /*Check si on peut préparer l'ability -> si le joueur a assez d'énergie*/
                            boolean canStart = player.func_184812_l_() || ((userPowers.getEnergyAmount() - ability_instance.getEnergyCost(player, abilityStack)) > 0);
                            /* On sépare le canStart du reste car les abilities peuvent héritées de IConditionAbility seulement*/
                            if (canStart && IConditionAbility.class.isAssignableFrom(ability.getAbilityClass())) {
                                // canStart needs creative mode (func_184812_l_) or energy that
                                // stays strictly above zero after paying getEnergyCost: energy 50
                                // against a cost of 50 leaves 0 and fails, while 51 passes.
                                // IConditionAbility is only consulted after the energy check
                                // passes, so it can only add a veto. A failed check stops the
                                // ability straight away.
                                canStart = ((IConditionAbility) ability_instance).canStart(player, abilityStack);
                            }

                            if (canStart) {
                                /*
                                *   Là on peut préparer l'ability
                                */
                                if (AllAbilities.isAbilityState(abilityStack, AllAbilities.STATE_STOPED)) {
                                    // The state checks below are separate ifs, not an else chain,
                                    // so one tick can take a stack from STATE_STOPED through
                                    // start, loading and resolve, as long as each hook moves it to
                                    // the next state. A hook that leaves the state unchanged holds
                                    // the stack there until the next tick.
                                    AllAbilities.setAbilityData(abilityStack, true, AllAbilities.STATE_START, 0);
                                }
                                if (AllAbilities.isAbilityState(abilityStack, AllAbilities.STATE_START)) {
                                    ability_instance.setAbilityData(AllAbilities.getAbilityState(abilityStack), AllAbilities.getAbilityLoadTimer(abilityStack));
                                    ability_instance.onStart(player, abilityStack);
                                    AllAbilities.setAbilityData(abilityStack, true, ability_instance.getState(), ability_instance.getLoadTimer());
                                }
                                if (AllAbilities.isAbilityState(abilityStack, AllAbilities.STATE_LOADING)) {
                                    ability_instance.setAbilityData(AllAbilities.getAbilityState(abilityStack), AllAbilities.getAbilityLoadTimer(abilityStack));
                                    ability_instance.onLoad(player, abilityStack);
                                    AllAbilities.setAbilityData(abilityStack, true, ability_instance.getState(), ability_instance.getLoadTimer());
                                }
                                if (AllAbilities.isAbilityState(abilityStack, AllAbilities.STATE_RESOLVE)) {
                                    ability_instance.setAbilityData(AllAbilities.getAbilityState(abilityStack), AllAbilities.getAbilityLoadTimer(abilityStack));
                                    ability_instance.onResolve(player, abilityStack);
                                    // After onResolve the stack is written as off and
                                    // STATE_STOPED, then re-armed by interface: IHitAbility goes
                                    // to STATE_WAIT_HIT, otherwise IPassiveAbility goes to
                                    // STATE_PASSIVE, otherwise IMultiActivationAbility is parked
                                    // off in STATE_MULTI. An ability implementing none of these
                                    // ends stopped and off, so it resolves once per activation.
                                    AllAbilities.setAbilityData(abilityStack, false, AllAbilities.STATE_STOPED, 0);

                                    // Ces conditions servent à placer l'abilité en wait hit state
                                    // Ou dans le passive state si elle l'a
                                    if (IHitAbility.class.isAssignableFrom(ability.getAbilityClass())) {
                                        AllAbilities.setAbilityData(abilityStack, true, AllAbilities.STATE_WAIT_HIT, ability_instance.getLoadTimer());
                                    } else if (IPassiveAbility.class.isAssignableFrom(ability.getAbilityClass())) {
                                        AllAbilities.setAbilityData(abilityStack, true, AllAbilities.STATE_PASSIVE, ability_instance.getLoadTimer());
                                    }
                                    else if (IMultiActivationAbility.class.isAssignableFrom(ability.getAbilityClass())){
                                        AllAbilities.setAbilityData(abilityStack, false, AllAbilities.STATE_MULTI, 0);
                                    }
                                }

                                // A multi-activation stack found on while in STATE_MULTI is
                                // switched off first and then resolved, so each separate turn-on
                                // gives exactly one more onResolve while the stack stays in
                                // STATE_MULTI.
                                if (AllAbilities.isAbilityState(abilityStack, AllAbilities.STATE_MULTI) && AllAbilities.isAbilityOn(abilityStack) && IMultiActivationAbility.class.isAssignableFrom(ability.getAbilityClass())){
                                    AllAbilities.setAbilityData(abilityStack, false, AllAbilities.STATE_MULTI, 0);
                                    ability_instance.onResolve(player, abilityStack);
                                }

                                /*
                                 * On fait l'update passif de l'abilité si elle se trouvait en
                                 * ...wait hit state
                                 * ...ou pasif state
                                 * ...et a un state passif
                                 */
                                if (
                                   (  AllAbilities.isAbilityState(abilityStack, AllAbilities.STATE_PASSIVE)  ||
                                       (
                                           AllAbilities.isAbilityState(abilityStack, AllAbilities.STATE_WAIT_HIT) &&
                                           IPassiveAbility.class.isAssignableFrom(ability.getAbilityClass())
                                       )
                                   ) &&
                                   IPassiveAbility.class.isAssignableFrom(ability.getAbilityClass())
                                  ) {
                                    /*
                                    *   L'UPDATE PASSIF
                                    */

                                    /*on update le state et le load timer de l'abstractAbility*/
                                    ability_instance.setAbilityData(AllAbilities.getAbilityState(abilityStack), AllAbilities.getAbilityLoadTimer(abilityStack));
                                    ((IPassiveAbility) ability_instance).onPassive(player, abilityStack);

                                    /*
                                    * On refresh l'AxisAlignedBB du player à chaque tick si celui
                                    * ci est un player-zoan
                                    */
                                    if (IZoanTransformation.class.isAssignableFrom(ability.getAbilityClass())) {
                                        ((IZoanTransformation) ability_instance).updateCollideBox(player, abilityStack);
                                    }

                                    /*
                                    * On appelle onHoldItem pour chaque main qui tient un item
                                    */
                                    if (IFormAbility.class.isAssignableFrom(ability.getAbilityClass())) {
                                        // The passive update runs on ticks where the stack is in
                                        // STATE_PASSIVE or STATE_WAIT_HIT and the class implements
                                        // IPassiveAbility. After onPassive and any
                                        // IZoanTransformation collision refresh, IFormAbility gets
                                        // onHoldItem once per non-empty hand, main hand before off
                                        // hand.
                                        if (!player.func_184614_ca().func_190926_b()) {
                                            ((IFormAbility) ability_instance).onHoldItem(player, abilityStack, Hand.MAIN_HAND);
                                        }
                                        if (!player.func_184592_cb().func_190926_b()) {
                                            ((IFormAbility) ability_instance).onHoldItem(player, abilityStack, Hand.OFF_HAND);
                                        }
                                    }

                                    /* on prend la data temporaire de l'abstractAbility
                                    * et on la place sur l'Ability stack
                                    * */
                                    AllAbilities.setAbilityData(abilityStack, true, ability_instance.getState(), ability_instance.getLoadTimer());
                                }
                            } else {
                                // An ability that is on is stopped here when energy is short or
                                // IConditionAbility vetoes it.
                                AllAbilities.stopAbility(player, abilityStack);
                            }
                        }
                    /*
                       *  Sinon ici:
                       *  On vérifie le tag "stop_ability" et on le termine de force si jamais le tag existe
                       *  Sinon on décrémente le cooldown simplement
                    */
                    } else if (tag.func_74764_b(AllAbilities.stop_ability)) {
                        // The stop_ability flag stops the ability whether or not a cooldown is
                        // still running.
                        AllAbilities.stopAbility(player, abilityStack);
                    } else {
                        // Cooldown falls by one per tick and does not go below 0: a cooldown of 80
                        // set on tick T reaches 0 on tick T+80, and the slot is processed normally
                        // from the next tick.
                        if (--cooldown <= 0) cooldown = 0;
                        tag.func_74768_a(AllAbilities.cooldown, cooldown);
                    }
                } else if (ability_list.isAbility(i) && AllAbilities.isAbilityOn(ability_list.getAbilityStack(i))) {
                    // Slots skipped above, meaning devil fruit abilities while the fruit is
                    // unusable, are forced off here.
                    AllAbilities.stopAbility(player, ability_list.getAbilityStack(i));
                }
            }

            // Phoenix death count decay: while DEATH_COUNT_KEY is above 0, its countdown falls by
            // one per tick, and at zero one absorbed death is forgiven and the countdown restarts
            // at MAX_DEATH_COUNT_TICK_COUNT. A count of 2 takes two full countdowns to clear, and
            // onLivingDeathEvent restarts the countdown whenever it absorbs another death.
            int deathCount = additionalData.func_74762_e(PhoenixTransformation.DEATH_COUNT_KEY);
            if (deathCount > 0) {
                int deathCountTickCount = additionalData.func_74762_e(PhoenixTransformation.DEATH_COUNT_TICK_COUNT_KEY);
                if (--deathCountTickCount <= 0) {
                    int newDeathCount = MathHelper.func_76125_a(deathCount - 1, 0, PhoenixTransformation.MAX_DEATH_COUNT);
                    additionalData.func_74768_a(PhoenixTransformation.DEATH_COUNT_KEY, newDeathCount);
                    deathCountTickCount = PhoenixTransformation.MAX_DEATH_COUNT_TICK_COUNT;
                }
                additionalData.func_74768_a(PhoenixTransformation.DEATH_COUNT_TICK_COUNT_KEY, deathCountTickCount);
            }

            // Energy regeneration is paced by getEnergyRecoveringTimer. A recovery happens when
            // the timer is 0 and sets it to 20, so while energy stays below the maximum,
            // recoveries come once every 21 ticks: 20 ticks counting down plus the recovery tick
            // itself.
            if (userPowers.getEnergyAmount() < userPowers.getEnergyMaxAmount()) {
                FoodStats foodStats = player.func_71024_bL();
                int energyRecoveringTimer = userPowers.getEnergyRecoveringTimer();

                if (energyRecoveringTimer == 0) {
                    if (foodStats.func_75116_a() > 10) {
                        float factor = 1.0f;
                        // energyToRecover is an int, so each float multiplication truncates.
                        // Example: a rate of 4 with positive saturation (func_75115_e) gives 10;
                        // standing on the same block as at the previous recovery doubles it to 20;
                        // Effects.field_76428_l at amplifier 1 then multiplies by 2 + 0.5 = 2.5,
                        // giving 50.
                        int energyToRecover = userPowers.getEnergyRecoveryRate();
                        if (foodStats.func_75115_e() > 0.0f) {
                            energyToRecover *= 2.5f;
                        }
                        // The block position saved under "blockpos_to_check_player_movement" is
                        // compared with the current one. A match doubles the gain, and a mismatch
                        // only stores the new position, so a player who stays still is rewarded
                        // from the second consecutive recovery onward.
                        if (additionalData.func_74764_b("blockpos_to_check_player_movement") && NBTUtil.func_186861_c(additionalData.func_74775_l("blockpos_to_check_player_movement")).equals(player.func_233580_cy_())) {
                            energyToRecover *= 2.0f;
                        } else {
                            additionalData.func_218657_a("blockpos_to_check_player_movement", NBTUtil.func_186859_a(player.func_233580_cy_()));
                        }

                        if (player.func_70644_a(Effects.field_76428_l)) {
                            EffectInstance regenrationEffectInstance = player.func_70660_b(Effects.field_76428_l);
                            float regenrationFactor = 2.0f + 0.5f * regenrationEffectInstance.func_76458_c();

                            energyToRecover *= regenrationFactor;
                        }

                        userPowers.increaseEnergyAmount(energyToRecover);
                        // After each recovery, 0.5 × factor is passed to func_75113_a; factor
                        // stays at 1.0 in this code.
                        foodStats.func_75113_a(0.5f * factor);

                        AllActions.addEnergyExp(player, AllActions.RECOVERING_ENERGY_AT_YOUR_DEFAULT_RECOVERY_RATE, new AllActions.EarntExp(0,1,10), 1.0f);

                        userPowers.setEnergyRecoveringTimer(20);
                    } else {
                        // With food at 10 or below, the timer is set to 450 ticks, so raising food
                        // above 10 only has an effect once that wait has run out.
                        userPowers.setEnergyRecoveringTimer(450);
                    }
                } else {
                    if (--energyRecoveringTimer < 0) {
                        energyRecoveringTimer = 0;
                    }
                    userPowers.setEnergyRecoveringTimer(energyRecoveringTimer);
                }
            }

            // Diamond durability is repaired only while none of the three diamond abilities is on
            // and a durability value exists. The repair countdown is kept within
            // 0..MAX_TICK_COUNTER_FOR_DURABILITY_FIXING by func_76125_a. At zero, durability rises
            // by 50 and the countdown restarts at TICK_INTERVAL_FOR_DURABILITY_FIXING.
            // onLivingDamageEvent resets this countdown to its maximum whenever a coated player
            // takes damage, which delays the first repair.
            if (!AbilityHelper.isAbilityOn(player, AllAbilities.DIAMOND_FULL_COATING) &&
                    !AbilityHelper.isAbilityOn(player, AllAbilities.DIAMOND_PARTIAL_COATING) &&
                    !AbilityHelper.isAbilityOn(player, AllAbilities.DIAMOND_COATING) &&
                    additionalData.func_74764_b(DiamondFullCoating.DIAMOND_DURABILITY_KEY)) {

                int tickCounter = additionalData.func_74762_e(DiamondFullCoating.TICK_COUNTER_FOR_DURABILITY_FIXING_KEY);
                tickCounter = MathHelper.func_76125_a(tickCounter - 1, 0, DiamondFullCoating.MAX_TICK_COUNTER_FOR_DURABILITY_FIXING);
                if ( tickCounter <= 0) {
                    int diamondDurability = additionalData.func_74762_e(DiamondFullCoating.DIAMOND_DURABILITY_KEY);
                    // The new durability is kept within 0..MAX_DIAMOND_DURABILITY: 980 with a
                    // maximum of 1000 becomes 1000, not 1030.
                    diamondDurability = MathHelper.func_76125_a(diamondDurability + 50, 0, DiamondFullCoating.MAX_DIAMOND_DURABILITY);
                    additionalData.func_74768_a(DiamondFullCoating.DIAMOND_DURABILITY_KEY, diamondDurability);
                    tickCounter = DiamondFullCoating.TICK_INTERVAL_FOR_DURABILITY_FIXING;
                }
                additionalData.func_74768_a(DiamondFullCoating.TICK_COUNTER_FOR_DURABILITY_FIXING_KEY, tickCounter);
            }

            // Only run this if the compound contains SIMULTANEOUS_ATTACK_COUNTER_KEY
            if (additionalData.func_74764_b(IntentSensing.SIMULTANEOUS_ATTACK_COUNTER_KEY)) {
                int simultaneousAttackCounter = additionalData.func_74762_e(IntentSensing.SIMULTANEOUS_ATTACK_COUNTER_KEY);

                // Only run if the SIMULTANEOUS_ATTACK_COUNTER_KEY is not 0
                if (simultaneousAttackCounter != 0) {
                    int precognitionLevel = userPowers.getHakiLevel(AllHakiCategories.PRECOGNITION);

                    // Once a dodge has raised the simultaneous-attack counter above 0, this reset
                    // countdown runs. At zero the counter is cleared and the countdown restarts at
                    // MAX_RESET_SUMULTANEOUS_ATTACK_TICK_COUNTER − 2 × precognition level, so
                    // precognition 5 shortens each later window by 10 ticks and lets the dodge
                    // limit in onLivingAttackEvent recover sooner.
                    int resetSimultaneousAttackTickCounter = additionalData.func_74762_e(IntentSensing.RESET_SIMULTANEOUS_ATTACK_TICK_COUNTER_KEY);
                    if (--resetSimultaneousAttackTickCounter <= 0) {
                        resetSimultaneousAttackTickCounter = IntentSensing.MAX_RESET_SUMULTANEOUS_ATTACK_TICK_COUNTER - (2 * precognitionLevel);
                        additionalData.func_74768_a(IntentSensing.SIMULTANEOUS_ATTACK_COUNTER_KEY, 0);
                    }
                    additionalData.func_74768_a(IntentSensing.RESET_SIMULTANEOUS_ATTACK_TICK_COUNTER_KEY, resetSimultaneousAttackTickCounter);
                }

                // Only run this if the compound contains RESET_LAST_ATTACK_TICK_COUNTER_KEY
                if (additionalData.func_74764_b(FutureVision.RESET_LAST_ATTACK_TICK_COUNTER_KEY)) {
                    // The last-attack counter climbs by one per tick up to
                    // MAX_RESET_LAST_ATTACK_TICK_COUNTER − observation level. onLivingAttackEvent
                    // zeroes it after each successful Future Vision dodge and divides it by that
                    // cap to get its timing factor. This block sits inside the check for the
                    // simultaneous-attack key, so it does not run until that key exists.
                    int observationLevel = userPowers.getHakiLevel(AllHakiCategories.OBSERVATION);

                    int resetLastAttackTickCounter = additionalData.func_74762_e(FutureVision.RESET_LAST_ATTACK_TICK_COUNTER_KEY);
                    resetLastAttackTickCounter = MathHelper.func_76125_a(resetLastAttackTickCounter + 1, 0, FutureVision.MAX_RESET_LAST_ATTACK_TICK_COUNTER - observationLevel);
                    additionalData.func_74768_a(FutureVision.RESET_LAST_ATTACK_TICK_COUNTER_KEY, resetLastAttackTickCounter);
                }
            }

            // Ancient zoan regeneration bookkeeping runs for every player, with defaults on the
            // first pass: healed_damages 0, can_still_heal true, recovering_timer 6000 and
            // interval_recovering_timer 40. Once recovering_timer runs out, each 40-tick interval
            // lowers healed_damages by 5% of maximum health, and reaching 0 sets can_still_heal
            // back to true. Example: maximum health 20 lowers it by 1 per interval, so 6 healed
            // points clear after 240 ticks.
            CompoundNBT ancientZoanRegenerationData = additionalData.func_74764_b("ancient_zoan_regeneration") ? additionalData.func_74775_l("ancient_zoan_regeneration") : new CompoundNBT();
            float healedDamages = ancientZoanRegenerationData.func_74764_b("healed_damages") ? ancientZoanRegenerationData.func_74760_g("healed_damages") : 0;
            boolean canStillHeal = ancientZoanRegenerationData.func_74764_b("can_still_heal") ? ancientZoanRegenerationData.func_74767_n("can_still_heal") : true;
            int recoveringTimer = ancientZoanRegenerationData.func_74764_b("recovering_timer") ? ancientZoanRegenerationData.func_74762_e("recovering_timer") : 6000;
            int intervalRecoveringTimer = ancientZoanRegenerationData.func_74764_b("interval_recovering_timer") ? ancientZoanRegenerationData.func_74762_e("interval_recovering_timer") : 40;

            if (--recoveringTimer <= 0) {
                if (--intervalRecoveringTimer <= 0) {
                    float recoveredValue = player.func_110138_aP()*0.05f;
                    healedDamages -= recoveredValue;
                    if (healedDamages <= 0) {
                        healedDamages = 0;
                        canStillHeal = true;
                    }
                    intervalRecoveringTimer = 40;
                }
                // recoveringTimer is held at 0 once it has expired, so the interval logic keeps
                // running each tick until onLivingDamageEvent writes 6000 again.
                recoveringTimer = 0;
            }

            ancientZoanRegenerationData.func_74776_a("healed_damages", healedDamages);
            ancientZoanRegenerationData.func_74757_a("can_still_heal", canStillHeal);
            ancientZoanRegenerationData.func_74768_a("recovering_timer", recoveringTimer);
            ancientZoanRegenerationData.func_74768_a("interval_recovering_timer", intervalRecoveringTimer);
            // The compound is written back under its key on every tick, so the defaults become
            // stored values after the first pass.
            additionalData.func_218657_a("ancient_zoan_regeneration", ancientZoanRegenerationData);

            // Bubbly coating spends its stored air one unit per tick: while
            // MAX_ADDITIONAL_BREATH_KEY is above 0 and func_70086_ai() is below func_205010_bg(),
            // func_70086_ai goes up by 1 and the stock goes down by 1. A tag packet goes out every
            // tenth tick while air remains. The tag is removed and announced once both the stock
            // and func_70086_ai() are at or below 0.
            if (player.func_184216_O().contains("bubbly_coating")) {
                int airInBubble = additionalData.func_74764_b(BubblyCoralItem.MAX_ADDITIONAL_BREATH_KEY) ? additionalData.func_74762_e(BubblyCoralItem.MAX_ADDITIONAL_BREATH_KEY) : 0;

                if (airInBubble > 0 && player.func_70086_ai() < player.func_205010_bg()) {
                    player.func_70050_g(player.func_70086_ai()+1);
                    --airInBubble;
                }
                additionalData.func_74768_a(BubblyCoralItem.MAX_ADDITIONAL_BREATH_KEY, airInBubble);

                if (player.field_70173_aa % 10 == 0 && airInBubble > 0) {
                    DevilFruitsNetwork.CHANNEL.send(PacketDistributor.ALL.noArg(), new PlayerTagServerPacket(player.func_110124_au(), "bubbly_coating", false));
                }
                if (airInBubble <= 0 && player.func_70086_ai() <= 0) {
                    player.func_184197_b("bubbly_coating");
                    DevilFruitsNetwork.CHANNEL.send(PacketDistributor.ALL.noArg(), new PlayerTagServerPacket(player.func_110124_au(), "bubbly_coating", true));
                }
            }

            // Willpower below its maximum recovers through recoverWillpower once every
            // MAX_WILLPOWER_RECOVERY_TIMER ticks. The countdown is only stored while willpower is
            // below the maximum, so it resumes from its last value the next time willpower drops.
            if (userPowers.getWillpower() < userPowers.getMaxWillpower()) {
                int willpowerRecoveryTimer = additionalData.func_74764_b(AbstractHakiAbility.WILLPOWER_RECOVERY_TIMER_KEY) ? additionalData.func_74762_e(AbstractHakiAbility.WILLPOWER_RECOVERY_TIMER_KEY) : AbstractHakiAbility.MAX_WILLPOWER_RECOVERY_TIMER;
                if (--willpowerRecoveryTimer <= 0) {
                    willpowerRecoveryTimer = AbstractHakiAbility.MAX_WILLPOWER_RECOVERY_TIMER;
                    userPowers.recoverWillpower(player);
                }
                additionalData.func_74768_a(AbstractHakiAbility.WILLPOWER_RECOVERY_TIMER_KEY, willpowerRecoveryTimer);
            }

            // The phoenix take-off started in onLivingJumpEvent stores its load time under this
            // key. At zero, onResolve is called with an empty stack and the key is removed, which
            // lets the jump handler start a new take-off, since it requires the key to be absent.
            if (additionalData.func_74764_b("take_off_load_timer")) {
                int takeOffLoadTimer = additionalData.func_74762_e("take_off_load_timer");
                if (--takeOffLoadTimer <= 0) {
                    ((AbstractAbility)AbilityHelper.takeOffAbilityInstance).onResolve(player, ItemStack.field_190927_a);
                    additionalData.func_82580_o("take_off_load_timer");
                } else {
                    additionalData.func_74768_a("take_off_load_timer", takeOffLoadTimer);
                }
            }

            // The underwater and blind timers count consecutive ticks and drop to 0 the moment
            // their condition breaks, so they measure unbroken stretches; onLivingDeathEvent
            // compares the blind one against 3600.
            if (player.func_70090_H() && player.func_208600_a(FluidTags.field_206959_a)) {
                int hakiGrowthUnderwaterTimer = additionalData.func_74764_b(AllActions.HAKI_GROWTH_UNDERWATER_TIMER_KEY) ? additionalData.func_74762_e(AllActions.HAKI_GROWTH_UNDERWATER_TIMER_KEY) : 0;
                ++hakiGrowthUnderwaterTimer;
                additionalData.func_74768_a(AllActions.HAKI_GROWTH_UNDERWATER_TIMER_KEY, hakiGrowthUnderwaterTimer);
            } else {
                additionalData.func_74768_a(AllActions.HAKI_GROWTH_UNDERWATER_TIMER_KEY, 0);
            }

            if (AbilityHelper.isEntityBlind(player)) {
                int hakiGrowthBlindTimer = additionalData.func_74764_b(AllActions.HAKI_GROWTH_BLIND_TIMER_KEY) ? additionalData.func_74762_e(AllActions.HAKI_GROWTH_BLIND_TIMER_KEY) : 0;
                ++hakiGrowthBlindTimer;
                additionalData.func_74768_a(AllActions.HAKI_GROWTH_BLIND_TIMER_KEY, hakiGrowthBlindTimer);
            } else {
                additionalData.func_74768_a(AllActions.HAKI_GROWTH_BLIND_TIMER_KEY, 0);
            }

            // Sprinting, swimming (func_203007_ba) and Effects.field_76438_s each drive a
            // countdown that starts at their action's getTickTimer, pays a small amount of energy
            // experience at zero and restarts. These countdowns are not reset when the condition
            // stops, so progress carries over across pauses.
            if (player.func_70051_ag()) {
                int sprintingTimer = additionalData.func_74764_b(AllActions.SPRINTING.getKey()) ? additionalData.func_74762_e(AllActions.SPRINTING.getKey()) : AllActions.SPRINTING.getTickTimer();

                if (--sprintingTimer <= 0) {
                    sprintingTimer = AllActions.SPRINTING.getTickTimer();
                    AllActions.addEnergyExp(player, AllActions.SPRINTING, new AllActions.EarntExp(0, 1, 1.0f), 1.0f);
                }
                additionalData.func_74768_a(AllActions.SPRINTING.getKey(), sprintingTimer);
            }

            if (player.func_203007_ba()) {
                int swimmingTimer = additionalData.func_74764_b(AllActions.SWIMING_AT_FULL_SPEED.getKey()) ? additionalData.func_74762_e(AllActions.SWIMING_AT_FULL_SPEED.getKey()) : AllActions.SWIMING_AT_FULL_SPEED.getTickTimer();

                if (--swimmingTimer <= 0) {
                    swimmingTimer = AllActions.SWIMING_AT_FULL_SPEED.getTickTimer();
                    AllActions.addEnergyExp(player, AllActions.SWIMING_AT_FULL_SPEED, new AllActions.EarntExp(0, 1, 1.0f), 1.0f);
                }
                additionalData.func_74768_a(AllActions.SWIMING_AT_FULL_SPEED.getKey(), swimmingTimer);
            }

            if (player.func_70644_a(Effects.field_76438_s)) {
                int hunger20SecondsTimer = additionalData.func_74764_b(AllActions.HAVING_HUNGER_EFFECT_FOR_10_SECONDS_IN_A_ROW.getKey()) ? additionalData.func_74762_e(AllActions.HAVING_HUNGER_EFFECT_FOR_10_SECONDS_IN_A_ROW.getKey()) : AllActions.HAVING_HUNGER_EFFECT_FOR_10_SECONDS_IN_A_ROW.getTickTimer();

                if (--hunger20SecondsTimer <= 0) {
                    hunger20SecondsTimer = AllActions.HAVING_HUNGER_EFFECT_FOR_10_SECONDS_IN_A_ROW.getTickTimer();
                    AllActions.addEnergyExp(player, AllActions.HAVING_HUNGER_EFFECT_FOR_10_SECONDS_IN_A_ROW, new AllActions.EarntExp(0, 1, 0.5f), 1.0f);
                }
                additionalData.func_74768_a(AllActions.HAVING_HUNGER_EFFECT_FOR_10_SECONDS_IN_A_ROW.getKey(), hunger20SecondsTimer);
            }

            // Window timers for the timed kill challenges counted in onLivingDeathEvent. Each
            // starts at its action's getTickTimer and falls by one per tick. When it lapses, it
            // deletes the action's counter key, so unfinished kills are forgotten, and it
            // restarts. These timers run whether or not the matching aura is on.
            AllActions action = AllActions.KILLING_10_HOSTILE_ENTITIES_WITH_COATING_HARDENING_IN_2_MINUTES;
            int killing10HostileEntitiesWithCoatingHardeningIn2Minutes = additionalData.func_74764_b(action.getKey("timer")) ? additionalData.func_74762_e(action.getKey("timer")) : action.getTickTimer();
            if(--killing10HostileEntitiesWithCoatingHardeningIn2Minutes <= 0) {
                killing10HostileEntitiesWithCoatingHardeningIn2Minutes = action.getTickTimer();
                additionalData.func_82580_o(action.getKey("counter"));
            }
            additionalData.func_74768_a(action.getKey("timer"), killing10HostileEntitiesWithCoatingHardeningIn2Minutes);

            action = AllActions.KILLING_10_HOSTILE_ENTITIES_IMBUEMENT_HARDENING_IN_30_SECONDS;
            int killing10HostileEntitiesWithCoatingHardeningIn30Seconds = additionalData.func_74764_b(action.getKey("timer")) ? additionalData.func_74762_e(action.getKey("timer")) : action.getTickTimer();
            if(--killing10HostileEntitiesWithCoatingHardeningIn30Seconds <= 0) {
                killing10HostileEntitiesWithCoatingHardeningIn30Seconds = action.getTickTimer();
                additionalData.func_82580_o(action.getKey("counter"));
            }
            additionalData.func_74768_a(action.getKey("timer"), killing10HostileEntitiesWithCoatingHardeningIn30Seconds);

            action = AllActions.KILLING_20_HOSTILE_ENTITIES_WITH_AURA_COATING_IN_1_MINUTES;
            int killing20HostileEntitiesWithAuraCoatingIn1Minutes = additionalData.func_74764_b(action.getKey("timer")) ? additionalData.func_74762_e(action.getKey("timer")) : action.getTickTimer();
            if(--killing20HostileEntitiesWithAuraCoatingIn1Minutes <= 0) {
                killing20HostileEntitiesWithAuraCoatingIn1Minutes = action.getTickTimer();
                additionalData.func_82580_o(action.getKey("counter"));
            }
            additionalData.func_74768_a(action.getKey("timer"), killing20HostileEntitiesWithAuraCoatingIn1Minutes);

            action = AllActions.KILLING_20_HOSTILE_ENTITIES_WITH_AURA_PROJECTION_IN_30_SECONDS;
            int killing20HostileEntitiesWithAuraProjectionIn30Seconds = additionalData.func_74764_b(action.getKey("timer")) ? additionalData.func_74762_e(action.getKey("timer")) : action.getTickTimer();
            if(--killing20HostileEntitiesWithAuraProjectionIn30Seconds <= 0) {
                killing20HostileEntitiesWithAuraProjectionIn30Seconds = action.getTickTimer();
                additionalData.func_82580_o(action.getKey("counter"));
            }
            additionalData.func_74768_a(action.getKey("timer"), killing20HostileEntitiesWithAuraProjectionIn30Seconds);

            action = AllActions.KILLING_100_HOSTILE_ENTITIES_WITH_CONQUEROR_AURA_COATING_IN_1_MINUTES;
            int killing100HostileEntitiesWithConquerorAuraCoatingIn1Minutes = additionalData.func_74764_b(action.getKey("timer")) ? additionalData.func_74762_e(action.getKey("timer")) : action.getTickTimer();
            if(--killing100HostileEntitiesWithConquerorAuraCoatingIn1Minutes <= 0) {
                killing100HostileEntitiesWithConquerorAuraCoatingIn1Minutes = action.getTickTimer();
                additionalData.func_82580_o(action.getKey("counter"));
            }
            additionalData.func_74768_a(action.getKey("timer"), killing100HostileEntitiesWithConquerorAuraCoatingIn1Minutes);

            action = AllActions.KILLING_100_HOSTILE_ENTITIES_WITH_CONQUEROR_AURA_PROJECTION_IN_1_MINUTES;
            int killing100HostileEntitiesWithConquerorAuraProjectionIn1Minutes = additionalData.func_74764_b(action.getKey("timer")) ? additionalData.func_74762_e(action.getKey("timer")) : action.getTickTimer();
            if(--killing100HostileEntitiesWithConquerorAuraProjectionIn1Minutes <= 0) {
                killing100HostileEntitiesWithConquerorAuraProjectionIn1Minutes = action.getTickTimer();
                additionalData.func_82580_o(action.getKey("counter"));
            }
            additionalData.func_74768_a(action.getKey("timer"), killing100HostileEntitiesWithConquerorAuraProjectionIn1Minutes);

            // Once per 20 ticks, discovery rewards are checked: a new dimension gives 30
            // perception experience, the first new structure the player stands in gives 30, and a
            // new biome gives 10. Each kind has its own compound in additionalData, keyed by
            // registry name and holding byte 0 as a marker, so the mere presence of a key means
            // discovered.
            if (player.field_70173_aa % 20 == 0) {
                action = AllActions.DISCOVERING_NEW_BIOMES_DIMENSIONS_OR_STRUCTURES_FOR_THE_FIRST_TIME;
                ServerWorld world = (ServerWorld)player.field_70170_p;
                CompoundNBT discoveredDimensions = additionalData.func_74764_b(action.getKey("dimension")) ? additionalData.func_74775_l(action.getKey("dimension")) : new CompoundNBT();
                RegistryKey<World> dimensionKey = world.func_234923_W_();
                if (dimensionKey != null) {
                    String dimensionKeyRegistryName = dimensionKey.func_240901_a_().toString();
                    if (!discoveredDimensions.func_74764_b(dimensionKeyRegistryName)) {
                        discoveredDimensions.func_74774_a(dimensionKeyRegistryName, (byte)0);
                        AllActions.addHakiExp(player, action, AllHakiCategories.PERCEPTION, new AllActions.EarntExp(30), 1.0f);
                    }
                }
                additionalData.func_218657_a(action.getKey("dimension"), discoveredDimensions);
                CompoundNBT discoveredStructures = additionalData.func_74764_b(action.getKey("structure")) ? additionalData.func_74775_l(action.getKey("structure")) : new CompoundNBT();
                // Only structures not yet recorded are tested. Each goes into a LocationPredicate
                // built from that structure, with every other argument null or a library constant.
                // The loop breaks at the first structure containing the player's position, so at
                // most one structure is recorded per pass.
                Collection<Structure<?>> structuresFeature = ForgeRegistries.STRUCTURE_FEATURES.getValues().stream().filter((structureFeature1) -> {
                    return !discoveredStructures.func_74764_b(structureFeature1.getRegistryName().toString());
                }).collect(Collectors.toSet());

                for (Structure<?> structureFeature : structuresFeature) {
                    String structureRegistryName = structureFeature.getRegistryName().toString();
                    LocationPredicate locationPredicate = new LocationPredicate(MinMaxBounds.FloatBound.field_211359_e, MinMaxBounds.FloatBound.field_211359_e, MinMaxBounds.FloatBound.field_211359_e, (RegistryKey)null, (Structure)structureFeature, (RegistryKey)null, (Boolean)null, LightPredicate.field_226854_a_, BlockPredicate.field_226231_a_, FluidPredicate.field_226643_a_);
                    if (locationPredicate.func_193452_a(world, player.func_226277_ct_(), player.func_226278_cu_(), player.func_226281_cx_())) {
                        if (!discoveredStructures.func_74764_b(structureRegistryName)) {
                            discoveredStructures.func_74774_a(structureRegistryName, (byte)0);
                            AllActions.addHakiExp(player, action, AllHakiCategories.PERCEPTION, new AllActions.EarntExp(30), 1.0f);
                        }
                        // The break sits outside the inner check, but the filter above has already
                        // removed discovered structures, so the first match is always a new one.
                        break;
                    }
                }

                additionalData.func_218657_a(action.getKey("structure"), discoveredStructures);
                Biome biome = world.func_226691_t_(player.func_233580_cy_());
                if (biome != null) {
                    String biomeRegistryName = biome.getRegistryName().toString();
                    CompoundNBT discoveredBiomes = additionalData.func_74764_b(action.getKey("biomes")) ? additionalData.func_74775_l(action.getKey("biomes")) : new CompoundNBT();
                    if (!discoveredBiomes.func_74764_b(biomeRegistryName)) {
                        discoveredBiomes.func_74774_a(biomeRegistryName, (byte)0);
                        AllActions.addHakiExp(player, action, AllHakiCategories.PERCEPTION, new AllActions.EarntExp(10), 1.0f);
                    }
                    additionalData.func_218657_a(action.getKey("biomes"), discoveredBiomes);
                }
            }

        }
        // Server END phase: both ability packets go to every client for each player on each tick,
        // after the START-phase changes of the same tick.
        if (!event.player.func_130014_f_().field_72995_K && event.phase == TickEvent.Phase.END) {

            ServerPlayerEntity player = (ServerPlayerEntity) event.player;
            IAbilityList ability_list = AbilityListProvider.getAbilityList(player);

            DevilFruitsNetwork.CHANNEL.send(PacketDistributor.ALL.noArg(), new AbilityTagServerPacket(ability_list, player.func_110124_au()));
            DevilFruitsNetwork.CHANNEL.send(PacketDistributor.ALL.noArg(), new AbilityStackServerPacket(AbilityListProvider.getAbilityList(player), player.func_110124_au(), true));
        }

        // Client END phase: while GEAR_2 is on, field_110158_av is increased by 1 each tick on the
        // client only.
        if (event.player.func_130014_f_().field_72995_K && event.phase == TickEvent.Phase.END) {
            if (AbilityHelper.isAbilityOn(event.player, AllAbilities.GEAR_2)) {
                event.player.field_110158_av += 1;
            }
        }
    }

	// FORGE EVENTS
	@SubscribeEvent
	public static void onRightClickBlockEvent(final PlayerInteractEvent.RightClickBlock event) {
		// On the logical server, right-clicking a block passes its position and face to every
		// ability that is on, in STATE_PASSIVE, and implements IBlockInteractionAbility. The event
		// is neither cancelled nor changed, so the usual block interaction still follows.
		if (event.getSide() == LogicalSide.SERVER) {
			PlayerEntity player = event.getPlayer();
			IAbilityList ability_list = AbilityListProvider.getAbilityList(player);
			for (int i = 0; i < 18; i++) {
				if (ability_list.isAbility(i)) {
					ItemStack ability_stack = ability_list.getAbilityStack(i);
					if (AllAbilities.isAbilityOn(ability_stack)) {
						AllAbilities ability = AllAbilities.getAbilityEnum(ability_stack);
						AbstractAbility ability_instance = ability.getAbilityInstance();

						if (AllAbilities.isAbilityState(ability_stack, AllAbilities.STATE_PASSIVE)
								&& IBlockInteractionAbility.class.isAssignableFrom(ability.getAbilityClass())) {
							((IBlockInteractionAbility) ability_instance).onBlockInteraction(player, ability_stack, event.getPos(),
									event.getFace());
						}
					}
				}
			}
		}
	}

	/**
	 * Adjusts damage a player is about to take in a fixed order: haki coating absorption, then
	 * diamond durability, then zoan reduction, each working on the amount left by the step before.
	 * Only one haki coating applies: conqueror full coating first, then emission full aura
	 * coating, then full coating hardening or GEAR_4_BOUNDMAN. For non-players the method only
	 * cancels lightning damage against entities immune to electricity.
	 */
	@SubscribeEvent
	public static void onLivingDamageEvent(final LivingDamageEvent event) {
		LivingEntity targetedEntity = event.getEntityLiving();
		if (targetedEntity instanceof PlayerEntity) {
			PlayerEntity player = (PlayerEntity) targetedEntity;

			IUserPowers userPowers = UserPowersProvider.getUserPowers(player);
			CompoundNBT additionalData = userPowers.getAdditionalData();

			// Coating absorb part
			if (AbilityHelper.canHakiBlockDamageSource(event.getSource())) {

				boolean fullConquerorCoating = AbilityHelper.isAbilityOn(player, AllAbilities.CONQUEROR_AURA_FULL_COATING);
				boolean fullAuraCoating = AbilityHelper.isAbilityOn(player, AllAbilities.EMISSION_AURA_FULL_COATING);
				boolean fullCoating = AbilityHelper.isAbilityOn(player, AllAbilities.FULL_COATING_HARDENING)
						|| AbilityHelper.isAbilityOn(player, AllAbilities.GEAR_4_BOUNDMAN);

				// get max levels
				double maxArmamentLevel = AllHakiCategories.ARMAMENT.getMaxLevel();
				// The maximum levels are held as doubles so that the weighted ratios below are
				// divided in floating point.
				double maxEmissionLevel = AllHakiCategories.EMISSION.getMaxLevel();
				double maxAmbitionLevel = AllHakiCategories.AMBITION.getMaxLevel();
				double maxControlLevel = AllHakiCategories.CONTROL.getMaxLevel();

				// get player levels
				int armamentLevel = userPowers.getHakiLevel(AllHakiCategories.ARMAMENT);
				int coatingLevel = userPowers.getHakiLevel(AllHakiCategories.COATING);
				int emissionLevel = userPowers.getHakiLevel(AllHakiCategories.EMISSION);
				int ambitionLevel = userPowers.getHakiLevel(AllHakiCategories.AMBITION);
				int controlLevel = userPowers.getHakiLevel(AllHakiCategories.CONTROL);

				double modifierThreshold = 0;
				double ambitionFactor = 0;
				double controlFactor = 0;
				double armamentFactor = 0;
				double emissionFactor = 0;
				double attackModifierValue = 0;

				float targetedEntityDamage = event.getAmount();
				float maxAbsorbedDamage = 0;
				float minAbsorbedDamage = 0;
				float absorbtionFactor = 0;

				// Conqueror full coating: the control level selects an absorption factor, a
				// threshold and the ambition/control weights. attackModifierValue is the weighted
				// ratio of the player's two levels to their maximum levels, scaled by the
				// threshold; with both levels at their maximum the ratio is 1 and the modifier
				// equals that level's threshold.
				if (fullConquerorCoating) {
					switch (controlLevel) {
						case 1:
							absorbtionFactor = 0.35f;
							modifierThreshold = 240;
							ambitionFactor = 0.5;
							controlFactor = 0.5;
							break;
						case 2:
							absorbtionFactor = 0.45f;
							modifierThreshold = 240;
							ambitionFactor = 0.5;
							controlFactor = 0.5;
							break;
						case 3:
							absorbtionFactor = 0.55f;
							modifierThreshold = 400;
							ambitionFactor = 0.5;
							controlFactor = 0.5;
							break;
						case 4:
							absorbtionFactor = 0.65f;
							modifierThreshold = 400;
							ambitionFactor = 0.5;
							controlFactor = 0.5;
							break;
						case 5:
							absorbtionFactor = 0.8f;
							modifierThreshold = 640;
							ambitionFactor = 0.55;
							controlFactor = 0.45;
							break;
						case 6:
							absorbtionFactor = 0.85f;
							modifierThreshold = 800;
							ambitionFactor = 0.60;
							controlFactor = 0.40;
							break;
						case 7:
							absorbtionFactor = 0.90f;
							modifierThreshold = 800;
							ambitionFactor = 0.65;
							controlFactor = 0.35;
							break;
						case 8:
							absorbtionFactor = 0.95f;
							modifierThreshold = 800;
							ambitionFactor = 0.70;
							controlFactor = 0.30;
							break;
						case 9:
							absorbtionFactor = 0.97f;
							modifierThreshold = 1200;
							ambitionFactor = 0.80;
							controlFactor = 0.20;
							break;
						case 10:
							absorbtionFactor = 1.0f;
							modifierThreshold = 1200;
							ambitionFactor = 0.90;
							controlFactor = 0.10;
							break;
						default:
							absorbtionFactor = 0;
							modifierThreshold = 0;
							ambitionFactor = 0;
							controlFactor = 0;
							break;
					}
					attackModifierValue = (double) (ambitionLevel * ambitionFactor + controlLevel * controlFactor)
							/ (double) (maxAmbitionLevel * ambitionFactor + maxControlLevel * controlFactor) * modifierThreshold;
					// maxAbsorbedDamage is a quartic in the ambition level, cast to int, or 7200
					// at the maximum level. For ambition 5: −2.69 + 37.65 − 19.33 + 217.79 + 8.18
					// ≈ 241.6, stored as 241.
					maxAbsorbedDamage = ambitionLevel == AllHakiCategories.AMBITION.getMaxLevel() ? 7200
							: (int) (-0.00430000014603138 * Math.pow(ambitionLevel, 4) + 0.3012000024318695 * Math.pow(ambitionLevel, 3)
									- 0.7732999920845032 * Math.pow(ambitionLevel, 2) + 43.558f * ambitionLevel + 8.1836996078491210);
					// minAbsorbedDamage comes from attackModifierValue, passed to func_151237_a
					// together with 0.9 times itself and maxAbsorbedDamage.
					minAbsorbedDamage = (float) MathHelper.func_151237_a((float) (attackModifierValue * 0.9f), attackModifierValue,
							maxAbsorbedDamage);
				} else if (fullAuraCoating) {
					// Emission full aura coating follows the same pattern, keyed on the emission
					// level and weighting the armament and emission levels, with thresholds from
					// 30 to 150.
					switch (emissionLevel) {
						case 1:
							absorbtionFactor = 0.20f;
							modifierThreshold = 30;
							armamentFactor = 0.5;
							emissionFactor = 0.5;
							break;
						case 2:
							absorbtionFactor = 0.20f;
							modifierThreshold = 30;
							armamentFactor = 0.5;
							emissionFactor = 0.5;
							break;
						case 3:
							absorbtionFactor = 0.25f;
							modifierThreshold = 50;
							armamentFactor = 0.5;
							emissionFactor = 0.5;
							break;
						case 4:
							modifierThreshold = 50;
							armamentFactor = 0.5;
							emissionFactor = 0.5;
							absorbtionFactor = 0.35f;
							break;
						case 5:
							absorbtionFactor = 0.50f;
							modifierThreshold = 80;
							armamentFactor = 0.55;
							emissionFactor = 0.45;
							break;
						case 6:
							absorbtionFactor = 0.60f;
							modifierThreshold = 100;
							armamentFactor = 0.60;
							emissionFactor = 0.40;
							break;
						case 7:
							absorbtionFactor = 0.70f;
							modifierThreshold = 100;
							armamentFactor = 0.65;
							emissionFactor = 0.35;
							break;
						case 8:
							absorbtionFactor = 0.80f;
							modifierThreshold = 100;
							armamentFactor = 0.70;
							emissionFactor = 0.30;
							break;
						case 9:
							absorbtionFactor = 0.90f;
							modifierThreshold = 150;
							armamentFactor = 0.70;
							emissionFactor = 0.30;
							break;
						case 10:
							absorbtionFactor = 0.95f;
							modifierThreshold = 150;
							armamentFactor = 0.70;
							emissionFactor = 0.30;
							break;
						default:
							absorbtionFactor = 0;
							modifierThreshold = 0;
							armamentFactor = 0;
							emissionFactor = 0;
							break;
					}
					attackModifierValue = (double) (armamentLevel * armamentFactor + emissionLevel * emissionFactor)
							/ (double) (maxArmamentLevel * armamentFactor + maxEmissionLevel * emissionFactor) * modifierThreshold;
					// A cubic in the armament level, or 1750 at the maximum. For armament 5: 1.35
					// + 25.35 + 10.66 + 4.34 ≈ 41.7, cast to 41.
					maxAbsorbedDamage = armamentLevel == AllHakiCategories.ARMAMENT.getMaxLevel() ? 1750
							: (int) (0.01080000028014183 * Math.pow(armamentLevel, 3) + 1.0140000581741333 * Math.pow(armamentLevel, 2)
									+ 2.1324f * armamentLevel + 4.340000152587890);
					minAbsorbedDamage = (float) MathHelper.func_151237_a((float) (attackModifierValue * 0.9f), attackModifierValue,
							maxAbsorbedDamage);
				} else if (fullCoating) {
					// Full coating hardening uses plain formulas: the absorption factor is 0.0833
					// per coating level, so coating 6 gives 0.4998, about half.
					absorbtionFactor = (float) (0.0833f * coatingLevel - 3e-16);
					// Maximum absorbed is a quadratic in armament, or 720 at the maximum; armament
					// 5 gives 20.45 − 31.66 + 32.65 ≈ 21.4, cast to 21.
					maxAbsorbedDamage = armamentLevel == AllHakiCategories.ARMAMENT.getMaxLevel() ? 720
							: (int) (0.8180000185966492 * Math.pow(armamentLevel, 2) - 6.3316f * armamentLevel + 32.65299987792969);
					// Minimum absorbed is the absolute value of a cubic, cast to int: armament 5
					// gives 1.825 − 6.2975 + 6.265 − 1.5125 = 0.28, so 0, while armament 15 gives
					// about 9.88, so 9.
					minAbsorbedDamage = (int) Math.abs(0.014600000344216824 * Math.pow(armamentLevel, 3)
							- 0.25189998745918274 * Math.pow(armamentLevel, 2) + 1.253f * armamentLevel - 1.5125000476837158);
				}

				if (fullConquerorCoating || fullAuraCoating || fullCoating) {
					// Critical hit override
					if (event.getSource().func_76346_g() != null) {
						// A "critical_hit" tag on the attacker, set by onCriticalHitEvent, raises
						// the minimum absorbed by half and is removed here, so one critical hit
						// affects one damage event.
						if (event.getSource().func_76346_g().func_184216_O().contains("critical_hit")) {
							minAbsorbedDamage *= 1.5f;
							event.getSource().func_76346_g().func_184197_b("critical_hit");
						}
					}
					float potentialReducedDamage = targetedEntityDamage * absorbtionFactor;
					// Absorbed damage is the damage times the factor, raised to at least the
					// minimum and capped at the maximum, and the result is kept at 0 or above.
					// Example: 20 damage, factor 0.35, minimum 10, maximum 241 gives 7, raised to
					// 10, so the player takes 10.
					float targetedEntityDamageWithReduction = (float) (MathHelper.func_76131_a(
							targetedEntityDamage - (Math.min(Math.max(potentialReducedDamage, minAbsorbedDamage), maxAbsorbedDamage)),
							(float) 0, (float) Integer.MAX_VALUE));
					event.setAmount(targetedEntityDamageWithReduction);
				}
			}

			// Diamond
			if (AbilityHelper.isAbilityOn(player, AllAbilities.DIAMOND_FULL_COATING)
					|| AbilityHelper.isAbilityOn(player, AllAbilities.DIAMOND_PARTIAL_COATING)) {
				// Any damage while diamond full or partial coating is on restarts the repair
				// countdown used by onPlayerTick at its maximum, even if the hit is not absorbed
				// below.
				additionalData.func_74768_a(DiamondFullCoating.TICK_COUNTER_FOR_DURABILITY_FIXING_KEY,
						DiamondFullCoating.MAX_TICK_COUNTER_FOR_DURABILITY_FIXING);
			}

			// Diamond absorption needs a source that AbilityHelper.canDiamondStandDamageSource
			// accepts, no iced or frozen effect, diamond full or partial coating on, and a stored
			// durability value.
			if (AbilityHelper.canDiamondStandDamageSource(player, event.getSource()) && !player.func_70644_a(EffectsInit.iced_effect.get())
					&& !player.func_70644_a(EffectsInit.frozen_effect.get()) && (AbilityHelper.isAbilityOn(player, AllAbilities.DIAMOND_FULL_COATING)
							|| AbilityHelper.isAbilityOn(player, AllAbilities.DIAMOND_PARTIAL_COATING))
					&& additionalData.func_74764_b(DiamondFullCoating.DIAMOND_DURABILITY_KEY)) {

				// On retire event.getAmount() de la durabilité de DIAMOND_FULL_COATING
				int diamondDurability = additionalData.func_74762_e(DiamondFullCoating.DIAMOND_DURABILITY_KEY);
				int newDiamondDurability = 0;

				// Partial coating without full coating absorbs only 80% of the hit, unless
				// Random_double(0, 100) lands at or below 20, in which case it absorbs the whole
				// hit like full coating. Example with durability 100 and 30 damage: the 80% path
				// leaves durability 76 and 6 damage; the full path leaves 70 and 0 damage.
				if (!AbilityHelper.isAbilityOn(player, AllAbilities.DIAMOND_FULL_COATING)
						&& !(MathsHelper.Random_double(0, 100) <= 20)) {
					newDiamondDurability = (int) (MathHelper.func_76131_a(diamondDurability - (event.getAmount() * 0.80f), (float) 0,
							(float) DiamondFullCoating.MAX_DIAMOND_DURABILITY));
					if (newDiamondDurability > 0) {
						event.setAmount(event.getAmount() * 0.20f);
						// On the 80% path, a player at full health who would still take at least
						// their current health has the amount set to half of that health instead.
						if (player.func_110143_aJ() >= player.func_110138_aP() && event.getAmount() >= player.func_110143_aJ()) {
							event.setAmount(player.func_110143_aJ() / 2.0f);
						}
					} else {
						// When durability runs out, the old durability is subtracted from the
						// damage and the rest passes through: durability 10 against 30 damage lets
						// 20 through.
						event.setAmount(event.getAmount() - diamondDurability);
					}
				} else {
					newDiamondDurability = (int) (MathHelper.func_76131_a(diamondDurability - event.getAmount(), (float) 0,
							(float) DiamondFullCoating.MAX_DIAMOND_DURABILITY));
					if (newDiamondDurability > 0) {
						event.setAmount(0);
					} else {
						event.setAmount(event.getAmount() - diamondDurability);
					}
				}

				additionalData.func_74768_a(DiamondFullCoating.DIAMOND_DURABILITY_KEY, newDiamondDurability);

				// Sounds mark the change in durability. Dropping to 0 from a non-zero value plays
				// three sounds. Drops from above 80% of MAX_DIAMOND_DURABILITY to certain lower
				// fractions, or from above half to half or below, play field_187926_gz, and any
				// other hit plays field_187692_g. The pitch is 2.6 plus 0.8 times the difference
				// of two random floats.
				if (newDiamondDurability == 0 && diamondDurability != 0) {
					player.field_70170_p.func_184148_a(null, player.func_226277_ct_(), player.func_226278_cu_(), player.func_226281_cx_(),
							SoundEvents.field_187929_hc, SoundCategory.PLAYERS, (float) 0.5f,
							2.6f + (player.field_70170_p.field_73012_v.nextFloat() - player.field_70170_p.field_73012_v.nextFloat()) * 0.8f);
					player.field_70170_p.func_184148_a(null, player.func_226277_ct_(), player.func_226278_cu_(), player.func_226281_cx_(),
							SoundEvents.field_187602_cF, SoundCategory.PLAYERS, (float) 0.5f,
							2.6f + (player.field_70170_p.field_73012_v.nextFloat() - player.field_70170_p.field_73012_v.nextFloat()) * 0.8f);
					player.field_70170_p.func_184148_a(null, player.func_226277_ct_(), player.func_226278_cu_(), player.func_226281_cx_(),
							SoundEvents.field_187926_gz, SoundCategory.PLAYERS, (float) 0.5f,
							2.6f + (player.field_70170_p.field_73012_v.nextFloat() - player.field_70170_p.field_73012_v.nextFloat()) * 0.8f);
				} else if (newDiamondDurability <= DiamondFullCoating.MAX_DIAMOND_DURABILITY * 0.4f
						&& diamondDurability > DiamondFullCoating.MAX_DIAMOND_DURABILITY * 0.8f) {
					player.field_70170_p.func_184148_a(null, player.func_226277_ct_(), player.func_226278_cu_(), player.func_226281_cx_(),
							SoundEvents.field_187926_gz, SoundCategory.PLAYERS, (float) 0.5f,
							2.6f + (player.field_70170_p.field_73012_v.nextFloat() - player.field_70170_p.field_73012_v.nextFloat()) * 0.8f);
				} else if (newDiamondDurability <= DiamondFullCoating.MAX_DIAMOND_DURABILITY * 0.6f
						&& diamondDurability > DiamondFullCoating.MAX_DIAMOND_DURABILITY * 0.8f) {
					player.field_70170_p.func_184148_a(null, player.func_226277_ct_(), player.func_226278_cu_(), player.func_226281_cx_(),
							SoundEvents.field_187926_gz, SoundCategory.PLAYERS, (float) 0.5f,
							2.6f + (player.field_70170_p.field_73012_v.nextFloat() - player.field_70170_p.field_73012_v.nextFloat()) * 0.8f);
				} else if (newDiamondDurability <= DiamondFullCoating.MAX_DIAMOND_DURABILITY * 0.8f
						&& diamondDurability > DiamondFullCoating.MAX_DIAMOND_DURABILITY * 0.8f) {
					player.field_70170_p.func_184148_a(null, player.func_226277_ct_(), player.func_226278_cu_(), player.func_226281_cx_(),
							SoundEvents.field_187926_gz, SoundCategory.PLAYERS, (float) 0.5f,
							2.6f + (player.field_70170_p.field_73012_v.nextFloat() - player.field_70170_p.field_73012_v.nextFloat()) * 0.8f);
				} else if (newDiamondDurability <= DiamondFullCoating.MAX_DIAMOND_DURABILITY * 0.5f
						&& diamondDurability > DiamondFullCoating.MAX_DIAMOND_DURABILITY * 0.5) {
					player.field_70170_p.func_184148_a(null, player.func_226277_ct_(), player.func_226278_cu_(), player.func_226281_cx_(),
							SoundEvents.field_187926_gz, SoundCategory.PLAYERS, (float) 0.5f,
							2.6f + (player.field_70170_p.field_73012_v.nextFloat() - player.field_70170_p.field_73012_v.nextFloat()) * 0.8f);
				} else {
					player.field_70170_p.func_184148_a(null, player.func_226277_ct_(), player.func_226278_cu_(), player.func_226281_cx_(),
							SoundEvents.field_187692_g, SoundCategory.PLAYERS, (float) 0.5f,
							2.6f + (player.field_70170_p.field_73012_v.nextFloat() - player.field_70170_p.field_73012_v.nextFloat()) * 0.8f);
				}
			}

			// Zoan Damage reduction
			AllAbilities transformationAbility = AbilityHelper.getTransformedAbility(player);
			// Zoan transformations then reduce what is left with the same absorption formula as
			// haki coating, taking the factor and bounds from the IZoanTransformation instance for
			// this player. Example: 10 damage, factor 0.5, minimum 2, maximum 4 absorbs 4 and
			// leaves 6.
			if (transformationAbility != null && transformationAbility.getAbilityFruit().isZoan()
					&& IZoanTransformation.class.isAssignableFrom(transformationAbility.getAbilityClass())) {
				IZoanTransformation abilityInstance = (IZoanTransformation) transformationAbility.getAbilityInstance();
				float targetedEntityDamage = event.getAmount();
				float maxAbsorbedDamage = abilityInstance.getMaxAbsorbedDamages(player);
				float minAbsorbedDamage = abilityInstance.getMinAbsorbedDamages(player);
				float absorbtionFactor = abilityInstance.getAbsorbtionFactor(player);

				float potentialReducedDamage = targetedEntityDamage * absorbtionFactor;
				float targetedEntityDamageWithReduction = (float) (MathHelper.func_76131_a(
						targetedEntityDamage - (Math.min(Math.max(potentialReducedDamage, minAbsorbedDamage), maxAbsorbedDamage)), (float) 0,
						(float) Integer.MAX_VALUE));
				event.setAmount(targetedEntityDamageWithReduction);
			}

			/*
			 * Reset zoan regeneration timeout
			 * This must be done after every damage fuction in this method
			 */
			if (!event.isCanceled() && event.getAmount() > 0) {
				// reset regeneration
				CompoundNBT ancientZoanRegenerationData = additionalData.func_74764_b("ancient_zoan_regeneration")
						? additionalData.func_74775_l("ancient_zoan_regeneration") : new CompoundNBT();
				// Writes 6000 into recovering_timer of the regeneration compound when damage still
				// lands after all reductions, which delays the ancient zoan recovery in
				// onPlayerTick.
				ancientZoanRegenerationData.func_74768_a("recovering_timer", 6000);
			}

		} else {
			// Non-player targets: damage that is AbilityHelper.LIGHTNING itself, or has the same
			// damage type string field_76373_n, is cancelled for entities that
			// AbilityHelper.isEntityImmuneToElectricity accepts.
			if (event.getSource() == AbilityHelper.LIGHTNING || event.getSource().field_76373_n.equals(AbilityHelper.LIGHTNING.field_76373_n)) {
				if (AbilityHelper.isEntityImmuneToElectricity(event.getEntity())) {
					event.setCanceled(true);
				}
			}
		}
	}

    /**
     * Runs at LOWEST priority on critical hit checks. On a vanilla critical hit the player gets a
     * "critical_hit" tag, which onLivingDamageEvent consumes or onLivingUpdateEvent clears at the
     * next tick count divisible by 5. Gear abilities lower the multiplier, black lightning
     * particles may appear, and precognition counters advance. A check that is not a vanilla
     * critical resets the 50-in-a-row counter.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onCriticalHitEvent(CriticalHitEvent event) { //If a critical hit happens
        if(!event.getPlayer().field_70170_p.field_72995_K){
            if (event.isVanillaCritical()) //Check if vanilla critical
            {
                PlayerEntity player = event.getPlayer();
                // With GEAR_4_BOUNDMAN, GEAR_3 or GEAR_2 on, 0.5 is taken off the old modifier, so
                // an old modifier of 1.5 becomes 1.0.
                player.func_184211_a("critical_hit");

                //If has boundman or in G3 or G2, lower the critical hit damage multiplier by 0.5
                if(AbilityHelper.isAbilityOn(player, AllAbilities.GEAR_4_BOUNDMAN) || AbilityHelper.isAbilityOn(player, AllAbilities.GEAR_3) || AbilityHelper.isAbilityOn(player, AllAbilities.GEAR_2))
                    event.setDamageModifier(event.getOldDamageModifier() - 0.5f);
            }
        }
            
        // This second block uses instanceof ServerPlayerEntity as its server filter and runs for
        // every critical check; only its final else branch deals with hits that are not vanilla
        // criticals.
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

                        // Six particles (i from 0 to 5) appear around a point one unit out along
                        // the head yaw field_70759_as. Its height is cos(pitch + 90°) plus
                        // func_70047_e(), and each particle is jittered by Random_float(-1, 1) on
                        // every axis.
                        rotator = (float) ((player.field_70759_as + 90) * (Math.PI / 180));
                        x = (float) (magnitude * (Math.cos(rotator)));

                        thing = (float) ((player.field_70125_A + 90) * (Math.PI / 180));
                        y = (float) (magnitude * (Math.cos(thing)) + player.func_70047_e());
                        z = (float) (magnitude * (Math.sin(rotator)));

                        float magnitudeBis = 1;
                        float tmpXPos;
                        float tmpYPos;
                        float tmpZPos;

                        tmpXPos = MathsHelper.Random_float(-magnitudeBis, magnitudeBis);
                        tmpYPos = MathsHelper.Random_float(-magnitudeBis, magnitudeBis);
                        tmpZPos = MathsHelper.Random_float(-magnitudeBis, magnitudeBis);
                        x += (float) (player.func_226277_ct_() + tmpXPos);
                        y += (float) (player.func_226278_cu_() + tmpYPos);
                        z += (float) (player.func_226281_cx_() + tmpZPos);

                        ((ServerWorld) player.field_70170_p).func_195598_a((IParticleData) ParticlesInit.black_lightning_particle.get(), x, y, z, 0, 0, 0, 0, 0.1f);
                    }
                }

                //OBSERVATION HAKI EXP (doing critical hits while not having OBSERV HAKI 1)
                if (cap.getHakiLevel(AllHakiCategories.PRECOGNITION) == 0) {
                    AllActions DOING_10_CRITICAL_HITS_WITHOUT_OBSERVATION_HAKI = AllActions.DOING_10_CRITICAL_HITS_WITHOUT_OBSERVATION_HAKI;

                    // Ten vanilla critical hits while precognition is at level 0 grant 1
                    // precognition experience.
                    int doing10CirticalHitsCounter = added_infos.func_74764_b(DOING_10_CRITICAL_HITS_WITHOUT_OBSERVATION_HAKI.getKey()) ? added_infos.func_74762_e(DOING_10_CRITICAL_HITS_WITHOUT_OBSERVATION_HAKI.getKey()) : 10;

                    if (--doing10CirticalHitsCounter <= 0) {
                        doing10CirticalHitsCounter = 10;
                        AllActions.addHakiExp(player, DOING_10_CRITICAL_HITS_WITHOUT_OBSERVATION_HAKI, AllHakiCategories.PRECOGNITION, new AllActions.EarntExp(1), 1f);
                    }
                    added_infos.func_74768_a(DOING_10_CRITICAL_HITS_WITHOUT_OBSERVATION_HAKI.getKey(), doing10CirticalHitsCounter);
                }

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
                    // With Intent Sensing or Future Vision on, each vanilla critical hit counts
                    // toward 50. The final else below resets the count on any non-critical check,
                    // so the 50 must come in a row. Completing them grants 70 precognition
                    // experience.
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

                added_infos.func_74768_a(DOING_50_CRITICAL_HITS_IN_A_ROW_WITH_INTENT_SENSING_OR_FUTURE_VISION.getKey(), 50);
            }
        }
    }
    
    /**
     * Server-side fall handling for players. A "heaviness" tag cancels the fall event. With the
     * zoan jump boost effect, the damage is recomputed as (distance − 3 − (amplifier + 1)) ×
     * damage multiplier, passed through func_76123_f and dealt as DamageSource.field_76379_h when
     * positive, and the event is cancelled either way.
     */
    @SubscribeEvent
    public static void onZoanJumpBoostFallEvent(LivingFallEvent event) {
    	//SUPER BOUNCE - NOT JUMP BOOST!
    	if (event.getEntity() instanceof PlayerEntity && !event.getEntity().field_70170_p.field_72995_K)
        {
            PlayerEntity player = (PlayerEntity)event.getEntity();
            if(player.func_184216_O().contains("heaviness")) {
                event.setCanceled(true);
            }

            if(player.func_70644_a((EffectsInit.zoan_jump_boost_effect.get()))){
                EffectInstance effectInstance = player.func_70660_b(EffectsInit.zoan_jump_boost_effect.get());

                float JUMP_BOOST_MULTPLIER = effectInstance == null ? 0f : effectInstance.func_76458_c() + 1;

                // Example: a 10-block fall with amplifier 1 and multiplier 1 gives 10 − 3 − 2 = 5
                // damage; a 4-block fall gives a negative value, so nothing is dealt.
                float PLAYER_DAMAGE = MathHelper.func_76123_f((event.getDistance() - 3f - JUMP_BOOST_MULTPLIER) * event.getDamageMultiplier());
                if (PLAYER_DAMAGE > 0.0F)
                {
                    player.func_70097_a(DamageSource.field_76379_h, (float)PLAYER_DAMAGE);
                }
                // Cancelling after the recomputed damage is dealt keeps the usual fall damage from
                // being added on top.
                event.setCanceled(true);
            }
            
        }
    	
    }
    
    
    /**
     * Server-side jump handling for players, with two exclusive branches followed by energy
     * experience. With func_225608_bj_() true and a phoenix transformation on, a take-off starts
     * if none is loading. Otherwise the zoan jump boost raises vertical speed while field_70737_aN
     * is 0 or below. Sprint jumps earn more energy experience than plain jumps.
     */
    @SubscribeEvent
    public static void onLivingJumpEvent(LivingEvent.LivingJumpEvent event)
    {
        if (event.getEntity() instanceof PlayerEntity && !event.getEntity().field_70170_p.field_72995_K)
        {
            PlayerEntity player = (PlayerEntity)event.getEntity();
            IUserPowers cap = UserPowersProvider.getUserPowers(player);
            CompoundNBT added_infos = cap.getAdditionalData();

            // take_off_load_timer doubles as the in-progress flag: it is set here with
            // getMaxLoadTimer and removed by onPlayerTick after onResolve, so jumping again during
            // loading cannot restart the take-off.
            if(!added_infos.func_74764_b("take_off_load_timer") && player.func_225608_bj_() && (AbilityHelper.isAbilityOn(player, AllAbilities.HYBRID_PHOENIX_TRANSFORMATION) || AbilityHelper.isAbilityOn(player, AllAbilities.PHOENIX_TRANSFORMATION)))
            {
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
	                // Vertical speed is 0.42 × 0.85 = 0.357 plus 0.1 per effect level: amplifier 0
	                // gives 0.457 and amplifier 2 gives 0.657. It replaces the current vertical
	                // motion and keeps x and z.
	                float jumpPower = (float)(0.42f * ratio);
	
	                jumpPower += 0.1f * (player.func_70660_b(EffectsInit.zoan_jump_boost_effect.get()).func_76458_c() + 1);  //normal jumping is 0.42f (Y value)
	                Vector3d v1 = player.func_213322_ci();
	                Vector3d to_send = new Vector3d(v1.field_72450_a, jumpPower, v1.field_72449_c);
	                player.func_213317_d(to_send);
	                // Send the motion to the client player even if it's just the server knows about the motion
	                DevilFruitsNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) player), new MotionServerPacket(to_send));
	                //Add directional boost as the normal Entity#jumpFromGround() would do
	                if (player.func_70051_ag())
	                {
	                    // Sprint jumps add 0.2 along the facing yaw, as −sin(yaw) on x and
	                    // cos(yaw) on z, with 0.017453292 converting degrees to radians. The new
	                    // motion is sent to the client a second time so it gets the boosted value.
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

    /* ========================= COMBAT EVENTS ========================= */

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onLivingAttackEvent(LivingAttackEvent event) {
        // Runs at LOWEST priority before damage is applied. For a player target it may burst the
        // bubbly coating, cancel the attack for invulnerability or phoenix self-damage, apply
        // logia counter-effects to direct attackers, bounce attackers off Balloon, and roll Future
        // Vision or Intent Sensing dodges. Later sections pass hits to form abilities, cancel
        // thorns under coating, and count shield blocks and damage dealt.
        if (event.getEntityLiving() instanceof PlayerEntity) {
            PlayerEntity player = (PlayerEntity) event.getEntityLiving();
            IUserPowers userPowers = UserPowersProvider.getUserPowers(player);
            CompoundNBT additionalData = userPowers.getAdditionalData();

            if (player.func_184216_O().contains("bubbly_coating")) {
                // The coating bursts only when AbilityHelper.canDamageSourceBurstBubblyCoating
                // accepts this source and amount; removing the tag is sent to all clients.
                if (AbilityHelper.canDamageSourceBurstBubblyCoating(event.getSource(), event.getAmount())) {
                    player.func_184197_b("bubbly_coating");
                    DevilFruitsNetwork.CHANNEL.send(PacketDistributor.ALL.noArg(), new PlayerTagServerPacket(player.func_110124_au(), "bubbly_coating", true));
                }
            }

            // Invulnerability cancels the attack but does not return early, so the sections below
            // still run, and some of them, such as the onHitUser hooks, do not check for
            // cancellation.
            if (AbilityHelper.isInvulnerable(player, event.getSource())) {
                event.setCanceled(true);
                if (AbilityHelper.canSpawnLogiaPartilcles(player, event.getSource())) {
                    AbilityHelper.spawnLogiaParticles(player);
                }
            }

            if (AbilityHelper.isAbilityOn(player, AllAbilities.PHOENIX_TRANSFORMATION) || AbilityHelper.isAbilityOn(player, AllAbilities.HYBRID_PHOENIX_TRANSFORMATION)) {
                // A phoenix form cannot hurt itself: attacks whose true source is the player are
                // cancelled.
                if (event.getSource() != null && event.getSource().func_76346_g() == player) {
                    event.setCanceled(true);
                }
            }

            // Counter-effects need a direct attacker, so IndirectEntityDamageSource sources are
            // excluded. They only apply while the logia user can use powers and is not in logia
            // form.
            if (event.getSource() != null && !(event.getSource() instanceof IndirectEntityDamageSource) && event.getSource().func_76346_g() instanceof LivingEntity) {
                Entity attacker = event.getSource().func_76346_g();

                //When the player has a Logia Fruit and is not in Logia form
                if (userPowers.canUsePowers() && userPowers.hasLogiaFruit() && AbilityHelper.isInLogiaForm(player) == AllDevilFruits.NONE) {
                    //Set the attacker on fire if the player has the Mera Fruit (70% base chance)
                    if (userPowers.hasDevilFruit(AllDevilFruits.MERA_MERA_NO_MI)) {
                        // Mera users set attackers on fire with a base chance of 70 against
                        // Random_int(0, 100). A player attacker with advanced armament haki brings
                        // the chance to 0; coating haki lowers it by 70 × (coatingFactor +
                        // armamentFactor), worked out from the attacker's levels.
                        int chances = 70;
                        if (attacker instanceof PlayerEntity) {
                            if (AbilityHelper.isAdvancedUsingArmamentHaki((PlayerEntity) attacker)) {
                                chances = 0;
                            } else if (AbilityHelper.isUsingCoatingArmamentHaki((LivingEntity) attacker)) {
                                IUserPowers attackerUserPowers = UserPowersProvider.getUserPowers((PlayerEntity) attacker);
                                int attackerCoatingLevel = attackerUserPowers.getHakiLevel(AllHakiCategories.COATING);
                                int attackerArmamentLevel = attackerUserPowers.getHakiLevel(AllHakiCategories.ARMAMENT);
                                float coatingFactor = 0.3F * (3 * attackerCoatingLevel / AllHakiCategories.COATING.getMaxLevel());
                                float armamentFactor = 0.7F * (3 * attackerArmamentLevel / AllHakiCategories.ARMAMENT.getMaxLevel());
                                chances = (int) (chances - (chances * (coatingFactor + armamentFactor)));
                            }
                        }
                        // Any held main-hand item sets the chance to 0, so only bare-handed
                        // attackers can catch fire. A wooden item that passes func_77984_f also
                        // loses Random_int(1, 10) durability through func_222118_a.
                        if (!((LivingEntity) attacker).func_184614_ca().func_190926_b()) {
                            ItemStack itemInHand = ((LivingEntity) attacker).func_184614_ca();
                            chances = 0;
                            if (AbilityHelper.isWood(itemInHand)) {
                                if (itemInHand.func_77984_f()) {
                                    itemInHand.func_222118_a(Random_int(1, 10), player, user -> user.func_213361_c(EquipmentSlotType.MAINHAND));
                                }
                            }
                        }
                        if (Random_int(0, 100) < chances) {
                            ((LivingEntity) event.getSource().func_76346_g()).func_70015_d(Random_int(1, 2));
                        }
                    }

                    //Give the attacker an electric shock (90% chance)
                    if (userPowers.hasDevilFruit(AllDevilFruits.GORO_GORO_NO_MI) && event.getSource().func_76364_f() instanceof LivingEntity) {
                        // Goro users shock the direct attacker (func_76364_f) when Random_int(0,
                        // 100) is at most 90, for 20 × Random_int(2, 4) ticks at amplifier 1.
                        int chances = 90;
                        if (Random_int(0, 100) <= chances) {
                            AbilityHelper.addPlayerEffect((LivingEntity) event.getSource().func_76364_f(), (Effect) EffectsInit.electric_shock_effect.get(), 20 * Random_int(2, 4), 1);
                        }
                    }

                    //Blind the attacker (10% chance)
                    if (userPowers.hasDevilFruit(AllDevilFruits.PIKA_PIKA_NO_MI)) {
                        int chances = 10;
                        if (Random_int(0, 100) <= chances) {
                            // The effect lasts 20 × Random_int(1, 4) ticks at amplifier 1 and is
                            // given to the func_76346_g attacker, not to the direct entity used
                            // for Goro.
                            AbilityHelper.addPlayerEffect((LivingEntity) event.getSource().func_76346_g(), Effects.field_76440_q, 20 * Random_int(1, 4), 1);
                        }
                    }
                }
            }

            if (userPowers.hasDevilFruit(AllDevilFruits.GOMU_GOMU_NO_MI)) {
                // Balloon knocks a living attacker back with strength 0.5 along the player's yaw,
                // but only when the player is invulnerable to the source, has an empty chest slot
                // and is not using coating haki.
                if (AbilityHelper.isAbilityOn(player, AllAbilities.BALLOON) && event.getSource().func_76346_g() instanceof LivingEntity) { //Bounce the attacker back with the Balloon
                    if (AbilityHelper.isInvulnerable(player, event.getSource())) {
                        if (player.func_184582_a(EquipmentSlotType.CHEST).func_190926_b() && !AbilityHelper.isUsingCoatingArmamentHaki(player)) {
                            LivingEntity attacker = (LivingEntity) event.getSource().func_76346_g();
                            attacker.func_233627_a_(0.5F, MathHelper.func_76126_a(player.field_70177_z * 0.017453292F), -MathHelper.func_76134_b(player.field_70177_z * 0.017453292F));
                        }
                    }
                }
            }

            //Future Vision dodging
            if (AbilityHelper.isAbilityOn(player, AllAbilities.FUTURE_VISION) && AbilityHelper.canDamageSourceBeDodged(event.getSource())) {
                // Future Vision dodge chance is 70 × timing factor, plus 2 per precognition level,
                // plus 2 per perception level, plus 20 × func_111126_e() / (2 × func_111125_b())
                // bounded to 0..1, with the total then bounded to 50..100. Example: factor 1,
                // precognition 3, perception 2 and the speed value equal to its base give 70 + 6 +
                // 4 + 10 = 90.
                int observationLevel = userPowers.getHakiLevel(AllHakiCategories.OBSERVATION);
                int precognitionLevel = userPowers.getHakiLevel(AllHakiCategories.PRECOGNITION);
                int perceptionLevel = userPowers.getHakiLevel(AllHakiCategories.PERCEPTION);
                int simultaneousAttackCounter = additionalData.func_74762_e(FutureVision.SIMULTANEOUS_ATTACK_COUNTER_KEY);
                int resetLastAttackTickCounter = additionalData.func_74762_e(FutureVision.RESET_LAST_ATTACK_TICK_COUNTER_KEY);
                float tickCounterFactor = resetLastAttackTickCounter / (FutureVision.MAX_RESET_LAST_ATTACK_TICK_COUNTER - observationLevel);
                // Players that AbilityHelper.canBodyMorphAtWill accepts skip the timing penalty,
                // with a factor of 1.
                if (AbilityHelper.canBodyMorphAtWill(player)) {
                    tickCounterFactor = 1;
                }
                ModifiableAttributeInstance attributeInstance = player.func_233645_dx_().func_233779_a_(Attributes.field_233821_d_);
                int dodgeChance = (int) (70 * tickCounterFactor + (2 * precognitionLevel) + (2 * perceptionLevel) + 20 * MathHelper.func_151237_a(attributeInstance.func_111126_e() / (attributeInstance.func_111125_b() * 2), 0, 1));
                // After this bound the chance is at least 50 before any attacker adjustment, even
                // right after a dodge when the timing factor is low.
                dodgeChance = MathHelper.func_76125_a(dodgeChance, 50, 100);
                if (event.getSource().func_76346_g() instanceof PlayerEntity) {
                    PlayerEntity attacker = (PlayerEntity) event.getSource().func_76346_g();
                    IUserPowers attackerUserPowers = UserPowersProvider.getUserPowers(attacker);
                    // Against a player attacker, Intent Sensing on the attacker shifts the chance
                    // by the precognition gap, which is positive when the defender is higher.
                    // Future Vision on the attacker scales the chance by 1 − attacker observation
                    // / own observation, bounded to 0.2..1.
                    int precognitionLevelGap = precognitionLevel - attackerUserPowers.getHakiLevel(AllHakiCategories.PRECOGNITION);
                    if (AbilityHelper.isAbilityOn(attacker, AllAbilities.INTENT_SENSING)) {
                        dodgeChance = dodgeChance + precognitionLevelGap;
                    } else if (AbilityHelper.isAbilityOn(attacker, AllAbilities.FUTURE_VISION)) {
                        dodgeChance = (int) (dodgeChance * MathHelper.func_76131_a(1 - (attackerUserPowers.getHakiLevel(AllHakiCategories.OBSERVATION) / observationLevel), 0.2F, 1F));
                    }
                }
                // Dodges are capped per window: once simultaneousAttackCounter reaches the
                // observation level, no roll happens and the attack lands, with no trying counter
                // advanced, until onPlayerTick clears the counter.
                if (simultaneousAttackCounter < observationLevel) {
                    int chance = Random_int(0, 100);
                    if (chance <= dodgeChance) {
                        event.setCanceled(true);

                        simultaneousAttackCounter++;
                        // A successful dodge zeroes the last-attack counter, so an attack coming
                        // right after starts with a timing factor near 0.
                        additionalData.func_74768_a(FutureVision.RESET_LAST_ATTACK_TICK_COUNTER_KEY, new Integer(0));
                        AllActions action = AllActions.DODGING_10_ATTACKS_WITH_FUTURE_VISION;
                        int dodging10AttacksCounter = additionalData.func_74764_b(action.getKey()) ? additionalData.func_74762_e(action.getKey()) : 10;

                        if (--dodging10AttacksCounter <= 0) {
                            dodging10AttacksCounter = 10;
                            AllActions.addHakiExp(player, action, AllHakiCategories.PRECOGNITION, new AllActions.EarntExp(2), 1F);
                        }
                        additionalData.func_74768_a(action.getKey(), dodging10AttacksCounter);

                        if (AbilityHelper.canBodyMorphAtWill(player)) {
                            action = AllActions.DODGING_AN_ATTACK_WITH_FUTURE_VISION_WITH_A_LOGIA_LIKE_BODY_FRUIT;
                            AllActions.addHakiExp(player, action, AllHakiCategories.PRECOGNITION, new AllActions.EarntExp(1), 1F);
                        }

                        // A dodged projectile (func_76352_a) counts toward 10 in a row for 100
                        // experience, and a failed roll resets that streak to 10.
                        if (event.getSource().func_76352_a()) {
                            action = AllActions.DODGING_10_PROJECTILES_IN_A_ROW_WITH_INTENT_SENSING_OR_FUTURE_VISION;
                            int dodging10ProjectilesCounter = additionalData.func_74764_b(action.getKey()) ? additionalData.func_74762_e(action.getKey()) : 10;

                            if (--dodging10ProjectilesCounter <= 0) {
                                dodging10ProjectilesCounter = 10;
                                AllActions.addHakiExp(player, action, AllHakiCategories.PRECOGNITION, new AllActions.EarntExp(100), 1F);
                            }
                            additionalData.func_74768_a(action.getKey(), dodging10ProjectilesCounter);
                        }
                    } else {
                        // Failed rolls are counted as well, paying EarntExp(0, 1, 20F)
                        // precognition experience per 10 misses.
                        AllActions action = AllActions.TRYING_TO_DODGE_10_ATTACKS_WITH_FUTURE_VISION;
                        int tryingToDodge10AttacksCounter = additionalData.func_74764_b(action.getKey()) ? additionalData.func_74762_e(action.getKey()) : 10;

                        if (--tryingToDodge10AttacksCounter <= 0) {
                            tryingToDodge10AttacksCounter = 10;
                            AllActions.addHakiExp(player, action, AllHakiCategories.PRECOGNITION, new AllActions.EarntExp(0, 1, 20F), 1F);
                        }
                        additionalData.func_74768_a(action.getKey(), tryingToDodge10AttacksCounter);

                        action = AllActions.DODGING_10_PROJECTILES_IN_A_ROW_WITH_INTENT_SENSING_OR_FUTURE_VISION;
                        additionalData.func_74768_a(action.getKey(), 10);
                    }
                }
                additionalData.func_74768_a(FutureVision.SIMULTANEOUS_ATTACK_COUNTER_KEY, simultaneousAttackCounter);
            }
            //Intent Sensing dodging
            else if (AbilityHelper.isAbilityOn(player, AllAbilities.INTENT_SENSING) && AbilityHelper.canDamageSourceBeDodged(event.getSource())) {
                int precognitionLevel = userPowers.getHakiLevel(AllHakiCategories.PRECOGNITION);
                int observationLevel = userPowers.getHakiLevel(AllHakiCategories.OBSERVATION);

                ModifiableAttributeInstance attributeInstance = player.func_233645_dx_().func_233779_a_(Attributes.field_233821_d_);
                //5% base, 1% more per precognition level and up to 10% more at twice the base movement speed
                int dodgeChance = (int) (5 + precognitionLevel + 10 * MathHelper.func_151237_a(attributeInstance.func_111126_e() / (attributeInstance.func_111125_b() * 2), 0, 1));

                // Intent Sensing uses its own counter key but the same observation-level cap.
                // Example: precognition 4 with the speed value equal to its base gives 5 + 4 + 5 =
                // 14.
                int simultaneousAttackCounter = additionalData.func_74762_e(IntentSensing.SIMULTANEOUS_ATTACK_COUNTER_KEY);
                if (simultaneousAttackCounter < observationLevel) {
                    int chance = Random_int(0, 100);
                    if (event.getSource().func_76346_g() instanceof PlayerEntity) {
                        PlayerEntity attacker = (PlayerEntity) event.getSource().func_76346_g();
                        IUserPowers attackerUserPowers = UserPowersProvider.getUserPowers(attacker);
                        int precognitionLevelGap = precognitionLevel - attackerUserPowers.getHakiLevel(AllHakiCategories.PRECOGNITION);
                        if (AbilityHelper.isAbilityOn(attacker, AllAbilities.INTENT_SENSING)) { //Add 1% per precognition level over the attacker's
                            dodgeChance = dodgeChance + precognitionLevelGap;
                        } else if (AbilityHelper.isAbilityOn(attacker, AllAbilities.FUTURE_VISION)) { //Reduce dodging based on observation level
                            // Future Vision on the attacker can cut Intent Sensing dodges further,
                            // down to 5% of the chance instead of the 20% floor used for Future
                            // Vision.
                            dodgeChance = (int) (dodgeChance * MathHelper.func_76131_a(1 - (attackerUserPowers.getHakiLevel(AllHakiCategories.OBSERVATION) / observationLevel), 0.05F, 1F));
                        }
                    }
                    if (chance <= dodgeChance) {//Then dodge
                        event.setCanceled(true);

                        simultaneousAttackCounter++;
                        AllActions action = AllActions.DODGING_5_ATTACKS_WITH_INTENT_SENSING;
                        int dodging5AttacksCounter = additionalData.func_74764_b(action.getKey()) ? additionalData.func_74762_e(action.getKey()) : 5;

                        if (--dodging5AttacksCounter <= 0) {
                            dodging5AttacksCounter = 5;
                            AllActions.addHakiExp(player, action, AllHakiCategories.PRECOGNITION, new AllActions.EarntExp(2), 1F);
                        }
                        additionalData.func_74768_a(action.getKey(), dodging5AttacksCounter);

                        if (event.getSource().func_76352_a()) {
                            action = AllActions.DODGING_10_PROJECTILES_IN_A_ROW_WITH_INTENT_SENSING_OR_FUTURE_VISION;
                            int dodging10ProjectilesCounter = additionalData.func_74764_b(action.getKey()) ? additionalData.func_74762_e(action.getKey()) : 10;

                            if (--dodging10ProjectilesCounter <= 0) {
                                dodging10ProjectilesCounter = 10;
                                AllActions.addHakiExp(player, action, AllHakiCategories.PRECOGNITION, new AllActions.EarntExp(100), 1F);
                            }
                            additionalData.func_74768_a(action.getKey(), dodging10ProjectilesCounter);
                        }
                    } else {
                        AllActions action = AllActions.TRYING_TO_DODGE_5_ATTACKS_WITH_INTENT_SENSING;
                        int tryingToDodge5AttacksCounter = additionalData.func_74764_b(action.getKey()) ? additionalData.func_74762_e(action.getKey()) : 5;

                        if (--tryingToDodge5AttacksCounter <= 0) {
                            tryingToDodge5AttacksCounter = 5;
                            AllActions.addHakiExp(player, action, AllHakiCategories.PRECOGNITION, new AllActions.EarntExp(0, 1, 20F), 1F);
                        }
                        additionalData.func_74768_a(action.getKey(), tryingToDodge5AttacksCounter);

                        action = AllActions.DODGING_10_PROJECTILES_IN_A_ROW_WITH_INTENT_SENSING_OR_FUTURE_VISION;
                        additionalData.func_74768_a(action.getKey(), 10);
                    }
                }
                additionalData.func_74768_a(IntentSensing.SIMULTANEOUS_ATTACK_COUNTER_KEY, simultaneousAttackCounter);
            }
        }

        //Whenever the player is attacked by an entity
        if (event.getEntityLiving() instanceof PlayerEntity && event.getSource().func_76346_g() instanceof Entity) {
            // Direct attacks from an entity reach IFormAbility.onHitUser, with the attacker, for
            // each passive ability that is on; this runs even when an earlier section cancelled
            // the attack.
            if (!(event.getSource() instanceof IndirectEntityDamageSource)) {
                PlayerEntity player = (PlayerEntity) event.getEntityLiving();
                IAbilityList ability_list = AbilityListProvider.getAbilityList(player);
                for (int i = 0; i < 18; i++) {
                    if (ability_list.isAbility(i)) {
                        ItemStack ability_stack = ability_list.getAbilityStack(i);
                        if (AllAbilities.isAbilityOn(ability_stack)) {
                            AllAbilities ability = AllAbilities.getAbilityEnum(ability_stack);
                            AbstractAbility ability_instance = ability.getAbilityInstance();
                            if (AllAbilities.isAbilityState(ability_stack, AllAbilities.STATE_PASSIVE)) {
                                if (IFormAbility.class.isAssignableFrom(ability.getAbilityClass()))
                                    ((IFormAbility) ability_instance).onHitUser(player, ability_stack, event.getSource().func_76346_g());
                            }
                        }
                    }
                }
            }
        }

        // Targets using coating armament haki take no thorns damage, recognised by the damage type
        // string "thorns".
        if (AbilityHelper.isUsingCoatingArmamentHaki(event.getEntityLiving())) {
            if (event.getSource().field_76373_n.equals("thorns")) {
                event.setCanceled(true);
            }
        }
        if (!event.isCanceled()) {
            if (event.getEntityLiving() instanceof ServerPlayerEntity) {
                PlayerEntity player = (PlayerEntity) event.getEntityLiving();
                IUserPowers userPowers = UserPowersProvider.getUserPowers(player);
                CompoundNBT additionalData = userPowers.getAdditionalData();
                if (AbilityHelper.isAbilityOn(player, AllAbilities.IMBUEMENT_HARDENING)) {
                    // Blocking with func_184583_d true while Imbuement Hardening is on counts
                    // toward 10 blocks for 5 imbuement experience.
                    if (player.func_184583_d(event.getSource())) { //If Shield blocking
                        AllActions action = AllActions.BLOCKING_10_BLOWS_IN_A_ROW_WITH_IMBUEMENT_HARDENING_ON_A_SHIELD;
                        int blocking10BlowsCounter = additionalData.func_74764_b(action.getKey()) ? additionalData.func_74762_e(action.getKey()) : 10;

                        if (--blocking10BlowsCounter <= 0) {
                            blocking10BlowsCounter = 10;
                            AllActions.addHakiExp(player, action, AllHakiCategories.IMBUEMENT, new AllActions.EarntExp(5), 1F);
                        }
                        additionalData.func_74768_a(action.getKey(), blocking10BlowsCounter);
                    }
                }
            }
            if (event.getSource().func_76364_f() instanceof ServerPlayerEntity) {
                PlayerEntity player = (PlayerEntity) event.getSource().func_76364_f();
                IUserPowers userPowers = UserPowersProvider.getUserPowers(player);
                CompoundNBT additionalData = userPowers.getAdditionalData();
                AllActions action = AllActions.DOING_A_TOTAL_OF_1000_POINTS_OF_DAMAGE;
                int totalDamagesCounter = additionalData.func_74764_b(action.getKey()) ? additionalData.func_74762_e(action.getKey()) : 1000;

                // Damage whose direct source (func_76364_f) is a server player counts down from
                // 1000, cast to int after each hit: 1000 − 7.5 = 992.5 becomes 992. Only attacks
                // that no section above cancelled are counted.
                totalDamagesCounter = (int) (totalDamagesCounter - event.getAmount());
                if (totalDamagesCounter <= 0) {
                    totalDamagesCounter = 1000;
                    AllActions.addHakiExp(player, action, AllHakiCategories.AMBITION, new AllActions.EarntExp(10), 1F);
                }
                additionalData.func_74768_a(action.getKey(), totalDamagesCounter);
            }
        }
    }


    /**
     * Runs at LOWEST priority when a player attacks an entity. On the server, each ability that is
     * on gets its hit hook: IFormAbility.onHitEntity in STATE_PASSIVE, or, for a living target,
     * IHitAbility.onHit followed by stopAbility in STATE_WAIT_HIT. If the event is still standing,
     * light and ice swords sweep nearby entities, one active haki ability advances its hit
     * counters, and energy experience is granted.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onAttackEntityEvent(AttackEntityEvent event) {
        PlayerEntity attacker = event.getPlayer();
        Entity target = event.getTarget();

        // Abilities on hit (onHitEntity / onHit methods)
        if(!attacker.field_70170_p.field_72995_K) {
            IAbilityList ability_list = AbilityListProvider.getAbilityList(attacker);
            // For each ability slot of the user
            for(int i = 0; i < 18; i++) {
                if(ability_list.isAbility(i)) {
                    ItemStack abilityStack = ability_list.getAbilityStack(i);
                    if(AllAbilities.isAbilityOn(abilityStack)) {
                        AllAbilities ability = AllAbilities.getAbilityEnum(abilityStack);
                        AbstractAbility ability_instance = ability.getAbilityInstance();
                        // If ability is in passive state
                        if (AllAbilities.isAbilityState(abilityStack, AllAbilities.STATE_PASSIVE)) {
                            // Calls the onHitEntity method of the ability
                            if (IFormAbility.class.isAssignableFrom(ability.getAbilityClass()))
                                ((IFormAbility) ability_instance).onHitEntity(attacker, abilityStack, target);
                        }
                        // If ability is in wait_hit state
                        else if (AllAbilities.isAbilityState(abilityStack, AllAbilities.STATE_WAIT_HIT)) {
                            // Calls the onHit method of the ability and stops the ability
                            if(target instanceof LivingEntity && IHitAbility.class.isAssignableFrom(ability.getAbilityClass())) {
                                ((IHitAbility) ability_instance).onHit(attacker, abilityStack, (LivingEntity) target);

                                // Stopping right after onHit makes a wait-hit ability spend itself
                                // on one living target; a non-living target leaves it waiting.
                                AllAbilities.stopAbility(attacker, abilityStack);
                            }
                        }
                    }
                }
            }
        }

        // Returns if event is canceled
        if(event.isCanceled()) return;

        if(attacker.func_184614_ca().func_77973_b() == ItemsInit.light_sword_item.get()) {
            // Sweep damage to entities near the target
            float damage = 1.0f;
            // Sweep targets are living entities inside the target's box grown by 1, 0.25 and 1.
            // The attacker, the target, entities func_184191_r links to the attacker, armor stands
            // passing func_181026_s, and anything with func_70068_e at 9 or more are excluded.
            // Each remaining entity gets knockback 0.4 along the attacker's yaw and 1 damage from
            // the attacker.
            for (LivingEntity nearbyEntity : attacker.field_70170_p.func_217357_a(LivingEntity.class, target.func_174813_aQ().func_72314_b(1.0D, 0.25D, 1.0D))) {
                if (nearbyEntity != attacker && nearbyEntity != target && !attacker.func_184191_r(nearbyEntity) && (!(nearbyEntity instanceof ArmorStandEntity) || !((ArmorStandEntity) nearbyEntity).func_181026_s()) && attacker.func_70068_e(nearbyEntity) < 9.0D) {
                    nearbyEntity.func_233627_a_(0.4F, (double) MathHelper.func_76126_a(attacker.field_70177_z * ((float) Math.PI / 180F)), (double) (-MathHelper.func_76134_b(attacker.field_70177_z * ((float) Math.PI / 180F))));
                    nearbyEntity.func_70097_a(DamageSource.func_76365_a(attacker), damage);
                }
            }
            // Creates sweep particle in front of the player
            if(attacker.field_70170_p instanceof ServerWorld) {
                // The sweep particle sits 0.9 ahead along the yaw, at func_226283_e_(0.5D) + 0.2,
                // and the direction is passed as its speed components.
                double x = -0.9F * MathHelper.func_76126_a(attacker.field_70177_z * ((float) Math.PI / 180F));
                double z = (double) 0.9F * MathHelper.func_76134_b(attacker.field_70177_z * ((float) Math.PI / 180F));
                ((ServerWorld) attacker.field_70170_p).func_195598_a(
                        ParticlesInit.light_sweep.get(),
                        attacker.func_226277_ct_() + x,
                        attacker.func_226283_e_(0.5D) + 0.2F,
                        attacker.func_226281_cx_() + z,
                        0, x, 0.0D, z, 0.0D);
            }
        }
        else if(attacker.func_184614_ca().func_77973_b() == ItemsInit.ice_sword_item.get()) {
            // Sweep damage to entities near the target
            float damage = 1.0f;
            for (LivingEntity nearbyEntity : attacker.field_70170_p.func_217357_a(LivingEntity.class, target.func_174813_aQ().func_72314_b(1.0D, 0.25D, 1.0D))) {
                if (nearbyEntity != attacker && nearbyEntity != target && !attacker.func_184191_r(nearbyEntity) && (!(nearbyEntity instanceof ArmorStandEntity) || !((ArmorStandEntity) nearbyEntity).func_181026_s()) && attacker.func_70068_e(nearbyEntity) < 9.0D) {
                    nearbyEntity.func_233627_a_(0.4F, (double) MathHelper.func_76126_a(attacker.field_70177_z * ((float) Math.PI / 180F)), (double) (-MathHelper.func_76134_b(attacker.field_70177_z * ((float) Math.PI / 180F))));
                    nearbyEntity.func_70097_a(DamageSource.func_76365_a(attacker), damage);
                }
            }
            // Creates sweep particle in front of the player
            if(attacker.field_70170_p instanceof ServerWorld) {
                // The ice sword repeats the light sword sweep, with its own particle placed at
                // func_226283_e_(0.5D) + 0.1.
                double x = -0.9F * MathHelper.func_76126_a(attacker.field_70177_z * ((float) Math.PI / 180F));
                double z = (double) 0.9F * MathHelper.func_76134_b(attacker.field_70177_z * ((float) Math.PI / 180F));
                ((ServerWorld) attacker.field_70170_p).func_195598_a(
                        ParticlesInit.ice_sweep_particle.get(),
                        attacker.func_226277_ct_() + x,
                        attacker.func_226283_e_(0.5D) + 0.1F,
                        attacker.func_226281_cx_() + z,
                        0, x, 0.0D, z, 0.0D);
            }
        }

        // Adds haki experience
        IUserPowers userPowers = UserPowersProvider.getUserPowers(attacker);
        CompoundNBT additionalData = userPowers.getAdditionalData();
        // CONQUEROR_AURA_PROJECTION
        if(AbilityHelper.isAbilityOn(attacker, AllAbilities.CONQUEROR_AURA_PROJECTION)){
            // Only the first active haki ability in this chain counts the swing. Each one keeps a
            // short counter (200 or 100 hits) that pays again and again, and a long "without dying
            // once" counter (1000 or 500) that onLivingDeathEvent resets when the player dies.
            boolean isItemWeapon = !(attacker.func_184614_ca().func_111283_C(EquipmentSlotType.MAINHAND)).isEmpty();

            // 200 times
            AllActions action = isItemWeapon ? AllActions.HITTING_200_TIMES_WITH_CONQUEROR_AURA_PROJECTION_ON_A_WEAPON : AllActions.HITTING_200_TIMES_WITH_CONQUEROR_AURA_PROJECTION_ON_A_NON_WEAPON_ITEM;
            // Example: the 200th projection swing with a weapon grants 5 emission experience and
            // restarts at 200; weapon and non-weapon swings have separate keys, so they never
            // share progress.
            int hitting200TimesTimer = additionalData.func_74764_b(action.getKey()) ? additionalData.func_74762_e(action.getKey()) : 200;
            hitting200TimesTimer--;
            if(hitting200TimesTimer <= 0) {
                hitting200TimesTimer = 200;

                AllActions.addHakiExp(attacker, action, AllHakiCategories.EMISSION, new AllActions.EarntExp(5), 1f);
            }
            additionalData.func_74768_a(action.getKey(), hitting200TimesTimer);

            // 1000 times
            action = AllActions.HITTING_1000_TIMES_WITH_CONQUEROR_AURA_PROJECTION_WITHOUT_DYING_ONCE;
            int hitting1000TimesCounter = additionalData.func_74764_b(action.getKey()) ? additionalData.func_74762_e(action.getKey()) : 1000;
            hitting1000TimesCounter--;
            if(hitting1000TimesCounter <= 0) {
                hitting1000TimesCounter = 1000;

                AllActions.addHakiExp(attacker, action, AllHakiCategories.CONTROL, new AllActions.EarntExp(25), 1f);
            }
            additionalData.func_74768_a(action.getKey(), hitting1000TimesCounter);
        }
        // CONQUEROR_AURA_COATING
        else if(AbilityHelper.isAbilityOn(attacker, AllAbilities.CONQUEROR_AURA_COATING)
                || AbilityHelper.isAbilityOn(attacker, AllAbilities.CONQUEROR_AURA_FULL_COATING)){
            AllActions action = AllActions.HITTING_200_TIMES_WITH_CONQUEROR_AURA_COATING;
            int hitting200TimesTimer = additionalData.func_74764_b(action.getKey()) ? additionalData.func_74762_e(action.getKey()) : 200;
            hitting200TimesTimer--;
            if(hitting200TimesTimer <= 0) {
                hitting200TimesTimer = 200;

                AllActions.addHakiExp(attacker, action, AllHakiCategories.CONTROL, new AllActions.EarntExp(1), 1f);
            }
            additionalData.func_74768_a(action.getKey(), hitting200TimesTimer);

            // 1000 times
            action = AllActions.HITTING_1000_TIMES_WITH_CONQUEROR_AURA_COATING_WITHOUT_DYING_ONCE;
            int hitting1000TimesCounter = additionalData.func_74764_b(action.getKey()) ? additionalData.func_74762_e(action.getKey()) : 1000;
            hitting1000TimesCounter--;
            if(hitting1000TimesCounter <= 0) {
                hitting1000TimesCounter = 1000;

                AllActions.addHakiExp(attacker, action, AllHakiCategories.CONTROL, new AllActions.EarntExp(25), 1f);
            }
            additionalData.func_74768_a(action.getKey(), hitting1000TimesCounter);
        }
        // EMISSION_AURA_PROJECTION
        else if(AbilityHelper.isAbilityOn(attacker, AllAbilities.EMISSION_AURA_PROJECTION)){
            boolean isItemWeapon = !(attacker.func_184614_ca().func_111283_C(EquipmentSlotType.MAINHAND)).isEmpty();

            // 100 times
            AllActions action = isItemWeapon ? AllActions.HITTING_100_TIMES_WITH_AURA_PROJECTION_ON_A_WEAPON : AllActions.HITTING_100_TIMES_WITH_AURA_PROJECTION_ON_A_NON_WEAPON_ITEM;
            int hitting100TimesTimer = additionalData.func_74764_b(action.getKey()) ? additionalData.func_74762_e(action.getKey()) : 100;
            hitting100TimesTimer--;
            if(hitting100TimesTimer <= 0) {
                hitting100TimesTimer = 100;

                AllActions.addHakiExp(attacker, action, AllHakiCategories.EMISSION, new AllActions.EarntExp(1), 1f);
            }
            additionalData.func_74768_a(action.getKey(), hitting100TimesTimer);

            // 500 times
            action = AllActions.HITTING_500_TIMES_WITH_AURA_PROJECTION_WITHOUT_DYING_ONCE;
            int hitting500TimesCounter = additionalData.func_74764_b(action.getKey()) ? additionalData.func_74762_e(action.getKey()) : 500;
            hitting500TimesCounter--;
            if(hitting500TimesCounter <= 0) {
                hitting500TimesCounter = 500;

                AllActions.addHakiExp(attacker, action, AllHakiCategories.EMISSION, new AllActions.EarntExp(200), 1f);
            }
            additionalData.func_74768_a(action.getKey(), hitting500TimesCounter);
        }
        // EMISSION_AURA_COATING
        else if(AbilityHelper.isAbilityOn(attacker, AllAbilities.EMISSION_AURA_COATING)
                || AbilityHelper.isAbilityOn(attacker, AllAbilities.EMISSION_AURA_FULL_COATING)){
            AllActions action = AllActions.HITTING_100_TIMES_WITH_AURA_COATING;
            int hitting100TimesTimer = additionalData.func_74764_b(action.getKey()) ? additionalData.func_74762_e(action.getKey()) : 100;
            hitting100TimesTimer--;
            if(hitting100TimesTimer <= 0) {
                hitting100TimesTimer = 100;

                AllActions.addHakiExp(attacker, action, AllHakiCategories.EMISSION, new AllActions.EarntExp(1), 1f);
            }
            additionalData.func_74768_a(action.getKey(), hitting100TimesTimer);

            // 500 times
            action = AllActions.HITTING_500_TIMES_WITH_AURA_COATING_WITHOUT_DYING_ONCE;
            int hitting500TimesCounter = additionalData.func_74764_b(action.getKey()) ? additionalData.func_74762_e(action.getKey()) : 500;
            hitting500TimesCounter--;
            if(hitting500TimesCounter <= 0) {
                hitting500TimesCounter = 500;

                AllActions.addHakiExp(attacker, action, AllHakiCategories.EMISSION, new AllActions.EarntExp(200), 1f);
            }
            additionalData.func_74768_a(action.getKey(), hitting500TimesCounter);
        }
        // IMBUEMENT_HARDENING
        else if(AbilityHelper.isAbilityOn(attacker, AllAbilities.IMBUEMENT_HARDENING)){
            boolean isItemWeapon = !(attacker.func_184614_ca().func_111283_C(EquipmentSlotType.MAINHAND)).isEmpty();

            // 100 times
            AllActions action = isItemWeapon ? AllActions.HITTING_100_TIMES_WITH_IMBUEMENT_HARDENING_ON_A_WEAPON : AllActions.HITTING_100_TIMES_WITH_IMBUEMENT_HARDENING_ON_A_NON_WEAPON_ITEM;
            int hitting100TimesTimer = additionalData.func_74764_b(action.getKey()) ? additionalData.func_74762_e(action.getKey()) : 100;
            hitting100TimesTimer--;
            if(hitting100TimesTimer <= 0) {
                hitting100TimesTimer = 100;

                // Imbuement pays 10 for a weapon and 15 for a non-weapon item per 100 hits.
                int exp = isItemWeapon ? 10 : 15;

                AllActions.addHakiExp(attacker, action, AllHakiCategories.IMBUEMENT, new AllActions.EarntExp(exp), 1f);
            }
            additionalData.func_74768_a(action.getKey(), hitting100TimesTimer);

            // 500 times
            action = AllActions.HITTING_500_TIMES_WITH_IMBUEMENT_HARDENING_WITHOUT_DYING_ONCE;
            int hitting500TimesCounter = additionalData.func_74764_b(action.getKey()) ? additionalData.func_74762_e(action.getKey()) : 500;
            hitting500TimesCounter--;
            if(hitting500TimesCounter <= 0) {
                hitting500TimesCounter = 500;

                AllActions.addHakiExp(attacker, action, AllHakiCategories.IMBUEMENT, new AllActions.EarntExp(300), 1f);
            }
            additionalData.func_74768_a(action.getKey(), hitting500TimesCounter);
        }
        // COATING_HARDENING
        else if(AbilityHelper.isAbilityOn(attacker, AllAbilities.COATING_HARDENING)
                || AbilityHelper.isAbilityOn(attacker, AllAbilities.FULL_COATING_HARDENING)){
            AllActions action = AllActions.HITTING_100_TIMES_WITH_COATING_HARDENING;
            int hitting100TimesTimer = additionalData.func_74764_b(action.getKey()) ? additionalData.func_74762_e(action.getKey()) : 100;
            hitting100TimesTimer--;
            if(hitting100TimesTimer <= 0) {
                hitting100TimesTimer = 100;

                AllActions.addHakiExp(attacker, action, AllHakiCategories.COATING, new AllActions.EarntExp(15), 1f);
            }
            additionalData.func_74768_a(action.getKey(), hitting100TimesTimer);

            // 500 times
            action = AllActions.HITTING_500_TIMES_WITH_COATING_HARDENING_WITHOUT_DYING_ONCE;
            int hitting500TimesCounter = additionalData.func_74764_b(action.getKey()) ? additionalData.func_74762_e(action.getKey()) : 500;
            hitting500TimesCounter--;
            if(hitting500TimesCounter <= 0) {
                hitting500TimesCounter = 500;

                AllActions.addHakiExp(attacker, action, AllHakiCategories.COATING, new AllActions.EarntExp(300), 1f);
            }
            additionalData.func_74768_a(action.getKey(), hitting500TimesCounter);
        }

        // HITTING_AN_ENTITY
        AllActions.addEnergyExp(attacker, AllActions.HITTING_AN_ENTITY, new AllActions.EarntExp(0, 1, 10f), 1f);
    }

	/**
	 * Runs at LOWEST priority when a living entity is about to be hurt. Fire damage (func_76347_k)
	 * first removes the iced and frozen effects from any target. For player targets, Balloon
	 * reflects some fireball-like projectiles by spawning a copy, and hits that are not cancelled
	 * advance several haki counters.
	 */
	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void onLivingHurtEvent(LivingHurtEvent event) {
		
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
					// Reflection covers shulker bullets, dragon fireballs, wither skulls and
					// AbstractFireballEntity. The reflected projectile is a new entity of the same
					// type created in the player's world; the incoming entity itself is not
					// redirected.
					if(entity instanceof ShulkerBulletEntity || entity instanceof DragonFireballEntity || entity instanceof WitherSkullEntity || entity instanceof AbstractFireballEntity) {
						
						ProjectileEntity newEntity = (ProjectileEntity) entity.func_200600_R().func_200721_a(player.field_70170_p);
						
						int gomuGomuMasteringLevel = userPowers.getDevilFruitLevel(player, AllDevilFruits.GOMU_GOMU_NO_MI);
						// Gomu mastery at or above 40% of the fruit's maximum level aims the copy
						// along the player's look vector; below that, each axis gets a random
						// value within ±0.5. Example: a maximum of 10 needs level 4.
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
							// Damaging projectiles also have their acceleration fields set to the
							// unit motion vector times 0.1: a motion of (3, 0, 4) has length 5 and
							// gives (0.06, 0, 0.08). A zero-length motion leaves the fields
							// untouched.
							double length = (double) MathHelper.func_76133_a(newEntity.func_213322_ci().field_72450_a * newEntity.func_213322_ci().field_72450_a + newEntity.func_213322_ci().field_72448_b * newEntity.func_213322_ci().field_72448_b + newEntity.func_213322_ci().field_72449_c * newEntity.func_213322_ci().field_72449_c);
							if(length != 0.0D) {
								((DamagingProjectileEntity)newEntity).field_70232_b = newEntity.func_213322_ci().field_72450_a / length * 0.1D;
								((DamagingProjectileEntity)newEntity).field_70233_c = newEntity.func_213322_ci().field_72448_b / length * 0.1D;
								((DamagingProjectileEntity)newEntity).field_70230_d = newEntity.func_213322_ci().field_72449_c / length * 0.1D;
							}
						}
						
						// func_82149_j copies position data from the incoming entity onto the copy
						// before the copy is added to the world.
						newEntity.func_82149_j(entity);
						player.field_70170_p.func_217376_c(newEntity);
					}
				}
			}
			
			if(!event.isCanceled()) {
				
				// Hit counters are skipped while AbilityHelper.isUsingZoanRegeneration is true.
				// The first one needs func_70658_aO() of 7 or less with coating, imbuement and
				// emission all at level 0, and pays 1 coating experience per 100 hits.
				if(!AbilityHelper.isUsingZoanRegeneration(player)) {
					if(player.func_70658_aO() <= 7 && userPowers.getHakiLevel(AllHakiCategories.COATING) == 0 && userPowers.getHakiLevel(AllHakiCategories.IMBUEMENT) == 0 && userPowers.getHakiLevel(AllHakiCategories.EMISSION) == 0) {
						
						AllActions action = AllActions.GETTING_HIT_100_TIMES_ALMOST_NAKED_WITHOUT_HAKI;
						int gettingHit100TimesCounter = additionalData.func_74764_b(action.getKey()) ? additionalData.func_74762_e(action.getKey()) : 100;
						gettingHit100TimesCounter -= 1;
						if(gettingHit100TimesCounter <= 0) {
							gettingHit100TimesCounter = 100;
							AllActions.addHakiExp(player, action, AllHakiCategories.COATING, new AllActions.EarntExp(1), 1f);
						}
						additionalData.func_74768_a(action.getKey(), gettingHit100TimesCounter);
					}
					// Conqueror full coating and the emission/full coating pair are counted
					// separately, so a player with both conqueror and emission full coating on
					// advances two counters per hit.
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
				
				// Without precognition, 100 survived hits grant 5 precognition experience.
				// onLivingDeathEvent resets this counter on death, which is what makes the streak
				// "without dying". This counter runs even during zoan regeneration.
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
	
	/**
	 * Decides on the server whether an effect may be applied. Frozen and iced are refused in the
	 * dimension World.field_234919_h_, on FrozenEntityEntity, armor stands, ZoanEntity and
	 * entities with frost resistance. Frozen alone is also refused where the biome at the entity's
	 * position reports func_242445_k() of 2.0 or more. For players, diamond full coating refuses
	 * every EffectType.HARMFUL effect, and Gomu users refuse electric shock.
	 */
	@SubscribeEvent
	public static void onPotionApplicableEvent(net.minecraftforge.event.entity.living.PotionEvent.PotionApplicableEvent event) {
		if(!event.getEntity().field_70170_p.field_72995_K) {
			
			Entity entity = event.getEntity();
			Effect effect = event.getPotionEffect().func_188419_a();
			
			/**
			 * INVULNERABILITIES
			 */
			
			if(effect == EffectsInit.frozen_effect.get() || effect == EffectsInit.iced_effect.get()) {
				if(entity.field_70170_p.func_234923_W_() == World.field_234919_h_ || entity instanceof FrozenEntityEntity || entity instanceof ArmorStandEntity || entity instanceof ZoanEntity || event.getEntityLiving().func_70644_a(EffectsInit.frost_resistance_effect.get())) {
					event.setResult(Event.Result.DENY);
				}else {
					if(effect == EffectsInit.frozen_effect.get() && entity.field_70170_p.func_226691_t_(entity.func_233580_cy_()).func_242445_k() >= 2.0F) {
						event.setResult(Event.Result.DENY);
					}
				}
			}
			
			if(entity instanceof PlayerEntity) {

				PlayerEntity player = (PlayerEntity) entity;
				IUserPowers userPowers = UserPowersProvider.getUserPowers(player);
				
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
				DevilFruitsNetwork.CHANNEL.send(PacketDistributor.ALL.noArg(), new AddedEffectServerPacket(event.getPotionEffect(), event.getEntityLiving(), true));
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
				DevilFruitsNetwork.CHANNEL.send(PacketDistributor.ALL.noArg(), new AddedEffectServerPacket(event.getPotionEffect(), entity, false));
			}
			
			if(effect == EffectsInit.electric_shock_effect.get()) {
				IWorldData worldData = WorldDataProvider.getWorldData(event.getEntity().field_70170_p);
				worldData.removeElectrifiedEntity(event.getEntity());
			}

			if(effect == EffectsInit.knocked_out.get()) {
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
			
			if (Float.isNaN(entity.func_110143_aJ())) {
				entity.func_70606_j(0.f);
			}
			
			if(entity.func_70644_a(EffectsInit.iced_effect.get()) && !entity.func_70644_a(EffectsInit.frozen_effect.get())) {
				EffectInstance effect_instance = entity.func_70660_b(EffectsInit.iced_effect.get());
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

			if(entity.field_70173_aa%5 == 0 && entity.func_184216_O().contains("critical_hit")) {
				entity.func_184197_b("critical_hit");
			}
			
			/**
			 * KNOCKED OUT ENTITIES
			 */
			
			if(entity instanceof LivingEntity && !(entity instanceof PlayerEntity) && entity.func_70089_S() && entity.func_70644_a(EffectsInit.knocked_out.get())) {

				if(entity.func_70644_a(EffectsInit.dominated.get())) {
					entity.func_195063_d(EffectsInit.dominated.get());
				}
				
				event.setCanceled(true);
				entity.func_213301_b(Pose.SLEEPING);
				
				if(entity.field_70737_aN > 0) {
					entity.field_70737_aN--;
				}

				if(entity.field_70172_ad > 0 && !(entity instanceof ServerPlayerEntity)) {
					entity.field_70172_ad--;
				}

				entity.field_70173_aa++;
				
				//Update potion minecraft
				entity.func_70679_bo();
				
				entity.func_233567_aH_();

				entity.func_205012_q();
				entity.func_213352_e(new Vector3d(0, 0, 0));
				
				if(entity.func_70089_S()) {
					if(entity.func_208600_a(FluidTags.field_206959_a) && !entity.field_70170_p.func_180495_p(new BlockPos(entity.func_226277_ct_(), entity.func_226280_cw_(), entity.func_226281_cx_())).func_203425_a(Blocks.field_203203_C)) {
						if(!entity.func_70648_aU() && !EffectUtils.func_205133_c(entity)) {
							
							try {
								int deacreseAirSupplyResult = (int)AbilityHelper.decreaseAirSupply_LivingEntity.invoke(entity, entity.func_70086_ai());
								entity.func_70050_g(deacreseAirSupplyResult);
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
							entity.func_241209_g_(entity.func_223314_ad() - 4);
							if (entity.func_223314_ad() < 0) {
								entity.func_70066_B();
							}
						} else {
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
						entity.field_70143_R *= 0.5F;
					}
					
					if(AbilityHelper.shouldBurnInDay(entity)) {
						boolean shouldBurn = AbilityHelper.isInDaylight(entity);
						if(shouldBurn) {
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
					
					entity.func_70052_a(0, entity.func_223314_ad() > 0);
					
				}
				
				if(entity.field_70173_aa%5 == 0) {
					entity.func_213301_b(Pose.STANDING);
					//Recalculate the size so the hitbox follows the pose
					entity.func_213323_x_();
					entity.func_213301_b(Pose.SLEEPING);
				}
				
			}
			
		}
	}

    @SubscribeEvent
    public static void onGetEntitySize(EntityEvent.Size event) {
        if (event.getEntity().isAddedToWorld() && event.getEntity() instanceof LivingEntity && ((LivingEntity) event.getEntity()).func_70644_a(EffectsInit.knocked_out.get())) {
            EntitySize standingSize = event.getEntity().func_213305_a(Pose.STANDING);
            // Knocked out entities lie down: width and height are swapped
            EntitySize size = new EntitySize(standingSize.field_220316_b, standingSize.field_220315_a, false);

            event.setNewSize(size);
            event.setNewEyeHeight(size.field_220316_b);
        }
    }

    @SubscribeEvent
    public static void onEntityJoinWorldEvent(EntityJoinWorldEvent event) {
        if (event.getEntity() instanceof CreatureEntity) {
            CreatureEntity entity = (CreatureEntity)event.getEntity();
            entity.field_70714_bg.func_75776_a(1, new AvoidEntityGoal<PlayerEntity>(entity, PlayerEntity.class, 50.0F, 1.0D, 1.2D));
        }

        if (!event.getEntity().field_70170_p.field_72995_K && event.getEntity() instanceof LivingEntity && !(event.getEntity() instanceof PlayerEntity) && MathsHelper.Random_int(0, 100) < Config.COMMON.chanceForAnEntityToSpawnWithHaki.get()) {
            event.getEntity().func_184211_a("armament_aura");
        }

        if (!event.isCanceled() && event.getEntity() instanceof AbstractArrowEntity && ((ProjectileEntity)event.getEntity()).func_234616_v_() instanceof ServerPlayerEntity) {
            AbstractArrowEntity arrowEntity = (AbstractArrowEntity) event.getEntity();
            PlayerEntity player = (PlayerEntity) ((ProjectileEntity) event.getEntity()).func_234616_v_();
            IUserPowers userPowers = UserPowersProvider.getUserPowers(player);
            CompoundNBT additionalData = userPowers.getAdditionalData();

            if (AbilityHelper.isAbilityOn(player, AllAbilities.FUTURE_VISION)) {
                int observationLevel = userPowers.getHakiLevel(AllHakiCategories.OBSERVATION);
                int precognitionLevel = userPowers.getHakiLevel(AllHakiCategories.PRECOGNITION);
                int resetLastAttackTickCounter = additionalData.func_74762_e(FutureVision.RESET_LAST_ATTACK_TICK_COUNTER_KEY);
                float tickCounterFactor = resetLastAttackTickCounter / (FutureVision.MAX_RESET_LAST_ATTACK_TICK_COUNTER - observationLevel);

                if(AbilityHelper.canBodyMorphAtWill(player))
                    tickCounterFactor = 1;
                
                ModifiableAttributeInstance attributeInstance = player.func_233645_dx_().func_233779_a_(Attributes.field_233821_d_);

                int criticalChance = (int) (80 * tickCounterFactor + precognitionLevel + MathHelper.func_151237_a(attributeInstance.func_111126_e() / (attributeInstance.func_111125_b() * 2), 0, 10));
                int chances = MathsHelper.Random_int(0, 100);

                if (chances <= criticalChance) {
                    arrowEntity.func_70243_d(true);
                }
            }

            else if (AbilityHelper.isAbilityOn(player, AllAbilities.INTENT_SENSING)) {
                int precognitionLevel = userPowers.getHakiLevel(AllHakiCategories.PRECOGNITION);
                ModifiableAttributeInstance attributeInstance = player.func_233645_dx_().func_233779_a_(Attributes.field_233821_d_);

                int criticalChance = (int) (5 + precognitionLevel + MathHelper.func_151237_a(attributeInstance.func_111126_e() / (attributeInstance.func_111125_b() * 2), 0, 10));
                int chances = MathsHelper.Random_int(0, 100);

                if (chances <= criticalChance) {
                    arrowEntity.func_70243_d(true);
                }
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerTickDevilFruitPassiveEvent(TickEvent.PlayerTickEvent event) {
        IUserPowers powers = UserPowersProvider.getUserPowers(event.player);
        IAbilityList ability_list = AbilityListProvider.getAbilityList(event.player);

        if (event.player.field_70170_p.field_72995_K && event.phase == TickEvent.Phase.END) {
            for (int i = 0; i < 18; i++) {
                if (ability_list.isAbility(i)) {
                    ItemStack abilityStack = ability_list.getAbilityStack(i);

                    if (AllAbilities.isAbilityOn(abilityStack)) {
                        AllAbilities ability = AllAbilities.getAbilityEnum(abilityStack);

                        if (AllAbilities.isAbilityState(abilityStack, AllAbilities.STATE_PASSIVE) && IZoanTransformation.class.isAssignableFrom(ability.getAbilityClass())) {
                            IZoanTransformation abilityInstance = (IZoanTransformation)ability.getAbilityInstance();

                            abilityInstance.updateCollideBox(event.player, abilityStack);
                        }
                    }
                }
            }
        }

        if (event.phase == TickEvent.Phase.START && !event.player.field_70170_p.field_72995_K && powers.hasLogiaFruit() && (!event.player.func_184216_O().contains("logia_invulnerability_disabled")) && event.player.func_70644_a((Effect)EffectsInit.suspended_death_effect.get())) {
            AbilityHelper.removePlayerEffect(event.player, EffectsInit.suspended_death_effect.get());
        }

        if (powers.hasDevilFruit(AllDevilFruits.MERA_MERA_NO_MI))  {
            event.player.func_70066_B();

            if (!event.player.field_70170_p.field_72995_K) {
                if (event.player.func_184216_O().contains("logia_propulsion_particle") && !event.player.func_233570_aj_() && !event.player.func_70090_H() && !event.player.field_71075_bZ.field_75100_b) {
                    for (int i = 0; i < 15; i++) {
                        float x = MathsHelper.Random_float(-0.5f, 0.5f);
                        float y = MathsHelper.Random_float(0, 1);
                        float z = MathsHelper.Random_float(-0.5f, 0.5f);
                        ((ServerWorld) event.player.field_70170_p).func_195598_a(ParticlesInit.fire_particle.get(), event.player.func_226277_ct_() + x, event.player.func_226278_cu_() + y, event.player.func_226281_cx_() + z, 0, 0, 0, 0, 0);
                    }
                }

                else
                    event.player.func_184197_b("logia_propulsion_particle");
            }

        }

        else if (powers.hasDevilFruit(AllDevilFruits.GORO_GORO_NO_MI)) {
            event.player.func_70066_B();
        }

        else if (AbilityHelper.isAbilityOn(event.player, AllAbilities.ICE_AURA)) {
            event.player.func_70066_B();
        }

        else if (!event.player.field_70170_p.field_72995_K) {
            PlayerEntity player = event.player;

            if (!AbilityHelper.isTransformed(player)) {
                player.func_233645_dx_().func_233779_a_((Attribute) ForgeMod.REACH_DISTANCE.get()).func_111128_a(5.0D);
            }
        }

    }

    /**
     * Lets a player boost with a firework rocket while lightweighting or using balloon
     */

    @SubscribeEvent
    public static void onPlayerRightClickItemEvent(PlayerInteractEvent.RightClickItem event) {
        if (!event.getEntity().field_70170_p.field_72995_K && event.getItemStack().func_77973_b() == Items.field_196152_dE && (event.getEntityLiving().func_184216_O().contains("lightweighting") ||(AbilityHelper.isAbilityOn(event.getPlayer(), AllAbilities.BALLOON)))) {
            event.getEntity().field_70170_p.func_217376_c(new FireworkRocketEntity(event.getEntity().field_70170_p, event.getItemStack(), event.getPlayer()));

            Vector3d lookVec = event.getPlayer().func_70040_Z();
            Vector3d motion = event.getPlayer().func_213322_ci();
            Vector3d to_send = motion.func_72441_c(lookVec.field_72450_a * 0.1 + (lookVec.field_72450_a * 1.5D - motion.field_72450_a) * 0.5D , lookVec.field_72448_b * 0.1 + (lookVec.field_72448_b * 1.5D - motion.field_72448_b) * 0.5D, lookVec.field_72449_c * 0.1 + (lookVec.field_72449_c * 1.5D - motion.field_72449_c) * 0.5D).func_216372_d(2.0D, 2.0D, 2.0D);

            if (AbilityHelper.isAbilityOn(event.getPlayer(), AllAbilities.BALLOON)) {
                to_send = to_send.func_216372_d(0.4f, 0.4f, 0.4f);
            }

            DevilFruitsNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> {
                return (ServerPlayerEntity)event.getPlayer();
            }), new MotionServerPacket(to_send));
            event.getPlayer().func_213317_d(to_send);

            if (!event.getPlayer().func_184812_l_()) {
                event.getItemStack().func_190918_g(1);
                event.setCancellationResult(ActionResultType.CONSUME);
            }

            else {
                event.setCancellationResult(ActionResultType.SUCCESS);
            }
        }
    }

    @SubscribeEvent
    public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
        if (((event.getEntityLiving().func_184614_ca().func_77973_b() instanceof CrossbowItem) && (event.getEntityLiving().func_184614_ca().func_196082_o().func_74764_b("black_coating"))) || (((event.getEntityLiving().func_184614_ca().func_190926_b()) && (event.getEntityLiving().func_184592_cb().func_77973_b() instanceof CrossbowItem) && (event.getEntityLiving().func_184592_cb().func_196082_o().func_74764_b("black_coating")))) || ((event.getEntityLiving() instanceof PlayerEntity) && (AbilityHelper.isAbilityOn((PlayerEntity)event.getEntityLiving(), AllAbilities.INVISIBILITY)))) {
            ItemStack itemstack = event.getEntityLiving().func_184614_ca().func_190926_b() ? event.getEntityLiving().func_184592_cb() : event.getEntityLiving().func_184614_ca();

            if (CrossbowItem.func_220012_d(itemstack)) {
                event.setCanceled(true);

                AbilityHelper.fireProjectiles(event.getWorld(), event.getEntityLiving(), event.getHand(), itemstack, AbilityHelper.func_220013_l(itemstack), 1.0F);
                CrossbowItem.func_220011_a(itemstack, false);
            }
        }
    }

    @SubscribeEvent
    public static void onStopLivingEntityUseItemEvent(LivingEntityUseItemEvent.Stop event) {
        ItemStack stack = event.getItem();

        if (stack.func_77973_b() instanceof BowItem && event.getEntityLiving() instanceof PlayerEntity) {
            PlayerEntity player = (PlayerEntity) event.getEntityLiving();

            if (AbilityHelper.isAbilityOn(player, AllAbilities.INVISIBILITY) && stack.func_196082_o().func_74764_b("black_coating")) {
                AbilityHelper.tryShootingHakiArrow(stack, event.getEntityLiving().field_70170_p, event.getEntityLiving(), event.getDuration(), true);
                event.setCanceled(true);
            }

            else if (stack.func_196082_o().func_74764_b("black_coating")) {
                AbilityHelper.tryShootingHakiArrow(stack, event.getEntityLiving().field_70170_p, event.getEntityLiving(), event.getDuration(), false);
                event.setCanceled(true);
            }

            else if (AbilityHelper.isAbilityOn(player, AllAbilities.INVISIBILITY)) {
                AbilityHelper.tryShootingInvisibleArrow(stack, event.getEntityLiving().field_70170_p, event.getEntityLiving(), event.getDuration());
                event.setCanceled(true);
            }
        }

        else if (stack.func_77973_b() instanceof TridentItem && stack.func_196082_o().func_74764_b("black_coating")) {
            event.setCanceled(true);
            AbilityHelper.tryShootingHakiTrident(stack, event.getEntityLiving().field_70170_p, event.getEntityLiving(), event.getDuration());
        }

    }

    @SubscribeEvent
    public static void onAddonsPlayerTickEvent(LivingEvent.LivingUpdateEvent event) {
        if(ModList.get().isLoaded("onepieceworld")) {
            LivingEntity livingEntity = event.getEntityLiving();

            if(!livingEntity.field_70170_p.field_72995_K) {
                boolean heldEnma = livingEntity.func_184614_ca().func_77973_b() == AddonsHelper.getOPWItem("enma") || livingEntity.func_184592_cb().func_77973_b() == AddonsHelper.getOPWItem("enma");

                if(livingEntity.field_70173_aa % 20 == 0 && heldEnma)
                AddonsHelper.performEnmaEffect(livingEntity);
            }
        }
    }

    // Allows implement advancements rewards
    @SubscribeEvent()
    public static void onAdvancementEvent(AdvancementEvent event) {
        ServerPlayerEntity player = (ServerPlayerEntity) event.getPlayer();
        PlayerAdvancements playerAdvancements = player.func_192039_O();
        Advancement advancement = event.getAdvancement();
        DisplayInfo displayInfo = advancement.func_192068_c();
        AdvancementProgress progress = playerAdvancements.func_192747_a(advancement);
        IUserPowers userPowers = UserPowersProvider.getUserPowers(player);

        if (event.getPlayer() instanceof ServerPlayerEntity && displayInfo != null && progress.func_192105_a()) {
            String path = advancement.func_192067_g().func_110623_a();
            int additionalMaxWillpower = 0;

            if(path.equals("story/cure_zombie_villager")) {
                additionalMaxWillpower+= 200;
            }

            else if(path.equals("nether/netherite_armor")) {
                additionalMaxWillpower+= 500;
            }

            else if(path.equals("nether/explore_nether")) {
                additionalMaxWillpower+= 600;
            }

            else if(path.equals("nether/create_beacon")) {
                additionalMaxWillpower+= 450;
            }

            else if(path.equals("nether/all_potions")) {
                additionalMaxWillpower+= 1000;
            }

            else if(path.equals("nether/create_full_beacon")) {
                additionalMaxWillpower+= 350;
            }

            else if(path.equals("nether/all_effects")) {
                additionalMaxWillpower+= 2000;
            }

            else if(path.equals("end/kill_dragon")) {
                additionalMaxWillpower+= 500;
            }

            else if(path.equals("adventure/adventuring_time")) {
                additionalMaxWillpower+= 800;
            }

            else if(path.equals("adventure/spyglass_at_dragon")) {
                additionalMaxWillpower+= 50;
            }

            else if(displayInfo.func_192291_d() == FrameType.CHALLENGE) {
                additionalMaxWillpower+= 400;
            }

            else if(displayInfo.func_192291_d() == FrameType.GOAL) {
                additionalMaxWillpower+= 100;
            }

            else if(displayInfo.func_192291_d() == FrameType.TASK) {
                additionalMaxWillpower+= 20;
            }

            if (path.contains("/")) {
                String advancementCategory = path.substring(0, path.indexOf("/"));

                if (advancementCategory.equals("adventure") || advancementCategory.equals("nether") || advancementCategory.equals("end")) {
                    additionalMaxWillpower += 5;
                }

                if (advancementCategory.equals("adventure") && displayInfo.func_192291_d() != FrameType.TASK) {
                    AllActions.addHakiExp(player, AllActions.COMPLETING_AN_ADVANCEMENT, AllHakiCategories.PERCEPTION, new AllActions.EarntExp(30), 1);
                }

                userPowers.increaseAdditionalMaxWillpower(additionalMaxWillpower);
                AllActions.addHakiExp(player, AllActions.COMPLETING_AN_ADVANCEMENT, AllHakiCategories.AMBITION, new AllActions.EarntExp(10), 1);
            }

        }

        boolean areEveryAdvancementDone = true;

        for (Advancement loopAdvancement : ServerLifecycleHooks.getCurrentServer().func_191949_aK().func_195438_b()) {
            if(loopAdvancement.func_192068_c() == null)
                continue;

            String loopPath = loopAdvancement.func_192067_g().func_110623_a();

            if (!loopPath.contains("/"))
                continue;

            String advancementCategory = loopPath.substring(0, loopPath.indexOf("/"));

            if(advancementCategory.equals("story") || advancementCategory.equals("nether") || advancementCategory.equals("end") || advancementCategory.equals("adventure") || advancementCategory.equals("husbandry")) {
                if(playerAdvancements.func_192747_a(loopAdvancement).func_192105_a())
                    continue;

                areEveryAdvancementDone = false;
                break;
            }
        }

        if(areEveryAdvancementDone) {
            if (Config.COMMON.isConquerorAdvancementModeOn.get() && !userPowers.hasConquerorHaki()) {
                userPowers.setHasConquerorHaki(true);

                int exp = AllHakiCategories.AMBITION.getMinExp(5);

                userPowers.setHakiExp(player, exp, AllHakiCategories.AMBITION);
            }

            AllActions.addHakiExp(player, AllActions.COMPLETTING_EVERY_ADVANCEMENT, AllHakiCategories.AMBITION, new AllActions.EarntExp(15625), 1);
        }
    }

    /**
     * Forge event handlers that reward or adjust player abilities, such as block breaking,
     * taming, shooting, fishing, harvesting and knockback.
     */

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onBreakEvent(BlockEvent.BreakEvent e){

        if (e.getPlayer() instanceof ServerPlayerEntity && !e.isCanceled()) {

            PlayerEntity player = (PlayerEntity) e.getPlayer();

            if (player.func_184614_ca().func_190926_b()) {

                if (AbilityHelper.isAbilityOn(player, AllAbilities.EMISSION_AURA_COATING) || AbilityHelper.isAbilityOn(player, AllAbilities.EMISSION_AURA_FULL_COATING)) {

                    AllActions.addHakiExp(player, AllActions.BREAKING_A_BLOCK_WITH_AURA_COATING_OR_AURA_PROJECTION, AllHakiCategories.EMISSION, new AllActions.EarntExp(1), 1);

                } else if (AbilityHelper.isAbilityOn(player, AllAbilities.COATING_HARDENING) || AbilityHelper.isAbilityOn(player, AllAbilities.FULL_COATING_HARDENING)) {

                    AllActions.addHakiExp(player, AllActions.BREAKING_A_BLOCK_BARE_HANDED_WITH_COATING_HARDENING, AllHakiCategories.COATING, new AllActions.EarntExp(3, 2, 50f), 1);

                }

            } else if( AbilityHelper.isAbilityOn(player, AllAbilities.EMISSION_AURA_PROJECTION) ){

                AllActions.addHakiExp(player, AllActions.BREAKING_A_BLOCK_WITH_AURA_COATING_OR_AURA_PROJECTION, AllHakiCategories.EMISSION, new AllActions.EarntExp(1), 1);

            }else if( AbilityHelper.isAbilityOn(player, AllAbilities.IMBUEMENT_HARDENING) ){

                ItemStack heldItemStack = player.func_184614_ca();
                Set<ToolType> toolTypes = heldItemStack.getToolTypes();

                if(toolTypes.stream().anyMatch(toolType -> e.getState().isToolEffective(toolType))){
                    AllActions.addHakiExp(player, AllActions.BREAKING_A_BLOCK_WITH_IMBUEMENT_HARDENING_ON_A_TOOL, AllHakiCategories.IMBUEMENT, new AllActions.EarntExp(1), 1);
                }

            }

            AllActions.addEnergyExp(player, AllActions.BREAKING_A_BLOCK, new AllActions.EarntExp(0, 1, 0.5f), 1);

        }

    }

    @SubscribeEvent( priority = EventPriority.LOWEST)
    public static void onEntityPlaceEvent(BlockEvent.EntityPlaceEvent e){

        if(e.getEntity() instanceof ServerPlayerEntity && !e.isCanceled()){
            AllActions.addEnergyExp((PlayerEntity) e.getEntity(), AllActions.PLACING_A_BLOCK, new AllActions.EarntExp(0,1,0.5f), 1);
        }

    }

    @SubscribeEvent(priority=EventPriority.LOWEST)
    public static void onAnimalTameEvent(AnimalTameEvent e){

        if(!e.isCanceled() && e.getTamer() instanceof ServerPlayerEntity ){

            PlayerEntity player = (PlayerEntity) e.getTamer();
            IUserPowers userPowers = UserPowersProvider.getUserPowers(player);
            CompoundNBT additionalData = userPowers.getAdditionalData();

            int tamedAnimalsCounter = 10;
            AllActions action = AllActions.TAMING_10_ANIMALS;

            if( additionalData.func_74764_b(action.getKey()) ){
                tamedAnimalsCounter = additionalData.func_74762_e(action.getKey());
            }

            if( --tamedAnimalsCounter <= 0 ){

                tamedAnimalsCounter = 10;

                AllActions.addHakiExp(player, action, AllHakiCategories.AMBITION, new AllActions.EarntExp(1), 1);

            }

            additionalData.func_74768_a(action.getKey(), tamedAnimalsCounter);


        }

    }

    @SubscribeEvent
    public static void onBreakSpeedEvent(PlayerEvent.BreakSpeed e){

        if(!e.isCanceled()) {

            PlayerEntity player = e.getPlayer();
            ItemStack currentHeldItemStack = player.func_184614_ca();
            net.minecraftforge.common.ToolType neededToolType = e.getState().getHarvestTool();

            if (currentHeldItemStack.func_77973_b().getToolTypes(currentHeldItemStack).contains(neededToolType)) {

                float efficiency = e.getNewSpeed();

                if (AbilityHelper.isAbilityOn(player, AllAbilities.IMBUEMENT_HARDENING)) {

                    IItemTier itemTier = ImbuementHardening.getImbuementItemTier(player);

                    if (itemTier != null) {

                        if (efficiency < itemTier.func_200928_b()) {
                            e.setNewSpeed(itemTier.func_200928_b());
                        }

                    }

                } else if (AbilityHelper.isAbilityOn(player, AllAbilities.EMISSION_AURA_PROJECTION) ||
                        AbilityHelper.isAbilityOn(player, AllAbilities.INTERNAL_DESTRUCTION_AURA_PROJECTION) ||
                        AbilityHelper.isAbilityOn(player, AllAbilities.CONQUEROR_AURA_PROJECTION) ||
                        AbilityHelper.isAbilityOn(player, AllAbilities.EMISSION_AURA_COATING) ||
                        AbilityHelper.isAbilityOn(player, AllAbilities.EMISSION_AURA_FULL_COATING) ||
                        AbilityHelper.isAbilityOn(player, AllAbilities.CONQUEROR_AURA_COATING) ||
                        AbilityHelper.isAbilityOn(player, AllAbilities.CONQUEROR_AURA_FULL_COATING) ||
                        AbilityHelper.isAbilityOn(player, AllAbilities.INTERNAL_DESTRUCTION_AURA_COATING)) {

                    if (efficiency < ItemTier.NETHERITE.func_200928_b()) {
                        e.setNewSpeed(ItemTier.NETHERITE.func_200928_b());
                    }

                }


            }

        }

    }

        @SubscribeEvent(priority=EventPriority.LOWEST)
    public static void onProjectileImpactEvent(ProjectileImpactEvent e){


        if( !e.isCanceled() && !e.getEntity().field_70170_p.field_72995_K ){

            if(e.getEntity() instanceof ProjectileEntity){

                if(e.getRayTraceResult() instanceof EntityRayTraceResult ){

                    ProjectileEntity projectileEntity = (ProjectileEntity) e.getEntity();

                    if(projectileEntity.func_234616_v_() instanceof ServerPlayerEntity){

                        PlayerEntity player = (PlayerEntity) projectileEntity.func_234616_v_(); //Player that shot the projectile entity

                        IUserPowers userPowers = UserPowersProvider.getUserPowers(player);
                        CompoundNBT additionalData = userPowers.getAdditionalData();

                        if( projectileEntity.func_184216_O().contains("black_coating") ){

                            if( projectileEntity instanceof TridentEntity || projectileEntity instanceof ThrowableTridentEntity ){

                                int successFullyShooting20Tridents = 20;
                                AllActions action = AllActions.SUCCESSFULLY_SHOOTING_20_TRIDENTS_WITH_IMBUEMENT_HARDENING;

                                if( additionalData.func_74764_b(action.getKey()) ){
                                    successFullyShooting20Tridents = additionalData.func_74762_e(action.getKey());
                                }

                                if( --successFullyShooting20Tridents <= 0 ){

                                    successFullyShooting20Tridents = 20;

                                    AllActions.addHakiExp(player,action, AllHakiCategories.IMBUEMENT, new AllActions.EarntExp(5), 1);

                                }

                                additionalData.func_74768_a(action.getKey(), successFullyShooting20Tridents);

                            }else if(projectileEntity instanceof AbstractArrowEntity){

                                int successFullyShooting50Arrows = 50;
                                AllActions action = AllActions.SUCCESSFULLY_SHOOTING_50_ARROWS_WITH_IMBUEMENT_HARDENING;

                                if( additionalData.func_74764_b(action.getKey()) ){
                                    successFullyShooting50Arrows = additionalData.func_74762_e(action.getKey());
                                }

                                if( --successFullyShooting50Arrows <= 0 ){

                                    successFullyShooting50Arrows = 50;

                                    AllActions.addHakiExp(player,action, AllHakiCategories.IMBUEMENT, new AllActions.EarntExp(5), 1);

                                }

                                additionalData.func_74768_a(action.getKey(), successFullyShooting50Arrows);

                            }

                        }

                        if( projectileEntity instanceof AbstractArrowEntity ){

                            AbstractArrowEntity arrowEntity = (AbstractArrowEntity) projectileEntity;

                            if(arrowEntity.func_70241_g()){

                                if( userPowers.getHakiLevel(AllHakiCategories.PRECOGNITION) == 0 ){

                                    AllActions action = AllActions.DOING_A_CRITICAL_HIT_WITH_A_BOW_WITHOUT_OBSERVATION_HAKI;
                                    AllActions.addHakiExp(player, action, AllHakiCategories.PRECOGNITION, new AllActions.EarntExp(0, 1, 50f), 1);
                                }

                                if( userPowers.getHakiLevel(AllHakiCategories.PERCEPTION) == 0 ){

                                    AllActions action = AllActions.DOING_CRITICAL_HIT_WITH_A_BOW_WITHOUT_OBSERVATION_HAKI;
                                    AllActions.addHakiExp(player, action, AllHakiCategories.PERCEPTION, new AllActions.EarntExp(0, 1, 50f), 1);
                                }

                            }

                            boolean isInRange = MathsHelper.Distance_entities(player, ((EntityRayTraceResult) e.getRayTraceResult()).func_216348_a()) > 5;

                            boolean isPracticingBlind = additionalData.func_74764_b(AllActions.HAKI_GROWTH_BLIND_TIMER_KEY) && additionalData.func_74762_e(AllActions.HAKI_GROWTH_BLIND_TIMER_KEY) >= (60 * 60);

                            isPracticingBlind = true;

                            if( isInRange && isPracticingBlind ){

                                if( AbilityHelper.isAbilityOn(player, AllAbilities.AURAS_PERCEPTION) ){

                                    AllActions action = AllActions.AFTER_BEING_BLIND_FOR_3_MINUTES_SUCCESSFULLY_SHOOTING_AN_ENTITY_WITH_A_BOW_USING_AURA_PERCEPTION;
                                    AllActions.addHakiExp(player, action, AllHakiCategories.PERCEPTION, new AllActions.EarntExp(30), 1);

                                }

                            }

                        }


                    }

                }

            }

        }

    }

    @SubscribeEvent(priority=EventPriority.LOWEST)
    public static void onBabyEntitySpawnEvent(BabyEntitySpawnEvent e){

        if(!e.isCanceled() && e.getCausedByPlayer() instanceof ServerPlayerEntity){

            PlayerEntity player = (PlayerEntity) e.getCausedByPlayer();
            AllActions.addHakiExp(player, AllActions.BREEDING_ANIMALS, AllHakiCategories.PERCEPTION, new AllActions.EarntExp(1), 1);
        }

    }

    @SubscribeEvent(priority=EventPriority.LOWEST)
    public static void onItemFishedEvent(ItemFishedEvent e){

        if( !e.isCanceled() && e.getPlayer() instanceof ServerPlayerEntity ){

            PlayerEntity player = (PlayerEntity) e.getPlayer();

            if( AbilityHelper.areFishingDropsValuable(e.getDrops()) ){

                AllActions action = AllActions.FISHING_SOMETHING_VALUABLE;

                AllActions.addHakiExp(player, action, AllHakiCategories.PERCEPTION, new AllActions.EarntExp(5), 1);

            }

        }

    }

    @SubscribeEvent
    public static void onHarvestCheck(PlayerEvent.HarvestCheck e){

        if( e.canHarvest() ) return;

        BlockState state = e.getTargetBlock();
        PlayerEntity player = e.getPlayer();

        ItemStack currentHeldItemStack = player.func_184614_ca();
        net.minecraftforge.common.ToolType neededToolType = state.getHarvestTool();

        if(currentHeldItemStack.func_77973_b().getToolTypes(currentHeldItemStack).contains(neededToolType)){

            int hakiHarvestLevel = 0;

            if( AbilityHelper.isAbilityOn(player, AllAbilities.IMBUEMENT_HARDENING) ){

                IItemTier itemTier = ImbuementHardening.getImbuementItemTier(player);

                hakiHarvestLevel = itemTier.func_200925_d();

            }else if( AbilityHelper.isAbilityOn(player, AllAbilities.EMISSION_AURA_PROJECTION) ||
                    AbilityHelper.isAbilityOn(player, AllAbilities.INTERNAL_DESTRUCTION_AURA_PROJECTION) ||
                    AbilityHelper.isAbilityOn(player, AllAbilities.CONQUEROR_AURA_PROJECTION) ||
                    AbilityHelper.isAbilityOn(player, AllAbilities.EMISSION_AURA_COATING) ||
                    AbilityHelper.isAbilityOn(player, AllAbilities.EMISSION_AURA_FULL_COATING) ||
                    AbilityHelper.isAbilityOn(player, AllAbilities.CONQUEROR_AURA_COATING) ||
                    AbilityHelper.isAbilityOn(player, AllAbilities.CONQUEROR_AURA_FULL_COATING) ||
                    AbilityHelper.isAbilityOn(player, AllAbilities.INTERNAL_DESTRUCTION_AURA_COATING)){

                hakiHarvestLevel = ItemTier.NETHERITE.func_200925_d();

            }

            if (hakiHarvestLevel >= state.getHarvestLevel())
                e.setCanHarvest(true);

        }

    }

    @SubscribeEvent
    public static void onLivingKnockBackEvent(LivingKnockBackEvent e){

        if(!e.getEntityLiving().field_70170_p.field_72995_K) {

            if (e.getEntityLiving() instanceof PlayerEntity) {

                PlayerEntity playerTarget = (PlayerEntity) e.getEntityLiving();

                if (AbilityHelper.isAbilityOn(playerTarget, AllAbilities.PHOENIX_TRANSFORMATION) || AbilityHelper.isAbilityOn(playerTarget, AllAbilities.HYBRID_PHOENIX_TRANSFORMATION)) {
                    e.setCanceled(true);
                }

            }

        }

    }

}
