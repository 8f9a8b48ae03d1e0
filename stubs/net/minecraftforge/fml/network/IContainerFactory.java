// Stand-in for Forge 36 (not the real library): only what the mod uses.
package net.minecraftforge.fml.network;

import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.ContainerType;
import net.minecraft.network.PacketBuffer;

/** Menu factory that also receives the extra data the server wrote when opening the GUI. */
public interface IContainerFactory<T extends Container> extends ContainerType.IFactory<T> {
    T create(int windowId, PlayerInventory inv, PacketBuffer data);

    @Override default T create(int windowId, PlayerInventory inv) { return create(windowId, inv, null); }
}
