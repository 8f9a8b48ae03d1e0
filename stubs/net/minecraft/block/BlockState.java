// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.block;

import com.google.common.collect.ImmutableMap;
import net.minecraft.entity.Entity;
import net.minecraft.state.Property;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.Explosion;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.IWorldReader;
import net.minecraftforge.common.ToolType;

public class BlockState extends AbstractBlock.AbstractBlockState {
    public BlockState(Block block, ImmutableMap<Property<?>, Comparable<?>> values) { super(block, values); }
    // Forge IForgeBlockState
    public boolean hasTileEntity() { return func_177230_c().hasTileEntity(this); }
    /**
     * Ignores world, pos and explosion; Forge passes them to the block's own override.
     */
    public float getExplosionResistance(IBlockReader world, BlockPos pos, Explosion explosion) { return func_177230_c().func_149638_a(); }
    public ToolType getHarvestTool() { return func_177230_c().getHarvestTool(this); }
    public int getHarvestLevel() { return func_177230_c().getHarvestLevel(this); }
    public boolean isToolEffective(ToolType tool) { return tool != null && tool == getHarvestTool(); }
    public SoundType getSoundType(IWorldReader world, BlockPos pos, Entity entity) { return func_215695_r(); }
    public boolean isBurning(IBlockReader world, BlockPos pos) { return func_177230_c() instanceof AbstractFireBlock || func_185904_a() == net.minecraft.block.material.Material.field_151587_i || func_177230_c() == Blocks.field_222433_lV; }
}
