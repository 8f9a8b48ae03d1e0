/*
 * Supplies the animation, geometry and texture resources for the hybrid phoenix body. It picks
 * slim variants when the owning player's func_175154_l() returns "slim". It chooses the texture
 * from strings on the entity and from its texture mode, and after each animation pass it hides the
 * four item bones.
 */
package fr.dorvitia.devilfruits.entities.zoans.hybridphoenix;

import fr.dorvitia.devilfruits.helpers.RenderHelper;
import fr.dorvitia.devilfruits.layers.ZoanBubblyCoatingLayer;

import net.minecraft.client.entity.player.AbstractClientPlayerEntity;
import net.minecraft.util.ResourceLocation;

import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.model.AnimatedGeoModel;

public class HybridPhoenixBodyModel extends AnimatedGeoModel<HybridPhoenixBodyEntity> {

    /**
     * Also used as the fallback texture when the entity has no player.
     */
    public static ResourceLocation TEXTURE = new ResourceLocation("devilfruits", "textures/entity/zoan/hybrid_phoenix_body.png");

    public static ResourceLocation SLIM_TEXTURE = new ResourceLocation("devilfruits", "textures/entity/zoan/hybrid_phoenix_body_slim.png");

    @Override
    public ResourceLocation getAnimationFileLocation(HybridPhoenixBodyEntity animatable) {
        return new ResourceLocation("devilfruits", "animations/hybrid_phoenix_body.animations.json");
    }

    @Override
    public ResourceLocation getModelLocation(HybridPhoenixBodyEntity zoanEntity) {
        // Casts the player to AbstractClientPlayerEntity, so this path expects a client-side
        // player; with no player the regular geometry is used.
        if(zoanEntity.getPlayer() != null && ((AbstractClientPlayerEntity)zoanEntity.getPlayer()).func_175154_l().equals("slim")){
            return new ResourceLocation("devilfruits", "geo/hybrid_phoenix_body_slim.geo.json");
        }
        return new ResourceLocation("devilfruits", "geo/hybrid_phoenix_body.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(HybridPhoenixBodyEntity zoanEntity) {

        // Texture priority: bubbly coating first, then the "second_layer" mode (slim or regular
        // phoenix texture), then either black coating (armament haki variant), and otherwise the
        // player's own func_110306_p() texture.
        if (zoanEntity.func_184216_O().contains("bubbly_coating")){
            return ZoanBubblyCoatingLayer.TEXTURE;
        }
        else if(zoanEntity.getTextureToUse().equals("second_layer")){

            if(zoanEntity.getPlayer() != null && ((AbstractClientPlayerEntity)zoanEntity.getPlayer()).func_175154_l().equals("slim")){
                return SLIM_TEXTURE;
            }else {
                return TEXTURE;
            }
        }
        else if(zoanEntity.func_184216_O().contains("full_black_coating") || zoanEntity.func_184216_O().contains("black_coating")){

            return RenderHelper.getArmamentHakiVariation(zoanEntity.getPlayer(), zoanEntity.func_200600_R());
        }
        else{
            return zoanEntity.getPlayer() != null ? ((AbstractClientPlayerEntity)zoanEntity.getPlayer()).func_110306_p() : TEXTURE;
        }
    }

    @Override
    public void setLivingAnimations(HybridPhoenixBodyEntity entity, Integer uniqueID, AnimationEvent customPredicate) {
        // Runs after super so the predicates cannot reveal these bones; all four stay hidden
        // whatever animation is playing.
        super.setLivingAnimations(entity, uniqueID, customPredicate);
        this.getAnimationProcessor().getBone("RightItem").setHidden(true);
        this.getAnimationProcessor().getBone("LeftItem").setHidden(true);
        this.getAnimationProcessor().getBone("RightLegItem").setHidden(true);
        this.getAnimationProcessor().getBone("LeftLegItem").setHidden(true);

    }
}
