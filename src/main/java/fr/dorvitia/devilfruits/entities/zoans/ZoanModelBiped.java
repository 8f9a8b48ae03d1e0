package fr.dorvitia.devilfruits.entities.zoans;

import com.mojang.blaze3d.matrix.MatrixStack;

import fr.dorvitia.devilfruits.inits.ItemsInit;

import net.minecraft.client.renderer.entity.model.BipedModel;
import net.minecraft.client.renderer.entity.model.IHasArm;
import net.minecraft.client.renderer.model.ModelHelper;
import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.entity.LivingEntity;
import net.minecraft.item.CrossbowItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.util.Hand;
import net.minecraft.util.HandSide;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Vector3f;

/**
 * Biped zoan model: each frame it resets every part, then layers walking, head, sitting,
 * held-item, swing and sneak poses in a fixed order.
 */
public abstract class ZoanModelBiped extends ZoanModel implements IHasArm {

    public BipedModel.ArmPose leftArmPose = BipedModel.ArmPose.EMPTY;
    public BipedModel.ArmPose rightArmPose = BipedModel.ArmPose.EMPTY;
    
	public ZoanModelBiped(int textureWidthIn, int textureHeightIn) {
		super(textureWidthIn, textureHeightIn);
	}
	
    @Override
	public void func_225597_a_(ZoanEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// Runs first so the riding flag and swing progress are set before the sitting check and
		// the swing animation read them.
		super.func_225597_a_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
		
		//Reset values of entity body rotations and angles
		this.resetModel();
		
		//apply natural movements
		this.setArmWavering(limbSwing, limbSwingAmount, ageInTicks);
		// Walking and arm waving add to angles, so they rely on resetModel having zeroed them
		// first; called twice without a reset, the swing would double.
		this.setWalkingMovements(limbSwing, limbSwingAmount);
		// Head angles must be set before the arm poses, because bow, crossbow and swing poses read
		// the head rotation.
		this.setHeadMovements(headPitch, netHeadYaw);
		
		//Check if entity is sitting
		if(this.field_217113_d) {
			//apply sitting pose
			this.setModelSitting(ageInTicks);
		}
		
		// Arm poses are worked out again every frame from the held and used items, so an old pose
		// never carries over.
		this.setArmsPose(entity);
		//set model arm angles
		this.setModelFromArmsPose(entity, true);
		// Both sides are applied, since a crossbow or bow pose on one side also moves the other
		// arm.
		this.setModelFromArmsPose(entity, false);
		
		//Set model arms for swinging animation
		this.setModelSwinging(entity, ageInTicks);
		
		//Set model arms for sneaking animation
		if (entity.func_225608_bj_()) {
			// Sneaking moves rotation points and tilts the body; the else branch puts them back,
			// because the swing animation may have moved the arm points this frame.
			this.setModelSneaking();
		} else {
			//reset rotation and position points
			this.resetRotationPoints();
			// Undoes the sneak tilt on the body X angle when not sneaking.
			this.resetBodyAngleX();
		}
	}
    
	/**
	 * Must return the arm on the given side; pose code calls it many times per frame, so it should
	 * return the same stored part every time.
	 */
	public abstract ModelRenderer getArm(HandSide side);
    
    public abstract ModelRenderer getLeg(HandSide side);
    
    /**
     * Used to set rotation points of all individual body parts each to aligned points (mainly used in setModel-type methods)
     */
    protected abstract void resetRotationPoints();
    
    /**
     * Used to set rotation angles of all individual body parts each to 0 (mainly used in setModel-type methods)
     */
    protected abstract void resetRotationAngles();
	
    /**
     * Points must be reset along with angles, because swing and sneak change arm and body
     * positions and additive steps would build up across frames.
     */
    protected void resetModel() {
    	this.resetRotationPoints();
    	this.resetRotationAngles();
    }

    protected void resetBodyAngleX() {
        this.getBody().field_78795_f = 0.0F;
    }
    
