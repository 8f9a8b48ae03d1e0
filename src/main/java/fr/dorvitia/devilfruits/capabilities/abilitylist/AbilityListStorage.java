/*
 * Saves an IAbilityList as a compound with two keys. "other_data" holds the list's own
 * writeOtherData output, and "items" holds what Forge's item-handler storage writes. This requires
 * every instance to also be an IItemHandler. readNBT reverses writeNBT key by key.
 */
package fr.dorvitia.devilfruits.capabilities.abilitylist;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.INBT;
import net.minecraft.util.Direction;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityInject;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;

public class AbilityListStorage implements Capability.IStorage<IAbilityList>
{
    /**
     * Forge fills this field when the IAbilityList capability is registered; until then it is
     * null.
     */
    @CapabilityInject(IAbilityList.class)
    public static final Capability<IAbilityList> ABILITY_LIST_CAPABILITY = null;

    @Override
    public INBT writeNBT(Capability<IAbilityList> capability, IAbilityList instance, Direction side)
    {
        CompoundNBT nbtTagList = new CompoundNBT();

        nbtTagList.func_218657_a("other_data", instance.writeOtherData());

        // The cast throws ClassCastException if the instance does not also implement IItemHandler.
        nbtTagList.func_218657_a("items", CapabilityItemHandler.ITEM_HANDLER_CAPABILITY.writeNBT((IItemHandler) instance, side));

        return nbtTagList;
    }

    @Override
    public void readNBT(Capability<IAbilityList> capability, IAbilityList instance, Direction side, INBT nbt)
    {
        // Expects the compound produced by writeNBT; any other tag type fails this cast.
        CompoundNBT readNbt = (CompoundNBT) nbt;
        instance.readOtherData(readNbt.func_74781_a("other_data"));

        CapabilityItemHandler.ITEM_HANDLER_CAPABILITY.readNBT((IItemHandler) instance, side, readNbt.func_74781_a("items"));
    }
}
