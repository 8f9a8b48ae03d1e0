/*
 * Timed ability with an empty resolve: it only counts down and keeps its owner tagged as running
 * until it expires.
 */
package fr.dorvitia.devilfruits.world.phenomenon.timedabilities;

import fr.dorvitia.devilfruits.helpers.NBTHelper;

import java.util.UUID;

import net.minecraft.entity.EntityType;
import net.minecraft.world.World;

public class DefaultTimed extends TimedAbility {

	public DefaultTimed(int timerIn, UUID uuid) {
		super(timerIn, uuid);
	}

	public DefaultTimed(int timerIn, UUID uuid, EntityType<?> type) {
		super(timerIn, uuid);
		// Saves the entity type under "type" in data.
		this.data.func_218657_a("type", NBTHelper.writeEntityType(type));
	}

	@Override
	public void resolve(World world) {
		
	}

}
