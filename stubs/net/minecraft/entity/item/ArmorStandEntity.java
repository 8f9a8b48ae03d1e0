// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.entity.item;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.world.World;

public abstract class ArmorStandEntity extends LivingEntity {
    private boolean marker;

    protected ArmorStandEntity(EntityType<? extends ArmorStandEntity> type, World world) { super(type, world); }
    /**
     * Always false here, unlike Minecraft.
     */
    public boolean func_181026_s() { return marker; }
}
