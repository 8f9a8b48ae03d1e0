// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.entity.monster;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.ai.attributes.AttributeModifierMap;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.world.World;

public class ZombieEntity extends MonsterEntity {
    private boolean child;

    public ZombieEntity(EntityType<? extends ZombieEntity> type, World worldIn) { super(type, worldIn); }
    public static AttributeModifierMap.MutableAttribute func_234342_eQ_() {
        // Lacks the spawn-reinforcements attribute that Minecraft's zombie map also adds.
        return MonsterEntity.func_234295_eP_().func_233815_a_(Attributes.field_233819_b_, 35.0D).func_233815_a_(Attributes.field_233821_d_, 0.23D)
                .func_233815_a_(Attributes.field_233823_f_, 3.0D).func_233815_a_(Attributes.field_233826_i_, 2.0D);
    }
    @Override public boolean func_70631_g_() { return child; }
    public void func_82227_f(boolean isChild) { child = isChild; }
}
