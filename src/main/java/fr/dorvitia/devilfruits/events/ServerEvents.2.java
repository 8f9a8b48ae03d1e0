package fr.dorvitia.devilfruits.events;
import fr.dorvitia.devilfruits.abilities.tori_tori_no_mi_phoenix.PhoenixTransformation;
import fr.dorvitia.devilfruits.capabilities.abilitylist.AbilityListProvider;
import fr.dorvitia.devilfruits.capabilities.abilitylist.IAbilityList;
import fr.dorvitia.devilfruits.capabilities.userpowers.IUserPowers;
import fr.dorvitia.devilfruits.capabilities.userpowers.UserPowersProvider;
import fr.dorvitia.devilfruits.enums.AllAbilities;
import fr.dorvitia.devilfruits.enums.AllActions;
import fr.dorvitia.devilfruits.enums.AllHakiCategories;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.inits.EntitiesInit;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.IAngerable;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.boss.WitherEntity;
import net.minecraft.entity.boss.dragon.EnderDragonEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "devilfruits", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ServerEvents {

    /**
     * LOWEST priority makes this handler run after every other listener, so a cancellation by
     * another mod is already visible through e.isCanceled() when the checks below run.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onLivingDeathEvent(LivingDeathEvent e) {
        if (e.getEntityLiving() instanceof PlayerEntity) {
            PlayerEntity player = (PlayerEntity) e.getEntityLiving();

            // Everything below changes capability data, so it runs only on the logical server; on
            // the client this whole player branch is skipped.
            if (!player.field_70170_p.field_72995_K) {
                IUserPowers userPowers = UserPowersProvider.getUserPowers(player);

                // While transformed into either phoenix form, a death is turned into a revive as
                // long as the stored death count is below PhoenixTransformation.MAX_DEATH_COUNT. A
                // missing count reads as 0, so the first death is always revived.
                if (AbilityHelper.isTransformedIn(player, (EntityType) (Object) EntitiesInit.phoenix_entity.get()) || AbilityHelper.isTransformedIn(player, (EntityType) (Object) EntitiesInit.hybrid_phoenix_body_entity.get())) {
                    CompoundNBT additionalData = userPowers.getAdditionalData();
                    int deathCount = additionalData.func_74762_e(PhoenixTransformation.DEATH_COUNT_KEY);
                    if (deathCount < PhoenixTransformation.MAX_DEATH_COUNT) {
                        additionalData.func_74768_a(PhoenixTransformation.DEATH_COUNT_KEY, deathCount + 1);
                        // Each revive restarts the tick counter at its maximum and adds one to the
                        // death count, so the count goes up by exactly one per prevented death.
                        additionalData.func_74768_a(PhoenixTransformation.DEATH_COUNT_TICK_COUNT_KEY, PhoenixTransformation.MAX_DEATH_COUNT_TICK_COUNT);
                        // Cancelling the death also stops the normal-death cleanup below and the
                        // whole Haki experience section, since both check e.isCanceled().
                        e.setCanceled(true);
                        // The player is left alive with one more point of health than they had
                        // when the death event fired.
                        player.func_70606_j(player.func_110143_aJ() + 1);
                    }
                }

                // This branch runs only on a real death: abilities are stopped, devil fruits are
                // handled and energy is topped up before the player respawns.
                if (!e.isCanceled()) {
                    IAbilityList ability_list = AbilityListProvider.getAbilityList(player);
                    // Slots 0 to 17 are scanned and only those holding an ability are stopped.
                    // Empty slots are skipped.
                    for (int i = 0; i < 18; i++) {
                        if (ability_list.isAbility(i)) {
                            ItemStack ability_stack = ability_list.getAbilityStack(i);
                            AllAbilities.stopAbility(player, ability_stack);
                        }
                    }
                    userPowers.manageDevilFruitsAtUserDeath(player, e.getSource());
                    // Energy is raised to half of the maximum when it is below that, and otherwise
                    // left as it is. Example: max 100 and current 30 gives (int)(50 - 30) = 20, so
                    // energy ends at 50. Current 70 gives 0.
                    int energyAmountToRecover = (int) ((userPowers.getEnergyAmount() < userPowers.getEnergyMaxAmount() / 2f) ? (userPowers.getEnergyMaxAmount() / 2f - userPowers.getEnergyAmount()) : 0);
                    userPowers.increaseEnergyAmount(energyAmountToRecover);
                }
            }
        }

        //-------------- Haki Exp earning systems ---------------

        if (!e.isCanceled() && !e.getEntity().field_70170_p.field_72995_K) {
            // This section runs for any living entity that dies, not only players. Experience goes
            // to the killer, and only when the killer is a player.
            LivingEntity deadEntity = e.getEntityLiving();
            if (e.getSource().func_76346_g() instanceof PlayerEntity) {
                PlayerEntity player = (PlayerEntity) e.getSource().func_76346_g();
                IUserPowers userPowers = UserPowersProvider.getUserPowers(player);
                CompoundNBT additionalData = userPowers.getAdditionalData();

                //------------------ Ambition Haki ------------------

                if (deadEntity instanceof EnderDragonEntity) {
                    // The first four checks are an else-if chain, so one kill earns at most one
                    // Ambition reward. A dragon or wither is matched before the health test, and a
                    // player target is rewarded only when its max health is below ten times the
                    // killer's.
                    AllActions.addHakiExp(player, AllActions.KILLING_AN_ENDER_DRAGON, AllHakiCategories.AMBITION, new AllActions.EarntExp(50), 1F);
                } else if (deadEntity instanceof WitherEntity) {
                    AllActions.addHakiExp(player, AllActions.KILLING_A_WITHER, AllHakiCategories.AMBITION, new AllActions.EarntExp(50), 1F);
                } else if (deadEntity.func_110138_aP() >= player.func_110138_aP() * 10) {
                    AllActions.addHakiExp(player, AllActions.KILLING_AN_ENTITY_WITH_10_TIMES_MORE_HEALTH_THAN_YOU, AllHakiCategories.AMBITION, new AllActions.EarntExp(50), 1F);
                } else if (deadEntity instanceof PlayerEntity) {
                    AllActions.addHakiExp(player, AllActions.KILLING_A_PLAYER, AllHakiCategories.AMBITION, new AllActions.EarntExp(10), 1F);
                }

                // Only a mob whose classification is not peaceful, or an angerable mob currently
                // angry at this killer (matched by UUID), counts toward the hostile-kill counters
                // below.
                if (!deadEntity.func_200600_R().func_220339_d().func_75599_d() || (deadEntity instanceof IAngerable && ((IAngerable) deadEntity).func_230257_G__() == player.func_110124_au())) {
                    AllActions action = AllActions.KILLING_300_HOSTILE_ENTITIES;
                    // Each counter counts down. A missing key starts it at its full value, it
                    // drops by one per kill, and on reaching 0 it grants the reward and resets to
                    // full. Example: starting at 300, the 300th qualifying kill pays 50 experience
                    // and stores 300 again.
                    int killing300EntitiesCounter = additionalData.func_74764_b(action.getKey()) ? additionalData.func_74762_e(action.getKey()) : 300;
                    if (--killing300EntitiesCounter <= 0) {
                        killing300EntitiesCounter = 300;
                        AllActions.addHakiExp(player, action, AllHakiCategories.AMBITION, new AllActions.EarntExp(50), 1F);
                    }
                    additionalData.func_74768_a(action.getKey(), killing300EntitiesCounter);

                    //-------------- Perception Haki ------------------

                    boolean isPracticingBlind = additionalData.func_74764_b(AllActions.HAKI_GROWTH_BLIND_TIMER_KEY) && additionalData.func_74762_e(AllActions.HAKI_GROWTH_BLIND_TIMER_KEY) >= 3600; //blind for more than 3min
                    if (isPracticingBlind) {
                        if (deadEntity.func_82150_aj()) {
                            action = AllActions.AFTER_BEING_BLIND_FOR_3_MINUTES_KILLING_AN_INVISIBLE_HOSTILE_ENTITY;
                            // Killing an invisible mob while aura perception is on pays 5. Killing
                            // one without it pays 100.
                            int earntExp = AbilityHelper.isAbilityOn(player, AllAbilities.AURAS_PERCEPTION) ? 5 : 100; //less exp if aura perception is disable
                            AllActions.addHakiExp(player, action, AllHakiCategories.PERCEPTION, new AllActions.EarntExp(earntExp), 1F);
                        }
                        if (AbilityHelper.isAbilityOn(player, AllAbilities.AURAS_PERCEPTION)) {
                            action = AllActions.AFTER_BEING_BLIND_FOR_3_MINUTES_KILLING_30_ENTITIES_USING_AURA_PERCEPTION;
                            // This counter only moves while aura perception is on. Kills made
                            // while it is off leave the stored value as it is.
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
                        action = AllActions.KILLING_100_HOSTILE_ENTITIES_WITH_CONQUEROR_AURA_PROJECTION_IN_1_MINUTES;
                        int killing100HostileEntitiesWithConquerorAuraProjectionIn1MinutesCounter = additionalData.func_74764_b(action.getKey("counter")) ? additionalData.func_74762_e(action.getKey("counter")) : 100;
                        if (--killing100HostileEntitiesWithConquerorAuraProjectionIn1MinutesCounter <= 0) {
                            killing100HostileEntitiesWithConquerorAuraProjectionIn1MinutesCounter = 100;
                            // When a streak completes, the matching timer key is removed along
                            // with resetting the counter, so the next streak starts with a fresh
                            // timer entry.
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
                    // An item counts as a weapon when its main-hand attribute modifiers are not
                    // empty. An empty hand is an empty stack, which has no modifiers and so counts
                    // as a non-weapon.
                    boolean isItemWeapon = !player.func_184614_ca().func_111283_C(EquipmentSlotType.MAINHAND).isEmpty();
                    AllActions action = isItemWeapon ? AllActions.KILLING_100_ENTITIES_WITH_CONQUEROR_AURA_PROJECTION_ON_A_WEAPON : AllActions.KILLING_100_ENTITIES_WITH_CONQUEROR_AURA_PROJECTION_ON_A_NON_WEAPON_ITEM;
                    // The weapon and non-weapon actions each keep their own key, so the two
                    // streaks of 100 are counted separately.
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
                    // Imbuement hardening on a non-weapon item pays 10. On a weapon it pays 1.
                    int exp = isItemWeapon ? 1 : 10;
                    AllActions.addHakiExp(player, action, AllHakiCategories.IMBUEMENT, new AllActions.EarntExp(exp), 1F);
                }

                //------------------ Coating Hardening -------------------

                else if (AbilityHelper.isAbilityOn(player, AllAbilities.COATING_HARDENING) || AbilityHelper.isAbilityOn(player, AllAbilities.FULL_COATING_HARDENING)) {
                    AllActions.addHakiExp(player, AllActions.KILLING_AN_ENTITY_WITH_COATING_HARDENING, AllHakiCategories.COATING, new AllActions.EarntExp(20), 1F);
                }

                //killing while some haki category is still at level 0
                if (userPowers.getHakiLevel(AllHakiCategories.COATING) == 0 || userPowers.getHakiLevel(AllHakiCategories.IMBUEMENT) == 0 || userPowers.getHakiLevel(AllHakiCategories.EMISSION) == 0) {
                    // An empty main hand is checked before the weapon test. An empty stack would
                    // otherwise be classed as a non-weapon item.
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

            // This runs whether or not the killer was a player. Any player death that is not
            // cancelled puts every "without dying once" streak back to its full start value.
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

}
