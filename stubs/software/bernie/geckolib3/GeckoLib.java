// Stand-in for GeckoLib 3 (not the real library): only what the mod uses.
package software.bernie.geckolib3;

public class GeckoLib {
    public static final String ModID = "geckolib3";
    public static boolean hasInitialized;

    /**
     * Only sets the flag, unlike GeckoLib's, which also registers its client resource reload
     * listener.
     */
    public static void initialize() { hasInitialized = true; }
}
