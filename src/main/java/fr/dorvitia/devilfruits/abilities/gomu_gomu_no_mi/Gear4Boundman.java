/*
 * Runs a bouncing flying transformation that costs willpower. canStart checks the user's
 * willpower, then switches off the balloon and the second and third gears. onResolve tags the user
 * as transformed and bursts steam around the head. onPassive runs while the form is active: it
 * emits steam, sets the reach and attack modifiers, bounces the user off the ground and drains
 * willpower on a countdown kept in the ability stack's tag. onEnd removes the tags, the modifiers
 * and that countdown. The user's hitbox, eye height and flight speed come from the boundman entity
 * type.
 */
package fr.dorvitia.devilfruits.abilities.gomu_gomu_no_mi;

import fr.dorvitia.devilfruits.abilities.AbstractAbility;
import fr.dorvitia.devilfruits.abilities.abstract_abilities.AbstractHakiAbility;
import fr.dorvitia.devilfruits.capabilities.userpowers.IUserPowers;
import fr.dorvitia.devilfruits.capabilities.userpowers.UserPowersProvider;
import fr.dorvitia.devilfruits.enums.AllAbilities;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import fr.dorvitia.devilfruits.enums.AllHakiCategories;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.helpers.MathsHelper;
import fr.dorvitia.devilfruits.inits.EffectsInit;
import fr.dorvitia.devilfruits.inits.EntitiesInit;
import fr.dorvitia.devilfruits.inits.ItemsInit;
import fr.dorvitia.devilfruits.inits.ParticlesInit;
import fr.dorvitia.devilfruits.interfaces.ability.IDevilFruitAbility;
import fr.dorvitia.devilfruits.interfaces.ability.ISpecialUnlockingConditionAbility;
import fr.dorvitia.devilfruits.interfaces.ability.IZoanFlyingTransformation;
import fr.dorvitia.devilfruits.packets.DevilFruitsNetwork;
import fr.dorvitia.devilfruits.packets.server.MotionServerPacket;
import fr.dorvitia.devilfruits.packets.server.PlayerTagServerPacket;

import java.util.List;

import net.minecraft.entity.EntitySize;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.Attribute;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.ai.attributes.ModifiableAttributeInstance;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Effect;
import net.minecraft.potion.EffectInstance;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.fml.network.PacketDistributor;

public class Gear4Boundman extends AbstractAbility implements IDevilFruitAbility, IZoanFlyingTransformation, ISpecialUnlockingConditionAbility {

    @Override
    public boolean canStart(PlayerEntity user, ItemStack abilityStack) {
        // A user carrying the shrinking tag can never start the form.
        if(user.func_184216_O().contains("shrinking_effect")) {
            return false;
        }

        IUserPowers userPowers = UserPowersProvider.getUserPowers(user);
        // The check is strict, so the user must keep at least 1 willpower after paying. With
        // coating level 5 the cost is 450, so at least 451 willpower is needed.
        int willpowerAfterUse = userPowers.getWillpower() - this.getWillpowerCost(user, abilityStack);
        // Starting also requires that haki exhaustion is not already active.
        if(willpowerAfterUse > 0 && !user.func_70644_a((Effect) EffectsInit.haki_exhaustion.get())) {
            List<Item> abilityToDisable = NonNullList.func_191196_a();
            abilityToDisable.add((Item) ItemsInit.balloon.get());
            abilityToDisable.add((Item) ItemsInit.gear_2.get());
            abilityToDisable.add((Item) ItemsInit.gear_3.get());
            AbilityHelper.disablePassiveAbilityActive(user, abilityToDisable, abilityStack);
            return true;
        }

        // This is reached when willpower is too low or exhaustion is already active, and either
        // way exhaustion is applied again. The duration is 1200 ticks plus 20 times a random value
        // from -30 to 30, so roughly 600 to 1800 ticks.
        int duration = 1200 + 20 * MathsHelper.Random_int(-30, 30);
        user.func_195064_c(new EffectInstance((Effect) EffectsInit.haki_exhaustion.get(), duration, 0, false, false, false));
        return false;
    }

