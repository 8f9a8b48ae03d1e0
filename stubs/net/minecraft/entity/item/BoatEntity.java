// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.world.World;

public abstract class BoatEntity extends Entity {
    protected BoatEntity(EntityType<? extends BoatEntity> type, World world) { super(type, world); }
}
