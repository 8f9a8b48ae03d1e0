/*
 * An ice block whose state carries an axis, like a log: placing it takes the axis of the clicked
 * face, and a quarter turn swaps X and Z.
 */
package fr.dorvitia.devilfruits.objects.blocks;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.state.EnumProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.util.Direction;
import net.minecraft.util.Rotation;

public class RotatedPillarIceBlock extends DefaultIceBlock{

	/**
	 * The vanilla axis property, which must be added in the state container below before any state
	 * of this block can hold it.
	 */
	public static final EnumProperty<Direction.Axis> AXIS = BlockStateProperties.field_208148_A;

	public RotatedPillarIceBlock() {
		this.func_180632_j(this.func_176223_P().func_206870_a(AXIS, Direction.Axis.Y));
	}

	@Override
	public BlockState func_185499_a(BlockState state, Rotation rot) {
		// A half turn leaves a pillar on the same axis, and no horizontal turn moves Y, so only X
		// and Z under a quarter turn change.
		switch(rot) {
			case COUNTERCLOCKWISE_90:
			case CLOCKWISE_90:
				switch((Direction.Axis)state.func_177229_b(AXIS)) {
					case X:
						return state.func_206870_a(AXIS, Direction.Axis.Z);
					case Z:
						return state.func_206870_a(AXIS, Direction.Axis.X);
					default:
						return state;
				}
			default:
				return state;
		}
	}

	@Override
	protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
		builder.func_206894_a(AXIS);
	}

	public BlockState func_196258_a(BlockItemUseContext context) {
		// Clicking a top or bottom face gives Y, and clicking an east or west side gives X.
		return this.func_176223_P().func_206870_a(AXIS, context.func_196000_l().func_176740_k());
	}
}
