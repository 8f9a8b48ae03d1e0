/*
 * Serializes an IUserPowers for Forge's capability storage by pairing the instance's writeData
 * output with the "data" key in a new compound. On load it passes the value under that same key to
 * readData.
 */
package fr.dorvitia.devilfruits.capabilities.userpowers;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.INBT;
import net.minecraft.util.Direction;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityInject;

	public class UserPowersStorage implements Capability.IStorage<IUserPowers>
	{
		@CapabilityInject(IUserPowers.class)
		public static final Capability<IUserPowers> USER_POWERS_CAPABILITY = null;

		@Override
		public INBT writeNBT(Capability<IUserPowers> capability, IUserPowers instance, Direction side)
		{
			CompoundNBT nbt_data = new CompoundNBT();
			nbt_data.func_218657_a("data", instance.writeData());
			return nbt_data;
		}


		@Override
		public void readNBT(Capability<IUserPowers> capability, IUserPowers instance, Direction side, INBT nbt)
		{
			// Input that is not a compound throws ClassCastException at this cast.
			final CompoundNBT readNbt = (CompoundNBT) nbt;
			instance.readData(readNbt.func_74781_a("data"));
		}
	}
