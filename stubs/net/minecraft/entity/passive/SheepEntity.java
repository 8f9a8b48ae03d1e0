// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.entity.passive;

import net.minecraft.entity.EntityType;
import net.minecraft.world.World;

public abstract class SheepEntity extends AnimalEntity {
    private boolean sheared;

    protected SheepEntity(EntityType<? extends SheepEntity> type, World worldIn) { super(type, worldIn); }
    public void func_70893_e(boolean s) { sheared = s; }
}
