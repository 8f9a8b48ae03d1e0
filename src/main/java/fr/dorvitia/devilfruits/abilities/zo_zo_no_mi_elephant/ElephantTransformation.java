/*
 * Defines a zoan form with a fixed hitbox and eye height copied from the elephant entity type,
 * plus stat modifiers, a raised step height, and heavy-fall and charge behaviour while active.
 * onPassive applies four modifiers, sets field_70138_W to 1.5 and sends it to the player's client,
 * then runs the fall and charge helpers against the stack tag. onResolve wraps one passive step
 * with a health rescale from the old maximum to the new one. onEnd removes the same modifier keys,
 * rescales health back and clears the extra ability data on the stack tag.
 */
package fr.dorvitia.devilfruits.abilities.zo_zo_no_mi_elephant;

import fr.dorvitia.devilfruits.abilities.AbstractAbility;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.inits.EntitiesInit;
import fr.dorvitia.devilfruits.interfaces.ability.IDevilFruitAbility;
import fr.dorvitia.devilfruits.interfaces.ability.IZoanTransformation;
import fr.dorvitia.devilfruits.packets.DevilFruitsNetwork;
import fr.dorvitia.devilfruits.packets.server.StepHeightServerPacket;

import net.minecraft.entity.EntitySize;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.network.PacketDistributor;

public class ElephantTransformation extends AbstractAbility implements IDevilFruitAbility, IZoanTransformation {

    private static float WIDTH = EntitiesInit.elephant_entity.get().func_220333_h();
    private static float HEIGHT = EntitiesInit.elephant_entity.get().func_220344_i();
    /**
     * Eye height is 0.88 of the entity height, so a height of 3.0 gives 2.64; unlike the phoenix
     * form, size and eye height never change with the user's state.
     */
    private static float EYE_HEIGHT = (float) (EntitiesInit.elephant_entity.get().func_220344_i() * 0.88);

    @Override
    public EntitySize getEntitySize(LivingEntity utilisateur) {
        return new EntitySize(WIDTH, HEIGHT, false);
    }

    @Override
    public float getEyeHeight(LivingEntity utilisateur) {
        return EYE_HEIGHT;
    }

    @Override
    public EntityType<?> getTransformationType() {
        return EntitiesInit.elephant_entity.get();
    }

    @Override
    public void onPassive(PlayerEntity utilisateur, ItemStack abilityStack) {
        IZoanTransformation.super.onPassive(utilisateur, abilityStack);

        // Attack gets +4 added plus a 0.1 total multiplier, max health gets a 0.5 total multiplier
        // and speed gets 0.08; these key strings must match the ones reset in onEnd.
        this.modifyAttribute(utilisateur, abilityStack, "attack_uuid_add","Elephant Transformation - Attack Modifier", Attributes.field_233823_f_, AttributeModifier.Operation.ADDITION, 4d);
        this.modifyAttribute(utilisateur, abilityStack, "attack_uuid_mul","Elephant Transformation - Attack Modifier", Attributes.field_233823_f_, AttributeModifier.Operation.MULTIPLY_TOTAL, 0.1f);
        this.modifyAttribute(utilisateur, abilityStack, "max_health_uuid","Elephant Transformation - Max Health Modifier", Attributes.field_233818_a_, AttributeModifier.Operation.MULTIPLY_TOTAL, 0.5d);
        this.modifyAttribute(utilisateur, abilityStack, "speed_uuid","Elephant Transformation - Speed Modifier", Attributes.field_233821_d_, AttributeModifier.Operation.MULTIPLY_TOTAL, 0.08f);

        float new_step_height = 1.5f;
        utilisateur.field_70138_W = new_step_height;
        // The value is set on the entity and also sent to that one player's client so both sides
        // use 1.5; the cast to ServerPlayerEntity requires a server-side player here.
        DevilFruitsNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> ((ServerPlayerEntity) utilisateur)), new StepHeightServerPacket(utilisateur, new_step_height));

        // Both helpers receive the stack's tag, which is the same tag that resetExtraAbilityData
        // clears in onEnd.
        AbilityHelper.performHeavyFall(utilisateur, 8f, true, abilityStack.func_77978_p());
        AbilityHelper.performCharge(utilisateur, abilityStack.func_77978_p());
    }

    @Override
    public void onEnd(PlayerEntity utilisateur, ItemStack abilityStack) {
        IZoanTransformation.super.onEnd(utilisateur, abilityStack);
        // Read after the parent's onEnd but before the modifiers are removed, so health is
        // converted from the transformed maximum to the restored one.
        float previousMaxHealth = utilisateur.func_110138_aP();

        this.resetAttributeModifier(utilisateur, abilityStack, "attack_uuid_add", Attributes.field_233823_f_);
        this.resetAttributeModifier(utilisateur, abilityStack, "attack_uuid_mul", Attributes.field_233823_f_);
        this.resetAttributeModifier(utilisateur, abilityStack, "max_health_uuid", Attributes.field_233818_a_);
        this.resetAttributeModifier(utilisateur, abilityStack, "speed_uuid", Attributes.field_233821_d_);

        float health_conversion = AbilityHelper.convertXHealthToYHealth(utilisateur.func_110143_aJ(), previousMaxHealth, utilisateur.func_110138_aP());
        utilisateur.func_70606_j(health_conversion);

        AbilityHelper.resetExtraAbilityData(abilityStack.func_77978_p());
    }

    @Override
    public void onResolve(PlayerEntity utilisateur, ItemStack abilityStack) {
        // The maximum must be captured before onPassive adds the max-health multiplier, so that
        // the conversion maps current health from the old maximum to the new one.
        float originalMaxHealth = utilisateur.func_110138_aP();
        this.onPassive(utilisateur, abilityStack);
        float health_conversion = AbilityHelper.convertXHealthToYHealth(utilisateur.func_110143_aJ(), originalMaxHealth, utilisateur.func_110138_aP());
        utilisateur.func_70606_j(health_conversion);
    }

    @Override
    public float getAbsorbtionFactor(PlayerEntity utilisateur) {
        // Returns a fixed 0.65 for every user.
        return 0.65f;
    }

    @Override
    public boolean canSneak() {
        return true;
    }

    @Override
    public AllDevilFruits getAbilityDevilFruit() {
        return AllDevilFruits.ZO_ZO_NO_MI_ELEPHANT;
    }

}
