/*
 * Attaches one IClientData to each holder through Forge's capability system. The constructor takes
 * the capability's default instance, getCapability hands it out wrapped in a LazyOptional, and
 * serializeNBT and deserializeNBT send it through the capability's registered storage.
 * getClientData is the lookup that callers use on a client player.
 */
package fr.dorvitia.devilfruits.capabilities.clientdata;

import net.minecraft.client.entity.player.AbstractClientPlayerEntity;
import net.minecraft.nbt.INBT;
import net.minecraft.util.Direction;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;

public class ClientDataProvider implements ICapabilitySerializable<INBT>
{
    protected IClientData clientDataInstance;
    /**
     * The supplier reads the field only when the optional is resolved, so it sees the instance
     * that the constructor assigns after this initializer has run.
     */
    private LazyOptional<IClientData> instance = LazyOptional.of(() -> clientDataInstance);

     public ClientDataProvider()
     {
         // Needs CLIENT_DATA_CAPABILITY to be injected already; until then the field is null.
         clientDataInstance = ClientDataStorage.CLIENT_DATA_CAPABILITY.getDefaultInstance();
     }

    // Getter / setter
    public static IClientData getClientData(AbstractClientPlayerEntity player)
    {
        // When the player lacks the capability, a fresh DefaultClientData is returned that is not
        // attached to the player, so changes made to it are not kept.
        IClientData return_object = player.getCapability(ClientDataStorage.CLIENT_DATA_CAPABILITY).orElse(new DefaultClientData());
        return return_object;
    }


    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side)
    {
        // The capability is matched by identity and the side is ignored, so every side, including
        // null, gets the same instance.
        return cap == ClientDataStorage.CLIENT_DATA_CAPABILITY ? instance.cast() : LazyOptional.empty();
    }


    @Override
    public INBT serializeNBT()
    {
        return ClientDataStorage.CLIENT_DATA_CAPABILITY.writeNBT(clientDataInstance, null);
    }


    @Override
    public void deserializeNBT(INBT nbt)
    {
        // Reads into the existing instance rather than replacing it, so LazyOptionals already
        // handed out stay valid.
        ClientDataStorage.CLIENT_DATA_CAPABILITY.readNBT(clientDataInstance, null, nbt);
    }


}
