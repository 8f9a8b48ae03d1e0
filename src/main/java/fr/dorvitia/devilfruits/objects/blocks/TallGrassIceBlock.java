/*
 * A partial ice block sized like tall grass, with a smaller box than a full cube and an offset
 * that depends on its position.
 */
package fr.dorvitia.devilfruits.objects.blocks;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.world.IBlockReader;

public class TallGrassIceBlock extends DefaultIceBlock {

	/**
	 * Pixel units: 2 to 14 across X and Z and 0 to 13 up, so the box is inset 2 pixels on each
	 * side and stops 3 short of the top.
	 */
	protected static final VoxelShape SHAPE = Block.func_208617_a(2.0D, 0.0D, 2.0D, 14.0D, 13.0D, 14.0D);

	public TallGrassIceBlock() {
		super(true);
	}

	@Override
	public VoxelShape func_220053_a(BlockState state, IBlockReader worldIn, BlockPos pos, ISelectionContext context) {
		return SHAPE;
	}

	@Override
	public OffsetType func_176218_Q() {
		// XYZ shifts each placed block on all three axes by an amount taken from its position.
		return OffsetType.XYZ;
	}

}
