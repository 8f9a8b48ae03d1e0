/*
 * Builds the menu for the solar forge main block and picks one of three slot layouts from the tile
 * entity's current screen at creation. In every layout the player's 27 main slots take container
 * indices 0-26 and the hotbar takes 27-35, so forge slots always start at 36. The click and
 * shift-click overrides check the screen again and use that 36 boundary to decide what may move.
 * The tile entity's current smelt time is synced to the client through a tracked int, which feeds
 * the progress value.
 */
package fr.dorvitia.devilfruits.containers;

import fr.dorvitia.devilfruits.inits.BlocksInit;
import fr.dorvitia.devilfruits.inits.ContainerTypesInit;
import fr.dorvitia.devilfruits.objects.tileentities.SolarForgeMainBlockTileEntity;
import fr.dorvitia.devilfruits.util.FunctionalIntReferenceHolder;

import java.util.Objects;

import javax.annotation.Nullable;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.inventory.container.ClickType;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.network.PacketBuffer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.IWorldPosCallable;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.items.SlotItemHandler;

public class SolarForgeContainer extends Container {

    private SolarForgeMainBlockTileEntity tileEntity;
    private IWorldPosCallable canInteractWithCallable;
    /**
     * Reads and writes the tile entity's currentSmeltTime, so the menu's int tracking can send it
     * to the client and store it there.
     */
    public FunctionalIntReferenceHolder currentSmeltTime;

    /**
     * Client-side constructor: the opening packet must carry the forge's block position.
     */
    public SolarForgeContainer(final int pWindowsId, final PlayerInventory pPlayerInventory,
            @Nullable final PacketBuffer pData) {
        this(pWindowsId, pPlayerInventory, getTileEntity(pPlayerInventory, pData));

    }

    public SolarForgeContainer(final int pWindowsId, final PlayerInventory pPlayerInventory,
            final SolarForgeMainBlockTileEntity pTileEntity) {
        super(ContainerTypesInit.solar_forge_container.get(), pWindowsId);
        this.tileEntity = pTileEntity;
        this.canInteractWithCallable = IWorldPosCallable.func_221488_a(this.tileEntity.func_145831_w(),
                this.tileEntity.func_174877_v());
        // The layout is fixed here; a later screen change does not rebuild the slots.
        if (this.tileEntity.getActualScreen() == SolarForgeMainBlockTileEntity.Screen.MODELING_TABLE) {
            this.putInputSlots(pPlayerInventory);
        } else if (this.tileEntity.getActualScreen() == SolarForgeMainBlockTileEntity.Screen.MODELING_OUTPUT) {
            this.putOutputSlot(pPlayerInventory);
        } else {

            // Main-screen layout: player slots shifted right to x=122, a 4x4 forge grid, then
            // forge slot 16, for 53 slots in total.
            int slot_size = 18;
            int player_inventory_x = 122;
            int player_inventory_y = 84;

            for (int j = 0; j < 3; j++) {
                for (int k = 0; k < 9; k++) {
                    this.func_75146_a(new Slot(pPlayerInventory, 9 + (j * 9) + k,
                            player_inventory_x + (k * slot_size),
                            player_inventory_y + (j * slot_size)));
                }
            }
            int hotbar_slot_y = 142;
            for (int k = 0; k < 9; k++) {
                this.func_75146_a(new Slot(pPlayerInventory, k, player_inventory_x + (k * slot_size),
                        hotbar_slot_y));
            }

            player_inventory_x = 127;
            player_inventory_y = 8;

            // The grid is added backwards, so container slot 36 holds forge slot 15 at (181, 62)
            // and container slot 51 holds forge slot 0 at (127, 8).
            for (int j = 3; j >= 0; j--) {
                for (int k = 3; k >= 0; k--) {
                    this.func_75146_a(new SlotItemHandler(tileEntity.getInventory(), k + (j * 4),
                            player_inventory_x + (k * slot_size),
                            player_inventory_y + (j * slot_size)));
                }
            }

            // Forge slot 16 becomes container slot 52.
            this.func_75146_a(new SlotItemHandler(tileEntity.getInventory(), 16, 249, 36));

        }

        // Registered as a tracked int so the value reaches the client; maxSmeltTime is read from
        // the tile entity directly, not through this holder.
        this.currentSmeltTime = new FunctionalIntReferenceHolder(() -> this.tileEntity.currentSmeltTime, value -> this.tileEntity.currentSmeltTime = value);
        this.func_216958_a(this.currentSmeltTime);
    }

