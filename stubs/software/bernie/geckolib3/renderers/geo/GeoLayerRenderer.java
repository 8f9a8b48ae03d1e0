// Stand-in for GeckoLib 3 (not the real library): only what the mod uses.
package software.bernie.geckolib3.renderers.geo;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.LivingRenderer;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.util.ResourceLocation;
import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.geo.render.built.GeoModel;
import software.bernie.geckolib3.model.provider.GeoModelProvider;

public abstract class GeoLayerRenderer<T extends Entity & IAnimatable> {
    private final IGeoRenderer<T> entityRenderer;

    public GeoLayerRenderer(IGeoRenderer<T> entityRenderer) { this.entityRenderer = entityRenderer; }

    /** renderCopyModel: renders the model again with another texture (through the renderer, drawing nothing). */
    protected void renderCopyModel(GeoModelProvider<T> modelProvider, ResourceLocation texture, MatrixStack ms, IRenderTypeBuffer buffers, int light, T entity, float partialTicks, float red, float green, float blue) {
        if (entity.func_82150_aj()) return;
        GeoModel model = modelProvider.getModel(modelProvider.getModelLocation(entity));
        RenderType type = RenderType.func_228640_c_(texture);
        int overlay = entity instanceof LivingEntity ? LivingRenderer.func_229117_c_((LivingEntity) entity, 0.0F) : 655360;
        // The colour and light values are passed on, but IGeoRenderer.render in these stubs only
        // moves the matrix stack, so this copy adds no vertices to the buffer fetched here.
        entityRenderer.render(model, entity, partialTicks, type, ms, buffers, buffers.getBuffer(type), light, overlay, red, green, blue, 1.0F);
    }

    @SuppressWarnings("unchecked")
    public GeoModelProvider<T> getEntityModel() { return entityRenderer.getGeoModelProvider(); }

    protected ResourceLocation getEntityTexture(T entity) { return entityRenderer.getTextureLocation(entity); }

    public IGeoRenderer<T> getRenderer() { return entityRenderer; }

    public abstract void render(MatrixStack ms, IRenderTypeBuffer buffers, int light, T entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch);
}
