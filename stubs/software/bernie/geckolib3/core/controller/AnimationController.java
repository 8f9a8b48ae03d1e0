// Stand-in for GeckoLib 3 (not the real library): only what the mod uses.
package software.bernie.geckolib3.core.controller;

import java.util.ArrayDeque;
import java.util.Deque;
import software.bernie.geckolib3.core.AnimationState;
import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.Animation;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;

/**
 * Runs the predicate each animation tick; the predicate picks the animation. A newly set animation transitions for
 * transitionLengthTicks, then runs; a non-looping one stops after its length (or goes to the next queued one).
 */
public class AnimationController<T extends IAnimatable> {
    protected T animatable;
    protected IAnimationPredicate<T> animationPredicate;
    private final String name;
    public double transitionLengthTicks;
    public double animationSpeed = 1.0D;
    protected AnimationState animationState = AnimationState.Stopped;
    protected Animation currentAnimation;
    protected AnimationBuilder currentAnimationBuilder;
    private final Deque<Animation> animationQueue = new ArrayDeque<>();
    private boolean needsAnimationReload;
    private double tick, startTick;

    public AnimationController(T animatable, String name, float transitionLengthTicks, IAnimationPredicate<T> animationPredicate) {
        this.animatable = animatable;
        this.name = name;
        this.transitionLengthTicks = transitionLengthTicks;
        this.animationPredicate = animationPredicate;
    }

    public void setAnimation(AnimationBuilder builder) {
        if (builder == null || builder.getRawAnimationList().isEmpty()) { animationState = AnimationState.Stopped; return; }
        if (!needsAnimationReload && builder.equals(currentAnimationBuilder)) return;
        needsAnimationReload = false;
        currentAnimationBuilder = builder;
        animationQueue.clear();
        animationQueue.addAll(builder.getRawAnimationList());
        currentAnimation = animationQueue.poll();
        startTick = tick;
        animationState = transitionLengthTicks > 0 ? AnimationState.Transitioning : AnimationState.Running;
    }

    /** One animation tick at the given time in ticks. */
    public void process(double tick, AnimationEvent<T> event) {
        this.tick = tick;
        if (animationPredicate.test(event) == PlayState.STOP) {
            animationState = AnimationState.Stopped;
            needsAnimationReload = true;
            return;
        }
        if (currentAnimation == null || animationState == AnimationState.Stopped) return;
        // Only the state and the current animation advance here. Unlike GeckoLib, no keyframes are
        // read and no bone is moved, so poses stay at rest.
        double t = (tick - startTick) * animationSpeed;
        if (animationState == AnimationState.Transitioning) {
            if (t < transitionLengthTicks) return;
            animationState = AnimationState.Running;
            startTick = tick;
            t = 0;
        }
        // The length comes from Animation's fixed default, not from an animation file as in
        // GeckoLib.
        if (!currentAnimation.loop && currentAnimation.animationLength != null && t >= currentAnimation.animationLength) {
            Animation next = animationQueue.poll();
            if (next == null) animationState = AnimationState.Stopped;
            else { currentAnimation = next; startTick = tick; }
        }
    }

    public Animation getCurrentAnimation() { return currentAnimation; }
    public AnimationState getAnimationState() { return animationState; }
    public String getName() { return name; }
    public void clearAnimationCache() { currentAnimationBuilder = null; }

    @FunctionalInterface
    public interface IAnimationPredicate<P extends IAnimatable> {
        PlayState test(AnimationEvent<P> event);
    }
}
