// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.entity.boss.dragon;

import net.minecraft.entity.Entity;

public abstract class EnderDragonPartEntity extends Entity {
    public final EnderDragonEntity field_213852_b;

    protected EnderDragonPartEntity(EnderDragonEntity dragon) { super(dragon.func_200600_R(), dragon.field_70170_p); this.field_213852_b = dragon; }
}
