// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.entity.item.minecart;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.world.World;

public abstract class ChestMinecartEntity extends Entity {
    protected ChestMinecartEntity(EntityType<? extends ChestMinecartEntity> type, World world) { super(type, world); }
}
