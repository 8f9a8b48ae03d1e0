/*
 * Builds a 42-slot menu over a player's ability list and limits how ability items may move in it.
 * The constructor places list slots 0-17 as two nine-slot rows at the bottom and slots 18-41 as
 * three eight-slot rows at the top. The click and shift-click overrides rely on those same index
 * ranges. Abilities in the bottom rows can be picked up only while stopped and off cooldown.
 * Shift-click moves a stopped ability between the bottom rows and the top grid, and
 * ContainerProvider opens the menu.
 */
package fr.dorvitia.devilfruits.containers;

import fr.dorvitia.devilfruits.DevilFruits;
import fr.dorvitia.devilfruits.capabilities.abilitylist.AbilityListProvider;
import fr.dorvitia.devilfruits.capabilities.abilitylist.IAbilityList;
import fr.dorvitia.devilfruits.enums.AllAbilities;
import fr.dorvitia.devilfruits.inits.ContainerTypesInit;
import fr.dorvitia.devilfruits.objects.items.AbilityItem;

import javax.annotation.Nullable;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.inventory.container.ClickType;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.INamedContainerProvider;
import net.minecraft.inventory.container.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.SlotItemHandler;

public class AbilityListContainer extends Container {
    public final IItemHandler abilityList;
    public final PlayerEntity player;

    /**
     * Precondition: the ability list object must also implement IItemHandler, because it is cast
     * to one and every slot reads and writes through it.
     */
    public AbilityListContainer(final int pWindowId, final IAbilityList pAbilityList, final PlayerEntity pPlayer) {
        super(ContainerTypesInit.ability_list_inventory.get(), pWindowId);
        this.abilityList = (IItemHandler) pAbilityList;
        this.player = pPlayer;
        int slot = 0;
        int slot_x = 8;
        int slot_y = 18;
        int slot_size = 18;

        int hotbar_slot_y = 160;

        // List slots 0-8 form the lowest row at y=160. The slot counter runs on across all three
        // loops, so each container slot number equals its list slot number.
        for (int k = 0; k < 9; k++) {
            this.func_75146_a(new SlotItemHandler(this.abilityList, slot, slot_x + slot_size * k, hotbar_slot_y));
            slot = slot + 1;
        }

        hotbar_slot_y = 138;

        // Slots 9-17 sit one row higher at y=138; together with 0-8 they are the 18 slots the
        // click rules treat specially.
        for (int k = 0; k < 9; k++) {
            this.func_75146_a(new SlotItemHandler(this.abilityList, slot, slot_x + slot_size * k, hotbar_slot_y));
            slot = slot + 1;
        }

        // Slots 18-41 fill three rows of eight, e.g. j=1, k=2 gives list slot 18+8+2 = 28 at (44,
        // 36).
        for (int j = 0; j < 3; j++) {
            for (int k = 0; k < 8; k++) {
                this.func_75146_a(
                        new SlotItemHandler(this.abilityList, slot, slot_x + slot_size * k, slot_y + slot_size * j));
                slot = slot + 1;
            }
        }
    }

    /**
     * Client-side constructor: the packet data is never read, and the ability list comes from the
     * inventory's own player.
     */
    public AbilityListContainer(final int pWindowsId, final PlayerInventory pPlayerInventory,
            @Nullable final PacketBuffer pData) {
        this(pWindowsId, AbilityListProvider.getAbilityList(pPlayerInventory.field_70458_d),
                pPlayerInventory.field_70458_d);

    }

    @Override
    public ItemStack func_184996_a(int slotId, int dragType, ClickType clickTypeIn, PlayerEntity player) {
        // Swap, throw and clicks outside the window (-999) are ignored for every slot, so nothing
        // can be dropped or swapped out this way.
        if (clickTypeIn == ClickType.SWAP || clickTypeIn == ClickType.THROW || slotId == -999) {
            return ItemStack.field_190927_a;
        } else if (slotId >= 0 && slotId < 18) {
            Slot sourceSlot = this.field_75151_b.get(slotId);
            if (sourceSlot != null) {
                ItemStack ability_stack = sourceSlot.func_75211_c();
                if (ability_stack.func_77973_b() instanceof AbilityItem) {
                    // A missing cooldown tag counts as 0. With a stored cooldown of 40 the click
                    // is ignored; with 0 and a stopped state the normal click runs.
                    int cooldown = ability_stack.func_196082_o().func_74764_b(AllAbilities.cooldown)
                            ? ability_stack.func_196082_o().func_74762_e(AllAbilities.cooldown)
                            : 0;
                    if (AllAbilities.isAbilityState(ability_stack, AllAbilities.STATE_STOPED) && cooldown <= 0) {
                        return super.func_184996_a(slotId, dragType, clickTypeIn, player);
                    } else {
                        return ItemStack.field_190927_a;
                    }
                }
            }
        }
        // Top-grid slots, and empty or non-ability stacks in the bottom rows, use the default
        // click handling.
        return super.func_184996_a(slotId, dragType, clickTypeIn, player);
    }

    @Override // can interact
    public boolean func_75145_c(final PlayerEntity playerIn) {
        // Only the player the menu was built for may keep it open.
        final boolean result = (playerIn == this.player);
        if (result) {
            return true;
        }
        return false;
    }

    @Override
    public ItemStack func_82846_b(final PlayerEntity playerIn, final int index) {
        // Shift-click moves nothing unless the slot holds an ability in the stopped state; the
        // cooldown is not checked here, unlike in a normal click.
        final Slot sourceSlot = this.field_75151_b.get(index);
        if (sourceSlot == null
                || !sourceSlot.func_75216_d()
                || !AllAbilities.isAbilityState(sourceSlot.func_75211_c(), AllAbilities.STATE_STOPED)) {
            return ItemStack.field_190927_a;
        }
        final ItemStack sourceStack = sourceSlot.func_75211_c();
        final ItemStack copyOfSourceStack = sourceStack.func_77946_l();
        // Bottom rows (0-17) merge into the top grid (18-41) and the reverse, each filling from
        // its first slot.
        if (index >= 0 && index < 18) {
            if (!this.func_75135_a(sourceStack, 18, 18 + 24, false)) {
                return ItemStack.field_190927_a;
            }
        } else if (index >= 18 && index < 18 + 24) {
            if (!this.func_75135_a(sourceStack, 0, 18, false)) {
                return ItemStack.field_190927_a;
            }
        } else {
            DevilFruits.LOGGER.debug("Invalid slotIndex:" + index);
            return ItemStack.field_190927_a;
        }
        // The merge shrinks sourceStack in place, so a count of 0 means the whole stack moved and
        // the slot is cleared.
        if (sourceStack.func_190916_E() == 0) {
            sourceSlot.func_75215_d(ItemStack.field_190927_a);
        } else {
            sourceSlot.func_75218_e();
        }
        sourceSlot.func_190901_a(playerIn, sourceStack);
        return copyOfSourceStack;
    }

    public static class ContainerProvider implements INamedContainerProvider {

        @Override
        public Container createMenu(final int pWindowId, final PlayerInventory pPlayerInventory,
                final PlayerEntity pPlayerEntity) {
            // The buffer is passed as null, which that constructor never reads.
            final AbilityListContainer newContainer = new AbilityListContainer(pWindowId, pPlayerInventory, null);
            return newContainer;
        }

        @Override
        public ITextComponent func_145748_c_() {
            return new StringTextComponent("Ability Menu");
        }

    }
}
