// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.client.renderer.tileentity;

import com.mojang.blaze3d.matrix.MatrixStack;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityType;
import net.minecraft.util.math.BlockPos;

public class TileEntityRendererDispatcher {
    public static final TileEntityRendererDispatcher field_147556_a = new TileEntityRendererDispatcher();
    private final Map<TileEntityType<?>, TileEntityRenderer<?>> renderers = new HashMap<>();

    public <T extends TileEntity> void setSpecialRendererInternal(TileEntityType<T> type, Function<? super TileEntityRendererDispatcher, ? extends TileEntityRenderer<? super T>> factory) {
        renderers.put(type, factory.apply(this));
    }

    @SuppressWarnings("unchecked")
    public <T extends TileEntity> TileEntityRenderer<T> func_147547_b(T tileEntity) { return (TileEntityRenderer<T>) renderers.get(tileEntity.func_200662_C()); }

    /** renderTileEntity: runs the bound renderer at the tile's block position. */
    public <T extends TileEntity> void func_228850_a_(T tileEntity, float partialTicks, MatrixStack ms, IRenderTypeBuffer buffers) {
        TileEntityRenderer<T> r = func_147547_b(tileEntity);
        if (r == null) return;
        BlockPos pos = tileEntity.func_174877_v();
        ms.func_227860_a_();
        ms.func_227861_a_(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p());
        // The game passes the world's combined light at the tile and checks view distance first;
        // here the light is always the same constant.
        r.func_225616_a_(tileEntity, partialTicks, ms, buffers, 15728880, 655360);
        ms.func_227865_b_();
    }
}
