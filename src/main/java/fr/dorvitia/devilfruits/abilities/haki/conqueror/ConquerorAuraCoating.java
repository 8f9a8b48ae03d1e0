/*
 * Adds an attack bonus and a reach bonus to a player while the ability's modifiers apply, and
 * knocks living targets back on hit. addModifiers picks a threshold and two weights from the
 * CONTROL haki level. It then blends the AMBITION and CONTROL levels into a fraction of their
 * weighted maximums and scales the threshold by that fraction. The bonus is set to zero whenever
 * func_184614_ca().func_190926_b() is false, and the same check gates the knockback in
 * onHitEntity. As a result, both effects depend on that one condition.
 */
package fr.dorvitia.devilfruits.abilities.haki.conqueror;

import fr.dorvitia.devilfruits.abilities.AbstractAbility;
import fr.dorvitia.devilfruits.abilities.haki.armament.InternalDestructionAuraCoating;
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

public class ConquerorAuraCoating extends InternalDestructionAuraCoating
{
    public ConquerorAuraCoating()
    {
        // Sets the inherited hakiLightningChance field to 100 for every instance, including
        // subclasses such as ConquerorAuraFullCoating that add no constructor of their own.
        hakiLightningChance = 100;
    }

    @Override
    protected void addModifiers(PlayerEntity utilisateur, ItemStack abilityStack)
    {
        IUserPowers userPowers = UserPowersProvider.getUserPowers(utilisateur);

        AttributeModifier.Operation operation = AttributeModifier.Operation.ADDITION;

        double modifierThreshold = 50.0;
        int ambitionLevel = userPowers.getHakiLevel(AllHakiCategories.AMBITION);
        int controlLevel = userPowers.getHakiLevel(AllHakiCategories.CONTROL);

        double maxAmbitionLevel = AllHakiCategories.AMBITION.getMaxLevel();
        double maxControlLevel = AllHakiCategories.CONTROL.getMaxLevel();

        double ambitionFactor = 0.8;
        double controlFactor = 0.2;

        // Only control levels 3 to 10 have their own rows. Levels 0 to 2, and any other value,
        // fall to the default, so every path replaces the starting threshold and weights. Higher
        // rows raise the threshold and shift weight from control toward ambition, and each row's
        // two weights sum to 1.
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

        // The weighted levels are divided by the same weights applied to the maximum levels. At
        // full ambition and control the bonus therefore equals modifierThreshold exactly, and it
        // falls linearly below that. Example with assumed maximums of 10 each and control 5:
        // ambition 4 gives (4*0.55 + 5*0.45) / (10*0.55 + 10*0.45) * 640 = 4.45 / 10 * 640 =
        // 284.8.
        double attackModifierValue = (
                (ambitionLevel * ambitionFactor)
                        + (controlLevel * controlFactor))
                / ((maxAmbitionLevel * ambitionFactor)
                    + (maxControlLevel * controlFactor))
                * modifierThreshold;

        // The zeroing comes after the formula, so the attack modifier below is still written, only
        // with the value 0.
        if(!utilisateur.func_184614_ca().func_190926_b())
            attackModifierValue = 0;

        // The attack bonus is added flatly to Attributes.field_233823_f_ under the "attack_uuid"
        // key. The reach bonus is whatever the inherited getReachDistant returns for this user,
        // added to Forge's reach distance under "reach_uuid".
        AbstractAbility.modifyAttribute(utilisateur, abilityStack, "attack_uuid", "Conqueror Aura Coating Attack Modifier", Attributes.field_233823_f_, operation, attackModifierValue);
        AbstractAbility.modifyAttribute(utilisateur, abilityStack, "reach_uuid", "Conqueror Coating Reach Modifier", ForgeMod.REACH_DISTANCE.get(), AttributeModifier.Operation.ADDITION, this.getReachDistant(utilisateur));
    }

    @Override
    public void onHitEntity(PlayerEntity utilisateur, ItemStack abilityStack, Entity target)
    {
        // The parent's hit handling runs first, and the extra knockback follows it.
        super.onHitEntity(utilisateur, abilityStack, target);

        if(target instanceof LivingEntity)
        {
            // Knockback strength is 10 * 0.5 = 5. The direction uses the sine and negated cosine
            // of the user's field_70177_z, converted from degrees to radians.
            if( utilisateur.func_184614_ca().func_190926_b()){
                int knockback = 10;
                ((LivingEntity) target).func_233627_a_(knockback * 0.5F, (double) MathHelper.func_76126_a(utilisateur.field_70177_z * ((float) Math.PI / 180F)), (double) (-MathHelper.func_76134_b(utilisateur.field_70177_z * ((float) Math.PI / 180F))));
            }
        }
    }

    @Override
    protected IParticleData getHakiImpactParticle()
    {
        return ParticlesInit.conqueror_impact_particle.get();
    }

    @Override
    protected IParticleData getHakiParticle()
    {
        return ParticlesInit.conqueror_lightning_particle.get();
    }

    @Override
    protected AllHakiCategories getTrainHakiCategory(PlayerEntity userIn, ItemStack abilityStack)
    {
        return AllHakiCategories.CONTROL;
    }

    @Override
    protected int getWillpowerCost(PlayerEntity user, ItemStack abilityStack) { return 80; }
}
