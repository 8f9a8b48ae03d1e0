// Stand-in for GeckoLib 3 (not the real library): only what the mod uses.
package software.bernie.geckolib3.renderers.geo;

import com.google.common.collect.Lists;
import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;
import java.util.Collections;
import java.util.List;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.entity.LivingRenderer;
import net.minecraft.entity.LivingEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.vector.Vector3f;
import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.geo.render.built.GeoModel;
import software.bernie.geckolib3.model.AnimatedGeoModel;

/**
 * Entity renderer for an animated model: ticks the model's animations (the entity's controllers and predicates), then
 * renders the model bone by bone and runs each layer. Nothing is drawn.
 */
public abstract class GeoEntityRenderer<T extends LivingEntity & IAnimatable> extends EntityRenderer<T> implements IGeoRenderer<T> {
    private final AnimatedGeoModel<T> modelProvider;
    protected final List<GeoLayerRenderer<T>> layerRenderers = Lists.newArrayList();
    protected T animatable;
    protected ItemStack mainHand = ItemStack.field_190927_a, offHand = ItemStack.field_190927_a;
    protected IRenderTypeBuffer rtb;
    protected ResourceLocation whTexture;

    protected GeoEntityRenderer(EntityRendererManager renderManager, AnimatedGeoModel<T> modelProvider) {
        super(renderManager);
        this.modelProvider = modelProvider;
    }

    @Override
    public void func_225623_a_(T entity, float entityYaw, float partialTicks, MatrixStack ms, IRenderTypeBuffer buffers, int light) {
        render(entity, entityYaw, partialTicks, ms, buffers, light);
    }

    public void render(T entity, float entityYaw, float partialTicks, MatrixStack ms, IRenderTypeBuffer buffers, int light) {
        ms.func_227860_a_();
        float ageInTicks = handleRotationFloat(entity, partialTicks);
        // Yaw, pitch and limb swing are read as this tick's raw values; GeckoLib blends them with
        // the previous tick's values by partialTicks.
        float netHeadYaw = entity.field_70759_as - entity.field_70761_aq;
        float headPitch = entity.field_70125_A;
        applyRotations(entity, ms, ageInTicks, entity.field_70761_aq, partialTicks);
        float limbSwing = entity.field_184619_aG, limbSwingAmount = Math.min(entity.field_70721_aZ, 1.0F);
        AnimationEvent<T> predicate = new AnimationEvent<>(entity, limbSwing, limbSwingAmount, partialTicks, !(limbSwingAmount > -0.15F && limbSwingAmount < 0.15F), Collections.emptyList());
        modelProvider.setLivingAnimations(entity, getUniqueID(entity), predicate);
        GeoModel model = modelProvider.getModel(modelProvider.getModelLocation(entity));
        ms.func_227861_a_(0, 0.01F, 0);
        ResourceLocation texture = getTextureLocation(entity);
        RenderType type = getRenderType(entity, partialTicks, ms, buffers, null, light, texture);
        boolean invisible = entity.func_82150_aj();
        render(model, entity, partialTicks, type, ms, buffers, null, light, getPackedOverlay(entity, getOverlayProgress(entity, partialTicks)), 1.0F, 1.0F, 1.0F, invisible ? 0.0F : 1.0F);
        if (!entity.func_175149_v())
            for (GeoLayerRenderer<T> layer : layerRenderers)
                layer.render(ms, buffers, light, entity, limbSwing, limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, headPitch);
        ms.func_227865_b_();
        super.func_225623_a_(entity, entityYaw, partialTicks, ms, buffers, light);
    }

    /** Keeps what the subclasses read while their bones are rendered: the object, its held items, the buffers and texture. */
    @Override
    public void renderEarly(T animatable, MatrixStack ms, float ticks, IRenderTypeBuffer rtb, IVertexBuilder vb, int light, int overlay, float red, float green, float blue, float partialTicks) {
        this.animatable = animatable;
        this.mainHand = animatable.func_184614_ca();
        this.offHand = animatable.func_184592_cb();
        this.rtb = rtb;
        this.whTexture = getTextureLocation(animatable);
    }

    protected float getOverlayProgress(T entity, float partialTicks) { return 0.0F; }

    public static int getPackedOverlay(LivingEntity entity, float u) { return LivingRenderer.func_229117_c_(entity, u); }

    protected void applyRotations(T entity, MatrixStack ms, float ageInTicks, float rotationYaw, float partialTicks) {
        // Only the body yaw is applied; GeckoLib's version also tips the entity over while it dies
        // and handles sleeping and upside-down names.
        ms.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(180.0F - rotationYaw));
    }

    protected float handleRotationFloat(T entity, float partialTicks) { return entity.field_70173_aa + partialTicks; }

    @Override
    public ResourceLocation func_110775_a(T entity) { return getTextureLocation(entity); }

    @Override
    public AnimatedGeoModel<T> getGeoModelProvider() { return modelProvider; }

    @Override
    public ResourceLocation getTextureLocation(T instance) { return modelProvider.getTextureLocation(instance); }

    @Override
    public Integer getUniqueID(T animatable) { return animatable.func_110124_au().hashCode(); }

    /** Takes any layer (the mod adds layers through wildcard-typed renderers). */
    @SuppressWarnings("unchecked")
    public final boolean addLayer(GeoLayerRenderer<?> layer) { return layerRenderers.add((GeoLayerRenderer<T>) layer); }
}
