// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.entity.passive;

import net.minecraft.entity.EntityType;
import net.minecraft.world.World;

public abstract class WolfEntity extends AnimalEntity {
    protected WolfEntity(EntityType<? extends WolfEntity> type, World worldIn) { super(type, worldIn); }
}
