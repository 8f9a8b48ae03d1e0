// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.entity.monster;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.merchant.villager.VillagerData;
import net.minecraft.world.World;

public class ZombieVillagerEntity extends ZombieEntity {
    private VillagerData villagerData;

    public ZombieVillagerEntity(EntityType<? extends ZombieVillagerEntity> type, World worldIn) { super(type, worldIn); }
    public void func_213792_a(VillagerData data) { villagerData = data; }
}
