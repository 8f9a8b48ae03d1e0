/*
 * Carries a flight type and a motion vector from server to client inside one compound tag. The
 * first constructor builds the tag, encode and decode move it over the buffer unchanged, and
 * handle passes it to the client-side helper on the main thread.
 */
package fr.dorvitia.devilfruits.packets.server;

import fr.dorvitia.devilfruits.helpers.ClientSidePacketHelper;
import fr.dorvitia.devilfruits.helpers.NBTHelper;

import java.util.function.Supplier;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraftforge.fml.network.NetworkEvent;

public class FlightMotionServerPacket {
	
	/**
	 * The value is written under "fly_type" for the client helper to match on.
	 */
	public static final String FLY_TYPE_BIRD = "bird_fly";
	
	private CompoundNBT data;
	
	public FlightMotionServerPacket(String fly_type, Vector3d vector) {
		this.data = new CompoundNBT();
		this.data.func_74778_a("fly_type", fly_type);
		this.data.func_218657_a("fly_motion", NBTHelper.writeVector3d(vector));
	}
	
	public FlightMotionServerPacket(CompoundNBT nbt) {
		this.data = nbt;
	}

	public static void encode(FlightMotionServerPacket packet, PacketBuffer buffer) {
		buffer.func_150786_a(packet.data);
	}

	public static FlightMotionServerPacket decode(PacketBuffer buffer) {
		// The received tag is wrapped as is, with no check that "fly_type" or "fly_motion" are
		// present.
		CompoundNBT data = buffer.func_150793_b();
		FlightMotionServerPacket instance = new FlightMotionServerPacket(data);
		return instance;
	}
	
	public static void handle(FlightMotionServerPacket packet, Supplier<NetworkEvent.Context> context) {
		NetworkEvent.Context ctx = context.get();
		ctx.enqueueWork(() -> {
			// A packet that did not travel from server to client is skipped, but it is still
			// marked handled.
			if (ctx.getDirection().getReceptionSide().isClient() && ctx.getDirection().getOriginationSide().isServer()) {
				ClientSidePacketHelper.handleFlightMotionServerPacket(packet.data);
			}
			ctx.setPacketHandled(true);
		});
	}
}
