/*
 * Gives GeckoLib the elephant form's animation, geometry and texture locations under the
 * devilfruits namespace, and offsets the Elephant bone after each animation update. The texture
 * follows the entity's string flags, with the bubbly coating taking precedence over the black
 * coatings.
 */
package fr.dorvitia.devilfruits.entities.zoans.elephant;

import fr.dorvitia.devilfruits.helpers.RenderHelper;
import fr.dorvitia.devilfruits.layers.ZoanBubblyCoatingLayer;

import net.minecraft.util.ResourceLocation;

import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.model.AnimatedGeoModel;

public class ElephantModel extends AnimatedGeoModel<ElephantEntity> {
    public static ResourceLocation TEXTURE = new ResourceLocation("devilfruits", "textures/entity/zoan/elephant.png");

    @Override
    public ResourceLocation getAnimationFileLocation(ElephantEntity animatable) {
        return new ResourceLocation("devilfruits", "animations/elephant.animations.json");
    }

    @Override
    public ResourceLocation getModelLocation(ElephantEntity object) {
        return new ResourceLocation("devilfruits", "geo/elephant.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(ElephantEntity zoanEntity) {
        // bubbly_coating is tested first, so an entity carrying both it and a black coating flag
        // gets the bubbly texture.
        if (zoanEntity.func_184216_O().contains("bubbly_coating"))
            return ZoanBubblyCoatingLayer.TEXTURE;
        else
        if (zoanEntity.func_184216_O().contains("full_black_coating") || zoanEntity.func_184216_O().contains("black_coating"))
            return RenderHelper.getArmamentHakiVariation(zoanEntity.getPlayer(), zoanEntity.func_200600_R());
        else
            return TEXTURE;
    }

    @Override
    public void setLivingAnimations(ElephantEntity entity, Integer uniqueID, AnimationEvent customPredicate) {
        super.setLivingAnimations(entity, uniqueID, customPredicate);
        // This runs after the superclass has applied the animations, so that update does not
        // overwrite the -8 Z position set here.
        this.getAnimationProcessor().getBone("Elephant").setPositionZ(-8.0f);
    }
}
