package fr.dorvitia.devilfruits.events;

import fr.dorvitia.devilfruits.animations.BaseEntityAnimation;
import fr.dorvitia.devilfruits.capabilities.abilitylist.AbilityListProvider;
import fr.dorvitia.devilfruits.capabilities.abilitylist.IAbilityList;
import fr.dorvitia.devilfruits.capabilities.userpowers.IUserPowers;
import fr.dorvitia.devilfruits.capabilities.userpowers.UserPowersProvider;
import fr.dorvitia.devilfruits.capabilities.worlddata.IWorldData;
import fr.dorvitia.devilfruits.capabilities.worlddata.WorldDataProvider;
import fr.dorvitia.devilfruits.data.AvailableDevilFruitSavedData;
import fr.dorvitia.devilfruits.enums.AllAbilities;
import fr.dorvitia.devilfruits.enums.AllActions;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.inits.EffectsInit;
import fr.dorvitia.devilfruits.inits.ItemsInit;
import fr.dorvitia.devilfruits.objects.items.AbilityItem;
import fr.dorvitia.devilfruits.objects.items.DevilFruitItem;
import fr.dorvitia.devilfruits.packets.DevilFruitsNetwork;
import fr.dorvitia.devilfruits.packets.server.AbilityStackServerPacket;
import fr.dorvitia.devilfruits.packets.server.AnimationsServerPacket;
import fr.dorvitia.devilfruits.world.phenomenon.ListedExplosion;
import fr.dorvitia.devilfruits.world.phenomenon.timedabilities.TimedAbility;
import java.util.List;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.potion.Effect;
import net.minecraft.potion.EffectInstance;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.item.ItemExpireEvent;
import net.minecraftforge.event.entity.item.ItemTossEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.world.ExplosionEvent;
import net.minecraftforge.event.world.SleepFinishedTimeEvent;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.network.PacketDistributor;

