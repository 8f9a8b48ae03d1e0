// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.inventory.container;

import java.util.ArrayList;
import java.util.List;
import javax.annotation.Nullable;
import net.minecraft.block.Block;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IWorldPosCallable;
import net.minecraft.util.IntReferenceHolder;
import net.minecraft.util.NonNullList;

/**
 * A menu: slots over inventories plus synced ints. Both sides run in one JVM, so client copies read the same
 * objects and nothing is sent. The stack on the cursor is kept by the container (not the player inventory).
 */
public abstract class Container {
    /** inventorySlots */
    public final NonNullList<Slot> field_75151_b = NonNullList.func_191196_a();
    /** windowId */
    public final int field_75152_c;
    @Nullable private final ContainerType<?> field_216965_e;
    private final List<IntReferenceHolder> field_216964_d = new ArrayList<>();
    private ItemStack carried = ItemStack.field_190927_a;

    protected Container(@Nullable ContainerType<?> type, int id) { field_216965_e = type; field_75152_c = id; }

    /** getType */
    public ContainerType<?> func_216957_a() {
        if (field_216965_e == null) throw new UnsupportedOperationException("Unable to construct this menu by type");
        return field_216965_e;
    }
    /** addSlot */
    protected Slot func_75146_a(Slot slot) { slot.field_75222_d = field_75151_b.size(); field_75151_b.add(slot); return slot; }
    /** trackInt */
    protected IntReferenceHolder func_216958_a(IntReferenceHolder h) { field_216964_d.add(h); return h; }
    /** getInventory: the live stacks of every slot */
    public NonNullList<ItemStack> func_75138_a() {
        NonNullList<ItemStack> l = NonNullList.func_191196_a();
        for (Slot s : field_75151_b) l.add(s.func_75211_c());
        return l;
    }
    /** getSlot */
    public Slot func_75139_a(int id) { return field_75151_b.get(id); }
    /** The cursor stack (stand-in accessor). */
    public ItemStack getCarried() { return carried; }
    public void setCarried(ItemStack s) { carried = s; }

    /** detectAndSendChanges: nothing to send in one JVM; updates the tracked ints' change flags. */
    public void func_75142_b() { for (IntReferenceHolder h : field_216964_d) h.func_221496_c(); }
    /** canInteractWith */
    public abstract boolean func_75145_c(PlayerEntity player);
    /** transferStackInSlot (shift click); the default moves nothing */
    public ItemStack func_82846_b(PlayerEntity player, int index) { return ItemStack.field_190927_a; }
    /** onContainerClosed: the cursor stack goes back to the player (or is dropped) */
    public void func_75134_a(PlayerEntity player) {
        if (!carried.func_190926_b()) {
            // Minecraft drops the cursor stack straight away; this stub first tries to put it into
            // the player's inventory and drops it only if that fails.
            if (!player.func_191521_c(carried)) player.func_71019_a(carried, false);
            carried = ItemStack.field_190927_a;
        }
    }
    /** isWithinUsableDistance: the block is still there and the player within 8 blocks of it */
    protected static boolean func_216963_a(IWorldPosCallable at, PlayerEntity player, Block block) {
        return at.func_221485_a((w, pos) -> w.func_180495_p(pos).func_177230_c() == block
                && player.func_70092_e(pos.func_177958_n() + 0.5D, pos.func_177956_o() + 0.5D, pos.func_177952_p() + 0.5D) <= 64.0D, true);
    }

