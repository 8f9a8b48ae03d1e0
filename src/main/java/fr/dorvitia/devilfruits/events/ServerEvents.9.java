package fr.dorvitia.devilfruits.events;
import fr.dorvitia.devilfruits.abilities.haki.observation.FutureVision;
import fr.dorvitia.devilfruits.capabilities.abilitylist.AbilityListProvider;
import fr.dorvitia.devilfruits.capabilities.abilitylist.IAbilityList;
import fr.dorvitia.devilfruits.capabilities.userpowers.IUserPowers;
import fr.dorvitia.devilfruits.capabilities.userpowers.UserPowersProvider;
import fr.dorvitia.devilfruits.data.Config;
import fr.dorvitia.devilfruits.entities.goals.AvoidEntityGoal;
import fr.dorvitia.devilfruits.enums.AllAbilities;
import fr.dorvitia.devilfruits.enums.AllActions;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import fr.dorvitia.devilfruits.enums.AllHakiCategories;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.helpers.AddonsHelper;
import fr.dorvitia.devilfruits.helpers.MathsHelper;
import fr.dorvitia.devilfruits.inits.EffectsInit;
import fr.dorvitia.devilfruits.inits.ParticlesInit;
import fr.dorvitia.devilfruits.interfaces.ability.IZoanTransformation;
import fr.dorvitia.devilfruits.packets.DevilFruitsNetwork;
import fr.dorvitia.devilfruits.packets.server.MotionServerPacket;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.advancements.DisplayInfo;
import net.minecraft.advancements.FrameType;
import net.minecraft.advancements.PlayerAdvancements;
import net.minecraft.entity.CreatureEntity;
import net.minecraft.entity.EntitySize;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.Pose;
import net.minecraft.entity.ai.attributes.Attribute;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.ai.attributes.ModifiableAttributeInstance;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.entity.projectile.AbstractArrowEntity;
import net.minecraft.entity.projectile.FireworkRocketEntity;
import net.minecraft.entity.projectile.ProjectileEntity;
import net.minecraft.item.BowItem;
import net.minecraft.item.CrossbowItem;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.item.TridentItem;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.potion.Effect;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityEvent;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.AdvancementEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.network.PacketDistributor;
import net.minecraftforge.fml.server.ServerLifecycleHooks;

