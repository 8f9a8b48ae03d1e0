// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.entity.monster;

import net.minecraft.entity.CreatureEntity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.EntityDamageSource;
import net.minecraft.entity.ai.attributes.AttributeModifierMap;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.world.World;

public class MonsterEntity extends CreatureEntity {
    public MonsterEntity(EntityType<? extends MonsterEntity> type, World worldIn) { super(type, worldIn); }
    public static AttributeModifierMap.MutableAttribute func_234295_eP_() { return func_233666_p_().func_233814_a_(Attributes.field_233823_f_); }

    private int attackCooldown;

    /** Melee, as a hostile mob's attack goal does: hits the nearest survival player within its reach once a second (attackEntityAsMob). */
    @Override
    public void func_70636_d() {
        super.func_70636_d();
        if (field_70170_p.field_72995_K || !func_70089_S()) return;
        if (attackCooldown > 0) { attackCooldown--; return; }
        // Every monster melees here; in Minecraft only mobs given a melee goal do.
        double reach = func_213311_cf() * 2.0F * func_213311_cf() * 2.0F;
        for (PlayerEntity p : field_70170_p.func_217369_A())
            if (p.func_70089_S() && !p.func_184812_l_() && !p.func_175149_v() && func_70068_e(p) <= reach + p.func_213311_cf()) {
                func_70624_b(p); attackCooldown = 20;
                p.func_70097_a(new EntityDamageSource("mob", this), (float) func_233637_b_(Attributes.field_233823_f_));
                return;
            }
    }
}