    /** slotClick: PICKUP (0 left, 1 right), QUICK_MOVE, SWAP (dragType = hotbar index), THROW, CLONE; -999 is outside the window. */
    public ItemStack func_184996_a(int slotId, int dragType, ClickType type, PlayerEntity player) {
        if (slotId == -999) {
            if ((type == ClickType.PICKUP || type == ClickType.THROW) && !carried.func_190926_b()) {
                player.func_71019_a(dragType == 0 ? carried : carried.func_77979_a(1), true);
                if (dragType == 0) carried = ItemStack.field_190927_a;
            }
            return ItemStack.field_190927_a;
        }
        if (slotId < 0 || slotId >= field_75151_b.size()) return ItemStack.field_190927_a;
        Slot slot = field_75151_b.get(slotId);
        ItemStack inSlot = slot.func_75211_c();
        ItemStack result = inSlot.func_77946_l();
        switch (type) {
            case QUICK_MOVE:
                // Stops after at most 64 transfers; Minecraft repeats until the transfer comes
                // back empty or the slot's item changes.
                for (int i = 0; i < 64; i++) {
                    ItemStack moved = func_82846_b(player, slotId);
                    if (moved.func_190926_b() || !ItemStack.func_179545_c(slot.func_75211_c(), moved)) break;
                    result = moved.func_77946_l();
                }
                return result;
            case PICKUP:
                if (carried.func_190926_b()) {
                    if (!inSlot.func_190926_b() && slot.func_82869_a(player)) {
                        ItemStack taken = slot.func_75209_a(dragType == 0 ? inSlot.func_190916_E() : (inSlot.func_190916_E() + 1) / 2);
                        carried = slot.func_190901_a(player, taken);
                    }
                } else if (slot.func_75214_a(carried)) {
                    int limit = slot.func_178170_b(carried);
                    if (inSlot.func_190926_b()) {
                        slot.func_75215_d(carried.func_77979_a(Math.min(dragType == 0 ? carried.func_190916_E() : 1, limit)));
                    } else if (ItemStack.func_179545_c(inSlot, carried) && ItemStack.func_77970_a(inSlot, carried)) {
                        int n = Math.min(dragType == 0 ? carried.func_190916_E() : 1, limit - inSlot.func_190916_E());
                        if (n > 0) { carried.func_190918_g(n); inSlot.func_190917_f(n); slot.func_75218_e(); }
                    } else if (carried.func_190916_E() <= limit && slot.func_82869_a(player)) {
                        slot.func_75215_d(carried);
                        carried = inSlot;
                    }
                }
                if (carried.func_190926_b()) carried = ItemStack.field_190927_a;
                return result;
            case SWAP: {
                ItemStack hotbar = player.field_71071_by.func_70301_a(dragType);
                if (!slot.func_82869_a(player) || (!hotbar.func_190926_b() && !slot.func_75214_a(hotbar))) return ItemStack.field_190927_a;
                // Swaps whole stacks without regard to the slot's stack limit and without the
                // slot's take hook, unlike Minecraft, which splits an oversized hotbar stack and
                // calls onTake.
                player.field_71071_by.func_70299_a(dragType, inSlot);
                slot.func_75215_d(hotbar);
                return result;
            }
            case THROW:
                if (carried.func_190926_b() && !inSlot.func_190926_b() && slot.func_82869_a(player))
                    player.func_71019_a(slot.func_75209_a(dragType == 0 ? 1 : inSlot.func_190916_E()), true);
                return result;
            case CLONE:
                if (player.field_71075_bZ.field_75098_d && carried.func_190926_b() && !inSlot.func_190926_b()) {
                    carried = inSlot.func_77946_l();
                    carried.func_190920_e(carried.func_77976_d());
                }
                return result;
            // QUICK_CRAFT (drag spreading) and PICKUP_ALL (double click gathering) do nothing
            // here, while Minecraft handles both.
            default:
                return ItemStack.field_190927_a;
        }
    }

    /** mergeItemStack: into matching stacks of slots [start, end), then into empty slots; true if anything moved */
    protected boolean func_75135_a(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        if (stack.func_77985_e()) {
            for (int k = 0; k < end - start && !stack.func_190926_b(); k++) {
                Slot slot = field_75151_b.get(reverse ? end - 1 - k : start + k);
                ItemStack s = slot.func_75211_c();
                if (s.func_190926_b() || !ItemStack.func_179545_c(s, stack) || !ItemStack.func_77970_a(s, stack)) continue;
                int max = Math.min(slot.func_178170_b(stack), stack.func_77976_d());
                int n = Math.min(stack.func_190916_E(), max - s.func_190916_E());
                if (n > 0) { stack.func_190918_g(n); s.func_190917_f(n); slot.func_75218_e(); moved = true; }
            }
        }
        for (int k = 0; k < end - start && !stack.func_190926_b(); k++) {
            Slot slot = field_75151_b.get(reverse ? end - 1 - k : start + k);
            if (!slot.func_75211_c().func_190926_b() || !slot.func_75214_a(stack)) continue;
            // Keeps filling further empty slots; Minecraft stops after the first empty slot it
            // fills.
            slot.func_75215_d(stack.func_77979_a(Math.min(stack.func_190916_E(), slot.func_178170_b(stack))));
            moved = true;
        }
        return moved;
    }
}
