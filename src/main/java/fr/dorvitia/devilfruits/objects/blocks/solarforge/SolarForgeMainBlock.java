/*
 * The controller block of the solar forge, whose state carries FORMED along with the facing from
 * AbstractFacingBlock, and which always owns a SolarForgeMainBlockTileEntity. A server-side click
 * with a bucket in the main hand goes to the fluid handler at this position. Otherwise, once the
 * forge is formed, the click sets the tile entity's screen to MAIN_BLOCK and opens its GUI. When
 * the block is replaced by a different block, every stack in the inventory is dropped as an item
 * entity and the tile entity is removed.
 */
package fr.dorvitia.devilfruits.objects.blocks.solarforge;

import fr.dorvitia.devilfruits.inits.TileEntitiesInit;
import fr.dorvitia.devilfruits.objects.blocks.AbstractFacingBlock;
import fr.dorvitia.devilfruits.objects.tileentities.SolarForgeMainBlockTileEntity;
import fr.dorvitia.devilfruits.util.SolarForgeItemHandler;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.container.INamedContainerProvider;
import net.minecraft.item.BucketItem;
import net.minecraft.item.ItemStack;
import net.minecraft.state.BooleanProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;
import net.minecraftforge.common.ToolType;
import net.minecraftforge.fluids.FluidUtil;
import net.minecraftforge.fml.network.NetworkHooks;

public class SolarForgeMainBlock extends AbstractFacingBlock {

	/**
	 * The GUI opens only while this is true, both here and from the modeling blocks that look up
	 * this block.
	 */
	public static final BooleanProperty FORMED = BooleanProperty.func_177716_a("formed");

	public SolarForgeMainBlock() {
		super(Properties.func_200945_a(Material.field_151573_f).func_200948_a(5.0F, 6.0F)
				.func_200947_a(SoundType.field_185851_d).harvestLevel(3).harvestTool(ToolType.PICKAXE).func_235861_h_());
		// New placements start unformed, starting from the base state of the state container.
		this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(FORMED, false));
	}

	@Override
	protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
		// Keeps the facing property from the superclass, next to FORMED.
		super.func_206840_a(builder);
		builder.func_206894_a(FORMED);
	}

	@Override
	public boolean hasTileEntity(BlockState state) {
		return true;
	}

	@Override
	public TileEntity createTileEntity(BlockState state, IBlockReader world) {
		return TileEntitiesInit.solar_forge_main_block.get().func_200968_a();
	}

	@SuppressWarnings("resource")
	@Override
	public ActionResultType func_225533_a_(BlockState state, World worldIn, BlockPos pos, PlayerEntity player,
			Hand handIn, BlockRayTraceResult hit) {
		// Acts only on the logical server, where NetworkHooks opens the GUI; the client side
		// returns SUCCESS without doing anything.
		if (worldIn != null & !worldIn.field_72995_K) {
			// Only the main-hand item is tested; a bucket there is used on the fluid handler
			// through the top side instead of opening the GUI.
			if (player.func_184614_ca().func_77973_b() instanceof BucketItem) {
				FluidUtil.interactWithFluidHandler(player, handIn, worldIn, pos, Direction.UP);
			} else {
				TileEntity tile_entity = worldIn.func_175625_s(pos);
				// An unformed forge, or a missing or different tile entity, leaves the click with
				// nothing but the SUCCESS result.
				if (tile_entity instanceof SolarForgeMainBlockTileEntity && state.func_177229_b(FORMED)) {
					((SolarForgeMainBlockTileEntity) tile_entity)
							.setActualScreen(SolarForgeMainBlockTileEntity.Screen.MAIN_BLOCK);

					// The screen is set first so the container provider knows which view to build;
					// pos goes into the opening packet for the client.
					NetworkHooks.openGui((ServerPlayerEntity) player, (INamedContainerProvider) tile_entity,
							pos);
				}
			}
		}

		return ActionResultType.SUCCESS;
	}

	@SuppressWarnings("resource")
	@Override
	public void func_196243_a(BlockState state, World worldIn, BlockPos pos, BlockState newState, boolean isMoving) {
		TileEntity tileEntity = worldIn.func_175625_s(pos);
		if (tileEntity instanceof SolarForgeMainBlockTileEntity) {
			// Only a change to a different block counts as removal, so a state change on this same
			// block, such as FORMED flipping, keeps the items in place.
			if (state.func_177230_c() != newState.func_177230_c()) {
				SolarForgeMainBlockTileEntity forge = (SolarForgeMainBlockTileEntity) tileEntity;
				((SolarForgeItemHandler) forge.getInventory()).toNonNullList().forEach((ItemStack item) -> {
					// Each stack spawns at the integer corner coordinates of the block position.
					ItemEntity itemEntity = new ItemEntity(worldIn, pos.func_177958_n(), pos.func_177956_o(),
							pos.func_177952_p(), item);
					worldIn.func_217376_c(itemEntity);
				});
			}
		}

		// The same different-block test, so the tile entity survives updates that only change
		// state.
		if (state.hasTileEntity() && state.func_177230_c() != newState.func_177230_c()) {
			worldIn.func_175713_t(pos);
		}
	}

}
