// Stand-in for GeckoLib 3 (not the real library): only what the mod uses.
package software.bernie.geckolib3.model;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.util.ResourceLocation;
import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.IAnimatableModel;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.processor.AnimationProcessor;
import software.bernie.geckolib3.core.processor.IBone;
import software.bernie.geckolib3.geo.render.built.GeoBone;
import software.bernie.geckolib3.geo.render.built.GeoModel;
import software.bernie.geckolib3.model.provider.GeoModelProvider;

/** An animated model: locations come from the subclass; animation time is the client tick count plus partial ticks. */
public abstract class AnimatedGeoModel<T extends IAnimatable> extends GeoModelProvider<T> implements IAnimatableModel<T> {
    private final AnimationProcessor<T> animationProcessor = new AnimationProcessor<>();
    private final Map<ResourceLocation, GeoModel> models = new HashMap<>();

    public abstract ResourceLocation getAnimationFileLocation(T animatable);

    @Override
    public AnimationProcessor getAnimationProcessor() { return animationProcessor; }

    public IBone getBone(String boneName) { return animationProcessor.getBone(boneName); }

    @Override
    public void setLivingAnimations(T entity, Integer uniqueID, AnimationEvent customPredicate) {
        AnimationData data = entity.getFactory().getOrCreateAnimationData(uniqueID);
        // Time keeps running while the game is paused; GeckoLib holds the tick still then, unless
        // the data is set to play while paused.
        double now = getCurrentTick();
        if (data.startTick == null) data.startTick = now;
        data.tick = now - data.startTick;
        AnimationEvent<T> event = customPredicate != null ? customPredicate : new AnimationEvent<>(entity, 0, 0, 0, false, java.util.Collections.emptyList());
        animationProcessor.tickAnimation(entity, uniqueID, data.tick, event);
    }

    public void setLivingAnimations(T entity, Integer uniqueID) { setLivingAnimations(entity, uniqueID, null); }

    /** The built model for a location; its top-level bones are the processor's bones without a parent. */
    @Override
    public GeoModel getModel(ResourceLocation location) {
        // Unlike GeckoLib, which loads the model file for the location, every location here gets
        // the same processor bones.
        GeoModel model = models.computeIfAbsent(location, l -> new GeoModel());
        model.topLevelBones.clear();
        for (IBone b : animationProcessor.getModelRendererList())
            if (((GeoBone) b).parent == null) model.topLevelBones.add((GeoBone) b);
        return model;
    }

    public static double getCurrentTick() { return Minecraft.func_71410_x().ticks + Minecraft.func_71410_x().func_184121_ak(); }
}
