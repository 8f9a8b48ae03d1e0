/*
 * Turns the user into a hybrid triceratops form. onPassive reapplies every stat change: attack,
 * max health, speed, attack speed, reach, a 2-block step height pushed to the client, regeneration
 * and heavy-fall handling. onResolve and onEnd both read max health before the modifiers change,
 * then rescale current health to the new maximum. onEnd also removes each modifier by the same key
 * used in onPassive and clears extra ability data. Size and eye height come from the hybrid entity
 * type and shrink while crouching.
 */
package fr.dorvitia.devilfruits.abilities.ryu_ryu_no_mi_triceratops;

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
import net.minecraft.entity.ai.attributes.Attribute;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.fml.network.PacketDistributor;

public class HybridTriceratopsTransformation extends AbstractAbility implements IDevilFruitAbility, IZoanTransformation {

    /**
     * Read once when the class is first loaded, so the hybrid entity type must already be
     * available at that point.
     */
    private static float WIDTH = ((EntityType<?>) EntitiesInit.hybrid_triceratops_entity.get()).func_220333_h();
    private static float HEIGHT = ((EntityType<?>) EntitiesInit.hybrid_triceratops_entity.get()).func_220344_i();
    /**
     * The eye sits at 83% of the form's height; a height of 3.0 gives 2.49.
     */
    private static float EYE_HEIGHT = ((EntityType<?>) EntitiesInit.hybrid_triceratops_entity.get()).func_220344_i() * 0.83F;

