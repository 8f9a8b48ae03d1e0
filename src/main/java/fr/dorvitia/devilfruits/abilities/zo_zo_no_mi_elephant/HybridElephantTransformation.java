/*
 * Turns a player into the hybrid elephant form through attribute modifiers identified by key
 * strings passed along with the ability stack. onPassive reapplies every modifier on each call,
 * along with step height, heavy fall and a reach modifier. onResolve wraps onPassive so current
 * health is rescaled to the new maximum, and onEnd removes the six modifiers and rescales back.
 * Hitbox and eye height come from the hybrid elephant entity type, shrunk while func_225608_bj_ is
 * true. Reach depends on whether ELEPHANT_TRUNK is on and on the sneak_ability and
 * timedAbilityRunning tags.
 */
package fr.dorvitia.devilfruits.abilities.zo_zo_no_mi_elephant;

import fr.dorvitia.devilfruits.abilities.AbstractAbility;
import fr.dorvitia.devilfruits.enums.AllAbilities;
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
import net.minecraft.entity.ai.attributes.Attribute;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.fml.network.PacketDistributor;

public class HybridElephantTransformation extends AbstractAbility implements IDevilFruitAbility, IZoanTransformation {
    /**
     * Read once when the class is first loaded, so the entity type must already be obtainable
     * then; eye height is 90% of the entity height, so a height of 2.0 gives 1.8.
     */
    private static float WIDTH = EntitiesInit.hybrid_elephant_entity.get().func_220333_h();
    private static float HEIGHT = EntitiesInit.hybrid_elephant_entity.get().func_220344_i();
    private static float EYE_HEIGHT = EntitiesInit.hybrid_elephant_entity.get().func_220344_i() * 0.9f;

