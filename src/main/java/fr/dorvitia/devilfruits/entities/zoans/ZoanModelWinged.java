package fr.dorvitia.devilfruits.entities.zoans;

import fr.dorvitia.devilfruits.objects.items.AbilityItem;

import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.HandSide;

/**
 * Base for winged zoan models; the wing pose is worked out after the common model state each
 * frame.
 */
public abstract class ZoanModelWinged extends ZoanModel {
	
	//WingPose enum
	public enum WingPose {
		BACK,HOVERING,FLYING;
	}
	
	//WingPose initialization
	public WingPose wingsPose = WingPose.BACK;
    
	public ZoanModelWinged(int textureWidthIn, int textureHeightIn) {
		super(textureWidthIn, textureHeightIn);
	}
	
    @Override
	public void func_225597_a_(ZoanEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		super.func_225597_a_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
		// Runs every frame, so the pose always follows the current item and tags.
		this.setWingsPose(entity);
	}
	
    /**
     * Should return the wing ModelRenderer for model parts to be more easily computed
     * (Translations/rotations for subclass implementations etc.)
     */
    public abstract ModelRenderer getWing(HandSide side);
    
	//flying wings pose when the ability item is held and the entity has the "fly" tag, back pose otherwise
	private void setWingsPose(ZoanEntity entity) {
	    ItemStack ability_item = entity.getAbilityStack();
		// Wings open only when the ability stack holds an AbilityItem and the entity has the "fly"
		// tag; sprinting then picks FLYING, else HOVERING.
		if(ability_item.func_77973_b() instanceof AbilityItem && entity.func_184216_O().contains("fly")) {
			if(entity.func_70051_ag()) {
				this.wingsPose = WingPose.FLYING;
			} else {
				this.wingsPose = WingPose.HOVERING;
			}
		} else {
			// Any other case folds the wings back.
			this.wingsPose = WingPose.BACK;
		}
	}
	
}
