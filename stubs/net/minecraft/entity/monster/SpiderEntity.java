// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.entity.monster;

import net.minecraft.entity.EntityType;
import net.minecraft.world.World;

public abstract class SpiderEntity extends MonsterEntity {
    protected SpiderEntity(EntityType<? extends SpiderEntity> type, World worldIn) { super(type, worldIn); }
}
