// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.util;

import net.minecraft.entity.Entity;

public class EntityDamageSource extends DamageSource {
    protected final Entity field_76386_o;

    public EntityDamageSource(String damageTypeIn, Entity damageSourceEntityIn) { super(damageTypeIn); this.field_76386_o = damageSourceEntityIn; }
    @Override public Entity func_76346_g() { return field_76386_o; }
}
