package fr.dorvitia.devilfruits.entities.zoans;

import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.util.HandSide;

/**
 * Reusable basic structure for creating animal based zoan models
 */
public abstract class ZoanQuadrupedModel extends ZoanModel {
	
	// 4-legged structure side positions for getLeg method
	public enum LegSide {
		/**
		 * Picks the back or front pair of legs; together with a HandSide it names one of four
		 * legs.
		 */
		BACK,FRONT;
	}
	
	public ZoanQuadrupedModel(int textureWidthIn, int textureHeightIn) {
		super(textureWidthIn, textureHeightIn);
	}
	
    //returns the leg at the given side and position
    protected abstract ModelRenderer getLeg(HandSide side, LegSide legSide);
	
}
