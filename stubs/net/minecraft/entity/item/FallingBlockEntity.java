// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.entity.item;

import net.minecraft.block.BlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.MoverType;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.NBTUtil;
import net.minecraft.network.IPacket;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;

public class FallingBlockEntity extends Entity {
    private BlockState fallTile;
    public int field_145812_b;

    public FallingBlockEntity(EntityType<? extends FallingBlockEntity> type, World world) { super(type, world); }
    public FallingBlockEntity(World world, double x, double y, double z, BlockState state) {
        this(EntityType.field_200749_o, world);
        this.fallTile = state;
        func_70107_b(x, y, z);
        func_213293_j(0, 0, 0);
    }

    /** Falls; on landing puts its block back if the spot is free; gives up after 600 ticks. */
    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        // Unlike Minecraft, the first tick does not remove the block at the starting position.
        field_145812_b++;
        Vector3d m = func_213322_ci();
        func_213293_j(m.field_72450_a, m.field_72448_b - 0.04D, m.field_72449_c);
        func_213315_a(MoverType.SELF, func_213322_ci());
        func_213317_d(func_213322_ci().func_186678_a(0.98D));
        if (field_70170_p.field_72995_K) return;
        if (func_233570_aj_()) {
            BlockPos pos = func_233580_cy_();
            // Places only into air and otherwise drops nothing; Minecraft also places into
            // replaceable blocks and can drop the block as an item.
            if (fallTile != null && field_70170_p.func_175623_d(pos)) field_70170_p.func_175656_a(pos, fallTile);
            func_70106_y();
        } else if (field_145812_b > 600) func_70106_y();
    }
    @Override protected void func_70088_a() { }
    @Override protected void func_70037_a(CompoundNBT nbt) { fallTile = NBTUtil.func_190008_d(nbt.func_74775_l("BlockState")); field_145812_b = nbt.func_74762_e("Time"); }
    @Override protected void func_213281_b(CompoundNBT nbt) { if (fallTile != null) nbt.func_218657_a("BlockState", NBTUtil.func_190009_a(fallTile)); nbt.func_74768_a("Time", field_145812_b); }
    @Override public IPacket<?> func_213297_N() { return null; }
}
