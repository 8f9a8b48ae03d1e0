package fr.dorvitia.devilfruits.events;
import fr.dorvitia.devilfruits.abilities.haki.armament.ImbuementHardening;
import fr.dorvitia.devilfruits.capabilities.userpowers.IUserPowers;
import fr.dorvitia.devilfruits.capabilities.userpowers.UserPowersProvider;
import fr.dorvitia.devilfruits.entities.projectiles.trident.throwable.ThrowableTridentEntity;
import fr.dorvitia.devilfruits.enums.AllAbilities;
import fr.dorvitia.devilfruits.enums.AllActions;
import fr.dorvitia.devilfruits.enums.AllHakiCategories;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.helpers.MathsHelper;
import java.util.Set;
import net.minecraft.block.BlockState;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.entity.projectile.AbstractArrowEntity;
import net.minecraft.entity.projectile.ProjectileEntity;
import net.minecraft.entity.projectile.TridentEntity;
import net.minecraft.item.IItemTier;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemTier;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.math.EntityRayTraceResult;
import net.minecraftforge.common.ToolType;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.event.entity.living.AnimalTameEvent;
import net.minecraftforge.event.entity.living.BabyEntitySpawnEvent;
import net.minecraftforge.event.entity.living.LivingKnockBackEvent;
import net.minecraftforge.event.entity.player.ItemFishedEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Forge event handlers that reward or adjust player abilities, such as block breaking,
 * taming, shooting, fishing, harvesting and knockback.
 */
