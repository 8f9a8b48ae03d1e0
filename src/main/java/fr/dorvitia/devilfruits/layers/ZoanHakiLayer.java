/*
 * Covers a zoan entity with a second copy of its model, textured by
 * RenderHelper.getArmamentHakiVariation, while the owning player has a coating haki ability on.
 * Each frame, render first marks the entity with "full_black_coating" or "black_coating". If the
 * entity's func_184216_O() collection is not empty, it hides some bones, draws the copy and
 * unhides them. It then removes both marks. Hiding happens only for the partial "black_coating"
 * mark, so a full coating covers the whole model, while a partial one leaves chosen body parts
 * uncoated depending on the zoan form and the player's state.
 */
package fr.dorvitia.devilfruits.layers;

import com.mojang.blaze3d.matrix.MatrixStack;

import fr.dorvitia.devilfruits.capabilities.userpowers.IUserPowers;
import fr.dorvitia.devilfruits.capabilities.userpowers.UserPowersProvider;
import fr.dorvitia.devilfruits.entities.zoans.ZoanEntity;
import fr.dorvitia.devilfruits.entities.zoans.ZoanRenderer;
import fr.dorvitia.devilfruits.entities.zoans.elephant.ElephantEntity;
import fr.dorvitia.devilfruits.entities.zoans.hybridelephant.HybridElephantEntity;
import fr.dorvitia.devilfruits.entities.zoans.hybridphoenix.HybridPhoenixBodyEntity;
import fr.dorvitia.devilfruits.entities.zoans.hybridphoenix.HybridPhoenixWingsEntity;
import fr.dorvitia.devilfruits.entities.zoans.hybridtriceratops.HybridTriceratopsEntity;
import fr.dorvitia.devilfruits.entities.zoans.hybridwolf.HybridWolfEntity;
import fr.dorvitia.devilfruits.entities.zoans.phoenix.PhoenixEntity;
import fr.dorvitia.devilfruits.enums.AllAbilities;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.helpers.RenderHelper;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.util.HandSide;
import net.minecraft.util.ResourceLocation;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.processor.AnimationProcessor;
import software.bernie.geckolib3.model.AnimatedGeoModel;
import software.bernie.geckolib3.renderers.geo.GeoLayerRenderer;

public class ZoanHakiLayer<T extends ZoanEntity & IAnimatable> extends GeoLayerRenderer<T>
{
	public ZoanHakiLayer(ZoanRenderer<T> entityRendererIn) {
		super(entityRendererIn);
	}

	public RenderType getRenderType(ResourceLocation textureLocation) {
		return RenderType.func_228644_e_(textureLocation);
	}

	@Override
	public void render(MatrixStack matrixStackIn, IRenderTypeBuffer bufferIn, int packedLightIn, T entityLivingBaseIn,
			float limbSwing,
			float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
		if (entityLivingBaseIn.getPlayer() != null) {
			// Any one of the three full-coating abilities wins over the partial coating check, so
			// at most one of the two marks is set per frame.
			if (AbilityHelper.isAbilityOn(entityLivingBaseIn.getPlayer(), AllAbilities.FULL_COATING_HARDENING) || 
					AbilityHelper.isAbilityOn(entityLivingBaseIn.getPlayer(), AllAbilities.EMISSION_AURA_FULL_COATING) ||
					AbilityHelper.isAbilityOn(entityLivingBaseIn.getPlayer(), AllAbilities.CONQUEROR_AURA_FULL_COATING)) {
				entityLivingBaseIn.func_184211_a("full_black_coating");
			} else if (AbilityHelper.isUsingCoatingArmamentHaki(entityLivingBaseIn.getPlayer())) {
				entityLivingBaseIn.func_184211_a("black_coating");
			}
			
			// Any entry in the collection triggers the draw, not only the two marks set just
			// above.
			if (!entityLivingBaseIn.func_184216_O().isEmpty()) {
				// Bones hidden here are absent from the coated copy, so those parts show the
				// entity's normal texture only.
				setHiddenBones(entityLivingBaseIn, true);

				ResourceLocation texture = RenderHelper.getArmamentHakiVariation(entityLivingBaseIn.getPlayer(), entityLivingBaseIn.func_200600_R());

				entityLivingBaseIn.getPlayer().func_184211_a("zoan_layer_rendering"); // Marks the player while a zoan layer renders
				renderCopyModel(getEntityModel(), texture, matrixStackIn, bufferIn,
						packedLightIn, entityLivingBaseIn, partialTicks, 1, 1, 1);
				entityLivingBaseIn.getPlayer().func_184197_b("zoan_layer_rendering");

				// Hiding and unhiding walk the same branches, so the same bones are restored only
				// while the player's state reads the same in both calls. Nothing on this path
				// changes that state between the two calls.
				setHiddenBones(entityLivingBaseIn, false);
			}
			
			// Both marks are removed every frame, even when no copy was drawn, so a mark never
			// carries into the next frame.
			entityLivingBaseIn.func_184197_b("black_coating");
			entityLivingBaseIn.func_184197_b("full_black_coating");
		}
	}
	
