/*
 * A decorative solar forge block that owns a tile entity and has a custom shape that rises above
 * one block.
 */
package fr.dorvitia.devilfruits.objects.blocks.solarforge;

import fr.dorvitia.devilfruits.inits.TileEntitiesInit;

import java.util.stream.Stream;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.IBooleanFunction;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.world.IBlockReader;
import net.minecraftforge.common.ToolType;

public class SolarForgeModelingDisplayBlock extends Block {

	/**
	 * A full 16-pixel cube with a frame on top reaching 29 pixels, so 13 pixels into the space
	 * above. Edge rails sit at 16–18 and 27–29, corner posts fill 18–27 and a lid plate covers the
	 * inside at 28–29. The eighteen boxes are merged pairwise with OR and simplified; the stream
	 * is never empty, so get() always has a value.
	 */
	protected static final VoxelShape SHAPE = Stream
			.of(Block.func_208617_a(0.0D, 0.0D, 0.0D, 16.0D, 16.0D, 16.0D),
					Block.func_208617_a(0.0D, 16.0D, 0.0D, 1.0D, 18.0D, 16.0D),
					Block.func_208617_a(0.0D, 27.0D, 0.0D, 1.0D, 29.0D, 16.0D),
					Block.func_208617_a(0.0D, 18.0D, 0.0D, 1.0D, 27.0D, 2.0D),
					Block.func_208617_a(0.0D, 18.0D, 14.0D, 1.0D, 27.0D, 16.0D),
					Block.func_208617_a(15.0D, 18.0D, 14.0D, 16.0D, 27.0D, 16.0D),
					Block.func_208617_a(15.0D, 18.0D, 0.0D, 16.0D, 27.0D, 2.0D),
					Block.func_208617_a(15.0D, 27.0D, 0.0D, 16.0D, 29.0D, 16.0D),
					Block.func_208617_a(15.0D, 16.0D, 0.0D, 16.0D, 18.0D, 16.0D),
					Block.func_208617_a(1.0D, 16.0D, 0.0D, 15.0D, 18.0D, 1.0D),
					Block.func_208617_a(1.0D, 27.0D, 0.0D, 15.0D, 29.0D, 1.0D),
					Block.func_208617_a(14.0D, 18.0D, 0.0D, 15.0D, 27.0D, 1.0D),
					Block.func_208617_a(1.0D, 18.0D, 0.0D, 2.0D, 27.0D, 1.0D),
					Block.func_208617_a(1.0D, 18.0D, 15.0D, 2.0D, 27.0D, 16.0D),
					Block.func_208617_a(14.0D, 18.0D, 15.0D, 15.0D, 27.0D, 16.0D),
					Block.func_208617_a(1.0D, 27.0D, 15.0D, 15.0D, 29.0D, 16.0D),
					Block.func_208617_a(1.0D, 16.0D, 15.0D, 15.0D, 18.0D, 16.0D),
					Block.func_208617_a(1.0D, 28.0D, 1.0D, 15.0D, 29.0D, 15.0D))
			.reduce((v1, v2) -> {
				return VoxelShapes.func_197878_a(v1, v2, IBooleanFunction.field_223244_o_);
			}).get();

	/**
	 * The same material, strength, sound and level-3 pickaxe requirement as the other forge
	 * blocks.
	 */
	public SolarForgeModelingDisplayBlock() {
		super(Properties.func_200945_a(Material.field_151573_f).func_200948_a(5.0F, 6.0F)
				.func_200947_a(SoundType.field_185851_d).harvestLevel(3).harvestTool(ToolType.PICKAXE).func_235861_h_());
	}

	@Override
	public VoxelShape func_220053_a(BlockState state, IBlockReader worldIn, BlockPos pos, ISelectionContext context) {
		return SHAPE;
	}

	@Override
	public boolean hasTileEntity(BlockState state) {
		return true;
	}

	@Override
	public TileEntity createTileEntity(BlockState state, IBlockReader world) {
		// A new instance of the registered tile entity type for each placed block.
		return TileEntitiesInit.solar_forge_modeling_display.get().func_200968_a();
	}

}
