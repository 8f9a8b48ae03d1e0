/*
 * Supplies GeckoLib with the geometry, animation and texture resources for
 * HybridPhoenixWingsEntity. The texture is chosen from the entity's own tags, and the "HybridForm"
 * bone is hidden every time living animations are set.
 */
package fr.dorvitia.devilfruits.entities.zoans.hybridphoenix;

import fr.dorvitia.devilfruits.helpers.RenderHelper;
import fr.dorvitia.devilfruits.layers.ZoanBubblyCoatingLayer;

import net.minecraft.util.ResourceLocation;

import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.processor.AnimationProcessor;
import software.bernie.geckolib3.model.AnimatedGeoModel;

public class HybridPhoenixWingsModel extends AnimatedGeoModel<HybridPhoenixWingsEntity> {

    public static ResourceLocation TEXTURE = new ResourceLocation("devilfruits", "textures/entity/zoan/hybrid_phoenix_wings.png");
    public static ResourceLocation COATING_TEXTURE = new ResourceLocation("devilfruits", "textures/entity/black_coating/hybrid_phoenix_wings_coating.png");
    public static ResourceLocation FULL_COATING_TEXTURE = new ResourceLocation("devilfruits", "textures/entity/black_coating/hybrid_phoenix_wings_full_coating.png");

    @Override
    public ResourceLocation getAnimationFileLocation(HybridPhoenixWingsEntity animatable) {
        return new ResourceLocation("devilfruits", "animations/hybrid_phoenix_wings.animations.json");
    }

    @Override
    public ResourceLocation getModelLocation(HybridPhoenixWingsEntity object) {
        return new ResourceLocation("devilfruits", "geo/hybrid_phoenix_wings.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(HybridPhoenixWingsEntity zoanEntity) {
        // The "bubbly_coating" tag is checked first, so it wins over either black-coating tag on
        // the same entity.
        if (zoanEntity.func_184216_O().contains("bubbly_coating")) { //Bubbly Coating
            return ZoanBubblyCoatingLayer.TEXTURE;
        }

        else if (zoanEntity.func_184216_O().contains("full_black_coating") || zoanEntity.func_184216_O().contains("black_coating")) {
            // Both the full and the partial black-coating tags go to RenderHelper, which receives
            // the owning player and the value from func_200600_R.
            return RenderHelper.getArmamentHakiVariation(zoanEntity.getPlayer(),  zoanEntity.func_200600_R());
        }
        else {
            return TEXTURE; //No Coating present
        }
    }

        @Override
        public void setLivingAnimations (HybridPhoenixWingsEntity entity, Integer uniqueID, AnimationEvent
                customPredicate){
            // super runs first, so the bone is hidden after each call's animation pass rather than
            // before it.
            super.setLivingAnimations(entity, uniqueID, customPredicate);
            AnimationProcessor<?> anim = this.getAnimationProcessor();

            anim.getBone("HybridForm").setHidden(true);
        }

    }
