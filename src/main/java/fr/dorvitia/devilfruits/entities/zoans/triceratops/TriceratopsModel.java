/*
 * Supplies GeckoLib with the triceratops asset locations. The animation and geometry files are
 * fixed, and the texture is chosen per entity from the strings in func_184216_O(). It also hides
 * the "Weapon" bone on every animation update.
 */
package fr.dorvitia.devilfruits.entities.zoans.triceratops;

import fr.dorvitia.devilfruits.helpers.RenderHelper;
import fr.dorvitia.devilfruits.layers.ZoanBubblyCoatingLayer;

import net.minecraft.util.ResourceLocation;

import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.model.AnimatedGeoModel;

public class TriceratopsModel extends AnimatedGeoModel<TriceratopsEntity>
{

    /**
     * Default texture, returned when none of the coating strings is present.
     */
    public static ResourceLocation TEXTURE = new ResourceLocation("devilfruits", "textures/entity/zoan/triceratops.png");

    @Override
    public ResourceLocation getAnimationFileLocation(TriceratopsEntity animatable)
    {
        return new ResourceLocation("devilfruits", "animations/triceratops.animations.json");
    }

    @Override
    public ResourceLocation getModelLocation(TriceratopsEntity object)
    {
        return new ResourceLocation("devilfruits", "geo/triceratops.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(TriceratopsEntity zoanEntity)
    {
        // The bubbly check runs first, so an entity that carries both a bubbly and a black coating
        // string gets the bubbly texture.
        if(zoanEntity.func_184216_O().contains("bubbly_coating"))
        {
            return ZoanBubblyCoatingLayer.TEXTURE;
        }
        else if(zoanEntity.func_184216_O().contains("full_black_coating") || zoanEntity.func_184216_O().contains("black_coating"))
        {
            // Either black coating string gives the texture RenderHelper derives from the bound
            // player and func_200600_R().
            return RenderHelper.getArmamentHakiVariation(zoanEntity.getPlayer(), zoanEntity.func_200600_R());
        }

        return TEXTURE;
    }

    @Override
    public void setLivingAnimations(TriceratopsEntity entity, Integer uniqueID, AnimationEvent customPredicate)
    {
        super.setLivingAnimations(entity, uniqueID, customPredicate);
        // Hides the Weapon bone after super has applied this frame's animation, so no clip can
        // make it visible again. The renderer draws held items at this bone instead.
        this.getAnimationProcessor().getBone("Weapon").setHidden(true);
    }
}
