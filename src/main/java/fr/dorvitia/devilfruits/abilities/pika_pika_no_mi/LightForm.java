/*
 * Runs the light form of PIKA_PIKA_NO_MI. canStart first asks AbilityHelper to switch off passive
 * form abilities. onPassive then reapplies four keyed attribute modifiers, an effect and a raised
 * step height on every call. onEnd removes each of these by the same keys and restores a step
 * height of 0.6. The step height is set on the player object and also sent to that player's
 * client, so both sides hold the same value.
 */
package fr.dorvitia.devilfruits.abilities.pika_pika_no_mi;

import fr.dorvitia.devilfruits.abilities.AbstractAbility;
import fr.dorvitia.devilfruits.enums.AllAbilities;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.inits.EffectsInit;
import fr.dorvitia.devilfruits.inits.ParticlesInit;
import fr.dorvitia.devilfruits.interfaces.ability.IConditionAbility;
import fr.dorvitia.devilfruits.interfaces.ability.IDevilFruitAbility;
import fr.dorvitia.devilfruits.interfaces.ability.IFormAbility;
import fr.dorvitia.devilfruits.packets.DevilFruitsNetwork;
import fr.dorvitia.devilfruits.packets.server.PlayerTagServerPacket;
import fr.dorvitia.devilfruits.packets.server.StepHeightServerPacket;

import java.util.stream.Collectors;

import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.network.PacketDistributor;

public class LightForm extends AbstractAbility implements IDevilFruitAbility, IFormAbility, IConditionAbility {

    @Override
    public boolean canStart(PlayerEntity utilisateur, ItemStack abilityStack) {
        // Filters AbilityHelper.ability_list down to the items whose ability class, looked up
        // through AllAbilities, implements IFormAbility, and hands that list together with this
        // stack to disablePassiveAbilityActive.
        AbilityHelper.disablePassiveAbilityActive(utilisateur,
                AbilityHelper.ability_list.stream().filter(abilityItem ->
                                IFormAbility.class.isAssignableFrom(
                                        AllAbilities.getAbilityEnum(abilityItem.func_190903_i()).getAbilityClass()
                ))
                .collect(Collectors.toList()), abilityStack);

        // Starting is never refused; the call above only has the side effect of switching other
        // abilities off.
        return true;
    }

    @Override
    public void onPassive(PlayerEntity utilisateur, ItemStack abilityStack) {
        IFormAbility.super.onPassive(utilisateur, abilityStack);

        float additionalAttackModifier = 30.0f;
        float multiplierAttackModifier = 9.0f;
        float multiplierSpeedModifier = 1.4f;

        // When func_70051_ag() is true, the speed multiplier jumps from 1.4 to 100 for this call
        // only. The next call recomputes it, so the value follows that flag.
        if (utilisateur.func_70051_ag()) {
            multiplierSpeedModifier = 100f;
        }

        // Each modifier is stored under a fixed string key, and onEnd resets the same four keys.
        // Renaming a key here without renaming it in onEnd leaves that modifier on the player
        // after the form ends.
        modifyAttribute(utilisateur, abilityStack, "attack_add_uuid", "Attack Modifier - Light Form", Attributes.field_233823_f_, AttributeModifier.Operation.ADDITION, additionalAttackModifier);
        modifyAttribute(utilisateur,abilityStack , "attack_mul_uuid", "Attack Modifier - Light Form", Attributes.field_233823_f_, AttributeModifier.Operation.MULTIPLY_TOTAL, multiplierAttackModifier);
        modifyAttribute(utilisateur, abilityStack, "speed_uuid", "Speed Modifier - Light Form", Attributes.field_233821_d_, AttributeModifier.Operation.MULTIPLY_TOTAL, multiplierSpeedModifier);
        modifyAttribute(utilisateur, abilityStack, "attack_speed_uuid", "Attack Speed Modifier - Light Form", Attributes.field_233825_h_, AttributeModifier.Operation.MULTIPLY_TOTAL, 0.800000011920929D);
        // The effect is reapplied on each passive call and removed explicitly in onEnd.
        AbilityHelper.addPlayerEffect(utilisateur, EffectsInit.zoan_jump_boost_effect.get(), 100000, 3);

        float new_step_height = 1.5f;
        utilisateur.field_70138_W = new_step_height;
        // The cast requires utilisateur to be a ServerPlayerEntity, so this path only works on the
        // server side.
        DevilFruitsNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) utilisateur), new StepHeightServerPacket(utilisateur, new_step_height));

        // Particles spawn only when field_70173_aa is a multiple of 30, for example at 30, 60 and
        // 90, and not at 31 to 59.
        if (( utilisateur.field_70173_aa % 30 ) == 0) {
            AbilityHelper.spawnParticlesRandomly(utilisateur, ParticlesInit.light_particle.get(), 4);
        }
    }

    @Override
    public void onEnd(PlayerEntity utilisateur, ItemStack abilityStack) {
        IFormAbility.super.onEnd(utilisateur, abilityStack);
        // Sends the logia_form tag with true to every client through PacketDistributor.ALL.
        DevilFruitsNetwork.CHANNEL.send(PacketDistributor.ALL.noArg(), new PlayerTagServerPacket(utilisateur.func_110124_au(), "logia_form", true));

        resetAttributeModifier(utilisateur, abilityStack, "attack_add_uuid", Attributes.field_233823_f_);
        resetAttributeModifier(utilisateur, abilityStack,"attack_mul_uuid", Attributes.field_233823_f_);
        resetAttributeModifier(utilisateur, abilityStack, "speed_uuid", Attributes.field_233821_d_);
        resetAttributeModifier(utilisateur, abilityStack, "attack_speed_uuid", Attributes.field_233825_h_);

        AbilityHelper.removePlayerEffect(utilisateur, EffectsInit.zoan_jump_boost_effect.get());
        // 0.6 is written back whatever step height the player had before the form started.
        float normal_step_height = 0.6f;
        utilisateur.field_70138_W = normal_step_height;
        DevilFruitsNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) utilisateur), new StepHeightServerPacket(utilisateur, normal_step_height));
    }

    @Override
    public int getEnergyCost(PlayerEntity user, ItemStack abilityStack) {
        int energyCost = 200;
        // Costs 200 energy, or 50 when FUTURE_VISION is on at the same time.
        if (AbilityHelper.isAbilityOn(user, AllAbilities.FUTURE_VISION)) energyCost = 50;

        return energyCost;
    }

    @Override
    public AllDevilFruits getAbilityDevilFruit() {
        return AllDevilFruits.PIKA_PIKA_NO_MI;
    }

}
