/*
 * Gives GeckoLib fixed locations for the phoenix geometry and animations, picks the texture from
 * the entity's func_184216_O tags, and sets the root "Phoenix" bone's Z position after every
 * living-animation pass.
 */
package fr.dorvitia.devilfruits.entities.zoans.phoenix;

import fr.dorvitia.devilfruits.helpers.RenderHelper;
import fr.dorvitia.devilfruits.layers.ZoanBubblyCoatingLayer;

import net.minecraft.util.ResourceLocation;

import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.model.AnimatedGeoModel;

public class PhoenixModel extends AnimatedGeoModel<PhoenixEntity>
{

    /**
     * Default texture, used when no coating tag is present.
     */
    public static ResourceLocation TEXTURE = new ResourceLocation("devilfruits", "textures/entity/zoan/phoenix.png");

    @Override
    public ResourceLocation getAnimationFileLocation(PhoenixEntity animatable)
    {
        return new ResourceLocation("devilfruits", "animations/phoenix.animations.json");
    }


    @Override
    public ResourceLocation getModelLocation(PhoenixEntity object)
    {
        return new ResourceLocation("devilfruits", "geo/phoenix.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(PhoenixEntity zoanEntity)
    {
        // Checked first, so the bubbly coating wins when black-coating tags are also present.
        if (zoanEntity.func_184216_O().contains("bubbly_coating"))
        {
            return ZoanBubblyCoatingLayer.TEXTURE;
        }
        else if (zoanEntity.func_184216_O().contains("full_black_coating") || zoanEntity.func_184216_O().contains("black_coating"))
        {
            // Either black-coating tag delegates to RenderHelper, passing the entity's player and
            // func_200600_R().
            return RenderHelper.getArmamentHakiVariation(zoanEntity.getPlayer(), zoanEntity.func_200600_R());
        }

        return TEXTURE;
    }

    @Override
    public void setLivingAnimations(PhoenixEntity entity, Integer uniqueID, AnimationEvent customPredicate) {
        super.setLivingAnimations(entity, uniqueID, customPredicate);
        // Runs after super, so the Z value of 5.0 is set once that pass has applied the
        // animations.
        getAnimationProcessor().getBone("Phoenix").setPositionZ(5.0F);
    }

}
