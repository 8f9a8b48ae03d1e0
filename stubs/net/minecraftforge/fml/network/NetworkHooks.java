// Stand-in for Forge 36 (not the real library): only what the mod uses.
package net.minecraftforge.fml.network;

import io.netty.buffer.Unpooled;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.INamedContainerProvider;
import net.minecraft.inventory.container.PlayerContainer;
import net.minecraft.network.INetHandler;
import net.minecraft.network.IPacket;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraftforge.fml.common.registry.IEntityAdditionalSpawnData;

import java.lang.reflect.Method;
import java.util.function.Consumer;

public class NetworkHooks {
    /** Client half of openGui: builds the client container and screen from the server container's type and the extra data. */
    @FunctionalInterface
    public interface ClientGuiOpener { void open(Container serverContainer, int windowId, ITextComponent title, PacketBuffer extraData); }

    /**
     * Defaults to calling a static ScreenManager.openScreen(Container, int, ITextComponent, PacketBuffer) of the client
     * stand-in when it has one; the host may replace it.
     */
    public static ClientGuiOpener clientGuiOpener = NetworkHooks::openThroughScreenManager;
    private static int windowId;

    /** The spawn packet: carries the entity and, for IEntityAdditionalSpawnData, the data it writes. */
    public static IPacket<?> getEntitySpawningPacket(Entity entity) { return new SpawnEntity(entity); }

    public static class SpawnEntity implements IPacket<INetHandler> {
        public final Entity entity;
        public final PacketBuffer additionalData;
        SpawnEntity(Entity entity) {
            this.entity = entity;
            this.additionalData = new PacketBuffer(Unpooled.buffer());
            if (entity instanceof IEntityAdditionalSpawnData) ((IEntityAdditionalSpawnData) entity).writeSpawnData(additionalData);
        }
    }

    public static void openGui(ServerPlayerEntity player, INamedContainerProvider containerSupplier) { openGui(player, containerSupplier, buf -> {}); }
    public static void openGui(ServerPlayerEntity player, INamedContainerProvider containerSupplier, BlockPos pos) { openGui(player, containerSupplier, buf -> buf.func_179255_a(pos)); }

    /** Server: closes a non-inventory container, creates the menu and makes it the open container; then the client half opens the screen. */
    public static void openGui(ServerPlayerEntity player, INamedContainerProvider containerSupplier, Consumer<PacketBuffer> extraDataWriter) {
        if (player.field_70170_p.field_72995_K) return;
        if (player.field_71070_bA != null && !(player.field_71070_bA instanceof PlayerContainer)) player.func_71053_j();
        // One counter for all players, cycling 1 to 100, whereas Forge uses each player's own.
        windowId = windowId % 100 + 1;
        PacketBuffer extraData = new PacketBuffer(Unpooled.buffer());
        // No size limit, whereas Forge rejects extra data encoding to over 32600 bytes.
        extraDataWriter.accept(extraData);
        Container c = containerSupplier.createMenu(windowId, player.field_71071_by, player);
        if (c == null) return;
        // Unlike Forge, no PlayerContainerEvent.Open is posted.
        player.field_71070_bA = c;
        if (clientGuiOpener != null) clientGuiOpener.open(c, windowId, containerSupplier.func_145748_c_(), extraData);
    }

    private static void openThroughScreenManager(Container serverContainer, int id, ITextComponent title, PacketBuffer extraData) {
        try {
            Method m = Class.forName("net.minecraft.client.gui.ScreenManager").getMethod("openScreen", Container.class, int.class, ITextComponent.class, PacketBuffer.class);
            m.invoke(null, serverContainer, id, title, extraData);
        } catch (NoSuchMethodException | ClassNotFoundException e) {
            // no client screen support in this host
        } catch (ReflectiveOperationException e) {
            Throwable cause = e.getCause() != null ? e.getCause() : e;
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            throw new IllegalStateException(cause);
        }
    }
}
