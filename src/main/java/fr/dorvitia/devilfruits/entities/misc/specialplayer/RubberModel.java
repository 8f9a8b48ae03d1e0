/*
 * Supplies GeckoLib with the geometry, texture and animation files for a SpecialPlayer drawn with
 * the rubber model. The geometry follows the entity's slim flag. The texture is picked from the
 * textureIndex string: a per-slot armor texture, a haki variation, a jet gatling texture, a bubble
 * coating texture, or otherwise the entity's own skin. On each animation update the base GeckoLib
 * step runs first, then item bones are hidden and the four armor slots go to
 * RubberRenderer.switchArmorVisibility.
 */
package fr.dorvitia.devilfruits.entities.misc.specialplayer;

import fr.dorvitia.devilfruits.helpers.RenderHelper;
import fr.dorvitia.devilfruits.layers.BubblyCoatingLayer;
import fr.dorvitia.devilfruits.layers.RubberLayer;

import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.util.ResourceLocation;

import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.model.AnimatedGeoModel;

public class RubberModel extends AnimatedGeoModel<SpecialPlayer> {
	/**
	 * Shared by every instance and returned unchanged whenever textureIndex is "jet_gatling".
	 */
	private static ResourceLocation JET_GATLING_TEXTURE = new ResourceLocation("devilfruits", "textures/layers/jet_gatling.png");
	@Override
	public ResourceLocation getModelLocation(SpecialPlayer object) {
		// Slim entities get the slim geometry file; all others get the default one.
		if (object.isSlim()) return new ResourceLocation("devilfruits", "geo/rubbermodel_slim.geo.json");
		return new ResourceLocation("devilfruits", "geo/rubbermodel.geo.json");
	}

	@Override
	public ResourceLocation getTextureLocation(SpecialPlayer specialPlayer) {
		// textureIndex must be non-null, since contains and equals are called on it. The armor
		// branch needs a player; with a null player an armor index matches none of the later cases
		// and falls through to the skin.
		if (specialPlayer.textureIndex.contains("rubber_armor_texture") && specialPlayer.getPlayer() != null)
		{
			if (specialPlayer.textureIndex.equals("rubber_armor_texture1")) return RubberLayer.getArmorResource(specialPlayer.getPlayer(), specialPlayer.func_184582_a(EquipmentSlotType.HEAD), EquipmentSlotType.HEAD, null);
			if (specialPlayer.textureIndex.equals("rubber_armor_texture2")) return RubberLayer.getArmorResource(specialPlayer.getPlayer(), specialPlayer.func_184582_a(EquipmentSlotType.CHEST), EquipmentSlotType.CHEST, null);
			if (specialPlayer.textureIndex.equals("rubber_armor_texture3")) return RubberLayer.getArmorResource(specialPlayer.getPlayer(), specialPlayer.func_184582_a(EquipmentSlotType.LEGS), EquipmentSlotType.LEGS, null);
			if (specialPlayer.textureIndex.equals("rubber_armor_texture4")) return RubberLayer.getArmorResource(specialPlayer.getPlayer(), specialPlayer.func_184582_a(EquipmentSlotType.FEET), EquipmentSlotType.FEET, null);
			// Any other index containing the armor marker, such as "rubber_armor_texture5", falls
			// back to the head slot.
			return RubberLayer.getArmorResource(specialPlayer.getPlayer(), specialPlayer.func_184582_a(EquipmentSlotType.HEAD), EquipmentSlotType.HEAD, null);
		}
		else if (specialPlayer.textureIndex.equals("haki"))
			return RenderHelper.getArmamentHakiVariation(specialPlayer.getPlayer(), specialPlayer.func_200600_R());
		else if (specialPlayer.textureIndex.equals("jet_gatling"))
			return JET_GATLING_TEXTURE;
		else if (specialPlayer.textureIndex.equals("bubble"))
			return specialPlayer.getPlayer() instanceof ClientPlayerEntity && ((ClientPlayerEntity) specialPlayer.getPlayer()).func_175154_l().equals("slim") ? BubblyCoatingLayer.ALEX_TEXTURE : BubblyCoatingLayer.STEVE_TEXTURE;
		// Reached for every index not matched above.
		return specialPlayer.getSkin();
	}

	@Override
	public ResourceLocation getAnimationFileLocation(SpecialPlayer animatable) {
		// Both model variants share this animation file.
		return new ResourceLocation("devilfruits", "animations/rubbermodel.animations.json");
	}

	@Override
    public void setLivingAnimations(SpecialPlayer entity, Integer uniqueID, AnimationEvent customPredicate) {
        super.setLivingAnimations(entity, uniqueID, customPredicate);
        // Runs after the base update on every call, so all twelve item and gatling bones end up
        // hidden.
        this.getAnimationProcessor().getBone("ItemRight").setHidden(true);
        this.getAnimationProcessor().getBone("ItemLeft").setHidden(true);
        this.getAnimationProcessor().getBone("ItemRightGatling1").setHidden(true);
        this.getAnimationProcessor().getBone("ItemLeftGatling1").setHidden(true);
        this.getAnimationProcessor().getBone("ItemRightGatling2").setHidden(true);
        this.getAnimationProcessor().getBone("ItemLeftGatling2").setHidden(true);
        this.getAnimationProcessor().getBone("ItemRightGatling3").setHidden(true);
        this.getAnimationProcessor().getBone("ItemLeftGatling3").setHidden(true);
        this.getAnimationProcessor().getBone("ItemRightGatling4").setHidden(true);
        this.getAnimationProcessor().getBone("ItemLeftGatling4").setHidden(true);
        this.getAnimationProcessor().getBone("ItemRightGatling5").setHidden(true);
        this.getAnimationProcessor().getBone("ItemLeftGatling5").setHidden(true);
        // Each of the four armor slots is passed with true after the item bones are hidden.
        RubberRenderer.switchArmorVisibility(this.getAnimationProcessor(), EquipmentSlotType.HEAD, true);
        RubberRenderer.switchArmorVisibility(this.getAnimationProcessor(), EquipmentSlotType.CHEST, true);
        RubberRenderer.switchArmorVisibility(this.getAnimationProcessor(), EquipmentSlotType.LEGS, true);
        RubberRenderer.switchArmorVisibility(this.getAnimationProcessor(), EquipmentSlotType.FEET, true);
    }
}
