/*
 * Supplies GeckoLib with the hybrid elephant's geometry, animations and texture, choosing the
 * texture from strings the entity reports, and after each animation pass shifts one bone and hides
 * two.
 */
package fr.dorvitia.devilfruits.entities.zoans.hybridelephant;

import fr.dorvitia.devilfruits.helpers.RenderHelper;
import fr.dorvitia.devilfruits.layers.ZoanBubblyCoatingLayer;

import net.minecraft.util.ResourceLocation;

import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.model.AnimatedGeoModel;

public class HybridElephantModel extends AnimatedGeoModel<HybridElephantEntity> {
    public static ResourceLocation TEXTURE = new ResourceLocation("devilfruits",
            "textures/entity/zoan/hybrid_elephant.png");

    @Override
    public ResourceLocation getAnimationFileLocation(HybridElephantEntity animatable) {
        return new ResourceLocation("devilfruits", "animations/hybrid_elephant.animations.json");
    }

    @Override
    public ResourceLocation getModelLocation(HybridElephantEntity object) {
        return new ResourceLocation("devilfruits", "geo/hybrid_elephant.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(HybridElephantEntity zoanEntity) {
        // Order decides overlaps: "bubbly_coating" wins over either black coating string, and only
        // when none applies is the shared default TEXTURE returned.
        if (zoanEntity.func_184216_O().contains("bubbly_coating")) {
            return ZoanBubblyCoatingLayer.TEXTURE;
        } else if (zoanEntity.func_184216_O().contains("full_black_coating") || zoanEntity.func_184216_O().contains("black_coating")) {
            // Both coating strings lead to the same texture, chosen by RenderHelper from the
            // owning player and the value of func_200600_R().
            return RenderHelper.getArmamentHakiVariation(zoanEntity.getPlayer(), zoanEntity.func_200600_R());
        } else {
            return TEXTURE;
        }
    }

    @Override
    public void setLivingAnimations(HybridElephantEntity entity, Integer uniqueID, AnimationEvent customPredicate) {
        super.setLivingAnimations(entity, uniqueID, customPredicate);
        // These run after super, so they override what this frame's animation pass set: the Hybrid
        // bone ends at Z -8 and both weapon bones are hidden on every frame.
        getAnimationProcessor().getBone("Hybrid").setPositionZ(-8);
        getAnimationProcessor().getBone("Weapon").setHidden(true);
        getAnimationProcessor().getBone("Weapon2").setHidden(true);
    }

}