    //private method to set rightArmPose from item as BipedModel.ArmPose
    private void setRightArmsPose(ItemStack stack) {
        Item item = stack.func_77973_b();
        if (item == Items.field_185159_cQ) {
            this.rightArmPose = BipedModel.ArmPose.BLOCK;
        } else if (item == Items.field_203184_eO || item == ItemsInit.ice_trident_item.get()) {
            this.rightArmPose = BipedModel.ArmPose.THROW_SPEAR;
        } else if (item == Items.field_151031_f) {
            this.rightArmPose = BipedModel.ArmPose.BOW_AND_ARROW;
        } else if (item == Items.field_222114_py) {
            // A crossbow that is charged gives no pose here, so the pose set earlier in this
            // frame, EMPTY, stays.
            if (!CrossbowItem.func_220012_d(stack)) {
                this.rightArmPose = BipedModel.ArmPose.CROSSBOW_CHARGE;
            }
        } else {
            this.rightArmPose = BipedModel.ArmPose.EMPTY;
        }
    }
    
    //private method to set leftArmPose from item as BipedModel.ArmPose
    private void setLeftArmsPose(ItemStack stack) {
        Item item = stack.func_77973_b();
        if (item == Items.field_185159_cQ) {
            this.leftArmPose = BipedModel.ArmPose.BLOCK;
        } else if (item == Items.field_203184_eO || item == ItemsInit.ice_trident_item.get()) {
            this.leftArmPose = BipedModel.ArmPose.THROW_SPEAR;
        } else if (item == Items.field_151031_f) {
            this.leftArmPose = BipedModel.ArmPose.BOW_AND_ARROW;
        }  else if (item == Items.field_222114_py) {
            if (!CrossbowItem.func_220012_d(stack)) {
                this.leftArmPose = BipedModel.ArmPose.CROSSBOW_CHARGE;
            }
        } else {
            this.leftArmPose = BipedModel.ArmPose.EMPTY;
        }
    }
    
    /**
     * Available ArmPose:
     * BLOCK, ITEM, THROW_SPEAR, BOW_AND_ARROW, CROSSBOW_CHARGE, CROSSBOW_HOLD, EMPTY
     */
    private void setArmsPose(ZoanEntity entity) {
    	// Both arms start as EMPTY, so any branch that sets only one side leaves the other empty.
    	this.rightArmPose = BipedModel.ArmPose.EMPTY;
        this.leftArmPose = BipedModel.ArmPose.EMPTY;

        // An item in active use takes priority over anything held.
        if (!entity.func_184607_cu().func_190926_b()) {
            ItemStack itemstack = entity.func_184607_cu();
            
            //check if active hand is set to main hand, then assign item accordingly to the half-body side (right or left)
            if (entity.func_184600_cs() == Hand.MAIN_HAND) {
                if (entity.func_184591_cq() == HandSide.RIGHT) {
                    this.setRightArmsPose(itemstack);
                } else {
                    this.setLeftArmsPose(itemstack);
                }
            } else {
                if (entity.func_184591_cq() == HandSide.RIGHT) {
                    this.setLeftArmsPose(itemstack);
                } else {
                    this.setRightArmsPose(itemstack);
                }
            }
        } else if (entity.func_184614_ca().func_77973_b() == Items.field_222114_py || entity.func_184592_cb().func_77973_b() == Items.field_222114_py) {
        	
            // The main-hand charged crossbow is checked first; it only gets a pose when the active
            // hand is MAIN_HAND.
            if (CrossbowItem.func_220012_d(entity.func_184614_ca())) {
                if (entity.func_184600_cs() == Hand.MAIN_HAND) {
                    if (entity.func_184591_cq() == HandSide.RIGHT) {
                        this.rightArmPose = BipedModel.ArmPose.CROSSBOW_HOLD;
                    } else {
                        this.leftArmPose = BipedModel.ArmPose.CROSSBOW_HOLD;
                    }
                }
            } else if (CrossbowItem.func_220012_d(entity.func_184592_cb())) {
                if (entity.func_184591_cq() == HandSide.RIGHT) {
                    this.leftArmPose = BipedModel.ArmPose.CROSSBOW_HOLD;
                } else {
                    this.rightArmPose = BipedModel.ArmPose.CROSSBOW_HOLD;
                }
            } else {
                this.rightArmPose = BipedModel.ArmPose.EMPTY;
                this.leftArmPose = BipedModel.ArmPose.EMPTY;
            }

        } else {
            // Nothing in use and no crossbow: any non-empty stack gets the generic ITEM pose on
            // the side that holds it.
            if (entity.func_184591_cq() == HandSide.RIGHT) {
                if (!entity.func_184614_ca().func_190926_b()) {
                    this.rightArmPose = BipedModel.ArmPose.ITEM;
                }

                if (!entity.func_184592_cb().func_190926_b()) {
                    this.leftArmPose = BipedModel.ArmPose.ITEM;
                }
            } else {
                if (!entity.func_184614_ca().func_190926_b()) {
                    this.leftArmPose = BipedModel.ArmPose.ITEM;
                }

                if (!entity.func_184592_cb().func_190926_b()) {
                    this.rightArmPose = BipedModel.ArmPose.ITEM;
                }
            }
        }
    }
    
