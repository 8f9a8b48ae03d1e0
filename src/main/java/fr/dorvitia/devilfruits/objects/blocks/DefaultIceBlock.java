/*
 * Ice blocks that remember the block they replaced through an IceBlockTileEntity, which every
 * instance carries, and turn back into it when they melt. Random ticks decide melting from light
 * level and the tile entity's age. Harvesting with the enchantment checked in the harvest hook
 * drops the block as an item whose tag holds the previous state. Placing that item writes the
 * state back into the new tile entity. Subclasses override placeBlock and turnBackToPrevious to
 * handle blocks that span more than one position.
 */
package fr.dorvitia.devilfruits.objects.blocks;

import fr.dorvitia.devilfruits.helpers.MathsHelper;
import fr.dorvitia.devilfruits.inits.TileEntitiesInit;
import fr.dorvitia.devilfruits.objects.tileentities.IceBlockTileEntity;

import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.enchantment.Enchantments;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.NBTUtil;
import net.minecraft.stats.Stats;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.LightType;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;

public class DefaultIceBlock extends Block
{
	public DefaultIceBlock()
	{
		super(Properties.func_200945_a(Material.field_151588_w).func_200941_a(0.98F).func_200944_c().func_200943_b(0.5F).func_200947_a(SoundType.field_185853_f).func_226896_b_());
	}

	public DefaultIceBlock(boolean doesNotBlockMovement)
	{
		super(Properties.func_200945_a(Material.field_151588_w).func_200942_a().func_200941_a(0.98F).func_200944_c().func_200943_b(0.5F).func_200947_a(SoundType.field_185853_f).func_226896_b_());
	}

	@Override
	public boolean hasTileEntity(BlockState state) {
		return true;
	}

	/**
	 * Writes the given state at pos; DoublePlantIceBlock overrides this so that both halves are
	 * written.
	 */
	public void placeBlock(World worldIn, BlockPos pos, BlockState state)
	{
		worldIn.func_175656_a(pos, state);
	}

	@Override
	public void func_225542_b_(BlockState state, ServerWorld worldIn, BlockPos pos, Random random)
	{
		// A missing tile entity, or one of another type, makes the tick do nothing.
		IceBlockTileEntity tile_entity = worldIn.func_175625_s(pos) instanceof IceBlockTileEntity ? (IceBlockTileEntity) worldIn.func_175625_s(pos) : null;
		if(tile_entity != null)
		{
			// Melts whenever block light exceeds 11 minus the state's opacity; at opacity 0 that
			// means block light 12 or more, with no age or chance requirement.
			if(worldIn.func_226658_a_(LightType.BLOCK, pos) > 11 - state.func_200016_a(worldIn, pos))
			{
				tile_entity.turnBackToPrevious();
			}

			else if(tile_entity.getPreviousBlockState().func_177230_c() != Blocks.field_150350_a && worldIn.func_201696_r(pos) > 11 - state.func_200016_a(worldIn, pos) && MathsHelper.RANDOM.nextInt(10) == 0 && (tile_entity.getTickExisted() >= tile_entity.getMaxTickExisted() || worldIn.func_201696_r(pos) > 13 - state.func_200016_a(worldIn, pos) && tile_entity.getTickExisted() >= tile_entity.getMaxTickExisted() / 2))
			{
				// Reached only when the previous block is not air, the combined light exceeds 11
				// minus opacity, and a 1-in-10 roll passes. The age must also reach
				// getMaxTickExisted, or only half of it when the light exceeds 13 minus opacity.
				// With opacity 0 and a maximum of 200 ticks, light 14 allows melting from tick
				// 100, while light 12 allows it only from tick 200.
				tile_entity.turnBackToPrevious();
			}
		}
	}

	public void spawnBlock(BlockState state, ServerWorld worldIn, BlockPos pos, IceBlockTileEntity te)
	{
		// The item carries the previous state only when a tile entity is given; otherwise it is a
		// plain stack of this block.
		ItemStack blockstack = new ItemStack(this);
		if(te != null)
		{
			// func_196082_o creates the tag when the stack has none, so the write below always has
			// a target.
			CompoundNBT tag = blockstack.func_196082_o();
			tag.func_218657_a("previous_block_state", NBTUtil.func_190009_a(te.getPreviousBlockState()));
		}

		func_180635_a(worldIn, pos, blockstack);
	}

	@Override
	public void func_180633_a(World worldIn, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack)
	{
		// Only stacks tagged by spawnBlock restore a previous state; with an untagged stack the
		// tile entity is left as created.
		CompoundNBT tag = stack.func_196082_o();
		IceBlockTileEntity tile_entity = (IceBlockTileEntity) worldIn.func_175625_s(pos);
		if(tile_entity != null && tag.func_74764_b("previous_block_state"))
		{
			BlockState previous_block_state = NBTUtil.func_190008_d(tag.func_74775_l("previous_block_state"));
			tile_entity.setPreviousBlockState(previous_block_state);
		}

		super.func_180633_a(worldIn, pos, state, placer, stack);
	}

	@Override
	public void func_180657_a(World worldIn, PlayerEntity player, BlockPos pos, BlockState state, @Nullable TileEntity te, ItemStack stack)
	{
		// With no level of the enchantment, the block is removed without dropping anything.
		// Otherwise a mined stat and 0.005 exhaustion are recorded, and the tagged item is
		// dropped.
		if(EnchantmentHelper.func_77506_a(Enchantments.field_185306_r, stack) == 0)
		{
			worldIn.func_217377_a(pos, false);
		}
	    else
	    {
	    	player.func_71029_a(Stats.field_188065_ae.func_199076_b(this));
	       	player.func_71020_j(0.005F);
	       	spawnBlock(state, (ServerWorld)worldIn, pos, (IceBlockTileEntity) te);
	    }
	}

	@Override
	public TileEntity createTileEntity(BlockState state, IBlockReader world) {
		// Each ice block gets a new tile entity from the registered ice_block type.
		return TileEntitiesInit.ice_block.get().func_200968_a();
	}

	public void turnBackToPrevious(IceBlockTileEntity tile_entity)
	{
		// Overwrites the ice position with the stored state, which replaces this block along with
		// its tile entity.
		BlockState blockstate = tile_entity.getPreviousBlockState();
		tile_entity.func_145831_w().func_175656_a(tile_entity.func_174877_v(), blockstate);
	}
}
