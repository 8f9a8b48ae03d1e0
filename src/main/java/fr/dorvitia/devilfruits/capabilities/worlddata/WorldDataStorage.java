/*
 * Saves and loads IWorldData for the capability system. The instance's own compound is nested
 * under the single key "other_data".
 */
package fr.dorvitia.devilfruits.capabilities.worlddata;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.INBT;
import net.minecraft.util.Direction;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityInject;

public class WorldDataStorage implements Capability.IStorage<IWorldData> {
    @Override
    public INBT writeNBT(Capability<IWorldData> capability, IWorldData instance, Direction side) {
        CompoundNBT nbt = new CompoundNBT();
        nbt.func_218657_a("other_data", instance.writeOtherData());
        return nbt;
    }

    @Override
    public void readNBT(Capability<IWorldData> capability, IWorldData instance, Direction side, INBT nbt) {
        // A tag that is not a CompoundNBT fails this cast.
        CompoundNBT readNbt = (CompoundNBT) nbt;
        instance.readOtherData(readNbt.func_74781_a("other_data"));
    }

    @CapabilityInject(IWorldData.class)
    public final static Capability<IWorldData> WORLD_DATA_CAPABILITY = null;
}
