// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.inventory.container;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

/** The player's own inventory menu: slots 0-26 main inventory (inventory 9-35), 27-35 hotbar (inventory 0-8). */
public class PlayerContainer extends Container {
    /** LOCATION_BLOCKS_TEXTURE */
    public static final ResourceLocation field_226615_c_ = new ResourceLocation("textures/atlas/blocks.png");
    public final boolean field_75180_g;
    private final PlayerEntity field_82862_h;

    public PlayerContainer(PlayerInventory inv, boolean localWorld, PlayerEntity player) {
        super(null, 0);
        field_75180_g = localWorld; field_82862_h = player;
        // Minecraft puts crafting and armor slots first, so its main inventory starts at slot 9.
        for (int i = 0; i < 27; i++) func_75146_a(new Slot(inv, 9 + i, 8 + (i % 9) * 18, 84 + (i / 9) * 18));
        for (int i = 0; i < 9; i++) func_75146_a(new Slot(inv, i, 8 + i * 18, 142));
    }
    @Override public boolean func_75145_c(PlayerEntity player) { return true; }
    /** Shift click moves between main inventory and hotbar. */
    @Override public ItemStack func_82846_b(PlayerEntity player, int index) {
        Slot slot = field_75151_b.get(index);
        ItemStack s = slot.func_75211_c();
        if (s.func_190926_b()) return ItemStack.field_190927_a;
        ItemStack copy = s.func_77946_l();
        if (!(index < 27 ? func_75135_a(s, 27, 36, false) : func_75135_a(s, 0, 27, false))) return ItemStack.field_190927_a;
        if (s.func_190926_b()) slot.func_75215_d(ItemStack.field_190927_a); else slot.func_75218_e();
        return copy;
    }
}
