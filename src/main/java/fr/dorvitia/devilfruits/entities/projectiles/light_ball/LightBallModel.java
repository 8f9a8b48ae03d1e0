/*
 * Gives GeckoLib the geometry, animation and texture locations for the light ball, all in the
 * "devilfruits" namespace. The texture is one shared static location, while the geometry and
 * animation locations are created anew on each call.
 */
package fr.dorvitia.devilfruits.entities.projectiles.light_ball;

import net.minecraft.util.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class LightBallModel extends AnimatedGeoModel<LightBallEntity>
{
    public static ResourceLocation TEXTURE = new ResourceLocation("devilfruits", "textures/entity/projectiles/light_ball.png");

    @Override
    public ResourceLocation getAnimationFileLocation(LightBallEntity animatable) {
        return new ResourceLocation("devilfruits", "animations/light_ball.animations.json");
    }

    @Override
    public ResourceLocation getModelLocation(LightBallEntity object) {
        return new ResourceLocation("devilfruits", "geo/light_ball.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(LightBallEntity zoanEntity) {
        return TEXTURE;
    }

}
