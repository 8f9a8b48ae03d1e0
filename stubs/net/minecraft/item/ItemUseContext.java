// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.item;

import javax.annotation.Nullable;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.world.World;

/** A right click with an item on a block face. */
public class ItemUseContext {
    @Nullable private final PlayerEntity field_196006_g;
    private final Hand field_221535_b;
    private final BlockRayTraceResult field_221536_c;
    private final World field_196005_f;
    private final ItemStack field_196007_h;

    public ItemUseContext(PlayerEntity player, Hand hand, BlockRayTraceResult hit) {
        this(player.field_70170_p, player, hand, player.func_184586_b(hand), hit);
    }
    protected ItemUseContext(World world, @Nullable PlayerEntity player, Hand hand, ItemStack stack, BlockRayTraceResult hit) {
        field_196005_f = world; field_196006_g = player; field_221535_b = hand; field_196007_h = stack; field_221536_c = hit;
    }

    /** getRayTraceResult */
    protected final BlockRayTraceResult func_221534_i() { return field_221536_c; }
    /** getPos (the clicked block) */
    public BlockPos func_195995_a() { return field_221536_c.func_216350_a(); }
    /** getFace */
    public Direction func_196000_l() { return field_221536_c.func_216354_b(); }
    /** getPlacementHorizontalFacing: the player's horizontal facing from its yaw (0 = south), north without a player */
    public Direction func_195992_f() {
        if (field_196006_g == null) return Direction.NORTH;
        int i = (int) Math.floor(field_196006_g.field_70177_z / 90.0D + 0.5D) & 3;
        return i == 0 ? Direction.SOUTH : i == 1 ? Direction.WEST : i == 2 ? Direction.NORTH : Direction.EAST;
    }
    /** getItem / getPlayer / getHand / getWorld */
    public ItemStack func_195996_i() { return field_196007_h; }
    @Nullable public PlayerEntity func_195999_j() { return field_196006_g; }
    public Hand func_221531_n() { return field_221535_b; }
    public World func_195991_k() { return field_196005_f; }
}
