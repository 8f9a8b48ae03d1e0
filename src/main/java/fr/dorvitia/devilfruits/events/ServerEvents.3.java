package fr.dorvitia.devilfruits.events;

import fr.dorvitia.devilfruits.abilities.AbstractAbility;
import fr.dorvitia.devilfruits.abilities.abstract_abilities.AbstractHakiAbility;
import fr.dorvitia.devilfruits.abilities.haki.armament.ImbuementHardening;
import fr.dorvitia.devilfruits.abilities.haki.observation.FutureVision;
import fr.dorvitia.devilfruits.abilities.haki.observation.IntentSensing;
import fr.dorvitia.devilfruits.abilities.kira_kira_no_mi.DiamondFullCoating;
import fr.dorvitia.devilfruits.abilities.tori_tori_no_mi_phoenix.PhoenixTransformation;
import fr.dorvitia.devilfruits.capabilities.abilitylist.AbilityListProvider;
import fr.dorvitia.devilfruits.capabilities.abilitylist.IAbilityList;
import fr.dorvitia.devilfruits.capabilities.userpowers.IUserPowers;
import fr.dorvitia.devilfruits.capabilities.userpowers.UserPowersProvider;
import fr.dorvitia.devilfruits.containers.AbilityListContainer;
import fr.dorvitia.devilfruits.enums.AllAbilities;
import fr.dorvitia.devilfruits.enums.AllActions;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import fr.dorvitia.devilfruits.enums.AllHakiCategories;
import fr.dorvitia.devilfruits.enums.AllHakiVariants;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.helpers.MathsHelper;
import fr.dorvitia.devilfruits.inits.EffectsInit;
import fr.dorvitia.devilfruits.inits.ItemsInit;
import fr.dorvitia.devilfruits.inits.ParticlesInit;
import fr.dorvitia.devilfruits.interfaces.ability.IConditionAbility;
import fr.dorvitia.devilfruits.interfaces.ability.IFormAbility;
import fr.dorvitia.devilfruits.interfaces.ability.IHitAbility;
import fr.dorvitia.devilfruits.interfaces.ability.IMultiActivationAbility;
import fr.dorvitia.devilfruits.interfaces.ability.IPassiveAbility;
import fr.dorvitia.devilfruits.interfaces.ability.IVariantAbility;
import fr.dorvitia.devilfruits.interfaces.ability.IZoanTransformation;
import fr.dorvitia.devilfruits.objects.items.BubblyCoralItem;
import fr.dorvitia.devilfruits.packets.DevilFruitsNetwork;
import fr.dorvitia.devilfruits.packets.server.AbilityStackServerPacket;
import fr.dorvitia.devilfruits.packets.server.AbilityTagServerPacket;
import fr.dorvitia.devilfruits.packets.server.PlayerSizeServerPacket;
import fr.dorvitia.devilfruits.packets.server.PlayerTagServerPacket;
import fr.dorvitia.devilfruits.packets.server.ResetPlayerSizeServerPacket;
import fr.dorvitia.devilfruits.packets.server.UserPowersServerPacket;
import java.util.Collection;
import java.util.stream.Collectors;
import net.minecraft.advancements.criterion.BlockPredicate;
import net.minecraft.advancements.criterion.FluidPredicate;
import net.minecraft.advancements.criterion.LightPredicate;
import net.minecraft.advancements.criterion.LocationPredicate;
import net.minecraft.advancements.criterion.MinMaxBounds;
import net.minecraft.entity.EntitySize;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.Pose;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.PlayerContainer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.NBTUtil;
import net.minecraft.potion.EffectInstance;
import net.minecraft.potion.Effects;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.FoodStats;
import net.minecraft.util.Hand;
import net.minecraft.util.HandSide;
import net.minecraft.util.RegistryKey;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.GameRules;
import net.minecraft.world.World;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.gen.feature.structure.Structure;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingHealEvent;
import net.minecraftforge.event.entity.living.LivingSetAttackTargetEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.ObfuscationReflectionHelper;
import net.minecraftforge.fml.network.NetworkHooks;
import net.minecraftforge.fml.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Forge event subscriber for the mod's server-side per-player logic; every handler is static and
 * registered on the FORGE bus, so none of them hold state between calls.
 */
