// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.inventory.container;

import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.common.extensions.IForgeContainerType;
import net.minecraftforge.fml.network.IContainerFactory;
import net.minecraftforge.registries.ForgeRegistryEntry;

/** Registered menu kind; create() builds the client side copy of a menu. */
public class ContainerType<T extends Container> extends ForgeRegistryEntry<ContainerType<?>> implements IForgeContainerType<T> {
    private final IFactory<T> field_221508_v;

    public ContainerType(IFactory<T> factory) { field_221508_v = factory; }

    /** create(windowId, inventory) */
    public T func_221506_a(int windowId, PlayerInventory inv) { return field_221508_v.create(windowId, inv); }
    /** Forge: create with the extra data the server wrote */
    @Override public T create(int windowId, PlayerInventory inv, PacketBuffer extraData) {
        return field_221508_v instanceof IContainerFactory ? ((IContainerFactory<T>) field_221508_v).create(windowId, inv, extraData) : func_221506_a(windowId, inv);
    }

    public interface IFactory<T extends Container> {
        T create(int windowId, PlayerInventory inv);
    }
}
