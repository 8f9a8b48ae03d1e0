// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.client.particle;

import com.mojang.blaze3d.vertex.IVertexBuilder;
import net.minecraft.client.renderer.ActiveRenderInfo;
import net.minecraft.client.world.ClientWorld;

/** A camera-facing quad: its four vertices go to the (no-op) vertex builder. */
public abstract class TexturedParticle extends Particle {
    protected float field_70544_f = 0.1F * (field_187136_p.nextFloat() * 0.5F + 0.5F) * 2.0F;

    protected TexturedParticle(ClientWorld world, double x, double y, double z) { super(world, x, y, z); }
    protected TexturedParticle(ClientWorld world, double x, double y, double z, double mx, double my, double mz) { super(world, x, y, z, mx, my, mz); }

    @Override
    public void func_225606_a_(IVertexBuilder buffer, ActiveRenderInfo info, float partialTicks) {
        int light = func_189214_a(partialTicks);
        float u0 = func_217563_c(), u1 = func_217564_d(), v0 = func_217562_e(), v1 = func_217560_f();
        float[][] corners = {{-1, -1}, {-1, 1}, {1, 1}, {1, -1}};
        float[][] uv = {{u1, v1}, {u1, v0}, {u0, v0}, {u0, v1}};
        // This stub places the quad in world space at the current position, unlike Minecraft,
        // which interpolates by partialTicks and turns it toward the camera.
        for (int i = 0; i < 4; i++)
            buffer.func_225582_a_(field_187126_f + corners[i][0] * field_70544_f, field_187127_g + corners[i][1] * field_70544_f, field_187128_h)
                  .func_225583_a_(uv[i][0], uv[i][1]).func_227885_a_(field_70552_h, field_70553_i, field_70551_j, field_82339_as).func_227886_a_(light).func_181675_d();
    }

    protected abstract float func_217563_c();
    protected abstract float func_217564_d();
    protected abstract float func_217562_e();
    protected abstract float func_217560_f();
}
