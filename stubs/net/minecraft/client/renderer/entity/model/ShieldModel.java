// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.client.renderer.entity.model;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.model.Model;
import net.minecraft.client.renderer.model.ModelRenderer;

public class ShieldModel extends Model {
    private final ModelRenderer plate, handle;

    public ShieldModel() {
        super(RenderType::func_228634_a_);
        plate = new ModelRenderer(64, 64, 0, 0); plate.func_228300_a_(-6, -11, -2, 12, 22, 1);
        handle = new ModelRenderer(64, 64, 26, 0); handle.func_228300_a_(-1, -3, -1, 2, 6, 6);
    }

    public ModelRenderer func_228293_a_() { return plate; }
    public ModelRenderer func_228294_b_() { return handle; }
    @Override
    public void func_225598_a_(MatrixStack ms, IVertexBuilder b, int light, int overlay, float r, float g, float bl, float a) {
        // Only the matrix stack is touched here, because the ModelRenderer stub draws no boxes,
        // unlike the game's parts.
        plate.func_228309_a_(ms, b, light, overlay, r, g, bl, a);
        handle.func_228309_a_(ms, b, light, overlay, r, g, bl, a);
    }
}
