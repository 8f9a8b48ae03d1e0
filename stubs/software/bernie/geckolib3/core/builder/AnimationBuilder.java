// Stand-in for GeckoLib 3 (not the real library): only what the mod uses.
package software.bernie.geckolib3.core.builder;

import java.util.ArrayList;
import java.util.List;

/** A queue of animations (name, loop) to play one after another. */
public class AnimationBuilder {
    private final List<Animation> animationList = new ArrayList<>();

    public AnimationBuilder addAnimation(String animationName, Boolean shouldLoop) {
        // A null loop flag becomes false here; GeckoLib leaves it unset, so the animation file's
        // own loop setting applies.
        animationList.add(new Animation(animationName, shouldLoop != null && shouldLoop));
        return this;
    }

    public AnimationBuilder addAnimation(String animationName) { return addAnimation(animationName, false); }

    public List<Animation> getRawAnimationList() { return animationList; }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof AnimationBuilder)) return false;
        List<Animation> other = ((AnimationBuilder) o).animationList;
        if (other.size() != animationList.size()) return false;
        for (int i = 0; i < other.size(); i++)
            if (!other.get(i).animationName.equals(animationList.get(i).animationName) || other.get(i).loop != animationList.get(i).loop) return false;
        return true;
    }

    @Override
    public int hashCode() { return animationList.size(); }
}
