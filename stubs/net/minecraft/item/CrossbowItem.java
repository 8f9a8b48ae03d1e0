// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.item;

import java.util.function.Predicate;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.enchantment.Enchantments;
import net.minecraft.enchantment.IVanishable;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.projectile.AbstractArrowEntity;
import net.minecraft.entity.projectile.FireworkRocketEntity;
import net.minecraft.entity.projectile.ProjectileEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.ListNBT;
import net.minecraft.util.*;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;

/** Charges by holding use for the charge time (ammo goes into the "ChargedProjectiles" tag); a use while charged fires. */
public class CrossbowItem extends ShootableItem implements IVanishable {
    /**
     * Crossbow that loads one projectile into its tag once the full charge time has passed, and
     * fires it on the next use. Unlike Minecraft's crossbow, it plays no loading sounds.
     */
    public CrossbowItem(Item.Properties props) { super(props); }

    /** isCharged / setCharged */
    public static boolean func_220012_d(ItemStack stack) { CompoundNBT t = stack.func_77978_p(); return t != null && t.func_74767_n("Charged"); }
    public static void func_220011_a(ItemStack stack, boolean charged) { stack.func_196082_o().func_74757_a("Charged", charged); }
    /** getChargeTime: 25 ticks, 5 less per Quick Charge level */
    public static int func_220026_e(ItemStack stack) {
        int q = EnchantmentHelper.func_77506_a(Enchantments.field_222193_H, stack);
        return q == 0 ? 25 : 25 - 5 * q;
    }

    @Override public Predicate<ItemStack> func_220004_b() { return field_220007_a; }
    @Override public Predicate<ItemStack> func_220006_d() { return field_220008_b; }
    @Override public int func_77626_a(ItemStack stack) { return func_220026_e(stack) + 3; }
    @Override public UseAction func_77661_b(ItemStack stack) { return UseAction.CROSSBOW; }

    @Override public ActionResult<ItemStack> func_77659_a(World world, PlayerEntity player, Hand hand) {
        ItemStack stack = player.func_184586_b(hand);
        if (func_220012_d(stack)) {
            fire(world, player, hand, stack);
            func_220011_a(stack, false);
            return ActionResult.func_226249_b_(stack);
        }
        if (player.func_213356_f(stack).func_190926_b() && !player.field_71075_bZ.field_75098_d) return ActionResult.func_226251_d_(stack);
        player.func_184598_c(hand);
        return ActionResult.func_226249_b_(stack);
    }

    /** Released after the charge time: one ammo item is loaded. */
    @Override public void func_77615_a(ItemStack stack, World world, LivingEntity entity, int timeLeft) {
        if (func_77626_a(stack) - timeLeft < func_220026_e(stack) || func_220012_d(stack)) return;
        boolean creative = entity instanceof PlayerEntity && ((PlayerEntity) entity).field_71075_bZ.field_75098_d;
        ItemStack ammo = entity.func_213356_f(stack);
        if (ammo.func_190926_b()) { if (!creative) return; ammo = new ItemStack(Items.field_151032_g); }
        ItemStack loaded = ammo.func_77946_l();
        // Minecraft loads three copies when the crossbow has Multishot; this stub always loads
        // one.
        loaded.func_190920_e(1);
        if (!creative) ammo.func_190918_g(1);
        ListNBT list = new ListNBT();
        list.add(loaded.func_77955_b(new CompoundNBT()));
        stack.func_196082_o().func_218657_a("ChargedProjectiles", list);
        func_220011_a(stack, true);
    }

    private static void fire(World world, LivingEntity shooter, Hand hand, ItemStack crossbow) {
        CompoundNBT tag = crossbow.func_77978_p();
        ListNBT list = tag == null ? new ListNBT() : tag.func_150295_c("ChargedProjectiles", 10);
        if (!world.field_72995_K) for (int i = 0; i < list.size(); i++) {
            ItemStack ammo = ItemStack.func_199557_a(list.func_150305_b(i));
            if (ammo.func_190926_b()) continue;
            boolean firework = ammo.func_77973_b() == Items.field_196152_dE;
            ProjectileEntity p;
            if (firework) p = new FireworkRocketEntity(world, ammo, shooter, shooter.func_226277_ct_(), shooter.func_226280_cw_() - 0.15D, shooter.func_226281_cx_(), true);
            else {
                ArrowItem item = ammo.func_77973_b() instanceof ArrowItem ? (ArrowItem) ammo.func_77973_b() : (ArrowItem) Items.field_151032_g;
                AbstractArrowEntity arrow = item.func_200887_a(world, ammo, shooter);
                // Minecraft also makes the arrow critical when a player shoots it, gives it the
                // crossbow hit sound, and makes arrows shot in creative pickable only in creative.
                // This stub does none of these.
                arrow.func_213865_o(true);
                int pierce = EnchantmentHelper.func_77506_a(Enchantments.field_222194_I, crossbow);
                if (pierce > 0) arrow.func_213872_b((byte) pierce);
                p = arrow;
            }
            Vector3d look = shooter.func_70676_i(1.0F);
            p.func_70186_c(look.field_72450_a, look.field_72448_b, look.field_72449_c, firework ? 1.6F : 3.15F, 1.0F);
            crossbow.func_222118_a(firework ? 3 : 1, shooter, u -> u.func_213334_d(hand));
            world.func_217376_c(p);
            world.func_184148_a(null, shooter.func_226277_ct_(), shooter.func_226278_cu_(), shooter.func_226281_cx_(), SoundEvents.field_219616_bH, SoundCategory.PLAYERS, 1.0F, 1.0F);
        }
        if (tag != null) tag.func_82580_o("ChargedProjectiles");
    }
}
