/*
 * Tells GeckoLib where to find the lightning god's geometry, animations and texture. It also hides
 * the two item-holder bones on every animation pass.
 */
package fr.dorvitia.devilfruits.entities.misc.lightning_god;

import net.minecraft.util.ResourceLocation;

import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.model.AnimatedGeoModel;

public class LightningGodModel extends AnimatedGeoModel<LightningGodEntity>
{
    public static ResourceLocation TEXTURE = new ResourceLocation("devilfruits", "textures/entity/zoan/lightning_god.png");
    public static ResourceLocation OVERLAY_TEXTURE = new ResourceLocation("devilfruits", "textures/layers/lightning_god_overlay.png");

    @Override
    public ResourceLocation getAnimationFileLocation(LightningGodEntity zoanEntity) {
        return new ResourceLocation("devilfruits", "animations/lightning_god.animations.json");
    }

    @Override
    public ResourceLocation getModelLocation(LightningGodEntity zoanEntity) {
        return new ResourceLocation("devilfruits", "geo/lightning_god.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(LightningGodEntity zoanEntity) {
        // The renderer's texture selection flag switches between the base texture and the overlay
        // layer. Any value other than second_layer uses the base texture.
        if(zoanEntity.getTextureToUse().equals("second_layer")) {
            return OVERLAY_TEXTURE;
        }

        return TEXTURE;
    }

    @Override
    public void setLivingAnimations(LightningGodEntity entity, Integer uniqueID, AnimationEvent customPredicate) {
        super.setLivingAnimations(entity, uniqueID, customPredicate);

        // The bones are hidden after the parent pass on every call, so any change the animations
        // make to their visibility is undone before the frame renders.
        getAnimationProcessor().getBone("RightItem").setHidden(true);
        getAnimationProcessor().getBone("LeftItem").setHidden(true);
    }
}
