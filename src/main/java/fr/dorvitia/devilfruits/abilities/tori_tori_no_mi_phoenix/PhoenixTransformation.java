/*
 * Defines a flying zoan form that swaps the player's hitbox and eye height for scaled copies of
 * the phoenix entity's size, and keeps stat modifiers, regeneration, a jump effect and ambient
 * particles going while it is active. onStart seeds the death-count entries in the user's
 * additional data. onPassive runs the repeated upkeep and keeps tick_count and particle_timer on
 * the ability stack's tag. onResolve runs one passive step and rescales current health to the new
 * maximum, while onEnd removes the same four modifier keys and rescales health back. onHitEntity
 * uses particle_timer as a cooldown for the claw particle, and onPassive counts that cooldown
 * down.
 */
package fr.dorvitia.devilfruits.abilities.tori_tori_no_mi_phoenix;

import fr.dorvitia.devilfruits.abilities.AbstractAbility;
import fr.dorvitia.devilfruits.capabilities.userpowers.IUserPowers;
import fr.dorvitia.devilfruits.capabilities.userpowers.UserPowersProvider;
import fr.dorvitia.devilfruits.enums.AllAbilities;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.inits.EffectsInit;
import fr.dorvitia.devilfruits.inits.EntitiesInit;
import fr.dorvitia.devilfruits.inits.ParticlesInit;
import fr.dorvitia.devilfruits.interfaces.ability.IDevilFruitAbility;
import fr.dorvitia.devilfruits.interfaces.ability.IFormAbility;
import fr.dorvitia.devilfruits.interfaces.ability.IZoanFlyingTransformation;
import fr.dorvitia.devilfruits.packets.DevilFruitsNetwork;
import fr.dorvitia.devilfruits.packets.server.PlayerTagServerPacket;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntitySize;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.util.HandSide;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.fml.network.PacketDistributor;

public class PhoenixTransformation extends AbstractAbility implements IDevilFruitAbility, IZoanFlyingTransformation, IFormAbility {

    /**
     * Death-count limits and the key names under which onStart stores the counters in the user's
     * additional data.
     */
    public static int MAX_DEATH_COUNT = 5;
    public static int MAX_DEATH_COUNT_TICK_COUNT = 400;
    public static String DEATH_COUNT_KEY = "death_count";
    public static String DEATH_COUNT_TICK_COUNT_KEY = "death_count_tick_count";

    /**
     * Base hitbox dimensions are read once from the phoenix entity type when the class loads;
     * every size and eye height below is a multiple of these.
     */
    private static float WIDTH = EntitiesInit.phoenix_entity.get().func_220333_h();
    private static float HEIGHT = EntitiesInit.phoenix_entity.get().func_220344_i();
    /**
     * Eye height is 0.8256 of the entity height, so a height of 2.0 gives 1.6512.
     */
    private static float EYE_HEIGHT = EntitiesInit.phoenix_entity.get().func_220344_i() * 0.8256f;

    @Override
    public double getReachDistant(PlayerEntity utilisateur) {
        return 1.5d;
    }

    @Override
    public float getFlyingSpeed(LivingEntity utilisateur) {
        // Returns 0.35 while func_70051_ag is true and 0.1 otherwise.
        return utilisateur.func_70051_ag() ? 0.35f : 0.1f;
    }

    @Override
    public EntitySize getEntitySize(LivingEntity utilisateur) {
        EntitySize newEntitySize;
        // The riptide dash check wins over flying, and flying wins over the standing size; a
        // non-player never takes the dash branch. The dash shape is 1.3 times as wide and 0.12 as
        // tall, so a 1.0 by 2.0 base becomes 1.3 by 0.24.
        if(utilisateur instanceof PlayerEntity && AbilityHelper.isAbilityOn((PlayerEntity) utilisateur, AllAbilities.PHOENIX_RIPTIDE_DASH)) {
            newEntitySize = new EntitySize(WIDTH * 1.3f, HEIGHT * 0.12f, false);
        }else
        if(isUserFlying(utilisateur)) {
            // While flying, func_70051_ag picks a flat 1.3-width by 0.3-height shape; otherwise
            // the width stays full and the height drops to 0.8.
            newEntitySize = utilisateur.func_70051_ag() ? new EntitySize(WIDTH * 1.3f, HEIGHT * 0.3f, false) : new EntitySize(WIDTH, HEIGHT * 0.8f, false);
        }else {
            newEntitySize = new EntitySize(WIDTH, HEIGHT, false);
        }

        return newEntitySize;
    }

