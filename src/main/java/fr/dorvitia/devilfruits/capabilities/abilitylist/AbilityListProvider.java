/*
 * Attaches one IAbilityList, taken from the capability's default instance, to whatever this
 * provider is given to. It exposes that list only for ABILITY_LIST_CAPABILITY and delegates saving
 * and loading to the capability's storage. getAbilityList hands out a player's list, and falls
 * back to a fresh DefaultAbilityList that nothing stores when the player is null or lacks the
 * capability.
 */
package fr.dorvitia.devilfruits.capabilities.abilitylist;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.nbt.INBT;
import net.minecraft.util.Direction;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;

public class AbilityListProvider implements ICapabilitySerializable<INBT>
{
    protected IAbilityList abilityListInstance;
    private LazyOptional<IAbilityList> instance;

    public AbilityListProvider()
    {
        // The supplier reads the field when it is first resolved, so assigning abilityListInstance
        // after this line still works.
        this.instance = LazyOptional.of(() ->
        {
            return this.abilityListInstance;
        });

        this.abilityListInstance = AbilityListStorage.ABILITY_LIST_CAPABILITY.getDefaultInstance();
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side)
    {
        // Every other capability gets an empty optional, and the side argument is ignored.
        return cap == AbilityListStorage.ABILITY_LIST_CAPABILITY ? this.instance.cast() : LazyOptional.empty();
    }

    @Override
    public INBT serializeNBT()
    {
        // Passes a null side, so the storage gets no direction context.
        return AbilityListStorage.ABILITY_LIST_CAPABILITY.writeNBT(this.abilityListInstance, null);
    }

    @Override
    public void deserializeNBT(INBT nbt)
    {
        AbilityListStorage.ABILITY_LIST_CAPABILITY.readNBT(this.abilityListInstance, null, nbt);
    }

    public static IAbilityList getAbilityList(PlayerEntity player)
    {
        if (player != null)
        {
            // The DefaultAbilityList argument is built on every call, even when the capability is
            // present, because Java evaluates arguments before orElse runs.
            IAbilityList return_object = player.getCapability(AbilityListStorage.ABILITY_LIST_CAPABILITY).orElse(new DefaultAbilityList());
            return return_object;
        }

        return new DefaultAbilityList();
    }
}
