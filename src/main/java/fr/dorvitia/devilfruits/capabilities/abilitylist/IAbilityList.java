/*
 * Declares the operations on a player's ability list and the slot layout its implementation relies
 * on: an 18-slot hotbar followed by a 56-slot list, plus a separate hidden list for lines scrolled
 * out of view.
 */
package fr.dorvitia.devilfruits.capabilities.abilitylist;

import fr.dorvitia.devilfruits.enums.AllAbilities;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;

import javax.annotation.Nonnull;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.INBT;
import net.minecraft.util.NonNullList;

public interface IAbilityList {
    /**
     * Equals the size of each hotbar row that switchHotbar swaps, slot i with i + 9.
     */
    public static final int ACTIVE_HOTBAR_SLOT_NUMBER = 9; // nombre de slots dans la hotbar active

    public static final int HOTBAR_SLOT_NUMBER = 18; // nombre de slots dans la hotbar
    public static final int USABLE_SLOT = 24; // nombre de slots utilisables dans le container
    /**
     * Seven lines of eight columns; the scroll code in DefaultAbilityList moves whole lines of 8.
     */
    public static final int LIST_SLOT_NUMBER = 56; // nombre de slots dans la liste (hors hotbar)

    /**
     * 18 + 56 = 74. Interface fields are implicitly static and final, as the other constants state
     * outright.
     */
    public final int TOTAL_SLOT_NUMBER = HOTBAR_SLOT_NUMBER + LIST_SLOT_NUMBER; // nombre de slots total

    public abstract boolean isItemValid(int slot, ItemStack stack);

    public abstract void readOtherData(INBT nbt);
    public abstract INBT writeOtherData();

    /**
     * In DefaultAbilityList, -1 brings all hidden lines back; any other value moves at most one
     * line, up or down, depending on how it compares with the last value.
     */
    public abstract void setContainerScroll(float scroll);
    public abstract float getContainerScroll();

    /**
     * Adds the stack to the first free list slot unless an item of the same type is already
     * present, then syncs that player.
     */
    public abstract void addAbility(@Nonnull ItemStack stack, ServerPlayerEntity player);
    public abstract void setAbility(int slot, @Nonnull ItemStack stack);
    public abstract boolean hasAbility(ItemStack stack);
    public abstract int getEmptySlots();
    public abstract int getFirstEmptySlot();
    public abstract void removeAllAbilities(PlayerEntity user);
    public abstract void removeAllDevilFruitAbilities(PlayerEntity user);
    public abstract void removeAbility(PlayerEntity user, AllAbilities ability);

    public abstract String getAbilityName(int slot);

    public abstract boolean isHotbarActive();
    public abstract void triggerHotbar();
    public abstract void switchHotbar();
    public abstract ItemStack getAbilityStack(int slot);
    public abstract NonNullList<ItemStack> getHiddenStacks();
    public abstract void setHiddenStack(int slot, ItemStack stack);
    public abstract boolean isAbility(int slot);
    public abstract boolean isDevilFruitAbility(int slot);
    public abstract boolean isDevilFruitAbility(ItemStack stack);
    public abstract boolean hasAbility();
    /**
     * In DefaultAbilityList, AllDevilFruits.ALL removes every devil fruit ability and NONE removes
     * nothing.
     */
    public abstract void removeDevilFruitAbilities(AllDevilFruits fruit, PlayerEntity utilisateur);
    public abstract boolean shouldOpenList();
    public abstract void setShouldOpenList(boolean openList);
}
