/*
 * An emission projection built on ImbuementHardening: it fills the imbuement hooks by adding a
 * flat attack bonus and the whole reach value, and by removing both on reset. The attack bonus
 * comes from a public static formula that weighs the armament and emission levels against their
 * maxima. It sets the inherited lightning chance to 70 and trains EMISSION at a willpower cost of
 * 200.
 */
package fr.dorvitia.devilfruits.abilities.haki.armament;

import fr.dorvitia.devilfruits.abilities.AbstractAbility;
import fr.dorvitia.devilfruits.capabilities.userpowers.IUserPowers;
import fr.dorvitia.devilfruits.capabilities.userpowers.UserPowersProvider;
import fr.dorvitia.devilfruits.enums.AllHakiCategories;

import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraftforge.common.ForgeMod;

public class EmissionAuraProjection extends ImbuementHardening {

    public EmissionAuraProjection() {
        // Sets the inherited lightning threshold to 70, the same value EmissionAuraCoating uses.
        super.hakiLightningChance = 70;
    }

    @Override
    protected void applyImbuementModifiers(PlayerEntity utilisateur, ItemStack abilityStack) {
        AttributeModifier.Operation operation = AttributeModifier.Operation.ADDITION;

        double attackModifierValue = getAttackModifierValue(utilisateur);
        AbstractAbility.modifyAttribute(utilisateur, abilityStack, "attack_uuid", "Emission Aura Projection Attack Modifier", Attributes.field_233823_f_, operation, attackModifierValue);
        AbstractAbility.modifyAttribute(utilisateur, abilityStack, "reach_uuid", "Emission Aura Projection Reach Modifier", ForgeMod.REACH_DISTANCE.get(), AttributeModifier.Operation.ADDITION, this.getReachDistant(utilisateur));
    }

    /**
     * Static, so the bonus can be read for any player without an instance. It uses the same cap
     * and weight table as EmissionAuraCoating.addModifiers, so both give equal values for equal
     * levels only while the two tables stay the same.
     */
    public static double getAttackModifierValue(PlayerEntity userIn) {
        IUserPowers userPowers = UserPowersProvider.getUserPowers(userIn);

        double modifierThreshold = 50;
        int armamentLevel = userPowers.getHakiLevel(AllHakiCategories.ARMAMENT);
        int emissionLevel = userPowers.getHakiLevel(AllHakiCategories.EMISSION);
        double maxArmamentLevel = AllHakiCategories.ARMAMENT.getMaxLevel();
        double maxEmissionLevel = AllHakiCategories.EMISSION.getMaxLevel();
        double armamentFactor = 0.8;
        double emissionFactor = 0.2;
        // Levels 3 to 10 have their own rows, and any other emission level, 0 to 2 included, takes
        // default with a cap of 30.
        switch (emissionLevel) {
            case 3:
                modifierThreshold = 50;
                armamentFactor = 0.5;
                emissionFactor = 0.5;
                break;
            case 4:
                modifierThreshold = 50;
                armamentFactor = 0.5;
                emissionFactor = 0.5;
                break;
            case 5:
                modifierThreshold = 80;
                armamentFactor = 0.55;
                emissionFactor = 0.45;
                break;
            case 6:
                modifierThreshold = 100;
                armamentFactor = 0.6;
                emissionFactor = 0.4;
                break;
            case 7:
                modifierThreshold = 100;
                armamentFactor = 0.65;
                emissionFactor = 0.35;
                break;
            case 8:
                modifierThreshold = 100;
                armamentFactor = 0.7;
                emissionFactor = 0.3;
                break;
            case 9:
                modifierThreshold = 150;
                armamentFactor = 0.7;
                emissionFactor = 0.3;
                break;
            case 10:
                modifierThreshold = 150;
                armamentFactor = 0.7;
                emissionFactor = 0.3;
                break;
            // any other level still gets a small effect
            default:
                modifierThreshold = 30;
                armamentFactor = 0.5;
                emissionFactor = 0.5;
                break;
        }

        // With both maxima 10, armament 10 and emission 9: (10×0.7 + 9×0.3) / (10×0.7 + 10×0.3) ×
        // 150 = 9.7 / 10 × 150 = 145.5.
        double attackModifierValue = ((armamentLevel * armamentFactor) + (emissionLevel * emissionFactor)) / ((maxArmamentLevel * armamentFactor) + (maxEmissionLevel * emissionFactor)) * modifierThreshold;

        return attackModifierValue;
    }

    @Override
    protected void resetImbuementModifiers(PlayerEntity utilisateur, ItemStack abilityStack) {
        AbstractAbility.resetAttributeModifier(utilisateur, abilityStack, "attack_uuid", Attributes.field_233823_f_);
        AbstractAbility.resetAttributeModifier(utilisateur, abilityStack, "reach_uuid", ForgeMod.REACH_DISTANCE.get());
    }

    @Override
    protected AllHakiCategories getTrainHakiCategory(PlayerEntity userIn, ItemStack abilityStack) {
        return AllHakiCategories.EMISSION;
    }

    @Override
    protected int getWillpowerCost(PlayerEntity user, ItemStack abilityStack) {
        return 200;
    }
}
