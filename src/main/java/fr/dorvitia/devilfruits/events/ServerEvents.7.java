package fr.dorvitia.devilfruits.events;

import fr.dorvitia.devilfruits.abilities.AbstractAbility;
import fr.dorvitia.devilfruits.capabilities.abilitylist.AbilityListProvider;
import fr.dorvitia.devilfruits.capabilities.abilitylist.IAbilityList;
import fr.dorvitia.devilfruits.capabilities.userpowers.IUserPowers;
import fr.dorvitia.devilfruits.capabilities.userpowers.UserPowersProvider;
import fr.dorvitia.devilfruits.enums.AllAbilities;
import fr.dorvitia.devilfruits.enums.AllActions;
import fr.dorvitia.devilfruits.enums.AllHakiCategories;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.inits.ItemsInit;
import fr.dorvitia.devilfruits.inits.ParticlesInit;
import fr.dorvitia.devilfruits.interfaces.ability.IFormAbility;
import fr.dorvitia.devilfruits.interfaces.ability.IHitAbility;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.item.ArmorStandEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Registered on the Forge event bus, so the static handler below runs for every player attack in
 * every world, client and server alike.
 */
@Mod.EventBusSubscriber(modid = "devilfruits", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ServerEvents {

    /**
     * LOWEST priority runs this after every other listener, so the isCanceled check further down
     * sees cancellations made by them; the ability hooks above that check still run even when the
     * attack was canceled.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onAttackEntityEvent(AttackEntityEvent event) {
        PlayerEntity attacker = event.getPlayer();
        Entity target = event.getTarget();

        // Abilities on hit (onHitEntity / onHit methods)
        if(!attacker.field_70170_p.field_72995_K) {
            // Ability hooks run only on the logical server side, so onHit and stopAbility are not
            // triggered twice when both sides fire the event.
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

                                // A wait hit ability fires once: it is stopped right after its
                                // onHit, and only when the target is a living entity, so hitting a
                                // non living entity keeps it waiting.
                                AllAbilities.stopAbility(attacker, abilityStack);
                            }
                        }
                    }
                }
            }
        }

        // Returns if event is canceled
        if(event.isCanceled()) return;

        // The sweep below copies the vanilla sword sweep, applied to these mod swords on every
        // hit, not only on a full strength grounded swing.
        if(attacker.func_184614_ca().func_77973_b() == ItemsInit.light_sword_item.get()) {
            // Sweep damage to entities near the target
            float damage = 1.0f;
            // Searches the target's box grown by 1 block sideways and 0.25 vertically, then keeps
            // only entities within 3 blocks of the attacker (squared distance under 9), excluding
            // the attacker, the target, teammates and marker armor stands.
            for (LivingEntity nearbyEntity : attacker.field_70170_p.func_217357_a(LivingEntity.class, target.func_174813_aQ().func_72314_b(1.0D, 0.25D, 1.0D))) {
                if (nearbyEntity != attacker && nearbyEntity != target && !attacker.func_184191_r(nearbyEntity) && (!(nearbyEntity instanceof ArmorStandEntity) || !((ArmorStandEntity) nearbyEntity).func_181026_s()) && attacker.func_70068_e(nearbyEntity) < 9.0D) {
                    // Knocks each entity back in the attacker's facing direction: with yaw 0 the
                    // push is along +z, since sin(0) = 0 and -cos(0) = -1 points the knockback
                    // source behind the entity.
                    nearbyEntity.func_233627_a_(0.4F, (double) MathHelper.func_76126_a(attacker.field_70177_z * ((float) Math.PI / 180F)), (double) (-MathHelper.func_76134_b(attacker.field_70177_z * ((float) Math.PI / 180F))));
                    nearbyEntity.func_70097_a(DamageSource.func_76365_a(attacker), damage);
                }
            }
            // Creates sweep particle in front of the player
            if(attacker.field_70170_p instanceof ServerWorld) {
                // Places the particle 0.9 blocks in front of the attacker along the look yaw; for
                // yaw 90 that is x = -0.9, z ≈ 0. The same offset is passed as the particle's
                // motion, with count 0 so it is read as a direction.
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
            // Same sweep area and filters as for the light sword.
            for (LivingEntity nearbyEntity : attacker.field_70170_p.func_217357_a(LivingEntity.class, target.func_174813_aQ().func_72314_b(1.0D, 0.25D, 1.0D))) {
                if (nearbyEntity != attacker && nearbyEntity != target && !attacker.func_184191_r(nearbyEntity) && (!(nearbyEntity instanceof ArmorStandEntity) || !((ArmorStandEntity) nearbyEntity).func_181026_s()) && attacker.func_70068_e(nearbyEntity) < 9.0D) {
                    nearbyEntity.func_233627_a_(0.4F, (double) MathHelper.func_76126_a(attacker.field_70177_z * ((float) Math.PI / 180F)), (double) (-MathHelper.func_76134_b(attacker.field_70177_z * ((float) Math.PI / 180F))));
                    nearbyEntity.func_70097_a(DamageSource.func_76365_a(attacker), damage);
                }
            }
            // Creates sweep particle in front of the player
            if(attacker.field_70170_p instanceof ServerWorld) {
                // Same 0.9 block forward offset as the light sweep, but set 0.1 above mid height
                // instead of 0.2.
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
            // A main hand item counts as a weapon when it gives main hand attribute modifiers; an
            // empty hand or a plain item gives none, so it takes the non weapon action and its own
            // separate counter.
            boolean isItemWeapon = !(attacker.func_184614_ca().func_111283_C(EquipmentSlotType.MAINHAND)).isEmpty();

            // 200 times
            AllActions action = isItemWeapon ? AllActions.HITTING_200_TIMES_WITH_CONQUEROR_AURA_PROJECTION_ON_A_WEAPON : AllActions.HITTING_200_TIMES_WITH_CONQUEROR_AURA_PROJECTION_ON_A_NON_WEAPON_ITEM;
            // Each counter is stored in the player's additional data under the action key and
            // starts at 200 when absent. It counts down once per hit and grants the experience on
            // the hit that brings it to 0, then resets: the 1st grant comes on the 200th hit, the
            // next 200 hits later.
            int hitting200TimesTimer = additionalData.func_74764_b(action.getKey()) ? additionalData.func_74762_e(action.getKey()) : 200;
            hitting200TimesTimer--;
            if(hitting200TimesTimer <= 0) {
                hitting200TimesTimer = 200;

                AllActions.addHakiExp(attacker, action, AllHakiCategories.EMISSION, new AllActions.EarntExp(5), 1f);
            }
            additionalData.func_74768_a(action.getKey(), hitting200TimesTimer);

            // 1000 times
            action = AllActions.HITTING_1000_TIMES_WITH_CONQUEROR_AURA_PROJECTION_WITHOUT_DYING_ONCE;
            // Same countdown as above with a period of 1000 hits; nothing in this handler resets
            // it on death, so any reset on death has to happen where that counter key is cleared.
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
            // Coating and full coating share one counter key, so hits with either count toward the
            // same 200.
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
            // Emission projection counts in 100 hit periods, with a separate counter per weapon or
            // non weapon action key.
            int hitting100TimesTimer = additionalData.func_74764_b(action.getKey()) ? additionalData.func_74762_e(action.getKey()) : 100;
            hitting100TimesTimer--;
            if(hitting100TimesTimer <= 0) {
                hitting100TimesTimer = 100;

                AllActions.addHakiExp(attacker, action, AllHakiCategories.EMISSION, new AllActions.EarntExp(1), 1f);
            }
            additionalData.func_74768_a(action.getKey(), hitting100TimesTimer);

            // 500 times
            action = AllActions.HITTING_500_TIMES_WITH_AURA_PROJECTION_WITHOUT_DYING_ONCE;
            // Every 500 hits without a reset in this handler gives 200 emission experience.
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
            // Coating shares the 100 and 500 hit periods of projection but stores them under its
            // own action keys.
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

                // Hardening gives less experience when imbued on a real weapon (10) than on a non
                // weapon item (15).
                int exp = isItemWeapon ? 10 : 15;

                AllActions.addHakiExp(attacker, action, AllHakiCategories.IMBUEMENT, new AllActions.EarntExp(exp), 1f);
            }
            additionalData.func_74768_a(action.getKey(), hitting100TimesTimer);

            // 500 times
            action = AllActions.HITTING_500_TIMES_WITH_IMBUEMENT_HARDENING_WITHOUT_DYING_ONCE;
            // Every 500 hits gives 300 imbuement experience.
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
            // Every 500 hits gives 300 coating experience.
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

}
