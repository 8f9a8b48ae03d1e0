/*
 * Tells a client which screen a solar forge at a given block position should show. The screen is
 * sent as its enum constant name beside the position, all in one compound tag. encode and decode
 * move the tag through the buffer, and handle passes it to the client helper.
 */
package fr.dorvitia.devilfruits.packets.server;

import fr.dorvitia.devilfruits.helpers.ClientSidePacketHelper;
import fr.dorvitia.devilfruits.objects.tileentities.SolarForgeMainBlockTileEntity;

import java.util.function.Supplier;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.NBTUtil;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.network.NetworkEvent;

public class SolarForgeScreenServerPacket
{
	private CompoundNBT data;

	public SolarForgeScreenServerPacket(SolarForgeMainBlockTileEntity.Screen screen, BlockPos pos)
	{
		data = new CompoundNBT();
		// The enum constant name is stored, so renaming a Screen constant breaks packets between
		// sides that disagree on the name.
		data.func_74778_a("screen", screen.name());
		data.func_218657_a("pos", NBTUtil.func_186859_a(pos));
	}

	public SolarForgeScreenServerPacket(CompoundNBT nbt)
	{
		data = nbt;
	}

	public static void encode(SolarForgeScreenServerPacket packet, PacketBuffer buffer)
	{
		buffer.func_150786_a(packet.data);
	}

	public static SolarForgeScreenServerPacket decode(PacketBuffer buffer)
	{
		CompoundNBT data = buffer.func_150793_b();
		SolarForgeScreenServerPacket instance = new SolarForgeScreenServerPacket(data);
		return instance;
	}

	public static void handle(SolarForgeScreenServerPacket packet, Supplier<NetworkEvent.Context> context)
	{
		NetworkEvent.Context ctx = context.get();
		// Queued onto the main thread, and forwarded only when the packet went from server to
		// client. It is marked handled either way.
		ctx.enqueueWork(() ->
		{
			if (ctx.getDirection().getReceptionSide().isClient() && ctx.getDirection().getOriginationSide().isServer())
				ClientSidePacketHelper.handleSolarForgeScreenServerPacket(packet.data);
			ctx.setPacketHandled(true);
		});
	}
}
