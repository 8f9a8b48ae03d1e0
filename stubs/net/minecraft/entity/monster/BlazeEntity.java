// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.entity.monster;

import net.minecraft.entity.EntityType;
import net.minecraft.world.World;

public abstract class BlazeEntity extends MonsterEntity {
    protected BlazeEntity(EntityType<? extends BlazeEntity> type, World worldIn) { super(type, worldIn); }
}
