// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;
import net.minecraft.client.renderer.model.ItemCameraTransforms;
import net.minecraft.client.renderer.tileentity.ItemStackTileEntityRenderer;
import net.minecraft.entity.LivingEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

/** Item renderer: items with a Forge ISTER are passed to it (like the built-in model); others draw nothing. */
public class ItemRenderer {
    /** Stacks handed to the renderer (for tests). */
    public int rendered;

    public void func_229109_a_(LivingEntity entity, ItemStack stack, ItemCameraTransforms.TransformType type, boolean leftHand, MatrixStack ms, IRenderTypeBuffer buffers, World world, int light, int overlay) {
        if (!stack.func_190926_b()) render(stack, type, ms, buffers, light, overlay);
    }

    public void func_229110_a_(ItemStack stack, ItemCameraTransforms.TransformType type, int light, int overlay, MatrixStack ms, IRenderTypeBuffer buffers) {
        if (!stack.func_190926_b()) render(stack, type, ms, buffers, light, overlay);
    }

    /** renderItemIntoGUI */
    public void func_175042_a(ItemStack stack, int x, int y) {
        // This stub ignores x and y, unlike Minecraft, which draws at those screen coordinates.
        if (!stack.func_190926_b()) render(stack, ItemCameraTransforms.TransformType.GUI, new MatrixStack(), new IRenderTypeBuffer.Impl(), 15728880, 655360);
    }

    private void render(ItemStack stack, ItemCameraTransforms.TransformType type, MatrixStack ms, IRenderTypeBuffer buffers, int light, int overlay) {
        rendered++;
        // This stub calls the ISTER whenever one is set, unlike Minecraft, which does so only for
        // built-in models and draws baked quads otherwise.
        ItemStackTileEntityRenderer ister = stack.func_77973_b().getItemStackTileEntityRenderer();
        if (ister != null) {
            ms.func_227860_a_();
            ister.func_239207_a_(stack, type, ms, buffers, light, overlay);
            ms.func_227865_b_();
        }
    }

    public static IVertexBuilder func_239386_a_(IRenderTypeBuffer buffers, RenderType type, boolean noEntity, boolean glint) { return buffers.getBuffer(type); }
    public static IVertexBuilder func_239391_c_(IRenderTypeBuffer buffers, RenderType type, boolean noEntity, boolean glint) { return buffers.getBuffer(type); }
}
