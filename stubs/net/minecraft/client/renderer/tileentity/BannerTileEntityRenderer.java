// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.client.renderer.tileentity;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.datafixers.util.Pair;
import java.util.List;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.ItemRenderer;
import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.client.renderer.model.RenderMaterial;
import net.minecraft.item.DyeColor;
import net.minecraft.tileentity.BannerPattern;

public class BannerTileEntityRenderer {
    /** renderPatterns: renders the plate once; pattern layers draw nothing. */
    public static void func_241717_a_(MatrixStack ms, IRenderTypeBuffer buffers, int light, int overlay, ModelRenderer plate, RenderMaterial material, boolean banner, List<Pair<BannerPattern, DyeColor>> patterns, boolean glint) {
        plate.func_228308_a_(ms, material.func_229314_c_().func_229230_a_(ItemRenderer.func_239391_c_(buffers, net.minecraft.client.renderer.RenderType.func_228634_a_(material.func_229310_a_()), true, glint)), light, overlay);
    }
}
