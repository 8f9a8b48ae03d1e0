/*
 * Attaches one IWorldData instance, built from the capability's default, and exposes it only for
 * WORLD_DATA_CAPABILITY. Saving and loading pass through the capability's storage, and
 * getWorldData hands callers a world's data.
 */
package fr.dorvitia.devilfruits.capabilities.animations;

import net.minecraft.nbt.INBT;
import net.minecraft.util.Direction;
import net.minecraft.world.World;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;

public class WorldDataProvider implements ICapabilitySerializable<INBT> {

    protected IWorldData worldDataInstance;

    /**
     * The supplier reads the field when the optional is resolved, so it gives out the instance
     * that the constructor set.
     */
    private LazyOptional<IWorldData> instance = LazyOptional.of(() -> worldDataInstance);

    public WorldDataProvider() {
        worldDataInstance = (IWorldData) WorldDataStorage.WORLD_DATA_CAPABILITY.getDefaultInstance();
    }

    public static IWorldData getWorldData(World world)
    {
        // If the world lacks the capability, a fresh DefaultWorldData is returned, and changes
        // made to it are not kept with the world.
        IWorldData return_object = (IWorldData)world.getCapability(WorldDataStorage.WORLD_DATA_CAPABILITY).orElse(new DefaultWorldData());
        return return_object;
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side)
    {
        return cap == WorldDataStorage.WORLD_DATA_CAPABILITY ? instance.cast() : LazyOptional.empty();
    }

    @Override
    public INBT serializeNBT()
    {
        return WorldDataStorage.WORLD_DATA_CAPABILITY.writeNBT(worldDataInstance, null);
    }

    @Override
    public void deserializeNBT(INBT nbt)
    {
        WorldDataStorage.WORLD_DATA_CAPABILITY.readNBT(worldDataInstance, null, nbt);
    }
}
