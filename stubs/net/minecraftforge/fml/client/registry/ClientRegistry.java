// Stand-in for Forge 36 (not the real library): only what the mod uses.
package net.minecraftforge.fml.client.registry;

import java.util.function.Function;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.tileentity.TileEntityRenderer;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityType;

public class ClientRegistry {
    /** Adds the key to the game settings' key list (Minecraft must be set up). */
    public static void registerKeyBinding(KeyBinding key) { Minecraft.func_71410_x().field_71474_y.addKeyBinding(key); }

    public static <T extends TileEntity> void bindTileEntityRenderer(TileEntityType<T> type, Function<? super TileEntityRendererDispatcher, ? extends TileEntityRenderer<? super T>> factory) {
        TileEntityRendererDispatcher.field_147556_a.setSpecialRendererInternal(type, factory);
    }
}
