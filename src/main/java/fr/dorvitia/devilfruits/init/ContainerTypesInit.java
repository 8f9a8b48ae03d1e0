/*
 * Registers two menu types under the devilfruits namespace. IForgeContainerType.create wraps each
 * container's constructor reference so the client can build the container from the extra packet
 * data the server sends when the menu opens.
 */
package fr.dorvitia.devilfruits.init;

import fr.dorvitia.devilfruits.containers.AbilityListContainer;
import fr.dorvitia.devilfruits.containers.SolarForgeContainer;

import net.minecraft.inventory.container.ContainerType;
import net.minecraftforge.common.extensions.IForgeContainerType;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class ContainerTypesInit {

	public static final DeferredRegister<ContainerType<?>> CONTAINER_TYPES = DeferredRegister.create(ForgeRegistries.CONTAINERS, "devilfruits");
	
	/**
	 * AbilityListContainer therefore needs a constructor taking a window id, the player inventory
	 * and a packet buffer, or this method reference will not compile.
	 */
	public static final RegistryObject<ContainerType<AbilityListContainer>> ability_list_inventory = CONTAINER_TYPES.register("ability_list_inventory", () -> IForgeContainerType.create(AbilityListContainer::new));
	public static final RegistryObject<ContainerType<SolarForgeContainer>> solar_forge_container = CONTAINER_TYPES.register("solar_forge_container", () -> IForgeContainerType.create(SolarForgeContainer::new));

}
