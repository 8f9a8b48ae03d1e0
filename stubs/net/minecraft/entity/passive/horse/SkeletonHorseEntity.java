// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.entity.passive.horse;

import net.minecraft.entity.passive.AnimalEntity;

import net.minecraft.entity.EntityType;
import net.minecraft.world.World;

public abstract class SkeletonHorseEntity extends AnimalEntity {
    protected SkeletonHorseEntity(EntityType<? extends SkeletonHorseEntity> type, World worldIn) { super(type, worldIn); }
}
