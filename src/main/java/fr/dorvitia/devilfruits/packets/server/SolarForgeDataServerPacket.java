/*
 * Carries a solar forge's state from the server to a client in one compound tag: its temperature,
 * smelt progress, heat flag, block position and fluid tank contents. The server builds the packet
 * from the tile entity, then encode writes the tag to the buffer. On the client, decode wraps the
 * tag read back and handle passes it to the client helper.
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

public class SolarForgeDataServerPacket
{
	private CompoundNBT data;

	public SolarForgeDataServerPacket(SolarForgeMainBlockTileEntity tileEntity, BlockPos pos)
	{
		// The receiving helper reads these key names, so any change here must be matched there.
		data = new CompoundNBT();
		data.func_74768_a("actualTemperature", tileEntity.actualTemperature);
		data.func_74768_a("currentSmeltTime", tileEntity.currentSmeltTime);
		data.func_74757_a("isHotEnough", tileEntity.isHotEnough);

		data.func_218657_a("pos", NBTUtil.func_186859_a(pos));

		// The tank writes its contents into this fresh tag, which is then nested under its own key
		// rather than merged into the top-level tag.
		CompoundNBT fluidNbt = new CompoundNBT();
		fluidNbt = tileEntity.fluidTank.writeToNBT(fluidNbt);

		data.func_218657_a("fluid_tank", fluidNbt);
	}

	public SolarForgeDataServerPacket(CompoundNBT nbt)
	{
		data = nbt;
	}

	public static void encode(SolarForgeDataServerPacket packet, PacketBuffer buffer)
	{
		buffer.func_150786_a(packet.data);
	}

	public static SolarForgeDataServerPacket decode(PacketBuffer buffer)
	{
		CompoundNBT data = buffer.func_150793_b();
		SolarForgeDataServerPacket instance = new SolarForgeDataServerPacket(data);
		return instance;
	}

	public static void handle(SolarForgeDataServerPacket packet, Supplier<NetworkEvent.Context> context)
	{
		NetworkEvent.Context ctx = context.get();
		// The work runs on the main game thread, not the network thread. The packet is marked
		// handled whichever direction it came from.
		ctx.enqueueWork(() ->
		{
			if (ctx.getDirection().getReceptionSide().isClient() && ctx.getDirection().getOriginationSide().isServer())
				ClientSidePacketHelper.handleSolarForgeTemperatureServerPacket(packet.data);
			ctx.setPacketHandled(true);
		});
	}
}