    @Override
    public float getEyeHeight(LivingEntity utilisateur) {
        float newEyeHeight;
        // Follows the same branch order as getEntitySize so the eye scales with the box: 0.115 of
        // EYE_HEIGHT for the dash, 0.25 or 0.90 while flying, and the full value otherwise.
        if(utilisateur instanceof PlayerEntity && AbilityHelper.isAbilityOn((PlayerEntity) utilisateur, AllAbilities.PHOENIX_RIPTIDE_DASH)) {
            newEyeHeight = EYE_HEIGHT * 0.115f;
        }else
        if(isUserFlying(utilisateur)) {
            newEyeHeight = utilisateur.func_70051_ag() ? EYE_HEIGHT * 0.25f : EYE_HEIGHT * 0.90f;
        }else
            newEyeHeight = EYE_HEIGHT;

        return newEyeHeight;
    }

    @Override
    public EntityType<?> getTransformationType() {
        return EntitiesInit.phoenix_entity.get();
    }

    @Override
    public void onStart(PlayerEntity utilisateur, ItemStack abilityStack) {
        super.onStart(utilisateur, abilityStack);

        IUserPowers userPowers = UserPowersProvider.getUserPowers(utilisateur);
        CompoundNBT additionalData = userPowers.getAdditionalData();

        // Seeds the counters only when death_count is absent, so restarting the form keeps a count
        // already in progress; the tick entry starts at MAX_DEATH_COUNT_TICK_COUNT, which is 400.
        if(!additionalData.func_74764_b(DEATH_COUNT_KEY)) {
            additionalData.func_74768_a(DEATH_COUNT_KEY, 0);
            additionalData.func_74768_a(DEATH_COUNT_TICK_COUNT_KEY, MAX_DEATH_COUNT_TICK_COUNT);
        }
    }

    @Override
    public void onPassive(PlayerEntity utilisateur, ItemStack abilityStack) {
        IZoanFlyingTransformation.super.onPassive(utilisateur, abilityStack);
        // Counts the claw cooldown down by one per call and removes the key at zero. A value of 10
        // set in onHitEntity is stored as 9 after the first call, and the key is gone after the
        // tenth call, which re-enables the claw.
        int particle_timer = abilityStack.func_77978_p().func_74764_b("particle_timer") ? abilityStack.func_77978_p().func_74762_e("particle_timer") - 1 : 0;
        if(particle_timer <= 0) {
            abilityStack.func_77978_p().func_82580_o("particle_timer");
        }else {
            abilityStack.func_77978_p().func_74768_a("particle_timer", particle_timer);
        }

        int tick_count = abilityStack.func_77978_p().func_74764_b("tick_count") ? abilityStack.func_77978_p().func_74762_e("tick_count") : 0;
        // Particles appear when tick_count is a multiple of 20 and func_82150_aj is false; since
        // tick_count runs from 0 to 100, that happens at 0, 20, 40, 60, 80 and 100.
        if(tick_count % 20 == 0) {
            if(!utilisateur.func_82150_aj()) {
                AbilityHelper.spawnParticlesRandomly(utilisateur, ParticlesInit.yellow_fire.get(), 1);
                AbilityHelper.spawnParticlesRandomly(utilisateur, ParticleTypes.field_239811_B_, 4);
            }
        }

        AbilityHelper.performPhoenixRegeneration(utilisateur);

        // The key strings name the modifier slots that onEnd passes to resetAttributeModifier, so
        // they must stay identical in both methods.
        this.modifyAttribute(utilisateur, abilityStack, "attack_uuid_add","Phoenix Transformation - Attack Modifier", Attributes.field_233823_f_, AttributeModifier.Operation.ADDITION, 3d);
        this.modifyAttribute(utilisateur, abilityStack, "attack_uuid_mul","Phoenix Transformation - Attack Modifier", Attributes.field_233823_f_, AttributeModifier.Operation.MULTIPLY_TOTAL, 0.1f);
        this.modifyAttribute(utilisateur, abilityStack, "max_health_uuid","Phoenix Transformation - Max Health Modifier", Attributes.field_233818_a_, AttributeModifier.Operation.MULTIPLY_TOTAL, 1d);
        this.modifyAttribute(utilisateur, abilityStack, "speed_uuid","Phoenix Transformation - Speed Modifier", Attributes.field_233821_d_, AttributeModifier.Operation.MULTIPLY_TOTAL, 0.2f);

        AbilityHelper.addPlayerEffect(utilisateur, EffectsInit.zoan_jump_boost_effect.get(), 100000, 2);
        // Lowers field_70143_R by 0.5 on each call and clamps it at zero, so 1.2 becomes 0.7, then
        // 0.2, then 0.
        if(utilisateur.field_70143_R > 0) {
            utilisateur.field_70143_R -= 0.5f;
            if(utilisateur.field_70143_R < 0) utilisateur.field_70143_R = 0;
        }

        // Wraps after 100: a stored 100 increments to 101 and resets to 0. The cycle therefore
        // spans 101 calls, and 100 and 0 both fire particles on consecutive calls.
        tick_count = ++tick_count > 100 ? 0 : tick_count;

        // Writes tick_count into the tag from func_196082_o and stores the tag back, so the value
        // persists on the ability stack between calls.
        CompoundNBT tag = abilityStack.func_196082_o();
        tag.func_74768_a("tick_count", tick_count);
        abilityStack.func_77982_d(tag);
    }

