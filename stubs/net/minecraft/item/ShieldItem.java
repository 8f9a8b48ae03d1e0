// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.item;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.*;
import net.minecraft.world.World;

public class ShieldItem extends Item {
    public ShieldItem(Item.Properties props) { super(props); }

    /** getColor: banner base colour stored in BlockEntityTag.Base (white without one) */
    public static DyeColor func_195979_f(ItemStack stack) {
        CompoundNBT t = stack.func_179543_a("BlockEntityTag");
        return t != null ? DyeColor.func_196056_a(t.func_74762_e("Base")) : DyeColor.WHITE;
    }
    @Override public UseAction func_77661_b(ItemStack stack) { return UseAction.BLOCK; }
    @Override public int func_77626_a(ItemStack stack) { return 72000; }
    @Override public ActionResult<ItemStack> func_77659_a(World world, PlayerEntity player, Hand hand) {
        player.func_184598_c(hand);
        return ActionResult.func_226249_b_(player.func_184586_b(hand));
    }
}
