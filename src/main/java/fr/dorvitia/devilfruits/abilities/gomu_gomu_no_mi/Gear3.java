/*
 * Implements a passive ability for GOMU_GOMU_NO_MI that trades speed, attack speed and reach for
 * heavy attack damage and turns swings into delayed punches. canStart refuses users tagged
 * "shrinking_effect" and otherwise switches off balloon, gear_2 and gear_4_boundman. onStart may
 * write a "maxUseTimer" budget that onPassive counts down until it sets the stop flag. Each
 * onPassive call reapplies the attribute modifiers, picks a punch variant from the other active
 * abilities, and drives a per-swing load countdown stored in the stack's compound tag, firing the
 * variant when the countdown runs out. onEnd removes the modifiers and the budget and, at low
 * mastery, applies penalty effects.
 */
package fr.dorvitia.devilfruits.abilities.gomu_gomu_no_mi;

import fr.dorvitia.devilfruits.abilities.AbstractAbility;
import fr.dorvitia.devilfruits.capabilities.userpowers.IUserPowers;
import fr.dorvitia.devilfruits.capabilities.userpowers.UserPowersProvider;
import fr.dorvitia.devilfruits.enums.AllAbilities;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.inits.EffectsInit;
import fr.dorvitia.devilfruits.inits.ItemsInit;
import fr.dorvitia.devilfruits.interfaces.ability.IConditionAbility;
import fr.dorvitia.devilfruits.interfaces.ability.IDevilFruitAbility;
import fr.dorvitia.devilfruits.interfaces.ability.IPassiveAbility;
import fr.dorvitia.devilfruits.packets.DevilFruitsNetwork;
import fr.dorvitia.devilfruits.packets.server.PlayerTagServerPacket;

import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.potion.Effects;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.RayTraceContext;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.Explosion;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.fml.common.ObfuscationReflectionHelper;
import net.minecraftforge.fml.network.PacketDistributor;

public class Gear3 extends AbstractAbility implements IDevilFruitAbility, IPassiveAbility, IConditionAbility {

    /**
     * The variant names are compile-time constants so they can serve as case labels in the switch
     * in onPassive.
     */
    private static final String punch_variant = "punch";
    private static final String gigant_punch_variant = "gigant_punch";
    private static final String gigant_bazooka_variant = "gigant_bazooka";
    private static final String gigant_gatling_variant = "gigant_gatling";
    private static final String gigant_stamp = "gigant_stamp";

    /**
     * These keys in the stack's compound tag hold one swing's state: a marker that a load is in
     * progress, the calls counted so far, and the count at which the variant fires.
     */
    private static final String swingAlreadyStartedTag = "abilitySwingAlreadyStarted";
    private static final String loadTimerTag = "abilityLoadTimer";
    private static final String maxLoadTimerTag = "abilityMaxLoadTimer";

    @Override
    public boolean canStart(PlayerEntity utilisateur, ItemStack abilityStack) {
        if(utilisateur.func_184216_O().contains("shrinking_effect"))
            return false;

        if(!utilisateur.func_184216_O().contains("shrinking_effect"))
        {
            // This is the same exclusivity rule as in Gear2, except that gear_2 is disabled here
            // instead of gear_3.
            List<Item> abilityToDisable = NonNullList.func_191196_a();
            abilityToDisable.add(ItemsInit.balloon.get());
            abilityToDisable.add(ItemsInit.gear_2.get());
            abilityToDisable.add(ItemsInit.gear_4_boundman.get());
            AbilityHelper.disablePassiveAbilityActive(utilisateur, abilityToDisable, abilityStack);

            return true;
        }

        return false;
    }

    @Override
    public void onStart(PlayerEntity userIn, ItemStack abilityStack) {
        super.onStart(userIn, abilityStack);

        int maxLevel = AllDevilFruits.GOMU_GOMU_NO_MI.getFruitMaxLevel();
        // func_184812_l_() users are treated as fully mastered, so neither of the low-level limits
        // below applies to them.
        int level = userIn.func_184812_l_() ? maxLevel : UserPowersProvider.getUserPowers(userIn).getDevilFruitLevel(userIn, AllDevilFruits.GOMU_GOMU_NO_MI);

        // These lines assign the maxLoadTimer and loadTimer fields, not the NBT keys of the same
        // names that onPassive uses for swings.
        if(level <= maxLevel * 0.4f) {
            maxLoadTimer = 30;
            loadTimer = maxLoadTimer;
        }

        // Below 60% mastery the form gets a call budget of 200 + 100 × level, which is 500 at
        // level 3. Users at or above 60% get no "maxUseTimer" key and so have no limit from it.
        if(level < maxLevel * 0.6f)
            abilityStack.func_77978_p().func_74768_a("maxUseTimer", 200 + 100 * level);
    }

