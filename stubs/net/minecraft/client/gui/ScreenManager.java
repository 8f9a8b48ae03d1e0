// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.client.gui;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.ContainerType;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.text.ITextComponent;

public class ScreenManager {
    private static final Map<ContainerType<?>, IScreenFactory<?, ?>> FACTORIES = new HashMap<>();

    public static <M extends Container, U extends Screen> void func_216911_a(ContainerType<? extends M> type, IScreenFactory<M, U> factory) {
        // A second factory for the same type replaces the first; Minecraft throws
        // IllegalStateException on a duplicate registration.
        FACTORIES.put(type, factory);
    }

    /**
     * Opens a container screen on the client, as the client does on an open-window packet: the client container is
     * built by the ContainerType's factory from the client player's inventory and the extra data, and shown.
     * Returns false if no screen factory is registered for the type.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static boolean openScreen(ContainerType<?> type, Minecraft mc, int windowId, ITextComponent title, PacketBuffer extraData) {
        IScreenFactory factory = FACTORIES.get(type);
        if (factory == null) return false;
        PlayerInventory inv = mc.field_71439_g.field_71071_by;
        Container container = type.create(windowId, inv, extraData);
        Screen screen = factory.create(container, inv, title);
        mc.field_71439_g.field_71070_bA = container;
        mc.func_147108_a(screen);
        return true;
    }

    /** U is bounded by Screen only (vanilla: Screen & IHasContainer<T>) so that javac 17 infers the mod's implicit lambdas. */
    /** The client half of NetworkHooks.openGui (called by it): opens the screen for the server container's type. */
    public static boolean openScreen(Container serverContainer, int windowId, ITextComponent title, PacketBuffer extraData) {
        return openScreen(serverContainer.func_216957_a(), Minecraft.func_71410_x(), windowId, title, extraData);
    }

    public interface IScreenFactory<T extends Container, U extends Screen> {
        U create(T container, PlayerInventory inv, ITextComponent title);
    }
}