@Mod.EventBusSubscriber(modid = "devilfruits", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ServerEvents {

    /**
     * Awards energy experience only when a heal matches one of the two vanilla
     * natural-regeneration amounts, so heals from potions, abilities or other mods earn nothing.
     */
    @SubscribeEvent
    public static void onLivingHealEvent(final LivingHealEvent event) {
        if (event.getEntityLiving() instanceof PlayerEntity) {
            PlayerEntity player = (PlayerEntity)event.getEntityLiving();
            boolean isGettingVanillaNaturalRegeneration = false;
            boolean flag = player.field_70170_p.func_82736_K().func_223586_b(GameRules.field_223606_i);
            // The food timer is private in FoodStats and read by reflection under its mapped field
            // name; renaming that field breaks this lookup at runtime.
            int foodTimer = ObfuscationReflectionHelper.getPrivateValue(FoodStats.class, player.func_71024_bL(), "field_75123_d");

            // First branch mirrors the saturation-driven fast regeneration: food level at least
            // 20, saturation above zero and the player hurt, with the timer at 10 or more.
            if (flag && player.func_71024_bL().func_75115_e() > 0.0F && player.func_70996_bM() && player.func_71024_bL().func_75116_a() >= 20) {
                if (foodTimer >= 10) {
                    float f = Math.min(player.func_71024_bL().func_75115_e(), 6.0F);
                    // Fast regeneration heals saturation / 6, capped at 6 saturation, so the
                    // expected amount is at most 1.0; for example saturation 3.0 gives 3.0 / 6 =
                    // 0.5. The float equality holds only because both sides are computed the same
                    // way.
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
                // Grants one unit of experience per matching heal; every qualifying heal event
                // counts once.
                AllActions.addEnergyExp(player, AllActions.HEALING_1_POINT_OF_HEALTH_WITH_VANILLA_PASSIVE_REGENERATION, new AllActions.EarntExp(0 ,1, 10),1.0f);
            }
        }
    }

    /**
     * Mobs drop their target when it carries the "suke_invisibility" tag and is farther than 3.5
     * blocks away; at 3.5 or closer the invisible target can still be attacked.
     */
    @SubscribeEvent
    public static void onLivingSetAttackTargetEvent(final LivingSetAttackTargetEvent event) {
        if (event.getEntityLiving() instanceof MobEntity && event.getTarget() != null) {

            MobEntity entity = (MobEntity) event.getEntityLiving();
            if (event.getTarget().func_184216_O().contains("suke_invisibility") && MathsHelper.Distance_entities(entity, event.getTarget()) > 3.5) {
                // Clears the attack target. Only MobEntity targets are handled, and a null target
                // is skipped above.
                entity.func_70624_b(null);
            }
        }
    }

    /**
     * Main per-player tick. START on the server drives abilities, energy, timers and progress; END
     * on the server syncs the ability list; END on the client handles the Gear 2 swing.
     */
    @SubscribeEvent
    public static void onPlayerTick(final TickEvent.PlayerTickEvent event) {
        // Runs on both sides every tick, so the forced standing pose holds even before the client
        // receives tag updates.
        if (event.player.func_184216_O().contains("shrinking_effect")) {
            event.player.setForcedPose(Pose.STANDING);
        }

        // Server-only START block; everything inside mutates capability data that is later sent to
        // clients.
        if (!event.player.func_130014_f_().field_72995_K && event.phase == TickEvent.Phase.START) {
            PlayerEntity player = event.player;
            IAbilityList ability_list = AbilityListProvider.getAbilityList(player);
            IUserPowers userPowers = UserPowersProvider.getUserPowers(player);
            CompoundNBT additionalData = userPowers.getAdditionalData();

            // Particle effect for the gamma knife held in the main hand, every 5 ticks.
            if (player.field_70173_aa % 5 == 0 && player.func_184614_ca().func_77973_b() == ItemsInit.gamma_knife_item.get()) {
                double rapport = Math.PI / 180.0D;
                // Offsets the body yaw by 80 degrees to place the particles beside the held item;
                // left-handed players are mirrored by another 180 degrees.
                double yaw = player.field_70761_aq + 80.0F;
                if (player.func_184591_cq() == HandSide.LEFT) {
                    yaw += 180;
                }
                double r = 0.4f;
                // Converts the yaw to a point 0.4 blocks out on the horizontal circle around the
                // player; negating the yaw matches the game's clockwise yaw convention.
                double x = r * Math.sin(-yaw * rapport);
                double y = 0.8f;
                double z = r * Math.cos(-yaw * rapport);

                for (int i = 0; i < 4; i++) {
                    // y grows cumulatively by 0, 0.1, 0.2 and 0.3, so the four particles sit at
                    // heights 0.8, 0.9, 1.1 and 1.4.
                    y += i / 10.0f;
                    ((ServerWorld) player.field_70170_p).func_195598_a(ParticlesInit.gamma_lightning_particle.get(), player.func_226277_ct_() + x, player.func_226278_cu_() + y, player.func_226281_cx_() + z, 0, 0, 0, 0, 0);
                }
            }

            /* Changes made to overused_devil_fruit_effect need to update the players
            */
            if (player.func_184216_O().contains("should_updata_overuse_df")) {
                // The tag is a one-shot request; it is removed first so the effect refresh happens
                // only once.
                player.func_184197_b("should_updata_overuse_df");
                // Keeps the remaining duration, or 0 when the effect is absent, then re-adds the
                // effect at amplifier 0 so clients receive the change.
                int duration = player.func_70644_a(EffectsInit.overused_devil_fruit_effect.get()) ? player.func_70660_b(EffectsInit.overused_devil_fruit_effect.get()).func_76459_b():0;
                AbilityHelper.removePlayerEffect(player, EffectsInit.overused_devil_fruit_effect.get());
                AbilityHelper.addPlayerEffect(player, EffectsInit.overused_devil_fruit_effect.get(), duration,0);
            }

            /* Remove leftover haki coating from inventory items and drop light swords when the ability is off
            */
            for (int i = 0; i < player.field_71071_by.func_70302_i_(); i++) {
                // Strips haki coating NBT left on any inventory item, and deletes light swords
                // whenever the Light Sword ability is off, so they cannot be kept as normal items.
                ItemStack stack = player.field_71071_by.func_70301_a(i);
                if (stack.func_77978_p() != null && (stack.func_77978_p().func_74764_b("armament_aura") || stack.func_77978_p().func_74764_b("black_coating"))) {
                    ImbuementHardening.removeBlackCoating(player, stack);
                }
                if (stack.func_77973_b() == ItemsInit.light_sword_item.get() && !AbilityHelper.isAbilityOn(player, AllAbilities.LIGHT_SWORD)) {
                    // Replaces the slot with the empty stack instead of dropping it, so the sword
                    // leaves the game entirely.
                    player.field_71071_by.func_70299_a(i, ItemStack.field_190927_a);
                }
            }

            // Toggles the ability list GUI: if it is open it gets closed, and it is opened only
            // from the plain player inventory container, never on top of another open container.
            if (ability_list.shouldOpenList()) {
                Container container = player.field_71070_bA;
                if (container instanceof AbilityListContainer) {
                    player.func_71053_j();
                } else if (container instanceof PlayerContainer) {
                    NetworkHooks.openGui((ServerPlayerEntity) player, new AbilityListContainer.ContainerProvider());
                }

                // The request flag is cleared even when neither container matched, so a request
                // made while another GUI is open is dropped.
                ability_list.setShouldOpenList(false);
            }

            if (userPowers.hasDevilFruit()) {
                // Checked every tick so powers cut out at once when drowning applies; the heavier
                // penalties below run only once a second.
                if (AbilityHelper.shouldDrown(player)) {
                    userPowers.setFruitUsable(false);
                    // The boolean in PlayerTagServerPacket is false when adding the tag and true
                    // when removing it, matching the add and remove calls that follow it
                    // throughout this method.
                    DevilFruitsNetwork.CHANNEL.send(PacketDistributor.ALL.noArg(), new PlayerTagServerPacket(player.func_110124_au(), "drowning", false));
                    player.func_184211_a("drowning");
                }

                // Once-a-second block: drowning penalties, Kairoseki handling and Gomu size
                // resets.
                if (player.field_70173_aa % 20 == 0) {

                    if (AbilityHelper.shouldDrown(player)) {
                        userPowers.setFruitUsable(false);
                        DevilFruitsNetwork.CHANNEL.send(PacketDistributor.ALL.noArg(), new PlayerTagServerPacket(player.func_110124_au(), "drowning", false));
                        player.func_184211_a("drowning");
                        // Durations of 530 ticks outlast the 20-tick check interval, so the
                        // effects stay on continuously while drowning lasts.
                        AbilityHelper.addPlayerEffect(player, Effects.field_76421_d, 530, 2);
                        AbilityHelper.addPlayerEffect(player, Effects.field_76438_s, 50, 0);
                        AbilityHelper.addPlayerEffect(player, Effects.field_76419_f, 100, 2);
                        AbilityHelper.addPlayerEffect(player, Effects.field_76437_t, 530, 2);
                        // Drains 10% of max energy per second, but only while energy is at least
                        // half of max; for example max 1000 drops 1000 to 900, then to 500, and
                        // stops there.
                        if (userPowers.getEnergyAmount() >= userPowers.getEnergyMaxAmount()*0.5f) {
                            userPowers.decreaseEnergyAmount((int)(userPowers.getEnergyMaxAmount()*0.1f));
                        }
                    } else if (!(AbilityHelper.getKairosekiExposureInventory(player) > 0) && !(AbilityHelper.getKairosekiExposureSurrounding(player) > 0)) {
                        if (player.func_70644_a(EffectsInit.overused_devil_fruit_effect.get())) {
                            userPowers.setFruitUsable(false);
                            DevilFruitsNetwork.CHANNEL.send(PacketDistributor.ALL.noArg(), new PlayerTagServerPacket(player.func_110124_au(),"drowning",true));
                            player.func_184197_b("drowning");
                        } else {
                            // Coming back from an unusable state, every fruit ability has its stop
                            // flag replaced by a byte 0 and gets an 80-tick cooldown. The
                            // stop_ability key is still present afterwards, so the ability loop
                            // stops them before they can resume.
                            if (!userPowers.canUseFruit()) {
                                for (int i = 0; i < 18; i++) {
                                    if (ability_list.isDevilFruitAbility(i)) {
                                        ItemStack ability_stack = ability_list.getAbilityStack(i);
                                        ability_stack.func_196082_o().func_74774_a(AllAbilities.stop_ability, (byte) 0);
                                        AllAbilities.putCooldownOnAbilityStack(ability_stack, 80);
                                    }
                                }
                            }
                            userPowers.setFruitUsable(true);
                            DevilFruitsNetwork.CHANNEL.send(PacketDistributor.ALL.noArg(), new PlayerTagServerPacket(player.func_110124_au(),"drowning",true));
                            player.func_184197_b("drowning");
                        }
                    } else {
                        // Exposure is summed from both sources; the tiers are 10 or more, 5 or
                        // more, 1 or more, and any positive value.
                        float exposure = AbilityHelper.getKairosekiExposureInventory(player) + AbilityHelper.getKairosekiExposureSurrounding(player);
                        FoodStats stats = player.func_71024_bL();

                        if (exposure >= 10) {
                            // Heavy exposure takes one food point a second, but never below 5.
                            if (stats.func_75116_a() > 5) {
                                stats.func_75114_a(stats.func_75116_a() - 1);
                            }
                            if (userPowers.getEnergyAmount() > (userPowers.getEnergyMaxAmount() *0.5)) {
                                // Drains 10% of max energy per second while above half of max,
                                // clamped to at least 1; for example max 5 gives 0.5, clamped up
                                // to 1.
                                int amount = (int) MathHelper.func_76131_a(userPowers.getEnergyMaxAmount()/10f, 1, userPowers.getEnergyMaxAmount());
                                userPowers.decreaseEnergyAmount(amount);
                            }
                        } else if (exposure >= 5) {
                            if (stats.func_75116_a() > 10) {
                                // Exhaustion is added, not food removed, and only while food is
                                // above 10; the amount is 8.0, 3.0 and then 1.0 across the lower
                                // tiers.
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
                        // Weakening effects apply once food is 10 or lower, so the tiers above
                        // mostly push the player toward that threshold.
                        if (stats.func_75116_a() <= 10) {
                            AbilityHelper.addPlayerEffect(player, Effects.field_76421_d, 530, 2);
                            AbilityHelper.addPlayerEffect(player, Effects.field_76419_f, 100, 0);
                            AbilityHelper.addPlayerEffect(player, Effects.field_76437_t, 530, 2);
                        }

                        // The countdown starts from the action's tick timer when absent. It is
                        // decremented only during this once-a-second branch, so the timer counts
                        // seconds of exposure, not ticks.
                        int affectedBySeaStoneTimer = additionalData.func_74764_b(AllActions.BEING_AFFECTED_BY_SEA_STONE_FOR_3_MINUTES_AS_A_DEVIL_FRUIT_USER.getKey()) ? additionalData.func_74762_e(AllActions.BEING_AFFECTED_BY_SEA_STONE_FOR_3_MINUTES_AS_A_DEVIL_FRUIT_USER.getKey()) :AllActions.BEING_AFFECTED_BY_SEA_STONE_FOR_3_MINUTES_AS_A_DEVIL_FRUIT_USER.getTickTimer();
                        if (--affectedBySeaStoneTimer <= 0) {
                            affectedBySeaStoneTimer = AllActions.BEING_AFFECTED_BY_SEA_STONE_FOR_3_MINUTES_AS_A_DEVIL_FRUIT_USER.getTickTimer();
                            AllActions.addEnergyExp(player, AllActions.BEING_AFFECTED_BY_SEA_STONE_FOR_3_MINUTES_AS_A_DEVIL_FRUIT_USER, new AllActions.EarntExp(25), 1.0f);
                        }
                        // Progress is stored so an interrupted exposure resumes where it left off;
                        // it is not reset when exposure ends.
                        additionalData.func_74768_a(AllActions.BEING_AFFECTED_BY_SEA_STONE_FOR_3_MINUTES_AS_A_DEVIL_FRUIT_USER.getKey(), affectedBySeaStoneTimer);
                    }

                    // Gomu shrink: while the effect is on, the hitbox becomes 0.5 by 0.9 with eye
                    // height 0.8 and sneaking is blocked.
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

            // Every 5 ticks all clients receive the full user powers. Advanced armament haki
            // without a variant gets a random one, which is then kept.
            if (player.field_70173_aa % 5 == 0) {
                if (userPowers.hasAdvancedArmamentHaki() && userPowers.getArmamentHakiVariant() == AllHakiVariants.NO_VARIANT) {
                    userPowers.setArmamentHakiVariant(AllHakiVariants.getRandomVariant());
                }
                DevilFruitsNetwork.CHANNEL.send(PacketDistributor.ALL.noArg(), new UserPowersServerPacket(userPowers, player));
            }

            for (int i = 0; i < 18; i++) {

                // Fruit abilities run only while the fruit is usable; other abilities run whenever
                // the slot holds an ability. An active ability in a blocked slot is stopped in the
                // final branch.
                if ((ability_list.isDevilFruitAbility(i) && userPowers.canUseFruit()) ||
                        (!ability_list.isDevilFruitAbility(i) && ability_list.isAbility(i))) {
                    ItemStack abilityStack = ability_list.getAbilityStack(i);
                    CompoundNBT tag = abilityStack.func_196082_o();
                    // The cooldown is written back immediately so the tag exists for readers later
                    // in the same tick.
                    int cooldown = tag.func_74764_b(AllAbilities.cooldown) ? tag.func_74762_e(AllAbilities.cooldown) : 0;
                    // On crée les tags au cas ou!
                    tag.func_74768_a(AllAbilities.cooldown, cooldown);
                    // Assumes every slot reaching this point holds a valid ability stack with an
                    // enum and instance; the casts have no fallback.
                    AllAbilities ability = AllAbilities.getAbilityEnum(abilityStack);
                    AbstractAbility ability_instance = (AbstractAbility) ability.getAbilityInstance();

                    if (ability.hasVariant() && IVariantAbility.class.isAssignableFrom(ability_instance.getClass())) {
                        /*
                         * On set le index à -1 avant de le séléctionner peu importe quoi pour fix en multijoueur toutes les possibilités de
                         * bug (en fait ça vient de la liste des abilités de la clienttouche
                         * qui de temps en temps se remet pas à jour alors ceci force le recalcul du variant à chaque tick pour pas que ça change
                         * jusqu'à ce que la liste des abilités de la cliente se mette à jour)
                         */
                        AllAbilities.switchVariant(abilityStack, -1, true);
                        // The variant is recomputed every tick; setting -1 first forces
                        // switchVariant to treat the new index as a change.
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
                                // The condition check runs only when energy is sufficient, so
                                // IConditionAbility.canStart never sees a player without energy.
                                canStart = ((IConditionAbility) ability_instance).canStart(player, abilityStack);
                            }

                            if (canStart) {
                                /*
                                *   Là on peut préparer l'ability
                                */
                                if (AllAbilities.isAbilityState(abilityStack, AllAbilities.STATE_STOPED)) {
                                    AllAbilities.setAbilityData(abilityStack, true, AllAbilities.STATE_START, 0);
                                }
                                if (AllAbilities.isAbilityState(abilityStack, AllAbilities.STATE_START)) {
                                    // The ability instance is shared by every player, so its state
                                    // must be loaded from this stack before each call and stored
                                    // back after.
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
                                    // After resolving, the stack is stopped first and then
                                    // possibly moved to WAIT_HIT, PASSIVE or MULTI; hit takes
                                    // precedence over passive, and passive over multi.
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

                                // MULTI abilities resolve again every tick while they stay on,
                                // without paying the cost again.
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
                                // Lacking energy or failing its condition stops an active ability
                                // outright.
                                AllAbilities.stopAbility(player, abilityStack);
                            }
                        }
                    /*
                       *  Sinon ici:
                       *  On vérifie le tag "stop_ability" et on le termine de force si jamais le tag existe
                       *  Sinon on décrémente le cooldown simplement
                    */
                    } else if (tag.func_74764_b(AllAbilities.stop_ability)) {
                        // A forced stop always wins over a running cooldown.
                        AllAbilities.stopAbility(player, abilityStack);
                    } else {
                        // The cooldown counts down by one per tick and never goes below 0.
                        if (--cooldown <= 0) cooldown = 0;
                        tag.func_74768_a(AllAbilities.cooldown, cooldown);
                    }
                } else if (ability_list.isAbility(i) && AllAbilities.isAbilityOn(ability_list.getAbilityStack(i))) {
                    AllAbilities.stopAbility(player, ability_list.getAbilityStack(i));
                }
            }

            // Phoenix death count: one death is forgiven every MAX_DEATH_COUNT_TICK_COUNT ticks
            // until the count reaches 0.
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

            // Energy regenerates in pulses every 20 ticks while food is above 10; with food at 10
            // or lower, the next attempt waits 450 ticks.
            if (userPowers.getEnergyAmount() < userPowers.getEnergyMaxAmount()) {
                FoodStats foodStats = player.func_71024_bL();
                int energyRecoveringTimer = userPowers.getEnergyRecoveringTimer();

                if (energyRecoveringTimer == 0) {
                    if (foodStats.func_75116_a() > 10) {
                        float factor = 1.0f;
                        int energyToRecover = userPowers.getEnergyRecoveryRate();
                        if (foodStats.func_75115_e() > 0.0f) {
                            // Multipliers stack on an int: saturation gives 2.5, standing still
                            // gives 2, and Regeneration gives 2 plus 0.5 per amplifier. For
                            // example, rate 4 becomes 10, then 20, then 40 with Regeneration I
                            // (2.5). Each step truncates toward zero.
                            energyToRecover *= 2.5f;
                        }
                        // Standing still is judged by the block position saved at the previous
                        // pulse, so it takes two pulses in the same block before the bonus
                        // applies.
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
                        // Each pulse costs 0.5 exhaustion; factor is always 1 here.
                        foodStats.func_75113_a(0.5f * factor);

                        AllActions.addEnergyExp(player, AllActions.RECOVERING_ENERGY_AT_YOUR_DEFAULT_RECOVERY_RATE, new AllActions.EarntExp(0,1,10), 1.0f);

                        userPowers.setEnergyRecoveringTimer(20);
                    } else {
                        userPowers.setEnergyRecoveringTimer(450);
                    }
                } else {
                    if (--energyRecoveringTimer < 0) {
                        energyRecoveringTimer = 0;
                    }
                    userPowers.setEnergyRecoveringTimer(energyRecoveringTimer);
                }
            }

            // Diamond durability regenerates 50 points every TICK_INTERVAL ticks, but only while
            // no diamond coating is on and a durability value exists.
            if (!AbilityHelper.isAbilityOn(player, AllAbilities.DIAMOND_FULL_COATING) &&
                    !AbilityHelper.isAbilityOn(player, AllAbilities.DIAMOND_PARTIAL_COATING) &&
                    !AbilityHelper.isAbilityOn(player, AllAbilities.DIAMOND_COATING) &&
                    additionalData.func_74764_b(DiamondFullCoating.DIAMOND_DURABILITY_KEY)) {

                int tickCounter = additionalData.func_74762_e(DiamondFullCoating.TICK_COUNTER_FOR_DURABILITY_FIXING_KEY);
                tickCounter = MathHelper.func_76125_a(tickCounter - 1, 0, DiamondFullCoating.MAX_TICK_COUNTER_FOR_DURABILITY_FIXING);
                if ( tickCounter <= 0) {
                    int diamondDurability = additionalData.func_74762_e(DiamondFullCoating.DIAMOND_DURABILITY_KEY);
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

                    int resetSimultaneousAttackTickCounter = additionalData.func_74762_e(IntentSensing.RESET_SIMULTANEOUS_ATTACK_TICK_COUNTER_KEY);
                    if (--resetSimultaneousAttackTickCounter <= 0) {
                        resetSimultaneousAttackTickCounter = IntentSensing.MAX_RESET_SUMULTANEOUS_ATTACK_TICK_COUNTER - (2 * precognitionLevel);
                        additionalData.func_74768_a(IntentSensing.SIMULTANEOUS_ATTACK_COUNTER_KEY, 0);
                    }
                    additionalData.func_74768_a(IntentSensing.RESET_SIMULTANEOUS_ATTACK_TICK_COUNTER_KEY, resetSimultaneousAttackTickCounter);
                }

                // Only run this if the compound contains RESET_LAST_ATTACK_TICK_COUNTER_KEY
                if (additionalData.func_74764_b(FutureVision.RESET_LAST_ATTACK_TICK_COUNTER_KEY)) {
                    int observationLevel = userPowers.getHakiLevel(AllHakiCategories.OBSERVATION);

                    int resetLastAttackTickCounter = additionalData.func_74762_e(FutureVision.RESET_LAST_ATTACK_TICK_COUNTER_KEY);
                    // The last-attack counter climbs by one each tick, capped at the max minus the
                    // observation level, so higher levels reach the cap sooner.
                    resetLastAttackTickCounter = MathHelper.func_76125_a(resetLastAttackTickCounter + 1, 0, FutureVision.MAX_RESET_LAST_ATTACK_TICK_COUNTER - observationLevel);
                    additionalData.func_74768_a(FutureVision.RESET_LAST_ATTACK_TICK_COUNTER_KEY, resetLastAttackTickCounter);
                }
            }

            // Ancient zoan regeneration: after 6000 ticks, healed damage decreases by 5% of max
            // health every 40 ticks, and healing is allowed again once it reaches 0.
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
                // Pinned at 0 so later ticks stay in the recovery phase until something else
                // resets the timer.
                recoveringTimer = 0;
            }

            ancientZoanRegenerationData.func_74776_a("healed_damages", healedDamages);
            ancientZoanRegenerationData.func_74757_a("can_still_heal", canStillHeal);
            ancientZoanRegenerationData.func_74768_a("recovering_timer", recoveringTimer);
            ancientZoanRegenerationData.func_74768_a("interval_recovering_timer", intervalRecoveringTimer);
            additionalData.func_218657_a("ancient_zoan_regeneration", ancientZoanRegenerationData);

            if (player.func_184216_O().contains("bubbly_coating")) {
                // The bubble stores extra air and refills one air point per tick until max air is
                // reached.
                int airInBubble = additionalData.func_74764_b(BubblyCoralItem.MAX_ADDITIONAL_BREATH_KEY) ? additionalData.func_74762_e(BubblyCoralItem.MAX_ADDITIONAL_BREATH_KEY) : 0;

                if (airInBubble > 0 && player.func_70086_ai() < player.func_205010_bg()) {
                    player.func_70050_g(player.func_70086_ai()+1);
                    --airInBubble;
                }
                additionalData.func_74768_a(BubblyCoralItem.MAX_ADDITIONAL_BREATH_KEY, airInBubble);

                if (player.field_70173_aa % 10 == 0 && airInBubble > 0) {
                    DevilFruitsNetwork.CHANNEL.send(PacketDistributor.ALL.noArg(), new PlayerTagServerPacket(player.func_110124_au(), "bubbly_coating", false));
                }
                // The bubble pops only when both its reserve and the player's air are exhausted.
                if (airInBubble <= 0 && player.func_70086_ai() <= 0) {
                    player.func_184197_b("bubbly_coating");
                    DevilFruitsNetwork.CHANNEL.send(PacketDistributor.ALL.noArg(), new PlayerTagServerPacket(player.func_110124_au(), "bubbly_coating", true));
                }
            }

            if (userPowers.getWillpower() < userPowers.getMaxWillpower()) {
                // Willpower recovers one step every MAX_WILLPOWER_RECOVERY_TIMER ticks while below
                // max.
                int willpowerRecoveryTimer = additionalData.func_74764_b(AbstractHakiAbility.WILLPOWER_RECOVERY_TIMER_KEY) ? additionalData.func_74762_e(AbstractHakiAbility.WILLPOWER_RECOVERY_TIMER_KEY) : AbstractHakiAbility.MAX_WILLPOWER_RECOVERY_TIMER;
                if (--willpowerRecoveryTimer <= 0) {
                    willpowerRecoveryTimer = AbstractHakiAbility.MAX_WILLPOWER_RECOVERY_TIMER;
                    userPowers.recoverWillpower(player);
                }
                additionalData.func_74768_a(AbstractHakiAbility.WILLPOWER_RECOVERY_TIMER_KEY, willpowerRecoveryTimer);
            }

            if (additionalData.func_74764_b("take_off_load_timer")) {
                int takeOffLoadTimer = additionalData.func_74762_e("take_off_load_timer");
                if (--takeOffLoadTimer <= 0) {
                    ((AbstractAbility)AbilityHelper.takeOffAbilityInstance).onResolve(player, ItemStack.field_190927_a);
                    additionalData.func_82580_o("take_off_load_timer");
                } else {
                    additionalData.func_74768_a("take_off_load_timer", takeOffLoadTimer);
                }
            }

            // These timers count consecutive ticks underwater or blind and reset to 0 the moment
            // the condition breaks.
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

            // Each kill-streak window counts down independently; when it expires, the kill counter
            // is removed, so kills must fit within one window.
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

            // Discovery checks run once a second; each dimension, structure and biome rewards
            // perception experience only the first time it is seen.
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
                // Only structures not yet discovered are tested, and the loop stops at the first
                // one the player stands in.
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
        // END phase: sends the ability tags and stacks to every client each tick.
        if (!event.player.func_130014_f_().field_72995_K && event.phase == TickEvent.Phase.END) {

            ServerPlayerEntity player = (ServerPlayerEntity) event.player;
            IAbilityList ability_list = AbilityListProvider.getAbilityList(player);

            DevilFruitsNetwork.CHANNEL.send(PacketDistributor.ALL.noArg(), new AbilityTagServerPacket(ability_list, player.func_110124_au()));
            DevilFruitsNetwork.CHANNEL.send(PacketDistributor.ALL.noArg(), new AbilityStackServerPacket(AbilityListProvider.getAbilityList(player), player.func_110124_au(), true));
        }

        if (event.player.func_130014_f_().field_72995_K && event.phase == TickEvent.Phase.END) {
            // Client-side only: Gear 2 advances the swing progress counter one extra step per
            // tick, which speeds up the arm swing.
            if (AbilityHelper.isAbilityOn(event.player, AllAbilities.GEAR_2)) {
                event.player.field_110158_av += 1;
            }
        }
    }
}
