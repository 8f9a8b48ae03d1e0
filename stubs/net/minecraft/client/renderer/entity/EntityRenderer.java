// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.culling.ClippingHelper;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

/** Base entity renderer; draws nothing. */
public abstract class EntityRenderer<T extends Entity> {
    protected final EntityRendererManager field_76990_c;
    protected float field_76989_e;

    protected EntityRenderer(EntityRendererManager manager) { this.field_76990_c = manager; }

    /** shouldRender: the entity's own range check from the camera; the stand-in frustum sees everything. */
    public boolean func_225626_a_(T entity, ClippingHelper camera, double camX, double camY, double camZ) {
        return entity.func_145770_h(camX, camY, camZ);
    }

    /**
     * Posts no RenderNameplateEvent, unlike Forge's base render, which posts one.
     */
    public void func_225623_a_(T entity, float entityYaw, float partialTicks, MatrixStack matrixStack, IRenderTypeBuffer buffer, int packedLight) {}

    public abstract ResourceLocation func_110775_a(T entity);

    public EntityRendererManager func_177068_d() { return field_76990_c; }
}
