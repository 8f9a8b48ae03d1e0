/*
 * Counts down a player-bound effect. Each tick tags the player whose UUID is stored and decrements
 * the timer; once the timer reaches zero it calls the subclass's resolve, clears the tag and flags
 * itself removed. Every tag change is also sent to that player as a PlayerTagServerPacket. write
 * saves the timer, UUID, data and class name, and read rebuilds the instance by reflection.
 */
package fr.dorvitia.devilfruits.world.phenomenon.timedabilities;

import fr.dorvitia.devilfruits.packets.DevilFruitsNetwork;
import fr.dorvitia.devilfruits.packets.server.PlayerTagServerPacket;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.UUID;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.NBTUtil;
import net.minecraft.world.World;
import net.minecraftforge.fml.network.PacketDistributor;

public abstract class TimedAbility
{
	/**
	 * Entity tag that the owner carries while the ability counts down; it is removed on the final
	 * tick.
	 */
	public static final String tagTimedAbilityRunning = "timedAbilityRunning";

	private int timer;
	private boolean removed;
	protected UUID uuid;
	/**
	 * Per-subclass state. read replaces this whole compound with the saved one after the
	 * constructor has run.
	 */
	protected CompoundNBT data;

	public TimedAbility(int timerIn, UUID uuidIn)
	{
		this.timer = timerIn;
		this.uuid = uuidIn;
		this.data = new CompoundNBT();
	}

	public void tick(World world)
	{
		// The tag is added and sent on every tick, with false in the packet, not just once; the
		// expiry branch below removes it and sends true.
		if (world.func_217371_b(this.uuid) != null)
		{
			PlayerEntity player = world.func_217371_b(this.uuid);
			player.func_184211_a(TimedAbility.tagTimedAbilityRunning);
			DevilFruitsNetwork.CHANNEL.send(
					PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) player),
					new PlayerTagServerPacket(this.uuid, TimedAbility.tagTimedAbilityRunning, false));
		}
		this.timer--;
		// Example: a timer of 3 becomes 2 and then 1 on the first two ticks and 0 on the third,
		// which resolves. A start value of 0 or less resolves on the first tick.
		if (this.timer <= 0)
		{
			this.resolve(world);
			this.removed = true;
			if (world.func_217371_b(this.uuid) != null)
			{
				PlayerEntity player = world.func_217371_b(this.uuid);
				player.func_184197_b(TimedAbility.tagTimedAbilityRunning);
				DevilFruitsNetwork.CHANNEL.send(
						PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) player),
						new PlayerTagServerPacket(this.uuid, TimedAbility.tagTimedAbilityRunning, true));
			}
		}
	}

	public int getTimer()
	{
		return this.timer;
	}

	public UUID getUUID()
	{
		return this.uuid;
	}

	public CompoundNBT getData()
	{
		return this.data;
	}

	public boolean isRemoved()
	{
		return this.removed;
	}

	public abstract void resolve(World world);

	public static TimedAbility read(CompoundNBT compound)
	{
		int timer = compound.func_74762_e("timer");
		UUID uuid = NBTUtil.func_186860_b(compound.func_74781_a("uuid"));
		CompoundNBT data = compound.func_74775_l("data");
		try
		{
			// Each subclass needs a public (int, UUID) constructor or read returns null. Extra
			// constructor arguments are not replayed; their effect survives only through data.
			Class<?> classe = Class.forName(compound.func_74779_i("class"));
			Constructor<?> constructor = null;
			try
			{
				constructor = classe.getConstructor(int.class, UUID.class);
			} catch (NullPointerException | NoSuchMethodException | SecurityException e)
			{
				e.printStackTrace();
			}
			if (constructor == null) return null;
			else
			{
				TimedAbility timedAbility = null;
				try
				{
					timedAbility = (TimedAbility) constructor.newInstance(timer, uuid);
					timedAbility.data = data;
					return timedAbility;
				} catch (InstantiationException | IllegalAccessException | IllegalArgumentException
						| InvocationTargetException e)
				{
					e.printStackTrace();
					return null;
				}
			}
		} catch (ClassNotFoundException e)
		{
			e.printStackTrace();
			return null;
		}
	}

	public static CompoundNBT write(TimedAbility timedAbility)
	{
		CompoundNBT compound = new CompoundNBT();
		compound.func_74768_a("timer", timedAbility.timer);
		compound.func_218657_a("uuid", NBTUtil.func_240626_a_(timedAbility.uuid));
		compound.func_218657_a("data", timedAbility.data);
		compound.func_74778_a("class", timedAbility.getClass().getName());
		return compound;
	}
}
