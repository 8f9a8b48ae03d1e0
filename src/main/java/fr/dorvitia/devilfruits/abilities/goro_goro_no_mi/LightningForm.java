/*
 * Turns the user into a lightning form for as long as the ability stays active. Starting the form
 * switches off any other active form ability. Each passive call then reapplies speed and
 * attack-speed modifiers, a long jump boost, a raised step height synced to the user's client, and
 * periodic particles; onEnd undoes each of these. While the form is on, melee hits dealt or taken
 * by the user can shock the other living entity.
 */
package fr.dorvitia.devilfruits.abilities.goro_goro_no_mi;

import fr.dorvitia.devilfruits.abilities.AbstractAbility;
import fr.dorvitia.devilfruits.enums.AllAbilities;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.helpers.MathsHelper;
import fr.dorvitia.devilfruits.inits.EffectsInit;
import fr.dorvitia.devilfruits.inits.ParticlesInit;
import fr.dorvitia.devilfruits.interfaces.ability.IConditionAbility;
import fr.dorvitia.devilfruits.interfaces.ability.IDevilFruitAbility;
import fr.dorvitia.devilfruits.interfaces.ability.IFormAbility;
import fr.dorvitia.devilfruits.packets.DevilFruitsNetwork;
import fr.dorvitia.devilfruits.packets.server.StepHeightServerPacket;

import java.util.stream.Collectors;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraftforge.fml.network.PacketDistributor;

public class LightningForm extends AbstractAbility implements IDevilFruitAbility, IFormAbility, IConditionAbility
{
    @Override
    public boolean canStart(PlayerEntity utilisateur, ItemStack abilityStack)
    {
        // Filters the helper's ability list down to stacks whose ability class implements
        // IFormAbility and turns those off, so two forms are not active together; the start itself
        // is never refused.
        AbilityHelper.disablePassiveAbilityActive(utilisateur, AbilityHelper.ability_list.stream().filter(abilityItem -> IFormAbility.class.isAssignableFrom(AllAbilities.getAbilityEnum(abilityItem.func_190903_i()).getAbilityClass())).collect(Collectors.toList()), abilityStack);
        return true;
    }

    @Override
    public void onPassive(PlayerEntity utilisateur, ItemStack abilityStack)
    {
        IFormAbility.super.onPassive(utilisateur, abilityStack);

        float multiplierSpeedModifier = 1.4F;
        // Sprinting raises the speed modifier amount from 1.4 to 100.
        if(utilisateur.func_70051_ag())
            multiplierSpeedModifier = 100F;

        // The key names "speed_uuid" and "attack_speed_uuid" must stay equal to the ones onEnd
        // resets.
        modifyAttribute(utilisateur, abilityStack,
                "speed_uuid", "Speed Modifier - Lightning Form",
                Attributes.field_233821_d_,
                AttributeModifier.Operation.MULTIPLY_TOTAL,
                multiplierSpeedModifier);
        modifyAttribute(utilisateur, abilityStack,
                "attack_speed_uuid", "Attack Speed Modifier - Lightning Form",
                Attributes.field_233825_h_,
                AttributeModifier.Operation.MULTIPLY_TOTAL,
                0.8F);


        // The effect lasts 100000 ticks with amplifier 3 and is reapplied on every passive call;
        // onEnd removes it instead of waiting for it to expire.
        AbilityHelper.addPlayerEffect(utilisateur, EffectsInit.zoan_jump_boost_effect.get(), 100000, 3);

        float new_step_height = 1.5F;
        // A step height of 1.5 lets the user walk up full blocks. The value is set on the server
        // and sent to the user's own client, and the cast to ServerPlayerEntity means this must
        // run on the server.
        utilisateur.field_70138_W = new_step_height;
        DevilFruitsNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) utilisateur), new StepHeightServerPacket(utilisateur, new_step_height));

        // Particles are spawned only on every 30th tick of the user's age.
        if(utilisateur.field_70173_aa % 30 == 0)
            AbilityHelper.spawnParticlesRandomly(utilisateur, ParticlesInit.lightning_particle.get(), 4);
    }

    @Override
    public void onEnd(PlayerEntity utilisateur, ItemStack abilityStack)
    {
        IFormAbility.super.onEnd(utilisateur, abilityStack);
        resetAttributeModifier(utilisateur, abilityStack, "speed_uuid", Attributes.field_233821_d_);
        resetAttributeModifier(utilisateur, abilityStack, "attack_speed_uuid", Attributes.field_233825_h_);

        AbilityHelper.removePlayerEffect(utilisateur, EffectsInit.zoan_jump_boost_effect.get());

        // 0.6 is the default player step height. It is restored directly rather than from a saved
        // value, so any other step-height change is overwritten too.
        float normal_step_height = 0.6F;
        utilisateur.field_70138_W = normal_step_height;
        DevilFruitsNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) utilisateur), new StepHeightServerPacket(utilisateur, normal_step_height));
    }

    @Override
    public void onHitUser(PlayerEntity utilisateur, ItemStack abilityStack, Entity attacker)
    {
        IFormAbility.super.onHitUser(utilisateur, abilityStack, attacker);
        if(attacker instanceof LivingEntity)
        {
            // The shock roll must not exceed a threshold of 100. The threshold drops to 50 when
            // the attacker's main-hand item counts as wood or is that one listed item, so those
            // attackers are shocked less often.
            int chance = 100;
            if(AbilityHelper.isWood(((LivingEntity) attacker).func_184614_ca()) || ((LivingEntity) attacker).func_184614_ca().func_77973_b() == Items.field_151052_q)
                chance -= 50;
            if(MathsHelper.Random_int(0, 100) <= chance)
                AbilityHelper.addPlayerEffect((LivingEntity) attacker, EffectsInit.electric_shock_effect.get(), 20*MathsHelper.Random_int(2,4), 1);
        }
    }

    @Override
    public void onHitEntity(PlayerEntity utilisateur, ItemStack abilityStack, Entity target)
    {
        IFormAbility.super.onHitEntity(utilisateur, abilityStack, target);
        if(target instanceof LivingEntity)
        {
            // Every living target the user hits is shocked, with no roll, for 20 ticks times a
            // random 2 to 4.
            AbilityHelper.addPlayerEffect((LivingEntity) target, EffectsInit.electric_shock_effect.get(), 20*MathsHelper.Random_int(2,4), 1);
        }
    }

    @Override
    public int getEnergyCost(PlayerEntity user, ItemStack abilityStack)
    {
        // The cost drops from 200 to 50 when future vision is also active.
        int energyCost = 200;
        if(AbilityHelper.isAbilityOn(user, AllAbilities.FUTURE_VISION))
            energyCost = 50;
        return energyCost;
    }

    @Override
    public AllDevilFruits getAbilityDevilFruit()
    {
        return AllDevilFruits.GORO_GORO_NO_MI;
    }
}
