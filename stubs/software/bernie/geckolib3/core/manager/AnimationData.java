// Stand-in for GeckoLib 3 (not the real library): only what the mod uses.
package software.bernie.geckolib3.core.manager;

import java.util.LinkedHashMap;
import java.util.Map;
import software.bernie.geckolib3.core.controller.AnimationController;

/** The controllers of one animated object, in registration order. */
public class AnimationData {
    private final Map<String, AnimationController> animationControllers = new LinkedHashMap<>();
    public Double startTick;
    public double tick;

    public AnimationController addAnimationController(AnimationController value) { return animationControllers.put(value.getName(), value); }
    public Map<String, AnimationController> getAnimationControllers() { return animationControllers; }
}
