/*
 * Small ice block with a narrow box shape that melts only when standing on one of five ground
 * blocks, and otherwise behaves as DefaultIceBlock.
 */
package fr.dorvitia.devilfruits.objects.blocks;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.server.ServerWorld;

public class FlowerIceBlock extends DefaultIceBlock
{
	/**
	 * Measured in sixteenths of a block: 6 wide, 6 deep and 10 tall, centred on x and z because 5
	 * + 6 = 11 leaves 5 on each side.
	 */
	protected static final VoxelShape SHAPE = Block.func_208617_a(5.0D, 0.0D, 5.0D, 11.0D, 10.0D, 11.0D);

	@Override
	public void func_225542_b_(BlockState state, ServerWorld worldIn, BlockPos pos, Random random)
	{
		BlockPos blockpos = pos.func_177977_b();
		BlockState down_blocks_state = worldIn.func_180495_p(blockpos);
		// Without a listed ground block below, the parent's melting checks never run.
		if(isValidGround(down_blocks_state, worldIn, blockpos) && down_blocks_state.func_177230_c() != Blocks.field_150350_a)
		{
			super.func_225542_b_(state, worldIn, pos, random);
		}
	}

	protected boolean isValidGround(BlockState state, IBlockReader worldIn, BlockPos pos)
	{
		// Same five blocks as DoublePlantIceBlock's list; a change to one list is not reflected in
		// the other.
		return state.func_203425_a(Blocks.field_196658_i)
			|| state.func_203425_a(Blocks.field_150346_d)
			|| state.func_203425_a(Blocks.field_196660_k)
		    || state.func_203425_a(Blocks.field_196661_l)
		    || state.func_203425_a(Blocks.field_150458_ak);
	}

	@Override
	public VoxelShape func_220053_a(BlockState state, IBlockReader worldIn, BlockPos pos, ISelectionContext context)
	{
		// The box is shifted by the state's offset for this position, so the shape follows any
		// per-position offset of the block.
		Vector3d vector3d = state.func_191059_e(worldIn, pos);
		return SHAPE.func_197751_a(vector3d.field_72450_a, vector3d.field_72448_b, vector3d.field_72449_c);
	}
}