    @Override
    public void onResolve(PlayerEntity utilisateur, ItemStack abilityStack) {
        // The maximum must be read before onPassive applies the max-health multiplier;
        // convertXHealthToYHealth then maps current health from that old maximum to the new one.
        float originalMaxHealth = utilisateur.func_110138_aP();
        this.onPassive(utilisateur, abilityStack);
        float health_conversion = AbilityHelper.convertXHealthToYHealth(utilisateur.func_110143_aJ(), originalMaxHealth, utilisateur.func_110138_aP());
        utilisateur.func_70606_j(health_conversion);

        // Broadcasts this player's zoan_transformation tag with false to every client; onEnd sends
        // the same tag with true.
        DevilFruitsNetwork.CHANNEL.send(PacketDistributor.ALL.noArg(), new PlayerTagServerPacket(utilisateur.func_110124_au(), "zoan_transformation", false));
    }

    @Override
    public void onEnd(PlayerEntity utilisateur, ItemStack abilityStack) {
        IZoanFlyingTransformation.super.onEnd(utilisateur, abilityStack);
        DevilFruitsNetwork.CHANNEL.send(PacketDistributor.ALL.noArg(), new PlayerTagServerPacket(utilisateur.func_110124_au(), "zoan_transformation", true));

        // Read after the parent's onEnd but before the modifiers are removed, so the health
        // conversion runs from the transformed maximum to the restored one.
        float previousMaxHealth = utilisateur.func_110138_aP();

        this.resetAttributeModifier(utilisateur, abilityStack, "attack_uuid_add", Attributes.field_233823_f_);
        this.resetAttributeModifier(utilisateur, abilityStack, "attack_uuid_mul", Attributes.field_233823_f_);
        this.resetAttributeModifier(utilisateur, abilityStack, "max_health_uuid", Attributes.field_233818_a_);
        this.resetAttributeModifier(utilisateur, abilityStack, "speed_uuid", Attributes.field_233821_d_);

        float health_conversion = AbilityHelper.convertXHealthToYHealth(utilisateur.func_110143_aJ(), previousMaxHealth, utilisateur.func_110138_aP());
        utilisateur.func_70606_j(health_conversion);

        AbilityHelper.removePlayerEffect(utilisateur, EffectsInit.zoan_jump_boost_effect.get());
    }

    @Override
    public void onHitEntity(PlayerEntity utilisateur, ItemStack abilityStack, Entity target) {
        IFormAbility.super.onHitEntity(utilisateur, abilityStack, target);
        // The claw triggers only when the user carries the fly tag, func_70051_ag is false and the
        // stack from func_184614_ca reports func_190926_b as true.
        if(utilisateur.func_184216_O().contains("fly") && !utilisateur.func_70051_ag() && utilisateur.func_184614_ca().func_190926_b()) {
            // Runs only with field_72995_K false, which the ServerWorld cast below relies on, and
            // only while no particle_timer cooldown is stored. func_184591_cq picks the right-hand
            // claw particle for HandSide.RIGHT and the left-hand one otherwise.
            if(!utilisateur.field_70170_p.field_72995_K && !abilityStack.func_77978_p().func_74764_b("particle_timer")) {
                // Claw particle offset one block from the user, following head yaw and pitch
                float yaw = (float) ((utilisateur.field_70759_as + 90f) * (Math.PI / 180f));
                // For example, head yaw 0 gives 90 degrees, so x is cos(pi/2) = 0 and z is
                // sin(pi/2) = 1. Pitch 0 likewise gives y = 0, and the func_213302_cg term adds
                // nothing because it is multiplied by 0.0f.
                float pitch = (float) ((utilisateur.field_70125_A + 90f) * (Math.PI / 180f));
                float x = (float) (1f * Math.cos(yaw));
                float y = (float) (1f * Math.cos(pitch) + utilisateur.func_213302_cg() * 0.0f);
                float z = (float) (1f * Math.sin(yaw));

                ((ServerWorld) utilisateur.field_70170_p).func_195598_a(utilisateur.func_184591_cq() == HandSide.RIGHT ? ParticlesInit.blue_claw_right_particle.get() : ParticlesInit.blue_claw_left_particle.get(), utilisateur.func_226277_ct_() + x, utilisateur.func_226278_cu_() + y, utilisateur.func_226281_cx_() + z, 0, x, y, z, 0.1f);
                // Starts the ten-call cooldown that onPassive counts down and that blocks further
                // claws until the key is removed.
                abilityStack.func_77978_p().func_74768_a("particle_timer", 10);
            }
        }
    }

    @Override
    public boolean canSneak() {
        return true;
    }

    @Override
    public AllDevilFruits getAbilityDevilFruit() {
        return AllDevilFruits.TORI_TORI_NO_MI_PHOENIX;
    }

}
