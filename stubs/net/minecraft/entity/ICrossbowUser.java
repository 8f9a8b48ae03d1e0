// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.entity;

import net.minecraft.entity.projectile.ProjectileEntity;
import net.minecraft.item.ItemStack;

public interface ICrossbowUser {
    void func_230284_a_(LivingEntity target, ItemStack crossbow, ProjectileEntity projectile, float projectileAngle);
    LivingEntity func_70638_az();
}
