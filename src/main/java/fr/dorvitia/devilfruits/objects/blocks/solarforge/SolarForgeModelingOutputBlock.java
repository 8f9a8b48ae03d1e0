/*
 * A forge part with no tile entity of its own. A server-side click works out where the main block
 * sits from this block's facing, two blocks away on each horizontal axis. If that block is formed,
 * the click switches its tile entity to the MODELING_OUTPUT screen and opens that GUI for the
 * player.
 */
package fr.dorvitia.devilfruits.objects.blocks.solarforge;

import fr.dorvitia.devilfruits.objects.blocks.AbstractFacingBlock;
import fr.dorvitia.devilfruits.objects.tileentities.SolarForgeMainBlockTileEntity;

import net.minecraft.block.BlockState;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.container.INamedContainerProvider;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.world.World;
import net.minecraftforge.common.ToolType;
import net.minecraftforge.fml.network.NetworkHooks;

public class SolarForgeModelingOutputBlock extends AbstractFacingBlock {

	public SolarForgeModelingOutputBlock() {
		super(Properties.func_200945_a(Material.field_151573_f).func_200948_a(5.0F, 6.0F)
				.func_200947_a(SoundType.field_185851_d).harvestLevel(3).harvestTool(ToolType.PICKAXE).func_235861_h_());
	}

	@Override
	public ActionResultType func_225533_a_(BlockState state, World worldIn, BlockPos pos, PlayerEntity player,
			Hand handIn, BlockRayTraceResult hit) {
		if (worldIn != null & !worldIn.field_72995_K) {
			BlockPos main_block_pos = getMainBlockPos(state, pos);
			TileEntity tile_entity = worldIn.func_175625_s(main_block_pos);

			// hasProperty comes before reading FORMED because the computed position may hold
			// another kind of block, and reading a property a state lacks throws.
			if (tile_entity instanceof SolarForgeMainBlockTileEntity
					&& worldIn.func_180495_p(main_block_pos).func_235901_b_(SolarForgeMainBlock.FORMED)
					&& worldIn.func_180495_p(main_block_pos).func_177229_b(SolarForgeMainBlock.FORMED)) {
				((SolarForgeMainBlockTileEntity) tile_entity)
						.setActualScreen(SolarForgeMainBlockTileEntity.Screen.MODELING_OUTPUT);

				// The GUI is tied to the main block's position, not to this block.
				NetworkHooks.openGui((ServerPlayerEntity) player, (INamedContainerProvider) tile_entity,
						main_block_pos);
			}
		}

		return ActionResultType.SUCCESS;
	}

	public BlockPos getMainBlockPos(BlockState state, BlockPos pos) {
		BlockPos main_pos;
		Direction dir = state.func_177229_b(FACING);
		switch (dir) {
		case EAST:
			// Facing east puts the main block 2 west and 2 south, so an output at (10, 64, 10)
			// points to (8, 64, 12).
			main_pos = pos.func_177976_e().func_177976_e().func_177968_d().func_177968_d();
			break;
		case NORTH:
			// Facing north means 2 south and 2 east, an offset of (+2, 0, +2).
			main_pos = pos.func_177968_d().func_177968_d().func_177974_f().func_177974_f();
			break;
		case SOUTH:
			// Facing south means 2 north and 2 west, an offset of (-2, 0, -2).
			main_pos = pos.func_177978_c().func_177978_c().func_177976_e().func_177976_e();
			break;
		case WEST:
			// Facing west means 2 east and 2 north, an offset of (+2, 0, -2).
			main_pos = pos.func_177974_f().func_177974_f().func_177978_c().func_177978_c();
			break;
		default:
			// Up or down has no layout, so the lookup uses a copy of this block's own position.
			main_pos = new BlockPos(pos);
			break;
		}
		return main_pos;
	}

}
