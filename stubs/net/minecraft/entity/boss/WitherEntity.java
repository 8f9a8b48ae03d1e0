// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.entity.boss;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.monster.MonsterEntity;
import net.minecraft.world.World;

public abstract class WitherEntity extends MonsterEntity {
    protected WitherEntity(EntityType<? extends WitherEntity> type, World worldIn) { super(type, worldIn); }
}
