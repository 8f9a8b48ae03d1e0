// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.entity.projectile.AbstractArrowEntity;

/** Arrow renderer: runs its pose transforms, draws nothing. */
public abstract class ArrowRenderer<T extends AbstractArrowEntity> extends EntityRenderer<T> {
    public ArrowRenderer(EntityRendererManager manager) { super(manager); }

    @Override
    public void func_225623_a_(T entity, float entityYaw, float partialTicks, MatrixStack ms, IRenderTypeBuffer buffers, int light) {
        ms.func_227860_a_();
        // Scale only; Minecraft also rotates to the arrow's yaw and pitch.
        ms.func_227862_a_(0.05625F, 0.05625F, 0.05625F);
        buffers.getBuffer(net.minecraft.client.renderer.RenderType.func_228638_b_(func_110775_a(entity)));
        ms.func_227865_b_();
        super.func_225623_a_(entity, entityYaw, partialTicks, ms, buffers, light);
    }
}
