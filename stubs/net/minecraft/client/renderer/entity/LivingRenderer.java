// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.client.renderer.entity;

import com.google.common.collect.Lists;
import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;
import java.util.List;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.entity.LivingEntity;
import net.minecraft.util.math.vector.Vector3f;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.common.MinecraftForge;

/** Living renderer: fires RenderLivingEvent, poses the model, runs it and each layer (nothing is drawn). */
public abstract class LivingRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T> implements IEntityRenderer<T, M> {
    protected M field_77045_g;
    protected List<LayerRenderer<T, M>> field_177097_h = Lists.newArrayList();

    public LivingRenderer(EntityRendererManager manager, M model, float shadowSize) {
        super(manager);
        this.field_77045_g = model;
        this.field_76989_e = shadowSize;
    }

    public final boolean func_177094_a(LayerRenderer<T, M> layer) { return field_177097_h.add(layer); }

    @Override
    public M func_217764_d() { return field_77045_g; }

    @Override
    public void func_225623_a_(T entity, float entityYaw, float partialTicks, MatrixStack ms, IRenderTypeBuffer buffers, int light) {
        if (MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Pre<>(entity, this, partialTicks, ms, buffers, light))) return;
        ms.func_227860_a_();
        M model = field_77045_g;
        float age = func_77044_a(entity, partialTicks);
        // These values come straight from the current fields; vanilla blends them with last tick's
        // values by partialTicks, so here poses step once per tick.
        float netHeadYaw = entity.field_70759_as - entity.field_70761_aq;
        float headPitch = entity.field_70125_A;
        float limbSwing = entity.field_184619_aG, limbSwingAmount = Math.min(entity.field_70721_aZ, 1.0F);
        // Only the yaw turn is applied; vanilla's rotation step also tilts dying, sleeping and
        // spinning entities.
        func_225621_a_(entity, ms, age, entityYaw, partialTicks);
        ms.func_227862_a_(-1.0F, -1.0F, 1.0F);
        func_225620_a_(entity, ms, partialTicks);
        ms.func_227861_a_(0.0D, -1.501D, 0.0D);
        if (model != null) {
            model.field_217112_c = func_77040_d(entity, partialTicks);
            model.field_217114_e = entity.func_70631_g_();
            model.func_212843_a_(entity, limbSwing, limbSwingAmount, partialTicks);
            model.func_225597_a_(entity, limbSwing, limbSwingAmount, age, netHeadYaw, headPitch);
            if (!entity.func_82150_aj()) {
                IVertexBuilder vb = buffers.getBuffer(model.func_228282_a_(func_110775_a(entity)));
                model.func_225598_a_(ms, vb, light, func_229117_c_(entity, func_225625_b_(entity, partialTicks)), 1.0F, 1.0F, 1.0F, 1.0F);
            }
        }
        // Layers run even for spectators here; vanilla skips them for spectator entities.
        for (LayerRenderer<T, M> layer : field_177097_h)
            layer.func_225628_a_(ms, buffers, light, entity, limbSwing, limbSwingAmount, partialTicks, age, netHeadYaw, headPitch);
        ms.func_227865_b_();
        super.func_225623_a_(entity, entityYaw, partialTicks, ms, buffers, light);
        MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Post<>(entity, this, partialTicks, ms, buffers, light));
    }

    /** getPackedOverlay: red tint while hurt or dying. */
    public static int func_229117_c_(LivingEntity entity, float u) {
        int v = entity.field_70737_aN > 0 || entity.field_70725_aQ > 0 ? 3 : 10;
        return (int) (u * 15.0F) | v << 16;
    }

    protected void func_225620_a_(T entity, MatrixStack ms, float partialTicks) {}

    protected void func_225621_a_(T entity, MatrixStack ms, float ageInTicks, float rotationYaw, float partialTicks) {
        ms.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(180.0F - rotationYaw));
    }

    protected float func_225625_b_(T entity, float partialTicks) { return 0.0F; }
    protected float func_77040_d(T entity, float partialTicks) { return entity.field_70733_aJ; }
    protected float func_77044_a(T entity, float partialTicks) { return entity.field_70173_aa + partialTicks; }
}
