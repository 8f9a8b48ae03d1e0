/*
 * Attaches the world-data capability and gives it out. It holds a single IWorldData made from the
 * capability's default instance, offers it only for WORLD_DATA_CAPABILITY, and saves and loads it
 * through the capability's storage.
 */
package fr.dorvitia.devilfruits.capabilities.worlddata;

import net.minecraft.nbt.INBT;
import net.minecraft.util.Direction;
import net.minecraft.world.World;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;

public class WorldDataProvider implements ICapabilitySerializable<INBT> {
    protected IWorldData worldDataInstance;
    /**
     * The supplier reads the field each time it runs, so it gives whatever instance the
     * constructor stored.
     */
    private LazyOptional<IWorldData> instance = LazyOptional.of(() -> worldDataInstance);

    /**
     * The capability must already be injected before this constructor runs.
     */
    public WorldDataProvider() { this.worldDataInstance = WorldDataStorage.WORLD_DATA_CAPABILITY.getDefaultInstance(); }
    public static IWorldData getWorldData(World world) {
        // If the world lacks the capability, a new DefaultWorldData is returned that is not
        // attached to anything. Changes to it are not kept with the world.
        IWorldData return_object = world.getCapability(WorldDataStorage.WORLD_DATA_CAPABILITY).orElse(new DefaultWorldData());
        return return_object;
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        return cap == WorldDataStorage.WORLD_DATA_CAPABILITY ? instance.cast() : LazyOptional.empty();
    }

    @Override
    public INBT serializeNBT() { return WorldDataStorage.WORLD_DATA_CAPABILITY.writeNBT(this.worldDataInstance, null); }

    @Override
    public void deserializeNBT(INBT nbt) { WorldDataStorage.WORLD_DATA_CAPABILITY.readNBT(this.worldDataInstance, null, nbt); }
}
