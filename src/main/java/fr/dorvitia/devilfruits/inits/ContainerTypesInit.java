/*
 * Registers the mod's two menu types, each built with IForgeContainerType.create, so the
 * client-side factory also receives the packet buffer the server opened the menu with.
 */
package fr.dorvitia.devilfruits.inits;

import fr.dorvitia.devilfruits.containers.AbilityListContainer;
import fr.dorvitia.devilfruits.containers.SolarForgeContainer;

import net.minecraft.inventory.container.ContainerType;
import net.minecraftforge.common.extensions.IForgeContainerType;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class ContainerTypesInit
{
    public static final DeferredRegister<ContainerType<?>> CONTAINER_TYPES = DeferredRegister.create(ForgeRegistries.CONTAINERS, "devilfruits");

    /**
     * AbilityListContainer::new must match the (window id, player inventory, PacketBuffer) factory
     * shape; that buffer is how the server passes extra data to the client.
     */
    public static final RegistryObject<ContainerType<AbilityListContainer>> ability_list_inventory = CONTAINER_TYPES.register("ability_list_inventory", () -> IForgeContainerType.create(AbilityListContainer::new));
    public static final RegistryObject<ContainerType<SolarForgeContainer>> solar_forge_container = CONTAINER_TYPES.register("solar_forge_container", () -> IForgeContainerType.create(SolarForgeContainer::new));
}
