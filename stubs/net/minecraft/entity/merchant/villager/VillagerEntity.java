// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.entity.merchant.villager;

import net.minecraft.entity.AgeableEntity;
import net.minecraft.entity.EntityType;
import net.minecraft.world.World;

public abstract class VillagerEntity extends AgeableEntity {
    private VillagerData villagerData;

    protected VillagerEntity(EntityType<? extends VillagerEntity> type, World worldIn) { super(type, worldIn); }
    public void func_213753_a(VillagerData data) { villagerData = data; }
}
