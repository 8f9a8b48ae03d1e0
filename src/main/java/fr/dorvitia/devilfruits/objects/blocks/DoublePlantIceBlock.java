/*
 * Two-block-tall ice whose lower and upper positions are marked by the HALF property. Placement
 * writes both halves, and breaking either half clears its partner. Melting is allowed only on
 * listed ground blocks. When the stored previous state has its own HALF, turning back rebuilds
 * both halves of that previous block; otherwise the other ice half is cleared.
 */
package fr.dorvitia.devilfruits.objects.blocks;

import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.helpers.MathsHelper;
import fr.dorvitia.devilfruits.objects.tileentities.IceBlockTileEntity;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.state.EnumProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.state.properties.DoubleBlockHalf;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.IWorldReader;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;

public class DoublePlantIceBlock extends DefaultIceBlock
{
	public static final EnumProperty<DoubleBlockHalf> HALF = BlockStateProperties.field_208163_P;

	public DoublePlantIceBlock()
	{
		// The default state is the lower half, so a fresh state is the base of the pair.
		this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(HALF, DoubleBlockHalf.LOWER));
	}

	@Override
	public void placeBlock(World worldIn, BlockPos pos, BlockState state)
	{
		// Only a lower-half state places anything; an upper-half state writes nothing, because the
		// lower call already covers both positions.
		if(state.func_177229_b(HALF) == DoubleBlockHalf.LOWER)
		{
			BlockPos up = pos.func_177984_a();
			worldIn.func_175656_a(pos, this.func_176223_P().func_206870_a(HALF, DoubleBlockHalf.LOWER));
			worldIn.func_175656_a(up, this.func_176223_P().func_206870_a(HALF, DoubleBlockHalf.UPPER));
		}
	}

	@Override
	public float func_220080_a(BlockState state, IBlockReader worldIn, BlockPos pos)
	{
		// A constant 1.0, so this block adds no ambient-occlusion darkening at any state or
		// position.
		return 1.0F;
	}

	@Override
	public boolean func_196260_a(BlockState state, IWorldReader worldIn, BlockPos pos)
	{
		// The upper half needs air above; only then are the parent's placement rules consulted.
		BlockPos up = pos.func_177984_a();
		BlockState blockstate = worldIn.func_180495_p(up);
		if(AbilityHelper.isAir(blockstate))
		{
			return super.func_196260_a(state, worldIn, pos);
		}

		return false;
	}

	@Override
	public void func_180633_a(World worldIn, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack)
	{
		super.func_180633_a(worldIn, pos, state, placer, stack);
		// The upper half is written after the parent has restored the lower tile entity's previous
		// state; flag 3 notifies neighbours and updates clients.
		worldIn.func_180501_a(pos.func_177984_a(), this.func_176223_P().func_206870_a(HALF, DoubleBlockHalf.UPPER), 3);
	}

	@Override
	public void func_176208_a(World worldIn, BlockPos pos, BlockState state, PlayerEntity player)
	{
		super.func_176208_a(worldIn, pos, state, player);
		// The parent handles the broken half itself; removeEveryPart then clears the partner.
		DoublePlantIceBlock.removeEveryPart(worldIn, pos, state, player);
	}

	protected static void removeEveryPart(World world, BlockPos pos, BlockState state, PlayerEntity player)
	{
		DoubleBlockHalf doubleblockhalf = state.func_177229_b(HALF);
		if (doubleblockhalf == DoubleBlockHalf.UPPER)
		{
			BlockPos blockpos = pos.func_177977_b();
			BlockState blockstate = world.func_180495_p(blockpos);
			// The partner is cleared only when it is this same block with the opposite half, so
			// unrelated blocks are left alone. Breaking a lower half at y 64 clears y 65 only if
			// that position holds this block's upper half.
			if (blockstate.func_177230_c() == state.func_177230_c() && blockstate.func_177229_b(HALF) == DoubleBlockHalf.LOWER)
			{
				world.func_175656_a(blockpos, Blocks.field_150350_a.func_176223_P());
			}

		}

		else if (doubleblockhalf == DoubleBlockHalf.LOWER)
		{
			BlockPos blockpos = pos.func_177984_a();
			BlockState blockstate = world.func_180495_p(blockpos);
			if (blockstate.func_177230_c() == state.func_177230_c()&& blockstate.func_177229_b(HALF) == DoubleBlockHalf.UPPER)
			{
				world.func_175656_a(blockpos, Blocks.field_150350_a.func_176223_P());
			}
		}
	}

	@Override
	protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder)
	{
		super.func_206840_a(builder);
		// HALF must be registered here, or every read and write of HALF on this block's states
		// would fail.
		builder.func_206894_a(HALF);
	}

	@Override
	public void func_225542_b_(BlockState state, ServerWorld worldIn, BlockPos pos, Random random)
	{
		BlockPos blockpos = pos.func_177977_b();
		BlockState down_blocks_state = worldIn.func_180495_p(blockpos);
		// Melting is gated by the block below: unless it is one of the isValidGround blocks, the
		// whole melting check is skipped.
		if(isValidGround(down_blocks_state, worldIn, blockpos) && down_blocks_state.func_177230_c() != Blocks.field_150350_a)
		{
			super.func_225542_b_(state, worldIn, pos, random);
		}
	}

	protected boolean isValidGround(BlockState state, IBlockReader worldIn, BlockPos pos)
	{
		// Five ground blocks matched by exact block; only the state argument is examined.
		return state.func_203425_a(Blocks.field_196658_i)
			|| state.func_203425_a(Blocks.field_150346_d)
			|| state.func_203425_a(Blocks.field_196660_k)
		    || state.func_203425_a(Blocks.field_196661_l)
		    || state.func_203425_a(Blocks.field_150458_ak);
	}

	@Override
	public void turnBackToPrevious(IceBlockTileEntity tile_entity)
	{
		// The parent first puts the stored state back at this position.
		super.turnBackToPrevious(tile_entity);
		// Restore the other half of the previous double block, or clear the other ice half
		if(tile_entity.getPreviousBlockState().func_235901_b_(HALF))
		{
			// Example: a stored lower half at y 64 is restored there, and the same state switched
			// to UPPER is placed at y 65; a stored upper half mirrors this downwards.
			if(tile_entity.getPreviousBlockState().func_177229_b(HALF) == DoubleBlockHalf.LOWER)
			{
				BlockState blockstate = MathsHelper.RANDOM.nextInt(3) == 3 && tile_entity.getPreviousBlockState() == Blocks.field_150350_a.func_176223_P() && !tile_entity.func_145831_w().func_230315_m_().func_236040_e_()
						? Blocks.field_150355_j.func_176223_P()
						: tile_entity.getPreviousBlockState().func_206870_a(HALF, DoubleBlockHalf.UPPER);
				tile_entity.func_145831_w().func_175656_a(tile_entity.func_174877_v().func_177984_a(), blockstate);
			}

			else if(tile_entity.getPreviousBlockState().func_177229_b(HALF) == DoubleBlockHalf.UPPER)
			{
				BlockState blockstate = MathsHelper.RANDOM.nextInt(3) == 3 && tile_entity.getPreviousBlockState() == Blocks.field_150350_a.func_176223_P() && !tile_entity.func_145831_w().func_230315_m_().func_236040_e_()
						? Blocks.field_150355_j.func_176223_P()
					    : tile_entity.getPreviousBlockState().func_206870_a(HALF, DoubleBlockHalf.LOWER);
				tile_entity.func_145831_w().func_175656_a(tile_entity.func_174877_v().func_177977_b(), blockstate);
			}
		}

		else if(tile_entity.func_195044_w().func_235901_b_(HALF))
		{
			// The partner's direction comes from the tile entity's block state: LOWER means the
			// partner is above, and anything else means below.
			BlockPos pos = tile_entity.func_195044_w().func_177229_b(HALF) == DoubleBlockHalf.LOWER ? tile_entity.func_174877_v().func_177984_a() : tile_entity.func_174877_v().func_177977_b();
			tile_entity.func_145831_w().func_175656_a(pos, Blocks.field_150350_a.func_176223_P());
		}
	}

	public OffsetType func_176218_Q()
	{
		// An XZ offset shifts the block horizontally by an amount that depends on its position.
		return OffsetType.XZ;
	}
}
