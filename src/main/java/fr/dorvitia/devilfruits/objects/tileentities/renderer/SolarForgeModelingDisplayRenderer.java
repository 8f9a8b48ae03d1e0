/*
 * Draws a SolarForgeModelingDisplayTileEntity each frame. Every input stack is placed on a small
 * grid above the block, spun and scaled down, and the fluid in the linked main block's tank is
 * drawn as a flat top and bottom face in each of the eight block cells around the display.
 * func_225616_a_ drives the pass. It calls translat4x4 to place each stack and renderFluid once
 * per neighbour cell, each between its own func_227860_a_ and func_227865_b_ calls on the shared
 * matrix stack. The degrees counter is the only state kept from one frame to the next.
 */
package fr.dorvitia.devilfruits.objects.tileentities.renderer;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import fr.dorvitia.devilfruits.objects.tileentities.SolarForgeModelingDisplayTileEntity;

import java.util.List;

import javax.annotation.Nonnull;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.model.ItemCameraTransforms;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.tileentity.TileEntityRenderer;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.inventory.container.PlayerContainer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Matrix4f;
import net.minecraft.util.math.vector.Vector3f;
import net.minecraftforge.fluids.FluidAttributes;
import net.minecraftforge.fluids.FluidStack;

public class SolarForgeModelingDisplayRenderer extends TileEntityRenderer<SolarForgeModelingDisplayTileEntity>
{
    /**
     * Kept on the renderer rather than on each tile entity, so every display this instance draws
     * shares it. It grows by one for each stack drawn, so the spin per frame grows with the number
     * of stacks.
     */
    private float degrees = 0;

    public SolarForgeModelingDisplayRenderer(TileEntityRendererDispatcher rendererDispatcherIn)
    {
        super(rendererDispatcherIn);
    }

