package fr.dorvitia.devilfruits.events;

import fr.dorvitia.devilfruits.abilities.AbstractAbility;
import fr.dorvitia.devilfruits.abilities.haki.observation.FutureVision;
import fr.dorvitia.devilfruits.abilities.haki.observation.IntentSensing;
import fr.dorvitia.devilfruits.capabilities.abilitylist.AbilityListProvider;
import fr.dorvitia.devilfruits.capabilities.abilitylist.IAbilityList;
import fr.dorvitia.devilfruits.capabilities.userpowers.IUserPowers;
import fr.dorvitia.devilfruits.capabilities.userpowers.UserPowersProvider;
import fr.dorvitia.devilfruits.enums.AllAbilities;
import fr.dorvitia.devilfruits.enums.AllActions;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import fr.dorvitia.devilfruits.enums.AllHakiCategories;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.inits.EffectsInit;
import fr.dorvitia.devilfruits.interfaces.ability.IFormAbility;
import fr.dorvitia.devilfruits.packets.DevilFruitsNetwork;
import fr.dorvitia.devilfruits.packets.server.PlayerTagServerPacket;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.ai.attributes.ModifiableAttributeInstance;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.potion.Effect;
import net.minecraft.potion.Effects;
import net.minecraft.util.IndirectEntityDamageSource;
import net.minecraft.util.math.MathHelper;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.network.PacketDistributor;

import static fr.dorvitia.devilfruits.helpers.MathsHelper.Random_int;

