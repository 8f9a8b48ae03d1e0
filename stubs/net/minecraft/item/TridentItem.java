// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.enchantment.IVanishable;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.Attribute;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.projectile.AbstractArrowEntity;
import net.minecraft.entity.projectile.TridentEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.util.*;
import net.minecraft.world.World;

/** Held for at least 10 ticks then released: thrown as a TridentEntity (riptide tridents are not thrown). */
public class TridentItem extends Item implements IVanishable {
    private final Multimap<Attribute, AttributeModifier> modifiers = weaponModifiers(8.0D, -2.9D);

    public TridentItem(Item.Properties props) { super(props); }

    @Override public int func_77626_a(ItemStack stack) { return 72000; }
    @Override public UseAction func_77661_b(ItemStack stack) { return UseAction.SPEAR; }
    @Override public ActionResult<ItemStack> func_77659_a(World world, PlayerEntity player, Hand hand) {
        ItemStack stack = player.func_184586_b(hand);
        if (stack.func_77952_i() >= stack.func_77958_k() - 1) return ActionResult.func_226251_d_(stack);
        if (EnchantmentHelper.func_203190_g(stack) > 0 && !player.func_70026_G()) return ActionResult.func_226251_d_(stack);
        player.func_184598_c(hand);
        return ActionResult.func_226249_b_(stack);
    }
    @Override public void func_77615_a(ItemStack stack, World world, LivingEntity entity, int timeLeft) {
        if (!(entity instanceof PlayerEntity) || func_77626_a(stack) - timeLeft < 10) return;
        PlayerEntity player = (PlayerEntity) entity;
        // A riptide trident just returns here. In Minecraft, releasing one in water or rain
        // launches the player and plays the riptide sound.
        if (EnchantmentHelper.func_203190_g(stack) > 0 || world.field_72995_K) return;
        stack.func_222118_a(1, player, p -> p.func_213334_d(entity.func_184600_cs()));
        TridentEntity trident = new TridentEntity(world, player, stack);
        trident.func_234612_a_(player, player.field_70125_A, player.field_70177_z, 0.0F, 2.5F, 1.0F);
        if (player.field_71075_bZ.field_75098_d) trident.field_70251_a = AbstractArrowEntity.PickupStatus.CREATIVE_ONLY;
        world.func_217376_c(trident);
        if (!player.field_71075_bZ.field_75098_d) player.field_71071_by.func_184437_d(stack);
    }
    @Override public boolean func_77644_a(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        stack.func_222118_a(1, attacker, e -> e.func_213361_c(EquipmentSlotType.MAINHAND));
        return true;
    }
    @Override public Multimap<Attribute, AttributeModifier> func_111205_h(EquipmentSlotType slot) {
        return slot == EquipmentSlotType.MAINHAND ? modifiers : ImmutableMultimap.of();
    }
    @Override public int func_77619_b() { return 1; }
}
