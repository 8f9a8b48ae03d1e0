/*
 * A non-colliding block of air material that always carries a room tile entity and hides the faces
 * it shares with other RoomBlocks.
 */
package fr.dorvitia.devilfruits.objects.blocks;

import fr.dorvitia.devilfruits.inits.TileEntitiesInit;
import fr.dorvitia.devilfruits.interfaces.block.INoItemBlock;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.material.Material;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockReader;

public class RoomBlock extends Block implements INoItemBlock
{
	public RoomBlock()
	{
		super(Properties.func_200945_a(Material.field_151579_a).func_200942_a().func_222380_e());
	}

	@Override
	public boolean func_200122_a(BlockState state, BlockState adjacentBlockState, Direction side)
	{
		// Faces touching another RoomBlock are hidden, so adjacent blocks render as one volume
		// with no inner walls; faces toward any other block are still drawn.
		if (adjacentBlockState.func_177230_c() == this)
		{
			return true;
		}
		return false;
	}

	@Override
	public boolean hasTileEntity(BlockState state) {
		return true;
	}

	@Override
	public TileEntity createTileEntity(BlockState state, IBlockReader world) {
		// Each block gets a new tile entity from the registered room type.
		return TileEntitiesInit.room.get().func_200968_a();
	}
	
	@Override
	public boolean func_200123_i(BlockState state, IBlockReader reader, BlockPos pos) {
		return true;
	}
}
