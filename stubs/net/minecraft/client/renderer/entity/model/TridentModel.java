// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.client.renderer.entity.model;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.model.Model;
import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.util.ResourceLocation;

public class TridentModel extends Model {
    public static final ResourceLocation field_203080_a = new ResourceLocation("textures/entity/trident.png");
    private final ModelRenderer pole;

    public TridentModel() {
        super(RenderType::func_228634_a_);
        // The game also adds base and spike parts under the pole; this stub does not.
        pole = new ModelRenderer(32, 32, 0, 6); pole.func_228301_a_(-0.5F, 2, -0.5F, 1, 25, 1, 0);
    }

    @Override
    public void func_225598_a_(MatrixStack ms, IVertexBuilder b, int light, int overlay, float r, float g, float bl, float a) {
        pole.func_228309_a_(ms, b, light, overlay, r, g, bl, a);
    }
}
