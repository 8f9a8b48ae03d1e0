// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.item;

import java.util.function.Predicate;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.Hand;

/** Item that fires ammunition found in the holder's inventory. */
public abstract class ShootableItem extends Item {
    /**
     * Matches any ArrowItem here; Minecraft tests the arrows item tag instead.
     */
    public static final Predicate<ItemStack> field_220007_a = s -> s.func_77973_b() instanceof ArrowItem;
    public static final Predicate<ItemStack> field_220008_b = field_220007_a.or(s -> s.func_77973_b() == Items.field_196152_dE);

    public ShootableItem(Item.Properties props) { super(props); }

    /** getInventoryAmmoPredicate (ammo searched in the inventory) */
    public abstract Predicate<ItemStack> func_220004_b();
    /** getAmmoPredicate (ammo accepted from the hands) */
    public Predicate<ItemStack> func_220006_d() { return func_220004_b(); }

    /** getHeldAmmo: off hand first, then main hand */
    public static ItemStack func_220005_a(LivingEntity entity, Predicate<ItemStack> ammo) {
        if (ammo.test(entity.func_184586_b(Hand.OFF_HAND))) return entity.func_184586_b(Hand.OFF_HAND);
        return ammo.test(entity.func_184586_b(Hand.MAIN_HAND)) ? entity.func_184586_b(Hand.MAIN_HAND) : ItemStack.field_190927_a;
    }
    /** PlayerEntity.findAmmo: held ammo, else the first matching inventory stack, else an arrow for creative players. */
    public static ItemStack findAmmo(PlayerEntity player, ItemStack weapon) {
        if (!(weapon.func_77973_b() instanceof ShootableItem)) return ItemStack.field_190927_a;
        ShootableItem w = (ShootableItem) weapon.func_77973_b();
        ItemStack held = func_220005_a(player, w.func_220006_d());
        if (!held.func_190926_b()) return held;
        for (int i = 0; i < player.field_71071_by.func_70302_i_(); i++) {
            ItemStack s = player.field_71071_by.func_70301_a(i);
            if (w.func_220004_b().test(s)) return s;
        }
        return player.field_71075_bZ.field_75098_d ? new ItemStack(Items.field_151032_g) : ItemStack.field_190927_a;
    }
}
