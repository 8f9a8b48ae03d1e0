package fr.dorvitia.devilfruits.entities.zoans;

import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.entity.LivingEntity;
import net.minecraft.util.Hand;
import net.minecraft.util.HandSide;

/**
 * Base model for zoan entities; subclasses expose their parts through getBody and getHead so
 * shared pose code can work on any shape.
 */
public abstract class ZoanModel extends EntityModel<ZoanEntity> {

	public ZoanModel() {}
	
	public ZoanModel(int textureWidthIn, int textureHeightIn) {
		this.field_78090_t = textureWidthIn;
	    this.field_78089_u = textureHeightIn;
	}
	
    @Override
	public void func_225597_a_(ZoanEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// Copies the riding state into the model before any pose code runs, so subclasses can read
		// it to pick a sitting pose.
		this.field_217113_d = entity.func_184218_aH();
		// Writes the model's swing progress back onto the entity; setModelSwinging reads the same
		// model field later in the frame.
		entity.field_70733_aJ = this.field_217112_c;
	}
	
    //get the model main hand from entityLiving parameter
    public HandSide getMainHand(LivingEntity entityIn) {
        HandSide handside = entityIn.func_184591_cq();
        // The swinging hand is the main hand only when the swing hand is MAIN_HAND; otherwise the
        // opposite side is used, so a left-handed entity swinging its off hand animates the right
        // arm.
        return entityIn.field_184622_au == Hand.MAIN_HAND ? handside : handside.func_188468_a();
    }
	
    /**
     * Should return the body ModelRenderer for model parts to be more easily computed
     * (Translations/rotations for subclass implementations etc.)
     */
    protected abstract ModelRenderer getBody();
    
    /**
     * Should return the head ModelRenderer for model parts to be more easily computed
     * (Translations/rotations for subclass implementations etc.)
     */
    protected abstract ModelRenderer getHead();
    
    /**
     * Helper function to set the rotation of model parts
     */
    public void setRotationAngle(ModelRenderer modelRenderer, float x, float y, float z) {
        modelRenderer.field_78795_f = x;
        modelRenderer.field_78796_g = y;
        modelRenderer.field_78808_h = z;
    }
	
}