    @Override
    public void onPassive( PlayerEntity userIn, ItemStack abilityStack) {
        IUserPowers userPowers = UserPowersProvider.getUserPowers(userIn);

        // The speed penalty applies only at or below 30% mastery, and it uses the raw level
        // without the func_184812_l_() override used in onStart.
        if(userPowers.getDevilFruitLevel(userIn, AllDevilFruits.GOMU_GOMU_NO_MI) <= AllDevilFruits.GOMU_GOMU_NO_MI.getFruitMaxLevel() * 0.3f)
            modifyAttribute(userIn, abilityStack, "speed_uuid", "Speed Attribute - Gear 3",
                    Attributes.field_233821_d_, AttributeModifier.Operation.MULTIPLY_TOTAL, -0.45f);

        modifyAttribute(userIn, abilityStack, "attack_speed_uuid", "Attack Speed Attribute - Gear 3",
                Attributes.field_233825_h_, AttributeModifier.Operation.MULTIPLY_TOTAL, -0.9f);

        // The "zoan_cannot_sneak" tag is broadcast with false to every player on each call, and
        // onEnd broadcasts it with true.
        DevilFruitsNetwork.CHANNEL.send(PacketDistributor.ALL.noArg(),
                new PlayerTagServerPacket(userIn.func_110124_au(), "zoan_cannot_sneak", false));

        int maxLevel = AllDevilFruits.GOMU_GOMU_NO_MI.getFruitMaxLevel();
        int level = userIn.func_184812_l_() ? maxLevel : userPowers.getDevilFruitLevel(userIn, AllDevilFruits.GOMU_GOMU_NO_MI);


        if(abilityStack.func_77978_p().func_74764_b("maxUseTimer")) {
            int maxUseTimer = abilityStack.func_77978_p().func_74762_e("maxUseTimer");

            // The budget is pre-decremented, so a stored 1 reaches 0 in this call and writes the
            // stop_ability flag. The count is stored back on every call and goes negative if
            // further calls happen.
            if(--maxUseTimer <= 0)
                abilityStack.func_77978_p().func_74774_a(AllAbilities.stop_ability, (byte) 0);

            abilityStack.func_77978_p().func_74768_a("maxUseTimer", maxUseTimer);
        }

        // Reach gets −1 under MULTIPLY_TOTAL, while attack damage gets both +14 and ×1.6 under two
        // separate keys. This lets the two damage modifiers coexist on one attribute and lets
        // onEnd reset each of them.
        double reachAttributModifierValue = -1;
        double additionalAttackDamage = 14d;
        double multiplierAttackDamage = 1.6;

        modifyAttribute(userIn, abilityStack, "reach_uuid", "Reach Modifier - Gear 3",
                ForgeMod.REACH_DISTANCE.get(), AttributeModifier.Operation.MULTIPLY_TOTAL, reachAttributModifierValue);

        modifyAttribute(userIn, abilityStack, "attack_add_uuid", "Attack Modifier - Gear 3",
                Attributes.field_233823_f_, AttributeModifier.Operation.ADDITION, additionalAttackDamage);

        modifyAttribute(userIn, abilityStack, "attack_mul_uuid", "Attack Modifier - Gear 3",
                Attributes.field_233823_f_, AttributeModifier.Operation.MULTIPLY_TOTAL, multiplierAttackDamage);


        String variantAbility = "";

        // The first active ability in this order wins, so with STRETCHABLE_ARMS and BAZOOKA both
        // on, the variant is gigant_punch. With none of them on, the plain punch is used.
        if(AbilityHelper.isAbilityOn(userIn, AllAbilities.STRETCHABLE_ARMS))
            variantAbility = gigant_punch_variant;

        else if(AbilityHelper.isAbilityOn(userIn, AllAbilities.GATLING))
            variantAbility = gigant_gatling_variant;

        else if(AbilityHelper.isAbilityOn(userIn, AllAbilities.BAZOOKA))
            variantAbility = gigant_bazooka_variant;

        else if(AbilityHelper.isAbilityOn(userIn, AllAbilities.AXE))
            variantAbility = gigant_stamp;

        else
            variantAbility = this.punch_variant;

        CompoundNBT tags = abilityStack.func_77978_p();

        // A new swing starts the load timer of the current variant
        if((userIn.field_70733_aJ > 0) && !tags.func_74764_b(swingAlreadyStartedTag)) {
            // A swing counts as new only while field_70733_aJ is above 0 and no load is marked.
            // The marker blocks restarts until the load finishes, and the else branch below keeps
            // the start call from also counting.
            tags.func_74757_a(swingAlreadyStartedTag, true);
            tags.func_74768_a(loadTimerTag, 0);

            int maxLoadTimer = 0;

            // Only punch (6) and gigant_punch (5) get a load length; the other variants keep 0 and
            // fire on the very next call.
            switch (variantAbility) {
                case punch_variant:
                    maxLoadTimer = 6;
                    break;

                case gigant_punch_variant:
                    maxLoadTimer = 5;
                    break;

                case gigant_gatling_variant:
                    break;

                case gigant_bazooka_variant:
                    break;

                case gigant_stamp:
                    break;
            }

            tags.func_74768_a(maxLoadTimerTag, maxLoadTimer);
        }

        else if(tags.func_74764_b(swingAlreadyStartedTag)) {
            // Trace for punch: the start call stores 0 and 6, and the next six calls raise the
            // count to 6. The seventh call finds 6 < 6 false and fires, so the hit lands seven
            // calls after the swing began.
            int loadTimer = tags.func_74762_e(loadTimerTag);
            int maxLoadTimer = tags.func_74762_e(maxLoadTimerTag);

           if(loadTimer < maxLoadTimer)
               tags.func_74768_a(loadTimerTag, loadTimer + 1);

           else {
               // The swing tags are cleared before firing, so a swing still under way on the next
               // call starts a fresh load.
               tags.func_82580_o(loadTimerTag);
               tags.func_82580_o(maxLoadTimerTag);
               tags.func_82580_o(swingAlreadyStartedTag);


               // The variant fired is the one active now, which may differ from the one whose load
               // length was chosen at swing start.
               if(variantAbility.equals(gigant_punch_variant)) {

                   double max_dist = 20;


                   // Both ends are offset by the user's x, func_226280_cw_() and z. vec_min uses
                   // the unscaled func_70040_Z() vector and vec_max the same vector scaled by
                   // max_dist, which is 20 here and 5 in the punch branch.
                   Vector3d vec_min = userIn.func_70040_Z().func_72441_c(userIn.func_226277_ct_(), userIn.func_226280_cw_(), userIn.func_226281_cx_());
                   Vector3d vec_max = userIn.func_70040_Z().func_216372_d(max_dist, max_dist, max_dist).func_72441_c(userIn.func_226277_ct_(), userIn.func_226280_cw_(), userIn.func_226281_cx_());
                   // The trace ignores fluids and uses block outlines. Its func_216347_e() point
                   // marks both the far end of the hit box and the explosion centre.
                   BlockRayTraceResult blockTrace = userIn.field_70170_p.func_217299_a(new RayTraceContext(vec_min, vec_max, RayTraceContext.BlockMode.OUTLINE, RayTraceContext.FluidMode.NONE, userIn));


                   // Entities are searched in the box from vec_min to the trace point, passed
                   // through func_186662_g(0.2f), and filtered to LivingEntity instances.
                   AxisAlignedBB collide = new AxisAlignedBB(vec_min, blockTrace.func_216347_e()).func_186662_g(0.2f);

                   List<Entity> list = userIn.field_70170_p.func_175674_a(userIn, collide, entity -> entity instanceof LivingEntity);

                   for(Entity target : list)
                   {
                       // The private field_184617_aD of the user is set to 100 before each target,
                       // so every func_71059_n call in the loop starts from the same value of that
                       // field.
                       ObfuscationReflectionHelper.setPrivateValue(LivingEntity.class, userIn, 100, "field_184617_aD");
                       userIn.func_71059_n(target);
                   }

                   Vector3d vec = blockTrace.func_216347_e();

                   // Block damage follows Forge's mob-griefing event for this user: the mode is
                   // BREAK when griefing is allowed and NONE otherwise, with a power argument of
                   // 2.
                   final boolean mobGriefing = ForgeEventFactory.getMobGriefingEvent(userIn.field_70170_p, userIn);
                   userIn.field_70170_p.func_217385_a(userIn, vec.field_72450_a, vec.field_72448_b, vec.field_72449_c, 2, mobGriefing ? Explosion.Mode.BREAK : Explosion.Mode.NONE);
               }

               else if(variantAbility.equals(gigant_bazooka_variant)) {

               }

               else if(variantAbility.equals(gigant_gatling_variant)) {

               }

               else if(variantAbility.equals(gigant_stamp)) {

               }

               else if(variantAbility.equals(punch_variant)) {

                   // The plain punch repeats the gigant_punch trace and hit steps with a 5-unit
                   // reach and no explosion.
                   double max_dist = 5;


                   Vector3d vec_min = userIn.func_70040_Z().func_72441_c(userIn.func_226277_ct_(), userIn.func_226280_cw_(), userIn.func_226281_cx_());
                   Vector3d vec_max = userIn.func_70040_Z().func_216372_d(max_dist, max_dist, max_dist).func_72441_c(userIn.func_226277_ct_(), userIn.func_226280_cw_(), userIn.func_226281_cx_());
                   BlockRayTraceResult blockTrace = userIn.field_70170_p.func_217299_a(new RayTraceContext(vec_min, vec_max, RayTraceContext.BlockMode.OUTLINE, RayTraceContext.FluidMode.NONE, userIn));


                   AxisAlignedBB collide = new AxisAlignedBB(vec_min, blockTrace.func_216347_e()).func_186662_g(0.2f);

                   List<Entity> list = userIn.field_70170_p.func_175674_a(userIn, collide, entity -> entity instanceof LivingEntity);

                   for(Entity target : list)
                   {
                       ObfuscationReflectionHelper.setPrivateValue(LivingEntity.class, userIn, 100, "field_184617_aD");
                       userIn.func_71059_n(target);
                   }
               }
           }
        }

        IPassiveAbility.super.onPassive(userIn, abilityStack);
    }

