// Stand-in for GeckoLib 3 (not the real library): only what the mod uses.
package software.bernie.geckolib3.core.builder;

/** An animation by name. Animation files are art and are not loaded, so a non-looping animation lasts DEFAULT_LENGTH ticks. */
public class Animation {
    public static double DEFAULT_LENGTH = 20.0D;
    public String animationName;
    public Double animationLength;
    public boolean loop;

    public Animation(String name, boolean loop) { this.animationName = name; this.loop = loop; this.animationLength = DEFAULT_LENGTH; }

    @Override
    public String toString() { return animationName + (loop ? " (loop)" : ""); }
}
