/*
 * GeckoLib model for the Boundman entity: it gives a fixed animation file, picks a slim or default
 * geometry from the linked client player's func_175154_l value, and picks a texture from the
 * entity's tags, falling back to the player's skin. After each animation pass the six item bones
 * are hidden.
 */
package fr.dorvitia.devilfruits.entities.zoans.boundman;

import fr.dorvitia.devilfruits.helpers.RenderHelper;
import fr.dorvitia.devilfruits.layers.ZoanBubblyCoatingLayer;

import net.minecraft.client.entity.player.AbstractClientPlayerEntity;
import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.util.ResourceLocation;

import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.model.AnimatedGeoModel;

public class BoundmanModel extends AnimatedGeoModel<BoundmanEntity> {

    public static ResourceLocation COATING_TEXTURE = new ResourceLocation("devilfruits", "textures/entity/black_coating/boundman_coating.png");
    public static ResourceLocation FULL_COATING_TEXTURE = new ResourceLocation("devilfruits", "textures/entity/black_coating/hybrid_wolf_full_coating.png");

    @Override
    public ResourceLocation getAnimationFileLocation(BoundmanEntity animatable) {
        return new ResourceLocation("devilfruits", "animations/boundman.animations.json");
    }

    @Override
    public ResourceLocation getModelLocation(BoundmanEntity zoanEntity) {
        // Any player that is not an AbstractClientPlayerEntity, including a null one, gets the
        // default geometry.
        if (zoanEntity.getPlayer() instanceof AbstractClientPlayerEntity) {
            boolean isAlex = ((AbstractClientPlayerEntity) zoanEntity.getPlayer()).func_175154_l().equals("slim");

            return isAlex ? new ResourceLocation("devilfruits", "geo/boundman_slim.geo.json") : new ResourceLocation("devilfruits", "geo/boundman.geo.json");
        } else {
            return new ResourceLocation("devilfruits", "geo/boundman.geo.json");
        }
    }

    @Override
    public ResourceLocation getTextureLocation(BoundmanEntity zoanEntity) {
        // Checked in order, so the bubbly coating tag wins over either black coating tag, which
        // wins over the player's own skin.
        if (zoanEntity.func_184216_O().contains("bubbly_coating")) {
            return ZoanBubblyCoatingLayer.TEXTURE;
        }
        if (zoanEntity.func_184216_O().contains("full_black_coating") || zoanEntity.func_184216_O().contains("black_coating")) {
            return RenderHelper.getArmamentHakiVariation(zoanEntity.getPlayer(), zoanEntity.func_200600_R());
        }
        // With a linked player, its func_110306_p texture is used; with none, DefaultPlayerSkin is
        // chosen from the entity's func_110124_au value.
        if (zoanEntity.getPlayer() != null) {
            return ((AbstractClientPlayerEntity) zoanEntity.getPlayer()).func_110306_p();
        }
        return DefaultPlayerSkin.func_177334_a(zoanEntity.func_110124_au());
    }

    @Override
    public void setLivingAnimations(BoundmanEntity entity, Integer uniqueID, AnimationEvent customPredicate) {
        // The super call runs first, then all six item bones are hidden on every pass, whatever
        // the entity holds.
        super.setLivingAnimations(entity, uniqueID, customPredicate);
        this.getAnimationProcessor().getBone("ItemRight").setHidden(true);
        this.getAnimationProcessor().getBone("ItemRight2").setHidden(true);
        this.getAnimationProcessor().getBone("ItemRight3").setHidden(true);
        this.getAnimationProcessor().getBone("ItemLeft").setHidden(true);
        this.getAnimationProcessor().getBone("ItemLeft2").setHidden(true);
        this.getAnimationProcessor().getBone("ItemLeft3").setHidden(true);
    }
}
