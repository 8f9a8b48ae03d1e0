/*
 * A stronger coating variant that replaces the parent's tiered bonus with one flat attack bonus
 * scaled by both armament and emission levels, and also extends reach. It keeps CoatingHardening's
 * start, sound, tag and hit-particle behaviour, with lightning far more likely on bare-handed
 * hits. onEnd lets the parent clear the tags and attack keys, including the attack_uuid used here,
 * then clears reach.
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

public class EmissionAuraCoating extends CoatingHardening {

    /**
     * Raises the roll threshold from 5 to 70, so rolls 0 to 70 of Random_int(0, 100) bring
     * lightning.
     */
    public  EmissionAuraCoating() {
        super.hakiLightningChance = 70;
    }

    @Override
    protected void addModifiers(PlayerEntity utilisateur, ItemStack abilityStack) {
        IUserPowers userPowers = UserPowersProvider.getUserPowers(utilisateur);

        AttributeModifier.Operation operation = AttributeModifier.Operation.ADDITION;

        double modifierThreshold = 50;
        int armamentLevel = userPowers.getHakiLevel(AllHakiCategories.ARMAMENT);
        int emissionLevel = userPowers.getHakiLevel(AllHakiCategories.EMISSION);
        double maxArmamentLevel = AllHakiCategories.ARMAMENT.getMaxLevel();
        double maxEmissionLevel = AllHakiCategories.EMISSION.getMaxLevel();
        double armamentFactor = 0.8;
        double emissionFactor = 0.2;
        // Each emission level from 3 to 10 picks a cap and a weight for each of the two levels,
        // and all other levels fall to default.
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

        // The bonus is the weighted share of the two maxima, times the cap. With both maxima 10
        // and both levels 5: (5×0.55 + 5×0.45) / (10×0.55 + 10×0.45) × 80 = 5 / 10 × 80 = 40. At
        // full levels the share is 1 and the bonus equals the cap.
        double attackModifierValue = ((armamentLevel * armamentFactor) + (emissionLevel * emissionFactor)) / ((maxArmamentLevel * armamentFactor) + (maxEmissionLevel * emissionFactor)) * modifierThreshold;

        // if we have something in the main hand we cancel the attack modifier
        if (!utilisateur.func_184614_ca().func_190926_b()) {
            attackModifierValue = 0;
        }

        AbstractAbility.modifyAttribute(utilisateur, abilityStack, "attack_uuid", "Emission Aura Coating Attack Modifier", Attributes.field_233823_f_, operation, attackModifierValue);
        // Reach gains getReachDistant minus 5, which is 0.5 here, and unlike the attack bonus it
        // is kept whatever is held.
        AbstractAbility.modifyAttribute(utilisateur, abilityStack, "reach_uuid", "Emission Aura Coating Reach Modifier", ForgeMod.REACH_DISTANCE.get(), AttributeModifier.Operation.ADDITION, this.getReachDistant(utilisateur) - 5);
    }

    @Override
    public void onEnd(PlayerEntity utilisateur, ItemStack abilityStack) {
        // The parent removes the tags and all attack keys first, and reach_uuid is reset
        // afterwards because the parent never touches it.
        super.onEnd(utilisateur, abilityStack);
        AbstractAbility.resetAttributeModifier(utilisateur, abilityStack, "reach_uuid", ForgeMod.REACH_DISTANCE.get());
    }

    @Override
    public double getReachDistant(PlayerEntity utilisateur) {
        return 5.5;
    }

    @Override
    protected AllHakiCategories getTrainHakiCategory(PlayerEntity userIn, ItemStack abilityStack) {
        // Training goes to EMISSION, at a fixed willpower cost of 150.
        return AllHakiCategories.EMISSION;
    }

    @Override
    protected int getWillpowerCost(PlayerEntity user, ItemStack abilityStack) {
        return 150;
    }
}
