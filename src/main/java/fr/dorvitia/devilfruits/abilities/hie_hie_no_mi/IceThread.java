/*
 * Ice-thread ability of the HIE_HIE_NO_MI fruit. On resolve it steps a point along a tilted vector
 * from one block below the user, and freezeBlock runs at each step; the step count is drawn by
 * Random_int(11, 17). It then spawns one ice ring particle near the user. At each position
 * freezeBlock picks one of three outcomes: a vanilla block where canBeFrozen holds, a block from
 * BlocksInit for air, or a DefaultIceBlock that keeps the replaced state in its tile entity.
 * canStart allows use when either of two user checks holds, or else when an ice-like block lies in
 * the 5×5×5 cube around the user.
 */
package fr.dorvitia.devilfruits.abilities.hie_hie_no_mi;

import fr.dorvitia.devilfruits.abilities.AbstractAbility;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;
import fr.dorvitia.devilfruits.helpers.MathsHelper;
import fr.dorvitia.devilfruits.inits.BlocksInit;
import fr.dorvitia.devilfruits.inits.ParticlesInit;
import fr.dorvitia.devilfruits.interfaces.ability.IConditionAbility;
import fr.dorvitia.devilfruits.interfaces.ability.IDevilFruitAbility;
import fr.dorvitia.devilfruits.objects.blocks.DefaultIceBlock;
import fr.dorvitia.devilfruits.objects.tileentities.IceBlockTileEntity;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.block.material.Material;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;

public class IceThread extends AbstractAbility implements IDevilFruitAbility,IConditionAbility
{

	@Override
	public AllDevilFruits getAbilityDevilFruit() 
	{
		return AllDevilFruits.HIE_HIE_NO_MI;
	}
	
	@Override
	public void onResolve(PlayerEntity userIn, ItemStack ability_item)
	{
		super.onResolve(userIn, ability_item);
		
		double u_x = userIn.func_226277_ct_();
		double u_y = userIn.func_226278_cu_() - 1.0D;
		double u_z = userIn.func_226281_cx_();
		
		// Adding 0.1 to the y component tilts every step slightly upward; the vector is not
		// normalized again, so the step length follows its magnitude.
		final Vector3d vec_look = userIn.func_70040_Z().func_72441_c(0, 0.1D, 0);
		
		final int random = MathsHelper.Random_int(11, 17);
		
		for (int i = 0; i < random; i++) 
		{
			// BlockPos floors the double coordinates, so two short steps can fall in the same
			// block and freezeBlock then runs on it again.
			final BlockPos pos = new BlockPos(u_x, u_y, u_z);
			freezeBlock(pos, userIn.field_70170_p);
			u_x += vec_look.field_72450_a;
			u_y += vec_look.field_72448_b;
			u_z += vec_look.field_72449_c;
		}
		
		//Particules
		final float yaw = (float) ((userIn.field_70759_as + 90.0f) * (Math.PI/180));
    	final float pitch = (float) ((userIn.field_70125_A + 90.0f) * (Math.PI/180));
    	final float x = (float)(2.5d * Math.cos(yaw));
		final float y = (float)(2.5d * Math.cos(pitch) + userIn.func_70047_e());
		final float z = (float)(2.5d * Math.sin(yaw));
		((ServerWorld)userIn.field_70170_p).func_195598_a(ParticlesInit.ice_ring_particle.get(), userIn.func_226277_ct_() + x, userIn.func_226278_cu_() + y, userIn.func_226281_cx_() + z, 0, 0.0D, 0.0D, 0.0D, 0.0D);
	}
	
	/**
	 * The checks run in a fixed order, so a position that passes canBeFrozen gets the vanilla
	 * block even if it would also pass the air check.
	 */
	private void freezeBlock(final BlockPos pos, final World world)
    {
    	if (AbilityHelper.canBeFrozen(world, pos))
    	{
    		world.func_175656_a(pos, Blocks.field_185778_de.func_176223_P());
    	}
    	else if (AbilityHelper.isAir(world.func_180495_p(pos)))
    	{
    		world.func_175656_a(pos, BlocksInit.ice_block_dirt.get().func_176223_P());
    	}
    	else
    	{
    		// The prior state is read before placement so it can be stored in the tile entity
    		// afterwards; a read after placeBlock would return the new ice block.
    		final BlockState previous_blockstate = world.func_180495_p(pos);
    		final BlockState blockstate = AbilityHelper.getFrozenBlock(world, pos);
    		final Block block = blockstate.func_177230_c();
    		// Only a DefaultIceBlock result is placed; any other block returned by getFrozenBlock
    		// leaves the position unchanged.
    		if (block instanceof DefaultIceBlock)
    		{
    			((DefaultIceBlock) block).placeBlock(world, pos, blockstate);
    			
    			if (world.func_175625_s(pos) instanceof IceBlockTileEntity)
    			{
    				final IceBlockTileEntity tile_entity = (IceBlockTileEntity) world.func_175625_s(pos);
    				
    				tile_entity.setPreviousBlockState(previous_blockstate);
    				// The tick count starts at 90% of the tile entity's maximum; for example, a
    				// maximum of 200 gives 180.
    				tile_entity.setTickExisted((int)(tile_entity.getMaxTickExisted() * 0.9F));
    			}
    		}
    	}
    }

	@Override
	public boolean canStart(PlayerEntity utilisateur, ItemStack ability_item)
	{
		// Either of the two user checks is enough, and the block scan below runs only when both
		// are false.
		boolean can_start = utilisateur.func_233570_aj_() || utilisateur.func_70090_H();
		
		if (!can_start)
		{
			// With taille at 2, each axis covers the offsets -2 to 2, so the scan spans a 5×5×5
			// cube of 125 blocks.
			final int taille = 2;
			for (int x = -taille; x <= taille; x++)
			{
				for (int y = -taille; y <= taille; y++)
				{
					for (int z = -taille; z <= taille; z++)
					{
						final BlockPos pos = new BlockPos(utilisateur.func_226277_ct_() + x, utilisateur.func_226278_cu_() + y, utilisateur.func_226281_cx_() + z);
						// A block counts if it is a DefaultIceBlock or if its material equals
						// either of the two Material constants tested.
						if (utilisateur.field_70170_p.func_180495_p(pos).func_177230_c() instanceof DefaultIceBlock || utilisateur.field_70170_p.func_180495_p(pos).func_185904_a() == Material.field_151588_w ||utilisateur.field_70170_p.func_180495_p(pos).func_185904_a() == Material.field_151598_x)
						{
							can_start = true;
							// This break leaves only the innermost z loop; the outer loops keep
							// scanning, but can_start stays true.
							break;
						}
					}
				}
			}
		}
		
		return can_start;
	}

	@Override
	public int getEnergyCost(PlayerEntity user, ItemStack abilityStack)
	{
		return 5;
	}

}
