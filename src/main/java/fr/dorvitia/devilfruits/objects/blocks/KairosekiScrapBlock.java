/*
 * A thin, waterloggable scrap block that needs a pickaxe of harvest level 3. WATERLOGGED is set at
 * placement from the fluid already there. The fluid state comes from that property, while the
 * shape and sky-light behaviour are constant.
 */
package fr.dorvitia.devilfruits.objects.blocks;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.IWaterLoggable;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.fluid.FluidState;
import net.minecraft.fluid.Fluids;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.state.BooleanProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.IBooleanFunction;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.IBlockReader;
import net.minecraftforge.common.ToolType;

public class KairosekiScrapBlock extends Block implements IWaterLoggable
{
	public static final BooleanProperty WATERLOGGED = BlockStateProperties.field_208198_y;

	/**
	 * Two adjacent one-pixel-high rows joined into one shape: x 6 to 9 at z 8 to 9, and x 6 to 10
	 * at z 7 to 8.
	 */
	protected static final VoxelShape SHAPE = VoxelShapes.func_197878_a(
		func_208617_a(6.0D, 0.0D, 8.0D, 9.0D, 1.0D, 9.0D),
		func_208617_a(6.0D, 0.0D, 7.0D, 10.0D, 1.0D, 8.0D),
			IBooleanFunction.field_223244_o_);

	public KairosekiScrapBlock()
	{
		super(Properties.func_200945_a(Material.field_151573_f).func_226896_b_().func_200948_a(3.0F, 3.0F).func_200947_a(SoundType.field_185851_d).harvestLevel(3).harvestTool(ToolType.PICKAXE).func_235861_h_());
		// The default state is waterlogged; placement replaces it with the result of the actual
		// fluid check.
		this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(BlockStateProperties.field_208198_y, true));
	}

	@Override
	public FluidState func_204507_t(BlockState state)
	{
		// A waterlogged state reports a still water source; otherwise the parent's fluid state
		// applies.
		return state.func_177229_b(WATERLOGGED) ? Fluids.field_204546_a.func_207204_a(false) : super.func_204507_t(state);
	}

	@Override
	public BlockState func_196258_a(BlockItemUseContext context)
	{
		FluidState fluidstate = context.func_195991_k().func_204610_c(context.func_195995_a());
		// Only a water source counts: flowing water is a different fluid, so placing into it
		// yields a block that is not waterlogged.
		boolean flag = fluidstate.func_206886_c() == Fluids.field_204546_a;
		return super.func_196258_a(context).func_206870_a(WATERLOGGED, flag);
	}

	@Override
	protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder)
	{
		// WATERLOGGED must be registered here, or the constructor's default state and every
		// placement would fail.
		builder.func_206894_a(WATERLOGGED);
	}

	@Override
	public VoxelShape func_220053_a(BlockState state, IBlockReader worldIn, BlockPos pos, ISelectionContext context)
	{
		Vector3d vector3d = state.func_191059_e(worldIn, pos);
		return SHAPE.func_197751_a(vector3d.field_72450_a, vector3d.field_72448_b, vector3d.field_72449_c);
	}

	@Override
	public boolean func_200123_i(BlockState state, IBlockReader reader, BlockPos pos)
	{
		// Sky light passes through whatever the state.
		return true;
	}
}
