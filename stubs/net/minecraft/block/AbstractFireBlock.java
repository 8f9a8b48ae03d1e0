// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.block;

import net.minecraft.entity.Entity;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.IWorldReader;
import net.minecraft.world.World;
import net.minecraft.util.math.shapes.ISelectionContext;

public class AbstractFireBlock extends Block {
    private final float fireDamage;
    public AbstractFireBlock(AbstractBlock.Properties p, float fireDamage) { super(p); this.fireDamage = fireDamage; }
    /** getFireForPlacement */
    public static BlockState func_235326_a_(IBlockReader world, BlockPos pos) { return Blocks.field_150480_ab.func_176223_P(); }
    /** canLightBlock: an air position where fire could stand */
    public static boolean func_241465_a_(World world, BlockPos pos, Direction dir) {
        return world.func_180495_p(pos).func_196958_f() && func_235326_a_(world, pos).func_196955_c(world, pos);
    }
    /** fire needs a solid top face below it */
    @Override public boolean func_196260_a(BlockState state, IWorldReader world, BlockPos pos) {
        BlockPos down = pos.func_177977_b();
        return world.func_180495_p(down).func_224755_d(world, down, Direction.UP);
    }
    /** onEntityCollision: an entity that is not immune to fire is set alight (8 s once its fire ticks reach 0) and takes fire damage */
    @Override public void func_196262_a(BlockState state, World world, BlockPos pos, Entity entity) {
        if (entity.func_230279_az_()) return;
        entity.func_241209_g_(entity.func_223314_ad() + 1);
        if (entity.func_223314_ad() == 0) entity.func_70015_d(8);
        entity.func_70097_a(DamageSource.field_76372_a, fireDamage);
    }
    @Override public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext ctx) { return Block.func_208617_a(0, 0, 0, 16, 1, 16); }
}
