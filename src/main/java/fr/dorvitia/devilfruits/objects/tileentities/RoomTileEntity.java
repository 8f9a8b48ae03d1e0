/*
 * A placeholder block that remembers the state it replaced and the UUID of the player who placed
 * it. As soon as that player cannot be found in the world, it puts the old state back. The check
 * runs on the server every tick, and saving and loading keep the two values together.
 */
package fr.dorvitia.devilfruits.objects.tileentities;

import fr.dorvitia.devilfruits.inits.TileEntitiesInit;

import java.util.UUID;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.NBTUtil;
import net.minecraft.tileentity.ITickableTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityType;

public class RoomTileEntity extends TileEntity implements ITickableTileEntity {
	private BlockState previous_block = Blocks.field_150350_a.func_176223_P();
	private UUID user_uuid = null;	//The player who created the block; it is removed once this player is gone.

	public RoomTileEntity(TileEntityType<?> tileEntityTypeIn) {
		super(tileEntityTypeIn);
	}
	
	public RoomTileEntity() {
		this(TileEntitiesInit.room.get());
	}
	
	@Override
	public void func_73660_a() {
		if(!this.field_145850_b.field_72995_K) {
			// A missing UUID is treated the same as an absent player, so a room that was never
			// given an owner reverts on its first server tick.
			PlayerEntity utilisateur = (user_uuid != null ? this.field_145850_b.func_217371_b(this.user_uuid) : null);
			if(utilisateur == null)
				removeFromWorld();
		}
	}
	
	public void setPreviousBlockState(BlockState blockState) {
		this.previous_block = blockState;
	}
	
	public BlockState getPreviousBlockState() {
		return this.previous_block;
	}
	
	public void setUserUUID(UUID uuid) {
		this.user_uuid = uuid;
	}
	
	public UUID getUserUUID() {
		return this.user_uuid;
	}
	
	@Override
	public CompoundNBT func_189515_b(CompoundNBT compound) {		
		// Both values are saved only when an owner is known. Loading needs both keys, so an
		// ownerless room reloads with air and a null UUID and then reverts at once.
		if(user_uuid != null) {
			compound.func_218657_a("previous_block", NBTUtil.func_190009_a(previous_block));
			compound.func_218657_a("uuid", NBTUtil.func_240626_a_(user_uuid));
		}
        return super.func_189515_b(compound);
    }
	
	@Override
	public void func_230337_a_(BlockState state, CompoundNBT nbt) {
		super.func_230337_a_(state, nbt);
		if(nbt.func_74764_b("previous_block") && nbt.func_74764_b("uuid")) {
			previous_block = NBTUtil.func_190008_d(nbt.func_74775_l("previous_block"));
			user_uuid = NBTUtil.func_186860_b(nbt.func_74781_a("uuid"));
		}
    }
	
	public void removeFromWorld() {
		BlockState blockState = this.previous_block;
		// Writes the remembered state, which is air unless one was set or loaded, back into the
		// world, replacing this block.
		this.field_145850_b.func_175656_a(this.field_174879_c, blockState);
		this.func_145843_s();
	}

}
