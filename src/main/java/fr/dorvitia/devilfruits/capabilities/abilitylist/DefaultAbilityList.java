/*
 * Keeps a player's ability items in a 74-slot Forge item handler. Slots 0 to 17 form the hotbar as
 * two rows of 9 that switchHotbar swaps, and slots 18 to 73 form a list of 7 lines by 8 columns. A
 * separate 32-entry hidden list holds up to 4 lines scrolled out of view. setContainerScroll moves
 * at most one line between the two per call, or brings every hidden line back when given -1.
 * addAbility resets the scroll, places new stacks only in list slots and syncs the client by
 * packet. The remove methods stop matching visible abilities through AllAbilities.stopAbility
 * before clearing them, and they also clear matches in the hidden list.
 */
package fr.dorvitia.devilfruits.capabilities.abilitylist;

import fr.dorvitia.devilfruits.DevilFruits;
import fr.dorvitia.devilfruits.enums.AllAbilities;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import fr.dorvitia.devilfruits.helpers.TextHelper;
import fr.dorvitia.devilfruits.interfaces.ability.IDevilFruitAbility;
import fr.dorvitia.devilfruits.objects.items.AbilityItem;
import fr.dorvitia.devilfruits.packets.DevilFruitsNetwork;
import fr.dorvitia.devilfruits.packets.server.AbilityStackServerPacket;

import javax.annotation.Nonnull;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.INBT;
import net.minecraft.util.NonNullList;
import net.minecraftforge.fml.network.PacketDistributor;
import net.minecraftforge.items.ItemStackHandler;

public class DefaultAbilityList extends ItemStackHandler implements IAbilityList
{
    /**
     * Toggled by triggerHotbar, and the only value that writeOtherData saves.
     */
    private boolean isHotbarActive = false;
    /**
     * Only set and read through setShouldOpenList and shouldOpenList, and not saved by
     * writeOtherData.
     */
    private boolean shouldOpenList = false;

    /**
     * Last value given to setContainerScroll. Only its order against the next value matters,
     * because each change moves at most one line; after a reset with -1 it is stored as 0.
     */
    private float scroll = 0;

    private NonNullList<ItemStack> hidden_stacks = NonNullList.func_191197_a(32, ItemStack.field_190927_a);

    public DefaultAbilityList()
    {
        super(TOTAL_SLOT_NUMBER);
    }

    @Override
    public boolean isItemValid(int slot, ItemStack stack) {
        // Out-of-range slots throw instead of returning false. Only AbilityItem stacks are
        // accepted; insertItem applies this check, but setStackInSlot does not.
        if (slot < 0 || slot >= TOTAL_SLOT_NUMBER)
        {
            throw new IllegalArgumentException("Invalid slot number:"+slot);
        }
        Item item = stack.func_77973_b();
        if (item instanceof AbilityItem)
        {
            return true;
        }
        return false;
    }

    public void triggerHotbar()
    {
        if (this.isHotbarActive)
        {
            isHotbarActive = false;
            return;
        }
        isHotbarActive = true;
    }

    public boolean isHotbarActive()
    {
        return isHotbarActive;
    }

    public void switchHotbar()
    {
        ItemStack tampon1, tampon2;
        // Swaps slot i with slot i + 9 for i from 0 to 8. Both stacks of a pair are extracted
        // before either slot is written, so the second write does not see the first.
        for (int i = 0; i < 9; i++)
        {
            tampon1 = this.extractItem(i, 1, false);
            tampon2 = this.extractItem(i+9, 1, false);
            this.setStackInSlot(i+9, tampon1);
            this.setStackInSlot(i, tampon2);
        }
    }

