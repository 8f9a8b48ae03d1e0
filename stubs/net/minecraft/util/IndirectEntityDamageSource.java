// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.util;

import net.minecraft.entity.Entity;

public class IndirectEntityDamageSource extends EntityDamageSource {
    private final Entity indirectEntity;

    public IndirectEntityDamageSource(String damageTypeIn, Entity source, Entity indirectEntityIn) { super(damageTypeIn, source); this.indirectEntity = indirectEntityIn; }
    @Override public Entity func_76364_f() { return field_76386_o; }
    @Override public Entity func_76346_g() { return indirectEntity; }
}
