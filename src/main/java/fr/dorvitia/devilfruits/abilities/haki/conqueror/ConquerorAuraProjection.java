/*
 * Applies the conqueror attack bonus through the projection parent's imbuement hook, adds a reach
 * bonus of 0.5, and knocks back every living entity it hits. The bonus comes from the public
 * static getAttackModifierValue, so it can be computed without an ability instance. That method
 * blends the AMBITION and CONTROL levels with control-dependent weights and scales a threshold by
 * the result. Unlike ConquerorAuraCoating, neither the bonus nor the knockback depends on
 * func_184614_ca().
 */
package fr.dorvitia.devilfruits.abilities.haki.conqueror;

import fr.dorvitia.devilfruits.abilities.AbstractAbility;
import fr.dorvitia.devilfruits.abilities.haki.armament.InternalDestructionAuraProjection;
import fr.dorvitia.devilfruits.capabilities.userpowers.IUserPowers;
import fr.dorvitia.devilfruits.capabilities.userpowers.UserPowersProvider;
import fr.dorvitia.devilfruits.enums.AllHakiCategories;
import fr.dorvitia.devilfruits.inits.ParticlesInit;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.particles.IParticleData;
import net.minecraft.util.math.MathHelper;
import net.minecraftforge.common.ForgeMod;

public class ConquerorAuraProjection extends InternalDestructionAuraProjection
{
    public ConquerorAuraProjection()
    {
        // Sets the inherited hakiLightningChance field to 100 for every instance.
        hakiLightningChance = 100;
    }

    @Override
    protected void applyImbuementModifiers(PlayerEntity utilisateur, ItemStack abilityStack)
    {
        AttributeModifier.Operation operation = AttributeModifier.Operation.ADDITION;

        double attackModifierValue = getAttackModifierValue(utilisateur);

        // Uses the same "attack_uuid" and "reach_uuid" keys and the same display names as
        // ConquerorAuraCoating.
        AbstractAbility.modifyAttribute(utilisateur, abilityStack, "attack_uuid", "Conqueror Aura Coating Attack Modifier", Attributes.field_233823_f_, operation, attackModifierValue);
        // getReachDistant is overridden below to return 5.5, so the reach modifier added here is
        // 5.5 - 5.0 = 0.5 unless a subclass overrides it again.
        AbstractAbility.modifyAttribute(utilisateur, abilityStack, "reach_uuid", "Conqueror Coating Reach Modifier", ForgeMod.REACH_DISTANCE.get(), AttributeModifier.Operation.ADDITION, this.getReachDistant(utilisateur) - 5.0);
    }

    /**
     * Reads the user's haki levels from the capability and returns a flat attack bonus. The bonus
     * lies between 0 and modifierThreshold while both levels stay between 0 and their maximums.
     * Control 3-4 gives a threshold of 400, 5 gives 640, 6-8 give 800, 9-10 give 1200, and every
     * other value gives 240.
     */
    public static double getAttackModifierValue(PlayerEntity userIn)
    {
        IUserPowers userPowers = UserPowersProvider.getUserPowers(userIn);

        double modifierThreshold = 50.0;
        int ambitionLevel = userPowers.getHakiLevel(AllHakiCategories.AMBITION);
        int controlLevel = userPowers.getHakiLevel(AllHakiCategories.CONTROL);

        double maxAmbitionLevel = AllHakiCategories.AMBITION.getMaxLevel();
        double maxControlLevel = AllHakiCategories.CONTROL.getMaxLevel();

        double ambitionFactor = 0.8;
        double controlFactor = 0.2;

        // Each row sets both weights so that they sum to 1. As control rises, the weight moves
        // from control toward ambition, so ambition matters more at high control.
        switch(controlLevel)
        {
            case 3:

                modifierThreshold = 400.0;

                ambitionFactor = 0.5;
                controlFactor = 0.5;

                break;
            case 4:

                modifierThreshold = 400.0;

                ambitionFactor = 0.5;
                controlFactor = 0.5;

                break;
            case 5:

                modifierThreshold = 640.0;

                ambitionFactor = 0.55;
                controlFactor = 0.45;

                break;
            case 6:

                modifierThreshold = 800.0;

                ambitionFactor = 0.6;
                controlFactor = 0.4;

                break;
            case 7:

                modifierThreshold = 800.0;

                ambitionFactor = 0.65;
                controlFactor = 0.35;

                break;
            case 8:

                modifierThreshold = 800.0;

                ambitionFactor = 0.7;
                controlFactor = 0.3;

                break;
            case 9:

                modifierThreshold = 1200.0;

                ambitionFactor = 0.8;
                controlFactor = 0.2;

                break;
            case 10:

                modifierThreshold = 1200.0;

                ambitionFactor = 0.9;
                controlFactor = 0.1;

                break;
            default:
                modifierThreshold = 240.0;

                ambitionFactor = 0.5;
                controlFactor = 0.5;
        }

        // Example: control 9 (weights 0.8 and 0.2, threshold 1200) with assumed maximums of 10 and
        // ambition 5 gives (4.0 + 1.8) / (8 + 2) * 1200 = 0.58 * 1200 = 696.
        double attackModifierValue = (
                (ambitionLevel * ambitionFactor)
                        + (controlLevel * controlFactor))
                / ((maxAmbitionLevel * ambitionFactor)
                + (maxControlLevel * controlFactor))
                * modifierThreshold;

        return attackModifierValue;
    }

    @Override
    public void onHitEntity(PlayerEntity utilisateur, ItemStack abilityStack, Entity target)
    {
        super.onHitEntity(utilisateur, abilityStack, target);

        if(target instanceof LivingEntity)
        {
            // Knockback strength is 5, toward the sine and negated cosine of the user's
            // field_70177_z in radians. It applies to every living target, after the parent's own
            // hit handling.
            int knockback = 10;
            ((LivingEntity) target).func_233627_a_(knockback * 0.5F, MathHelper.func_76126_a(utilisateur.field_70177_z * ((float) Math.PI / 180F)), -MathHelper.func_76134_b(utilisateur.field_70177_z * ((float) Math.PI / 180F)));
        }
    }

    @Override
    protected IParticleData getHakiImpactParticle()
    {
        return ParticlesInit.conqueror_slash_particle.get();
    }

    @Override
    protected IParticleData getHakiParticle()
    {
        return ParticlesInit.conqueror_lightning_particle.get();
    }

    @Override
    public double getReachDistant(PlayerEntity utilisateur)
    {
        // Returns a fixed value whatever the user, and applyImbuementModifiers subtracts 5.0 from
        // it.
        return 5.5;
    }

    @Override
    protected AllHakiCategories getTrainHakiCategory(PlayerEntity userIn, ItemStack abilityStack)
    {
        return AllHakiCategories.CONTROL;
    }

    @Override
    protected int getWillpowerCost(PlayerEntity user, ItemStack abilityStack) { return 100; }
}