@Mod.EventBusSubscriber(modid = "devilfruits", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ServerEvents {

    /* ========================= COMBAT EVENTS ========================= */

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onLivingAttackEvent(LivingAttackEvent event) {
        if (event.getEntityLiving() instanceof PlayerEntity) {
            PlayerEntity player = (PlayerEntity) event.getEntityLiving();
            IUserPowers userPowers = UserPowersProvider.getUserPowers(player);
            CompoundNBT additionalData = userPowers.getAdditionalData();

            // The coating tag is removed on the server and the removal is broadcast to every
            // client, so all players see it burst.
            if (player.func_184216_O().contains("bubbly_coating")) {
                if (AbilityHelper.canDamageSourceBurstBubblyCoating(event.getSource(), event.getAmount())) {
                    player.func_184197_b("bubbly_coating");
                    DevilFruitsNetwork.CHANNEL.send(PacketDistributor.ALL.noArg(), new PlayerTagServerPacket(player.func_110124_au(), "bubbly_coating", true));
                }
            }

            // Invulnerable players have the attack cancelled, but the code below still runs.
            // Retaliation effects such as fire, shock and blindness can apply even when no damage
            // lands.
            if (AbilityHelper.isInvulnerable(player, event.getSource())) {
                event.setCanceled(true);
                if (AbilityHelper.canSpawnLogiaPartilcles(player, event.getSource())) {
                    AbilityHelper.spawnLogiaParticles(player);
                }
            }

            // While either phoenix form is on, damage the player causes to themselves is ignored.
            if (AbilityHelper.isAbilityOn(player, AllAbilities.PHOENIX_TRANSFORMATION) || AbilityHelper.isAbilityOn(player, AllAbilities.HYBRID_PHOENIX_TRANSFORMATION)) {
                if (event.getSource() != null && event.getSource().func_76346_g() == player) {
                    event.setCanceled(true);
                }
            }

            // Indirect sources such as projectiles are excluded, so only direct hits trigger the
            // Logia retaliation.
            if (event.getSource() != null && !(event.getSource() instanceof IndirectEntityDamageSource) && event.getSource().func_76346_g() instanceof LivingEntity) {
                Entity attacker = event.getSource().func_76346_g();

                //When the player has a Logia Fruit and is not in Logia form
                if (userPowers.canUsePowers() && userPowers.hasLogiaFruit() && AbilityHelper.isInLogiaForm(player) == AllDevilFruits.NONE) {
                    //Set the attacker on fire if the player has the Mera Fruit (70% base chance)
                    if (userPowers.hasDevilFruit(AllDevilFruits.MERA_MERA_NO_MI)) {
                        int chances = 70;
                        if (attacker instanceof PlayerEntity) {
                            if (AbilityHelper.isAdvancedUsingArmamentHaki((PlayerEntity) attacker)) {
                                chances = 0;
                            } else if (AbilityHelper.isUsingCoatingArmamentHaki((LivingEntity) attacker)) {
                                IUserPowers attackerUserPowers = UserPowersProvider.getUserPowers((PlayerEntity) attacker);
                                int attackerCoatingLevel = attackerUserPowers.getHakiLevel(AllHakiCategories.COATING);
                                int attackerArmamentLevel = attackerUserPowers.getHakiLevel(AllHakiCategories.ARMAMENT);
                                // The division is integer division, so each factor moves in steps
                                // of 0.3 or 0.7. With coating 5 of max 10, 3*5/10 = 1, giving 0.3.
                                // At max levels both parts give 3, so the sum is 3.0 and chances
                                // becomes 70 - 210 = -140, which never passes the roll.
                                float coatingFactor = 0.3F * (3 * attackerCoatingLevel / AllHakiCategories.COATING.getMaxLevel());
                                float armamentFactor = 0.7F * (3 * attackerArmamentLevel / AllHakiCategories.ARMAMENT.getMaxLevel());
                                chances = (int) (chances - (chances * (coatingFactor + armamentFactor)));
                            }
                        }
                        // Any item in the attacker's main hand sets chances to 0, even after the
                        // haki reduction above. So only empty-handed attackers can be set on fire.
                        if (!((LivingEntity) attacker).func_184614_ca().func_190926_b()) {
                            ItemStack itemInHand = ((LivingEntity) attacker).func_184614_ca();
                            chances = 0;
                            // Wooden held items are worn down by 1 to 10 points when they strike a
                            // Mera user. When the item breaks, the attacker's main-hand break is
                            // signalled.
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
                        int chances = 90;
                        if (Random_int(0, 100) <= chances) {
                            AbilityHelper.addPlayerEffect((LivingEntity) event.getSource().func_76364_f(), (Effect) EffectsInit.electric_shock_effect.get(), 20 * Random_int(2, 4), 1);
                        }
                    }

                    //Blind the attacker (10% chance)
                    if (userPowers.hasDevilFruit(AllDevilFruits.PIKA_PIKA_NO_MI)) {
                        int chances = 10;
                        if (Random_int(0, 100) <= chances) {
                            AbilityHelper.addPlayerEffect((LivingEntity) event.getSource().func_76346_g(), Effects.field_76440_q, 20 * Random_int(1, 4), 1);
                        }
                    }
                }
            }

            if (userPowers.hasDevilFruit(AllDevilFruits.GOMU_GOMU_NO_MI)) {
                // The bounce needs the Balloon to be on, the hit to count as invulnerable, no
                // chest armour and no armament coating.
                if (AbilityHelper.isAbilityOn(player, AllAbilities.BALLOON) && event.getSource().func_76346_g() instanceof LivingEntity) { //Bounce the attacker back with the Balloon
                    if (AbilityHelper.isInvulnerable(player, event.getSource())) {
                        if (player.func_184582_a(EquipmentSlotType.CHEST).func_190926_b() && !AbilityHelper.isUsingCoatingArmamentHaki(player)) {
                            LivingEntity attacker = (LivingEntity) event.getSource().func_76346_g();
                            // 0.017453292 converts the player's yaw from degrees to radians. The
                            // attacker is pushed along the direction the player faces, with a
                            // strength of 0.5.
                            attacker.func_233627_a_(0.5F, MathHelper.func_76126_a(player.field_70177_z * 0.017453292F), -MathHelper.func_76134_b(player.field_70177_z * 0.017453292F));
                        }
                    }
                }
            }

            //Future Vision dodging
            if (AbilityHelper.isAbilityOn(player, AllAbilities.FUTURE_VISION) && AbilityHelper.canDamageSourceBeDodged(event.getSource())) {
                int observationLevel = userPowers.getHakiLevel(AllHakiCategories.OBSERVATION);
                int precognitionLevel = userPowers.getHakiLevel(AllHakiCategories.PRECOGNITION);
                int perceptionLevel = userPowers.getHakiLevel(AllHakiCategories.PERCEPTION);
                int simultaneousAttackCounter = additionalData.func_74762_e(FutureVision.SIMULTANEOUS_ATTACK_COUNTER_KEY);
                int resetLastAttackTickCounter = additionalData.func_74762_e(FutureVision.RESET_LAST_ATTACK_TICK_COUNTER_KEY);
                // The factor grows with the ticks stored since the last dodge. A successful dodge
                // resets that count to 0 below, so back-to-back dodges start from a lower chance.
                float tickCounterFactor = resetLastAttackTickCounter / (FutureVision.MAX_RESET_LAST_ATTACK_TICK_COUNTER - observationLevel);
                // Players who can reshape their body at will always get the full 70 from this
                // term, whatever the tick counter holds.
                if (AbilityHelper.canBodyMorphAtWill(player)) {
                    tickCounterFactor = 1;
                }
                ModifiableAttributeInstance attributeInstance = player.func_233645_dx_().func_233779_a_(Attributes.field_233821_d_);
                // Example: tickCounterFactor 1, precognition 5, perception 5, current speed equal
                // to base speed (ratio 0.5) gives 70 + 10 + 10 + 10 = 100. The speed term is
                // capped at 20 once speed reaches twice the base value.
                int dodgeChance = (int) (70 * tickCounterFactor + (2 * precognitionLevel) + (2 * perceptionLevel) + 20 * MathHelper.func_151237_a(attributeInstance.func_111126_e() / (attributeInstance.func_111125_b() * 2), 0, 1));
                // Clamped after the level terms but before the attacker adjustments below. An
                // attacker can therefore still push the chance under 50 or over 100.
                dodgeChance = MathHelper.func_76125_a(dodgeChance, 50, 100);
                if (event.getSource().func_76346_g() instanceof PlayerEntity) {
                    PlayerEntity attacker = (PlayerEntity) event.getSource().func_76346_g();
                    IUserPowers attackerUserPowers = UserPowersProvider.getUserPowers(attacker);
                    int precognitionLevelGap = precognitionLevel - attackerUserPowers.getHakiLevel(AllHakiCategories.PRECOGNITION);
                    if (AbilityHelper.isAbilityOn(attacker, AllAbilities.INTENT_SENSING)) {
                        dodgeChance = dodgeChance + precognitionLevelGap;
                    } else if (AbilityHelper.isAbilityOn(attacker, AllAbilities.FUTURE_VISION)) {
                        // The observation ratio uses integer division. It is 0, leaving the chance
                        // unchanged, while the attacker's observation level is below the
                        // defender's. At an equal or higher level the chance drops to its 20%
                        // floor.
                        dodgeChance = (int) (dodgeChance * MathHelper.func_76131_a(1 - (attackerUserPowers.getHakiLevel(AllHakiCategories.OBSERVATION) / observationLevel), 0.2F, 1F));
                    }
                }
                // At most observationLevel attacks can be dodged while the stored counter lasts.
                // Past that, attacks are neither rolled nor rewarded, and the counter is still
                // written back unchanged.
                if (simultaneousAttackCounter < observationLevel) {
                    int chance = Random_int(0, 100);
                    if (chance <= dodgeChance) {
                        event.setCanceled(true);

                        simultaneousAttackCounter++;
                        additionalData.func_74768_a(FutureVision.RESET_LAST_ATTACK_TICK_COUNTER_KEY, new Integer(0));
                        AllActions action = AllActions.DODGING_10_ATTACKS_WITH_FUTURE_VISION;
                        // Action counters are stored as countdowns. A missing key starts at 10,
                        // each dodge takes one off, and reaching 0 grants the experience and
                        // restarts at 10.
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
                        AllActions action = AllActions.TRYING_TO_DODGE_10_ATTACKS_WITH_FUTURE_VISION;
                        int tryingToDodge10AttacksCounter = additionalData.func_74764_b(action.getKey()) ? additionalData.func_74762_e(action.getKey()) : 10;

                        if (--tryingToDodge10AttacksCounter <= 0) {
                            tryingToDodge10AttacksCounter = 10;
                            AllActions.addHakiExp(player, action, AllHakiCategories.PRECOGNITION, new AllActions.EarntExp(0, 1, 20F), 1F);
                        }
                        additionalData.func_74768_a(action.getKey(), tryingToDodge10AttacksCounter);

                        // A failed dodge restarts the projectile streak at 10, so projectile
                        // experience only comes from dodges in a row.
                        action = AllActions.DODGING_10_PROJECTILES_IN_A_ROW_WITH_INTENT_SENSING_OR_FUTURE_VISION;
                        additionalData.func_74768_a(action.getKey(), 10);
                    }
                }
                // Written on every dodgeable attack, including when no roll happened, so the
                // stored count persists between events.
                additionalData.func_74768_a(FutureVision.SIMULTANEOUS_ATTACK_COUNTER_KEY, simultaneousAttackCounter);
            }
            //Intent Sensing dodging
            else if (AbilityHelper.isAbilityOn(player, AllAbilities.INTENT_SENSING) && AbilityHelper.canDamageSourceBeDodged(event.getSource())) {
                int precognitionLevel = userPowers.getHakiLevel(AllHakiCategories.PRECOGNITION);
                int observationLevel = userPowers.getHakiLevel(AllHakiCategories.OBSERVATION);

                ModifiableAttributeInstance attributeInstance = player.func_233645_dx_().func_233779_a_(Attributes.field_233821_d_);
                //5% base, 1% more per precognition level and up to 10% more at twice the base movement speed
                int dodgeChance = (int) (5 + precognitionLevel + 10 * MathHelper.func_151237_a(attributeInstance.func_111126_e() / (attributeInstance.func_111125_b() * 2), 0, 1));

                int simultaneousAttackCounter = additionalData.func_74762_e(IntentSensing.SIMULTANEOUS_ATTACK_COUNTER_KEY);
                if (simultaneousAttackCounter < observationLevel) {
                    // Rolled before the attacker adjustments are applied, so only the comparison
                    // below sees the adjusted chance.
                    int chance = Random_int(0, 100);
                    if (event.getSource().func_76346_g() instanceof PlayerEntity) {
                        PlayerEntity attacker = (PlayerEntity) event.getSource().func_76346_g();
                        IUserPowers attackerUserPowers = UserPowersProvider.getUserPowers(attacker);
                        int precognitionLevelGap = precognitionLevel - attackerUserPowers.getHakiLevel(AllHakiCategories.PRECOGNITION);
                        if (AbilityHelper.isAbilityOn(attacker, AllAbilities.INTENT_SENSING)) { //Add 1% per precognition level over the attacker's
                            dodgeChance = dodgeChance + precognitionLevelGap;
                        } else if (AbilityHelper.isAbilityOn(attacker, AllAbilities.FUTURE_VISION)) { //Reduce dodging based on observation level
                            // Same integer-division behaviour as for Future Vision, but with a 5%
                            // floor. An attacker at an equal or higher observation level leaves
                            // only 5% of the chance.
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

                        // A failed dodge breaks the projectile streak shared with Future Vision.
                        action = AllActions.DODGING_10_PROJECTILES_IN_A_ROW_WITH_INTENT_SENSING_OR_FUTURE_VISION;
                        additionalData.func_74768_a(action.getKey(), 10);
                    }
                }
                additionalData.func_74768_a(IntentSensing.SIMULTANEOUS_ATTACK_COUNTER_KEY, simultaneousAttackCounter);
            }
        }

        //Whenever the player is attacked by an entity
        if (event.getEntityLiving() instanceof PlayerEntity && event.getSource().func_76346_g() instanceof Entity) {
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
                                // The hook is called only for ability classes that implement the
                                // form interface, because the cast below relies on it.
                                if (IFormAbility.class.isAssignableFrom(ability.getAbilityClass()))
                                    ((IFormAbility) ability_instance).onHitUser(player, ability_stack, event.getSource().func_76346_g());
                            }
                        }
                    }
                }
            }
        }

        if (AbilityHelper.isUsingCoatingArmamentHaki(event.getEntityLiving())) {
            // Players using armament coating ignore thorns damage.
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
                    // Counts blocked blows only while hardening imbuement is on and the shield
                    // actually blocks this source.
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
                // This countdown starts at 1000 and goes down by the damage of each uncancelled
                // hit the player deals directly.
                int totalDamagesCounter = additionalData.func_74764_b(action.getKey()) ? additionalData.func_74762_e(action.getKey()) : 1000;

                // The cast truncates each subtraction, so fractional damage is lost. For example,
                // 990 - 4.7 stores 985. Any overshoot below 0 is discarded when the counter resets
                // to 1000.
                totalDamagesCounter = (int) (totalDamagesCounter - event.getAmount());
                if (totalDamagesCounter <= 0) {
                    totalDamagesCounter = 1000;
                    AllActions.addHakiExp(player, action, AllHakiCategories.AMBITION, new AllActions.EarntExp(10), 1F);
                }
                additionalData.func_74768_a(action.getKey(), totalDamagesCounter);
            }
        }
    }
}
