/*
 * A rubber-arm form ability that, while it is on, sets the user's attack damage and reach
 * attribute modifiers according to which gear ability is active, charges energy on each hit, and
 * picks a display variant. onPassive rebuilds both modifiers on the server and clears the
 * shockwave timer key, and onEnd removes both modifiers. onHitEntity charges getEnergyCost and
 * spawns at most one shockwave particle until onPassive clears that key again. getEnergyCost and
 * getVariantIndex use the same priority order: Boundman with culverin or sneak, then Boundman,
 * then Gear 3, then Gear 2.
 */
package fr.dorvitia.devilfruits.abilities.gomu_gomu_no_mi;

import fr.dorvitia.devilfruits.abilities.AbstractAbility;
import fr.dorvitia.devilfruits.capabilities.userpowers.IUserPowers;
import fr.dorvitia.devilfruits.capabilities.userpowers.UserPowersProvider;
import fr.dorvitia.devilfruits.capabilities.worlddata.WorldDataProvider;
import fr.dorvitia.devilfruits.enums.AllAbilities;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.inits.ParticlesInit;
import fr.dorvitia.devilfruits.interfaces.ability.IConditionAbility;
import fr.dorvitia.devilfruits.interfaces.ability.IDevilFruitAbility;
import fr.dorvitia.devilfruits.interfaces.ability.IFormAbility;
import fr.dorvitia.devilfruits.interfaces.ability.IVariantAbility;
import fr.dorvitia.devilfruits.world.phenomenon.timedabilities.TimedCulverin;

import net.minecraft.entity.Entity;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.ai.attributes.ModifiableAttributeInstance;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraftforge.common.ForgeMod;

