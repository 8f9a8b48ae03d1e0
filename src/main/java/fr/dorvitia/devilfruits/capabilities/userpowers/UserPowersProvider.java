/*
 * Attaches one IUserPowers to each holder through Forge's capability system, in the same way as
 * the client-data provider. The constructor takes the capability's default instance, getCapability
 * exposes it only for the matching capability, and serialization goes through the capability's
 * registered storage. getUserPowers is the lookup point for any player.
 */
package fr.dorvitia.devilfruits.capabilities.userpowers;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.nbt.INBT;
import net.minecraft.util.Direction;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;

public class UserPowersProvider implements ICapabilitySerializable<INBT>
{
    protected IUserPowers userPowerInstance;
    /**
     * The supplier reads the field only when the optional is resolved, so it sees the instance
     * assigned in the constructor, which runs after this initializer.
     */
    private LazyOptional<IUserPowers> instance = LazyOptional.of(() -> userPowerInstance);

     public UserPowersProvider()
     {
         // Needs USER_POWERS_CAPABILITY to be injected already; before that the field is null.
         userPowerInstance = UserPowersStorage.USER_POWERS_CAPABILITY.getDefaultInstance();
     }

    // Getter / setter -----------------------------------------------------------------------------------------------
    public static IUserPowers getUserPowers(PlayerEntity player)
    {
        // A missing capability yields a new DefaultUserPowers that is not attached to the player,
        // so changes made to it are lost.
        IUserPowers return_object = player.getCapability(UserPowersStorage.USER_POWERS_CAPABILITY).orElse(new DefaultUserPowers());
        return return_object;
    }
    // ---------------------------------------------------------------------------------------------------------------

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side)
    {
        // The capability is compared by identity, and every side, including null, gets the same
        // instance.
        return cap == UserPowersStorage.USER_POWERS_CAPABILITY ? instance.cast() : LazyOptional.empty();
    }


    @Override
    public INBT serializeNBT()
    {
        return UserPowersStorage.USER_POWERS_CAPABILITY.writeNBT(userPowerInstance, null);
    }


    @Override
    public void deserializeNBT(INBT nbt)
    {
       // Loads into the existing instance, so LazyOptionals already handed out keep pointing at
       // the loaded data.
       UserPowersStorage.USER_POWERS_CAPABILITY.readNBT(userPowerInstance, null, nbt);
    }


}