    @Override
    public void onEnd(PlayerEntity userIn, ItemStack abilityStack) {
        IUserPowers userPowers = UserPowersProvider.getUserPowers(userIn);
        int level = userPowers.getDevilFruitLevel(userIn, AllDevilFruits.GOMU_GOMU_NO_MI);

        // The penalties skip func_184812_l_() users and apply only at or below 40% mastery.
        // Integer division sets the shrink length, so level 3 gives 1200 − 135 / 5 = 1173, and the
        // second effect then lasts 60 + 20 × 3 = 120.
        if(!userIn.func_184812_l_() && level <= AllDevilFruits.GOMU_GOMU_NO_MI.getFruitMaxLevel() * 0.4f) {

            AbilityHelper.addPlayerEffect(userIn, EffectsInit.shrinking_effect.get(), 1200 - (45 * level / 5), 1);
            AbilityHelper.addPlayerEffect(userIn, Effects.field_76438_s, 60 + (20 * (6 - level)), 0);

        }

        // All five keys are reset, including speed_uuid, which onPassive applies only at low
        // mastery.
        resetAttributeModifier(userIn, abilityStack, "reach_uuid", ForgeMod.REACH_DISTANCE.get());

        resetAttributeModifier(userIn, abilityStack, "attack_add_uuid", Attributes.field_233823_f_);

        resetAttributeModifier(userIn, abilityStack, "attack_mul_uuid", Attributes.field_233823_f_);

        resetAttributeModifier(userIn, abilityStack, "speed_uuid", Attributes.field_233821_d_);

        resetAttributeModifier(userIn, abilityStack, "attack_speed_uuid", Attributes.field_233825_h_);

        // Removing "maxUseTimer" means a later start at or above 60% mastery carries no leftover
        // budget.
        abilityStack.func_77978_p().func_82580_o("maxUseTimer");

        DevilFruitsNetwork.CHANNEL.send(PacketDistributor.ALL.noArg(),
                new PlayerTagServerPacket(userIn.func_110124_au(), "zoan_cannot_sneak", true));

        IPassiveAbility.super.onEnd(userIn, abilityStack);
    }

    @Override
    public int getCooldown(PlayerEntity userIn, ItemStack abilityStack) {
        int cooldown = 60;

        IUserPowers userPowers = UserPowersProvider.getUserPowers(userIn);

        int fruitMasteryLevel = userPowers.getDevilFruitLevel(userIn, AllDevilFruits.GOMU_GOMU_NO_MI);

        // The cooldown follows the same scheme as Gear2, with a 50% threshold and a step of 200.
        // With a max of 10, level 2 gives a shortfall of 3 and a cooldown of 60 + 600 = 660.
        cooldown += 200 * MathHelper.func_151237_a(AllDevilFruits.GOMU_GOMU_NO_MI.getFruitMaxLevel() *
                0.5 - fruitMasteryLevel, 0, AllDevilFruits.GOMU_GOMU_NO_MI.getFruitMaxLevel());

        return cooldown;
    }

    @Override
    public int getEnergyCost(PlayerEntity user, ItemStack abilityStack) {
        return 100;
    }

    @Override
    public AllDevilFruits getAbilityDevilFruit() {
        return AllDevilFruits.GOMU_GOMU_NO_MI;
    }

}