@Mod.EventBusSubscriber(modid = "devilfruits", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ServerEvents {

    @SubscribeEvent
    public static void onSleepFinishedTimeEvent(SleepFinishedTimeEvent event){
        for (PlayerEntity player : event.getWorld().func_217369_A()){
            if (player.func_70608_bn()) {
                IUserPowers userPowers = UserPowersProvider.getUserPowers(player);
                // Energy is restored only while it is below max. Food is also used only in that
                // case, so a player with full energy loses no food.
                if (userPowers.getEnergyAmount() < userPowers.getEnergyMaxAmount()) {
                    int foodLevel = player.func_71024_bL().func_75116_a();
                    // The factor is the food level over 20, clamped to 0..1. At food 14 the factor
                    // is 0.7, so 70% of max energy is restored and 14 points of food are used up.
                    float foodLevelFactor = MathHelper.func_76131_a(foodLevel / 20.0f, 0.0f, 1.0f);
                    int recoveredEnergyLevel = (int) (userPowers.getEnergyMaxAmount() * foodLevelFactor);
                    // The food cost is capped at 15, so a full bar of 20 keeps 5 points. Below 15
                    // the whole food level is used, which leaves the bar at 0.
                    int consumedFoodBar = (int) MathHelper.func_76131_a(20.0f * foodLevelFactor, 0.0f, 15.0f);
                    userPowers.increaseEnergyAmount(recoveredEnergyLevel);
                    player.func_71024_bL().func_75114_a(foodLevel - consumedFoodBar);
                }
                if (userPowers.getWillpower() < userPowers.getMaxWillpower()) {
                    // This adds half of the max willpower. The result is not capped here, so it
                    // relies on increaseWillpower to keep the value within range.
                    userPowers.increaseWillpower((int) (userPowers.getMaxWillpower() / 2.0f));
                }
            }
        }
    }

    @SubscribeEvent
    public static void onClosePlayerContainerEvent(PlayerContainerEvent.Close event){
        for (ItemStack stack : event.getContainer().func_75138_a()){
            // A unique ability item left in a container is shrunk by one when the player closes
            // it, unless the player's inventory already holds that stack.
            if (AbilityHelper.isAbilityUniqueItem(stack) && !event.getPlayer().field_71071_by.func_70431_c(stack)){
                stack.func_190918_g(1);
            }
        }
    }

    /**
     * This runs at lowest priority so it sees the amount after other handlers have changed it.
     * Damage reduced to 0 or cancelled earlier gives no energy experience.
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
        // The world tick event fires on both sides and in both phases. This work runs only once
        // per tick, on the server at END.
        if (event.side == LogicalSide.SERVER && event.phase == TickEvent.Phase.END){
            //handle animations
            IWorldData worldData = WorldDataProvider.getWorldData(event.world);
            List<BaseEntityAnimation> animationsList = worldData.getAnimations();
            // The index steps back after a removal so that the element shifted into slot i is
            // still ticked this tick.
            for (int i = 0; i < animationsList.size(); i ++){
                BaseEntityAnimation animation = animationsList.get(i);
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
            for (int i = 0; i < explosionsList.size(); i++){
                explosionsList.get(i).createExplosion(event.world);
                explosionsList.remove(i);
            }

            //Tick timed abilities
            List<TimedAbility> timedAbilityList = worldData.getTimedAbility();
            // This uses the same step-back pattern as the animation loop. The entry is read again
            // after tick() because ticking is what can mark it removed.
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

    @SubscribeEvent
    public static void onPlayerLoggedInEvent(PlayerEvent.PlayerLoggedInEvent event){
        PlayerEntity player = event.getPlayer();
        // Everything in this block runs on the logical server only, which is why the cast to
        // ServerPlayerEntity below is valid.
        if (!player.field_70170_p.field_72995_K){
            //extend a nearly expired frozen effect on login
            Effect frozen_effect = (Effect) EffectsInit.frozen_effect.get();
            if (player.func_70644_a(frozen_effect)) {
                EffectInstance instance = player.func_70660_b(frozen_effect);
                int actual_duration = instance.func_76459_b();
                // A frozen effect with 60 ticks or fewer left is reset to exactly 61 ticks, and
                // its amplifier is kept. The old instance is removed first so that the new one
                // replaces it instead of merging.
                if (actual_duration <= 60){
                    instance = new EffectInstance(frozen_effect, 61, instance.func_76458_c());
                    player.func_195063_d(frozen_effect);
                    player.func_195064_c(instance);
                }
            }
            // This sends the stored ability list to the client that just logged in, keyed by the
            // player's UUID.
            DevilFruitsNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) player), new AbilityStackServerPacket(AbilityListProvider.getAbilityList(player), player.func_110124_au()));
        }
    }

    @SubscribeEvent
    public static void onPlayerLoggedOutEvent(PlayerEvent.PlayerLoggedOutEvent event){
        IAbilityList abilityList = AbilityListProvider.getAbilityList(event.getPlayer());
        // Slots 0 to 17 are scanned. Any ability still on at logout is stopped, so it is not saved
        // while still active.
        for (int i = 0; i < 18; i ++){
            if (abilityList.isAbility(i)){
                ItemStack abilityStack = abilityList.getAbilityStack(i);
                if (AllAbilities.isAbilityOn(abilityStack)){
                    AllAbilities.stopAbility(event.getPlayer(), abilityStack);
                }
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerCloneEvent(PlayerEvent.Clone event){
        // The overuse effect carries over only on death, not on other clones. The tag marks the
        // new player so the effect can be handled again later.
        if (event.isWasDeath()) {
            PlayerEntity original = event.getOriginal();
            PlayerEntity player = event.getPlayer();
            if (original.func_70644_a((Effect)EffectsInit.overused_devil_fruit_effect.get())){
                player.func_195064_c(original.func_70660_b((Effect)EffectsInit.overused_devil_fruit_effect.get()));
                player.func_184211_a("should_updata_overuse_df");
            }
        }
    }

    @SubscribeEvent
    public static void onLivingDropsEvent(LivingDropsEvent event){
        for (ItemEntity itemEntity : event.getDrops()){
            // Ability items and unique ability items are never dropped on death. Their item
            // entities are removed before they enter the world.
            if (AbilityHelper.isAbilityUniqueItem(itemEntity.func_92059_d()) || itemEntity.func_92059_d().func_77973_b() instanceof AbilityItem){
                itemEntity.func_70106_y();
            }
        }
    }

    @SubscribeEvent
    public static void onItemTossEvent(ItemTossEvent event){
        ItemStack itemstack = event.getEntityItem().func_92059_d();
        // Tossing a unique ability item is cancelled. Tossing an AbilityItem on the server returns
        // it to the ability list instead of dropping it.
        if (AbilityHelper.isAbilityUniqueItem(itemstack)) event.setCanceled(true);
        if (itemstack.func_77973_b() instanceof AbilityItem){
            if (event.getPlayer() instanceof ServerPlayerEntity){
                IAbilityList abilities = AbilityListProvider.getAbilityList(event.getPlayer());
                abilities.addAbility(itemstack, (ServerPlayerEntity)event.getPlayer());
                event.setCanceled(true);
            }
        }
        CompoundNBT tags = itemstack.func_77978_p();
        // The coating tags are removed from the tossed stack. If no tags are left afterwards, the
        // tag compound is set to null so the stack stays plain.
        if ((tags != null) && (tags.func_74764_b("black_coating") || tags.func_74764_b("armament_aura"))){
            if (!tags.func_74764_b("wasUnbreakable")) {
                tags.func_82580_o("Unbreakable");
            } else tags.func_82580_o("was_unbreakable");
            tags.func_82580_o("black_coating");
            tags.func_82580_o("armament_aura");
            if (tags.isEmpty()) itemstack.func_77982_d(null);
        }
        // The light sword can never be thrown. This check runs last, so its tags have already been
        // cleaned.
        if (itemstack.func_77973_b() == ItemsInit.light_sword_item.get()){
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onItemExpireEvent(ItemExpireEvent event){
        // A devil fruit that despawns is returned to both the edible list and the generation list,
        // so it can appear again.
        if (event.getEntityItem().func_92059_d().func_77973_b() instanceof DevilFruitItem){
            AvailableDevilFruitSavedData data = AvailableDevilFruitSavedData.get();
            String registry_name = event.getEntityItem().func_92059_d().func_77973_b().getRegistryName().func_110623_a();
            AllDevilFruits devil_fruit = AllDevilFruits.getFruitByName(registry_name);
            data.putFruitInEdibleList(devil_fruit);
            data.putFruitInGenerationList(devil_fruit);
        }
    }

    @SubscribeEvent
    public static void onCreateWorldSpawnPositionEvent(WorldEvent.CreateSpawnPosition event){
        if (event.getWorld() instanceof ServerWorld){
            ServerWorld world = (ServerWorld) event.getWorld();
            // The saved fruit lists are reset only when the spawn position of this one world key
            // is created, not for other dimensions.
            if (world.func_234923_W_() == World.field_234918_g_){
                AvailableDevilFruitSavedData data = AvailableDevilFruitSavedData.get();
                data.resetDevilFruits();
            }
        }
    }

    @SubscribeEvent
    public static void onExplosionDetonateEvent(ExplosionEvent.Detonate event){
        if (event.getExplosion().getExploder() instanceof  PlayerEntity){
            PlayerEntity player = (PlayerEntity) event.getExplosion().getExploder();
            // The tag works as a one-shot flag. Entities are moved to the ground for this one
            // explosion, and then the tag is cleared.
            if (player.func_184216_O().contains("move_living_entity")){
                AbilityHelper.moveLivingEntityToGround(player, event.getAffectedBlocks());
                player.func_184197_b("move_living_entity");
            }
        }
        // A devil fruit item caught in an explosion is returned to the lists in the same way as
        // one that expires.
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

}
