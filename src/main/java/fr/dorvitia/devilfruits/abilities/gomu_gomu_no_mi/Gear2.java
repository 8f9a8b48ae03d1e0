/*
 * Implements a form ability for the GOMU_GOMU_NO_MI fruit that boosts the user while active and
 * undoes the boost when it ends. canStart refuses users carrying the "shrinking_effect" tag and
 * otherwise switches off the balloon, gear_3 and gear_4_boundman abilities. onStart stores a fresh
 * random UUID in the stack's compound under "attack_uuid". Each onPassive call reapplies three
 * attribute modifiers keyed "speed_uuid", "attack_speed_uuid" and "attack_uuid" plus a jump
 * effect, and onEnd resets those same keys, so the key strings must stay identical in both
 * methods. The cooldown and the end-of-form penalty depend on the user's mastery level of the
 * fruit.
 */
package fr.dorvitia.devilfruits.abilities.gomu_gomu_no_mi;

import fr.dorvitia.devilfruits.abilities.AbstractAbility;
import fr.dorvitia.devilfruits.capabilities.userpowers.IUserPowers;
import fr.dorvitia.devilfruits.capabilities.userpowers.UserPowersProvider;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.helpers.MathsHelper;
import fr.dorvitia.devilfruits.inits.EffectsInit;
import fr.dorvitia.devilfruits.inits.ItemsInit;
import fr.dorvitia.devilfruits.inits.ParticlesInit;
import fr.dorvitia.devilfruits.interfaces.ability.IConditionAbility;
import fr.dorvitia.devilfruits.interfaces.ability.IDevilFruitAbility;
import fr.dorvitia.devilfruits.interfaces.ability.IFormAbility;

import io.netty.util.internal.ThreadLocalRandom;

import java.util.List;
import java.util.UUID;

import net.minecraft.entity.Entity;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTUtil;
import net.minecraft.potion.Effects;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.server.ServerWorld;

public class Gear2 extends AbstractAbility implements IDevilFruitAbility, IConditionAbility, IFormAbility {

    @Override
    public boolean canStart(PlayerEntity utilisateur, ItemStack abilityStack) {
        // A user with the "shrinking_effect" tag cannot enter this form; the tag shares its name
        // with the effect Gear3.onEnd applies at low mastery.
        if(utilisateur.func_184216_O().contains("shrinking_effect"))
            return false;

        if(!utilisateur.func_184216_O().contains("shrinking_effect"))
        {
            // This form is exclusive with these three abilities, and they are switched off before
            // true is returned, so a successful canStart has a side effect and is not only a
            // check.
            List<Item> abilityToDisable = NonNullList.func_191196_a();
            abilityToDisable.add(ItemsInit.balloon.get());
            abilityToDisable.add(ItemsInit.gear_3.get());
            abilityToDisable.add(ItemsInit.gear_4_boundman.get());
            AbilityHelper.disablePassiveAbilityActive(utilisateur, abilityToDisable, abilityStack);
            return true;
        }

        return false;
    }

    @Override
    public void onStart(PlayerEntity utilisateur, ItemStack abilityStack) {
        super.onStart(utilisateur, abilityStack);

        // A new random UUID is drawn on every start and written under "attack_uuid", the same key
        // that onPassive and onEnd pass for the attack modifier.
        UUID attack_uuid = MathHelper.func_180182_a(ThreadLocalRandom.current());

        abilityStack.func_196082_o().func_218657_a("attack_uuid", NBTUtil.func_240626_a_(attack_uuid));
    }

