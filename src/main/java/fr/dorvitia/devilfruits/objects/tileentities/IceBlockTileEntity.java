/*
 * Runs a server-side countdown that reverts a temporary ice block. Each tick raises a counter
 * until it passes a randomly rolled limit. Once it does, the block is handed back to
 * DefaultIceBlock to restore the earlier state, and this tile entity is removed. The earlier block
 * state, the counter and the limit are all written to NBT and read back, so the countdown survives
 * a save and reload.
 */
package fr.dorvitia.devilfruits.objects.tileentities;

import fr.dorvitia.devilfruits.helpers.MathsHelper;
import fr.dorvitia.devilfruits.inits.TileEntitiesInit;
import fr.dorvitia.devilfruits.objects.blocks.DefaultIceBlock;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.NBTUtil;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.tileentity.ITickableTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityType;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvents;
import net.minecraft.world.server.ServerWorld;

public class IceBlockTileEntity extends TileEntity implements ITickableTileEntity {
	private BlockState previous_block = Blocks.field_150350_a.func_176223_P();
	private int tick_existed = 0;
	/**
	 * Rolled once per instance from the 600 to 1600 tick range; loading NBT replaces it whenever a
	 * saved limit exists.
	 */
	private int max_tick_existed = MathsHelper.Random_int(50*12, 80*20);	//lifetime in ticks before melting back

	public IceBlockTileEntity(TileEntityType<?> tileEntityTypeIn) {
		super(tileEntityTypeIn);
	}
	
	public IceBlockTileEntity() {
		this(TileEntitiesInit.ice_block.get());
	}
	
	@Override
	public void func_73660_a() {
		if(!this.field_145850_b.field_72995_K) {
			// The counter climbs to max + 1 before the else branch runs: with a limit of 600,
			// ticks 1 to 601 count up and the block reverts on tick 602.
			if(this.tick_existed <= this.max_tick_existed) this.tick_existed++;
			else if(this.tick_existed > this.max_tick_existed) {
				turnBackToPrevious();
				if(!this.field_145850_b.field_72995_K) {
					// About 30 out of 100 reverts also spawn one particle and play a high-pitched
					// sound at the block's corner.
					if(MathsHelper.Random_int(0, 100) < 30) {
						((ServerWorld)this.field_145850_b).func_195598_a(ParticleTypes.field_197613_f, this.field_174879_c.func_177958_n(), this.field_174879_c.func_177956_o(), this.field_174879_c.func_177952_p(), 1, 0.0D, 1.0D, 0.0D, 0.0D);
						this.field_145850_b.func_184148_a((PlayerEntity)null, this.field_174879_c.func_177958_n(), this.field_174879_c.func_177956_o(), this.field_174879_c.func_177952_p(), SoundEvents.field_187646_bt, SoundCategory.AMBIENT, 0.5F, 2.6F + (this.field_145850_b.field_73012_v.nextFloat() - this.field_145850_b.field_73012_v.nextFloat()) * 0.8F);
					}
				}
			}
		}
	}
	
	public void setPreviousBlockState(BlockState blockState) {
		this.previous_block = blockState;
	}
	
	public BlockState getPreviousBlockState() {
		return this.previous_block;
	}
	
	public int getTickExisted() {
		return this.tick_existed;
	}
	
	public void setTickExisted(int tick_existed) {
		this.tick_existed = tick_existed;
	}
	
	public int getMaxTickExisted() {
		return this.max_tick_existed;
	}
	
	@Override
	public CompoundNBT func_189515_b(CompoundNBT compound) {		
		compound.func_218657_a("previous_block", NBTUtil.func_190009_a(previous_block));
		compound.func_74768_a("tick_existed", tick_existed);
		compound.func_74768_a("max_tick_existed", max_tick_existed);
        return super.func_189515_b(compound);
    }
	
	@Override
	public void func_230337_a_(BlockState state, CompoundNBT nbt) {
		super.func_230337_a_(state, nbt);
		// Missing keys fall back to air, zero and the freshly rolled limit, so an older save
		// without a limit still gets one.
		previous_block = nbt.func_74764_b("previous_block") ? NBTUtil.func_190008_d(nbt.func_74775_l("previous_block")) : Blocks.field_150350_a.func_176223_P();
		tick_existed = nbt.func_74764_b("tick_existed") ? nbt.func_74762_e("tick_existed") : 0;
		max_tick_existed = nbt.func_74764_b("max_tick_existed") ? nbt.func_74762_e("max_tick_existed") : this.max_tick_existed;
    }

	/**
	 * The block at this position must be a DefaultIceBlock, or the cast throws; that block
	 * restores the stored state before this tile entity is removed.
	 */
	public void turnBackToPrevious() {
		((DefaultIceBlock) this.func_195044_w().func_177230_c()).turnBackToPrevious(this);
		this.func_145843_s();
	}

	
}
