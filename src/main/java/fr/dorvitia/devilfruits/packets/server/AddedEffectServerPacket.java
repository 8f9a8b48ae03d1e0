/*
 * Carries an effect change for one entity as plain ints and a flag: the entity id, the effect's
 * registry id, its duration, and whether it is added. Decode wraps the received compound, and
 * handle hands it to ClientSidePacketHelper on the client thread.
 */
package fr.dorvitia.devilfruits.packets.server;

import fr.dorvitia.devilfruits.helpers.ClientSidePacketHelper;

import java.util.function.Supplier;

import net.minecraft.entity.LivingEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.PacketBuffer;
import net.minecraft.potion.EffectInstance;
import net.minecraft.util.registry.Registry;
import net.minecraftforge.fml.network.NetworkEvent;

/**
 * Tells the client that an entity gained (add true) or lost an effect, by effect registry id.
 */
public class AddedEffectServerPacket
{
	private CompoundNBT data;

	public AddedEffectServerPacket(EffectInstance effect, LivingEntity entity, boolean add)
	{
		data = new CompoundNBT();
		// The entity is identified by its int id rather than its UUID.
		data.func_74768_a("id", entity.func_145782_y());
		// The effect goes over as its numeric id in the effect registry. The receiver has to
		// resolve it against the same registry order.
		data.func_74768_a("effect_id", Registry.field_212631_t.func_148757_b(effect.func_188419_a()));
		// The duration is sent even when add is false.
		data.func_74768_a("duration", effect.func_76459_b());
		data.func_74757_a("add_effect", add);
	}

	public AddedEffectServerPacket(CompoundNBT nbt)
	{
		data = nbt;
	}

	public static void encode(AddedEffectServerPacket packet, PacketBuffer buffer)
	{
		buffer.func_150786_a(packet.data);
	}

	public static AddedEffectServerPacket decode(PacketBuffer buffer)
	{
		CompoundNBT data = buffer.func_150793_b();
		AddedEffectServerPacket instance = new AddedEffectServerPacket(data);
		return instance;
	}

	public static void handle(AddedEffectServerPacket packet, Supplier<NetworkEvent.Context> context)
	{
		NetworkEvent.Context ctx = context.get();
		ctx.enqueueWork(() ->
		{
			// Only server-to-client packets reach the helper; the packet is marked handled
			// regardless.
			if (ctx.getDirection().getReceptionSide().isClient() && ctx.getDirection().getOriginationSide().isServer())
				ClientSidePacketHelper.handleAddedEffectServerPacket(packet.data);
			ctx.setPacketHandled(true);
		});
	}
}