    @Override
    public void onPassive( PlayerEntity utilisateur, ItemStack abilityStack) {

        // The three modifiers are re-sent on every passive call with fixed amounts 1.4, 0.4 and
        // 0.8, each under its own key so that onEnd can reset them one by one.
        modifyAttribute(utilisateur, abilityStack, "speed_uuid", "Speed Modifier - Gear 2",
                Attributes.field_233821_d_, AttributeModifier.Operation.MULTIPLY_TOTAL, 1.4f);

        modifyAttribute(utilisateur, abilityStack, "attack_speed_uuid", "Attack Speed Modifier - Gear 2",
                Attributes.field_233825_h_, AttributeModifier.Operation.MULTIPLY_TOTAL, 0.4f);

        modifyAttribute(utilisateur, abilityStack, "attack_uuid", "Attack Modifier - Gear 2",
                Attributes.field_233823_f_, AttributeModifier.Operation.MULTIPLY_TOTAL, 0.8f);

        // The jump effect is reapplied on each call with duration 100000 and level argument 4, and
        // onEnd removes it explicitly rather than letting it run out.
        AbilityHelper.addPlayerEffect(utilisateur, EffectsInit.zoan_jump_boost_effect.get(), 100000, 4);


        // Steam is emitted only when field_70173_aa is a multiple of 10, three particles at a
        // time. Each particle's x and z offsets stay within half of func_213311_cf() on either
        // side, and its y offset lies between half of func_213302_cg() and 0.3 above
        // func_213302_cg(). The cast requires field_70170_p to be a ServerWorld.
        if((utilisateur.field_70173_aa % 10) == 0) {
            for(int i = 0; i< 3; i++) {
                float x = MathsHelper.Random_float(-utilisateur.func_213311_cf() / 2F, utilisateur.func_213311_cf() / 2F);
                float y = MathsHelper.Random_float(utilisateur.func_213302_cg() / 2F, utilisateur.func_213302_cg() + 0.3F);
                float z = MathsHelper.Random_float(-utilisateur.func_213311_cf() / 2F, utilisateur.func_213311_cf() / 2F);

                ((ServerWorld) utilisateur.field_70170_p).func_195598_a(ParticlesInit.steam_particle.get(),
                        utilisateur.func_226277_ct_()+x, utilisateur.func_226278_cu_()+y, utilisateur.func_226281_cx_()+z, 0, 0d, 0d, 0d, 0);
            }
        }

        IFormAbility.super.onPassive(utilisateur, abilityStack);
    }

    @Override
    public void onEnd(PlayerEntity userIn, ItemStack abilityStack) {
        IUserPowers userPowers = UserPowersProvider.getUserPowers(userIn);
        int level = userPowers.getDevilFruitLevel(userIn, AllDevilFruits.GOMU_GOMU_NO_MI);

        // The penalty applies only when level is at most 40% of the fruit max level and
        // func_75116_a() of func_71024_bL() is under 15. Its duration falls by 20 per level: level
        // 2 gives 60 + 20 × 4 = 140, and level 6 gives 60.
        if(level <= AllDevilFruits.GOMU_GOMU_NO_MI.getFruitMaxLevel() * 0.4f && userIn.func_71024_bL().func_75116_a() < 15)
            AbilityHelper.addPlayerEffect(userIn, Effects.field_76438_s, 60 + (20 * (6 - level)), 0);

        // Each reset uses the same key and attribute as the matching modifyAttribute call in
        // onPassive.
        resetAttributeModifier(userIn, abilityStack, "speed_uuid", Attributes.field_233821_d_);

        resetAttributeModifier(userIn, abilityStack, "attack_speed_uuid", Attributes.field_233825_h_);

        resetAttributeModifier(userIn, abilityStack, "attack_uuid", Attributes.field_233823_f_);

        userIn.func_195063_d(EffectsInit.zoan_jump_boost_effect.get());

        IFormAbility.super.onEnd(userIn, abilityStack);
    }

    @Override
    public void onHitEntity(PlayerEntity utilisateur, ItemStack abilityStack, Entity target) {
        IFormAbility.super.onHitEntity(utilisateur, abilityStack, target);
    }

    @Override
    public int getCooldown(PlayerEntity userIn, ItemStack abilityStack) {
        int cooldown = 5;

        IUserPowers userPowers = UserPowersProvider.getUserPowers(userIn);

        int fruitMasteryLevel = userPowers.getDevilFruitLevel(userIn, AllDevilFruits.GOMU_GOMU_NO_MI);

        // The mastery shortfall 0.4 × max − level is passed to func_151237_a with bounds 0 and
        // max, then scaled by 140, and the += narrows the double result to int. With a max of 10,
        // level 4 gives a shortfall of 0 and a cooldown of 5, while level 1 gives 3 and a cooldown
        // of 5 + 420 = 425.
        cooldown += 140 * MathHelper.func_151237_a(AllDevilFruits.GOMU_GOMU_NO_MI.getFruitMaxLevel() *
                0.4 - fruitMasteryLevel, 0, AllDevilFruits.GOMU_GOMU_NO_MI.getFruitMaxLevel());

        return cooldown;
    }

    @Override
    public int getEnergyCost(PlayerEntity user, ItemStack abilityStack) {
        // The energy cost is flat and does not depend on the mastery level.
        return 250;
    }

    @Override
    public AllDevilFruits getAbilityDevilFruit() {
        return AllDevilFruits.GOMU_GOMU_NO_MI;
    }


}
