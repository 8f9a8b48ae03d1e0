/*
 * A passive Gomu Gomu no Mi balloon form that keeps a use counter, "timer", in the ability stack's
 * tag. Each onPassive call enlarges the player's box and lowers gravity and movement speed.
 * canStart ends the form once the counter reaches a limit derived from fruit level. onEnd restores
 * size, gravity and speed and deletes the counter. A missing counter marks a fresh start, at which
 * canStart switches off the other passive Gomu abilities except STRETCHABLE_ARMS.
 */
package fr.dorvitia.devilfruits.abilities.gomu_gomu_no_mi;

import fr.dorvitia.devilfruits.abilities.AbstractAbility;
import fr.dorvitia.devilfruits.capabilities.userpowers.IUserPowers;
import fr.dorvitia.devilfruits.capabilities.userpowers.UserPowersProvider;
import fr.dorvitia.devilfruits.enums.AllAbilities;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.interfaces.ability.IConditionAbility;
import fr.dorvitia.devilfruits.interfaces.ability.IDevilFruitAbility;
import fr.dorvitia.devilfruits.interfaces.ability.IPassiveAbility;
import fr.dorvitia.devilfruits.packets.DevilFruitsNetwork;
import fr.dorvitia.devilfruits.packets.server.ResetPlayerSizeServerPacket;

import java.util.stream.Collectors;

import net.minecraft.entity.EntitySize;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.fml.network.PacketDistributor;

public class Balloon extends AbstractAbility implements IDevilFruitAbility, IPassiveAbility, IConditionAbility {

    @Override
    public boolean canStart(PlayerEntity utilisateur, ItemStack abilityStack) {
        if (utilisateur.func_184216_O().contains("shrinking_effect"))
            return false;
        // No "timer" entry means a fresh activation, so the other passive Gomu abilities, apart
        // from STRETCHABLE_ARMS, are disabled instead of checking a limit.
        if (abilityStack.func_196082_o().func_74764_b("timer"))
        {
            final IUserPowers userPowers = UserPowersProvider.getUserPowers(utilisateur);
            // 600 is the limit for players without this fruit.
            int maxTimer = 10 * (50 + 10);
            int timer = abilityStack.func_77978_p().func_74762_e("timer");
            if (userPowers.hasDevilFruit(this.getAbilityDevilFruit())) {
                final int level  = userPowers.getDevilFruitLevel(utilisateur, AllDevilFruits.GOMU_GOMU_NO_MI);
                // Past this level the balloon no longer runs out
                if (level >= AllDevilFruits.GOMU_GOMU_NO_MI.getFruitMaxLevel() * 0.15f)
                {
                    // Only the local copy is zeroed, so the limit test below fails while the
                    // stored counter keeps rising.
                    timer = 0;
                }
                else
                {
                    // Below the threshold, each level adds 1200 counts: level 0 gives 600, level 2
                    // gives 3000.
                    maxTimer = 600 + 1200 * level;
                }
            }
            // Reaching the limit calls onEnd, which deletes "timer", and blocks this start.
            if (timer >= maxTimer)
            {
                this.onEnd(utilisateur, abilityStack);
                return false;
            }

        }
        else
            AbilityHelper.disablePassiveAbilityActive(utilisateur, AbilityHelper.ability_list.stream().filter(abilityItem -> AllAbilities.getAbilityEnum( abilityItem.func_190903_i()).getAbilityFruit() == AllDevilFruits.GOMU_GOMU_NO_MI && IPassiveAbility.class.isAssignableFrom(AllAbilities.getAbilityEnum(abilityItem.func_190903_i()).getAbilityClass()) && AllAbilities.getAbilityEnum( abilityItem.func_190903_i()) != AllAbilities.STRETCHABLE_ARMS).collect(Collectors.toList()), abilityStack);
        // Even when the counter is within its limit, being transformed blocks the balloon.
        return !AbilityHelper.isTransformed(utilisateur);
    }

    @Override
    public void onResolve(PlayerEntity utilisateur, ItemStack abilityStack) {
        super.onResolve(utilisateur, abilityStack);
    }

    @Override
    public void onPassive(PlayerEntity utilisateur, ItemStack abilityStack) {
        // A missing counter counts from 0.
        int timer = abilityStack.func_196082_o().func_74764_b("timer") ? abilityStack.func_77978_p().func_74762_e("timer") : 0;
        // Reapplied on each call with eye height 2.60 or 2.71 depending on func_225608_bj_, so the
        // box follows that state as it changes.
        updateCollideBox(utilisateur, abilityStack);
        // Set to 0.03 here and put back to 0.08 in onEnd; the two values must stay paired.
        utilisateur.func_233645_dx_().func_233779_a_(ForgeMod.ENTITY_GRAVITY.get()).func_111128_a(0.03);
        // A -0.45 MULTIPLY_TOTAL modifier scales field_233821_d_ by 0.55; resetAttributeModifier
        // in onEnd removes it by the same "speed_uuid" key.
        modifyAttribute(utilisateur, abilityStack, "speed_uuid", "Slowness - Balloon", Attributes.field_233821_d_, AttributeModifier.Operation.MULTIPLY_TOTAL, -0.45);
        timer++;
        // The stored counter is what canStart compares against the limit.
        abilityStack.func_196082_o().func_74768_a("timer", timer);
        IPassiveAbility.super.onPassive(utilisateur, abilityStack);
    }

    public void updateCollideBox(PlayerEntity utilisateur, ItemStack abilityStack)
    {
        final EntitySize entity_size = new EntitySize(1.1f, 2.95f, false);
        final float eye_height = utilisateur.func_225608_bj_() ? 2.60f : 2.71f;
        AbilityHelper.setEntityBox(utilisateur, entity_size.field_220315_a, entity_size.field_220316_b, eye_height);
    }

    @Override
    public void onEnd(PlayerEntity utilisateur, ItemStack abilityStack) {
        // The size reset is sent to every client so their view of the player's box matches the
        // server's.
        utilisateur.func_213323_x_();
        DevilFruitsNetwork.CHANNEL.send(PacketDistributor.ALL.noArg(), new ResetPlayerSizeServerPacket(utilisateur));
        utilisateur.func_233645_dx_().func_233779_a_(ForgeMod.ENTITY_GRAVITY.get()).func_111128_a(0.08);
        // Deleting the counter makes the next canStart take the fresh-start branch again.
        abilityStack.func_196082_o().func_82580_o("timer");
        resetAttributeModifier(utilisateur, abilityStack, "speed_uuid", Attributes.field_233821_d_);
        IPassiveAbility.super.onEnd(utilisateur, abilityStack);
    }

    @Override
    public int getEnergyCost(PlayerEntity user, ItemStack abilityStack) {
        return 5;
    }
    @Override
    public AllDevilFruits getAbilityDevilFruit() {
        return AllDevilFruits.GOMU_GOMU_NO_MI;
    }
}
