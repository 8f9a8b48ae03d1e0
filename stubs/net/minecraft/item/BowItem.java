// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.item;

import java.util.function.Predicate;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.enchantment.Enchantments;
import net.minecraft.enchantment.IVanishable;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.projectile.AbstractArrowEntity;
import net.minecraft.stats.Stats;
import net.minecraft.util.*;
import net.minecraft.world.World;
import net.minecraftforge.event.ForgeEventFactory;

/**
 * Bow that draws while use is held and, on release, shoots one arrow whose speed grows with draw
 * time.
 */
public class BowItem extends ShootableItem implements IVanishable {
    public BowItem(Item.Properties props) { super(props); }

    /** getArrowVelocity for a draw time in ticks (1.0 = full) */
    public static float func_185059_b(int charge) {
        float f = charge / 20.0F;
        f = (f * f + f * 2.0F) / 3.0F;
        return Math.min(f, 1.0F);
    }

    /** Release: the ammo item's createArrow makes the projectile, shot along the look direction. */
    @Override public void func_77615_a(ItemStack bow, World world, LivingEntity entity, int timeLeft) {
        if (!(entity instanceof PlayerEntity)) return;
        PlayerEntity player = (PlayerEntity) entity;
        boolean creativeOrInfinity = player.field_71075_bZ.field_75098_d || EnchantmentHelper.func_77506_a(Enchantments.field_185312_x, bow) > 0;
        ItemStack ammo = player.func_213356_f(bow);
        int charge = ForgeEventFactory.onArrowLoose(bow, world, player, func_77626_a(bow) - timeLeft, !ammo.func_190926_b() || creativeOrInfinity);
        if (charge < 0 || (ammo.func_190926_b() && !creativeOrInfinity)) return;
        if (ammo.func_190926_b()) ammo = new ItemStack(Items.field_151032_g);
        float f = func_185059_b(charge);
        if (f < 0.1F) return;
        ArrowItem arrowItem = ammo.func_77973_b() instanceof ArrowItem ? (ArrowItem) ammo.func_77973_b() : (ArrowItem) Items.field_151032_g;
        // Ammo that is not an ArrowItem is checked as a plain arrow here, so Infinity keeps it.
        // Forge's bow keeps ammo only when it is itself an ArrowItem.
        boolean keepAmmo = player.field_71075_bZ.field_75098_d || arrowItem.isInfinite(ammo, bow, player);
        if (!world.field_72995_K) {
            // Forge also passes the new arrow through the overridable customArrow at this point;
            // this stub does not.
            AbstractArrowEntity arrow = arrowItem.func_200887_a(world, ammo, player);
            arrow.func_234612_a_(player, player.field_70125_A, player.field_70177_z, 0.0F, f * 3.0F, 1.0F);
            if (f == 1.0F) arrow.func_70243_d(true);
            int power = EnchantmentHelper.func_77506_a(Enchantments.field_185309_u, bow);
            if (power > 0) arrow.func_70239_b(arrow.func_70242_d() + power * 0.5D + 0.5D);
            int punch = EnchantmentHelper.func_77506_a(Enchantments.field_185310_v, bow);
            if (punch > 0) arrow.func_70240_a(punch);
            if (EnchantmentHelper.func_77506_a(Enchantments.field_185311_w, bow) > 0) arrow.func_70015_d(100);
            bow.func_222118_a(1, player, p -> p.func_213334_d(player.func_184600_cs()));
            if (keepAmmo || player.field_71075_bZ.field_75098_d && (ammo.func_77973_b() == Items.field_185166_h || ammo.func_77973_b() == Items.field_185167_i))
                arrow.field_70251_a = AbstractArrowEntity.PickupStatus.CREATIVE_ONLY;
            world.func_217376_c(arrow);
        }
        world.func_184148_a(null, player.func_226277_ct_(), player.func_226278_cu_(), player.func_226281_cx_(), SoundEvents.field_187737_v, SoundCategory.PLAYERS, 1.0F, 1.0F / (field_77697_d.nextFloat() * 0.4F + 1.2F) + f * 0.5F);
        if (!keepAmmo && !player.field_71075_bZ.field_75098_d) {
            ammo.func_190918_g(1);
            if (ammo.func_190926_b()) player.field_71071_by.func_184437_d(ammo);
        }
        player.func_71029_a(Stats.field_75929_E.func_199076_b(this));
    }
    @Override public int func_77626_a(ItemStack stack) { return 72000; }
    @Override public UseAction func_77661_b(ItemStack stack) { return UseAction.BOW; }
    /** Starts drawing when there is ammo (or the player is creative). */
    @Override public ActionResult<ItemStack> func_77659_a(World world, PlayerEntity player, Hand hand) {
        ItemStack stack = player.func_184586_b(hand);
        // Forge fires ArrowNockEvent here, and that event may replace the result; this stub fires
        // no event.
        if (!player.field_71075_bZ.field_75098_d && player.func_213356_f(stack).func_190926_b()) return ActionResult.func_226251_d_(stack);
        player.func_184598_c(hand);
        return ActionResult.func_226249_b_(stack);
    }
    @Override public Predicate<ItemStack> func_220004_b() { return field_220007_a; }
    @Override public int func_77619_b() { return 1; }
}
