/*
 * Converts an IClientData to and from NBT for Forge's capability storage. It pairs the instance's
 * writeData output with the "data" key in a new compound, and on load it passes the value under
 * that same key to readData.
 */
package fr.dorvitia.devilfruits.capabilities.clientdata;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.INBT;
import net.minecraft.util.Direction;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityInject;

	public class ClientDataStorage implements Capability.IStorage<IClientData>
	{
		@CapabilityInject(IClientData.class)
		public static final Capability<IClientData> CLIENT_DATA_CAPABILITY = null;

		@Override
		public INBT writeNBT(Capability<IClientData> capability, IClientData instance, Direction side)
		{
			CompoundNBT nbt_data = new CompoundNBT();
			nbt_data.func_218657_a("data", instance.writeData());
			return nbt_data;
		}


		@Override
		public void readNBT(Capability<IClientData> capability, IClientData instance, Direction side, INBT nbt)
		{
			// The cast throws ClassCastException if anything but a compound is passed in.
			final CompoundNBT readNbt = (CompoundNBT) nbt;
			instance.readData(readNbt.func_74781_a("data"));
		}
	}