@Mod.EventBusSubscriber(modid = "devilfruits", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ServerEvents {

    /**
     * LOWEST priority lets every other handler cancel the break first; a cancelled break grants no
     * experience.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onBreakEvent(BlockEvent.BreakEvent e){

        if (e.getPlayer() instanceof ServerPlayerEntity && !e.isCanceled()) {

            PlayerEntity player = (PlayerEntity) e.getPlayer();

            // An empty main hand selects the bare-handed coating rewards; holding anything selects
            // the projection or tool rewards instead.
            if (player.func_184614_ca().func_190926_b()) {

                // Aura coating is checked before hardening, so a player with both active only
                // earns emission experience for the break.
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

                // Imbuement experience needs at least one tool type of the held item to be
                // effective on the broken block; an item with no tool types never qualifies.
                if(toolTypes.stream().anyMatch(toolType -> e.getState().isToolEffective(toolType))){
                    AllActions.addHakiExp(player, AllActions.BREAKING_A_BLOCK_WITH_IMBUEMENT_HARDENING_ON_A_TOOL, AllHakiCategories.IMBUEMENT, new AllActions.EarntExp(1), 1);
                }

            }

            // Energy experience is granted for every non-cancelled server break, whatever ability
            // or item is used.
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

            // Countdown stored per player: a missing key starts at 10, each tame subtracts one,
            // and reaching zero grants the reward and resets to 10, so the tenth tame pays out,
            // then every tenth after that.
            if( --tamedAnimalsCounter <= 0 ){

                tamedAnimalsCounter = 10;

                AllActions.addHakiExp(player, action, AllHakiCategories.AMBITION, new AllActions.EarntExp(1), 1);

            }

            // The counter is written back on every tame, not only on reward, so progress survives
            // between events through the player's additional data.
            additionalData.func_74768_a(action.getKey(), tamedAnimalsCounter);


        }

    }

    @SubscribeEvent
    public static void onBreakSpeedEvent(PlayerEvent.BreakSpeed e){

        if(!e.isCanceled()) {

            PlayerEntity player = e.getPlayer();
            ItemStack currentHeldItemStack = player.func_184614_ca();
            net.minecraftforge.common.ToolType neededToolType = e.getState().getHarvestTool();

            // Speed is only raised when the held item has the tool type the block needs; a block
            // with no harvest tool matches nothing here.
            if (currentHeldItemStack.func_77973_b().getToolTypes(currentHeldItemStack).contains(neededToolType)) {

                float efficiency = e.getNewSpeed();

                if (AbilityHelper.isAbilityOn(player, AllAbilities.IMBUEMENT_HARDENING)) {

                    IItemTier itemTier = ImbuementHardening.getImbuementItemTier(player);

                    // The imbuement tier can be absent; then the speed is left unchanged.
                    if (itemTier != null) {

                        // Speed is only raised to the tier's efficiency, never lowered, so a
                        // faster tool or enchanted item keeps its own speed.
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

                    // Any active aura projection or coating lifts mining speed to at least the
                    // netherite tier's efficiency.
                    if (efficiency < ItemTier.NETHERITE.func_200928_b()) {
                        e.setNewSpeed(ItemTier.NETHERITE.func_200928_b());
                    }

                }


            }

        }

    }

        @SubscribeEvent(priority=EventPriority.LOWEST)
    public static void onProjectileImpactEvent(ProjectileImpactEvent e){


        // Runs on the logical server only, so progress counters are not changed twice by a client
        // copy of the event.
        if( !e.isCanceled() && !e.getEntity().field_70170_p.field_72995_K ){

            if(e.getEntity() instanceof ProjectileEntity){

                // Only hits on an entity count; block impacts are ignored, and the later cast of
                // the ray trace result relies on this check.
                if(e.getRayTraceResult() instanceof EntityRayTraceResult ){

                    ProjectileEntity projectileEntity = (ProjectileEntity) e.getEntity();

                    if(projectileEntity.func_234616_v_() instanceof ServerPlayerEntity){

                        PlayerEntity player = (PlayerEntity) projectileEntity.func_234616_v_(); //Player that shot the projectile entity

                        IUserPowers userPowers = UserPowersProvider.getUserPowers(player);
                        CompoundNBT additionalData = userPowers.getAdditionalData();

                        // Only projectiles carrying the "black_coating" tag count toward the
                        // imbuement counters; critical and ranged arrow rewards below apply to any
                        // arrow.
                        if( projectileEntity.func_184216_O().contains("black_coating") ){

                            // Tridents are tested before the arrow branch because a vanilla
                            // trident is also an arrow entity and would otherwise fall into the
                            // arrow counter.
                            if( projectileEntity instanceof TridentEntity || projectileEntity instanceof ThrowableTridentEntity ){

                                int successFullyShooting20Tridents = 20;
                                AllActions action = AllActions.SUCCESSFULLY_SHOOTING_20_TRIDENTS_WITH_IMBUEMENT_HARDENING;

                                if( additionalData.func_74764_b(action.getKey()) ){
                                    successFullyShooting20Tridents = additionalData.func_74762_e(action.getKey());
                                }

                                // Same countdown pattern as taming: a missing key starts at 20, so
                                // the twentieth coated trident hit grants the reward and resets
                                // the count to 20.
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

                                // Arrows use their own key and a start of 50, so trident and arrow
                                // progress never share a counter.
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

                                // Each observation category with level 0 is rewarded separately,
                                // so a player with neither earns both.
                                if( userPowers.getHakiLevel(AllHakiCategories.PRECOGNITION) == 0 ){

                                    AllActions action = AllActions.DOING_A_CRITICAL_HIT_WITH_A_BOW_WITHOUT_OBSERVATION_HAKI;
                                    AllActions.addHakiExp(player, action, AllHakiCategories.PRECOGNITION, new AllActions.EarntExp(0, 1, 50f), 1);
                                }

                                if( userPowers.getHakiLevel(AllHakiCategories.PERCEPTION) == 0 ){

                                    AllActions action = AllActions.DOING_CRITICAL_HIT_WITH_A_BOW_WITHOUT_OBSERVATION_HAKI;
                                    AllActions.addHakiExp(player, action, AllHakiCategories.PERCEPTION, new AllActions.EarntExp(0, 1, 50f), 1);
                                }

                            }

                            // Distance is measured from the shooter to the hit entity at impact
                            // time; only hits farther than 5 blocks count as in range.
                            boolean isInRange = MathsHelper.Distance_entities(player, ((EntityRayTraceResult) e.getRayTraceResult()).func_216348_a()) > 5;

                            boolean isPracticingBlind = additionalData.func_74764_b(AllActions.HAKI_GROWTH_BLIND_TIMER_KEY) && additionalData.func_74762_e(AllActions.HAKI_GROWTH_BLIND_TIMER_KEY) >= (60 * 60);

                            // The stored blind-timer check just above is overwritten here, so
                            // isPracticingBlind is always true and only the range test and the
                            // active ability gate this reward.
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

        // Nothing is done when the block is already harvestable; this handler can only grant
        // harvesting, never revoke it.
        if( e.canHarvest() ) return;

        BlockState state = e.getTargetBlock();
        PlayerEntity player = e.getPlayer();

        ItemStack currentHeldItemStack = player.func_184614_ca();
        net.minecraftforge.common.ToolType neededToolType = state.getHarvestTool();

        if(currentHeldItemStack.func_77973_b().getToolTypes(currentHeldItemStack).contains(neededToolType)){

            // Stays 0 when no matching ability is on, which still allows blocks whose harvest
            // level is 0.
            int hakiHarvestLevel = 0;

            if( AbilityHelper.isAbilityOn(player, AllAbilities.IMBUEMENT_HARDENING) ){

                IItemTier itemTier = ImbuementHardening.getImbuementItemTier(player);

                // Unlike the break speed handler, the tier is used without a null check here.
                hakiHarvestLevel = itemTier.func_200925_d();

            }else if( AbilityHelper.isAbilityOn(player, AllAbilities.EMISSION_AURA_PROJECTION) ||
                    AbilityHelper.isAbilityOn(player, AllAbilities.INTERNAL_DESTRUCTION_AURA_PROJECTION) ||
                    AbilityHelper.isAbilityOn(player, AllAbilities.CONQUEROR_AURA_PROJECTION) ||
                    AbilityHelper.isAbilityOn(player, AllAbilities.EMISSION_AURA_COATING) ||
                    AbilityHelper.isAbilityOn(player, AllAbilities.EMISSION_AURA_FULL_COATING) ||
                    AbilityHelper.isAbilityOn(player, AllAbilities.CONQUEROR_AURA_COATING) ||
                    AbilityHelper.isAbilityOn(player, AllAbilities.CONQUEROR_AURA_FULL_COATING) ||
                    AbilityHelper.isAbilityOn(player, AllAbilities.INTERNAL_DESTRUCTION_AURA_COATING)){

                // Aura abilities grant the netherite tier harvest level, the same tier used for
                // mining speed.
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
                    // Cancelling the event removes all knockback for a player in either phoenix
                    // form, server side only.
                    e.setCanceled(true);
                }

            }

        }

    }

}
