/*
 * Supplies the geometry, animation and texture files for the hybrid wolf zoan entity, and toggles
 * bone visibility each animation pass. The texture is chosen from tag strings in the set returned
 * by func_184216_O, with a fixed priority order. Each animation pass always hides the two weapon
 * bones, and shows either the fist bones or the claw bones depending on whether the player's
 * WOLF_CLAWS ability is on.
 */
package fr.dorvitia.devilfruits.entities.zoans.hybridwolf;

import fr.dorvitia.devilfruits.enums.AllAbilities;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.helpers.RenderHelper;
import fr.dorvitia.devilfruits.layers.ZoanBubblyCoatingLayer;

import net.minecraft.util.ResourceLocation;

import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.model.AnimatedGeoModel;

@SuppressWarnings("unchecked")
public class HybridWolfModel extends AnimatedGeoModel<HybridWolfEntity>
{

    /**
     * This is the default skin, returned whenever none of the coating tags is present.
     */
    public static ResourceLocation TEXTURE = new ResourceLocation("devilfruits","textures/entity/zoan/hybrid_wolf.png");

    @Override
    public ResourceLocation getAnimationFileLocation(HybridWolfEntity animatable)
    {
        return new ResourceLocation("devilfruits","animations/hybrid_wolf.animations.json");
    }

    @Override
    public ResourceLocation getModelLocation(HybridWolfEntity object)
    {
        return new ResourceLocation("devilfruits","geo/hybrid_wolf.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(HybridWolfEntity zoanEntity)
    {
        // Checks run in priority order. For example, an entity tagged with both bubbly_coating and
        // black_coating gets the bubbly texture. Either black tag falls through to the haki
        // variation built from the player and func_200600_R.
        if (zoanEntity.func_184216_O().contains("bubbly_coating")) return ZoanBubblyCoatingLayer.TEXTURE;
        else if (zoanEntity.func_184216_O().contains("full_black_coating") || zoanEntity.func_184216_O().contains("black_coating")) return RenderHelper.getArmamentHakiVariation(zoanEntity.getPlayer(), zoanEntity.func_200600_R());
        else return TEXTURE;
    }

    @Override
    public void setLivingAnimations(HybridWolfEntity entity, Integer uniqueID, AnimationEvent customPredicate)
    {
        super.setLivingAnimations(entity, uniqueID, customPredicate);
        // The weapon bones' own geometry is hidden on every pass. The renderer's renderRecursively
        // still draws held items at these bones, because it checks their names before it delegates
        // to super.
        getAnimationProcessor().getBone("Weapon").setHidden(true);
        getAnimationProcessor().getBone("Weapon2").setHidden(true);

        // Exactly one pair is left visible: the claw bones when the ability is on, and the two
        // fist bones otherwise.
        boolean areClawsOut = AbilityHelper.isAbilityOn(entity.getPlayer(), AllAbilities.WOLF_CLAWS);

        if (areClawsOut)
        {
            getAnimationProcessor().getBone("Fist").setHidden(true);
            getAnimationProcessor().getBone("LFist").setHidden(true);
            getAnimationProcessor().getBone("RClaws").setHidden(false);
            getAnimationProcessor().getBone("LClaws").setHidden(false);
        }
        else
        {
            getAnimationProcessor().getBone("RClaws").setHidden(true);
            getAnimationProcessor().getBone("LClaws").setHidden(true);
            getAnimationProcessor().getBone("Fist").setHidden(false);
            getAnimationProcessor().getBone("LFist").setHidden(false);
        }
    }
}