    @Override
    public boolean func_75145_c(PlayerEntity playerIn) {
        // True only while the solar forge main block is still at the captured position and the
        // player is close enough to it.
        return func_216963_a(this.canInteractWithCallable, playerIn, BlocksInit.solar_forge_main_block.get());
    }

    @Override
    public ItemStack func_82846_b(PlayerEntity playerIn, int index) {
        ItemStack slotStack = this.field_75151_b.get(index).func_75211_c();
        // ON MAIN TAKE NO ITEM
        if (this.tileEntity.getActualScreen() == SolarForgeMainBlockTileEntity.Screen.MAIN_BLOCK) {
            // On the main screen nothing moves by shift-click: forge slots return here, and player
            // slots reach the empty return at the end without a merge.
            if (index >= 36) {
                return ItemStack.field_190927_a;
            }
        }
        // ON OUTPUT_MODELING LET FORGE HANDLE ITEM STORING
        else if (this.tileEntity.getActualScreen() == SolarForgeMainBlockTileEntity.Screen.MODELING_OUTPUT) {
            // On the output screen only forge slots can be shift-clicked; they merge into the 36
            // player slots starting from the last, so the hotbar fills first.
            if (index < playerIn.field_71071_by.field_70462_a.size()) {
                return ItemStack.field_190927_a;
            }
            if (!this.func_75135_a(slotStack, 0, playerIn.field_71071_by.field_70462_a.size(), true)) {
                return ItemStack.field_190927_a;
            }

        }
        // ON INVENTORY SWAP FROM INVENTORY AND FORGE HANDLE ITEM STORING
        else {
            // Other screens: player slots merge into the forge slots and forge slots into the
            // player slots, each starting from the last slot.
            if (index < playerIn.field_71071_by.field_70462_a.size()) {
                if (!this.func_75135_a(slotStack, playerIn.field_71071_by.field_70462_a.size(),
                        this.field_75151_b.size(), true)) {
                    return ItemStack.field_190927_a;
                }
            } else {
                if (!this.func_75135_a(slotStack, 0, playerIn.field_71071_by.field_70462_a.size(), true)) {
                    return ItemStack.field_190927_a;
                }
            }

        }
        // Empty whether or not the merge moved anything, so the caller does not repeat the move.
        return ItemStack.field_190927_a;
    }

    @Override
    public ItemStack func_184996_a(int slotId, int dragType, ClickType clickTypeIn, PlayerEntity player) {
        // On the main screen the forge slots (36 and up) cannot be clicked at all.
        if (this.tileEntity.getActualScreen() == SolarForgeMainBlockTileEntity.Screen.MAIN_BLOCK && slotId >= 36) {
            return ItemStack.field_190927_a;
        } else if (this.tileEntity.getActualScreen() == SolarForgeMainBlockTileEntity.Screen.MODELING_OUTPUT
                && slotId >= 36) {
            Slot slot = this.field_75151_b.get(slotId);
            ItemStack stack = slot.func_75211_c();
            // On the output screen an empty forge slot cannot be clicked, so the output can be
            // taken but nothing can be put into it while empty.
            if (!stack.func_190926_b()) {
                return super.func_184996_a(slotId, dragType, clickTypeIn, player);
            } else {
                return ItemStack.field_190927_a;
            }
        }
        return super.func_184996_a(slotId, dragType, clickTypeIn, player);
    }

