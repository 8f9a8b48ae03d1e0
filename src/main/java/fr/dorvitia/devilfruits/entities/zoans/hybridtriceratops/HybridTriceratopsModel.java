/*
 * Supplies the hybrid triceratops geometry, animation file and texture to GeckoLib, picking the
 * texture from the entity's tags. After each animation pass it pins the "Triceratops" bone's
 * position and hides the "Item" and "Item2" bones.
 */
package fr.dorvitia.devilfruits.entities.zoans.hybridtriceratops;

import fr.dorvitia.devilfruits.helpers.RenderHelper;
import fr.dorvitia.devilfruits.layers.ZoanBubblyCoatingLayer;

import net.minecraft.util.ResourceLocation;

import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.processor.IBone;
import software.bernie.geckolib3.model.AnimatedGeoModel;

public class HybridTriceratopsModel extends AnimatedGeoModel<HybridTriceratopsEntity>
{
	public static ResourceLocation TEXTURE = new ResourceLocation("devilfruits", "textures/entity/zoan/hybrid_triceratops.png");
	
	@Override
	public ResourceLocation getAnimationFileLocation(HybridTriceratopsEntity animatable) 
	{
		return new ResourceLocation("devilfruits", "animations/hybrid_triceratops.animations.json");
	}

	@Override
	public ResourceLocation getModelLocation(HybridTriceratopsEntity zoanEntity)
	{
		return new ResourceLocation("devilfruits", "geo/hybrid_triceratops.geo.json");
	}

	@Override
	public ResourceLocation getTextureLocation(HybridTriceratopsEntity zoanEntity)
	{
		// Tags are checked in order, so "bubbly_coating" wins when a black coating tag is also
		// present. Either black tag hands the player and func_200600_R() to RenderHelper, and no
		// matching tag gives TEXTURE.
		if (zoanEntity.func_184216_O().contains("bubbly_coating"))
		{
			return ZoanBubblyCoatingLayer.TEXTURE;
		}
		else if (zoanEntity.func_184216_O().contains("full_black_coating") || zoanEntity.func_184216_O().contains("black_coating"))
		{
			return RenderHelper.getArmamentHakiVariation(zoanEntity.getPlayer(), zoanEntity.func_200600_R());
		}
		
		return TEXTURE;
	}

	@Override
	public void setLivingAnimations(HybridTriceratopsEntity entity, Integer uniqueID, AnimationEvent customPredicate)
	{
		super.setLivingAnimations(entity, uniqueID, customPredicate);
		
		// These overrides run after super, so they replace whatever the animation set for these
		// bones; z -14 and y 1.5 are applied on every call.
		IBone mainBone = this.getAnimationProcessor().getBone("Triceratops");
		mainBone.setPositionZ(-14);
		mainBone.setPositionY(1.5f);

		this.getAnimationProcessor().getBone("Item").setHidden(true);
		this.getAnimationProcessor().getBone("Item2").setHidden(true);
	}
}
