// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.inventory.container;

import javax.annotation.Nullable;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.util.text.ITextComponent;

/** Builds the server side menu of a GUI (NetworkHooks.openGui). */
public interface INamedContainerProvider {
    /** getDisplayName */
    ITextComponent func_145748_c_();
    @Nullable Container createMenu(int windowId, PlayerInventory inventory, PlayerEntity player);
}
