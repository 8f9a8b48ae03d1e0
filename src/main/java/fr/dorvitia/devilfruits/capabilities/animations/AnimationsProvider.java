/*
 * Exposes a single IAnimations instance as a capability and saves or loads it through the
 * capability's storage. getAnimations reads the store from a World.
 */
package fr.dorvitia.devilfruits.capabilities.animations;

import net.minecraft.nbt.INBT;
import net.minecraft.util.Direction;
import net.minecraft.world.World;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;

public class AnimationsProvider implements ICapabilitySerializable<INBT> {
	
	protected IAnimations animationsInstance;

    /**
     * The lazy optional is built once and reads the field when it is resolved, so every
     * getCapability call hands out the same instance.
     */
    private LazyOptional<IAnimations> instance = LazyOptional.of(() -> this.animationsInstance);
    
    public AnimationsProvider(){
    	this.animationsInstance = AnimationsStorage.ANIMATIONS_CAPABILITY.getDefaultInstance();
    }
    

	public static IAnimations getAnimations(World world) {
		// If the world lacks the capability, a fresh DefaultAnimations is returned but not
		// attached, so anything added to it is not kept with the world.
		IAnimations return_object = world.getCapability(AnimationsStorage.ANIMATIONS_CAPABILITY).orElse(new DefaultAnimations());
		return return_object;
	}

	@Override
	public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
		return cap == AnimationsStorage.ANIMATIONS_CAPABILITY ? this.instance.cast() : LazyOptional.empty();
	}

	@Override
	public INBT serializeNBT() {
		// The side is passed as null because the storage methods do not use it.
		return AnimationsStorage.ANIMATIONS_CAPABILITY.writeNBT(this.animationsInstance, null);
	}

	@Override
	public void deserializeNBT(INBT nbt) {
		AnimationsStorage.ANIMATIONS_CAPABILITY.readNBT(this.animationsInstance, null, nbt);
	}

}