    //get the model main hand from entityLiving parameter
    private HandSide getMainHand(ZoanEntity entityIn) {
        HandSide handside = entityIn.func_184591_cq();
        return entityIn.field_184622_au == Hand.MAIN_HAND ? handside : handside.func_188468_a();
    }
	
    //applies the arm transform of the given side to the matrix stack (used for held item rendering)
	public void func_225599_a_(HandSide sideIn, MatrixStack matrixStackIn) {
		getArmForSide(sideIn).func_228307_a_(matrixStackIn);
	}
	
	/**
	 * Translates and rotates the matrix stack like the given model part, with a custom divisor for the Y translation
	 */
	protected void customTranslateRotate(ModelRenderer model, MatrixStack matrixStackIn, float div_y) {
		// X and Z are divided by 16 to turn model pixels into block units; Y uses the caller's
		// divisor so a subclass can scale the vertical offset of a bigger model.
		matrixStackIn.func_227861_a_(model.field_78800_c / 16.0F, model.field_78797_d / div_y, model.field_78798_e / 16.0F);
		// Rotations are applied Z, then Y, then X; changing the order changes the final pose, and
		// zero angles are skipped.
		if (model.field_78808_h != 0.0F) {
			matrixStackIn.func_227863_a_(Vector3f.field_229183_f_.func_229193_c_(model.field_78808_h));
		}
		if (model.field_78796_g != 0.0F) {
			matrixStackIn.func_227863_a_(Vector3f.field_229181_d_.func_229193_c_(model.field_78796_g));
		}
		if (model.field_78795_f != 0.0F) {
			matrixStackIn.func_227863_a_(Vector3f.field_229179_b_.func_229193_c_(model.field_78795_f));
		}
	}
	
	protected ModelRenderer getArmForSide(HandSide side){
        return side == HandSide.LEFT ? getArm(HandSide.LEFT) : getArm(HandSide.RIGHT);
    }
    
    /**
     * Sets the model's arms angles from walking animation
     * @param limbSwing = limb swing progress
     * @param limbSwingAmount = limb swing amount
     * @param ageInTicks = entity age in ticks
     */
    protected void setArmWavering(float limbSwing, float limbSwingAmount, float ageInTicks) {
    	// Divisor kept at 1, so it leaves the swing unchanged.
    	float f =  1.0f;
    	// The right arm is offset by pi so it swings against the left arm; the full swing is
    	// limbSwingAmount radians at most.
    	getArm(HandSide.RIGHT).field_78795_f += MathHelper.func_76134_b(limbSwing * 0.6662F + (float)Math.PI) * 2.0F * limbSwingAmount * 0.5F / f;
    	getArm(HandSide.LEFT).field_78795_f += MathHelper.func_76134_b(limbSwing * 0.6662F) * 2.0F * limbSwingAmount * 0.5F / f;
    	// Adds the idle arm bob after the walk swing, using ageInTicks as the clock.
    	ModelHelper.func_239101_a_(getArm(HandSide.RIGHT), getArm(HandSide.LEFT), ageInTicks);
	}
    
	/**
	 * Sets the model's legs angles from walking animation
	 * @param limbSwing = limb swing progress
     * @param limbSwingAmount = limb swing amount
	 */
	protected void setWalkingMovements(float limbSwing, float limbSwingAmount) {
		float f =  1.0f;
        // Legs swing 1.4 times limbSwingAmount, wider than the arms.
        float f1 = 1.4F;

        getLeg(HandSide.RIGHT).field_78795_f += MathHelper.func_76134_b(limbSwing * 0.6662F) * f1 * limbSwingAmount / f;
        // The left leg is in phase with the right arm, the right leg with the left arm, as in a
        // normal walk.
        getLeg(HandSide.LEFT).field_78795_f += MathHelper.func_76134_b(limbSwing * 0.6662F + (float)Math.PI) * f1 * limbSwingAmount  / f;
	}