    @Override
    public void onResolve(PlayerEntity utilisateur, ItemStack abilityStack) {
        super.onResolve(utilisateur, abilityStack);
        DevilFruitsNetwork.CHANNEL.send(PacketDistributor.ALL.noArg(),new PlayerTagServerPacket(utilisateur.func_110124_au(), "zoan_transformation", false));
        // Zeroing the countdown makes the first onPassive call decrement it to -1, which charges
        // the willpower cost at once.
        abilityStack.func_77978_p().func_74768_a(AbstractHakiAbility.WILLPOWER_COST_TIMER_KEY, 0);

        float detonationSize = 0.7f;
        float divide = 10f;
        // i is (int)(20 * 0.7) = 14. The loops therefore step through -14, -11, … 13, which is 10
        // values per axis and 1000 sample points. Dividing by 10 gives offsets from -1.4 to 1.3
        // blocks, centred at the top of the user's head.
        int i = (int) (20f * detonationSize);
        int incr = 3;

        for (int x = -i;x <= i;x+=incr) {
            for (int y = -i;y <= i;y+=incr) {
                for (int z = -i;z <= i;z+=incr) {

                    Vector3d blockpos = new Vector3d(utilisateur.func_226277_ct_() + x/divide, utilisateur.func_226278_cu_() + utilisateur.func_213302_cg() + y/divide, utilisateur.func_226281_cx_() + z/divide);
                    double dist = MathsHelper.Distance_points_3d(0, 0, 0, x/divide, y/divide, z/divide);
                    // Only points between 1.05 and 1.4 blocks from the centre get a particle,
                    // which leaves a hollow shell of steam rather than a solid ball.
                    if(dist < 2*detonationSize && dist > 1.5f*detonationSize) {
                        ((ServerWorld)utilisateur.field_70170_p).func_195598_a(ParticlesInit.steam_particle.get(), blockpos.func_82615_a(), blockpos.func_82617_b(), blockpos.func_82616_c(), 0, 0, 0, 0, 0);
                    }
                }
            }
        }
    }

