// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.client.renderer.entity.model;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;
import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.entity.Entity;

public abstract class AgeableModel<E extends Entity> extends EntityModel<E> {
    protected abstract Iterable<ModelRenderer> func_225602_a_();
    protected abstract Iterable<ModelRenderer> func_225600_b_();

    @Override
    public void func_225598_a_(MatrixStack ms, IVertexBuilder buffer, int light, int overlay, float r, float g, float b, float a) {
        // The child flag is ignored; vanilla scales head and body down for children.
        for (ModelRenderer part : func_225602_a_()) part.func_228309_a_(ms, buffer, light, overlay, r, g, b, a);
        for (ModelRenderer part : func_225600_b_()) part.func_228309_a_(ms, buffer, light, overlay, r, g, b, a);
    }
}