    @Override
    public void onPassive(PlayerEntity utilisateur, ItemStack abilityStack) {
        IZoanTransformation.super.onPassive(utilisateur, abilityStack);

        // The same key and attribute pairs are passed to resetAttributeModifier in onEnd.
        modifyAttribute(utilisateur, abilityStack, "attack_uuid_add", "Hybrid Elephant Transformation - Attack Modifier", Attributes.field_233823_f_, AttributeModifier.Operation.ADDITION, 4.0D); // +2 heart attaque bonus
        // Additions apply before MULTIPLY_TOTAL, so a base attack of 1 becomes (1 + 4) × 1.2 = 6.
        modifyAttribute(utilisateur, abilityStack, "attack_uuid_mul", "Hybrid Elephant Transformation - Attack Modifier", Attributes.field_233823_f_, AttributeModifier.Operation.MULTIPLY_TOTAL, 0.2f); // * (1 + 0,2)
        // Max health of 20 becomes 27, speed is scaled by 0.85 and attack speed is halved.
        modifyAttribute(utilisateur, abilityStack, "max_health_uuid", "Hybrid Elephant Transformation - Max Health Modifier", Attributes.field_233818_a_, AttributeModifier.Operation.MULTIPLY_TOTAL, 0.35f);
        modifyAttribute(utilisateur, abilityStack, "speed_uuid", "Hybrid Elephant Transformation - Speed Modifier", Attributes.field_233821_d_, AttributeModifier.Operation.MULTIPLY_TOTAL, -0.15f);
        modifyAttribute(utilisateur, abilityStack, "attack_speed_uuid", "Hybrid Elephant Transformation - Attack Speed Modifier", Attributes.field_233825_h_, AttributeModifier.Operation.MULTIPLY_TOTAL, -0.5D);

        // Set on the server-side player and sent only to that player; the cast assumes onPassive
        // runs on the server.
        float new_step_height = 1.5f;
        utilisateur.field_70138_W = new_step_height;
        DevilFruitsNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) utilisateur), new StepHeightServerPacket(utilisateur, new_step_height));

        AbilityHelper.performHeavyFall(utilisateur, 7.0f, true, abilityStack.func_77978_p());

        // Normally 5.5 - 5 = 0.5 is added to reach.
        double reachAttributModifierValue = getReachDistant(utilisateur) - 5D;

        AttributeModifier.Operation reachOperation = AttributeModifier.Operation.ADDITION;
        // Without the trunk ability and while either tag is present, MULTIPLY_TOTAL with -1 scales
        // reach by 1 - 1 = 0.
        if(!AbilityHelper.isAbilityOn(utilisateur, AllAbilities.ELEPHANT_TRUNK)) {
            if (utilisateur.func_184216_O().contains("sneak_ability") || utilisateur.func_184216_O().contains("timedAbilityRunning")) {
                reachAttributModifierValue = -1D;
                reachOperation = AttributeModifier.Operation.MULTIPLY_TOTAL;
            }
        }

        modifyAttribute(utilisateur, abilityStack, "reach_uuid", "Hybrid Triceratops Transformation - Reach Modifier", ForgeMod.REACH_DISTANCE.get(), reachOperation, reachAttributModifierValue);
    }

    @Override
    public void onResolve(PlayerEntity utilisateur, ItemStack abilityStack) {
        // The maximum is captured before onPassive raises it, so the conversion maps current
        // health from the old maximum to the new one.
        float originalMaxHealth = utilisateur.func_110138_aP();
        this.onPassive(utilisateur, abilityStack);
        float health_conversion = AbilityHelper.convertXHealthToYHealth(utilisateur.func_110143_aJ(), originalMaxHealth, utilisateur.func_110138_aP());
        utilisateur.func_70606_j(health_conversion);
    }

    @Override
    public void onEnd(PlayerEntity utilisateur, ItemStack abilityStack) {
        IZoanTransformation.super.onEnd(utilisateur, abilityStack);
        // Captured before the modifiers are removed, so health maps from the transformed maximum
        // back to the normal one.
        float previousMaxHealth = utilisateur.func_110138_aP();
        resetAttributeModifier(utilisateur, abilityStack, "attack_uuid_add", Attributes.field_233823_f_);
        resetAttributeModifier(utilisateur, abilityStack, "attack_uuid_mul", Attributes.field_233823_f_);
        resetAttributeModifier(utilisateur, abilityStack, "max_health_uuid", Attributes.field_233818_a_);
        resetAttributeModifier(utilisateur, abilityStack, "speed_uuid", Attributes.field_233821_d_);
        resetAttributeModifier(utilisateur, abilityStack, "attack_speed_uuid", Attributes.field_233825_h_);
        resetAttributeModifier(utilisateur, abilityStack, "reach_uuid", ForgeMod.REACH_DISTANCE.get());
        float health_conversion = AbilityHelper.convertXHealthToYHealth(utilisateur.func_110143_aJ(), previousMaxHealth, utilisateur.func_110138_aP());
        utilisateur.func_70606_j(health_conversion);
        // Runs after the health rescale.
        AbilityHelper.resetExtraAbilityData(abilityStack.func_77978_p());
    }

    @Override
    public boolean canSneak() {
        return true;
    }

    @Override
    public double getReachDistant(PlayerEntity utilisateur) {
        // Same condition onPassive checks, returning 0 instead of the normal 5.5.
        if(!AbilityHelper.isAbilityOn(utilisateur, AllAbilities.ELEPHANT_TRUNK)) {
            if (utilisateur.func_184216_O().contains("sneak_ability") || utilisateur.func_184216_O().contains("timedAbilityRunning"))
                return 0D;
        }
        return 5.5D;
    }

    @Override
    public EntitySize getEntitySize(LivingEntity utilisateur) {
        EntitySize newEntitySize;
        // While func_225608_bj_ is true the box keeps its width and shrinks to 0.8333334 of the
        // height, so a height of 3.0 gives 2.5.
        if(utilisateur.func_225608_bj_())
            newEntitySize = new EntitySize(WIDTH, HEIGHT * 0.8333334F, false);
        else
            newEntitySize = new EntitySize(WIDTH, HEIGHT, false);
        return newEntitySize;
    }

    @Override
    public float getEyeHeight(LivingEntity utilisateur) {
        float newEyeHeight;
        // The lowered eye height is 0.84666663 of the standing value, so 2.7 becomes about 2.286.
        if(utilisateur.func_225608_bj_())
            newEyeHeight = EYE_HEIGHT * 0.84666663F;
        else
            newEyeHeight = EYE_HEIGHT;
        return newEyeHeight;
    }

    @Override
    public EntityType<?> getTransformationType() {
        return EntitiesInit.hybrid_elephant_entity.get();
    }

    @Override
    public float getAbsorbtionFactor(PlayerEntity utilisateur) {
        return 0.5f;
    }

    @Override
    public AllDevilFruits getAbilityDevilFruit() {
        return AllDevilFruits.ZO_ZO_NO_MI_ELEPHANT;
    }
}
