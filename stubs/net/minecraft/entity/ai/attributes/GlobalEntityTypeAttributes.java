// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.monster.MonsterEntity;
import net.minecraft.entity.monster.ZombieEntity;
import net.minecraft.entity.player.PlayerEntity;

public class GlobalEntityTypeAttributes {
    static final Map<EntityType<? extends LivingEntity>, AttributeModifierMap> MAP = new HashMap<>();
    static {
        MAP.put(EntityType.field_200729_aH, PlayerEntity.func_234570_el_().func_233813_a_());
        MAP.put(EntityType.field_200725_aD, ZombieEntity.func_234342_eQ_().func_233813_a_());
        MAP.put(EntityType.field_200803_q, MonsterEntity.func_234295_eP_().func_233815_a_(Attributes.field_233818_a_, 40.0D).func_233815_a_(Attributes.field_233823_f_, 7.0D).func_233813_a_());
    }

    /** Attributes of the type; types nobody registered get the plain living-entity set. */
    public static AttributeModifierMap func_233835_a_(EntityType<? extends LivingEntity> type) {
        AttributeModifierMap map = MAP.get(type);
        // Unregistered types get null in Minecraft, not this fallback.
        return map != null ? map : LivingEntity.func_233639_cI_().func_233813_a_();
    }
    /** Forge: deprecated in favour of EntityAttributeCreationEvent; both end up here. */
    public static void put(EntityType<? extends LivingEntity> type, AttributeModifierMap map) { MAP.put(type, map); }
}