    @Override
    public void onPassive(PlayerEntity user, ItemStack abilityStack) {
        IZoanFlyingTransformation.super.onPassive(user, abilityStack);

        // Every 5 ticks, 5 steam particles spawn at random points. Horizontally they fall within
        // half the user's width plus 0.3; vertically they run from half the user's height to 0.4
        // above the head.
        if(user.field_70173_aa % 5 == 0) {
            for (int i=0;i<5;i++) {
                float x = MathsHelper.Random_float(-user.func_213311_cf()/2-0.3f, user.func_213311_cf()/2+0.3f);
                float y = MathsHelper.Random_float(user.func_213302_cg()/2, user.func_213302_cg()+0.4f);
                float z = MathsHelper.Random_float(-user.func_213311_cf()/2-0.3f, user.func_213311_cf()/2+0.3f);
                ((ServerWorld)user.field_70170_p).func_195598_a(ParticlesInit.steam_particle.get(), user.func_226277_ct_()+x, user.func_226278_cu_()+y, user.func_226281_cx_()+z, 0, 0, 0, 0, 0);
            }
        }

        double additionalReachModifier = 0;
        double additionalAttackModifier = 18;
        // 1.2f*2f is 2.4. With MULTIPLY_TOTAL the attack value is scaled by 1 + 2.4 = 3.4.
        double multiplierAttackModifier = 1.2f*2f;
        // While sneak_ability is tagged and stretchable arms are off, reach gains 2 and the
        // multiplier rises by 0.34 to 2.74, which scales attack by 3.74. Otherwise reach is given
        // a modifier of 0.
        if(user.func_184216_O().contains("sneak_ability") && !AbilityHelper.isAbilityOn(user, AllAbilities.STRETCHABLE_ARMS)) {
            additionalReachModifier = 2d;
            multiplierAttackModifier += 0.17f*2d;
        }

        // These three calls run every passive tick, so the values follow the sneak state from tick
        // to tick.
        this.modifyAttribute(user, abilityStack, "reach_uuid", "Reach Modifier - Boundman", (Attribute) ForgeMod.REACH_DISTANCE.get(), AttributeModifier.Operation.ADDITION, additionalReachModifier);
        this.modifyAttribute(user, abilityStack, "attack_add_uuid", "Attack Modifier - Boundman", Attributes.field_233823_f_, AttributeModifier.Operation.ADDITION, additionalAttackModifier);
        this.modifyAttribute(user, abilityStack, "attack_mul_uuid", "Attack Modifier - Boundman", Attributes.field_233823_f_, AttributeModifier.Operation.MULTIPLY_TOTAL, multiplierAttackModifier);

        // On the ground, the vertical speed is set to 0.5 and the horizontal speed is kept, which
        // makes the user bounce. The same motion is also sent to this player's client.
        if(user.func_233570_aj_()) {
            double y = 0.5d;

            Vector3d motion = new Vector3d(user.func_213322_ci().field_72450_a, y, user.func_213322_ci().field_72449_c);
            user.func_213317_d(motion);
            DevilFruitsNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) user), new MotionServerPacket(motion));
        }

        // The black_coating tag is sent with false on every passive tick; onEnd sends it with
        // true.
        DevilFruitsNetwork.CHANNEL.send(PacketDistributor.ALL.noArg(),new PlayerTagServerPacket(user.func_110124_au(), "black_coating", false));



        // No willpower drains for creative players or while any of the three full-coating
        // abilities is on.
        if(!user.func_184812_l_() && !AbilityHelper.isAbilityOn(user, AllAbilities.FULL_COATING_HARDENING) && !AbilityHelper.isAbilityOn(user, AllAbilities.EMISSION_AURA_FULL_COATING) && !AbilityHelper.isAbilityOn(user, AllAbilities.CONQUEROR_AURA_FULL_COATING)) {
            int willpowerCostTimer = abilityStack.func_77978_p().func_74762_e(AbstractHakiAbility.WILLPOWER_COST_TIMER_KEY);
            // The countdown drops by one each call. When it reaches 0 or less, one willpower cost
            // is charged and the countdown is reset to MAX_WILLPOWER_COST_TIMER.
            if(--willpowerCostTimer <= 0) {
                willpowerCostTimer = AbstractHakiAbility.MAX_WILLPOWER_COST_TIMER;

                IUserPowers userPowers = UserPowersProvider.getUserPowers(user);
                userPowers.decreaseWillpower(this.getWillpowerCost(user, abilityStack));
            }
            abilityStack.func_77978_p().func_74768_a(AbstractHakiAbility.WILLPOWER_COST_TIMER_KEY, willpowerCostTimer);
        }
    }

    @Override
    public void onEnd(PlayerEntity utilisateur, ItemStack abilityStack) {
        IZoanFlyingTransformation.super.onEnd(utilisateur, abilityStack);

        DevilFruitsNetwork.CHANNEL.send(PacketDistributor.ALL.noArg(),new PlayerTagServerPacket(utilisateur.func_110124_au(), "black_coating", true));
        DevilFruitsNetwork.CHANNEL.send(PacketDistributor.ALL.noArg(),new PlayerTagServerPacket(utilisateur.func_110124_au(), "zoan_transformation", true));
        this.resetAttributeModifier(utilisateur, abilityStack, "reach_uuid", (Attribute) ForgeMod.REACH_DISTANCE.get());
        this.resetAttributeModifier(utilisateur, abilityStack, "attack_add_uuid", Attributes.field_233823_f_);
        this.resetAttributeModifier(utilisateur, abilityStack, "attack_mul_uuid", Attributes.field_233823_f_);
        // Removing the key means the next activation starts without a leftover countdown;
        // onResolve also sets it to 0.
        abilityStack.func_77978_p().func_82580_o(AbstractHakiAbility.WILLPOWER_COST_TIMER_KEY);
    }

    @Override
    public double getReachDistant(PlayerEntity utilisateur) {
        // With sneak_ability tagged, the base value of the reach attribute is returned; this
        // excludes its modifiers. Otherwise the interface default is used.
        if(utilisateur.func_184216_O().contains("sneak_ability")) {

            ModifiableAttributeInstance reachAttribute = utilisateur.func_233645_dx_().func_233779_a_((Attribute) ForgeMod.REACH_DISTANCE.get());
            return reachAttribute.func_111125_b();
        }
        return IZoanFlyingTransformation.super.getReachDistant(utilisateur);
    }

    @Override
    public AllDevilFruits getAbilityDevilFruit() {
        return AllDevilFruits.GOMU_GOMU_NO_MI;
    }

    @Override
    public EntitySize getEntitySize(LivingEntity utilisateur) {
        EntitySize newEntitySize;
        // The size is scaled only while the user is both flying and sprinting: width stays the
        // same and height becomes 0.3 times the normal value. Every other case uses the unscaled
        // size.
        if(isUserFlying(utilisateur)) {
            if(utilisateur.func_70051_ag())
                newEntitySize = EntitiesInit.boundman_entity.get().func_220334_j().func_220312_a(1f, 0.3f);
            else
                newEntitySize = EntitiesInit.boundman_entity.get().func_220334_j();
        } else {
            newEntitySize = EntitiesInit.boundman_entity.get().func_220334_j();
        }
        return newEntitySize;
    }

    @Override
    public float getEyeHeight(LivingEntity utilisateur) {
        float newEyeHeight;
        if(isUserFlying(utilisateur)) {
            // For flying sprinters the eye height is the type's height × 0.3 × 0.6, so it sits
            // inside the flattened hitbox; otherwise it is the full hitbox height.
            if(utilisateur.func_70051_ag())
                newEyeHeight = EntitiesInit.boundman_entity.get().func_220344_i() * 0.3f * 0.6f;
            else
                newEyeHeight = EntitiesInit.boundman_entity.get().func_220334_j().field_220316_b;
        } else {
            newEyeHeight = EntitiesInit.boundman_entity.get().func_220334_j().field_220316_b;
        }
        return newEyeHeight;
    }

    @Override
    public EntityType<?> getTransformationType() {
        return EntitiesInit.boundman_entity.get();
    }

    @Override
    public float getFlyingSpeed(LivingEntity utilisateur) {
        float flyingSpeed;
        // Flying speed is 0.5 while sprinting and 0.1 otherwise.
        if(utilisateur.func_70051_ag()) {
            flyingSpeed = 0.5F;
        } else {
            flyingSpeed = 0.1F;
        }
        return flyingSpeed;
    }

    @Override
    public int getEnergyCost(PlayerEntity user, ItemStack abilityStack) {
        return 500;
    }

    @Override
    public int getCooldown(PlayerEntity user, ItemStack abilityStack) {
        IUserPowers userPowers = UserPowersProvider.getUserPowers(user);
        int gomuMasteryLevel = userPowers.getDevilFruitLevel(user, AllDevilFruits.GOMU_GOMU_NO_MI);

        // The cooldown in ticks is 20 × (30 − 30 × fraction). The fraction is the Gomu mastery
        // level divided by 70% of the fruit's maximum level, limited to 0..1. Level 0 gives 600
        // ticks. Half of that 70% mark gives 300 ticks. At or above the mark it gives 0.
        return (int) (20d * (30d - 30d * MathHelper.func_151237_a(gomuMasteryLevel / (AllDevilFruits.GOMU_GOMU_NO_MI.getFruitMaxLevel() * 0.7), 0d, 1d)));
    }

    @Override
    public boolean canAbilityBeUnlocked(PlayerEntity userIn) {
        IUserPowers userPowers = UserPowersProvider.getUserPowers(userIn);
        int coatingLevel = userPowers.getHakiLevel(AllHakiCategories.COATING);
        int armamentLevel = userPowers.getHakiLevel(AllHakiCategories.ARMAMENT);

        // Unlocking needs both armament and coating haki at level 5 or more.
        return  armamentLevel >= 5 && coatingLevel >= 5;
    }

    protected int getWillpowerCost(PlayerEntity user, ItemStack abilityStack) {
        IUserPowers userPowers = UserPowersProvider.getUserPowers(user);
        int coatingLevel = userPowers.getHakiLevel(AllHakiCategories.COATING);

        // The factor runs from 2 down to 1 as coating goes from 0 to 10, with 0.1 per level. The
        // cost is therefore 600 at level 0, 450 at level 5, and 300 from level 10 up.
        float factor = 2f - MathHelper.func_76131_a(0.1f * (float) coatingLevel, 0.0F, 1f);
        return (int) (300f * factor);
    }
}
