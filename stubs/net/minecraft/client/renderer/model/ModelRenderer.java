// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.client.renderer.model;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.util.math.vector.Vector3f;

/** A model part: boxes and children kept, transforms applied to the stack, nothing drawn. */
public class ModelRenderer {
    public float field_78800_c, field_78797_d, field_78798_e;
    public float field_78795_f, field_78796_g, field_78808_h;
    public boolean field_78809_i;
    public boolean field_78806_j = true;
    private float textureWidth = 64, textureHeight = 32;
    private int textureOffsetX, textureOffsetY;
    public final List<float[]> boxes = new ArrayList<>();
    public final List<ModelRenderer> childModels = new ArrayList<>();
    /** Times this part was rendered (for tests). */
    public int renderCount;

    /**
     * The game's version also hands the new part to the model through accept; this stub only
     * copies the texture size.
     */
    public ModelRenderer(Model model) { this(model.field_78090_t, model.field_78089_u, 0, 0); }
    public ModelRenderer(Model model, int texOffX, int texOffY) { this(model.field_78090_t, model.field_78089_u, texOffX, texOffY); }
    public ModelRenderer(int texWidth, int texHeight, int texOffX, int texOffY) {
        textureWidth = texWidth; textureHeight = texHeight; textureOffsetX = texOffX; textureOffsetY = texOffY;
    }

    public ModelRenderer func_78784_a(int x, int y) { textureOffsetX = x; textureOffsetY = y; return this; }
    public void func_78793_a(float x, float y, float z) { field_78800_c = x; field_78797_d = y; field_78798_e = z; }
    public void func_78792_a(ModelRenderer child) { childModels.add(child); }

    public ModelRenderer func_228300_a_(float x, float y, float z, float w, float h, float d) { addBox(x, y, z, w, h, d, 0F, field_78809_i); return this; }
    public void func_228301_a_(float x, float y, float z, float w, float h, float d, float delta) { addBox(x, y, z, w, h, d, delta, field_78809_i); }
    public void func_228303_a_(float x, float y, float z, float w, float h, float d, float delta, boolean mirror) { addBox(x, y, z, w, h, d, delta, mirror); }
    private void addBox(float x, float y, float z, float w, float h, float d, float delta, boolean mirror) {
        boxes.add(new float[] {textureOffsetX, textureOffsetY, x, y, z, w, h, d, delta, mirror ? 1 : 0, textureWidth, textureHeight});
    }

    public void func_217177_a(ModelRenderer other) {
        field_78795_f = other.field_78795_f; field_78796_g = other.field_78796_g; field_78808_h = other.field_78808_h;
        field_78800_c = other.field_78800_c; field_78797_d = other.field_78797_d; field_78798_e = other.field_78798_e;
    }

    public void func_228307_a_(MatrixStack ms) {
        ms.func_227861_a_(field_78800_c / 16.0F, field_78797_d / 16.0F, field_78798_e / 16.0F);
        if (field_78808_h != 0F) ms.func_227863_a_(Vector3f.field_229183_f_.func_229193_c_(field_78808_h));
        if (field_78796_g != 0F) ms.func_227863_a_(Vector3f.field_229181_d_.func_229193_c_(field_78796_g));
        if (field_78795_f != 0F) ms.func_227863_a_(Vector3f.field_229179_b_.func_229193_c_(field_78795_f));
    }

    public void func_228308_a_(MatrixStack ms, IVertexBuilder buffer, int light, int overlay) { func_228309_a_(ms, buffer, light, overlay, 1F, 1F, 1F, 1F); }
    public void func_228309_a_(MatrixStack ms, IVertexBuilder buffer, int light, int overlay, float r, float g, float b, float a) {
        if (!field_78806_j || (boxes.isEmpty() && childModels.isEmpty())) return;
        renderCount++;
        ms.func_227860_a_();
        func_228307_a_(ms);
        // Unlike the game, which draws this part's boxes into the buffer before its children, the
        // stub draws nothing, and buffer, light, overlay and colour are only passed on.
        for (ModelRenderer child : childModels) child.func_228309_a_(ms, buffer, light, overlay, r, g, b, a);
        ms.func_227865_b_();
    }
}
