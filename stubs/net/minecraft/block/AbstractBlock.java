// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.block;

import com.google.common.collect.ImmutableMap;
import java.util.Random;
import net.minecraft.block.material.Material;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.fluid.Fluid;
import net.minecraft.fluid.FluidState;
import net.minecraft.fluid.Fluids;
import net.minecraft.inventory.container.INamedContainerProvider;
import net.minecraft.item.Item;
import net.minecraft.state.Property;
import net.minecraft.state.StateHolder;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.IWorldReader;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.ToolType;
import net.minecraftforge.registries.ForgeRegistryEntry;

public abstract class AbstractBlock extends ForgeRegistryEntry<Block> {
    protected final Material field_149764_J;
    protected final boolean field_149790_y;
    protected final SoundType field_149762_H;
    protected final AbstractBlock.Properties field_235684_aB_;

    public AbstractBlock(AbstractBlock.Properties p) {
        field_235684_aB_ = p;
        field_149764_J = p.material;
        field_149790_y = p.blocksMovement;
        field_149762_H = p.soundType;
    }

    public OffsetType func_176218_Q() { return OffsetType.NONE; }
    public BlockState func_185499_a(BlockState state, Rotation rot) { return state; }
    /** onBlockAdded */
    public void func_220082_b(BlockState state, World world, BlockPos pos, BlockState oldState, boolean isMoving) {}
    /** onReplaced: drops the tile entity when the block goes away. */
    public void func_196243_a(BlockState state, World world, BlockPos pos, BlockState newState, boolean isMoving) {
        if (state.hasTileEntity() && (state.func_177230_c() != newState.func_177230_c() || !newState.hasTileEntity())) world.func_175713_t(pos);
    }
    public boolean func_196260_a(BlockState state, IWorldReader world, BlockPos pos) { return true; }
    public boolean func_200122_a(BlockState state, BlockState adjacent, Direction side) { return false; }
    public FluidState func_204507_t(BlockState state) { return Fluids.field_204541_a.func_207188_f(); }
    public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext ctx) { return field_235684_aB_.air ? VoxelShapes.func_197880_a() : VoxelShapes.func_197868_b(); }
    /** getCollisionShape */
    public VoxelShape func_220071_b(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext ctx) { return field_149790_y ? state.func_215700_a(world, pos, ctx) : VoxelShapes.func_197880_a(); }
    /** getRayTraceShape */
    public VoxelShape func_230322_a_(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext ctx) { return func_220071_b(state, world, pos, ctx); }
    public float func_220080_a(BlockState state, IBlockReader world, BlockPos pos) { return state.isFullCube(world, pos) ? 0.2F : 1.0F; }
    public ActionResultType func_225533_a_(BlockState state, World world, BlockPos pos, PlayerEntity player, Hand hand, BlockRayTraceResult hit) { return ActionResultType.PASS; }
    /** onEntityCollision: an entity inside the block */
    public void func_196262_a(BlockState state, World world, BlockPos pos, Entity entity) {}
    public void func_225542_b_(BlockState state, ServerWorld world, BlockPos pos, Random random) {}
    /** getContainer */
    public INamedContainerProvider func_220052_b(BlockState state, World world, BlockPos pos) { return null; }
    /** isReplaceable(state, fluid) */
    public boolean func_225541_a_(BlockState state, Fluid fluid) { return field_149764_J.func_76222_j() || !field_149764_J.func_76220_a(); }
    public Item func_199767_j() { return Item.func_150898_a((Block) this); }

    public enum OffsetType { NONE, XZ, XYZ }

    public static class Properties {
        Material material;
        boolean blocksMovement = true, solid = true, ticksRandomly, requiresTool, noDrops, air;
        float hardness, resistance, slipperiness = 0.6F;
        SoundType soundType = SoundType.field_185851_d;
        int harvestLevel = -1;
        ToolType harvestTool;
        private Properties(Material m) { material = m; }
        public static Properties func_200945_a(Material m) { return new Properties(m); }
        public Properties func_200942_a() { blocksMovement = false; solid = false; return this; }
        public Properties func_226896_b_() { solid = false; return this; }
        public Properties func_200941_a(float f) { slipperiness = f; return this; }
        public Properties func_200943_b(float f) { return func_200948_a(f, f); }
        public Properties func_200948_a(float h, float r) { hardness = h; resistance = Math.max(0.0F, r); return this; }
        public Properties func_200944_c() { ticksRandomly = true; return this; }
        public Properties func_200947_a(SoundType s) { soundType = s; return this; }
        public Properties func_222380_e() { noDrops = true; return this; }
        public Properties func_235861_h_() { requiresTool = true; return this; }
        public Properties harvestLevel(int l) { harvestLevel = l; return this; }
        public Properties harvestTool(ToolType t) { harvestTool = t; return this; }
        Properties air() { air = true; return this; }
    }

    public abstract static class AbstractBlockState extends StateHolder<Block, BlockState> {
        protected AbstractBlockState(Block block, ImmutableMap<Property<?>, Comparable<?>> values) { super(block, values); }
        private Properties props() { return field_235892_c_.field_235684_aB_; }
        public Block func_177230_c() { return field_235892_c_; }
        public boolean func_203425_a(Block b) { return field_235892_c_ == b; }
        public Material func_185904_a() { return props().material; }
        public boolean func_196958_f() { return props().air; }
        public boolean func_200132_m() { return props().solid; }
        public float func_185887_b(IBlockReader world, BlockPos pos) { return props().hardness; }
        /** getPlayerRelativeBlockHardness: the mining progress a tick, the player's dig speed / hardness / 30 (100 if it cannot harvest it); 0 for unbreakable (-1) */
        public float func_185903_a(PlayerEntity player, IBlockReader world, BlockPos pos) {
            float hardness = func_185887_b(world, pos);
            if (hardness == -1.0F) return 0.0F;
            return player.getDigSpeed((BlockState) this, pos) / hardness / (ForgeHooks.canHarvestBlock((BlockState) this, player, world, pos) ? 30 : 100);
        }
        public SoundType func_215695_r() { return props().soundType; }
        public FluidState func_204520_s() { return field_235892_c_.func_204507_t((BlockState) this); }
        public boolean func_227032_a_(Fluid fluid) { return field_235892_c_.func_225541_a_((BlockState) this, fluid); }
        public boolean func_196955_c(IWorldReader world, BlockPos pos) { return field_235892_c_.func_196260_a((BlockState) this, world, pos); }
        public INamedContainerProvider func_215699_b(World world, BlockPos pos) { return field_235892_c_.func_220052_b((BlockState) this, world, pos); }
        /** getShape */
        public VoxelShape func_215700_a(IBlockReader world, BlockPos pos, ISelectionContext ctx) { return field_235892_c_.func_220053_a((BlockState) this, world, pos, ctx); }
        public VoxelShape func_196954_c(IBlockReader world, BlockPos pos) { return func_215700_a(world, pos, ISelectionContext.func_216377_a()); }
        /** getCollisionShape(world, pos) */
        public VoxelShape func_196952_d(IBlockReader world, BlockPos pos) { return field_235892_c_.func_220071_b((BlockState) this, world, pos, ISelectionContext.func_216377_a()); }
        /** getRenderShape: the outline shape */
        public VoxelShape func_196951_e(IBlockReader world, BlockPos pos) { return func_196954_c(world, pos); }
        boolean isFullCube(IBlockReader world, BlockPos pos) {
            java.util.List<AxisAlignedBB> l = func_196954_c(world, pos).func_197756_d();
            if (l.size() != 1) return false;
            AxisAlignedBB b = l.get(0);
            return b.field_72340_a <= 0 && b.field_72338_b <= 0 && b.field_72339_c <= 0 && b.field_72336_d >= 1 && b.field_72337_e >= 1 && b.field_72334_f >= 1;
        }
        /**
         * The side is ignored here: only a solid block whose outline covers the whole cube counts,
         * whereas vanilla tests the shape of the given face.
         */
        public boolean func_224755_d(IBlockReader world, BlockPos pos, Direction side) { return props().solid && isFullCube(world, pos); }
        /** getOpacity: 15 for opaque full blocks, 0 when skylight passes down, 1 otherwise */
        public int func_200016_a(IBlockReader world, BlockPos pos) {
            if (props().solid && isFullCube(world, pos)) return 15;
            return field_235892_c_.func_200123_i((BlockState) this, world, pos) ? 0 : 1;
        }
        public Vector3d func_191059_e(IBlockReader world, BlockPos pos) {
            OffsetType t = field_235892_c_.func_176218_Q();
            if (t == OffsetType.NONE) return Vector3d.field_186680_a;
            // Vanilla multiplies x by 3129871 in int arithmetic before widening, so for x beyond
            // ±686 its offsets differ from this long product.
            long h = (pos.func_177958_n() * 3129871L) ^ pos.func_177952_p() * 116129781L;
            h = h * h * 42317861L + h * 11L;
            double x = ((h >> 16 & 15L) / 15.0F - 0.5D) * 0.5D, z = ((h >> 24 & 15L) / 15.0F - 0.5D) * 0.5D;
            double y = t == OffsetType.XYZ ? ((h >> 20 & 15L) / 15.0F - 1.0D) * 0.2D : 0.0D;
            return new Vector3d(x, y, z);
        }
        public boolean func_204519_t() { return props().ticksRandomly; }
        public boolean func_235783_q_() { return props().requiresTool; }
        public void func_227034_b_(ServerWorld world, BlockPos pos, Random r) { field_235892_c_.func_225542_b_((BlockState) this, world, pos, r); }
        public void func_196950_a(World world, BlockPos pos, Entity entity) { field_235892_c_.func_196262_a((BlockState) this, world, pos, entity); }
        public ActionResultType func_227031_a_(World world, PlayerEntity player, Hand hand, BlockRayTraceResult hit) { return field_235892_c_.func_225533_a_((BlockState) this, world, hit.func_216350_a(), player, hand, hit); }
    }
}