	/**
	 * Sets the model's head angles from looking rotations and angles(netHeadYaw, headPitch)
	 */
	protected void setHeadMovements(float headPitch, float netHeadYaw) {
		//degrees to radians
        this.getHead().field_78795_f = headPitch * ( (float)Math.PI / 180f);
        // Both angles come in degrees and the model parts need radians; for example 90 degrees
        // gives about 1.5708.
        this.getHead().field_78796_g = netHeadYaw * ( (float)Math.PI / 180f);
	}
	
	/**
	 * Sets the model's swing animation (when entity punch)
	 */
	protected void setModelSwinging(ZoanEntity entityIn, float ageInTicks) {
		// With no swing in progress nothing changes, so the arms keep the earlier poses.
		if (this.field_217112_c <= 0.0F) {
			//do nothing
			return;
		}

		//HandSide mainhand
		HandSide handside = getMainHand(entityIn);
		ModelRenderer modelrenderer;
		if (handside == HandSide.RIGHT) {
			modelrenderer = getArm(HandSide.RIGHT);
		} else {
			modelrenderer = getArm(HandSide.LEFT);
		}
		float swingProgress = this.field_217112_c;
		// Body twist follows sin(2*pi*sqrt(progress)) * 0.2, peaking near 0.2 radians early in the
		// swing; it is mirrored for a left-hand swing.
		this.getBody().field_78796_g = MathHelper.func_76126_a(MathHelper.func_76129_c(swingProgress) * ((float)Math.PI * 2F)) * 0.2F;
		if (handside == HandSide.LEFT) {
			this.getBody().field_78796_g *= -1.0F;
		}
		// Arm pivots are moved on a circle of radius 5 around the body so the shoulders follow the
		// twist.
		getArm(HandSide.RIGHT).field_78798_e = MathHelper.func_76126_a(this.getBody().field_78796_g) * 5.0F;
		getArm(HandSide.RIGHT).field_78800_c = -MathHelper.func_76134_b(this.getBody().field_78796_g) * 5.0F;
		getArm(HandSide.LEFT).field_78798_e = -MathHelper.func_76126_a(this.getBody().field_78796_g) * 5.0F;
		getArm(HandSide.LEFT).field_78800_c = MathHelper.func_76134_b(this.getBody().field_78796_g) * 5.0F;
		getArm(HandSide.RIGHT).field_78796_g += this.getBody().field_78796_g;
		getArm(HandSide.LEFT).field_78796_g += this.getBody().field_78796_g;
		getArm(HandSide.LEFT).field_78795_f += this.getBody().field_78796_g;
		
		//1-(1-x)^4
		swingProgress = 1.0F - this.field_217112_c;
		swingProgress *= swingProgress;
		swingProgress *= swingProgress;
		// Eases the swing as 1-(1-p)^4; at p = 0.5 this gives 0.9375, so the arm is nearly fully
		// raised by half way.
		swingProgress = 1.0F - swingProgress;
		float swingAngle = MathHelper.func_76126_a(swingProgress * (float)Math.PI);
		// The second swing term lifts the arm more when the head looks down, using the head X
		// angle set earlier.
		float swingAngle2 = MathHelper.func_76126_a(this.field_217112_c * (float)Math.PI) * -(this.getHead().field_78795_f - 0.7F) * 0.75F;
		
		modelrenderer.field_78795_f = (float)((double)modelrenderer.field_78795_f - ((double)swingAngle * 1.2D + (double)swingAngle2));
		modelrenderer.field_78796_g += this.getBody().field_78796_g * 2.0F;
		modelrenderer.field_78808_h += MathHelper.func_76126_a(this.field_217112_c * (float)Math.PI) * -0.4F;
	}
	
