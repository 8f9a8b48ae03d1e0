// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.entity.boss.dragon;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.MobEntity;
import net.minecraft.world.World;

public abstract class EnderDragonEntity extends MobEntity {
    protected EnderDragonEntity(EntityType<? extends EnderDragonEntity> type, World worldIn) { super(type, worldIn); }
}
