// Stand-in for GeckoLib 3 (not the real library): only what the mod uses.
package software.bernie.geckolib3.renderers.geo;

import com.google.common.collect.Lists;
import com.mojang.blaze3d.matrix.MatrixStack;
import java.util.Collections;
import java.util.List;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;
import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.geo.render.built.GeoModel;
import software.bernie.geckolib3.model.AnimatedGeoModel;

/** Renders a (vanilla) entity with an animated model held by a separate IAnimatable; nothing is drawn. */
public abstract class GeoReplacedEntityRenderer<T extends IAnimatable> extends EntityRenderer implements IGeoRenderer {
    private final AnimatedGeoModel<IAnimatable> modelProvider;
    private final T animatable;
    protected final List<GeoLayerRenderer> layerRenderers = Lists.newArrayList();

    protected GeoReplacedEntityRenderer(EntityRendererManager renderManager, AnimatedGeoModel<IAnimatable> modelProvider, T animatable) {
        super(renderManager);
        this.modelProvider = modelProvider;
        this.animatable = animatable;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void func_225623_a_(Entity entity, float entityYaw, float partialTicks, MatrixStack ms, IRenderTypeBuffer buffers, int light) {
        modelProvider.setLivingAnimations(animatable, entity.func_110124_au().hashCode(), new AnimationEvent<>(animatable, 0, 0, partialTicks, false, Collections.singletonList(entity)));
        GeoModel model = modelProvider.getModel(modelProvider.getModelLocation(animatable));
        ResourceLocation texture = func_110775_a(entity);
        // Colour is fixed at full white, and the stack is not pushed, turned to the entity's yaw
        // or popped around this call as GeckoLib does, so any such transform must already be on
        // the stack.
        render(model, entity, partialTicks, getRenderType(entity, partialTicks, ms, buffers, null, light, texture), ms, buffers, null, light, 655360, 1.0F, 1.0F, 1.0F, 1.0F);
        // Limb swing, swing amount, head yaw and head pitch reach every layer as zero in this
        // stub, where GeckoLib works them out from the entity.
        for (GeoLayerRenderer layer : layerRenderers) layer.render(ms, buffers, light, entity, 0, 0, partialTicks, entity.field_70173_aa + partialTicks, 0, 0);
    }

    @Override
    public AnimatedGeoModel<IAnimatable> getGeoModelProvider() { return modelProvider; }

    @Override
    public ResourceLocation getTextureLocation(Object instance) { return modelProvider.getTextureLocation(animatable); }

    public final boolean addLayer(GeoLayerRenderer layer) { return layerRenderers.add(layer); }
}
