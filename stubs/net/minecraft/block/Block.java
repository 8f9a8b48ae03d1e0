// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.block;

import java.util.Collections;
import java.util.List;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.item.ItemStack;
import net.minecraft.loot.LootTableManager;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.server.ServerWorld;
import net.minecraft.state.StateContainer;
import net.minecraft.tags.ITag;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.IItemProvider;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;
import net.minecraftforge.common.ToolType;

public class Block extends AbstractBlock implements IItemProvider {
    protected final StateContainer<Block, BlockState> field_176227_L;
    private BlockState field_176228_M;

    public Block(AbstractBlock.Properties p) {
        super(p);
        StateContainer.Builder<Block, BlockState> b = new StateContainer.Builder<>(this);
        func_206840_a(b);
        field_176227_L = b.func_235882_a_(BlockState::new);
        func_180632_j(field_176227_L.func_177621_b());
    }

    public static VoxelShape func_208617_a(double x1, double y1, double z1, double x2, double y2, double z2) { return VoxelShapes.func_197873_a(x1 / 16, y1 / 16, z1 / 16, x2 / 16, y2 / 16, z2 / 16); }
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {}
    public StateContainer<Block, BlockState> func_176194_O() { return field_176227_L; }
    public final BlockState func_176223_P() { return field_176228_M; }
    protected final void func_180632_j(BlockState state) { field_176228_M = state; }
    public boolean func_203417_a(ITag<Block> tag) { return tag.func_230235_a_(this); }
    public float func_149638_a() { return field_235684_aB_.resistance; }
    public BlockState func_196258_a(BlockItemUseContext context) { return func_176223_P(); }
    public boolean func_200123_i(BlockState state, IBlockReader reader, BlockPos pos) { return (!state.isFullCube(reader, pos) || !field_149790_y) && state.func_204520_s().func_206888_e(); }
    public void func_180633_a(World world, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {}
    public void func_176208_a(World world, BlockPos pos, BlockState state, PlayerEntity player) {}
    /**
     * This only spawns drops, with no tool or player in the loot, whereas vanilla also records the
     * mined-block stat and adds 0.005 exhaustion.
     */
    public void func_180657_a(World world, PlayerEntity player, BlockPos pos, BlockState state, TileEntity te, ItemStack stack) { func_220075_c(state, world, pos); }
    /** spawnDrops */
    public static void func_220075_c(BlockState state, World world, BlockPos pos) {
        if (world instanceof ServerWorld) for (ItemStack s : func_220070_a(state, (ServerWorld) world, pos, world.func_175625_s(pos))) func_180635_a(world, pos, s);
    }
    /** getDrops: the block's loot table <ns>:blocks/<name> (none on the classpath: nothing drops) */
    public static List<ItemStack> func_220070_a(BlockState state, ServerWorld world, BlockPos pos, TileEntity te) {
        Block b = state.func_177230_c();
        ResourceLocation id = b.getRegistryName();
        if (b.field_235684_aB_.noDrops || id == null) return Collections.emptyList();
        return LootTableManager.generate(new ResourceLocation(id.func_110624_b(), "blocks/" + id.func_110623_a()), world, Vector3d.func_237489_a_(pos), null);
    }
    /**
     * The item drops at the exact block centre and the doTileDrops game rule is ignored, whereas
     * vanilla jitters the position by up to 0.25 and sets a pickup delay.
     */
    public static void func_180635_a(World world, BlockPos pos, ItemStack stack) {
        if (world.field_72995_K || stack.func_190926_b()) return;
        ItemEntity e = new ItemEntity(world, pos.func_177958_n() + 0.5D, pos.func_177956_o() + 0.5D, pos.func_177952_p() + 0.5D, stack);
        world.func_217376_c(e);
    }
    // Forge IForgeBlock
    public boolean hasTileEntity(BlockState state) { return false; }
    public TileEntity createTileEntity(BlockState state, IBlockReader world) { return null; }
    public ToolType getHarvestTool(BlockState state) { return field_235684_aB_.harvestTool; }
    public int getHarvestLevel(BlockState state) { return field_235684_aB_.harvestLevel; }
    @Override public String toString() { return "Block{" + getRegistryName() + "}"; }
}