	/**
	 * Sets the hidden flag of form-specific bones to shallHide. It does nothing without a player
	 * or without the "black_coating" mark, so full coating never hides anything.
	 */
	private void setHiddenBones(T entity, boolean shallHide) {
		if (entity.getPlayer() == null || !entity.func_184216_O().contains("black_coating")) {
			return;
		}

		// Assumes the layer's model is an AnimatedGeoModel; any other model makes this cast throw.
		AnimationProcessor<?> anim = ((AnimatedGeoModel<?>) this.getEntityModel()).getAnimationProcessor();
		// rightHanded picks which side to hide: a right-handed player hides the left-side bone,
		// and a left-handed one the right-side bone.
		boolean rightHanded = entity.getPlayer().func_184591_cq() == HandSide.RIGHT;

		// Triceratops hybrid: if the sneak key is up, or func_70051_ag() is true, one arm is
		// hidden; otherwise nothing is hidden.
		if (entity instanceof HybridTriceratopsEntity) {
			IUserPowers userPowers = UserPowersProvider.getUserPowers(entity.getPlayer());
			if (!userPowers.isSneakKeyDown() || entity.getPlayer().func_70051_ag()) {
				if (rightHanded)
					anim.getBone("LeftArm").setHidden(shallHide);
				else
					anim.getBone("RightArm").setHidden(shallHide);
			}
		} else if (entity instanceof HybridWolfEntity) {
			// Wolf hybrid: when func_70051_ag() is true, both arms are hidden. Otherwise one arm
			// plus the Head is hidden, with the arm chosen by handedness.
			if (entity.getPlayer().func_70051_ag()) {
				anim.getBone("RightArm").setHidden(shallHide);
				anim.getBone("LeftArm").setHidden(shallHide);
			} else if (rightHanded) {
				anim.getBone("LeftArm").setHidden(shallHide);
				anim.getBone("Head").setHidden(shallHide);
			} else {
				anim.getBone("RightArm").setHidden(shallHide);
				anim.getBone("Head").setHidden(shallHide);
			}
		} else if (entity instanceof HybridElephantEntity) {
			IUserPowers userPowers = UserPowersProvider.getUserPowers(entity.getPlayer());
			// When the sneak key is up, or func_70051_ag() is true, one arm and the Belly are
			// hidden. With the sneak key down and func_70051_ag() false, both arms are hidden
			// instead.
			if (!userPowers.isSneakKeyDown() || entity.getPlayer().func_70051_ag()) {
				if (rightHanded)
					anim.getBone("LeftArm").setHidden(shallHide);
				else
					anim.getBone("RightArm").setHidden(shallHide);
				anim.getBone("Belly").setHidden(shallHide);
			} else {
				anim.getBone("RightArm").setHidden(shallHide);
				anim.getBone("LeftArm").setHidden(shallHide);
			}
		} else if (entity instanceof ElephantEntity) {
			IUserPowers userPowers = UserPowersProvider.getUserPowers(entity.getPlayer());
			// Each of the three elephant branches hides two of Trunk, Tusk and Arms, leaving
			// exactly one of them coated. Sneaking without func_70051_ag() is checked first, so it
			// wins over the func_70051_ag() branch.
			if (userPowers.isSneakKeyDown() && !entity.getPlayer().func_70051_ag()) {
				anim.getBone("Trunk").setHidden(shallHide);
				anim.getBone("Tusk").setHidden(shallHide);
			} else if (entity.getPlayer().func_70051_ag()) {
				anim.getBone("Trunk").setHidden(shallHide);
				anim.getBone("Arms").setHidden(shallHide);
			} else {
				anim.getBone("Tusk").setHidden(shallHide);
				anim.getBone("Arms").setHidden(shallHide);
			}
		} else if (entity instanceof PhoenixEntity) {
			// The "fly" string in the player's collection switches between the flying and grounded
			// bone sets.
			if (entity.getPlayer().func_184216_O().contains("fly")) {
				if (entity.getPlayer().func_70051_ag()) {
					anim.getBone("Legs").setHidden(shallHide);
					anim.getBone("Wings").setHidden(shallHide);
				} else {
					anim.getBone("Wings").setHidden(shallHide);
					anim.getBone("Beak").setHidden(shallHide);
					IUserPowers userPowers = UserPowersProvider.getUserPowers(entity.getPlayer());
					if (!userPowers.isSneakKeyDown()) {
						// The right-handed case hides Leg2 and the other case hides Leg. This
						// reads the hand side again instead of using rightHanded.
						if (entity.getPlayer().func_184591_cq() == HandSide.RIGHT)
							anim.getBone("Leg2").setHidden(shallHide);
						else
							anim.getBone("Leg").setHidden(shallHide);
					}
				}
			} else {
				anim.getBone("Legs").setHidden(shallHide);
				anim.getBone("Beak").setHidden(shallHide);
			}
		} else if (entity instanceof HybridPhoenixBodyEntity) {
			// When flying, one leg is hidden by handedness; on the ground, both legs are hidden.
			if (entity.getPlayer().func_184216_O().contains("fly")) {
				if (rightHanded)
					anim.getBone("LeftLeg").setHidden(shallHide);
				else
					anim.getBone("RightLeg").setHidden(shallHide);
			} else {
				anim.getBone("LeftLeg").setHidden(shallHide);
				anim.getBone("RightLeg").setHidden(shallHide);
			}
		} else if (entity instanceof HybridPhoenixWingsEntity) {
			
		}
	}
}
