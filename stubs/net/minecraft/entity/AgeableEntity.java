// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.entity;

import net.minecraft.world.World;

public abstract class AgeableEntity extends CreatureEntity {
    protected int growingAge;

    protected AgeableEntity(EntityType<? extends AgeableEntity> type, World worldIn) { super(type, worldIn); }
    public int func_70874_b() { return growingAge; }
    /**
     * This stub only stores; Minecraft also updates the synced baby flag.
     */
    public void func_70873_a(int age) { growingAge = age; }
    @Override public boolean func_70631_g_() { return growingAge < 0; }
}