	/**
	 * Sets model pose to entity sitting pose
	 */
	protected void setModelSitting(float ageInTicks) {
		//HandSide
		ModelRenderer side_right = getArm(HandSide.RIGHT);
		ModelRenderer side_left = getArm(HandSide.LEFT);
		
		// The arms are lifted forward on top of their current angles.
		side_right.field_78795_f += -0.62831855F;
		side_left.field_78795_f += -0.62831855F;

		// Fixed sitting leg angles, mirrored between sides on Y and Z.
		getLeg(HandSide.RIGHT).field_78795_f = -1.4137167F;
		getLeg(HandSide.RIGHT).field_78796_g = 0.31415927F;
		getLeg(HandSide.RIGHT).field_78808_h = 0.07853982F;
		getLeg(HandSide.LEFT).field_78795_f = -1.4137167F;
		getLeg(HandSide.LEFT).field_78796_g = -0.31415927F;
		getLeg(HandSide.LEFT).field_78808_h = -0.07853982F;
	}
	
	/**
	 * Sets model pose to entity sneaking pose
	 */
	protected void setModelSneaking() {
		// Sneaking tilts the body forward by 0.5 radians and lowers the head, body, arms and legs
		// by set rotation points.
		this.getBody().field_78795_f = 0.5F;
		
		getArm(HandSide.RIGHT).field_78795_f += 0.4F;
		getArm(HandSide.LEFT).field_78795_f += 0.4F;
		getLeg(HandSide.RIGHT).field_78798_e = 4.0F;
		getLeg(HandSide.LEFT).field_78798_e = 4.0F;
		getLeg(HandSide.RIGHT).field_78797_d = 12.2F;
		getLeg(HandSide.LEFT).field_78797_d = 12.2F;
		this.getHead().field_78797_d = 4.2F;
		this.getBody().field_78797_d = 3.2F;
		getArm(HandSide.LEFT).field_78797_d = 5.2F;
		getArm(HandSide.RIGHT).field_78797_d = 5.2F;
	}
	
    /**
     * Method for setModel arms/body poses based on entity's main hand & off hand(s) item and player's right/left handedness
     * @param entity
     * @param rightHanded = true if right arm, false if left arm
     */
    public void setModelFromArmsPose(ZoanEntity entity, boolean rightHanded) {
    	BipedModel.ArmPose arm_pos = rightHanded ? this.rightArmPose : this.leftArmPose;
        // EMPTY has no case, so an empty arm keeps the angles from the walking steps.
        switch(arm_pos) {
	        case BLOCK:
	            this.setModelBlock(rightHanded);
	            break;
	        case ITEM:
	            this.setModelHoldingItem(rightHanded);
	            break;
	        case THROW_SPEAR:
	            this.setModelThrowSpear(rightHanded);
	            break;
	        case BOW_AND_ARROW:
	            this.setModelHoldBow(rightHanded);
	            break;
	        case CROSSBOW_CHARGE:
	            this.setModelChargeCrossBow(entity, rightHanded);
	            break;
	        case CROSSBOW_HOLD:
	            this.setModelHoldCrossBow(rightHanded);
        }
    }
    
    //arms pose while charging a crossbow, the other arm follows the charge progress
    protected void setModelChargeCrossBow(LivingEntity entity, boolean rightHanded) {
    	ModelRenderer holdingArm = (ModelRenderer) (rightHanded ? getArm(HandSide.RIGHT) : getArm(HandSide.LEFT));
        ModelRenderer otherArm = (ModelRenderer) (rightHanded ? getArm(HandSide.LEFT) : getArm(HandSide.RIGHT));
        holdingArm.field_78796_g = rightHanded ? -0.8F : 0.8F;
        holdingArm.field_78795_f = -0.97079635F;
        otherArm.field_78795_f = holdingArm.field_78795_f;
        // The charge duration of the used crossbow; progress is use time clamped to that duration,
        // so f2 runs from 0 to 1.
        float f = CrossbowItem.func_220026_e(entity.func_184607_cu());
        float f1 = MathHelper.func_76131_a(entity.func_184612_cw(), 0.0F, f);
        float f2 = f1 / f;
        otherArm.field_78796_g = MathHelper.func_219799_g(f2, 0.4F, 0.85F) * (rightHanded ? 1 : -1);
        // As the charge goes from 0 to 1 the other arm moves from the holding arm's pitch to
        // -pi/2, straight forward.
        otherArm.field_78795_f = MathHelper.func_219799_g(f2, otherArm.field_78795_f, (-(float)Math.PI / 2F));
    }
    