    /**
     * The position of a stack in getInputStacks decides where it is drawn: the n-th stack gets
     * index n for translat4x4, so the first nine fill the grid and later ones are raised.
     */
    @Override
    public void func_225616_a_(SolarForgeModelingDisplayTileEntity tileEntityIn, float partialTicks, MatrixStack matrixStackIn, IRenderTypeBuffer bufferIn, int combinedLightIn, int combinedOverlayIn)
    {
        int index = 0;
        for (ItemStack stack : tileEntityIn.getInputStacks())
        {
            matrixStackIn.func_227860_a_();
            this.translat4x4(matrixStackIn, index);
            // The two translations add up to (0.5, 1.2, 0.5) on top of the grid offset, so the
            // stack at index 0 sits at (0.2, 1.2, 0.2) before rotation and scaling.
            matrixStackIn.func_227861_a_(0.5D, 1.1D, 0.5D);

            matrixStackIn.func_227861_a_(0.0D, 0.1D, 0.0D);
            // The post-increment hands the old float value, divided by 16, to the rotation. With
            // three stacks and degrees at 32, the stacks get 2.0, 2.0625 and 2.125, so
            // neighbouring stacks turn slightly out of phase.
            matrixStackIn.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_((this.degrees++) / 16));

            // Applied after the translations, so the 0.3 factor shrinks the item without moving
            // its placement.
            matrixStackIn.func_227862_a_(0.3F, 0.3F, 0.3F);

            Minecraft.func_71410_x().func_175599_af().func_229110_a_(stack, ItemCameraTransforms.TransformType.FIXED, combinedLightIn, combinedOverlayIn, matrixStackIn, bufferIn);
            matrixStackIn.func_227865_b_();
            index++;
        }
        // Every X/Z combination of -1, 0 and 1 at Y 0 except the centre, so fluid is drawn in the
        // ring of cells around the display and never in its own cell.
        List<BlockPos> blockPos = NonNullList.func_191196_a();
        blockPos.add(new BlockPos(-1, 0, -1));
        blockPos.add(new BlockPos(-1, 0, 0));
        blockPos.add(new BlockPos(-1, 0, 1));
        blockPos.add(new BlockPos(0, 0, -1));
        blockPos.add(new BlockPos(0, 0, 1));
        blockPos.add(new BlockPos(1, 0, -1));
        blockPos.add(new BlockPos(1, 0, 0));
        blockPos.add(new BlockPos(1, 0, 1));
        for (BlockPos pos : blockPos)
        {
            matrixStackIn.func_227860_a_();
            // The offset is applied before renderFluid reads the current matrix, so the same
            // unit-square geometry lands in that neighbour cell.
            matrixStackIn.func_227861_a_(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p());
            renderFluid(tileEntityIn, matrixStackIn, bufferIn);
            matrixStackIn.func_227865_b_();
        }
        matrixStackIn.func_227860_a_();
        matrixStackIn.func_227861_a_(0, 3f, 0);
        matrixStackIn.func_227865_b_();
    }

    /**
     * Draws nothing when there is no main block tile entity, when the tank amount is not above
     * zero, or when the still texture gives no sprite.
     */
    private void renderFluid(@Nonnull SolarForgeModelingDisplayTileEntity tileEntity, MatrixStack matrix, IRenderTypeBuffer bufferIn)
    {
        float TANK_THICKNESS = 0f;
        if (tileEntity.getMainBlockTileEntity() == null)
        {
            return;
        }
        FluidStack fluid = tileEntity.getMainBlockTileEntity().fluidTank.getFluid();
        // Height of the fluid faces in block units: 5500 gives 0.5, 11000 gives 1.0, and anything
        // above 11000 rises past one block.
        float scale = (float) fluid.getAmount() / 11000.0f;
        if (scale > 0)
        {
            Matrix4f matrix4f = matrix.func_227866_c_().func_227870_a_();

            FluidAttributes attributes = fluid.getFluid().getAttributes();
            ResourceLocation still = attributes.getStillTexture(fluid);
            TextureAtlasSprite sprite = Minecraft.func_71410_x().func_228015_a_(PlayerContainer.field_226615_c_).apply(still);

            if (sprite == null)
            {
                return;
            }
            IVertexBuilder renderer = bufferIn.getBuffer(RenderType.func_228658_l_(sprite.func_229241_m_().func_229223_g_()));

            float u1 = sprite.func_94209_e();
            float v1 = sprite.func_94206_g();
            float u2 = sprite.func_94212_f();
            float v2 = sprite.func_94210_h();
            // With TANK_THICKNESS and offset both 0 and margin 1, every X and Z below is either 0
            // or 1, so each face covers the whole cell.
            float margin = 1.0f;
            float offset = 0f;
            int color = fluid.getFluid().getAttributes().getColor();
            // The colour is unpacked as ARGB with each channel scaled to 0–1. For example,
            // 0x80FF0000 gives r 1, g 0, b 0 and alpha 128/255, about 0.5.
            float r = ((color >> 16) & 0xff) / 255f;
            float g = ((color >> 8) & 0xff) / 255f;
            float b = ((color) & 0xff) / 255f;
            float alpha = ((color >> 24) & 0xff) / 255f;

            int light = 0x00F000F0;

            // The first four vertices form the top face at height scale, going (0,0), (0,1),
            // (1,1), (1,0) in X/Z. Each one pairs with sprite corner u1v1, u1v2, u2v2, u2v1, so
            // the texture spans the face once.
            renderer.func_227888_a_(matrix4f, TANK_THICKNESS + offset, scale + TANK_THICKNESS, TANK_THICKNESS + offset).func_227885_a_(r, g, b, alpha).func_225583_a_(u1, v1).func_227886_a_(light).func_181675_d();

            renderer.func_227888_a_(matrix4f, TANK_THICKNESS + offset, scale + TANK_THICKNESS, margin - TANK_THICKNESS).func_227885_a_(r, g, b, alpha).func_225583_a_(u1, v2).func_227886_a_(light).func_181675_d();

            renderer.func_227888_a_(matrix4f, margin - TANK_THICKNESS, scale + TANK_THICKNESS, margin - TANK_THICKNESS).func_227885_a_(r, g, b, alpha).func_225583_a_(u2, v2).func_227886_a_(light).func_181675_d();

            renderer.func_227888_a_(matrix4f, margin - TANK_THICKNESS, scale + TANK_THICKNESS, TANK_THICKNESS + offset).func_227885_a_(r, g, b, alpha).func_225583_a_(u2, v1).func_227886_a_(light).func_181675_d();

            // The last four vertices form the bottom face at height 0 and walk the same corners in
            // reverse, so they wind opposite to the top face.
            renderer.func_227888_a_(matrix4f, margin - TANK_THICKNESS, TANK_THICKNESS, TANK_THICKNESS + offset).func_227885_a_(r, g, b, alpha).func_225583_a_(u2, v1).func_227886_a_(light).func_181675_d();

            renderer.func_227888_a_(matrix4f, margin - TANK_THICKNESS, TANK_THICKNESS, margin - TANK_THICKNESS).func_227885_a_(r, g, b, alpha).func_225583_a_(u2, v2).func_227886_a_(light).func_181675_d();

            renderer.func_227888_a_(matrix4f, TANK_THICKNESS + offset, TANK_THICKNESS, margin - TANK_THICKNESS).func_227885_a_(r, g, b, alpha).func_225583_a_(u1, v2).func_227886_a_(light).func_181675_d();
            renderer.func_227888_a_(matrix4f, TANK_THICKNESS + offset, TANK_THICKNESS, TANK_THICKNESS + offset).func_227885_a_(r, g, b, alpha).func_225583_a_(u1, v1).func_227886_a_(light).func_181675_d();

        }
    }

    /**
     * Indices 0–8 form a 3x3 grid spaced 0.3 apart. X comes from index/3 and Z from index%3, each
     * mapped to -0.3, 0 or 0.3; for example, 7 gives X 0.3 and Z 0. Indices 9, 10, 12 and 13 sit
     * 0.2 higher over the edge midpoints, 14 sits 0.2 above the centre and 15 sits 0.4 above it.
     * Index 11 and any index above 15 match no case and stay at the centre, like index 4.
     */
    private void translat4x4(MatrixStack matrixStackIn, int index)
    {
        float posX = 0.0F;
        float posY = 0.0F;
        float posZ = 0.0F;

        switch (index)
        {
            case 0:
                posX = -0.3f;
                posZ = -0.3f;
                break;

            case 1:
                posX = -0.3f;
                posZ = -0.0f;
                break;

            case 2:
                posX = -0.3f;
                posZ = 0.3f;
                break;

            case 3:
                posX = 0.0f;
                posZ = -0.3f;
                break;

            case 4:
                posX = 0.0f;
                posZ = 0.0f;
                break;

            case 5:
                posX = 0.0f;
                posZ = 0.3f;
                break;

            case 6:
                posX = 0.3f;
                posZ = -0.3f;
                break;

            case 7:
                posX = 0.3f;
                posZ = 0.0f;
                break;

            case 8:
                posX = 0.3f;
                posZ = 0.3f;
                break;

            case 9:
                posY = 0.2f;
                posZ = 0.3f;
                break;

            case 10:
                posY = 0.2f;
                posZ = -0.3f;
                break;

            case 12:
                posY = 0.2f;
                posX = 0.3f;
                break;

            case 13:
                posY = 0.2f;
                posX = -0.3f;
                break;

            case 14:
                posY = 0.2f;
                break;

            case 15:
                posY = 0.4f;
                break;
        }

        matrixStackIn.func_227861_a_(posX, posY, posZ);
    }
}