    public SolarForgeMainBlockTileEntity getTileEntity() {
        return this.tileEntity;
    }

    /**
     * Reads a block position from the packet and looks it up in the player's world. A null
     * inventory or buffer throws NullPointerException; no block entity, or one of another type,
     * throws IllegalStateException.
     */
    private static SolarForgeMainBlockTileEntity getTileEntity(final PlayerInventory pPlayerInventory,
            final PacketBuffer pData) {
        Objects.requireNonNull(pPlayerInventory, "pPlayerInventory cannot be null");
        Objects.requireNonNull(pData, "pData cannot be null");

        final TileEntity tileAtPos = pPlayerInventory.field_70458_d.field_70170_p.func_175625_s(pData.func_179259_c());
        if (tileAtPos instanceof SolarForgeMainBlockTileEntity) {
            return (SolarForgeMainBlockTileEntity) tileAtPos;
        }
        throw new IllegalStateException("TileEntity is not correct " + tileAtPos);
    }

    /**
     * Output-screen layout: the standard player slots plus forge slot 16 alone at (80, 34), as
     * container slot 36.
     */
    private void putOutputSlot(PlayerInventory pPlayerInventory) {
        int slot_size = 18;
        int player_inventory_x = 8;
        int player_inventory_y = 84;

        for (int j = 0; j < 3; j++) {
            for (int k = 0; k < 9; k++) {
                this.func_75146_a(new Slot(pPlayerInventory, 9 + (j * 9) + k,
                        player_inventory_x + (k * slot_size),
                        player_inventory_y + (j * slot_size)));
            }
        }
        int hotbar_slot_y = 142;
        for (int k = 0; k < 9; k++) {
            this.func_75146_a(new Slot(pPlayerInventory, k, player_inventory_x + (k * slot_size),
                    hotbar_slot_y));
        }

        this.func_75146_a(new SlotItemHandler(tileEntity.getInventory(), 16, 80, 34));
    }

    /**
     * Input-screen layout: player slots moved down (rows from y=115, hotbar at y=173) to make room
     * for the 4x4 forge grid at (53, 21). The grid is added backwards as in the main layout, so
     * container slot 36 is forge slot 15.
     */
    private void putInputSlots(PlayerInventory pPlayerInventory) {
        int slot_size = 18;
        int player_inventory_x = 8;
        int player_inventory_y = 115;

        for (int j = 0; j < 3; j++) {
            for (int k = 0; k < 9; k++) {
                this.func_75146_a(new Slot(pPlayerInventory, 9 + (j * 9) + k,
                        player_inventory_x + (k * slot_size),
                        player_inventory_y + (j * slot_size)));
            }
        }
        int hotbar_slot_y = 173;
        for (int k = 0; k < 9; k++) {
            this.func_75146_a(new Slot(pPlayerInventory, k, player_inventory_x + (k * slot_size),
                    hotbar_slot_y));
        }

        player_inventory_x = 53;
        player_inventory_y = 21;
        for (int j = 3; j >= 0; j--) {
            for (int k = 3; k >= 0; k--) {
                this.func_75146_a(new SlotItemHandler(tileEntity.getInventory(), k + (j * 4),
                        player_inventory_x + (k * slot_size),
                        player_inventory_y + (j * slot_size)));
            }
        }
    }

    @OnlyIn(Dist.CLIENT)
    public int getSmeltProgressionScaled() {
        // Scales progress to 0-29 by integer division, e.g. 100 of 200 gives 100*29/200 = 14.
        // Either value being 0 gives 0 and avoids dividing by zero.
        return (this.currentSmeltTime.func_221495_b() != 0 && this.tileEntity.maxSmeltTime != 0)
                ? this.currentSmeltTime.func_221495_b() * 29 / this.tileEntity.maxSmeltTime
                : 0;
    }
}