    //arms pose while holding a charged crossbow, following the head
    protected void setModelHoldCrossBow(boolean rightHanded) {
    	ModelRenderer holdingArm = (ModelRenderer) (rightHanded ? getArm(HandSide.RIGHT) : getArm(HandSide.LEFT));
        ModelRenderer otherArm = (ModelRenderer) (rightHanded ? getArm(HandSide.LEFT) : getArm(HandSide.RIGHT));
        // Both arms follow the head yaw and pitch so the crossbow aims where the entity looks.
        holdingArm.field_78796_g = (rightHanded ? -0.3F : 0.3F) + this.getHead().field_78796_g;
        otherArm.field_78796_g = (rightHanded ? 0.6F : -0.6F) + this.getHead().field_78796_g;
        holdingArm.field_78795_f = (-(float)Math.PI / 2F) + this.getHead().field_78795_f + 0.1F;
        otherArm.field_78795_f = -1.5F + this.getHead().field_78795_f;
    }
    
    //arms pose while drawing a bow, following the head
    protected void setModelHoldBow(boolean rightHanded) {
    	//bow held in the right arm
    	if(rightHanded) {
    		getArm(HandSide.RIGHT).field_78796_g = -0.1F + this.getHead().field_78796_g;
    		// The arm not holding the bow is turned 0.4 radians further inward to draw the string.
    		getArm(HandSide.LEFT).field_78796_g = 0.1F + this.getHead().field_78796_g + 0.4F;
    		getArm(HandSide.RIGHT).field_78795_f = (-(float)Math.PI / 2F) + this.getHead().field_78795_f;
    		getArm(HandSide.LEFT).field_78795_f = (-(float)Math.PI / 2F) + this.getHead().field_78795_f;
    	} else { //bow held in the left arm
    		getArm(HandSide.RIGHT).field_78796_g = -0.1F + this.getHead().field_78796_g - 0.4F;
    		getArm(HandSide.LEFT).field_78796_g = 0.1F + this.getHead().field_78796_g;
    		getArm(HandSide.RIGHT).field_78795_f = (-(float)Math.PI / 2F) + this.getHead().field_78795_f;
    		getArm(HandSide.LEFT).field_78795_f = (-(float)Math.PI / 2F) + this.getHead().field_78795_f;
    	}
    }

    //raises the arm above the head to throw a spear
    protected void setModelThrowSpear(boolean rightHanded) {
        if (rightHanded) {
            // Halves the walking swing and lifts the arm by pi, straight overhead.
            getArm(HandSide.RIGHT).field_78795_f = getArm(HandSide.RIGHT).field_78795_f * 0.5F - (float)Math.PI;
            getArm(HandSide.RIGHT).field_78796_g = 0.0F;
        } else {
        	getArm(HandSide.LEFT).field_78795_f = getArm(HandSide.LEFT).field_78795_f * 0.5F - (float)Math.PI;
        	getArm(HandSide.LEFT).field_78796_g = 0.0F;
        }
    }

    //arm pose while blocking with a shield
    protected void setModelBlock(boolean righHanded) {
        if (righHanded) {
            // Halves the walking swing and raises the arm about 0.94 radians; the Y angle of about
            // 0.52 turns it inward, mirrored per side.
            getArm(HandSide.RIGHT).field_78795_f = getArm(HandSide.RIGHT).field_78795_f * 0.5F - 0.9424779F;
            getArm(HandSide.RIGHT).field_78796_g = -0.5235988F;
        } else {
        	getArm(HandSide.LEFT).field_78795_f = getArm(HandSide.LEFT).field_78795_f * 0.5F - 0.9424779F;
        	getArm(HandSide.LEFT).field_78796_g = 0.5235988F;
        }
    }
    
    //arm pose while holding an item
    protected void setModelHoldingItem(boolean rightHanded) {
        if (rightHanded) {
        	// Halves the walking swing and lifts the arm by pi/10 so the held item sits in front.
        	getArm(HandSide.RIGHT).field_78795_f = getArm(HandSide.RIGHT).field_78795_f * 0.5F - ((float)Math.PI / 10F);
        	getArm(HandSide.RIGHT).field_78796_g = 0.0F;
        } else {
        	getArm(HandSide.LEFT).field_78795_f = getArm(HandSide.LEFT).field_78795_f * 0.5F - ((float)Math.PI / 10F);
        	getArm(HandSide.LEFT).field_78796_g = 0.0F;
        }
    }
	
}
