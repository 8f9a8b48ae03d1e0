// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.tileentity;

import javax.annotation.Nullable;
import net.minecraft.block.BlockState;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SUpdateTileEntityPacket;
import net.minecraft.util.Direction;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;

/** Block-attached object; the world places it with func_226984_a_ (setWorldAndPos). */
public abstract class TileEntity {
    private final TileEntityType<?> field_200663_e;
    @Nullable protected World field_145850_b;
    protected BlockPos field_174879_c = new BlockPos(0, 0, 0);
    protected boolean field_145846_f;
    @Nullable private BlockState field_195045_e;

    public TileEntity(TileEntityType<?> type) { field_200663_e = type; }

    /** getWorld / hasWorld / setWorldAndPos / getPos / setPos / getType */
    @Nullable public World func_145831_w() { return field_145850_b; }
    /**
     * The position is kept as given; the game stores an immutable copy.
     */
    public void func_226984_a_(World world, BlockPos pos) { field_145850_b = world; field_174879_c = pos; }
    public BlockPos func_174877_v() { return field_174879_c; }
    public TileEntityType<?> func_200662_C() { return field_200663_e; }
    /** getBlockState: read from the world each time (the stand-in keeps no cache to invalidate) */
    public BlockState func_195044_w() {
        if (field_145850_b != null) field_195045_e = field_145850_b.func_180495_p(field_174879_c);
        return field_195045_e;
    }
    /** updateContainingBlockInfo: nothing cached to forget */
    public void func_145836_u() {}

    /** read: position from x, y, z */
    public void func_230337_a_(BlockState state, CompoundNBT nbt) {
        field_174879_c = new BlockPos(nbt.func_74762_e("x"), nbt.func_74762_e("y"), nbt.func_74762_e("z"));
    }
    /** write: type id and position */
    public CompoundNBT func_189515_b(CompoundNBT nbt) {
        // A type without a registry name just leaves out "id" here; the game throws for a type
        // missing its mapping.
        ResourceLocation id = field_200663_e == null ? null : field_200663_e.getRegistryName();
        if (id != null) nbt.func_74778_a("id", id.toString());
        nbt.func_74768_a("x", field_174879_c.func_177958_n());
        nbt.func_74768_a("y", field_174879_c.func_177956_o());
        nbt.func_74768_a("z", field_174879_c.func_177952_p());
        return nbt;
    }
    /** markDirty: nothing to save or send in the stand-in */
    public void func_70296_d() {}
    /** isRemoved / remove / validate */
    public boolean func_145837_r() { return field_145846_f; }
    public void func_145843_s() { field_145846_f = true; }
    public void func_145829_t() { field_145846_f = false; }

    /** getUpdatePacket / getUpdateTag */
    @Nullable public SUpdateTileEntityPacket func_189518_D_() { return null; }
    public CompoundNBT func_189517_E_() { return func_189515_b(new CompoundNBT()); }
    /** Forge: client side of the update packet / tag */
    public void onDataPacket(NetworkManager net, SUpdateTileEntityPacket pkt) {}
    public void handleUpdateTag(BlockState state, CompoundNBT tag) { func_230337_a_(state, tag); }
    /** Forge: first tick in a loaded world */
    public void onLoad() {}

    /** Forge capabilities: none by default. */
    public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side) { return LazyOptional.empty(); }
    public <T> LazyOptional<T> getCapability(Capability<T> cap) { return getCapability(cap, null); }
}
