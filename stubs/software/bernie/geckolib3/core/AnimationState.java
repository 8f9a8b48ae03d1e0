// Stand-in for GeckoLib 3 (not the real library): only what the mod uses.
package software.bernie.geckolib3.core;

public enum AnimationState { Running, Transitioning, Stopped }
