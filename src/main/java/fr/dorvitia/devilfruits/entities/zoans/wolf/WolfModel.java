package fr.dorvitia.devilfruits.entities.zoans.wolf;

import net.minecraft.util.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

/**
 * Model of the full wolf form, built from the same three kinds of files as its hybrid sibling.
 */
public class WolfModel extends AnimatedGeoModel<WolfEntity> {

    /**
     * Shared by every wolf: getTextureLocation returns this one instance whatever entity it is
     * given.
     */
    public static ResourceLocation TEXTURE = new ResourceLocation("devilfruits", "textures/entity/zoan/wolf.png");

    @Override
    public ResourceLocation getAnimationFileLocation(WolfEntity animatable) {
        // None of the three paths depend on the entity, so every wolf uses the same animations and
        // geometry.
        return new ResourceLocation("devilfruits", "animations/wolf.animations.json");
    }

    @Override
    public ResourceLocation getModelLocation(WolfEntity object) {
        return new ResourceLocation("devilfruits", "geo/wolf.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(WolfEntity object) {
        return TEXTURE;
    }
}