    @Override
    public ItemStack getAbilityStack(int slot) {
        // Out-of-range slots yield the empty stack instead of throwing, so isAbility and the
        // remove loops can pass any index.
        if (slot >= 0 && slot < TOTAL_SLOT_NUMBER)
        {
            return this.getStackInSlot(slot);
        }
        return ItemStack.field_190927_a;
    }

    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        return super.extractItem(slot, amount, simulate);
    }

    @Override
    public String getAbilityName(int slot)
    {
        // No range check here, so an invalid slot falls to ItemStackHandler's own check, which
        // throws.
        ItemStack ability = this.getStackInSlot(slot);
        String name = ability.func_77977_a();
        name = TextHelper.removeModID(name);
        return name;
    }


    @Override
    public void removeAllAbilities(PlayerEntity user)
    {
        for (int i = 0; i < TOTAL_SLOT_NUMBER; i++)
        {
            // Visible abilities are stopped before their slot is cleared. Hidden entries are
            // emptied by hidden_stacks.clear() below without being stopped.
            if (this.getStackInSlot(i) != ItemStack.field_190927_a) {
                ItemStack stack = this.getAbilityStack(i);
                AllAbilities.stopAbility(user, stack);
                this.setStackInSlot(i, ItemStack.field_190927_a);
            }
        }
        hidden_stacks.clear();
    }

    public boolean isDevilFruitAbility(ItemStack stack)
    {
        // True only for an AbilityItem whose AllAbilities entry has an ability class that
        // implements or extends IDevilFruitAbility.
        if (stack.func_77973_b() instanceof AbilityItem)
        {
            AllAbilities ability = AllAbilities.getAbilityEnum(stack);
            if (IDevilFruitAbility.class.isAssignableFrom(ability.getAbilityClass()))
            {
                return true;
            }
        }
        return false;
    }

    public void removeAllDevilFruitAbilities(PlayerEntity user)
    {
        // Works like removeAllAbilities but is filtered by isDevilFruitAbility. Hidden matches are
        // cleared without stopAbility.
        for (int i = 0; i < stacks.size(); i++)
        {
            ItemStack stack = this.getAbilityStack(i);
            if (this.isDevilFruitAbility(stack))
            {
                AllAbilities.stopAbility(user, stack);
                this.setStackInSlot(i, ItemStack.field_190927_a);
            }
        }
        for(int i = 0; i < hidden_stacks.size(); i++)
        {
            ItemStack stack = hidden_stacks.get(i);
            if (this.isDevilFruitAbility(stack))
            {
                hidden_stacks.set(i, ItemStack.field_190927_a);
            }
        }
    }

    public void removeAbility(PlayerEntity user, AllAbilities ability)
    {
        // Matches by AllAbilities entry and stops the ability in both the visible and the hidden
        // list. Every matching slot is cleared, not just the first.
        for (int i = 0; i < stacks.size(); i++)
        {
            if (this.isAbility(i))
            {
                ItemStack stack = this.getAbilityStack(i);
                AllAbilities i_ability = AllAbilities.getAbilityEnum(stack);
                if (i_ability == ability) {
                    AllAbilities.stopAbility(user, stack);
                    this.setStackInSlot(i, ItemStack.field_190927_a);
                }
            }
        }
        for(int i = 0; i < hidden_stacks.size(); i++)
        {
            if (hidden_stacks.get(i).func_77973_b() instanceof AbilityItem)
            {
                ItemStack stack = hidden_stacks.get(i);
                AllAbilities i_ability = AllAbilities.getAbilityEnum(stack);
                if (i_ability == ability) {
                    AllAbilities.stopAbility(user, stack);
                    this.hidden_stacks.set(i, ItemStack.field_190927_a);
                }
            }
        }
    }

    public int getFirstEmptySlot() {
        // Searches only list slots 18 to 73, so new abilities never land in the hotbar. With slots
        // 18 and 19 filled it returns 20, and it returns -1 when all 56 are taken.
        for (int i = HOTBAR_SLOT_NUMBER; i < TOTAL_SLOT_NUMBER; i++)
        {
            if (this.getStackInSlot(i) == ItemStack.field_190927_a)
            {
                return i;
            }
        }
        return -1;
    }

    public int getEmptySlots() {
        int emptySlotCount = 0;
        // Counts free list slots only, from 0 to 56. Hotbar and hidden entries are not counted.
        for (int i = HOTBAR_SLOT_NUMBER; i < TOTAL_SLOT_NUMBER; i++)
        {
            if (this.getStackInSlot(i) == ItemStack.field_190927_a)
            {
                emptySlotCount++;
            }
        }
        return emptySlotCount;
    }

    /**
     * Duplicates are rejected by item type, and a full list drops the stack silently. The client
     * is only synced when something was actually added. The scroll is reset first, so hidden
     * abilities are found and a line left empty by scrolling is not taken.
     */
    @Override
    public void addAbility(@Nonnull ItemStack stack, ServerPlayerEntity player){
        this.setContainerScroll(-1);
        if (!this.hasAbility(stack)){
            int slot = this.getFirstEmptySlot();
            if (slot != -1)
            {
                addAbility(slot, stack);
                // The packet is sent to this player only and is built from the whole list.
                DevilFruitsNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new AbilityStackServerPacket(this, player.func_110124_au()));
            }
        }
    }

    /**
     * Returns the live list, so changes made by callers affect scrolling.
     */
    public NonNullList<ItemStack> getHiddenStacks() {
        return hidden_stacks;
    }

    /**
     * Writes straight into the hidden list with no isItemValid check; slot must be 0 to 31.
     */
    public void setHiddenStack(int slot, ItemStack stack)
    {
        this.hidden_stacks.set(slot, stack);
    }

    private void addAbility(int slot, @Nonnull ItemStack stack)
    {
        if (slot >= 0 && slot < TOTAL_SLOT_NUMBER)
        {
            // Sets the stack's ability data to AllAbilities.STATE_STOPED, with false and 0 for the
            // other fields, before it enters the list. insertItem then rejects any stack that
            // fails isItemValid.
            AllAbilities.setAbilityData(stack, false, AllAbilities.STATE_STOPED, 0);
            insertItem(slot, stack, false);
        }
    }

    @Override
    public void setAbility(int slot, @Nonnull ItemStack stack)
    {
        // Out-of-range slots are ignored. setStackInSlot does not call isItemValid, so any item
        // can be placed this way.
        if (slot >= 0 && slot < TOTAL_SLOT_NUMBER)
        {
            setStackInSlot(slot, stack);
        }
    }

    @Override
    public boolean isAbility(int slot)
    {
        // Out-of-range slots read as the empty stack and so return false.
        return this.getAbilityStack(slot).func_77973_b() instanceof AbilityItem;
    }

    @Override
    public boolean isDevilFruitAbility(int slot)
    {
        // Slot form of isDevilFruitAbility(ItemStack), using the same rule.
        if (isAbility(slot))
        {
            AllAbilities ability = AllAbilities.getAbilityEnum(this.getAbilityStack(slot));
            if (IDevilFruitAbility.class.isAssignableFrom(ability.getAbilityClass()))
            {
                return true;
            }
        }
        return false;
    }



    @Override
    public boolean hasAbility(ItemStack stack)
    {
        ItemStackHandler list = this;
        // Compares item types over the 74 visible slots but not the hidden list, so a hidden
        // ability is found only after a scroll reset. An empty argument matches any empty slot,
        // because empty stacks share one item.
        for (int index = 0; index < TOTAL_SLOT_NUMBER; index++)
        {
            if (list.getStackInSlot(index).func_77973_b() == stack.func_77973_b())
            {
                return true;
            }
        }
        return false;
    }

    public void removeDevilFruitAbilities(AllDevilFruits fruit, PlayerEntity utilisateur)
    {
        // ALL removes every devil fruit ability and NONE removes nothing. Any other fruit removes
        // the abilities whose AllAbilities entry names that fruit, stopping them in both lists.
        if (fruit == AllDevilFruits.ALL){
            this.removeAllDevilFruitAbilities(utilisateur);
            return;
        }
        if (fruit == AllDevilFruits.NONE)
        {
            return;
        }

        for (int i = 0; i < stacks.size(); i++)
        {
            ItemStack abilityStack = this.getAbilityStack(i);
            AllAbilities ability = AllAbilities.getAbilityEnum(abilityStack);
            // Stacks for which getAbilityEnum gives null are skipped.
            if (ability == null)
            {
                continue;
            }
            if (ability.getAbilityFruit() == fruit)
            {
                AllAbilities.stopAbility(utilisateur, abilityStack);
                this.setStackInSlot(i, ItemStack.field_190927_a);
            }
        }
        for(int i = 0; i < hidden_stacks.size(); i++)
        {
            ItemStack abilityStack = hidden_stacks.get(i);
            AllAbilities ability = AllAbilities.getAbilityEnum(abilityStack);
            if (ability == null)
            {
                continue;
            }
            if (ability.getAbilityFruit() == fruit)
            {
                AllAbilities.stopAbility(utilisateur, abilityStack);
                hidden_stacks.set(i, ItemStack.field_190927_a);
            }
        }
    }

    public void readOtherData(INBT nbt)
    {
        // nbt must be a CompoundNBT or the cast throws. Only the hotbar flag is read; stacks,
        // hidden stacks, scroll and shouldOpenList are not part of this pair.
        CompoundNBT readNbt = (CompoundNBT) nbt;
        this.isHotbarActive = readNbt.func_74767_n("isHotbarActive");
    }

    public INBT writeOtherData()
    {
        CompoundNBT nbt = new CompoundNBT();
        nbt.func_74757_a("isHotbarActive", this.isHotbarActive);
        return nbt;
    }

    public boolean shouldOpenList()
    {
        return shouldOpenList;
    }

    public void setShouldOpenList(boolean state)
    {
        this.shouldOpenList = state;
    }

    /**
     * After this, the new player's list holds the same stacks and hidden stacks objects as the
     * original's, not copies, and the same scroll. Flags are not carried over.
     */
    public static void copyAbilityList(PlayerEntity original, PlayerEntity player)
    {
        // Both players' lists must be DefaultAbilityList instances, or the casts throw.
        DefaultAbilityList original_list = (DefaultAbilityList) AbilityListProvider.getAbilityList(original);
        DefaultAbilityList new_list = (DefaultAbilityList) AbilityListProvider.getAbilityList(player);
        new_list.stacks = original_list.stacks;
        new_list.hidden_stacks = original_list.hidden_stacks;
        new_list.scroll = original_list.scroll;
    }

    @Override
    public float getContainerScroll()
    {
        return this.scroll;
    }

    @Override
    public void setContainerScroll(float scroll)
    {
        // -1 remet le défilement à zéro
        if (scroll == -1){
            // resetScroll brings every hidden line back into view, and the stored scroll then
            // becomes 0.
            resetScroll();
            scroll = 0;
        }
        else if (this.scroll < scroll)
        {
            // Only the direction counts, not the distance. Going from 0 to 0.5 and from 0 to 0.1
            // each call scrollUp once, hiding one more line.
            scrollUp();
        }
        else if (this.scroll > scroll)
        {
            scrollDown();
        }
        // An equal value moves nothing but is still stored.
        this.scroll = scroll;
    }


    private boolean isHiddenLineEmpty(int line)
    {
        // line must be 0 to 3, since entries line * 8 to line * 8 + 7 are read.
        int first = line * 8;
        for(int i = 0; i < 8; i++)
        {
            ItemStack stack = hidden_stacks.get(first + i);
            if (!stack.equals(ItemStack.field_190927_a))
            {
                return false;
            }
        }
        return true;
    }

    private boolean areHiddenLinesEmpty()
    {
        // 32 / 8 gives 4 lines, and all of them are checked.
        int hidden_lines = hidden_stacks.size() / 8;

        boolean are_all_hidden_lines_empty = true;

        for(int i = 0; i < hidden_lines; i++)
        {
            boolean is_i_empty = isHiddenLineEmpty(i);
            if (!is_i_empty)
            {
                are_all_hidden_lines_empty = false;
                break;
            }
        }

        return are_all_hidden_lines_empty;
    }

    private void resetScroll()
    {
        while (!this.areHiddenLinesEmpty())
        {
            this.scrollDown();
        }
    }

    private void scrollDown()
    {
        // Index of the last hidden line, 3. last_line 6 is the bottom visible line, slots 66 to
        // 73.
        int hidden_lines = hidden_stacks.size() / 8 - 1;

        int last_line = 6;

        if (!this.areHiddenLinesEmpty())
        {
            // boucle sur les 8 colonnes
            for (int slot = 0; slot < 8; slot++)
            {
                // déplace la ligne vers le bas
                for(int line = last_line-1; line >= 0; line--)
                {
                    // déplace l'item vers le bas
                    int slot_i = HOTBAR_SLOT_NUMBER + line * 8 + slot;
                    ItemStack stack_i_line = extractItem(slot_i, 1, false);
                    insertItem(slot_i+8, stack_i_line, false);
                }
                // ramène le dernier item caché dans la première ligne visible
                ItemStack hidden_stack_last = hidden_stacks.get(8*hidden_lines + slot);
                insertItem(HOTBAR_SLOT_NUMBER + slot, hidden_stack_last, false);
                for (int h_line = hidden_lines-1; h_line >= 0; h_line--)
                {
                    // déplace l'item caché vers le bas
                    int slot_i = 8 * h_line + slot;
                    ItemStack hidden_stack_i = hidden_stacks.get(slot_i);
                    hidden_stacks.set(slot_i + 8, hidden_stack_i);
                    hidden_stacks.set(slot_i, ItemStack.field_190927_a);
                }
                hidden_stacks.set(slot, ItemStack.field_190927_a);
            }
        }
        else{
            DevilFruits.LOGGER.debug("IAbilityList.scrollDown() : Impossible de scroll");
        }
    }

    private void scrollUp()
    {
        int hidden_lines = hidden_stacks.size() / 8 - 1;


        if (!this.areHiddenLinesEmpty()){
            for (int i = hidden_lines-1; i >= 0; i--)
            {
                if (isHiddenLineEmpty(i))
                {
                    for(int slot = 0; slot < 8; slot++){
                        for (int h = 1; h <= hidden_lines - i; h++)
                        {
                            ItemStack stack = hidden_stacks.get(8*(i+h)+slot);
                            hidden_stacks.set(8*(i+h-1) + slot, stack);
                            hidden_stacks.set(8*(i+h) + slot, ItemStack.field_190927_a);
                        }
                        for(int line = 0; line < 7; line++)
                        {
                            int slot_i = HOTBAR_SLOT_NUMBER + line * 8 + slot;
                            ItemStack stack_i_line = extractItem(slot_i, 1, false);
                            if (line == 0)
                            {
                                hidden_stacks.set(8*hidden_lines+slot, stack_i_line);
                            }
                            else {
                                insertItem(slot_i - 8, stack_i_line, false);
                            }
                        }
                    }
                    // Only one line moves per call.
                    return;
                }
            }
        }
        else{
            for(int slot = 0; slot < 8; slot++){
                for(int line = 0; line < 7; line++)
                {
                    int slot_i = HOTBAR_SLOT_NUMBER + line * 8 + slot;
                    ItemStack stack_i_line = extractItem(slot_i, 1, false);
                    if (line == 0)
                    {
                        hidden_stacks.set(8*hidden_lines+slot, stack_i_line);
                    }
                    else {
                        insertItem(slot_i - 8, stack_i_line, false);
                    }
                }
            }
        }
    }

    @Override
    public boolean hasAbility()
    {
        // Unlike hasAbility(ItemStack), this also looks in the hidden list and accepts any
        // AbilityItem.
        for (int i = 0; i < TOTAL_SLOT_NUMBER; i++)
        {
            if (isAbility(i))
            {
                return true;
            }
        }
        for (ItemStack hidden_stack: hidden_stacks)
        {
            if (hidden_stack.func_77973_b() instanceof AbilityItem)
            {
                return true;
            }
        }
        return false;
    }
}
