// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.network.play.server;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.INetHandler;
import net.minecraft.network.IPacket;
import net.minecraft.util.math.BlockPos;

/** Tile entity data for the client. */
public class SUpdateTileEntityPacket implements IPacket<INetHandler> {
    private final BlockPos blockPos;
    private final int tileEntityType;
    private final CompoundNBT nbt;

    public SUpdateTileEntityPacket(BlockPos pos, int type, CompoundNBT nbt) { this.blockPos = pos; this.tileEntityType = type; this.nbt = nbt; }
    /** getNbtCompound */ public CompoundNBT func_148857_g() { return nbt; }
}