    @Override
    public void onPassive(PlayerEntity utilisateur, ItemStack abilityStack) {
        IZoanTransformation.super.onPassive(utilisateur, abilityStack);

        AbilityHelper.performAncientZoanRegeneration(utilisateur);

        // The addition adds 4 to base attack, then the 0.5 total multiplier scales the result by
        // 1.5. Max health is scaled by 1.8, speed by 0.8 and attack speed by 0.4.
        modifyAttribute(utilisateur, abilityStack, "attack_uuid_add", "Hybrid Triceratops Transformation - Attack Modifier", Attributes.field_233823_f_, AttributeModifier.Operation.ADDITION, 4D);
        modifyAttribute(utilisateur, abilityStack, "attack_uuid_mul", "Hybrid Triceratops Transformation - Attack Modifier", Attributes.field_233823_f_, AttributeModifier.Operation.MULTIPLY_TOTAL, 0.5D);
        modifyAttribute(utilisateur, abilityStack, "max_health_uuid", "Hybrid Triceratops Transformation - Max Health Modifier", Attributes.field_233818_a_, AttributeModifier.Operation.MULTIPLY_TOTAL, 0.8F);
        modifyAttribute(utilisateur, abilityStack, "speed_uuid", "Hybrid Triceratops Transformation - Speed Modifier", Attributes.field_233821_d_, AttributeModifier.Operation.MULTIPLY_TOTAL, -0.2F);
        modifyAttribute(utilisateur, abilityStack, "attack_speed_uuid", "Hybrid Triceratops Transformation - Attack Speed Modifier", Attributes.field_233825_h_, AttributeModifier.Operation.MULTIPLY_TOTAL, -0.6F);
        float new_step_height = 2.0F;
        // Step height is set on the server and sent to the user's client, so both sides let the
        // user walk up 2-block rises.
        utilisateur.field_70138_W = new_step_height;
        DevilFruitsNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) utilisateur), new StepHeightServerPacket(utilisateur, new_step_height));

        AbilityHelper.performHeavyFall(utilisateur, 7, true, abilityStack.func_77978_p());

        // The normal reach of 5.5 becomes an added modifier of 5.5 - 5 = 0.5.
        double reachAttributModifierValue = this.getReachDistant(utilisateur) - 5;
        AttributeModifier.Operation reachOperation= AttributeModifier.Operation.ADDITION;

        // While either tag is present, the reach is multiplied by (1 + -1) = 0, leaving no reach.
        // This overrides the value from getReachDistant.
        if(utilisateur.func_184216_O().contains("sneak_ability") ||
        		   utilisateur.func_184216_O().contains("timedAbilityRunning")) {
        	reachAttributModifierValue = -1;
        	reachOperation = AttributeModifier.Operation.MULTIPLY_TOTAL;            	
        }
        
        modifyAttribute(utilisateur, abilityStack, "reach_uuid", "Hybrid Triceratops Transformation - Reach Modifier", (Attribute) ForgeMod.REACH_DISTANCE.get(), reachOperation, reachAttributModifierValue);
    }

    @Override
    public void onResolve(PlayerEntity utilisateur, ItemStack abilityStack) {
        // Max health must be captured before onPassive applies the ×1.8 modifier. The conversion
        // then maps current health from the old maximum onto the new one.
        float originalMaxHealth = utilisateur.func_110138_aP();
        this.onPassive(utilisateur, abilityStack);

        float health_conversion = AbilityHelper.convertXHealthToYHealth(utilisateur.func_110143_aJ(), originalMaxHealth, utilisateur.func_110138_aP());
        utilisateur.func_70606_j(health_conversion);
    }

    @Override
    public void onEnd(PlayerEntity utilisateur, ItemStack abilityStack) {
        IZoanTransformation.super.onEnd(utilisateur, abilityStack);
        // Captured while the modifiers are still active, so the health conversion below can map
        // from the transformed maximum back to the restored one.
        float previousMaxHealth = utilisateur.func_110138_aP();

        // Each key here matches one used in onPassive. Dropping one would leave that modifier on
        // the player after the form ends.
        resetAttributeModifier(utilisateur, abilityStack, "attack_uuid_add", Attributes.field_233823_f_);
        resetAttributeModifier(utilisateur, abilityStack, "attack_uuid_mul", Attributes.field_233823_f_);
        resetAttributeModifier(utilisateur, abilityStack, "max_health_uuid", Attributes.field_233818_a_);
        resetAttributeModifier(utilisateur, abilityStack, "speed_uuid", Attributes.field_233821_d_);
        resetAttributeModifier(utilisateur, abilityStack, "attack_speed_uuid", Attributes.field_233825_h_);
        resetAttributeModifier(utilisateur, abilityStack, "reach_uuid", (Attribute) ForgeMod.REACH_DISTANCE.get());

        float health_conversion = AbilityHelper.convertXHealthToYHealth(utilisateur.func_110143_aJ(), previousMaxHealth, utilisateur.func_110138_aP());
        utilisateur.func_70606_j(health_conversion);

        // Runs last, after all modifiers are gone and health is converted.
        AbilityHelper.resetExtraAbilityData(abilityStack.func_77978_p());
    }

    @Override
    public boolean canSneak() {
        return true;
    }
    
    @Override
    public double getReachDistant(PlayerEntity utilisateur) {
		// Returns 5.5 normally and 0 while a sneak or timed ability tag is set. onPassive turns
		// the 5.5 into its 0.5 modifier.
		if(!utilisateur.func_184216_O().contains("sneak_ability") &&
				!utilisateur.func_184216_O().contains("timedAbilityRunning")) {
			return 5.5D;
		}else {
			return 0;
		}
    }
    
    @Override
    public EntitySize getEntitySize(LivingEntity utilisateur) {
    	EntitySize newEntitySize;
        // Crouching keeps the width and scales the height by 0.9444445; a height of 3.6 becomes
        // 3.4.
        if(utilisateur.func_225608_bj_()) {
        	newEntitySize = new EntitySize(WIDTH, HEIGHT * 0.9444445F, false);
        }else {
        	newEntitySize = new EntitySize(WIDTH, HEIGHT, false);
        }
        
        return newEntitySize;
    }
    
    @Override
    public float getEyeHeight(LivingEntity utilisateur) {
    	float newEyeHeight;
    	if(utilisateur.func_225608_bj_()) {
    		// Crouching lowers the eye by the factor 0.9666667; an eye height of 3.0 becomes 2.9.
    		newEyeHeight = EYE_HEIGHT * 0.9666667F;
		}else {
			newEyeHeight = EYE_HEIGHT;
		}
    	
    	return newEyeHeight;
    }

    @Override
    public EntityType<?> getTransformationType() {
        return (EntityType<?>) EntitiesInit.hybrid_triceratops_entity.get();
    }

    @Override
    public float getAbsorbtionFactor(PlayerEntity utilisateur) {
        return 0.7F;
    }

    @Override
    public AllDevilFruits getAbilityDevilFruit() {
        return AllDevilFruits.RYU_RYU_NO_MI_TRICERATOPS;
    }
}