@Mod.EventBusSubscriber(modid = "devilfruits", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ServerEvents {

    @SubscribeEvent
    public static void onGetEntitySize(EntityEvent.Size event) {
        // Only entities already added to the world are resized. The size event can also fire
        // during construction, before the effect map is usable.
        if (event.getEntity().isAddedToWorld() && event.getEntity() instanceof LivingEntity && ((LivingEntity) event.getEntity()).func_70644_a(EffectsInit.knocked_out.get())) {
            EntitySize standingSize = event.getEntity().func_213305_a(Pose.STANDING);
            // Knocked out entities lie down: width and height are swapped
            EntitySize size = new EntitySize(standingSize.field_220316_b, standingSize.field_220315_a, false);

            event.setNewSize(size);
            // Eye height is set to the new height, which is the standing width, so the eyes sit at
            // the top of the lying box.
            event.setNewEyeHeight(size.field_220316_b);
        }
    }

    @SubscribeEvent
    public static void onEntityJoinWorldEvent(EntityJoinWorldEvent event) {
        if (event.getEntity() instanceof CreatureEntity) {
            CreatureEntity entity = (CreatureEntity)event.getEntity();
            // Priority 1 is added to every creature each time it joins a world. An entity that
            // rejoins, for example after a chunk reload, gets the goal added again.
            entity.field_70714_bg.func_75776_a(1, new AvoidEntityGoal<PlayerEntity>(entity, PlayerEntity.class, 50.0F, 1.0D, 1.2D));
        }

        // Runs on the server only and never for players. MathsHelper.Random_int(0, 100) is
        // compared against the configured percentage, and the tag is added on the server only.
        if (!event.getEntity().field_70170_p.field_72995_K && event.getEntity() instanceof LivingEntity && !(event.getEntity() instanceof PlayerEntity) && MathsHelper.Random_int(0, 100) < Config.COMMON.chanceForAnEntityToSpawnWithHaki.get()) {
            event.getEntity().func_184211_a("armament_aura");
        }

        // Only arrows shot by server players are affected. Other projectile owners, dispensers and
        // ownerless arrows keep their default critical state.
        if (!event.isCanceled() && event.getEntity() instanceof AbstractArrowEntity && ((ProjectileEntity)event.getEntity()).func_234616_v_() instanceof ServerPlayerEntity) {
            AbstractArrowEntity arrowEntity = (AbstractArrowEntity) event.getEntity();
            PlayerEntity player = (PlayerEntity) ((ProjectileEntity) event.getEntity()).func_234616_v_();
            IUserPowers userPowers = UserPowersProvider.getUserPowers(player);
            CompoundNBT additionalData = userPowers.getAdditionalData();

            if (AbilityHelper.isAbilityOn(player, AllAbilities.FUTURE_VISION)) {
                int observationLevel = userPowers.getHakiLevel(AllHakiCategories.OBSERVATION);
                int precognitionLevel = userPowers.getHakiLevel(AllHakiCategories.PRECOGNITION);
                int resetLastAttackTickCounter = additionalData.func_74762_e(FutureVision.RESET_LAST_ATTACK_TICK_COUNTER_KEY);
                // Integer division: both operands are ints, so the factor is 0 until the counter
                // reaches the divisor, then 1 or more. Example: counter 30 against a divisor of 40
                // gives 0, not 0.75. A divisor of zero (observation level equal to the maximum)
                // throws ArithmeticException.
                float tickCounterFactor = resetLastAttackTickCounter / (FutureVision.MAX_RESET_LAST_ATTACK_TICK_COUNTER - observationLevel);

                // A player who can body-morph at will always gets the full counter factor.
                if(AbilityHelper.canBodyMorphAtWill(player))
                    tickCounterFactor = 1;
                
                ModifiableAttributeInstance attributeInstance = player.func_233645_dx_().func_233779_a_(Attributes.field_233821_d_);

                // Speed bonus is current movement speed over twice the base value, clamped to
                // 0..10. At base speed it adds 0.5 before truncation. Example: factor 1,
                // precognition 3, base speed gives (int)(80 + 3 + 0.5) = 83.
                int criticalChance = (int) (80 * tickCounterFactor + precognitionLevel + MathHelper.func_151237_a(attributeInstance.func_111126_e() / (attributeInstance.func_111125_b() * 2), 0, 10));
                int chances = MathsHelper.Random_int(0, 100);

                // Comparison is inclusive, so a criticalChance of 83 succeeds on rolls 0 through
                // 83.
                if (chances <= criticalChance) {
                    arrowEntity.func_70243_d(true);
                }
            }

            else if (AbilityHelper.isAbilityOn(player, AllAbilities.INTENT_SENSING)) {
                int precognitionLevel = userPowers.getHakiLevel(AllHakiCategories.PRECOGNITION);
                ModifiableAttributeInstance attributeInstance = player.func_233645_dx_().func_233779_a_(Attributes.field_233821_d_);

                // Same formula as future vision, but with a flat 5 in place of the counter-scaled
                // 80. Example: precognition 2 at base speed gives (int)(5 + 2 + 0.5) = 7.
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
            // 18 is the number of ability slots scanned. Collision boxes are updated on the client
            // at tick end for active passive Zoan transformations only.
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

        // On the server, at tick start, logia users lose the suspended death effect unless the
        // disable tag is set.
        if (event.phase == TickEvent.Phase.START && !event.player.field_70170_p.field_72995_K && powers.hasLogiaFruit() && (!event.player.func_184216_O().contains("logia_invulnerability_disabled")) && event.player.func_70644_a((Effect)EffectsInit.suspended_death_effect.get())) {
            AbilityHelper.removePlayerEffect(event.player, EffectsInit.suspended_death_effect.get());
        }

        if (powers.hasDevilFruit(AllDevilFruits.MERA_MERA_NO_MI))  {
            // Mera, Goro and Ice Aura users are extinguished every tick on both sides.
            event.player.func_70066_B();

            if (!event.player.field_70170_p.field_72995_K) {
                // The propulsion particle tag is kept only while the player is airborne, out of
                // water and not flying; otherwise it is cleared.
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
                // Reach distance is reset to 5 every server tick for players who are not
                // transformed, which overrides any other base value set for them.
                player.func_233645_dx_().func_233779_a_((Attribute) ForgeMod.REACH_DISTANCE.get()).func_111128_a(5.0D);
            }
        }

    }

    /**
     * Lets a player boost with a firework rocket while lightweighting or using balloon
     */

    @SubscribeEvent
    public static void onPlayerRightClickItemEvent(PlayerInteractEvent.RightClickItem event) {
        // Item field_196152_dE is used as a firework boost only when the player is lightweighting
        // or has Balloon on.
        if (!event.getEntity().field_70170_p.field_72995_K && event.getItemStack().func_77973_b() == Items.field_196152_dE && (event.getEntityLiving().func_184216_O().contains("lightweighting") ||(AbilityHelper.isAbilityOn(event.getPlayer(), AllAbilities.BALLOON)))) {
            event.getEntity().field_70170_p.func_217376_c(new FireworkRocketEntity(event.getEntity().field_70170_p, event.getItemStack(), event.getPlayer()));

            Vector3d lookVec = event.getPlayer().func_70040_Z();
            Vector3d motion = event.getPlayer().func_213322_ci();
            // Motion is the current motion plus 0.1 times the look vector plus half the gap to 1.5
            // times the look vector, all doubled. Example: look x = 1 and motion x = 0 gives (0.1
            // + 0.75) * 2 = 1.7. Balloon then scales this to 0.4 times.
            Vector3d to_send = motion.func_72441_c(lookVec.field_72450_a * 0.1 + (lookVec.field_72450_a * 1.5D - motion.field_72450_a) * 0.5D , lookVec.field_72448_b * 0.1 + (lookVec.field_72448_b * 1.5D - motion.field_72448_b) * 0.5D, lookVec.field_72449_c * 0.1 + (lookVec.field_72449_c * 1.5D - motion.field_72449_c) * 0.5D).func_216372_d(2.0D, 2.0D, 2.0D);

            if (AbilityHelper.isAbilityOn(event.getPlayer(), AllAbilities.BALLOON)) {
                to_send = to_send.func_216372_d(0.4f, 0.4f, 0.4f);
            }

            // Velocity is sent to the client and also set on the server so that both sides agree.
            DevilFruitsNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> {
                return (ServerPlayerEntity)event.getPlayer();
            }), new MotionServerPacket(to_send));
            event.getPlayer().func_213317_d(to_send);

            // Creative players keep the item.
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
        // Matches a coated crossbow in the main hand, a coated crossbow in the off hand when the
        // main hand is empty, or any item used with invisibility. The charged check below decides
        // whether anything fires.
        if (((event.getEntityLiving().func_184614_ca().func_77973_b() instanceof CrossbowItem) && (event.getEntityLiving().func_184614_ca().func_196082_o().func_74764_b("black_coating"))) || (((event.getEntityLiving().func_184614_ca().func_190926_b()) && (event.getEntityLiving().func_184592_cb().func_77973_b() instanceof CrossbowItem) && (event.getEntityLiving().func_184592_cb().func_196082_o().func_74764_b("black_coating")))) || ((event.getEntityLiving() instanceof PlayerEntity) && (AbilityHelper.isAbilityOn((PlayerEntity)event.getEntityLiving(), AllAbilities.INVISIBILITY)))) {
            ItemStack itemstack = event.getEntityLiving().func_184614_ca().func_190926_b() ? event.getEntityLiving().func_184592_cb() : event.getEntityLiving().func_184614_ca();

            if (CrossbowItem.func_220012_d(itemstack)) {
                event.setCanceled(true);

                AbilityHelper.fireProjectiles(event.getWorld(), event.getEntityLiving(), event.getHand(), itemstack, AbilityHelper.func_220013_l(itemstack), 1.0F);
                // The crossbow is uncharged after firing, as vanilla does.
                CrossbowItem.func_220011_a(itemstack, false);
            }
        }
    }

    @SubscribeEvent
    public static void onStopLivingEntityUseItemEvent(LivingEntityUseItemEvent.Stop event) {
        ItemStack stack = event.getItem();

        if (stack.func_77973_b() instanceof BowItem && event.getEntityLiving() instanceof PlayerEntity) {
            PlayerEntity player = (PlayerEntity) event.getEntityLiving();

            // The invisibility and coating case is checked first, so coated bows used while
            // invisible fire a haki arrow with the invisible flag set rather than a plain one.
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

                // The Enma effect is applied once per 20 ticks while the item is held in either
                // hand.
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

        // The cast above runs before this instanceof check, so a non-server player would throw
        // before reaching it. progress.func_192105_a() is true only when the advancement is fully
        // complete, so partial criteria progress earns nothing.
        if (event.getPlayer() instanceof ServerPlayerEntity && displayInfo != null && progress.func_192105_a()) {
            String path = advancement.func_192067_g().func_110623_a();
            int additionalMaxWillpower = 0;

            // Named advancements take priority. The frame-type fallbacks further down apply only
            // when no path above matched, so each advancement receives exactly one base amount.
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

            // Paths without a category prefix get no willpower and no ambition exp at all, even if
            // a base amount was set above.
            if (path.contains("/")) {
                String advancementCategory = path.substring(0, path.indexOf("/"));

                // The +5 category bonus stacks on top of the base amount. Example:
                // "end/kill_dragon" grants 500 + 5 = 505. Story advancements get no bonus.
                if (advancementCategory.equals("adventure") || advancementCategory.equals("nether") || advancementCategory.equals("end")) {
                    additionalMaxWillpower += 5;
                }

                // Perception exp is given only for adventure goals and challenges, never for
                // adventure tasks.
                if (advancementCategory.equals("adventure") && displayInfo.func_192291_d() != FrameType.TASK) {
                    AllActions.addHakiExp(player, AllActions.COMPLETING_AN_ADVANCEMENT, AllHakiCategories.PERCEPTION, new AllActions.EarntExp(30), 1);
                }

                userPowers.increaseAdditionalMaxWillpower(additionalMaxWillpower);
                AllActions.addHakiExp(player, AllActions.COMPLETING_AN_ADVANCEMENT, AllHakiCategories.AMBITION, new AllActions.EarntExp(10), 1);
            }

        }

        boolean areEveryAdvancementDone = true;

        // Scans every advancement on the server. Entries without display info, and paths without a
        // category prefix such as recipe unlocks, are skipped. Only the five vanilla tab
        // categories decide the result.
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
            // Conqueror haki is granted once, guarded by hasConquerorHaki. The ambition exp reward
            // below is still added on every advancement event once all advancements are done.
            if (Config.COMMON.isConquerorAdvancementModeOn.get() && !userPowers.hasConquerorHaki()) {
                userPowers.setHasConquerorHaki(true);

                int exp = AllHakiCategories.AMBITION.getMinExp(5);

                userPowers.setHakiExp(player, exp, AllHakiCategories.AMBITION);
            }

            AllActions.addHakiExp(player, AllActions.COMPLETTING_EVERY_ADVANCEMENT, AllHakiCategories.AMBITION, new AllActions.EarntExp(15625), 1);
        }
    }
}
