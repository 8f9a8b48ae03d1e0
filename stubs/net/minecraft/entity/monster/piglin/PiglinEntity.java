// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.entity.monster.piglin;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.monster.MonsterEntity;
import net.minecraft.world.World;

public abstract class PiglinEntity extends MonsterEntity {
    private boolean child;

    protected PiglinEntity(EntityType<? extends PiglinEntity> type, World worldIn) { super(type, worldIn); }
    @Override public boolean func_70631_g_() { return child; }
    public void func_82227_f(boolean isChild) { child = isChild; }
}
