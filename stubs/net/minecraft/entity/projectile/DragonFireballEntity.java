// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.entity.projectile;

import net.minecraft.entity.EntityType;
import net.minecraft.world.World;

/**
 * Hits do nothing here; vanilla leaves a dragon-breath cloud.
 */
public class DragonFireballEntity extends DamagingProjectileEntity {
    public DragonFireballEntity(EntityType<? extends DragonFireballEntity> type, World world) { super(type, world); }
}
