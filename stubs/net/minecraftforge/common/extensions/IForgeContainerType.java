// Stand-in for Forge 36 (not the real library): only what the mod uses.
package net.minecraftforge.common.extensions;

import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.ContainerType;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.IContainerFactory;

public interface IForgeContainerType<T> {
    /** A container type whose client copies are built by the factory with the opening data. */
    static <T extends Container> ContainerType<T> create(IContainerFactory<T> factory) { return new ContainerType<>(factory); }

    T create(int windowId, PlayerInventory playerInv, PacketBuffer extraData);
}
