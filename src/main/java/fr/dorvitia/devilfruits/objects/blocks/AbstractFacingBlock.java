/*
 * Gives a block one horizontal direction property that defaults to north. On placement it is set
 * to the opposite of the placer's horizontal facing.
 */
package fr.dorvitia.devilfruits.objects.blocks;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.state.DirectionProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.util.Direction;

/**
 * Block with a horizontal FACING; when placed its front turns towards the player.
 */
public abstract class AbstractFacingBlock extends Block {

	public static final DirectionProperty FACING = BlockStateProperties.field_208157_J;

	public AbstractFacingBlock(Properties properties) {
		super(properties);
		// The default state is north, which is used whenever the block's state is made without
		// placement.
		this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(FACING, Direction.NORTH));
	}

	@Override
	protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
		// FACING must be registered here before the constructor can set it on the default state.
		builder.func_206894_a(FACING);
	}

	@Override
	public BlockState func_196258_a(BlockItemUseContext context) {
		// A player looking north places a block whose FACING is south.
		return this.func_176223_P().func_206870_a(FACING, context.func_195992_f().func_176734_d());
	}
}
