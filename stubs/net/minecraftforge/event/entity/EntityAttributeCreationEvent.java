// Stand-in for Forge 36 (not the real library): only what the mod uses.
package net.minecraftforge.event.entity;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.AttributeModifierMap;
import net.minecraft.entity.ai.attributes.GlobalEntityTypeAttributes;
import net.minecraftforge.eventbus.api.Event;

/** Mod-bus event (posted once after the registries): put() gives a living entity type its attributes. */
public class EntityAttributeCreationEvent extends Event {
    public void put(EntityType<? extends LivingEntity> entity, AttributeModifierMap map) { GlobalEntityTypeAttributes.put(entity, map); }
}
