/*
 * Saves and loads IWorldData by wrapping the instance's own NBT under the single key "other_data".
 * Forge fills the capability field through @CapabilityInject once the capability is registered.
 */
package fr.dorvitia.devilfruits.capabilities.animations;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.INBT;
import net.minecraft.util.Direction;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityInject;

public class WorldDataStorage implements Capability.IStorage<IWorldData>
{
    @CapabilityInject(IWorldData.class)
    public static final Capability<IWorldData> WORLD_DATA_CAPABILITY = null;

    @Override
    public INBT writeNBT(Capability<IWorldData> capability, IWorldData instance, Direction side)
    {
        CompoundNBT nbt = new CompoundNBT();
        // The side argument plays no part, so the same data is written for every side.
        nbt.func_218657_a("other_data", instance.writeOtherData());
        return nbt;
    }

    @Override
    public void readNBT(Capability<IWorldData> capability, IWorldData instance, Direction side, INBT nbt)
    {
        CompoundNBT readNbt = (CompoundNBT)nbt;
        // readOtherData casts what it gets to CompoundNBT, so the value under "other_data" must be
        // the compound that writeNBT stored.
        instance.readOtherData(readNbt.func_74781_a("other_data"));
    }
}
