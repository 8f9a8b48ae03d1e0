/*
 * Points GeckoLib at the falcon's geometry, animation file and texture, all in the devilfruits
 * namespace; the texture location is built once and shared, while the other two are rebuilt on
 * each call.
 */
package fr.dorvitia.devilfruits.entities.zoans.falcon;

import net.minecraft.util.ResourceLocation;

import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.model.AnimatedGeoModel;

public class FalconModel extends AnimatedGeoModel<FalconEntity> {
    private static ResourceLocation TEXTURE = new ResourceLocation("devilfruits",
            "textures/entity/forms/falcon/falcon_fullform.png");

    @Override
    public ResourceLocation getAnimationFileLocation(FalconEntity animatable) {
        return new ResourceLocation("devilfruits", "animations/falcon.animations.json");
    }

    @Override
    public ResourceLocation getModelLocation(FalconEntity object) {
        return new ResourceLocation("devilfruits", "geo/falcon.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(FalconEntity object) {
        return TEXTURE;
    }

    @Override
    public void setLivingAnimations(FalconEntity entity, Integer uniqueID, AnimationEvent customPredicate) {
        // Only delegates to GeckoLib; no bone is adjusted for this form.
        super.setLivingAnimations(entity, uniqueID, customPredicate);
    }
}