public class StretchableArms extends AbstractAbility
                                implements IDevilFruitAbility, IFormAbility, IConditionAbility, IVariantAbility {
    @Override
    public AllDevilFruits getAbilityDevilFruit() {
        return AllDevilFruits.GOMU_GOMU_NO_MI;
    }
    @Override
    public int getEarntExperience(PlayerEntity userIn, ItemStack abilityStackIn) {
        return 0;
    }

    @Override
    public int getEnergyCost(PlayerEntity user, ItemStack abilityStack) {
        // Energy is charged only once the stack's tag holds a "hit" key. Until then every hit is
        // free.
        if (!abilityStack.func_77978_p().func_74764_b("hit")) {
            return 0;
        }

        // Boundman is checked before Gear 3 and Gear 2, so it wins when several are on. With no
        // gear active the cost falls through to 1.
        if (AbilityHelper.isAbilityOn(user, AllAbilities.GEAR_4_BOUNDMAN) &&
                (WorldDataProvider.getWorldData(user.field_70170_p).hasAbility(user, TimedCulverin.class) || user.func_184216_O().contains("sneak_ability"))) {

            return 100;
            // Boundman
        } else if (AbilityHelper.isAbilityOn(user, AllAbilities.GEAR_4_BOUNDMAN)) {

            return 100;
            // Gear 3
        } else if (AbilityHelper.isAbilityOn(user, AllAbilities.GEAR_3)) {

            return 0;
            // Gear 2
        } else if (AbilityHelper.isAbilityOn(user, AllAbilities.GEAR_2)) {
            return 2;

        }

        return 1;
    }

    @Override
    public boolean canStart(PlayerEntity utilisateur, ItemStack abilityStack) {
        // The ability cannot start while the user carries the "shrinking_effect" tag.
        if (utilisateur.func_184216_O().contains("shrinking_effect")) {
            return false;
        }

        return true;
    }

    @Override
    public void onPassive(PlayerEntity utilisateur, ItemStack abilityStack) {
        // Attribute changes are made only when the world is not the client side, so the modifiers
        // are applied once, by the server.
        if (!utilisateur.field_70170_p.field_72995_K) {

            // These are the defaults with no gear: reach gets +5 added, and attack damage gets a
            // modifier of zero, which leaves it unchanged.
            double reachAttributModifierValue = 5D;
            AttributeModifier.Operation reachOperation = AttributeModifier.Operation.ADDITION;
            double attackDamageModifierValue = 0D;
            AttributeModifier.Operation attackOperation = AttributeModifier.Operation.ADDITION;

            // Boundman
            if (AbilityHelper.isAbilityOn(utilisateur, AllAbilities.GEAR_4_BOUNDMAN)) {
                if (utilisateur.func_184216_O().contains("sneak_ability")) {
                    // MULTIPLY_TOTAL scales the value by (1 + amount). Here reach becomes ×0 and
                    // attack damage ×2.1. The non-sneaking branch gives reach +0.4 and attack
                    // damage ×2.
                    reachAttributModifierValue = -1D;
                    reachOperation = AttributeModifier.Operation.MULTIPLY_TOTAL;
                    attackDamageModifierValue = 1.1D;
                    attackOperation = AttributeModifier.Operation.MULTIPLY_TOTAL;
                } else {
                    reachAttributModifierValue = 0.4D;
                    reachOperation = AttributeModifier.Operation.ADDITION;
                    attackDamageModifierValue = 1D;
                    attackOperation = AttributeModifier.Operation.MULTIPLY_TOTAL;
                }
            }
            // Gear 3
            if (AbilityHelper.isAbilityOn(utilisateur, AllAbilities.GEAR_3)) {
                // Gear 3 is checked after Boundman. If both are on, reach drops to ×0 while
                // Boundman's attack modifier stays.
                reachAttributModifierValue = -1D;
                reachOperation = AttributeModifier.Operation.MULTIPLY_TOTAL;
            }

            // The "attack_uuid" and "reach_uuid" keys are the same ones onEnd passes to
            // resetAttributeModifier. Changing one without the other leaves a modifier behind.
            modifyAttribute(utilisateur, abilityStack, "attack_uuid",
                    "Attack Attribute - Stretchable Arms", Attributes.field_233823_f_,
                    attackOperation, attackDamageModifierValue);

            modifyAttribute(utilisateur, abilityStack, "reach_uuid",
                    "Reach Attribute - Stretchable Arms", ForgeMod.REACH_DISTANCE.get(),
                    reachOperation, reachAttributModifierValue);

            // Removing the timer on each passive call re-arms the shockwave particle for the next
            // hit.
            abilityStack.func_77978_p().func_82580_o("shockwave_particle_timer");
        }

        IFormAbility.super.onPassive(utilisateur, abilityStack);
    }

    @Override
    public void onEnd(PlayerEntity utilisateur, ItemStack abilityStack) {
        IFormAbility.super.onEnd(utilisateur, abilityStack);

        resetAttributeModifier(utilisateur, abilityStack, "attack_uuid", Attributes.field_233823_f_);
        resetAttributeModifier(utilisateur, abilityStack, "reach_uuid", ForgeMod.REACH_DISTANCE.get());

        // Ending the form also clears the "culverin_on" tag from the user.
        utilisateur.func_184216_O().remove("culverin_on");
        abilityStack.func_77978_p().func_82580_o("shockwave_particle_timer");
    }

    @Override
    public void onHitEntity(PlayerEntity userIn, ItemStack abilityStack, Entity targetIn) {
        IFormAbility.super.onHitEntity(userIn, abilityStack, targetIn);

        // Energy and experience change only on the server and never for creative players.
        // getEarntExperience always returns 0, so only energy actually moves.
        if (!userIn.field_70170_p.field_72995_K && !userIn.func_184812_l_()) {
            IUserPowers userPowers = UserPowersProvider.getUserPowers(userIn);

            userPowers.decreaseEnergyAmount(getEnergyCost(userIn, abilityStack));
            userPowers.increaseDevilFruitExperience(userIn, AllDevilFruits.GOMU_GOMU_NO_MI, getEarntExperience(userIn, abilityStack));
        }
        // The particle needs Gear 2 or Boundman and no timer key. Storing the key after spawning
        // limits this to one particle per passive cycle.
        if (!userIn.field_70170_p.field_72995_K && !abilityStack.func_77978_p().func_74764_b("shockwave_particle_timer") &&
                (AbilityHelper.isAbilityOn(userIn, AllAbilities.GEAR_2) || AbilityHelper.isAbilityOn(userIn, AllAbilities.GEAR_4_BOUNDMAN))) {
            AbilityHelper.spawnParticleWhereEntityIsLookingAt(userIn, ParticlesInit.shockwave.get());
            abilityStack.func_77978_p().func_74774_a("shockwave_particle_timer", (byte) 0);
        }
    }

    @Override
    public double getReachDistant(PlayerEntity utilisateur) {

        ModifiableAttributeInstance reachAttribute = utilisateur.func_233645_dx_().func_233779_a_(ForgeMod.REACH_DISTANCE.get());

        // Boundman reads the base value plus 0.4 and ignores modifiers. Gear 3 gives zero reach.
        // Otherwise the full modified value is used, e.g. a base of 5 with the +5 passive modifier
        // gives 10.
        if (AbilityHelper.isAbilityOn(utilisateur, AllAbilities.GEAR_4_BOUNDMAN)) {
            return reachAttribute.func_111125_b() + 0.4D;
        } else if (AbilityHelper.isAbilityOn(utilisateur, AllAbilities.GEAR_3)) {
            return 0D;
        }
        return reachAttribute.func_111126_e();
    }

    @Override
    public int getVariantIndex(PlayerEntity utilisateur, ItemStack abilityStack) {
        // Indices 4 down to 1 follow the same order as getEnergyCost. -1 means no gear is active.
        if (AbilityHelper.isAbilityOn(utilisateur, AllAbilities.GEAR_4_BOUNDMAN) &&
                (WorldDataProvider.getWorldData(utilisateur.field_70170_p).hasAbility(utilisateur, TimedCulverin.class) || utilisateur.func_184216_O().contains("sneak_ability"))) {
            return 4;
        } else if (AbilityHelper.isAbilityOn(utilisateur, AllAbilities.GEAR_4_BOUNDMAN)) {
            return 3;
        } else if (AbilityHelper.isAbilityOn(utilisateur, AllAbilities.GEAR_3)) {
            return 2;
        } else if (AbilityHelper.isAbilityOn(utilisateur, AllAbilities.GEAR_2)) {
            return 1;
        }
        return -1;
    }
}
