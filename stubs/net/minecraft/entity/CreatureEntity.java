// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.entity;

import net.minecraft.world.World;

public abstract class CreatureEntity extends MobEntity {
    protected CreatureEntity(EntityType<? extends CreatureEntity> type, World worldIn) { super(type, worldIn); }
}
