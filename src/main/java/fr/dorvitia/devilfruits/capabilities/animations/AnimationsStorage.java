/*
 * Turns an IAnimations instance into NBT and back for the capability system, nesting the
 * instance's own data under one key.
 */
package fr.dorvitia.devilfruits.capabilities.animations;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.INBT;
import net.minecraft.util.Direction;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityInject;

public class AnimationsStorage implements Capability.IStorage<IAnimations>{
	
	/**
	 * Forge fills this field when the capability is registered, and it stays null until then.
	 */
	@CapabilityInject(IAnimations.class)
    public static final Capability<IAnimations> ANIMATIONS_CAPABILITY = null;

	@Override
	public INBT writeNBT(Capability<IAnimations> capability, IAnimations instance, Direction side) {
		CompoundNBT nbt = new CompoundNBT();
		// writeOtherData's tag is wrapped under "other_data", which is the key readNBT reads back.
		nbt.func_218657_a("other_data", instance.writeOtherData());
        return nbt;
	}

	@Override
	public void readNBT(Capability<IAnimations> capability, IAnimations instance, Direction side, INBT nbt) {
		// The cast assumes the tag came from writeNBT; any other tag type throws
		// ClassCastException.
		CompoundNBT readNbt = (CompoundNBT)nbt;
		instance.readOtherData(readNbt.func_74781_a("other_data"));
	}

}
