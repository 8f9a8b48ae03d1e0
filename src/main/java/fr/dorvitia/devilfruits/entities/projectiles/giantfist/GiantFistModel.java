/*
 * Client model for the fire giant fist: a single 16 by 16 by 32 box on a 128 by 128 texture, with
 * no per-frame animation, whose angles are set from outside through setRotation and which is drawn
 * with the light and overlay values it is given.
 */
package fr.dorvitia.devilfruits.entities.projectiles.giantfist;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import fr.dorvitia.devilfruits.entities.projectiles.giantfist.fire.FireGiantFistEntity;

import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.client.renderer.model.ModelRenderer;

public class GiantFistModel extends EntityModel<FireGiantFistEntity>{
	private final ModelRenderer GiantFist;
	public GiantFistModel() 
	{
		// Texture sheet size; the box below takes its UVs from offset 0,0 on this sheet.
		field_78090_t = 128;
		field_78089_u = 128;

		GiantFist = new ModelRenderer(this);
		// The box spans x -8 to 8, y 0 to 16 and z -17 to 15, with no inflation and no mirroring.
		GiantFist.func_78784_a(0, 0).func_228303_a_(-8.0F, 0.0F, -17.0F, 16.0F, 16.0F, 32.0F, 0.0F, false);
	}

	@Override
	public void func_225597_a_(FireGiantFistEntity entityIn, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) 
	{

	}

	/**
	 * Angles are radians, written straight onto the box, so they persist until the next call.
	 */
	public void setRotation(float x, float y, float z) 
	{
		GiantFist.field_78795_f = x;
		GiantFist.field_78796_g = y;
		GiantFist.field_78808_h = z;
	}

	@Override
	public void func_225598_a_(MatrixStack matrixStackIn, IVertexBuilder bufferIn, int packedLightIn, int packedOverlayIn, float red, float green, float blue, float alpha) 
	{
		GiantFist.func_228308_a_(matrixStackIn, bufferIn, packedLightIn, packedOverlayIn);
	}

}
